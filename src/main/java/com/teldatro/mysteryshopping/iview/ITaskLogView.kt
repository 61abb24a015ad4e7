/*
 * Callbacks delivering a task log model on success, or an error message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.task.TaskLogModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ITaskLogView : MvpView {

	fun getTaskLogSuccess(model: TaskLogModel)
	fun getTaskLogError(errorMsg: String)
}
