/*
 * Takes an album picker result for one adapter row, gathers each chosen item's path and passes
 * them to uploadImage with the unqualified picture container.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity.RESULT_OK
import android.content.Intent
import unnamed.OpenAlbum

internal class UnqualifiedPictureResultHandler(
    private val adapter: ChildSubmitReportVAdapter,
    private val holder: ChildSubmitReportVAdapter.ChildSubmitReportVHolder,
    private val position: Int,
) : (Int, Intent?) -> Unit {
    override fun invoke(resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, such as a cancel, returns early, so data is only forced
        // non-null after a successful pick.
        if (resultCode != RESULT_OK) return
        val mResultList = OpenAlbum.obtainResult(data!!)
        val dataList = ArrayList<String>()
        for (media in mResultList) {
            dataList.add(media.path)
        }
        adapter.uploadImage(holder.viewBinding.llUnqualifiedPicture, dataList, position)
    }
}
