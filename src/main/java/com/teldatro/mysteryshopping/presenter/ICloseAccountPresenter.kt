/*
 * Handles closing an account and two verification requests. closeAccount sends the user id, phone
 * number and verification code. requestApi1 fetches first-step verification data as a GtApi1Model.
 * requestApi2 posts the second-step check together with the phone, code, page code and an extra
 * parameter. Each method only builds parameters, fires the request and forwards the result to the
 * attached ICloseAccountView. The presenter keeps nothing between calls, so passing data from
 * requestApi1 into requestApi2 is left to the caller.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.login.GtApi1Model
import com.teldatro.mysteryshopping.iview.ICloseAccountView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class ICloseAccountPresenter : BaseMvpPresenter<ICloseAccountView>() {

    /**
     * No setup is needed because the presenter holds no state.
     */
    override fun initialize() {
    }

    /**
     * 注销账号
     */
    fun closeAccount(context: HttpCycleContext, userId: Int, phoneNum: String, verifyCode: String) {
        val params = RequestParamSet.closeAccountParams(context, userId, phoneNum, verifyCode)
        val apiService = RequestApi.getInstance()
        // Success carries no data that is used, so the view is only told that closing went
        // through. An error result and a transport failure both map to closeAccountError with just
        // the message.
        apiService.closeAccount(params, object : OnResponseCallback<BaseNoDataResultModel>() {
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)
                view?.closeAccountSuccess()
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.closeAccountError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.closeAccountError(errorMsg)
            }
        })
    }

    /**
     * 极验接口1拿到challenge等数据
     */
    fun requestApi1(context: HttpCycleContext) {
        val params = RequestParamSet.gtRegisterParams(context)
        val apiService = RequestApi.getInstance()
        apiService.gtRegister(params, object : OnResponseCallback<GtApi1Model>() {
            override fun onSuccess(t: GtApi1Model) {
                super.onSuccess(t)
                // The whole GtApi1Model goes to the view unchanged; nothing here reads its fields.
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
     * 调用后台二次验证接口
     */
    fun requestApi2(context: HttpCycleContext, challenge: String, secchallenge: String, secvalidate: String, seccode: String,
                    phone: String, valCode: String, pageCode: String, param: String) {
        // Nothing checks that requestApi1 succeeded first; the challenge values are placed into
        // the parameter set exactly as given.
        val params = RequestParamSet.gtRegister2Params(context, challenge, secchallenge, secvalidate, seccode, phone, valCode, pageCode, param)
        val apiService = RequestApi.getInstance()
        apiService.gtRegister2(params, object : OnResponseCallback<BaseNoDataResultModel>() {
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
