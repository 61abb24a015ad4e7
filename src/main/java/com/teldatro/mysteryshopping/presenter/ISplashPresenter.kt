/*
 * Asks the server to exchange an old token for a new one and reports the outcome to the attached
 * view, if there is one.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.RefreshTokenModel
import com.teldatro.mysteryshopping.iview.ISplashView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class ISplashPresenter : BaseMvpPresenter<ISplashView?>() {
    fun refreshToken(context: HttpCycleContext, oldToken: String) {
        RequestApi.getInstance().refreshToken(RequestParamSet.refreshTokenParams(context, oldToken), object : OnResponseCallback<RefreshTokenModel>() {

            // The view receives the whole RefreshTokenModel.
            override fun onSuccess(t: RefreshTokenModel) {
                super.onSuccess(t)
                if (view != null) view!!.refreshTokenSuccess(t)
            }

            // Both error paths call refreshTokenError with a String code: the server's resultCode
            // here, or the numeric errorCode turned into text below. The view can tell the two
            // cases apart only by that value.
            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                if (view != null) view!!.refreshTokenError(resultCode, errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                if (view != null) view!!.refreshTokenError(errorCode.toString(), errorMsg)
            }
        })
    }

    public override fun initialize() {}
}
