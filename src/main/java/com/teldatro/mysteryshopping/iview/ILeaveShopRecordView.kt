/*
 * Callbacks for loading a list of scene recordings and for adding one, each with a success and an
 * error variant.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.task.SceneRecordingModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ILeaveShopRecordView : MvpView {

	fun initSceneRecordingSuccess(list: List<SceneRecordingModel>)
	fun initSceneRecordingError(errorMsg: String)

	fun addSceneRecordingSuccess()
	fun addSceneRecordingError(errorMsg: String)
}
