/*
 * Callbacks reporting whether a user info update succeeded or failed.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.ui.base.mvp.view.MvpView

interface IUserInfoEditView : MvpView {

	fun updateUserInfoSuccess()
	fun updateUserInfoError(errorMsg: String)
}
