/*
 * Sends the check-in requests for a user task: a distance check from the current position, the
 * check-in itself and a task status change, each carrying latitude and longitude as strings. Every
 * method builds its parameters through RequestParamSet and sends them through the shared
 * RequestApi instance. The reply goes to a matching success or error method on the view, and the
 * view is skipped when none is attached. The methods share no state, so any calling order is left
 * to the view.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.task.TaskSignModel
import com.teldatro.mysteryshopping.iview.ISignView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

/**
 * 签到
 */
class ISignPresenter : BaseMvpPresenter<ISignView?>() {
    /**
     * Sends the task id and position. On success the view gets the whole result model; on either
     * error path it gets only the message, so the server's resultCode stops here.
     */
    fun getDistancesByUserTaskId(context: HttpCycleContext, taskId: String, mLatitude: String, mLongitude: String) {
        RequestApi.getInstance().getDistancesByUserTaskId(
                RequestParamSet.getDistancesByUserTaskIdParams(context, taskId, mLatitude, mLongitude),
                object : OnResponseCallback<BaseNoDataResultModel>() {

                    override fun onSuccess(t: BaseNoDataResultModel) {
                        super.onSuccess(t)
                        if (view != null) view!!.getDistancesSuccess(t)
                    }

                    // Unlike the other callbacks, resultCode is nullable here, and it is not
                    // passed to the view, so a null code never reaches it.
                    override fun onSuccessError(resultCode: String?, errorMsg: String) {
                        super.onSuccessError(resultCode, errorMsg)
                        if (view != null) view!!.getDistancesError(errorMsg)
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        super.onFailure(errorCode, errorMsg)
                        if (view != null) view!!.getDistancesError(errorMsg)
                    }
                })
    }

    /**
     * 签到
     */
    fun getTaskSign(context: HttpCycleContext, userTaskId: Int, latitude: String, longitude: String) {
        RequestApi.getInstance().getTaskSign(RequestParamSet.getTaskSignParams(context, userTaskId, latitude, longitude),
                object : OnResponseCallback<TaskSignModel>() {

                    override fun onSuccess(t: TaskSignModel) {
                        super.onSuccess(t)
                        if (view != null) view!!.getTaskSignSuccess(t)
                    }

                    override fun onSuccessError(resultCode: String, errorMsg: String) {
                        super.onSuccessError(resultCode, errorMsg)
                        if (view != null) view!!.getTaskSignError(errorMsg)
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        super.onFailure(errorCode, errorMsg)
                        if (view != null) view!!.getTaskSignError(errorMsg)
                    }
                })
    }

    /**
     * 修改任务状态
     */
    fun updateTaskStatus(context: HttpCycleContext, taskStatus: Int, taskId: String, latitude: String, longitude: String) {
        RequestApi.getInstance().updateTaskStatus(
                RequestParamSet.updateTaskStatusParam(context, taskStatus, taskId, latitude, longitude),
                object : OnResponseCallback<BaseNoDataResultModel>() {

                    // The response body is dropped, so the view only learns that the status change
                    // went through.
                    override fun onSuccess(t: BaseNoDataResultModel) {
                        super.onSuccess(t)
                        if (view != null) view!!.updateTaskStatusSuccess()
                    }

                    // Both error paths give the view a String code: the server's resultCode here,
                    // or the numeric transport errorCode turned into text below, so an errorCode
                    // of 500 arrives as "500".
                    override fun onSuccessError(resultCode: String, errorMsg: String) {
                        super.onSuccessError(resultCode, errorMsg)
                        if (view != null) view!!.updateTaskStatusError(resultCode, errorMsg)
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        super.onFailure(errorCode, errorMsg)
                        if (view != null) view!!.updateTaskStatusError(errorCode.toString(), errorMsg)
                    }
                })
    }

    public override fun initialize() {}
}
