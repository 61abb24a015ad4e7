/*
 * Runs the home screen's network requests and passes the outcomes to IFragmentHomeView. Each
 * method builds its parameters through RequestParamSet and calls RequestApi with an
 * OnResponseCallback. The callback sends a success to the matching view method and sends both a
 * server-side error and a transport failure to the same error method. Because every view call goes
 * through getView()?., a result that comes back when getView() returns null is dropped.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.recommend.RecommendNewModel
import com.teldatro.model.share.HomePageShareModel
import com.teldatro.mysteryshopping.iview.IFragmentHomeView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class FragmentHomePresenter : BaseMvpPresenter<IFragmentHomeView>() {

    override fun initialize() {
    }

    /**
     * 获取推荐列表
     */
    fun getRecommend(context: HttpCycleContext, userId: Int, city: String, code: String, latitude: String, longitude: String) {
        // The context, user, city code and coordinates all go into the request parameters, which
        // are then handed straight to the recommend call.
        val params = RequestParamSet.getRecommendParams(context, userId, city, code, latitude, longitude)
        RequestApi.instance.getRecommend(params, object : OnResponseCallback<List<RecommendNewModel>>() {

            override fun onSuccess(list: List<RecommendNewModel>) {
                super.onSuccess(list)
                getView()?.getRecommendSuccess(list)
            }

            // A response that arrives but reports an error gets the same view handling as a
            // network failure; only the message is forwarded.
            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                getView()?.getRecommendError(errorMsg)
            }

            // The errorCode is not passed on, so the view cannot tell a transport failure apart
            // from a server error.
            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                getView()?.getRecommendError(errorMsg)
            }
        })
    }

    /**
     * 获取首页分享
     */
    fun getHomePageShare(context: HttpCycleContext, city: String, code: String) {
        // The share request takes only the city and code, with no user id.
        val params = RequestParamSet.getHomePageShareParams(context, city, code)
        RequestApi.instance.getHomePageShare(params, object : OnResponseCallback<HomePageShareModel>() {

            override fun onSuccess(t: HomePageShareModel) {
                super.onSuccess(t)
                getView()?.getHomePagerShareSuccess(t)
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                getView()?.getHomePagerShareError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                getView()?.getHomePagerShareError(errorMsg)
            }
        })
    }

    /**
     * 添加金豆
     */
    fun addCoin(context: HttpCycleContext, userId: Int, actionTag: String) {
        // Every coin request from this presenter sends "-1" as the fourth parameter, next to the
        // given user and action tag.
        val params = RequestParamSet.addCoinParams(context, userId, actionTag, "-1")
        RequestApi.instance.addCoin(params, object : OnResponseCallback<BaseNoDataResultModel>() {

            // The response carries no data, so the view gets a success signal with no arguments.
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)
                getView()?.addCoinSuccess()
            }

            // Here resultCode is declared as a non-null String, while the other callbacks in this
            // file declare it nullable.
            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                getView()?.addCoinError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                getView()?.addCoinError(errorMsg)
            }
        })
    }
}
