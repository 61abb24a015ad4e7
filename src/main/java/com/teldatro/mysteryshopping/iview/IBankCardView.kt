/*
 * Callbacks for loading and updating pay authentication data, each split into a success and an
 * error variant.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.user.PayAuthenticationModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IBankCardView : MvpView {

	fun getPayAuthenticationSuccess(model: PayAuthenticationModel)
	fun getPayAuthenticationError(errorMsg: String)

	fun updatePayAuthenticationSuccess()
	fun updatePayAuthenticationError(errorMsg: String)
}
