/*
 * Callbacks for closing an account, with success and error pairs for requestApi1, requestApi2 and
 * the close itself.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.login.GtApi1Model
import com.teldatro.ui.base.mvp.view.MvpView

interface ICloseAccountView : MvpView {

	fun requestApi1Success(gtApi1Model: GtApi1Model)
	fun requestApi1Error(errorMsg: String)

	fun requestApi2Success()
	fun requestApi2Error(errorMsg: String)

	fun closeAccountSuccess()
	fun closeAccountError(errorMsg: String)
}
