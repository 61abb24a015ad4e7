/*
 * Callbacks for loading user info as a model and for updating it, each with an error variant.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.user.UserInfoModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IUserInfoView : MvpView {

	fun getUserInfoSuccess(model: UserInfoModel)
	fun getUserInfoError(errorMsg: String)

	fun updateUserInfoSuccess()
	fun updateUserInfoError(errorMsg: String)
}
