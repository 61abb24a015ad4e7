/*
 * Shows a list of picture strings in a three-column grid through SelectPictureOnlyShowAdapter and
 * passes item taps to the caller's callback. The init block runs initialize, which builds the
 * adapter, so updatePicture can be called right after construction. Only "TYPE_CLICK" events from
 * the adapter reach the callback; any other type is dropped.
 */
package com.teldatro.mysteryshopping.widgets.task

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.task.SelectPictureOnlyShowAdapter
import com.teldatro.ui.base.BaseCustomView

class SelectPictureOnlyShowView constructor(
    activity: Activity,
    private val callback: (List<View>, String, List<String>, Int) -> Unit = { _, _, _, _ -> }
) : BaseCustomView(activity) {

    private lateinit var adapter: SelectPictureOnlyShowAdapter

    private lateinit var recyclerView: RecyclerView

    // Holds the list last given to updatePicture, kept as the caller's own list object rather than
    // a copy.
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
        // The adapter hands back the views, an event type, its list and the position, which are
        // forwarded unchanged for taps.
        adapter = SelectPictureOnlyShowAdapter(mActivity) { view, type, list, position ->
            when (type) {
                "TYPE_CLICK" -> {
                    callback(view, "TYPE_CLICK", list, position)
                }
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter
    }

    fun updatePicture(list: List<String>) {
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
