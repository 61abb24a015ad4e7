/*
 * Marker view interface that adds nothing to MvpView.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.ui.base.mvp.view.MvpView

interface ISelectCityView : MvpView {
}
