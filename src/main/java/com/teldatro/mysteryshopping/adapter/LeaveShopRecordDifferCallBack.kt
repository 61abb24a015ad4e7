/*
 * Diff rules for scene recordings: two recordings count as the same item only when they are equal,
 * and their contents are then compared by sceneRecordingId alone.
 */
package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.task.SceneRecordingModel

object LeaveShopRecordDifferCallBack : DiffUtil.ItemCallback<SceneRecordingModel>() {
    override fun areItemsTheSame(oldItem: SceneRecordingModel, newItem: SceneRecordingModel): Boolean {
       return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SceneRecordingModel, newItem: SceneRecordingModel): Boolean {
        // DiffUtil only calls this after areItemsTheSame has already required full equality.
        return oldItem.sceneRecordingId == newItem.sceneRecordingId
    }
}
