/*
 * Presenter for IFragmentTrainingView; initialize does nothing and no requests are sent.
 */
package com.teldatro.mysteryshopping.presenter

import com.teldatro.mysteryshopping.iview.IFragmentTrainingView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class FragmentTrainingPresenter : BaseMvpPresenter<IFragmentTrainingView>() {
    override fun initialize() {

    }
}
