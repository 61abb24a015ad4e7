/*
 * Runs the login flows and two preliminary requests, forwarding each result to the attached view.
 * Phone-code login, username-password login and authorization-code login each return a LoginModel.
 * requestApi1 returns a GtApi1Model and requestApi2 returns no data. Every method builds
 * parameters with RequestParamSet, calls the shared RequestApi instance and maps success,
 * server-reported error and transport failure to view methods, dropping them when view is null.
 * The presenter keeps no state besides that view.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.login.GtApi1Model
import com.teldatro.model.login.LoginModel
import com.teldatro.mysteryshopping.iview.ILoginView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class ILoginViewPresenter : BaseMvpPresenter<ILoginView>() {

    override fun initialize() {
    }

    fun  loginByMobilePhone(context:HttpCycleContext, phoneNum:String, code:String, appKey:String){
        RequestApi.getInstance().loginByMobilePhone(RequestParamSet.loginByMobilePhoneParams(context,phoneNum,code,appKey),object : OnResponseCallback<LoginModel>(){

            override fun onSuccess(loginModel: LoginModel) {
                super.onSuccess(loginModel)
                view?.loginByMobilePhoneSuccess(loginModel)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                // Arguments go as message then code, the reverse of login and aliPayLogin, so the
                // view signatures differ in order.
                view?.loginByMobilePhoneError(errorMsg,resultCode)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                // A transport failure has no result code, so an empty string is sent in its place.
                view?.loginByMobilePhoneError(errorMsg,"")
            }
        })
    }

    fun login(context:HttpCycleContext, userName:String, password:String, appKey:String){
        RequestApi.getInstance().login(RequestParamSet.loginParams(context,userName,password,appKey),object:OnResponseCallback<LoginModel>(){

            override fun onSuccess(loginModel: LoginModel) {
                super.onSuccess(loginModel)
                view?.loginSuccess(loginModel)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.loginError(resultCode,errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                // Here the empty string is the first argument, because loginError takes the code
                // first.
                view?.loginError("",errorMsg)
            }
        })
    }

    /**
     * Uses the thirdLogin endpoint rather than a dedicated one, passing authType through to its
     * parameters.
     */
    fun aliPayLogin(context:HttpCycleContext,authorizationCode:String,authType:String,appKey:String){
        RequestApi.getInstance().thirdLogin(RequestParamSet.thirdLoginParams(context,authorizationCode,authType,appKey),object : OnResponseCallback<LoginModel>() {
            override fun onSuccess(t: LoginModel) {
                super.onSuccess(t)
                view?.aliPayLoginSuccess(t)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.aliPayLoginError(resultCode,errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                // The numeric failure code becomes a String, e.g. 500 arrives as "500", so both
                // error paths share one view signature.
                view?.aliPayLoginError(errorCode.toString(),errorMsg)
            }

        })
    }

    /**
     * The request takes no input beyond context and hands the GtApi1Model to the view unchanged.
     */
    fun requestApi1(context:HttpCycleContext){
        RequestApi.getInstance().gtRegister(RequestParamSet.gtRegisterParams(context),object:OnResponseCallback<GtApi1Model>(){
            override fun onSuccess(t: GtApi1Model) {
                super.onSuccess(t)
                view?.requestApi1Success(t)
            }

            // resultCode is declared nullable in this override, unlike the other callbacks, and it
            // is not passed to the view.
            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.requestApi1Error(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.requestApi1Error(errorMsg)
            }
        })
    }

    /**
     * All eight string arguments after context are handed to the parameter builder in the same
     * order; the view learns only success or the error message.
     */
    fun requestApi2(context:HttpCycleContext, challenge:String, secchallenge:String, secvalidate:String, seccode:String, phone:String, valCode:String, pageCode:String, param:String){
        RequestApi.getInstance().gtRegister2(RequestParamSet.gtRegister2Params(context, challenge, secchallenge, secvalidate, seccode, phone, valCode, pageCode, param),object: OnResponseCallback<BaseNoDataResultModel>(){
            override fun onSuccess(t : BaseNoDataResultModel) {
                super.onSuccess(t)
                view?.requestApi2Success()
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.requestApi2Error(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.requestApi2Error(errorMsg)
            }
        })
    }
}
