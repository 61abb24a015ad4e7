/*
 * Keeps a single TaskRequireLiveData shared by every caller of get(), which creates it on first
 * access. setTaskRequire posts the requirement model so observers on the main thread receive it,
 * whichever thread calls it.
 */
package com.teldatro.mysteryshopping.livedata

import androidx.lifecycle.LiveData

import com.teldatro.model.task.TaskRequirementModel

/**
*   DESCRIPTION:   任务要求 数据监听
*/
class TaskRequireLiveData : LiveData<TaskRequirementModel>() {

    companion object {
        private lateinit var sInstance: TaskRequireLiveData

        fun get(): TaskRequireLiveData {
            sInstance = if (::sInstance.isInitialized) sInstance else TaskRequireLiveData()
            return sInstance
        }
    }

    fun setTaskRequire(requirementModel: TaskRequirementModel) {
        postValue(requirementModel)
    }
}
