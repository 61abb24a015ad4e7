/*
 * Closes TaskDetailActivity's arrival-time dialog without changing anything, as a no-argument
 * callback.
 */
package com.teldatro.mysteryshopping.ui.activity.task

internal class TaskDetailArriveTimeDismiss(
  private val activity: TaskDetailActivity
) : Function0<Unit> {

  override fun invoke(){
    activity.updateArriveTimeDialog.dismiss()
  }
}
