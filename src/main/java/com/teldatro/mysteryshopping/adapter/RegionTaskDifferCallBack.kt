/*
 * DiffUtil item callback for ShopNameVos shops keyed on detectId. ShopNameVos is a data class, so
 * == compares all six constructor fields, and a shop whose singleReward changes keeps its row and
 * is rebound.
 */
package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.recommend.RecommendNewModel

/**
 * Shops match by detect id; contents by all fields.
 */
object RegionTaskDifferCallBack : DiffUtil.ItemCallback<RecommendNewModel.ShopNameVos>() {
    override fun areItemsTheSame(oldItem: RecommendNewModel.ShopNameVos, newItem: RecommendNewModel.ShopNameVos): Boolean {
        return oldItem.detectId == newItem.detectId
    }

    override fun areContentsTheSame(oldItem: RecommendNewModel.ShopNameVos, newItem: RecommendNewModel.ShopNameVos): Boolean {
        return oldItem == newItem
    }
}
