/*
 * An OK result only marks the status object for refresh; no reload or toast is triggered here.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import android.app.Activity
import android.content.Intent

class SubmitRefreshCallback2(val status: FragmentTaskStatus) : (Int, Intent?) -> Unit {
    override fun invoke(result: Int, intent: Intent?) {
        if (Activity.RESULT_OK == result) {
            status.refresh = true
        }
    }
}
