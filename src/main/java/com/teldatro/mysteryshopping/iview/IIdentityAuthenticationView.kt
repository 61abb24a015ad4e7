/*
 * Callbacks for identity verification, loading already-verified identity data, and Alipay
 * authorization.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.user.AlreadyVerifyIdentityModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IIdentityAuthenticationView : MvpView {

	fun verifyIdentitySuccess()
	fun verifyIdentityError(errorMsg: String)

	fun getAlreadyVerifyIdentitySuccess(model: AlreadyVerifyIdentityModel)
	fun getAlreadyVerifyIdentityError(errorMsg: String)

	fun aliPayAuthSuccess()
	/**
	 * Only the Alipay error carries an error code ahead of the message.
	 */
	fun aliPayAuthError(errorCode: String, errorMsg: String)
}
