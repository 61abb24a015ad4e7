/*
 * On an OK result this only sets the status object's refresh flag instead of reloading at once;
 * the intent is ignored.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import android.app.Activity
import android.content.Intent

class DistancesRefreshCallback2(val status: FragmentTaskStatus) : (Int, Intent?) -> Unit {
    override fun invoke(result: Int, intent: Intent?) {
        if (Activity.RESULT_OK == result) {
            status.refresh = true
        }
    }
}
