/*
 * Callbacks delivering a list of regions on success, or an error message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.region.RegionModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ISelectRegionView : MvpView {

	fun getRegionSuccess(list: List<RegionModel>)
	fun getRegionError(errorMsg: String)
}
