/*
 * Sends a password change for one user and reports the outcome to the attached
 * IUpdatePasswordView, or does nothing on the view when none is attached. updatePassword hands the
 * user id and the three password strings to RequestApi and returns before any response arrives.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.mysteryshopping.iview.IUpdatePasswordView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IUpdatePasswordPresenter : BaseMvpPresenter<IUpdatePasswordView>() {

    override fun initialize() {}

    /**
     * The old password, the new password and its repeat go unchanged to updatePasswordParams.
     * Success passes no data to the view. Both error paths drop the code and call
     * updatePasswordError with the message alone.
     */
    fun updatePassword(
        context: HttpCycleContext,
        userId: Int,
        oldPassword: String,
        newPassword: String,
        newPasswordAgain: String
    ) {
        RequestApi.getInstance().updatePassword(
            RequestParamSet.updatePasswordParams(context, userId, oldPassword, newPassword, newPasswordAgain),
            object : OnResponseCallback<BaseNoDataResultModel>() {
                // t is nullable and never read, so a null t still leads to updatePasswordSuccess.
                override fun onSuccess(t: BaseNoDataResultModel?) {
                    super.onSuccess(t)
                    view?.let {
                        it.updatePasswordSuccess()
                    }
                }

                override fun onSuccessError(resultCode: String?, errorMsg: String) {
                    super.onSuccessError(resultCode, errorMsg)
                    view?.let {
                        it.updatePasswordError(errorMsg)
                    }
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    view?.let {
                        it.updatePasswordError(errorMsg)
                    }
                }
            }
        )
    }
}
