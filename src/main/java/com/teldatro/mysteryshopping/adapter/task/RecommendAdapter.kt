/*
 * Renders recommended task entries, each with a remaining-places count, region, distance text, a
 * flag marker and a horizontal strip of shop logos. On every bind, a fresh RecommendImageAdapter
 * and a horizontal LinearLayoutManager are set on the row's nested RecyclerView and filled with
 * that entry's shopNameVos. A tap on the row and a tap on any logo in its strip both pass the same
 * entry to the callback.
 */
package com.teldatro.mysteryshopping.adapter.task

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.teldatro.model.recommend.RecommendNewModel
import com.teldatro.mysteryshopping.databinding.ViewRecommendBinding
import com.teldatro.ui.adapter.BaseRecyclerViewAdapter

class RecommendAdapter(val activity: Activity, val callback: (model: RecommendNewModel)->Unit = {}) : BaseRecyclerViewAdapter<RecommendNewModel>(activity) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecommendViewHolder(ViewRecommendBinding.inflate(layoutInflater))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        bindContent(holder as RecommendViewHolder, position)
    }

    private fun bindContent(holder: RecommendViewHolder, position: Int) {
       // Numbers above three digits are capped at 999; the plus view marks the cap.
       holder.viewBinding.tvRecommend.text = if (list[position].remainingPlaces > 999) "999" else list[position].remainingPlaces.toString()

        // 推荐超出三位数的，显示+号
        if(list[position].remainingPlaces>999){
            // For example, 1200 places shows "999" with the plus view visible, and 42 shows "42"
            // with it gone. Exactly 999 is not above the cap, so it shows without the plus.
            holder.viewBinding.tvMore.visibility = View.VISIBLE
        }else{
            holder.viewBinding.tvMore.visibility = View.GONE
        }
        holder.viewBinding.tvArea.text = list[position].region
        holder.viewBinding.tvDistance.text = list[position].distanceRegion

        // 设置是否A店铺
        if(list[position].flag){
            holder.viewBinding.tvFlag.visibility = View.VISIBLE
        }else{
            // INVISIBLE rather than GONE keeps the flag's space reserved, so the row layout stays
            // the same for flagged and unflagged entries.
            holder.viewBinding.tvFlag.visibility = View.INVISIBLE
        }

        val adapter = RecommendImageAdapter(activity){
            callback(list[position])
        }
        holder.viewBinding.recyclerView.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
        holder.viewBinding.recyclerView.adapter = adapter
        adapter.refreshList(list[position].shopNameVos)

        holder.viewBinding.root.setOnClickListener {
            callback(list[position])
        }
    }

    inner class RecommendViewHolder(binding: ViewRecommendBinding) : RecyclerView.ViewHolder(binding.root){
        val viewBinding = binding
    }
}
