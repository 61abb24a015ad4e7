/*
 * Callbacks for loading region tasks as one model, signing up and cancelling a sign-up, each with
 * an error variant.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.recommend.RecommendNewModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IRegionTaskView : MvpView {

	fun getRegionTaskSuccess(model: RecommendNewModel)
	fun getRegionTaskError(errorMsg: String)

	fun signUpSuccess()
	fun signUpError(errorMsg: String)

	fun cancelSignUpSuccess()
	fun cancelSignUpError(errorMsg: String)
}
