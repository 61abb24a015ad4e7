/*
 * Shows picture strings in a three-column grid and reports taps and removals to the caller's
 * callback. initialize runs from init and builds the adapter, so updatePicture works right after
 * construction. A removal edits the stored list, redraws the grid from it, then reports the
 * shortened list.
 */
package com.teldatro.mysteryshopping.widgets.task

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.task.SelectPictureShowAdapter
import com.teldatro.ui.base.BaseCustomView

class SelectPictureShowView constructor(
    activity: Activity,
    private val callback: (List<View>, String, List<String>, Int) -> Unit = { _, _, _, _ -> }
) : BaseCustomView(activity) {

    private lateinit var adapter: SelectPictureShowAdapter

    private lateinit var recyclerView: RecyclerView

    private var imageList = mutableListOf<String>()

    init {
        initialize()
    }

    override fun provideLayoutResourceID(): Int {
        return R.layout.view_recyclerview
    }

    override fun initialize() {
        recyclerView = root.findViewById(R.id.recyclerView)
        val gridLayoutManager = GridLayoutManager(mActivity, 3)
        adapter = SelectPictureShowAdapter(mActivity) { view, type, list, position ->
            when (type) {
                "TYPE_CLICK" -> {
                    callback(view, "TYPE_CLICK", list, position)
                }
                "TYPE_REMOVE" -> {
                    // Removes the first entry equal to the tapped string; for ["a","b","c"] at
                    // position 1, imageList becomes ["a","c"] and the callback gets that list with
                    // position 1.
                    imageList.remove(list[position])
                    adapter.refreshList(imageList)
                    callback(view, "TYPE_REMOVE", imageList, position)
                }
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
    }

    fun updatePicture(list: List<String>) {
        // The list is kept by reference, so later removals also change the caller's list.
        imageList = list as MutableList<String>
        adapter.refreshList(imageList)
    }

    override fun dealClickAction(v: View) {

    }

    override fun getThisChildObject(): Any {
        return this
    }

    override fun onDestroy() {

    }
}
