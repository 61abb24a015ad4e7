/*
 * Callbacks reporting whether logging out succeeded, or failed with a message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.ui.base.mvp.view.MvpView

interface IAccountSettingView : MvpView {

	fun logOutSuccess()
	fun logOutError(errorMsg: String)
}
