/*
 * Result handler that requests a data reload from the status object on an OK result and ignores
 * everything else.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import android.app.Activity
import android.content.Intent

class DetailClickCallback(val status: FragmentTaskStatus) : (Int, Intent?) -> Unit {
    override fun invoke(result: Int, intent: Intent?) {
        if (Activity.RESULT_OK == result) {
            status.requestDataRefresh()
        }
    }
}
