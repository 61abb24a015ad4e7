/*
 * Replaces one row item's qualifiedRecording with the list it receives, then passes the adapter's
 * currentList to currentListCallback.
 */
package com.teldatro.mysteryshopping.adapter

import com.teldatro.model.record.RecordModel

internal class RecordListCallback(private val adapter: ChildSubmitReportVAdapter, private val position: Int) :
    Function1<MutableList<RecordModel>, Unit> {
    override fun invoke(recordList: MutableList<RecordModel>) {
        getItem(adapter, position).qualifiedRecording = recordList
        val list = adapter.currentList
        adapter.currentListCallback.invoke(list)
    }
}
