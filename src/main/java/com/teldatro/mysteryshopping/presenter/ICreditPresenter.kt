/*
 * Loads a user's credit score and the data for its score curve through two independent requests.
 * Each request reports to the attached ICreditView through its own success and error methods. Both
 * follow the same path: RequestParamSet builds parameters from the context and user id, RequestApi
 * sends them, and the callback forwards the parsed model or list, or just the error message.
 * Neither request waits for or uses the other's result, so they may be issued together.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.credit.CreditCurveModel
import com.teldatro.model.credit.CreditModel
import com.teldatro.mysteryshopping.iview.ICreditView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class ICreditPresenter : BaseMvpPresenter<ICreditView>() {

    override fun initialize() {
    }

    /**
     * 获取信用积分
     */
    fun getCredit(context: HttpCycleContext, userId: Int) {
        val params = RequestParamSet.getCreditParams(context, userId)
        val apiService = RequestApi.getInstance()
        // Each override here calls super first, so the base callback's handling runs before the
        // view hears of the outcome.
        apiService.getCredit(params, object : OnResponseCallback<CreditModel>() {
            override fun onSuccess(model: CreditModel) {
                super.onSuccess(model)
                view?.getCreditSuccess(model)
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getCreditError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getCreditError(errorMsg)
            }
        })
    }

    /**
     * 获取信用积分曲线
     */
    fun getCreditScoreCurve(context: HttpCycleContext, userId: Int) {
        val params = RequestParamSet.getCreditScoreCurveParams(context, userId)
        val apiService = RequestApi.getInstance()
        apiService.getCreditScoreCurve(params, object : OnResponseCallback<List<CreditCurveModel>>() {
            // Curve points reach the view in the order received.
            override fun onSuccess(list: List<CreditCurveModel>) {
                super.onSuccess(list)
                view?.getCreditScoreCurveSuccess(list)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getCreditScoreCurveError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getCreditScoreCurveError(errorMsg)
            }
        })
    }
}
