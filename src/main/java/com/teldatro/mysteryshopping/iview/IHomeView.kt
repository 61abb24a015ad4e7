/*
 * Callbacks delivering force-update information on success, or an error message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.update.ForceUpdateModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IHomeView : MvpView {

	fun getUpdateSuccess(model: ForceUpdateModel)
	fun getUpdateError(errorMsg: String)
}
