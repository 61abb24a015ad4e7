/*
 * Callbacks for loading the latest training model, readArticle and adding coins, each with a
 * success and an error variant.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.training.TrainingModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IFragmentLatestView : MvpView {

	fun getLatestSuccess(model: TrainingModel)
	fun getLatestError(errorMsg: String)

	fun readArticleSuccess()
	fun readArticleError(errorMsg: String)

	fun addCoinSuccess()
	fun addCoinError(errorMsg: String)
}
