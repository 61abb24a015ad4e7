/*
 * Displays image strings in image cells and substitutes the default shop drawable whenever an
 * entry is an empty string. Unlike the other adapters here, it overrides the item count and sets
 * no click handling.
 */
package com.teldatro.mysteryshopping.adapter.task

import android.app.Activity
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewRoundImgBinding
import com.teldatro.ui.adapter.BaseRecyclerViewAdapter
import com.teldatro.utils.glide.GlideUtils

class RoundImageAdapter(val activity: Activity) : BaseRecyclerViewAdapter<String>(activity) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RoundImageViewHolder(ViewRoundImgBinding.inflate(layoutInflater))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        bindContent(holder as RoundImageViewHolder, position)
    }

    private fun bindContent(holder: RoundImageViewHolder, position: Int) {
        if(list[position].isEmpty()){
            GlideUtils.load(holder.viewBinding.ivImg, R.drawable.ic_default_shop)
        } else {
            GlideUtils.load(holder.viewBinding.ivImg, list[position])
        }
    }

    /**
     * The count is fixed at four whatever the list size. bindContent reads list[position] for
     * positions 0 to 3, so the list needs at least four entries, and any entries past the fourth
     * are never shown.
     */
    override fun getItemCount(): Int {
        return 4
    }

    inner class RoundImageViewHolder(binding: ViewRoundImgBinding) : RecyclerView.ViewHolder(binding.root){
        val viewBinding = binding
    }
}
