package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.lib_db.entity.City
import com.teldatro.lib_db.repository.CityRepository
import com.teldatro.model.city.CityModel
import com.teldatro.mysteryshopping.BaseApplication
import com.teldatro.mysteryshopping.iview.ISelectCityView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter
import com.teldatro.utils.PinyinComparator

class ISelectSelectPresenter : BaseMvpPresenter<ISelectCityView?>() {
    /**
     * No setup is needed, because getCity answers no view.
     */
    public override fun initialize() {}

    /**
     * Fills the local city table from home/getXzqhCity (HomeActivity, on a start that finds it
     * empty). Stored in pinyin order, the order the A-Z headers and the index expect.
     */
    fun getCity(context: HttpCycleContext) {
        RequestApi.getInstance().getCity(RequestParamSet.getCityParams(context), object : OnResponseCallback<List<CityModel>>() {
            override fun onSuccess(t: List<CityModel>) {
                super.onSuccess(t)
                val repository = CityRepository.getInstance(BaseApplication.instance)
                t.sortedWith(PinyinComparator()).forEach {
                    repository.insert(City(0, it.code, it.name, it.shortName, it.shortCode, it.latitude, it.longitude, it.pcode))
                }
            }
        })
    }
}
