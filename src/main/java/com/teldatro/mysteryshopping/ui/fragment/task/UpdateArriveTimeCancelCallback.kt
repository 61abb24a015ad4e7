/*
 * Cancel handler that only dismisses the arrival-time dialog, saving nothing.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

class UpdateArriveTimeCancelCallback(val status: FragmentTaskStatus) : () -> Unit {
    override fun invoke() {
        status.updateArriveTimeDialog.dismiss()
    }
}
