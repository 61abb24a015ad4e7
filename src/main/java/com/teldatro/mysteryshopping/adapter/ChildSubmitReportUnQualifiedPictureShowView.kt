/*
 * Handles events from one row's unqualified-picture strip. A click shows every photo URL in an
 * image viewer, starting at the tapped index. A removal puts the received list in place of the
 * row's pictures and then passes the adapter's full list to its callback. Any other type string is
 * ignored.
 */
package com.teldatro.mysteryshopping.adapter

import android.content.Context
import android.view.View
import com.draggable.library.extension.ImageViewerHelper
import com.draggable.library.extension.ImageViewerHelper.ImageInfo

class ChildSubmitReportUnQualifiedPictureShowView(private val adapter: ChildSubmitReportVAdapter, private val position: Int) : Function4<List<View>, String, List<String>, Int, Unit> {
    override fun invoke(
        view: List<View>,
        type: String,
        photoList: List<String>,
        showPos: Int
    ) {
        if (type == "TYPE_CLICK") {
            val imageInfos: MutableList<ImageInfo> = java.util.ArrayList()
            for (bean in photoList) {
                val imgUrl = bean
                imageInfos.add(ImageInfo(imgUrl))
            }
            ImageViewerHelper.showImages(
                adapter.activity as Context,
                view,
                imageInfos,
                showPos
            )
        } else if (type == "TYPE_REMOVE") {
            // A null picture list is not replaced, but the full list is still reported below.
            if (adapter.currentList[position].unqualifiedPicture != null) {
                adapter.currentList[position].unqualifiedPicture = photoList.toMutableList()
            }
            adapter.currentListCallback.invoke(adapter.currentList)
        }
    }
}
