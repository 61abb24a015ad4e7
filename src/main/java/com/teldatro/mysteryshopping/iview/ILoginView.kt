/*
 * Callbacks for several login routes (plain, Alipay and mobile phone) plus requestApi1 and
 * requestApi2, each with success and error.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.login.GtApi1Model
import com.teldatro.model.login.LoginModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ILoginView : MvpView {

	fun loginSuccess(loginModel: LoginModel)
	fun loginError(resultCode: String, errorMsg: String)

	fun requestApi1Success(gtApi1Model: GtApi1Model)
	fun requestApi1Error(errorMsg: String)

	fun requestApi2Success()
	fun requestApi2Error(errorMsg: String)

	fun aliPayLoginSuccess(loginModel: LoginModel)
	fun aliPayLoginError(resultCode: String, errorMsg: String)

	fun loginByMobilePhoneSuccess(loginModel: LoginModel)
	/**
	 * Parameters come as message then result code, the reverse order of the other login error
	 * callbacks here.
	 */
	fun loginByMobilePhoneError(errorMsg: String, resultCode: String)

}
