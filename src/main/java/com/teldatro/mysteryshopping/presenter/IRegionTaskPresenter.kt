/*
 * Handles signing up for a region, cancelling that sign-up and loading the tasks of a region,
 * sending each request through RequestApi and reporting the outcome to the attached
 * IRegionTaskView. RequestParamSet assembles the parameters, and each callback runs the base
 * handler before notifying the view. Both error paths of a request share one view method. No state
 * is kept between calls, so a later cancel is tied to a sign-up only by the userId and region the
 * caller passes again.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.recommend.RecommendNewModel
import com.teldatro.mysteryshopping.iview.IRegionTaskView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IRegionTaskPresenter : BaseMvpPresenter<IRegionTaskView>() {
    override fun initialize() {
        
    }

    fun signUp(context: HttpCycleContext, userId: Int, region: String){
        RequestApi.getInstance().signUp(RequestParamSet.signUpParams(context, userId, region), object : OnResponseCallback<BaseNoDataResultModel>(){
            override fun onSuccess( t: BaseNoDataResultModel) {
                super.onSuccess(t)

                view?.run {
                    signUpSuccess()
                }

            }

            // resultCode is declared nullable here; it reaches only the base handler, and the view
            // is given errorMsg alone.
            override fun onSuccessError( resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.signUpError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)

                view?.signUpError(errorMsg)

            }

        })
    }

    /**
     * Takes the same userId and region arguments as signUp; success notifies the view without
     * passing any data.
     */
    fun cancelSignUp(context: HttpCycleContext, userId: Int, region: String) {
        RequestApi.getInstance().cancelSignUp(RequestParamSet.cancelSignUpParams(context, userId, region), object: OnResponseCallback<BaseNoDataResultModel>(){
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)

                view?.run {
                    cancelSignUpSuccess()
                }

            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.cancelSignUpError(errorMsg)

            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)

                view?.cancelSignUpError(errorMsg)

            }

        })
    }

    /**
     * Latitude and longitude arrive as strings and go to RequestParamSet unconverted; on success
     * the whole RecommendNewModel is handed to the view as received.
     */
    fun getRegionTask(context: HttpCycleContext, userId: Int, regionCode: String, latitude: String, longitude: String){
        RequestApi.getInstance().getRegionTask(RequestParamSet.getRegionTaskParams(context, userId, regionCode, latitude, longitude), object : OnResponseCallback<RecommendNewModel>(){
            override fun onSuccess(model: RecommendNewModel) {
                super.onSuccess(model)

                view?.getRegionTaskSuccess(model)

            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.getRegionTaskError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)

                view?.getRegionTaskError(errorMsg)
            }

        })
    }

}
