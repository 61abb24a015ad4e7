/*
 * Asks the server for update information and passes the ForceUpdateModel, or the error message, to
 * the attached IHomeView.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.update.ForceUpdateModel
import com.teldatro.mysteryshopping.iview.IHomeView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

/**
 * 首页Presenter
 */
class HomePresenter : BaseMvpPresenter<IHomeView>() {
    companion object {
        private const val TAG = "HomePresenter"
    }

    override fun initialize() {

    }

    /**
     * The parameters are built from the context alone, so the caller chooses nothing in the
     * request. Both error callbacks end in getUpdateError with only the message.
     */
    fun getUpdate(context: HttpCycleContext){
        RequestApi.getInstance().getUpdate(RequestParamSet.getUpdateParams(context),object : OnResponseCallback<ForceUpdateModel>(){
            override fun onSuccess(t: ForceUpdateModel) {
                super.onSuccess(t)
                // If no view is attached when the reply arrives, the safe call skips this and
                // nothing happens.
                view?.getUpdateSuccess(t)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getUpdateError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getUpdateError(errorMsg)
            }
        })
    }
}
