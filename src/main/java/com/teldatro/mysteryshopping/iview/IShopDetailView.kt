/*
 * Callbacks delivering shop detection rules as one model, or an error message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.recommend.ShopDetectRuleModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IShopDetailView : MvpView {

	fun getShopDetectRuleSuccess(model: ShopDetectRuleModel)
	fun getShopDetectRuleError(errorMsg: String)
}
