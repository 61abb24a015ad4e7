/*
 * Backs an IGoldCoinView with two independent requests keyed by a user id. getCoinInfo fetches a
 * GoldenCoinModel, and getSignIn posts a request whose reply carries no data. Each method builds
 * its parameters via RequestParamSet and sends them through the shared RequestApi instance. The
 * outcome goes to the attached view through a null-safe call, with both error paths reported as a
 * message only.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.coin.GoldenCoinModel
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.mysteryshopping.iview.IGoldCoinView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IGoldCoinPresenter : BaseMvpPresenter<IGoldCoinView>() {


    override fun initialize() {

    }

    /**
     * The GoldenCoinModel reply is forwarded whole; the view does any reading of its fields.
     */
    fun getCoinInfo(context: HttpCycleContext, userId: Int) {

        RequestApi.getInstance().getCoinInfo(RequestParamSet.getCoinInfoParams(context, userId),
                object : OnResponseCallback<GoldenCoinModel>() {
                    override fun onSuccess(t: GoldenCoinModel) {
                        super.onSuccess(t)
                        view?.getCoinInfoSuccess(t)
                    }

                    override fun onSuccessError(resultCode: String, errorMsg: String) {
                        super.onSuccessError(resultCode, errorMsg)
                        view?.getCoinInfoError(errorMsg)
                    }

                    // The integer errorCode is dropped here, as it is in each failure callback of
                    // this presenter.
                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        super.onFailure(errorCode, errorMsg)
                        view?.getCoinInfoError(errorMsg)
                    }
                })

    }

    /**
     * Only the fact of success reaches the view; nothing from the BaseNoDataResultModel reply is
     * passed on.
     */
    fun getSignIn(context: HttpCycleContext, userId: Int) {

        RequestApi.getInstance().getSignIn(RequestParamSet.getSignInParams(context, userId),
                object : OnResponseCallback<BaseNoDataResultModel>() {
                    override fun onSuccess(t: BaseNoDataResultModel) {
                        super.onSuccess(t)
                        view?.getSignInSuccess()
                    }

                    override fun onSuccessError(resultCode: String, errorMsg: String) {
                        super.onSuccessError(resultCode, errorMsg)
                        view?.getSignInError(errorMsg)
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        super.onFailure(errorCode, errorMsg)
                        view?.getSignInError(errorMsg)
                    }

                })
    }

}
