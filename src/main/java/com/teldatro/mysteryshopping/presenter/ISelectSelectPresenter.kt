package com.teldatro.mysteryshopping.presenter

import com.teldatro.mysteryshopping.iview.ISelectCityView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class ISelectSelectPresenter : BaseMvpPresenter<ISelectCityView?>() {
    /**
     * No setup is needed, because this presenter makes no requests of its own.
     */
    public override fun initialize() {}
}
