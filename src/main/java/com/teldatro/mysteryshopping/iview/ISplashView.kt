/*
 * Callbacks for a token refresh: the refreshed token model, or an error code and message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.login.RefreshTokenModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ISplashView : MvpView {
	
	fun refreshTokenSuccess(model: RefreshTokenModel)
	fun refreshTokenError(errorCode: String, errorMsg: String)
}
