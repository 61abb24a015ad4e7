/*
 * Success and error callbacks for three requests: the remaining retroactive count, shop time info,
 * and applying retroactively.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.task.ShopTimeInfoModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ICanNotSignView : MvpView {

	/**
	 * The remaining count arrives as a String, not as a number.
	 */
	fun getUserResidueRetroactiveNumSuccess(num: String)
	fun getUserResidueRetroactiveNumError(errorMsg: String)

	fun getShopTimeInfoSuccess(timeInfoModel: ShopTimeInfoModel)
	fun getShopTimeInfoError(errorMsg: String)

	fun applyRetroactiveSuccess()
	fun applyRetroactiveError(errorMsg: String)
}
