/*
 * Callbacks for credit data: a single credit model, and a list of CreditCurveModel entries for the
 * score curve, each with an error variant.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.credit.CreditCurveModel
import com.teldatro.model.credit.CreditModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ICreditView : MvpView {

	fun getCreditSuccess(model: CreditModel)
	fun getCreditError(errorMsg: String)

	fun getCreditScoreCurveSuccess(list: List<CreditCurveModel>)
	fun getCreditScoreCurveError(errorMsg: String)
}
