/*
 * Handles the result of a save-or-submit screen: on OK it shows a centered toast picked by a
 * boolean extra, then requests a data reload from the status object.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import android.app.Activity
import android.content.Intent

import com.teldatro.mysteryshopping.R
import com.teldatro.utils.ToastUtil

class DistancesSaveOrSubmitCallback(val status: FragmentTaskStatus) : (Int, Intent?) -> Unit {
    override fun invoke(result: Int, intent: Intent?) {
        if (Activity.RESULT_OK == result) {
            // This is null only when the intent itself is null; a missing extra reads as false, so
            // an OK result without it shows the draft-saved toast.
            val saveDraftOrSubmit = intent?.getBooleanExtra("SAVE_DRAFT_OR_SUBMIT", false);
            if (saveDraftOrSubmit == true) {
                ToastUtil.showCenterToast(status.mActivity, status.getString(R.string.str_submit_success))
            } else if (saveDraftOrSubmit == false) {
                ToastUtil.showCenterToast(status.context, status.getString(R.string.str_save_draft_success))
            }
            // Runs for every OK result, including a null intent where neither toast was shown.
            status.requestDataRefresh()
        }
    }
}
