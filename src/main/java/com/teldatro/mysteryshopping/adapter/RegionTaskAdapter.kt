/*
 * Shows shop task entries as list rows, filling each row's logo, shop name, address, region and
 * reward from one RecommendNewModel.ShopNameVos. Rows come from whatever list was last submitted
 * to this ListAdapter, with RegionTaskDifferCallBack comparing old and new lists. A tap on a row
 * passes that row's item to the constructor callback.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.recommend.RecommendNewModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewRegionTaskBinding
import com.teldatro.utils.glide.GlideUtils

/**
 *region task adapter
 */
class RegionTaskAdapter(val activity: Activity, val callback: (RecommendNewModel.ShopNameVos) -> Unit = {}) :
    ListAdapter<RecommendNewModel.ShopNameVos, RegionTaskAdapter.RegionTaskHolder>(RegionTaskDifferCallBack) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionTaskHolder {
        // The row binding is inflated from the parent's context without being attached to the
        // parent.
        return RegionTaskHolder(ViewRegionTaskBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: RegionTaskHolder, position: Int) {
        // An empty or null logo falls back to the bundled default shop drawable, so a recycled row
        // always gets a fresh image instead of keeping the previous item's one.
        if (getItem(position).logo != null && getItem(position).logo.isNotEmpty()) {
            GlideUtils.load(holder.viewBinding.ivShop, getItem(position).logo, 6f)
        } else {
            GlideUtils.load(holder.viewBinding.ivShop, R.drawable.ic_default_shop)
        }
        holder.viewBinding.tvShopName.text = getItem(position).shopName
        holder.viewBinding.tvShopAddress.text = getItem(position).address
        holder.viewBinding.tvLocation.text = getItem(position).shopRegion
        // The reward value is passed as the format argument of the str_yuan string resource.
        holder.viewBinding.tvPrice.text = activity.getString(R.string.str_yuan, getItem(position).singleReward)
        // The click hands the item at the holder's current position to the callback, which does
        // nothing by default.
        holder.viewBinding.root.setOnClickListener {
            // The position is read when the tap happens, not captured at bind time, so the
            // callback gets the right item after the list shifts; NO_POSITION is ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                callback(getItem(currentPosition))
            }
        }
    }


    // The holder keeps the binding so onBindViewHolder can reach the row's views directly.
    class RegionTaskHolder(val viewBinding: ViewRegionTaskBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

}
