/*
 * Shows the logos of the shops under one recommended entry, as the nested list inside each
 * RecommendAdapter row. An empty logo string falls back to the bundled default shop drawable.
 * Otherwise the logo string is loaded through GlideUtils with 6F passed along. Every logo tap runs
 * the single callback given at construction, and the tapped logo's own position is not reported.
 */
package com.teldatro.mysteryshopping.adapter.task

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldatro.model.recommend.RecommendNewModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewRecommendImgBinding
import com.teldatro.ui.adapter.BaseRecyclerViewAdapter
import com.teldatro.utils.glide.GlideUtils

class RecommendImageAdapter(val activity: Activity, val callback: () -> Unit = {}) : BaseRecyclerViewAdapter<RecommendNewModel.ShopNameVos>(activity) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecommendImageViewHolder(ViewRecommendImgBinding.inflate(layoutInflater))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        bindContent(holder as RecommendImageViewHolder, position)
    }

    private fun bindContent(holder: RecommendImageViewHolder, position: Int) {
        // isEmpty checks only for a zero-length string, so a logo made of spaces still takes the
        // load path.
        if(list[position].logo.isEmpty()){
            GlideUtils.load(holder.viewBinding.ivImg, R.drawable.ic_default_shop)
        } else {
            GlideUtils.load(holder.viewBinding.ivImg, list[position].logo, 6F)
        }
        holder.viewBinding.root.setOnClickListener {
            callback.invoke()
        }
    }

    inner class RecommendImageViewHolder(binding: ViewRecommendImgBinding) : RecyclerView.ViewHolder(binding.root){
        val viewBinding = binding
    }
}
