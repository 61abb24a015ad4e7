/*
 * Callbacks for loading gold coin info and for signing in, each with success and error variants.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.coin.GoldenCoinModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IGoldCoinView : MvpView {

	fun getCoinInfoSuccess(model: GoldenCoinModel)
	fun getCoinInfoError(errorMsg: String)

	fun getSignInSuccess()
	fun getSignInError(errorMsg: String)
}
