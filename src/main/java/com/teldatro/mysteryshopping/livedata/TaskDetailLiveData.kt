/*
 * Holds one shared LiveData of task detail records. get() creates it on first use and returns that
 * same object afterwards. setRecords uses postValue, so callers on any thread can publish.
 */
package com.teldatro.mysteryshopping.livedata

import androidx.lifecycle.LiveData

import com.teldatro.model.task.TaskModel

/**
*   DESCRIPTION: 任务详情数据
*/
class TaskDetailLiveData : LiveData<TaskModel.Records>() {

    companion object {
        private lateinit var sInstance: TaskDetailLiveData

        fun get(): TaskDetailLiveData {
            sInstance = if (::sInstance.isInitialized) sInstance else TaskDetailLiveData()
            return sInstance
        }
    }

    fun setRecords(records: TaskModel.Records) {
        // postValue delivers on the main thread, and if several posts come before delivery,
        // observers see only the last one.
        postValue(records)
    }
}
