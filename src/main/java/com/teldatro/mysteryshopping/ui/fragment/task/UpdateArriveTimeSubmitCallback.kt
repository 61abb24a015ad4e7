/*
 * Records the submitted date and period on the status object, requests an arrival-time update for
 * the task, and closes the dialog.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

class UpdateArriveTimeSubmitCallback(val status: FragmentTaskStatus) : (String, String) -> Unit {
    override fun invoke(date: String, period: String) {
        status.changeDate = date
        status.changePeriod = period
        // Both values were stored just above; taskId is forced with !! and throws if it is null.
        status.presenter.updateArriveTime(status, status.taskId!!, status.changeDate!!, status.changePeriod!!)
        status.updateArriveTimeDialog.dismiss()
    }
}
