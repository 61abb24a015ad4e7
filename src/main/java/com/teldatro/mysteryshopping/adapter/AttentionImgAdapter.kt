/*
 * Shows a list of image URL strings, one image per row loaded through GlideUtils, and passes a tap
 * to the constructor callback together with the tapped view, the whole list and the row position.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.databinding.ViewImageBinding
import com.teldatro.ui.adapter.BaseRecyclerViewAdapter
import com.teldatro.utils.glide.GlideUtils

/**
 * The default callback does nothing, so taps have no effect unless the caller supplies one.
 */
class AttentionImgAdapter(val activity: Activity,
                          private var callback: (View, List<String>, Int) -> Unit = { _, _, _ -> }) :
        BaseRecyclerViewAdapter<String>(activity) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the base class's layoutInflater rather than the parent's context.
        val binding = ViewImageBinding.inflate(layoutInflater)
        return AttentionImgViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        bindContent(holder as AttentionImgViewHolder, position)
    }

    private fun bindContent(holder: AttentionImgViewHolder, position: Int) {
        GlideUtils.load(holder.viewBinding.ivImage, list[position])
        holder.viewBinding.ivImage.setOnClickListener {
            // The whole list is passed, not just the tapped URL, so the receiver can work with all
            // images and the index.
            callback.invoke(holder.viewBinding.ivImage, list, position)
        }
    }

    inner class AttentionImgViewHolder(val viewBinding: ViewImageBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {

            }
}
