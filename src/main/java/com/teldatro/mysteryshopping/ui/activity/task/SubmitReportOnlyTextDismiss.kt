/*
 * Dismisses the host SubmitReportActivity's onlyTextDialog when called as a no-argument callback.
 */
package com.teldatro.mysteryshopping.ui.activity.task

internal class SubmitReportOnlyTextDismiss(
    private val activity: SubmitReportActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.onlyTextDialog.dismiss()
    }
}
