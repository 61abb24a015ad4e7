package com.teldatro.widget

import android.view.View
import com.teldatro.lib_common.R
import com.teldatro.lib_common.databinding.DialogUpdateArriveTimeBinding
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment
import com.teldatro.widget.wheelview.ListWheelAdapter

/**
 * Chooses the expected arrival: a date wheel from agentShopTimes and a period wheel from
 * reachStoreTimes. Confirm passes the chosen date ("yyyy-MM-dd") and the period's time frame
 * (e.g. "09:00-12:00"); the caller dismisses. setData and setTitleText may come after show().
 */
class UpdateArriveTimeDialog(
    val onCancel: () -> Unit = {},
    val onConfirm: (date: String, period: String) -> Unit = { _, _ -> }
) : TeldaTroBottomSheetDialogFragment() {

    private var binding: DialogUpdateArriveTimeBinding? = null
    private var mTitle = ""
    private var agentShopTimes: List<String> = emptyList()
    private var reachStoreTimes: List<TaskRequirementModel.ReachStoreTimes> = emptyList()

    override fun getDialogContentResId() = R.layout.dialog_update_arrive_time

    override fun setTitle() = mTitle

    override fun setSubTitle() = ""

    override fun initContentView(view: View) {
        val b = DialogUpdateArriveTimeBinding.bind(view)
        binding = b
        b.wvDate.visibleItems = 5
        b.wvDate.setCyclic(false)
        b.wvPeriod.visibleItems = 5
        b.wvPeriod.setCyclic(false)
        applyData()
    }

    fun setData(
        agentShopTimes: MutableList<String>,
        reachStoreTimes: MutableList<TaskRequirementModel.ReachStoreTimes>
    ) {
        this.agentShopTimes = agentShopTimes.toList()
        this.reachStoreTimes = reachStoreTimes.toList()
        applyData()
    }

    fun setTitleText(title: String) {
        mTitle = title
        refreshTitle()
    }

    private fun applyData() {
        val b = binding ?: return
        b.wvDate.adapter = ListWheelAdapter(agentShopTimes)
        b.wvDate.currentItem = 0
        b.wvPeriod.adapter = ListWheelAdapter(reachStoreTimes.map { it.timeFrame })
        b.wvPeriod.currentItem = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // Nothing to confirm while either list is empty.
    override fun onSureClick() {
        val b = binding ?: return
        val date = agentShopTimes.getOrNull(b.wvDate.currentItem) ?: return
        val period = reachStoreTimes.getOrNull(b.wvPeriod.currentItem) ?: return
        onConfirm(date, period.timeFrame)
    }

    override fun onCancelClick() {
        onCancel()
    }
}
