/*
 * Callbacks delivering task requirements as one model, or an error message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ITaskRequirementView : MvpView {

	fun getTaskRequirementSuccess(model: TaskRequirementModel)
	fun getTaskRequirementError(errorMsg: String)
}
