/*
 * Loads one user's profile and saves changes to it, reporting each outcome to the attached
 * IUserInfoView. getUserInfo returns the fetched UserInfoModel to the view. updateUserInfo sends
 * the same request, built by the same parameter factory, as IUserInfoEditPresenter and reports
 * only success or an error message. The two calls are independent and return before their
 * responses arrive. The presenter stores nothing, so nothing here refreshes the loaded profile
 * after an update.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.user.UserInfoModel
import com.teldatro.mysteryshopping.iview.IUserInfoView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IUserInfoPresenter : BaseMvpPresenter<IUserInfoView>() {


    override fun initialize() {
    }

    /**
     * userId is a String here, while IUpdatePasswordPresenter takes an Int, and it is forwarded
     * unchanged to getUserInfoParams. On success the view receives the UserInfoModel. On either
     * error it receives only the message.
     */
    fun getUserInfo(context: HttpCycleContext, userId: String) {
        RequestApi.getInstance().getUserInfo(
            RequestParamSet.getUserInfoParams(context, userId),
            object : OnResponseCallback<UserInfoModel>(){
                override fun onSuccess(t: UserInfoModel) {
                    super.onSuccess(t)
                    view?.let {
                        it.getUserInfoSuccess(t)
                    }
                }

                override fun onSuccessError(resultCode: String, errorMsg: String) {
                    super.onSuccessError(resultCode, errorMsg)
                    view?.let {
                        it.getUserInfoError(errorMsg)
                    }
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    view?.let {
                        it.getUserInfoError(errorMsg)
                    }
                }
            }
        )
    }

    /**
     * Signature and body match IUserInfoEditPresenter.updateUserInfo. A change to the request
     * fields must be made in both places for the two screens to keep sending the same data.
     */
    fun updateUserInfo(context: HttpCycleContext, userId: String, phoneNum: String, showName: String,
                                               gender: Int?, picture: String, livingCity: String, industries: String,
                                               job: String, educationalBackground: String, recordingEquipment: String,
                                               videoEquipment: String, spreadTable: String) {
        RequestApi.getInstance().updateUserInfo(
            RequestParamSet.updateUserInfoParams(context, userId, phoneNum, showName, gender, picture, livingCity,
            industries, job, educationalBackground, recordingEquipment, videoEquipment, spreadTable),
            object : OnResponseCallback<BaseNoDataResultModel>(){
                // The nullable t is ignored, because updateUserInfoSuccess takes no argument.
                override fun onSuccess(t: BaseNoDataResultModel?) {
                    super.onSuccess(t)
                    view?.let {
                        it.updateUserInfoSuccess()
                    }
                }

                override fun onSuccessError(resultCode: String?, errorMsg: String) {
                    super.onSuccessError(resultCode, errorMsg)
                    view?.let {
                        it.updateUserInfoError(errorMsg)
                    }
                }

                // As in getUserInfo, the numeric code is dropped and the view sees only errorMsg.
                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    view?.let {
                        it.updateUserInfoError(errorMsg)
                    }
                }
            }
        )
    }

}
