/*
 * Fetches one identity-verification record by numeric id and passes the outcome to the attached
 * view. Parameters come from RequestParamSet, the call goes through the shared RequestApi
 * instance, and each callback outcome is forwarded to a matching view method.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.user.IdentifyUserInfoModel
import com.teldatro.mysteryshopping.iview.IIdentifyDetailView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IIdentifyDetailPresenter : BaseMvpPresenter<IIdentifyDetailView>() {

    override fun initialize() {
    }

    fun getVerifyIdentityInfo(context:HttpCycleContext, id:Int){
        RequestApi.getInstance().getVerifyIdentityInfo(RequestParamSet.getVerifyIdentityInfoParams(context,id),object : OnResponseCallback<IdentifyUserInfoModel>(){
            override fun onSuccess(t: IdentifyUserInfoModel) {
                super.onSuccess(t)
                view?.getVerifyIdentityInfoSuccess(t)
            }

            // Server-reported errors and transport failures both reach the same view method with
            // only the message, so the codes are not passed on and the view cannot tell the two
            // apart.
            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getVerifyIdentityInfoError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getVerifyIdentityInfoError(errorMsg)
            }
        })
    }
}
