/*
 * DiffUtil item callback for TrainingList articles keyed on id. An article that keeps its id but
 * differs under == is rebound in place rather than removed and inserted again.
 */
package com.teldatro.mysteryshopping.adapter.training

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.training.TrainingModel

/**
 * Articles match by id; contents by all fields.
 */
object TrainingDifferCallBack : DiffUtil.ItemCallback<TrainingModel.TrainingList>() {
    override fun areItemsTheSame(oldItem: TrainingModel.TrainingList, newItem: TrainingModel.TrainingList): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TrainingModel.TrainingList, newItem: TrainingModel.TrainingList): Boolean {
        return oldItem == newItem
    }
}
