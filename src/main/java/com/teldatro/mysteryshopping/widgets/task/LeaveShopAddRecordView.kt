/*
 * Shows a list of RecordModel items in which deletes must be confirmed. Each delete request from
 * the adapter opens a confirmation dialog. Only the positive button removes the record, refreshes
 * the adapter and passes the list to callback. The negative button just closes the dialog. Play
 * flags go straight to playCallback. updateRecord sets the list that confirmed deletes change, and
 * onDestroy cancels the timer and releases the player.
 */
package com.teldatro.mysteryshopping.widgets.task

import android.app.Activity
import android.content.DialogInterface
import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teldatro.model.record.RecordModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.AddRecordViewAdapter
import com.teldatro.ui.base.BaseCustomView
import java.util.Timer

class LeaveShopAddRecordView(
    val activity: Activity,
    private val callback: (MutableList<RecordModel>) -> Unit = {},
    private val playCallback: (playRecord: Boolean) -> Unit = {}
) : BaseCustomView(activity) {

    private var timer: Timer? = null
    private lateinit var adapter: AddRecordViewAdapter
    private var recordList = mutableListOf<RecordModel>()
    private lateinit var recyclerView: RecyclerView
    private var mediaPlayer: MediaPlayer? = null

    init {
        initialize()
    }

    override fun provideLayoutResourceID(): Int {
        return R.layout.view_add_record
    }

    override fun initialize() {
        recyclerView = getRoot().findViewById(R.id.recyclerView)
        val manager = LinearLayoutManager(activity)
        mediaPlayer = MediaPlayer()
        adapter = AddRecordViewAdapter(activity, { recordModel: RecordModel ->
            MaterialAlertDialogBuilder(activity, R.style.MyMaterialAlertDialogTheme)
                .setMessage(activity.getString(R.string.str_delete_leave_shop_record))
                .setNegativeButton(activity.getString(R.string.cancel)) { di: DialogInterface, _: Int ->
                    di.dismiss()
                }.setPositiveButton(activity.getString(R.string.btn_sure)) { di: DialogInterface, _: Int ->
                    di.dismiss()
                    // This runs only after the user confirms and the dialog is closed. Removal
                    // matches by equality, so confirming a record that is already gone leaves the
                    // list as it was, but the refresh and the callback still run.
                    recordList.remove(recordModel)
                    adapter.refreshList(recordList)
                    // The caller gets this view's own list object, not a copy.
                    callback.invoke(recordList)
                }.show()
        }) { playRecord: Boolean ->
            playCallback.invoke(playRecord)
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
    }

    override fun dealClickAction(v: View?) {
    }

    override fun getThisChildObject(): Any {
        return this
    }

    override fun onDestroy() {
        timer?.let {
            timer!!.cancel()
        }
        mediaPlayer?.let {
            // Setting the field to null makes a repeated onDestroy skip the release.
            it.release()
            mediaPlayer = null
        }
    }

    fun updateRecord(list: List<RecordModel>) {
        // This keeps the caller's list object itself, so confirmed deletes later remove items from
        // it directly.
        recordList = list as MutableList<RecordModel>
        adapter.refreshList(recordList)
    }
}
