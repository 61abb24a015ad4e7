package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.city.CityModel
import com.teldatro.mysteryshopping.iview.ISelectCityView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class ISelectSelectPresenter : BaseMvpPresenter<ISelectCityView?>() {
    /**
     * No setup is needed, because this presenter makes no requests of its own.
     */
    public override fun initialize() {}

    /**
     * The cities for the local city table (home/getXzqhCity).
     */
    fun getCity(context: HttpCycleContext) {
        RequestApi.getInstance().getCity(RequestParamSet.getCityParams(context), object : OnResponseCallback<List<CityModel>>() {
            override fun onSuccess(t: List<CityModel>) {
                super.onSuccess(t)
                view?.getCitySuccess(t)
            }

            override fun onSuccessError(resultCode: String?, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                view?.getCityError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getCityError(errorMsg)
            }
        })
    }
}
