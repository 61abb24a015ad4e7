/*
 * Callbacks delivering identity user info as one model, or an error message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.user.IdentifyUserInfoModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IIdentifyDetailView : MvpView {

	fun getVerifyIdentityInfoSuccess(model: IdentifyUserInfoModel)
	fun getVerifyIdentityInfoError(errorMsg: String)
}
