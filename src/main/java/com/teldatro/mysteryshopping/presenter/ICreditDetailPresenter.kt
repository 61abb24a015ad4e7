/*
 * Fetches the list of credit score detail records for one user and passes it to the attached
 * ICreditDetailView, or passes only the error message when the request fails or returns an error
 * result.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.credit.CreditDetailModel
import com.teldatro.mysteryshopping.iview.ICreditDetailView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class ICreditDetailPresenter : BaseMvpPresenter<ICreditDetailView>() {

    override fun initialize() {
    }

    /**
     * 获取信用积分详情
     */
    fun getCreditDetail(context: HttpCycleContext, userId: Int) {
        val params = RequestParamSet.getCreditDetailParams(context, userId)
        val apiService = RequestApi.getInstance()
        apiService.getCreditDetail(params, object : OnResponseCallback<List<CreditDetailModel>>() {
            // The list is forwarded as received, with no sorting or filtering; if view is null,
            // the safe call drops it.
            override fun onSuccess(list: List<CreditDetailModel>) {
                super.onSuccess(list)
                view?.getCreditDetailSuccess(list)
            }

            // Only the message is kept; the result code is not passed on.
            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getCreditDetailError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getCreditDetailError(errorMsg)
            }
        })
    }
}
