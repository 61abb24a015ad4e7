/*
 * Fetches the regions for a given code through RequestApi.getRegion and hands either the list or
 * an error message to the attached ISelectRegionView.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.region.RegionModel
import com.teldatro.mysteryshopping.iview.ISelectRegionView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class ISelectRegionPresenter : BaseMvpPresenter<ISelectRegionView>() {
    override fun initialize() {

    }

    /**
     * code selects which regions the server returns. The list reaches the view as received, so an
     * empty list goes to getRegionSuccess rather than to the error path.
     */
    fun getRegion(context: HttpCycleContext, code: String) {
        RequestApi.getInstance().getRegion(RequestParamSet.getRegionParams(context, code), object : OnResponseCallback<List<RegionModel>>() {
            override fun onSuccess(t: List<RegionModel>) {
                super.onSuccess(t)

                view?.getRegionSuccess(t)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.getRegionError(errorMsg)

            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getRegionError(errorMsg)
            }

        })
    }
}
