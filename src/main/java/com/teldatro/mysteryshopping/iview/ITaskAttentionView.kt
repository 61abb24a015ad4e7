/*
 * Callbacks delivering task attention data as a TaskRequirementModel, or an error message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ITaskAttentionView : MvpView {

	fun getTaskAttentionSuccess(model: TaskRequirementModel)
	fun getTaskAttentionError(errorMsg: String)
}
