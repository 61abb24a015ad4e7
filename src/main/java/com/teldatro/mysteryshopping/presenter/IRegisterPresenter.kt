/*
 * Runs registration, login and a two-step verification exchange, each as one RequestApi call whose
 * callback reports to the attached IRegisterView. requestApi1 fetches a GtApi1Model and gives it
 * to the view. requestApi2 sends challenge and validation strings together with phone and code
 * fields. The presenter stores nothing between the two calls, so whatever the second call needs
 * must be held and passed in by the caller. Login is the only request whose error path forwards
 * the server result code, so the view can react to specific codes there.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.login.GtApi1Model
import com.teldatro.model.login.LoginModel
import com.teldatro.mysteryshopping.iview.IRegisterView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IRegisterPresenter : BaseMvpPresenter<IRegisterView>() {
    override fun initialize() {

    }

    /**
     * All four fields go to RequestParamSet as given, with no format or emptiness checks here;
     * success brings only a notification and no data.
     */
    fun register(context: HttpCycleContext, mPhoneNum: String, mVerificationCode: String,
                 mPassword: String, mInviteCode: String) {

        RequestApi.getInstance().register(RequestParamSet.registerParams(context, mPhoneNum, mVerificationCode, mPassword, mInviteCode), object : OnResponseCallback<BaseNoDataResultModel>() {
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)

                view?.run {
                    registerSuccess()
                }

            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.registerError(errorMsg)

            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)

                view?.registerError(errorMsg)
            }

        })

    }

    fun login(context: HttpCycleContext, userName: String, password: String, appKey: String){
        RequestApi.getInstance().login(RequestParamSet.loginParams(context, userName, password, appKey), object : OnResponseCallback<LoginModel>() {
            override fun onSuccess(loginModel: LoginModel) {
                super.onSuccess(loginModel)

                view?.loginSuccess(loginModel)

            }

            // Unlike the other requests in this class, the server's resultCode is forwarded, so
            // the view can branch on specific server error codes.
            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.loginError(resultCode,errorMsg)

            }

            // A transport failure carries no server result code, so an empty string is sent as
            // resultCode and the numeric errorCode is dropped; a view checking resultCode sees ""
            // for every network failure.
            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)

                view?.loginError("",errorMsg)

            }

        })
    }

    /**
     * Needs nothing beyond the context; the parsed GtApi1Model goes to the view unchanged.
     */
    fun requestApi1(context: HttpCycleContext){
        RequestApi.getInstance().gtRegister(RequestParamSet.gtRegisterParams(context), object : OnResponseCallback<GtApi1Model>() {
            override fun onSuccess(t: GtApi1Model) {
                super.onSuccess(t)

                view?.requestApi1Success(t)

            }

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
     * All nine strings are passed by position to gtRegister2Params, so their order here must match
     * that method's parameter order or values will land in the wrong fields.
     */
    fun requestApi2(context: HttpCycleContext, challenge: String, secchallenge: String,
                    secvalidate: String, seccode: String, phone: String, valCode: String,
                    pageCode: String, param: String){
        RequestApi.getInstance().gtRegister2(RequestParamSet.gtRegister2Params(context, challenge, secchallenge, secvalidate, seccode,
                phone, valCode, pageCode, param), object : OnResponseCallback<BaseNoDataResultModel>(){
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)

                view?.run {
                    requestApi2Success()
                }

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
