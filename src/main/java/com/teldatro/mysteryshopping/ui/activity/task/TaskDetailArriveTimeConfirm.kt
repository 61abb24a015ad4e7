/*
 * Confirm callback for the arrival-time dialog: it saves the chosen date and period on
 * TaskDetailActivity, sends them with the current record id to the presenter, then closes the
 * dialog.
 */
package com.teldatro.mysteryshopping.ui.activity.task

internal class TaskDetailArriveTimeConfirm(
  private val activity: TaskDetailActivity
) : Function2<String, String, Unit> {

  override fun invoke(date: String, period: String){
    activity.changeDate = date
    activity.changePeriod = period
    activity.presenter.updateArriveTime(activity, activity.mRecords?.id!!, activity.changeDate!!, activity.changePeriod!!)
    activity.updateArriveTimeDialog.dismiss()

  }

}
