/*
 * Handles the result of a report, sign or claim screen: an OK code sets the refresh flag, and a
 * string extra separately picks a success toast.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import android.app.Activity
import android.content.Intent

import com.teldatro.mysteryshopping.R
import com.teldatro.utils.ToastUtil

class SubmitReportOrSignOrClaimCallback(val status: FragmentTaskStatus) : (Int, Intent?) -> Unit {
    override fun invoke(result: Int, intent: Intent?) {
        // Only the refresh flag depends on the result code; the toast below is chosen from the
        // intent whatever the result was.
        if (Activity.RESULT_OK == result) {
            status.refresh = true
        }
        // "1" means the report was submitted, "0" that it was saved as a draft
        when (intent?.getStringExtra("SAVE_DRAFT_OR_SUBMIT")) {
            "1" -> {
                // Any other value, a missing extra or a null intent matches neither branch, so no
                // toast appears.
                ToastUtil.showCenterToast(status.mActivity, status.getString(R.string.str_submit_report_success))
            }
            "0" -> {
                ToastUtil.showCenterToast(status.mActivity, status.getString(R.string.str_save_draft_success))
            }
        }
    }
}
