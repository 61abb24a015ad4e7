/*
 * Dismisses the arrival-time dialog without storing any value or sending a request.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

class UpdateArriveTimeDismissCallback(val status: FragmentTaskStatus) : () -> Unit {
    override fun invoke() {
        status.updateArriveTimeDialog.dismiss()
    }
}
