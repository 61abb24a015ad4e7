/*
 * Callbacks for a home fragment: a recommendation list, home page share data, and adding coins,
 * each with an error variant.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.recommend.RecommendNewModel
import com.teldatro.model.share.HomePageShareModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IFragmentHomeView : MvpView {

	fun getRecommendSuccess(list: List<RecommendNewModel>)
	fun getRecommendError(errorMsg: String)

	fun getHomePagerShareSuccess(shareModel: HomePageShareModel)
	fun getHomePagerShareError(errorMsg: String)

	fun addCoinSuccess()
	fun addCoinError(errorMsg: String)
}
