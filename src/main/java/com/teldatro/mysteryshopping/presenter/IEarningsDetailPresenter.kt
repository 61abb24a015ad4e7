/*
 * Requests one page of a user's earnings details and hands the resulting EarningsDetailModel, or
 * the error message, to the attached IEarningsDetailView.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.earnings.EarningsDetailModel
import com.teldatro.mysteryshopping.iview.IEarningsDetailView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IEarningsDetailPresenter : BaseMvpPresenter<IEarningsDetailView>() {

    override fun initialize() {
    }

    /**
     * 获取收益详情列表
     */
    fun getEarningsDetail(context: HttpCycleContext, userId: Int, pageNum: Int, pageSize: Int) {
        // pageNum and pageSize pass straight into the parameter set. This presenter keeps no page
        // counter, so the caller must track which page to ask for next.
        val params = RequestParamSet.getEarningsDetailParams(context, userId, pageNum, pageSize)
        val apiService = RequestApi.getInstance()
        apiService.getEarningsDetail(params, object : OnResponseCallback<EarningsDetailModel>() {
            override fun onSuccess(model: EarningsDetailModel) {
                super.onSuccess(model)
                view?.getEarningsDetailSuccess(model)
            }

            // An error result and a transport failure reach the same view method, so the view
            // cannot tell them apart.
            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getEarningsDetailError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getEarningsDetailError(errorMsg)
            }
        })
    }
}
