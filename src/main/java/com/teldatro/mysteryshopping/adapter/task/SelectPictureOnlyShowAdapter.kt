/*
 * Shows picture strings as read-only images. On a tap, it hands the caller every bound image view
 * together with the data list and the tapped position. viewList lines up image views with
 * positions so the receiver can match each picture to its on-screen view.
 */
package com.teldatro.mysteryshopping.adapter.task

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldatro.mysteryshopping.databinding.ViewSelectPictureOnlyShowBinding
import com.teldatro.ui.adapter.BaseRecyclerViewAdapter
import com.teldatro.utils.glide.GlideUtils

class SelectPictureOnlyShowAdapter(val activity: Activity, var callback: (list: List<View>,adapterType: String,data: List<String>,position: Int) -> Unit = { _, _, _, _ -> }) :
    BaseRecyclerViewAdapter<String>(activity) {
   // Image views are stored at their adapter position. Rebinding a holder replaces the entry
   // for that position.
   private val viewList = arrayListOf<View>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectPictureShowViewHolder(ViewSelectPictureOnlyShowBinding.inflate(layoutInflater))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        bindContent(holder as SelectPictureShowViewHolder, position)
    }

    private fun bindContent(holder: SelectPictureShowViewHolder, position: Int) {

        // Pads the list up to this position with the current view so the indexed set below stays
        // in range. For example, binding position 3 first fills indices 0 to 3 with this view, and
        // indices 0 to 2 keep it until their own positions are bound.
        while (viewList.size <= position) viewList.add(holder.viewBinding.ivImage)
        viewList[position] = holder.viewBinding.ivImage
        GlideUtils.load(holder.viewBinding.ivImage, list[position])
        holder.viewBinding.ivImage.setOnClickListener {
            // The live viewList itself is passed, so later binds change what a receiver holding it
            // sees.
            callback.invoke(viewList,"TYPE_CLICK",list,position)
        }

    }
    inner class SelectPictureShowViewHolder(binding: ViewSelectPictureOnlyShowBinding) : RecyclerView.ViewHolder(binding.root) {
        val viewBinding = binding
    }
}
