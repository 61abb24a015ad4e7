/*
 * Closes the task attention dialog held by the status object.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

class TaskAttentionDismissCallback(val status: FragmentTaskStatus) : () -> Unit {
    override fun invoke() {
        status.taskAttentionDialog.dismiss()
    }
}
