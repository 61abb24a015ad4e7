/*
 * Reads and updates a user's pay authentication status and reports each result to the attached
 * IBankCardView. Both methods build parameters with RequestParamSet and send them through the
 * RequestApi singleton. Each routes the three callback outcomes to a success or error method on
 * the view. Neither method keeps state, so they can be called in either order.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.user.PayAuthenticationModel
import com.teldatro.mysteryshopping.iview.IBankCardView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

/**
 * 银行卡信息，实名认证
 */
class IBankCardPresenter : BaseMvpPresenter<IBankCardView>() {

    override fun initialize() {

    }

    /**
     * Fetches the PayAuthenticationModel for the user id and passes it unchanged to the view.
     */
    fun getPayAuthentication(context: HttpCycleContext, userId: Int) {
        RequestApi.getInstance().getPayAuthentication(RequestParamSet.getPayAuthenticationParams(context, userId), object : OnResponseCallback<PayAuthenticationModel>() {
            override fun onSuccess(t: PayAuthenticationModel) {
                super.onSuccess(t)
                view?.getPayAuthenticationSuccess(t)
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                // The result code is dropped, so this error and a failure both reach the view as
                // only a message.
                view?.getPayAuthenticationError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getPayAuthenticationError(errorMsg)
            }
        })
    }

    /**
     * payStatus is a String sent as given, and its value is not checked here. Success carries no
     * data, so the new state can be read back only by calling getPayAuthentication.
     */
    fun updatePayAuthentication(context: HttpCycleContext, payStatus: String, userId: Int) {
        RequestApi.getInstance().updatePayAuthentication(RequestParamSet.updatePayAuthenticationParams(context, payStatus, userId), object : OnResponseCallback<BaseNoDataResultModel>() {
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)
                view?.updatePayAuthenticationSuccess()
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.updatePayAuthenticationError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.updatePayAuthenticationError(errorMsg)
            }
        })
    }
}
