/*
 * Bottom sheet that shows the recording rules and three buttons, each of which reports a fixed
 * code to the callback. setContent and setRecord must be called before initContentView, because
 * that method reads list and isNeedRecord only once. By default the list is empty and the
 * upload-record button is visible.
 */
package com.teldatro.mysteryshopping.widgets.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.task.TaskModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.task.TextAdapter
import com.teldatro.utils.ClickUtil
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment
import java.util.ArrayList

/**
 * 离开签到弹框
 */
class LeaveSignDialog(
    val activity: Activity,
    val callback: (type: Int) -> Unit = {}
) : TeldaTroBottomSheetDialogFragment() {

    /**
     * 是否需要录音
     */
    private var isNeedRecord: Boolean = true

    /**
     * 具体数据
     */
    private var list: List<TaskModel.RecordingRulePojos> = ArrayList()


    override fun onSureClick() {
    }

    override fun onCancelClick() {

    }

    override fun setTitle(): String = getString(R.string.str_plz_be_sure_all_record_upload)

    override fun setSubTitle(): String = ""


    override fun setSureBtnInVisible(): Boolean = true

    override fun setCancelBtnInVisible(): Boolean = true

    override fun initContentView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val confirm = view.findViewById<TextView>(R.id.tv_leave_sign)
        val uploadRecord = view.findViewById<TextView>(R.id.tv_upload_record)
        val cancel = view.findViewById<TextView>(R.id.tv_cancel)
        // Codes: confirm sends 1, upload record sends 2, cancel sends 3. Nothing here dismisses
        // the dialog, so the callback must handle that.
        ClickUtil.setOnClickListener(arrayOf(confirm, uploadRecord, cancel)) {
            when (it) {
                confirm -> {
                    callback(1)
                }
                uploadRecord -> {
                    callback(2)
                }
                cancel -> {
                    callback(3)
                }
            }
        }
        // An empty list leaves the RecyclerView with no layout manager or adapter, so it shows
        // nothing.
        if (!list.isNullOrEmpty()) {
            val layoutManager = LinearLayoutManager(activity)
            val adapter = TextAdapter(activity)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            adapter.refreshList(list)
        }
        // Only this button depends on the flag; confirm and cancel are always visible.
        if (isNeedRecord) {
            uploadRecord.visibility = View.VISIBLE
        } else {
            uploadRecord.visibility = View.GONE
        }

    }

    /**
     * 设置内容
     */
    fun setContent(recordingRulePojos: List<TaskModel.RecordingRulePojos>?) {
        // Passing null throws a NullPointerException and leaves the previous list in place.
        list = recordingRulePojos!!
    }

    /**
     * 设置是否需要上传
     */
    fun setRecord(needRecord: Boolean) {
        isNeedRecord = needRecord
    }

    override fun getDialogContentResId(): Int = R.layout.dialog_leave_sign


}
