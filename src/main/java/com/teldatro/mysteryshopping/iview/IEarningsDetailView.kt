/*
 * Callbacks delivering one earnings detail model on success, or an error message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.earnings.EarningsDetailModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IEarningsDetailView : MvpView {

	fun getEarningsDetailSuccess(model: EarningsDetailModel)
	fun getEarningsDetailError(errorMsg: String)
}
