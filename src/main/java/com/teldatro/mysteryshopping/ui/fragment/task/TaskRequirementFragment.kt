/*
 * Loads one task's requirements through the presenter and fills the requirement screen from the
 * returned model. initialize() starts the request with a task id read from mmkv, and the result
 * arrives in getTaskRequirementSuccess or getTaskRequirementError. The success path fills the date
 * range, time periods and check-item list. It also fills the rule labels and the recording-rule
 * list, and stores the templates that checkItemDialogShow passes to CheckItemDialog. Separately,
 * onViewCreated observes the activity-scoped HomeViewModel to pick the period title from the task
 * status.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.AttentionRecordAdapter
import com.teldatro.mysteryshopping.adapter.task.CheckItemAdapter
import com.teldatro.mysteryshopping.databinding.FragmentTaskRequirementBinding
import com.teldatro.mysteryshopping.iview.ITaskRequirementView
import com.teldatro.mysteryshopping.presenter.ITaskRequirementPresenter
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.teldatro.mysteryshopping.widgets.dialog.CheckItemDialog
import com.teldatro.ui.base.mvp.BaseMvpFragment
import com.teldatro.utils.DateFormatUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.glide.dp2px

class TaskRequirementFragment:BaseMvpFragment<ITaskRequirementView, ITaskRequirementPresenter>(), ITaskRequirementView {

    /**
     * Reassigned each time the dialog is opened; the dismiss callback reads this field, not a
     * local, so it always refers to the latest dialog.
     */
    private lateinit var checkItemDialog:CheckItemDialog

    private lateinit var viewBinding : FragmentTaskRequirementBinding

    private val viewModel by activityViewModels<HomeViewModel>()

    /**
     * Holds the text of every rule shown in this load; it is cleared and rebuilt on each success
     * and then turned into chip views in flowLayout.
     */
    private val rulesString:MutableList<String> = arrayListOf()

    /**
     * Stays null until a successful load, so check-item clicks before then open nothing.
     */
    private var templateVosList: MutableList<TaskRequirementModel.TemplateVos>? = null

    override fun provideLayoutResourceID()= -1


    /**
     * Stores the binding before returning its root; every other method reaches its views through
     * viewBinding, so this must run first.
     */
    override fun provideViewBindingLayoutResView(): View {
        viewBinding = FragmentTaskRequirementBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createPresenter()= ITaskRequirementPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The records LiveData belongs to the activity's HomeViewModel, so status changes made
        // elsewhere in the activity update this title. A taskStatus of 0 selects str_time_period1,
        // and any other value selects str_time_period.
        viewModel.records.get().observe(viewLifecycleOwner){
            val taskStatus = it.taskStatus
            if (taskStatus == 0){
                viewBinding.tvPeriodTitle.text = getString(R.string.str_time_period1)
            }else{
                viewBinding.tvPeriodTitle.text = getString(R.string.str_time_period)
            }
        }
    }


    override fun initialize() {
        setSomeOnClickListeners(
            viewBinding.tvArriveDateTitle,
            viewBinding.tvArriveDate,
            viewBinding.tvPeriodTitle,
            viewBinding.tvPeriod,
            viewBinding.tvCheckItemTitle,
        )

        // The presenter answers through getTaskRequirementSuccess or getTaskRequirementError on
        // this view.
        presenter.getTaskRequirement(this, mmkv.decodeInt("USER_TASK_ID"))
    }


    override fun dealClickAction(v: View) {
        when(v){
            viewBinding.tvArriveDateTitle,
            viewBinding.tvArriveDate,
            viewBinding.tvPeriodTitle,
            viewBinding.tvPeriod->{

            }
            viewBinding.tvCheckItemTitle ->{
                //检测项目
                checkItemDialogShow()
            }
        }
    }

    private fun checkItemDialogShow(){
        // templateVosList is assigned only in getTaskRequirementSuccess; until a successful load
        // supplies templates nothing is shown. The callback reads checkItemDialog, which is assigned
        // before show() is called.
        val list = templateVosList ?: return
        // The lambda passed here is the dialog's close action; it only dismisses the dialog.
        checkItemDialog = CheckItemDialog(mActivity,list) {
            checkItemDialog.dismiss()
        }
        checkItemDialog.show(parentFragmentManager,"CheckItemDialog")
    }


    override fun getTaskRequirementSuccess(model: TaskRequirementModel) {

        //检测时间
        viewBinding.tvArriveDate.text = DateFormatUtil.getYMDChinese(model.agentShopTimes[0] as String).substring(5) + " - " +
                DateFormatUtil.getYMDChinese(model.agentShopTimes[model.agentShopTimes.size - 1] as String).substring(5)

        //时间段
        if (model.reachStoreTimes.isNotEmpty()) {
            var period = ""
            // Each timeFrame is followed by a newline, so for frames A and B this builds "A\nB\n"
            // and the substring below drops the final newline to give "A\nB".
            model.reachStoreTimes.forEach { time ->
                period += time.timeFrame + "\n"
            }
            viewBinding.tvPeriod.text = period.substring(0, period.length - 1)
        }

        //检测项目
        val manager = LinearLayoutManager(mActivity)
        // Tapping a row in the check-item list opens the same dialog as tapping the title.
        val adapter = CheckItemAdapter(mActivity) {
            checkItemDialogShow()
        }

        viewBinding.recyclerViewCheckItem.let {
            it.layoutManager = manager
            it.adapter = adapter
        }

        // A null template list hides the title, the list and the divider line together.
        if (model.shopDetectTemplatePojos != null){
            adapter.refreshList(model.shopDetectTemplatePojos)
        }else{
            viewBinding.tvCheckItemTitle.visibility = View.GONE
            viewBinding.recyclerViewCheckItem.visibility = View.GONE
            viewBinding.viewLine2.visibility = View.GONE
        }

        //检测规则
        rulesString.clear()
        // The receiver may be null, so every check reads this?.field == 1. With no rule object all
        // six checks fail and every rule view is hidden.
        model.shopDetectRulePojo.apply {
            if (this?.minimumChargeSwitch == 1) {
                viewBinding.tvMinConsumption.text = getString(R.string.str_min_consumption, this?.minimumCharge)
                rulesString.add(viewBinding.tvMinConsumption.text.toString())
            } else {
                viewBinding.tvMinConsumption.visibility = View.GONE
            }

            // This rule adds the text already set on tvReportNeedSubmit in the layout instead of
            // formatting new text.
            if (this?.isNeedUploadTicket == 1) {
                viewBinding.tvReportNeedSubmit.visibility = View.VISIBLE
                rulesString.add(viewBinding.tvReportNeedSubmit.text.toString())
            } else {
                viewBinding.tvReportNeedSubmit.visibility = View.GONE
            }

            // Following the existing comment, a detectRoleSex of 0 selects the female label; any
            // other value selects the male label.
            if (this?.detectRoleSexSwitch == 1) {
                //类型 0=女神
                if (this?.detectRoleSex == 0) {
                    viewBinding.tvGender.text = getString(R.string.str_agent_shop_gender, getString(R.string.str_female))
                } else {
                    viewBinding.tvGender.text = getString(R.string.str_agent_shop_gender, getString(R.string.str_male))
                }
                rulesString.add(viewBinding.tvGender.text.toString())
            } else {
                viewBinding.tvGender.visibility = View.GONE
            }

            if (this?.detectRoleAgeRestrict == 1) {
                viewBinding.tvAgeRange.text = getString(R.string.str_agent_shop_age_range, this?.detectRoleAgeRange)
                rulesString.add(viewBinding.tvAgeRange.text.toString())
            } else {
                viewBinding.tvAgeRange.visibility = View.GONE
            }

            if (this?.stayShopTimeSwitch == 1) {
                viewBinding.tvStayTime.text = getString(R.string.str_stay_time_unit,this?.stayShopTime)
                viewBinding.tvStayTime.visibility = View.VISIBLE
                rulesString.add(viewBinding.tvStayTime.text.toString())
            } else {
                viewBinding.tvStayTime.visibility = View.GONE
            }

            if (this?.repastPeopleSwitch == 1) {
                viewBinding.tvRepastPeople.text = getString(R.string.str_repast_people, this?.repastPeople)
                viewBinding.tvRepastPeople.visibility = View.VISIBLE
                rulesString.add(viewBinding.tvRepastPeople.text.toString())
            } else {
                viewBinding.tvRepastPeople.visibility = View.GONE
            }

        }

        // Stored here so that later clicks on the check-item title or rows open the dialog with
        // these templates.
        templateVosList = model.templateVos

        //检测项目细则
        if (!model.recordingRulePojos.isNullOrEmpty()) {
            val adapter = AttentionRecordAdapter(mActivity)
            val manager = LinearLayoutManager(mActivity)
            viewBinding.recyclerView.let {
                it.layoutManager = manager
                it.adapter = adapter
            }
            adapter.refreshList(model.recordingRulePojos)
        }

        // Each rule collected above becomes one single-line, centred chip. The 8dp right and
        // bottom margins space the chips apart inside flowLayout.
        rulesString.forEach {
            val tv = TextView(mActivity)
            val textParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textParams.setMargins(0,0,dp2px(8f),dp2px(8f))
            tv.layoutParams = textParams
            tv.run {
                //设置样式与文本
                setBackgroundResource(R.drawable.bg_radius_4_border_ffeebc)
                setTextColor(ContextCompat.getColor(mActivity,R.color.color_FF8B773F))
                text = it
                isSingleLine = true
                setPadding(dp2px(8f),dp2px(4f),dp2px(8f),dp2px(4f))
                gravity = Gravity.CENTER
            }
            viewBinding.flowLayout.addView(tv)
        }

    }

    /**
     * Only shows the presenter's message in a centred toast; the screen keeps whatever it already
     * displayed.
     */
    override fun getTaskRequirementError(errorMsg: String) {
        ToastUtil.showCenterToast(mActivity,errorMsg)
    }


}
