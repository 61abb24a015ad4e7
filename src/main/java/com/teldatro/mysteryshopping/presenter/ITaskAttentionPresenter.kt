/*
 * Presenter for the task attention view that sends no requests and sets nothing up.
 */
package com.teldatro.mysteryshopping.presenter

import com.teldatro.mysteryshopping.iview.ITaskAttentionView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class ITaskAttentionPresenter : BaseMvpPresenter<ITaskAttentionView?>() {
    public override fun initialize() {}
}
