/*
 * Fetches the log for one task and delivers it to the attached ITaskLogView. getTaskLog builds its
 * parameters through RequestParamSet and sends them through the RequestApi instance. The anonymous
 * callback then forwards either the parsed TaskLogModel or an error message. The presenter has no
 * fields, and initialize does nothing.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.task.TaskLogModel
import com.teldatro.mysteryshopping.iview.ITaskLogView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

/**
 * 类名：ITaskLogPresenter
 * 描述: 任务日志 Presenter
 */
class ITaskLogPresenter : BaseMvpPresenter<ITaskLogView>() {



    /**
     * 初始化
     */
    override fun initialize() {

    }

    /**
     * 根据任务ID
     * 获取任务日志
     */
    fun getTaskLog(context: HttpCycleContext,taskId: Int) {
        RequestApi.getInstance().getTaskLog(RequestParamSet.getTaskLogParams(context,taskId), object : OnResponseCallback<TaskLogModel>() {
            override fun onSuccess(t: TaskLogModel) {
                super.onSuccess(t)
                // The whole TaskLogModel goes to the view, and nothing is delivered if no view is
                // attached.
                view?.getTaskLogSuccess(t)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                // A server-reported error and a failed request end in the same view method, and
                // only the message is kept.
                view?.getTaskLogError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getTaskLogError(errorMsg)
            }
        })

    }

}
