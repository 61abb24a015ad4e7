/*
 * Presenter for the map view that sends no requests and has an empty initialize.
 */
package com.teldatro.mysteryshopping.presenter

import com.teldatro.mysteryshopping.iview.IShowMapView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IShowMapPresenter : BaseMvpPresenter<IShowMapView?>() {
    public override fun initialize() {}
}
