/*
 * Callbacks for binding a mobile phone, checking a binding, linking an Alipay user, and
 * requestApi1 and requestApi2.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.login.GtApi1Model
import com.teldatro.model.login.LoginModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IThirdBindView : MvpView {

	fun requestApi1Success(gtApi1Model: GtApi1Model)
	fun requestApi1Error(errorMsg: String)

	fun requestApi2Success()
	fun requestApi2Error(errorMsg: String)

	/**
	 * Binding and Alipay linking both return a LoginModel on success, and the two mobile errors
	 * add an error code.
	 */
	fun bindMobilePhoneSuccess(loginModel: LoginModel)
	fun bindMobilePhoneError(errorCode: String, errorMsg: String)

	fun checkMobileBindSuccess()
	fun checkMobileBindError(errorCode: String, errorMsg: String)

	fun alipayRelevancyUserSuccess(loginModel: LoginModel)
	fun alipayRelevancyUserError(errorMsg: String)
}
