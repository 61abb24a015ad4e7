/*
 * Result callback for TaskDetailActivity: only on RESULT_OK does it show a toast chosen by the
 * SAVE_DRAFT_OR_SUBMIT extra and then refresh the activity's data.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.app.Activity
import android.content.Intent
import com.teldatro.mysteryshopping.R
import com.teldatro.utils.ToastUtil

internal class TaskDetailSubmitResult(
  private val activity: TaskDetailActivity
) : Function2<Int, Intent?, Unit> {

  override fun invoke(resultCode: Int, data: Intent?){
    if (Activity.RESULT_OK == resultCode) {
      // A missing extra reads as false and picks the draft toast; null data gives null, so no
      // toast appears, but the refresh below still runs.
      val isSaveDraft :Boolean? = data?.getBooleanExtra(
        "SAVE_DRAFT_OR_SUBMIT",false)
      //成功（保存还是提交）
      if(isSaveDraft == true){
        ToastUtil.showCenterToast(activity, activity.getString(R.string.str_submit_success))
      }
      else if(isSaveDraft == false){
        ToastUtil.showCenterToast(activity, activity.getString(R.string.str_save_draft_success))
      }
      activity.requestDataRefresh()
    }
  }
}
