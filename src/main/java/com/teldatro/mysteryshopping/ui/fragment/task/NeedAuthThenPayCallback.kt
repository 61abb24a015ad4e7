/*
 * On an OK result it reloads data, persists the authenticated flag in MMKV and pushes true to the
 * view model's authentication value.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import android.app.Activity
import android.content.Intent

class NeedAuthThenPayCallback(val status: FragmentTaskStatus) : (Int, Intent?) -> Unit {
    override fun invoke(result: Int, intent: Intent?) {
        if (result == Activity.RESULT_OK) {
            status.requestDataRefresh()
            status.mmkv.encode("IS_AUTHENTICATION", true)
            // postValue hands the value over asynchronously, so observers see it after this
            // returns.
            status.viewModel.isAuthentication().postValue(true)
        }
    }
}
