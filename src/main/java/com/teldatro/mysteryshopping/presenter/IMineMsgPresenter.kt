/*
 * Sends the message-screen requests (one page of the message list, a message update, the message
 * count and a coin credit) through the shared RequestApi instance and reports each outcome to the
 * attached IMineMsgView. Every method builds its parameters with RequestParamSet and registers an
 * anonymous OnResponseCallback. Each of its three branches calls the base handler first and then
 * one view method. Server-reported errors and transport failures reach the same error method with
 * only the message text, so the view cannot tell them apart. The presenter keeps no state of its
 * own, so these calls may be made in any order.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.msg.MineMsgModel
import com.teldatro.model.msg.MsgCountModel
import com.teldatro.mysteryshopping.iview.IMineMsgView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IMineMsgPresenter : BaseMvpPresenter<IMineMsgView>() {

    /**
     * Left empty because each request builds its parameters and callback when it is made, leaving
     * nothing to prepare in advance.
     */
    override fun initialize() {

    }

    /**
     * pageNum and pageSize pass unchanged into the parameter set, so paging rules such as the
     * first page index or size limits are decided by the server.
     */
    fun getMsgList(context: HttpCycleContext, userId: Int, pageNum: Int, pageSize: Int){
        RequestApi.getInstance().getMsgList(RequestParamSet.getMsgListParams(context, userId, pageNum, pageSize), object : OnResponseCallback<MineMsgModel>() {
            override fun onSuccess(model: MineMsgModel) {
                super.onSuccess(model)

                // The safe call drops the result silently when view is null at the moment the
                // response arrives.
                view?.getMsgListSuccess( model)

            }

            // The server answered but reported an error; resultCode goes only to the base handler,
            // and the view receives errorMsg alone.
            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.getMsgListError(errorMsg)
            }

            // A transport-level failure; the numeric errorCode is not passed on, and the view gets
            // the same error method as for a server error.
            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)

                view?.getMsgListError(errorMsg)

            }

        })
    }

    /**
     * userTaskId and type pass straight through; the callback forwards no response data, only
     * whether the update succeeded, so any list or count shown must be reloaded separately.
     */
    fun updateMsg(context: HttpCycleContext, userId: Int, userTaskId: Int, type: Int){
        RequestApi.getInstance().updateMsg(RequestParamSet.updateMsgParams(context, userId, userTaskId, type), object : OnResponseCallback<BaseNoDataResultModel>(){
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)

                view?.run {
                    updateMsgSuccess()
                }

            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.updateMsgError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)

                view?.updateMsgError(errorMsg)
            }
        })
    }

    fun getMsgCount(context: HttpCycleContext, userId: Int){
        RequestApi.getInstance().getMsgCount( RequestParamSet.getMsgCountParams(context, userId), object : OnResponseCallback<MsgCountModel>() {
            override fun onSuccess(t: MsgCountModel) {
                super.onSuccess(t)

                view?.getMsgCountSuccess( t)

            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.getMsgCountError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)

                view?.getMsgCountError(errorMsg)
            }

        })
    }

    /**
     * The fourth argument to addCoinParams is fixed at "-1", so callers control only userId and
     * actionTag.
     */
    fun addCoin(context: HttpCycleContext, userId: Int, actionTag: String){
        RequestApi.getInstance().addCoin(RequestParamSet.addCoinParams(context, userId, actionTag, "-1"), object : OnResponseCallback<BaseNoDataResultModel>() {
            override fun onSuccess(t: BaseNoDataResultModel) {
                super.onSuccess(t)

                view?.run {
                    addCoinSuccess()
                }

            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.addCoinError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)

                view?.addCoinError(errorMsg)
            }

        })
    }
}
