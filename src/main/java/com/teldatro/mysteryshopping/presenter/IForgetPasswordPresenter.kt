/*
 * Runs the password-reset, login and two gtRegister requests for an IForgetPasswordView. Each
 * method builds its parameters through RequestParamSet and sends them through the shared
 * RequestApi instance. Each outcome is forwarded to the attached view through a null-safe call, so
 * a reply that arrives once no view is attached is dropped. The presenter keeps no state between
 * calls. Each callback runs the superclass handler before notifying the view.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.login.GtApi1Model
import com.teldatro.model.login.LoginModel
import com.teldatro.mysteryshopping.iview.IForgetPasswordView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IForgetPasswordPresenter : BaseMvpPresenter<IForgetPasswordView>() {

    /**
     * Nothing to set up, because the presenter declares no fields of its own and each request
     * method builds everything it needs.
     */
    override fun initialize() {

    }

    /**
     * Sends phone, code and password in one request. The reply model is not passed on, so the view
     * learns only that the request succeeded.
     */
    fun forgetPassword(context: HttpCycleContext,
                           phone: String,
                           code: String,
                           password: String) {

        RequestApi.getInstance().forgetPassword(RequestParamSet.forgetPasswordParams(context, phone, code, password),
                object : OnResponseCallback<BaseNoDataResultModel>() {
                    override fun onSuccess(t: BaseNoDataResultModel) {
                        super.onSuccess(t)
                        view?.resetPasswordSuccess()
                    }

                    override fun onSuccessError(resultCode: String, errorMsg: String) {
                        super.onSuccessError(resultCode, errorMsg)
                        view?.resetPasswordError(resultCode, errorMsg)
                    }

                    // The integer errorCode is dropped and the fixed string "0" goes in its place,
                    // so the view handles both error paths through the same two-argument method.
                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        super.onFailure(errorCode, errorMsg)
                        view?.resetPasswordError("0", errorMsg)
                    }
                })

    }

    /**
     * On success the whole LoginModel is handed to the view; this presenter keeps nothing from it.
     */
    fun login(context: HttpCycleContext,
              userName: String,
              password: String,
              appKey: String) {

        RequestApi.getInstance().login(RequestParamSet.loginParams(context, userName, password, appKey), object : OnResponseCallback<LoginModel>() {

            override fun onSuccess(loginModel: LoginModel) {
                super.onSuccess(loginModel)
                view?.loginSuccess(loginModel)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.loginError(resultCode, errorMsg)
            }

            // This failure path passes an empty string as the result code, while forgetPassword's
            // passes "0". View code that inspects the code has to allow for both values.
            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.loginError("", errorMsg)
            }
        })
    }

    fun requestApi1(context: HttpCycleContext) {

        RequestApi.getInstance().gtRegister(RequestParamSet.gtRegisterParams(context), object : OnResponseCallback<GtApi1Model>() {

            override fun onSuccess(t: GtApi1Model) {
                super.onSuccess(t)
                view?.requestApi1Success(t)
            }


            // The result code and the integer error code are both discarded here, so the view gets
            // only the message from either error path.
            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.requestApi1Error(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.requestApi1Error(errorMsg)
            }

        })
    }

    /**
     * All eight strings go to gtRegister2Params in the order given. Because they share one type,
     * swapped arguments would still compile.
     */
    fun requestApi2(context: HttpCycleContext,
                    challenge: String,
                    secchallenge: String,
                    secvalidate: String,
                    seccode: String,
                    phone: String,
                    valCode: String,
                    pageCode: String,
                    param: String) {

        RequestApi.getInstance().gtRegister2(RequestParamSet.gtRegister2Params(context, challenge, secchallenge, secvalidate, seccode, phone, valCode, pageCode, param),
                object : OnResponseCallback<BaseNoDataResultModel>() {

                    override fun onSuccess(t: BaseNoDataResultModel) {
                        super.onSuccess(t)
                        view?.requestApi2Success()
                    }

                    override fun onSuccessError(resultCode: String?, errorMsg: String) {
                        super.onSuccessError(resultCode, errorMsg)
                        view?.requestApi2Error(errorMsg)
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        super.onFailure(errorCode, errorMsg)
                        view?.requestApi2Error(errorMsg)
                    }
                })
    }
}
