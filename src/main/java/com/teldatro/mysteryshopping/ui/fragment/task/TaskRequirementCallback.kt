/*
 * Confirms the attention dialog for one task record: stores it as current, requests that task's
 * requirements, then closes the dialog.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import com.teldatro.model.task.TaskModel

class TaskRequirementCallback(val status: FragmentTaskStatus, val records: TaskModel.Records) : () -> Unit {
    override fun invoke() {
        status.currentRecords = records
        // The record is stored first so the requirement response can be matched to it.
        status.presenter.getTaskRequirement(status, records.id)
        status.taskAttentionDialog.dismiss()
    }
}
