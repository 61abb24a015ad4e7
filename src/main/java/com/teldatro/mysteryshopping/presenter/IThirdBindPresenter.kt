/*
 * Turns user actions on a phone-binding screen into five network calls through the shared
 * RequestApi singleton, and routes each outcome back to the attached IThirdBindView. Each public
 * method builds its parameters with the matching RequestParamSet factory, passes an anonymous
 * OnResponseCallback, and returns at once. Results arrive later through onSuccess, onSuccessError
 * or onFailure. Every callback calls its super implementation first and only then forwards to the
 * view. Each forward is skipped when no view is attached, so a detached screen drops the result.
 * The presenter keeps no state of its own between calls.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.login.GtApi1Model
import com.teldatro.model.login.LoginModel
import com.teldatro.mysteryshopping.iview.IThirdBindView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IThirdBindPresenter : BaseMvpPresenter<IThirdBindView>() {

    /**
     * Left empty because nothing has to be prepared before the request methods are used.
     */
    override fun initialize() {}

    /**
     * Sends all seven strings unchanged, together with the cycle context. On success the view
     * receives the returned LoginModel. Both error paths land in bindMobilePhoneError, so the
     * screen handles them in one place.
     */
    fun bindMobilePhone(
        context: HttpCycleContext,
        etPhoneNum: String,
        authCode: String,
        password: String,
        invCode: String,
        appKey: String,
        accessToken: String,
        authType: String
    ) {
        RequestApi.getInstance().bindMobilePhone(
            RequestParamSet.bindMobilePhoneParams(
                context,
                etPhoneNum,
                authCode,
                password,
                invCode,
                appKey,
                accessToken,
                authType
            ),
            object : OnResponseCallback<LoginModel>() {
                override fun onSuccess(t: LoginModel) {
                    super.onSuccess(t)
                    view?.let {
                        it.bindMobilePhoneSuccess(t)
                    }
                }

                // Keeps resultCode and passes it to the view so the screen can branch on the code.
                // alipayRelevancyUser and the requestApi methods below pass only the message
                // instead.
                override fun onSuccessError(resultCode: String, errorMsg: String) {
                    super.onSuccessError(resultCode, errorMsg)
                    view?.let {
                        it.bindMobilePhoneError(resultCode, errorMsg)
                    }
                }

                // The Int code becomes its decimal string, so 500 reaches the view as "500". This
                // matches the String signature used by the onSuccessError path.
                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    view?.let {
                        it.bindMobilePhoneError(errorCode.toString(), errorMsg)
                    }
                }
            }
        )
    }

    /**
     * Returns the same LoginModel result type as bindMobilePhone, but both failure paths give the
     * view only errorMsg. resultCode and errorCode are dropped here.
     */
    fun alipayRelevancyUser(
        context: HttpCycleContext,
        mobilePhone: String,
        accessToken: String,
        appKey: String,
        authType: String
    ) {
        RequestApi.getInstance().alipayRelevancyUser(
            RequestParamSet.alipayRelevancyUserParams(context, mobilePhone, accessToken, appKey, authType),
            object : OnResponseCallback<LoginModel>() {
                override fun onSuccess(t: LoginModel) {
                    super.onSuccess(t)
                    view?.let {
                        it.alipayRelevancyUserSuccess(t)
                    }
                }

                // resultCode is nullable in this override and is only handed to super, so a
                // missing code needs no handling here.
                override fun onSuccessError(resultCode: String?, errorMsg: String) {
                    super.onSuccessError(resultCode, errorMsg)
                    view?.let {
                        it.alipayRelevancyUserError(errorMsg)
                    }
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    view?.let {
                        it.alipayRelevancyUserError(errorMsg)
                    }
                }
            }
        )
    }

    /**
     * Success carries no payload to the view. The BaseNoDataResultModel is only passed to super,
     * and checkMobileBindSuccess is called with no arguments.
     */
    fun checkMobileBind(context: HttpCycleContext, mobilePhone: String, authCode: String) {
        RequestApi.getInstance().checkMobileBind(
            RequestParamSet.checkMobileBindParams(context, mobilePhone, authCode),
            object : OnResponseCallback<BaseNoDataResultModel>() {
                override fun onSuccess(t: BaseNoDataResultModel) {
                    super.onSuccess(t)
                    view?.let {
                        it.checkMobileBindSuccess()
                    }
                }

                override fun onSuccessError(resultCode: String, errorMsg: String) {
                    super.onSuccessError(resultCode, errorMsg)
                    view?.let {
                        it.checkMobileBindError(resultCode, errorMsg)
                    }
                }

                // As in bindMobilePhone, the numeric failure code is turned into a string, so
                // checkMobileBindError gets a String code on both error paths.
                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    view?.let {
                        it.checkMobileBindError(errorCode.toString(), errorMsg)
                    }
                }
            }
        )
    }

    /**
     * Needs only the context. The GtApi1Model from gtRegister goes to requestApi1Success, and any
     * error is reduced to a single message string.
     */
    fun requestApi1(context: HttpCycleContext) {
        RequestApi.getInstance().gtRegister(
            RequestParamSet.gtRegisterParams(context),
            object : OnResponseCallback<GtApi1Model>() {
                override fun onSuccess(t: GtApi1Model) {
                    super.onSuccess(t)
                    view?.let {
                        it.requestApi1Success(t)
                    }
                }

                override fun onSuccessError(resultCode: String?, errorMsg: String) {
                    super.onSuccessError(resultCode, errorMsg)
                    view?.let {
                        it.requestApi1Error(errorMsg)
                    }
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    view?.let {
                        it.requestApi1Error(errorMsg)
                    }
                }
            }
        )
    }

    /**
     * Forwards the eight string arguments, in this order, to gtRegister2Params. Success yields no
     * data, so the view only learns that the call passed. Both error paths reduce to errorMsg.
     */
    fun requestApi2(
        context: HttpCycleContext,
        challenge: String,
        secchallenge: String,
        secvalidate: String,
        seccode: String,
        phone: String,
        valCode: String,
        pageCode: String,
        param: String
    ) {
        RequestApi.getInstance().gtRegister2(
            RequestParamSet.gtRegister2Params(context, challenge, secchallenge, secvalidate, seccode, phone, valCode, pageCode, param),
            object : OnResponseCallback<BaseNoDataResultModel>() {
                override fun onSuccess(t: BaseNoDataResultModel) {
                    super.onSuccess(t)
                    view?.let {
                        it.requestApi2Success()
                    }
                }

                override fun onSuccessError(resultCode: String?, errorMsg: String) {
                    super.onSuccessError(resultCode, errorMsg)
                    view?.let {
                        it.requestApi2Error(errorMsg)
                    }
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    view?.let {
                        it.requestApi2Error(errorMsg)
                    }
                }
            }
        )
    }
}
