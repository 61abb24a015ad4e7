/*
 * Callbacks for task status operations, each a success and error pair: status updates, refusing a
 * claim, loading tasks, arrival time, distances, abandoning, abandon tips, requirements and exam
 * status.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.task.AbandonTipsModel
import com.teldatro.model.task.TaskModel
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IFragmentTaskStatusView : MvpView {

	fun updateTaskStatusSuccess()
	/**
	 * Only the status update error also carries an error code, placed ahead of the message.
	 */
	fun updateTaskStatusError(errorCode: String, errorMsg: String)

	fun refuseClaimSuccess()
	fun refuseClaimError(errorMsg: String)

	fun getTaskSuccess(model: TaskModel)
	fun getTaskError(errorMsg: String)

	fun updateArriveTimeSuccess()
	fun updateArriveTimeError(errorMsg: String)

	/**
	 * Distance results arrive as a BaseNoDataResultModel rather than a dedicated model.
	 */
	fun getDistancesSuccess(model: BaseNoDataResultModel)
	fun getDistancesError(errorMsg: String)

	fun abandonSuccess()
	fun abandonError(errorMsg: String)

	fun abandonTipsSuccess(abandonTipsModel: AbandonTipsModel)
	fun abandonTipsError(errorMsg: String)

	fun getTaskRequirementSuccess(model: TaskRequirementModel)
	fun getTaskRequirementError(errorMsg: String)

	fun updateExamStatusSuccess()
	fun updateExamStatusError(errorMsg: String)

}
