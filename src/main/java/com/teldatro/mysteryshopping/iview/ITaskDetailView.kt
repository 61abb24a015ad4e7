/*
 * Callbacks for a task detail view: loading one task record, updating a message, task status,
 * arrival time and exam status, and fetching distances.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.task.TaskModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ITaskDetailView : MvpView {

	/**
	 * Delivers a single TaskModel.Records entry; only this error also carries a result code.
	 */
	fun getUserTaskSuccess(model: TaskModel.Records)
	fun getUserTaskError(resultCode: String, errorMsg: String)

	fun updateMsgSuccess()
	fun updateMsgError(errorMsg: String)

	fun updateTaskStatusSuccess()
	fun updateTaskStatusError(errorMsg: String)

	fun getDistancesSuccess(model: BaseNoDataResultModel)
	fun getDistancesError(errorMsg: String)

	fun updateArriveTimeSuccess()
	fun updateArriveTimeError(errorMsg: String)

	fun updateExamStatusSuccess()
	fun updateExamStatusError(errorMsg: String)
}
