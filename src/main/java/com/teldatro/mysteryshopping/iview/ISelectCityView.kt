package com.teldatro.mysteryshopping.iview

import com.teldatro.model.city.CityModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ISelectCityView : MvpView {

    fun getCitySuccess(list: List<CityModel>)

    fun getCityError(errorMsg: String)
}
