/*
 * Loads a user's info, earnings sum and message count for an IFragmentMineView. Each is fetched by
 * its own request through RequestApi. Successes reach the view with their model through a
 * null-safe call, and both error paths reach it with the message only. No state is shared between
 * the methods, so they can be issued in any order or together, and each one updates the view on
 * its own.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.earnings.EarningsSumModel
import com.teldatro.model.msg.MsgCountModel
import com.teldatro.model.user.UserInfoModel
import com.teldatro.mysteryshopping.iview.IFragmentMineView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IFragmentMinePresenter : BaseMvpPresenter<IFragmentMineView>(){


    override fun initialize() {

    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param userId
     */
    fun getUserInfo(context: HttpCycleContext, userId: String) {

        // Unlike the other two requests here, the user id is a String, and it is passed to
        // getUserInfoParams as is.
        RequestApi.getInstance().getUserInfo(RequestParamSet.getUserInfoParams(context, userId), object : OnResponseCallback<UserInfoModel>() {

            override fun onSuccess(t: UserInfoModel) {
                super.onSuccess(t)
                view?.getUserInfoSuccess(t)
            }

            // Both error branches report only errorMsg, so the view cannot tell a reply carrying a
            // result code from a failed request.
            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getUserInfoError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getUserInfoError(errorMsg)
            }

        })

    }

    /**
     * Takes an Int user id and forwards the EarningsSumModel untouched.
     */
    fun getEarningsSum(context: HttpCycleContext, userId: Int) {

        RequestApi.getInstance().getEarningsSum(RequestParamSet.getEarningsSumParams(context, userId), object : OnResponseCallback<EarningsSumModel>() {

            override fun onSuccess(t: EarningsSumModel) {
                super.onSuccess(t)
                view?.getEarningsSumSuccess(t)
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getEarningsSumError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getEarningsSumError(errorMsg)
            }
        })

    }

    /**
     * 获取未读消息数量
     *
     * @param context
     * @param userId
     */
    fun getMsgCount(context: HttpCycleContext, userId: Int) {

        // The MsgCountModel is passed whole; reading the count out of it is left to the view.
        RequestApi.getInstance().getMsgCount(RequestParamSet.getMsgCountParams(context, userId), object : OnResponseCallback<MsgCountModel>() {

            override fun onSuccess(t: MsgCountModel) {
                super.onSuccess(t)
                view?.getMsgCountSuccess(t)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getMsgCountError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getMsgCountError(errorMsg)
            }
        })

    }
}
