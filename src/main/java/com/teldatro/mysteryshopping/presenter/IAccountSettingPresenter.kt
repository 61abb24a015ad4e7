/*
 * Sends a logout request for the given token and tells the attached IAccountSettingView whether it
 * succeeded.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.mysteryshopping.iview.IAccountSettingView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IAccountSettingPresenter : BaseMvpPresenter<IAccountSettingView>() {

    override fun initialize() {

    }

    /**
     * The token goes to RequestParamSet exactly as given. This method clears no token or session
     * data itself and only reports the outcome to the view.
     */
    fun logOut(context: HttpCycleContext, token: String) {
        RequestApi.getInstance().logOut(RequestParamSet.logOutParams(context, token), object : OnResponseCallback<BaseNoDataResultModel>() {
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)

                view?.logOutSuccess()
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                // The result code is dropped, so the view gets the same logOutError call for this
                // case and for onFailure.
                view?.logOutError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.logOutError(errorMsg)
            }
        })
    }
}
