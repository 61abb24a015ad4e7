/*
 * Shows picture thumbnails from the adapter's string list, loading each through GlideUtils, with a
 * remove control on every item. Each bind adds the item's image view to the shared viewList, which
 * is cleared whenever position 0 is bound, so the list holds the views bound since then, in bind
 * order. Both controls report to the single callback with that view list, a type string
 * ("TYPE_CLICK" or "TYPE_REMOVE"), the whole data list and the bound position.
 */
package com.teldatro.mysteryshopping.adapter.task

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewSelectPictureShowBinding
import com.teldatro.ui.adapter.BaseRecyclerViewAdapter
import com.teldatro.utils.CommonUtils
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.glide.GlideUtils

class SelectPictureShowAdapter(
    val activity: Activity,
    var callback: (
        viewList: List<View>,
        type: String,
        itemDatas: List<String>,
        position: Int
    ) -> Unit = { _, _, _, _ -> }
) : BaseRecyclerViewAdapter<String>(activity) {

    // Shared by every holder and passed whole to the callback on each tap, so it reflects bind
    // history rather than a single item.
    private val viewList = mutableListOf<View>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectPictureShowViewHolder(
            ViewSelectPictureShowBinding.inflate(
                layoutInflater
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        bindContent(holder as SelectPictureShowViewHolder, position)
    }

    private fun bindContent(holder: SelectPictureShowViewHolder, position: Int) {

        if (position == 0) {
            viewList.clear()
        }
        viewList.add(holder.viewBinding.ivImage)
        GlideUtils.load(holder.viewBinding.ivImage, list[position])

        holder.viewBinding.ivImage.setOnClickListener {

            callback.invoke(viewList, "TYPE_CLICK", list, position)
        }

        holder.viewBinding.ivRemove.setOnClickListener {
            // When CommonUtils.isFastRepeatClick(600) reports a repeat, the removal callback is
            // skipped and a centered toast is shown instead.
            if (!CommonUtils.isFastRepeatClick(600)) {
                callback.invoke(viewList, "TYPE_REMOVE", list, position)
            } else {
                ToastUtil.showCenterToast(
                    activity,
                    mActivity.getString(R.string.str_fast_click)
                )
            }
        }

    }

    inner class SelectPictureShowViewHolder(val viewBinding: ViewSelectPictureShowBinding) :
        RecyclerView.ViewHolder(
            viewBinding.root
        )
}
