/*
 * Shows a read-only vertical list of RecordModel items, with no click handling and no callbacks to
 * the caller. The init block calls initialize, which creates the MediaPlayer and sets up the
 * RecyclerView with its layout manager and adapter. After that, updateRecord swaps in a new list
 * and hands it to the adapter. onDestroy cancels the timer if one exists and releases the player.
 */
package com.teldatro.mysteryshopping.widgets.task

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.record.RecordModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.AddRecordViewForShowAdapter
import com.teldatro.ui.base.BaseCustomView
import java.util.Timer

class AddRecordForShowView(val activity: Activity) : BaseCustomView(activity) {
    private var timer: Timer? = null
    private lateinit var adapter: AddRecordViewForShowAdapter
    private var recordList = mutableListOf<RecordModel>()
    private lateinit var recyclerView: RecyclerView
    /**
     * Created in initialize, then released and set to null in onDestroy.
     */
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
        adapter = AddRecordViewForShowAdapter(activity)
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
            it.release()
            // Setting the field to null makes a second onDestroy call skip the release.
            mediaPlayer = null
        }
    }

    fun updateRecord(list: List<RecordModel>) {
        // recordList now points to the caller's own list object.
        recordList = list as MutableList<RecordModel>
        adapter.refreshList(recordList)
    }
}
