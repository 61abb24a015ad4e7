/*
 * Loads the data for the report preview of one user task by calling RequestApi.initReport. It
 * passes the resulting InitReportModel, or an error message, to the attached IReportPreviewView.
 */
package com.teldatro.mysteryshopping.presenter

import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.model.report.InitReportModel
import com.teldatro.mysteryshopping.iview.IReportPreviewView
import com.teldatro.ui.base.mvp.presenter.BaseMvpPresenter

class IReportPreviewPresenter : BaseMvpPresenter<IReportPreviewView>() {
    override fun initialize() {

    }

    /**
     * Server errors and transport failures both end in initReportError with only the message text.
     * If no view is attached when the response arrives, the outcome is discarded.
     */
    fun initReport(context: HttpCycleContext, userTaskId: Int){
        RequestApi.getInstance().initReport(RequestParamSet.initReportParams(context, userTaskId), object : OnResponseCallback<InitReportModel>() {
            override fun onSuccess(t: InitReportModel) {
                super.onSuccess(t)

                view?.run {
                    initReportSuccess(t)
                }

            }

            override fun onSuccessError(resultCode: String, errorMsg: String) {
                super.onSuccessError(resultCode, errorMsg)

                view?.initReportError(errorMsg)
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                super.onFailure(errorCode, errorMsg)

                view?.initReportError(errorMsg)
            }

        })
    }

}
