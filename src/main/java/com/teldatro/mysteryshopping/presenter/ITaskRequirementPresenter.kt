/*
 * Fetches the requirements for one task and delivers them to the attached ITaskRequirementView.
 * getTaskRequirement builds its parameters with RequestParamSet and sends them through the
 * RequestApi instance. The anonymous callback passes the parsed TaskRequirementModel on success,
 * and only an error message otherwise. The presenter keeps no state, and initialize does nothing.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.mysteryshopping.iview.ITaskRequirementView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

/**
 * 类名：ITaskRequirementPresenter
 * 描述: 任务要求 Presenter
 */
class ITaskRequirementPresenter : BaseMvpPresenter<ITaskRequirementView>() {



    /**
     * 初始化
     */
    override fun initialize() {

    }

    /**
     * 根据任务ID
     * 获取任务要求
     */
    fun getTaskRequirement(context: HttpCycleContext,taskId: Int) {
        RequestApi.getInstance().getTaskRequirement(RequestParamSet.getTaskRequirementParam(context,taskId), object : OnResponseCallback<TaskRequirementModel>() {
            override fun onSuccess(t: TaskRequirementModel) {
                super.onSuccess(t)
                // The base callback's handling runs first; the view is told only while one is
                // attached.
                view?.getTaskRequirementSuccess(t)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                // Both error paths drop the code, so the view sees the same kind of call whether
                // the server rejected the request or it never completed.
                view?.getTaskRequirementError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                view?.getTaskRequirementError(errorMsg)
            }
        })
    }

}
