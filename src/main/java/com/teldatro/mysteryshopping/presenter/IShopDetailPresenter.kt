/*
 * Fetches a shop's detection rule by id and passes the result or the error text to the attached
 * view. The callback checks for a view at each reply, so a view that is gone by then gets nothing.
 * Server-side rejections and transport failures both end in getShopDetectRuleError, with only the
 * message passed on.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.recommend.ShopDetectRuleModel
import com.teldatro.mysteryshopping.iview.IShopDetailView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

/**店预览规则
 **/
class IShopDetailPresenter : BaseMvpPresenter<IShopDetailView?>() {
    fun getShopDetectRule(context: HttpCycleContext, id: Int) {
        RequestApi.getInstance().getShopDetectRule(RequestParamSet.getShopDetectRuleParams(context, id), object : OnResponseCallback<ShopDetectRuleModel>() {

            override fun onSuccess(t: ShopDetectRuleModel) {
                super.onSuccess(t)
                if (view != null) view!!.getShopDetectRuleSuccess(t)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                if (view != null) view!!.getShopDetectRuleError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                if (view != null) view!!.getShopDetectRuleError(errorMsg)
            }
        })
    }

    /**
     * Left empty, so nothing has to be prepared before getShopDetectRule is called.
     */
    public override fun initialize() {}
}
