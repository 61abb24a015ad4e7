/*
 * Callbacks reporting whether a password update succeeded, or failed with a message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.ui.base.mvp.view.MvpView

interface IUpdatePasswordView : MvpView {

	fun updatePasswordSuccess()
	fun updatePasswordError(errorMsg: String)
}
