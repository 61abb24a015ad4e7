/*
 * Lists the templates of one check-item group as text rows. CheckItemDialogAdapter creates one
 * instance per group row and submits that group's ShopDetectTemplatePojos. Each row shows the
 * entry's templateName, with updates diffed by CheckItemDialogChildDifferCallBack.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.mysteryshopping.databinding.ItemCheckItemChildBinding

class CheckItemDialogChildAdapter(val activity: Activity) :
    ListAdapter<TaskRequirementModel.ShopDetectTemplatePojos, CheckItemDialogChildAdapter.CheckItemDialogChildHolder>(
        CheckItemDialogChildDifferCallBack
    ) {

    class CheckItemDialogChildHolder(binding: ItemCheckItemChildBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val viewBinding = binding
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CheckItemDialogChildHolder {
        val viewBinding = ItemCheckItemChildBinding.inflate(LayoutInflater.from(parent.context))

        return CheckItemDialogChildHolder(viewBinding)
    }


    override fun onBindViewHolder(holder: CheckItemDialogChildHolder, position: Int) {

        // templateName is the only field bound, so other template data on the entry never reaches
        // the row.
        holder.viewBinding.tvContent.text = getItem(position).templateName
    }

}
