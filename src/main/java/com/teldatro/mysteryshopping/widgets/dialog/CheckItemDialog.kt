/*
 * Bottom sheet that lists the check items handed to its constructor in a vertical RecyclerView,
 * with the title and a close-button label taken from string resources. Tapping cancel runs the
 * callback, which does nothing by default.
 */
package com.teldatro.mysteryshopping.widgets.dialog

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.CheckItemDialogAdapter
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment

class CheckItemDialog(
        val activity: Activity,
        private val checkItemData: List<TaskRequirementModel.TemplateVos>,
        val callback: () -> Unit = {}
) : TeldaTroBottomSheetDialogFragment() {

    override fun onSureClick() {

    }

    // Forwards straight to the constructor callback, so the caller decides what closing the sheet
    // means.
    override fun onCancelClick() = callback()


    override fun setTitle(): String = getString(R.string.str_check_item_title)

    override fun setSubTitle(): String? = ""

    override fun setSureBtnInVisible(): Boolean = true

    override fun setCancelBtnText(): String = getString(R.string.str_close)

    override fun initContentView(view: View) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
        val checkItemDialogAdapter = CheckItemDialogAdapter(activity)
        recyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = checkItemDialogAdapter
        }
        // The list comes from the constructor and is submitted every time the content view is
        // built, so the dialog always shows the same items.
        checkItemDialogAdapter.submitList(checkItemData)
    }

    override fun getDialogContentResId(): Int = R.layout.dialog_check_item
}
