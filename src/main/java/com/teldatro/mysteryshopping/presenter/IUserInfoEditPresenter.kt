/*
 * Saves edited profile fields with one update request and tells the attached IUserInfoEditView
 * whether it succeeded. If no view is attached, the result is dropped. The presenter holds no
 * fields and needs no setup, so updateUserInfo can be called at any time.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.mysteryshopping.iview.IUserInfoEditView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IUserInfoEditPresenter : BaseMvpPresenter<IUserInfoEditView>() {

    override fun initialize() {}

    /**
     * All twelve profile values pass, in this order, to updateUserInfoParams. gender is the only
     * nullable one and is forwarded as given, null included. Success carries no data, and both
     * error paths give the view only errorMsg.
     */
    fun updateUserInfo(context: HttpCycleContext, userId: String, phoneNum: String, showName: String,
                                gender: Int?, picture: String, livingCity: String, industries: String,
                                job: String, educationalBackground: String, recordingEquipment: String,
                                videoEquipment: String, spreadTable: String) {
        RequestApi.getInstance().updateUserInfo(
            RequestParamSet.updateUserInfoParams(context, userId, phoneNum, showName, gender, picture, livingCity,
                industries, job, educationalBackground, recordingEquipment, videoEquipment, spreadTable),
            object : OnResponseCallback<BaseNoDataResultModel>(){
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

                // errorCode is not passed on. Since onSuccessError also drops resultCode, the view
                // cannot tell which kind of error occurred.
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
