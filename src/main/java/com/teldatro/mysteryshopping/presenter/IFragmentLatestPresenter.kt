/*
 * Runs three independent requests for an IFragmentLatestView. getLatest fetches one page of
 * TrainingModel data for a type. readArticle sends an article id with a user id. addCoin sends a
 * user id, an action tag and an article id. Each method builds its parameters through
 * RequestParamSet, sends them through RequestApi's shared instance, and forwards the outcome to
 * the view through a null-safe call. The presenter holds no state, so any page tracking is left to
 * the caller.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.training.TrainingModel
import com.teldatro.mysteryshopping.iview.IFragmentLatestView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IFragmentLatestPresenter : BaseMvpPresenter<IFragmentLatestView>() {


    override fun initialize() {

    }

    /**
     * pageNum and pageSize pass straight through without a range check. The page number is not
     * echoed back to the view, so overlapping calls for different pages report in whatever order
     * their replies arrive.
     */
    fun getLatest(context: HttpCycleContext, type: Int, pageNum: Int, pageSize: Int) {

        RequestApi.getInstance().getLatest(RequestParamSet.getLatestParams(context, type, pageNum, pageSize),
                object : OnResponseCallback<TrainingModel>() {

                    override fun onSuccess(t: TrainingModel) {
                        super.onSuccess(t)
                        view?.getLatestSuccess(t)
                    }

                    override fun onSuccessError(resultCode: String, errorMsg: String) {
                        super.onSuccessError(resultCode, errorMsg)
                        view?.getLatestError(errorMsg)
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        super.onFailure(errorCode, errorMsg)
                        view?.getLatestError(errorMsg)
                    }
                })
    }


    fun readArticle(context: HttpCycleContext, id: Int, userId: Int) {

        RequestApi.getInstance().readArticle(RequestParamSet.readArticleParams(context, id, userId),
                object : OnResponseCallback<BaseNoDataResultModel>() {

                    // This override accepts a nullable model and hands it to the superclass
                    // unchanged. The view is notified without it in either case.
                    override fun onSuccess(t: BaseNoDataResultModel?) {
                        super.onSuccess(t)
                        view?.readArticleSuccess()
                    }

                    override fun onSuccessError(resultCode: String?, errorMsg: String) {
                        super.onSuccessError(resultCode, errorMsg)
                        view?.readArticleError(errorMsg)
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        super.onFailure(errorCode, errorMsg)
                        view?.readArticleError(errorMsg)
                    }

                })
    }

    /**
     * articleId is a String here, while readArticle takes an Int id, so a caller using the same id
     * for both calls has to convert it.
     */
    fun addCoin(context: HttpCycleContext, userId: Int, actionTag: String, articleId: String) {

        RequestApi.getInstance().addCoin(RequestParamSet.addCoinParams(context, userId, actionTag, articleId),
                object : OnResponseCallback<BaseNoDataResultModel>() {

                    override fun onSuccess(t: BaseNoDataResultModel) {
                        super.onSuccess(t)
                        view?.addCoinSuccess()
                    }

                    override fun onSuccessError(resultCode: String, errorMsg: String) {
                        super.onSuccessError(resultCode, errorMsg)
                        view?.addCoinError(errorMsg)
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        super.onFailure(errorCode, errorMsg)
                        view?.addCoinError(errorMsg)
                    }

                })
    }


}
