/*
 * Callbacks for loading task sign data, updating task status and fetching distances, each with
 * success and error.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.task.TaskSignModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ISignView : MvpView {

	fun getTaskSignSuccess(model: TaskSignModel)
	fun getTaskSignError(errorMsg: String)

	fun updateTaskStatusSuccess()
	/**
	 * The status error adds a result code before the message.
	 */
	fun updateTaskStatusError(resultCode: String, errorMsg: String)

	fun getDistancesSuccess(model: BaseNoDataResultModel)
	fun getDistancesError(errorMsg: String)

}
