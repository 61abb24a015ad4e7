/*
 * Dismisses the host SubmitReportActivity's dialog field when called as a no-argument callback.
 */
package com.teldatro.mysteryshopping.ui.activity.task

internal class SubmitReportRejectedDismiss(
    private val activity: SubmitReportActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.dialog.dismiss()
    }
}
