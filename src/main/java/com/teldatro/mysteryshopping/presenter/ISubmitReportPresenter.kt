/*
 * Loads a report template for a user task and saves the report back as a draft or a final
 * submission. initReport and initNewReport send the same initReportParams to two different
 * endpoints and report to separate view methods, so the view knows which load answered. Saving
 * passes every report field straight to addReportParams. Like the loads, it skips the view when
 * none is attached.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.report.InitReportModel
import com.teldatro.mysteryshopping.iview.ISubmitReportView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

/**
 * 提交报告
 */
class ISubmitReportPresenter : BaseMvpPresenter<ISubmitReportView?>() {

    /**
     * 初始化报告模版
     */
    fun initReport(context: HttpCycleContext, userTaskId: Int) {
        // Server errors and transport errors both reach initReportError, with only the message.
        RequestApi.getInstance().initReport(RequestParamSet.initReportParams(context, userTaskId), object : OnResponseCallback<InitReportModel>() {

            override fun onSuccess(t: InitReportModel) {
                super.onSuccess(t)
                if (view != null) view!!.initReportSuccess(t)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                if (view != null) view!!.initReportError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                if (view != null) view!!.initReportError(errorMsg)
            }
        })
    }

    /**
     * 保存草稿或者提交任务报告
     */
    fun saveDraftOrSubmitReport(context: HttpCycleContext, userTaskId: Int, reportTemplateVos: String, isDraft: Int, mealReceiptsUrl: String?, payRecordUrl: String?, restaurantPicUrl: String?, recordingUrl: String?, reportMark: String, reportTotalMark: String, extraMark: String, wordNumber: Int) {
        // Drafts and submissions go through the same addReport call, and only the isDraft value
        // passed along differs. The four media URLs may be null and are forwarded unchanged.
        RequestApi.getInstance().addReport(
                RequestParamSet.addReportParams(context, userTaskId, reportTemplateVos,
                        isDraft, mealReceiptsUrl, payRecordUrl, restaurantPicUrl, recordingUrl,
                        reportMark, reportTotalMark, extraMark, wordNumber),
                object : OnResponseCallback<BaseNoDataResultModel>() {

                    // The body is nullable and unused, so a success with no data still reaches
                    // saveDraftOrSubmitReportSuccess.
                    override fun onSuccess(t: BaseNoDataResultModel?) {
                        super.onSuccess(t)
                        if (view != null) view!!.saveDraftOrSubmitReportSuccess()
                    }

                    override fun onSuccessError(resultCode: String, errorMsg: String) {
                        super.onSuccessError(resultCode, errorMsg)
                        // The view gets a String code on both error paths: resultCode here, or
                        // errorCode.toString() on a transport failure.
                        if (view != null) view!!.saveDraftOrSubmitReportError(resultCode, errorMsg)
                    }

                    override fun onFailure(errorCode: Int, errorMsg: String) {
                        super.onFailure(errorCode, errorMsg)
                        if (view != null) view!!.saveDraftOrSubmitReportError(errorCode.toString(), errorMsg)
                    }
                })
    }

    /**
     * 初始化报告模版
     */
    fun initNewReport(context: HttpCycleContext, userTaskId: Int) {
        // Sends the same parameters as initReport to a separate endpoint, and the results come
        // back on the initNewReport view methods.
        RequestApi.getInstance().initNewReport(RequestParamSet.initReportParams(context, userTaskId), object : OnResponseCallback<InitReportModel>() {

            override fun onSuccess(t: InitReportModel) {
                super.onSuccess(t)
                if (view != null) view!!.initNewReportSuccess(t)
            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)
                if (view != null) view!!.initNewReportError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)
                if (view != null) view!!.initNewReportError(errorMsg)
            }
        })
    }

    public override fun initialize() {}
}
