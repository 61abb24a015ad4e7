/*
 * A presenter for IFragmentTaskView that makes no requests; its initialize method has an empty
 * body.
 */
package com.teldatro.mysteryshopping.presenter

import com.teldatro.mysteryshopping.iview.IFragmentTaskView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class FragmentTaskPresenter : BaseMvpPresenter<IFragmentTaskView>() {

    override fun initialize() {
    }
}
