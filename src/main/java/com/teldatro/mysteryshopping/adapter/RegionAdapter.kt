/*
 * Lists regions by short name and reports the tapped region's code and short name to the
 * constructor callback, which does nothing by default. List diffs are computed by
 * RegionDifferCallBack.
 */
package com.teldatro.mysteryshopping.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.region.RegionModel
import com.teldatro.mysteryshopping.databinding.ViewRegionSelectBinding

class RegionAdapter(
    private val callback: (code: String, shortName: String) -> Unit = { _, _ -> },
) : ListAdapter<RegionModel, RegionAdapter.RegionHolder>(RegionDifferCallBack) {

    class RegionHolder(
        val viewBinding: ViewRegionSelectBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionHolder {
        /**
         * Inflated without a parent, so the root's layout attributes from XML are not applied and
         * the layout manager supplies default layout params.
         */
        val viewBinding =
            ViewRegionSelectBinding.inflate(LayoutInflater.from(parent.context))
        return RegionHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: RegionHolder, position: Int) {
        holder.viewBinding.tvName.text = getItem(position).shortName
        // The item bound here is captured and reported when the click happens.
        val item = getItem(position)
        holder.viewBinding.root.setOnClickListener {
            callback.invoke(item.code, item.shortName)
        }
    }
}
