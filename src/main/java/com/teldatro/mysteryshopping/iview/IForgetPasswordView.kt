/*
 * Callbacks for a password reset, requestApi1, requestApi2 and login, each split into success and
 * error.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.login.GtApi1Model
import com.teldatro.model.login.LoginModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IForgetPasswordView : MvpView {

	fun resetPasswordSuccess()
	/**
	 * Reset and login errors carry a result code before the message, while the requestApi1 and
	 * requestApi2 errors carry only a message.
	 */
	fun resetPasswordError(resultCode: String, errorMsg: String)

	fun requestApi1Success(gtApi1Model: GtApi1Model)
	fun requestApi1Error(errorMsg: String)

	fun requestApi2Success()
	fun requestApi2Error(errorMsg: String)

	fun loginSuccess(loginModel: LoginModel)
	fun loginError(resultCode: String, errorMsg: String)
}
