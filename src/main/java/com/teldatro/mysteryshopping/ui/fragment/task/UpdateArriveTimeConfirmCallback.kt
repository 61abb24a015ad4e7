/*
 * Stores the picked date and period on the status object, sends an arrival-time update for the
 * current task, then closes the dialog.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

class UpdateArriveTimeConfirmCallback(val status: FragmentTaskStatus) : (String, String) -> Unit {
    override fun invoke(time: String, nextTime: String) {
        status.changeDate = time
        status.changePeriod = nextTime
        // The !! on taskId throws if it is still null when this runs.
        status.presenter.updateArriveTime(status, status.taskId!!, status.changeDate!!, status.changePeriod!!)
        status.updateArriveTimeDialog.dismiss()
    }
}
