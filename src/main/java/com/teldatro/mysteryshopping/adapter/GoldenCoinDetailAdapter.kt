/*
 * Shows a vertical list of groups, each row printing the group's date run through toInt() and
 * hosting its own nested RecyclerView of entries. The outer list is diffed by
 * GoldenCoinDetailDifferCallBack, and each group's entry list, coinDetailMonthVo, is handed to a
 * GoldenCoinDetailChildAdapter. Every bind builds a new child adapter and layout manager, so
 * nothing in the nested list carries over when a holder is rebound.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.coin.GoldenCoinDetailModel
import com.teldatro.mysteryshopping.databinding.ViewGoldenCoinDetailBinding

class GoldenCoinDetailAdapter (private val activity : Activity) : ListAdapter<GoldenCoinDetailModel, GoldenCoinDetailAdapter.GoldenCoinDetailHolder?>(GoldenCoinDetailDifferCallBack){

    inner class GoldenCoinDetailHolder(val viewBinding: ViewGoldenCoinDetailBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoldenCoinDetailHolder {
        /**
         * The binding is inflated without a parent, so the root's layout_* attributes are not
         * resolved against the RecyclerView and the default item layout params are used instead.
         */
        val viewBinding = ViewGoldenCoinDetailBinding.inflate(LayoutInflater.from(parent.context))

        return GoldenCoinDetailHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: GoldenCoinDetailHolder, position: Int) {
        holder.viewBinding.tvMonth.text = getItem(position).date.toInt().toString()
        // A new child adapter is made on each bind, so submitList below has no previous list to
        // diff against and simply shows the group's entries.
        val goldenCoinDetailChildAdapter = GoldenCoinDetailChildAdapter(activity)

        val linearLayoutManager = LinearLayoutManager(activity)
        holder.viewBinding.recyclerView.layoutManager = linearLayoutManager
        holder.viewBinding.recyclerView.adapter = goldenCoinDetailChildAdapter
        goldenCoinDetailChildAdapter.submitList(getItem(position).coinDetailMonthVo)
    }
}
