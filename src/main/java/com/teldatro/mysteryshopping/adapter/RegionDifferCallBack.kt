/*
 * DiffUtil item callback for RegionModel rows keyed on code. Rows whose codes match are then
 * compared with == to decide whether to rebind them.
 */
package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.region.RegionModel

/**
 * Regions match by region code; contents by all fields.
 */
object RegionDifferCallBack : DiffUtil.ItemCallback<RegionModel>() {
    override fun areItemsTheSame(oldItem: RegionModel, newItem: RegionModel): Boolean {
        return oldItem.code == newItem.code
    }

    override fun areContentsTheSame(oldItem: RegionModel, newItem: RegionModel): Boolean {
        return oldItem == newItem
    }
}
