/*
 * Sends three identity-related requests and reports each outcome to the attached view: a manual
 * verification, an authorization by authorization code, and a lookup of an already verified
 * identity. Every method builds its parameters with RequestParamSet and calls the shared
 * RequestApi instance. It then routes success, server-reported error and transport failure to view
 * methods, and responses that arrive while view is null are dropped. The methods are independent
 * of each other and share no state.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.user.AlreadyVerifyIdentityModel
import com.teldatro.mysteryshopping.iview.IIdentityAuthenticationView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IIdentityAuthenticationPresenter : BaseMvpPresenter<IIdentityAuthenticationView>() {
    override fun initialize() {

    }

    /**
     * userId is a String here but an Int in getAlreadyVerifyIdentity.
     */
    fun verifyIdentity(context:HttpCycleContext, userId:String, userName:String, userIdCard:String,backCard:String,gender:Int){
        RequestApi.getInstance().verifyIdentity(RequestParamSet.verifyIdentifyParams(context,userId,userName,userIdCard,backCard,gender),object:OnResponseCallback<BaseNoDataResultModel>(){

            // The response carries no data, so the view is only told that verification succeeded.
            override fun onSuccess(t : BaseNoDataResultModel) {
                super.onSuccess(t)
                view?.verifyIdentitySuccess()
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.verifyIdentityError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.verifyIdentityError(errorMsg)
            }
        })
    }

    fun aliPayAuth(context:HttpCycleContext, userId:String,authorizationCode:String,identityCardName:String,identityCardNumber:String,logonId:String){
        RequestApi.getInstance().aliPayAuth(RequestParamSet.aliPayAuthParams(context,userId,authorizationCode,identityCardName,identityCardNumber,logonId),object:OnResponseCallback<BaseNoDataResultModel>(){

            override fun onSuccess(t : BaseNoDataResultModel) {
                super.onSuccess(t)
                view?.aliPayAuthSuccess()
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                // Unlike verifyIdentity, the view receives the result code as well as the message.
                view?.aliPayAuthError(resultCode,errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                // The numeric transport error code is turned into a String so both error paths
                // share one view signature; for example errorCode 404 arrives as "404".
                view?.aliPayAuthError(errorCode.toString(),errorMsg)
            }
        })
    }

    fun getAlreadyVerifyIdentity(context:HttpCycleContext, userId:Int){
        RequestApi.getInstance().getAlreadyVerifyIdentity(RequestParamSet.getAlreadyVerifyIdentityParams(context,userId),object:OnResponseCallback<AlreadyVerifyIdentityModel>(){
            override fun onSuccess(t: AlreadyVerifyIdentityModel) {
                super.onSuccess(t)
                view?.getAlreadyVerifyIdentitySuccess(t)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                // Only the message is forwarded here, as in verifyIdentity.
                view?.getAlreadyVerifyIdentityError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getAlreadyVerifyIdentityError(errorMsg)
            }
        })
    }
}
