/*
 * Callbacks for registration, requestApi1, requestApi2 and login, each split into success and
 * error.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.login.GtApi1Model
import com.teldatro.model.login.LoginModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IRegisterView : MvpView {

	fun registerSuccess()
	fun registerError(errorMsg: String)

	fun requestApi1Success(gtApi1Model: GtApi1Model)
	fun requestApi1Error(errorMsg: String)

	fun requestApi2Success()
	fun requestApi2Error(errorMsg: String)

	fun loginSuccess(loginModel: LoginModel)
	/**
	 * Only the login error carries a result code along with its message.
	 */
	fun loginError(resultCode: String, errorMsg: String)
}
