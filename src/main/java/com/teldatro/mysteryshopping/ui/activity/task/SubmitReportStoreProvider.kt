/*
 * Exposes the given activity's ViewModelStore as a no-argument function, reading it on every call.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SubmitReportStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
