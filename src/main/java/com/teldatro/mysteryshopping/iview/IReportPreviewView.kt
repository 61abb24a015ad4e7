/*
 * Callbacks delivering an initialized report model for preview, or an error message.
 */
package com.teldatro.mysteryshopping.iview

import com.teldatro.model.report.InitReportModel
import com.teldatro.ui.base.mvp.view.MvpView

interface IReportPreviewView : MvpView {

	fun initReportSuccess(model: InitReportModel)
	fun initReportError(errorMsg: String)
}
