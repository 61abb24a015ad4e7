/*
 * Callbacks for initializing a new report, initializing a report, and saving a draft or
 * submitting, each with success and error.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.report.InitReportModel
import com.teldatro.ui.base.mvp.view.MvpView

interface ISubmitReportView : MvpView {

	fun initNewReportSuccess(model: InitReportModel)
	fun initNewReportError(errorMsg: String)

	fun initReportSuccess(model: InitReportModel)
	fun initReportError(errorMsg: String)

	fun saveDraftOrSubmitReportSuccess()
	/**
	 * Only this error carries an error code.
	 */
	fun saveDraftOrSubmitReportError(errorCode: String, errorMsg: String)
}
