/*
 * Callbacks delivering a list of credit detail entries, or an error message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.credit.CreditDetailModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ICreditDetailView : MvpView {

	fun getCreditDetailSuccess(list: List<CreditDetailModel>)
	fun getCreditDetailError(errorMsg: String)
}
