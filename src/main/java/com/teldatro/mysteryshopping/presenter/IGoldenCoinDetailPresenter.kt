/*
 * Fetches a user's coin detail records as a list and hands them to the attached
 * IGoldenCoinDetailView. It follows the same pattern of building parameters, sending the request
 * and notifying the view through a null-safe callback.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.coin.GoldenCoinDetailModel
import com.teldatro.mysteryshopping.iview.IGoldenCoinDetailView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IGoldenCoinDetailPresenter : BaseMvpPresenter<IGoldenCoinDetailView>() {

    override fun initialize() {

    }

    /**
     * Calls getGoldenCoinDetail for userId. The callback is typed to List<GoldenCoinDetailModel>,
     * so the view receives all the records as one list.
     */
    fun getCreditDetail(context: HttpCycleContext, userId: Int) {

        RequestApi.getInstance().getGoldenCoinDetail(RequestParamSet.getGoldenCoinDetailParams(context, userId),
                object : OnResponseCallback<List<GoldenCoinDetailModel>>() {
                    override fun onSuccess(list: List<GoldenCoinDetailModel>) {
                        super.onSuccess(list)
                        view?.getGoldenCoinDetailSuccess(list)
                    }

                    // Either error path passes only the message, so the view gets no code to tell
                    // the two apart.
                    override fun onSuccessError(resultCode: String?, errorMsg: String) {
                        super.onSuccessError(resultCode, errorMsg)
                        view?.getGoldenCoinDetailError(errorMsg)
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        super.onFailure(errorCode, errorMsg)
                        view?.getGoldenCoinDetailError(errorMsg)
                    }
                })
    }

}
