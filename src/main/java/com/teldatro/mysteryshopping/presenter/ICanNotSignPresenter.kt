/*
 * Drives the screen for applying a retroactive sign-in. It sends the application, fetches how many
 * retroactive sign-ins the user has left, and fetches shop time information for a task. Each
 * method builds its parameters through RequestParamSet, hands them to the RequestApi instance with
 * an OnResponseCallback, and returns at once. The outcome later reaches the attached
 * ICanNotSignView. The error-result path and the failure path both end in the same view error
 * method with only the message, so the view cannot tell them apart. The three requests share no
 * state and can be issued in any order.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.task.ShopTimeInfoModel
import com.teldatro.mysteryshopping.iview.ICanNotSignView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter
import com.teldatro.utils.JsonUtil

class ICanNotSignPresenter : BaseMvpPresenter<ICanNotSignView>() {

    /**
     * Nothing to set up; all work begins when one of the request methods is called.
     */
    override fun initialize() {
    }

    /**
     * 申请补签到
     */
    fun applyRetroactive(context: HttpCycleContext, id: Int, reasonType: String, score: Int,
                         desc: String, imgList: List<String>, selectTime: String) {
        // The form inputs, including the image list and the selected time, go into the parameter
        // set unchanged, and this method checks none of them.
        val params = RequestParamSet.applyRetroactiveParams(context, id, reasonType, score,
            desc, imgList, selectTime)
        val apiService = RequestApi.getInstance()
        apiService.applyRetroactive(params, object : OnResponseCallback<BaseNoDataResultModel>() {
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)
                // The view is reached with a safe call, so when view is null the success is
                // dropped without error.
                view?.applyRetroactiveSuccess()
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.applyRetroactiveError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.applyRetroactiveError(errorMsg)
            }
        })
    }

    /**
     * 获取用户剩余补签次数
     */
    fun getUserResidueRetroactiveNum(context: HttpCycleContext, userId: Int) {
        val params = RequestParamSet.getUserResidueRetroactiveNumParams(context, userId)
        val apiService = RequestApi.getInstance()
        apiService.getUserResidueRetroactiveNum(params, object : OnResponseCallback<String>() {
            override fun onSuccess(t: String) {
                super.onSuccess(t)
                // The body arrives as a raw string rather than a model, so the count is read from
                // its "data" field and handed to the view as text, not as a number.
                val leftNum = JsonUtil.getJsonValue(t, "data").toString()
                view?.getUserResidueRetroactiveNumSuccess(leftNum)
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getUserResidueRetroactiveNumError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getUserResidueRetroactiveNumError(errorMsg)
            }
        })
    }

    /**
     * 获取门店时间信息
     */
    fun getShopTimeInfo(context: HttpCycleContext, userTaskId: Int) {
        val params = RequestParamSet.getShopTimeInfoParams(context, userTaskId)
        val apiService = RequestApi.getInstance()
        apiService.getShopTimeInfo(params, object : OnResponseCallback<ShopTimeInfoModel>() {
            override fun onSuccess(t: ShopTimeInfoModel) {
                super.onSuccess(t)
                // The whole ShopTimeInfoModel is forwarded; nothing here reads its fields.
                view?.getShopTimeInfoSuccess(t)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getShopTimeInfoError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getShopTimeInfoError(errorMsg)
            }
        })
    }
}
