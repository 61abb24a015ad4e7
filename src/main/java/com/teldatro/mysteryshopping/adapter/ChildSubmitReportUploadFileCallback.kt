/*
 * Receives the result of uploading one qualified recording for a row. On success, the URL and the
 * timeSize string become a record appended to the row's qualified recordings. The record panel in
 * the given layout is then rebuilt on the UI thread, the list is reported and the recording dialog
 * is dismissed. On failure only a toast is shown and the row is left as it was.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.content.Context
import android.widget.LinearLayout
import com.teldatro.model.record.RecordModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.widgets.task.AddRecordView
import com.teldatro.oss.OssService
import com.teldatro.utils.ToastUtil
import com.socks.library.KLog

class ChildSubmitReportUploadFileCallback(
    private val timeSize: String, private val adapter: ChildSubmitReportVAdapter,
    private val position: Int, private val view: LinearLayout
) : OssService.UploadCallback {
    override fun onSuccess(state: String?, url: String?, index: Int) {
        KLog.d("onSuccess", url)
        val recordModels = ArrayList<RecordModel>()
        // Expects a non-null url; the !! throws otherwise.
        recordModels.add(RecordModel(url!!, timeSize))
        if (adapter.currentList[position].qualifiedRecording.isNullOrEmpty()) {
            adapter.currentList[position].qualifiedRecording = recordModels
        } else {
            // Concatenation builds a new list with the earlier recordings first and the new one
            // last.
            adapter.currentList[position].qualifiedRecording = (adapter.currentList[position].qualifiedRecording!! + recordModels).toMutableList()
        }
        adapter.activity.runOnUiThread {
            adapter.addRecordView = AddRecordView(adapter.activity as Activity, RecordListCallback(adapter = adapter, position = position), PlayStateCallback(adapter))
            // Each success builds a fresh record view and clears the layout first, so the layout
            // holds only the latest panel.
            view.removeAllViews()
            view.addView(adapter.addRecordView?.root, adapter.viewParams)
            adapter.addRecordView?.updateRecord(adapter.currentList[position].qualifiedRecording!!)
            adapter.currentListCallback.invoke(adapter.currentList)
        }
        //底部dialog
        adapter.qualifiedRecordDialog.dismiss()
    }

    override fun onProgress(progress: Int) {
        KLog.d("onProgress", progress)
    }

    override fun onFail(state: String?, reason: String?) {
        KLog.d("onFail", reason)
        ToastUtil.showCenterToast(
            adapter.activity as Context?,
            adapter.activity.getString(R.string.str_upload_failed)
        )
    }
}
