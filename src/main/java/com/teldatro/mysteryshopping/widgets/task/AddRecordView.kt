/*
 * Shows an editable list of RecordModel items. The adapter reports delete requests and play flags
 * to this view. A delete removes the record, refreshes the adapter and passes the shorter list to
 * callback. Play flags go straight to playCallback. A delete changes whatever list updateRecord
 * last installed.
 */
package com.teldatro.mysteryshopping.widgets.task

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.record.RecordModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.AddRecordViewAdapter
import com.teldatro.ui.base.BaseCustomView
import java.util.Timer

class AddRecordView(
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
            recordList.remove(recordModel)
            adapter.refreshList(recordList)
            // The caller gets the same list object this view holds, so it sees every later removal
            // too.
            callback.invoke(recordList)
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
            // Releasing and then setting the field to null keeps repeated onDestroy calls from
            // releasing the player twice.
            it.release()
            mediaPlayer = null
        }
    }

    fun updateRecord(list: List<RecordModel>) {
        // Later deletions remove items from this same list object, so the caller's list shrinks
        // along with it.
        recordList = list as MutableList<RecordModel>
        adapter.refreshList(recordList)
    }
}
