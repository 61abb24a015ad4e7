/*
 * Shows a list of Int values as banner images. Each row's ImageView and its Int are handed to
 * GlideUtils.load, and BannerDifferCallBack decides how list updates are diffed.
 */
package com.teldatro.mysteryshopping.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.databinding.ItemBannerBinding
import com.teldatro.utils.glide.GlideUtils

class BannerAdapter(val context: Context) :
    ListAdapter<Int, BannerAdapter.BannerViewHolder>(
        BannerDifferCallBack
    ) {

    inner class BannerViewHolder(view: ItemBannerBinding) : RecyclerView.ViewHolder(view.root) {
        val viewBinding = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The row is inflated against the parent with attachToRoot false, so it takes the
        // RecyclerView's layout params while the RecyclerView does the attaching itself.
        val viewBinding = ItemBannerBinding.inflate(LayoutInflater.from(context), parent, false)
        return BannerViewHolder(viewBinding)
    }


    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {

        GlideUtils.load(holder.viewBinding.iv,getItem(position))
    }
}
