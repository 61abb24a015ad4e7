/*
 * Callbacks delivering a list of golden coin detail entries, or an error message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.coin.GoldenCoinDetailModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IGoldenCoinDetailView : MvpView {

	fun getGoldenCoinDetailSuccess(list: List<GoldenCoinDetailModel>)
	fun getGoldenCoinDetailError(errorMsg: String)
}
