/*
 * Binds a list of task records to card views and forwards each user action on a card to a
 * host-supplied callback. For each row, bindContent fills the shared fields, then branches on
 * taskStatus to pick the status label, its colours and which action views are visible. Sub-flags
 * such as examStatus, isDraft, passStatus, firstTrial and isNeedUploadRecord adjust that choice.
 * All clicks, including those from the popup menu built by showPopupMenu, go to one
 * SubmitReportOrSignOrClaimCallback and never change the list here. The default MMKV store is read
 * only to decide whether the status-5 card shows the authentication tip.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.task.TaskModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewTaskBinding
import com.teldatro.ui.adapter.BaseRecyclerViewAdapter
import com.teldatro.utils.ClickUtil
import com.teldatro.utils.glide.GlideUtils
import com.tencent.mmkv.MMKV

/**
 * @description : 任务adapter
 * @className: TaskAdapter
 */
class TaskAdapter(val activity: Activity, private var callback: SubmitReportOrSignOrClaimCallback) :
    BaseRecyclerViewAdapter<TaskModel.Records>(activity) {

    /**
     * Default MMKV instance; bindContent reads it only for the boolean stored under
     * IS_AUTHENTICATION, in the taskStatus 5 branch.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * 任务操作回调
     */
    interface SubmitReportOrSignOrClaimCallback {
        // Fired by the single main action button, whose label varies by status, so the receiver
        // must branch on the record's own status; the row position is passed as well as the
        // record.
        fun submitReportOrSignOrClaimClick(records: TaskModel.Records?, position: Int)// 报告或者领取
        fun detailClick(records: TaskModel.Records?)// 点击item，点击详情
        fun refuseClaim(records: TaskModel.Records?) // 拒绝领取
        fun leaveShopRecord(records: TaskModel.Records?) // 离店录像
        // Takes no record, since the tip it answers is the same for every card showing it.
        fun needAuthThenPay() // 认证后方可提现
        // Reached from three places: the address text, the navigation icon and the menu_2 entry of
        // the popup menu.
        fun navigation(records: TaskModel.Records?)// 导航
        fun goToExam(records: TaskModel.Records?) // 去答题
        fun updateArriveTimeClick(records: TaskModel.Records?)// 修改预计到店时间
        fun canNotSign(records: TaskModel.Records?)// 无法签到
        fun abandonTask(records: TaskModel.Records?) // 废弃任务
    }

    /**
     * Every holder created here is a TaskViewHolder, which is what lets onBindViewHolder cast
     * without a check.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewTaskBinding.inflate(layoutInflater)
        return TaskViewHolder(binding)
    }

    /**
     * The base class bind runs first, then the row-specific content is applied over it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        bindContent(holder as TaskViewHolder, position)
    }

    /**
     * description  绑定内容
     * @param holder TaskViewHolder holder
     * @param position Int
     * @return [@kotlin.Unit]
     */

    private fun bindContent(holder: TaskViewHolder, position: Int) {
        // A null or empty residueTime clears the date text, so a recycled holder never keeps an
        // older row's date; otherwise every dash becomes a slash.
        if (list[position].residueTime != null && list[position].residueTime != "") {
            holder.viewBinding.tvDate.text = list[position].residueTime?.replace("-", "/")
        } else {
            holder.viewBinding.tvDate.text = ""
        }
        val logo = list[position].logo
        // A null or empty logo falls back to the bundled default shop drawable instead of
        // requesting an empty URL.
        if (logo.isNullOrEmpty()) {
            GlideUtils.load(holder.viewBinding.ivShop, R.drawable.ic_default_shop)
        } else {
            GlideUtils.load(holder.viewBinding.ivShop, logo.toString(), 6F)
        }
        holder.viewBinding.tvShopName.text = list[position].shopName
        holder.viewBinding.tvAddress.text = list[position].address
        // A null or empty reward is formatted through str_yuan as "0", so the price line always
        // shows a figure.
        if (list[position].singleReward.isNullOrEmpty()) {
            holder.viewBinding.tvPrice.text = mActivity.getString(R.string.str_yuan, "0")
        } else {
            holder.viewBinding.tvPrice.text =
                mActivity.getString(R.string.str_yuan, list[position].singleReward)
        }
        // Only null falls back to str_remain_time with "0"; an empty string is shown as it is,
        // unlike the reward check above.
        if (list[position].remindTime == null) {
            holder.viewBinding.tvRemainTime.text = mActivity.getString(R.string.str_remain_time, "0")
        } else {
            holder.viewBinding.tvRemainTime.text = list[position].remindTime
        }
        // Keeps the first ten characters of deadline and swaps dashes for slashes before
        // formatting with str_deadline; a null deadline passes null into the format argument.
        holder.viewBinding.tvDeadline.text = mActivity.getString(
            R.string.str_deadline,
            list[position].deadline?.substring(0, 10)?.replace("-", "/")
        )
        // Each branch sets the visibility of the views it uses because holders are reused across
        // rows. A taskStatus outside 0 to 8, or null, matches no branch and leaves those views as
        // the previous row set them.
        when (list[position].taskStatus) {
            0 -> {
                holder.viewBinding.tvStatus.text = mActivity.getString(R.string.str_waiting_for_claim)
                holder.viewBinding.tvStatus.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_FFFF9900
                    )
                )
                holder.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_17ff9900)
                holder.viewBinding.ivRemittance.visibility = View.GONE
                holder.viewBinding.llTaskChange.visibility = View.GONE
                holder.viewBinding.tvReportRefused.visibility = View.GONE
                // Status 0 is the only branch that shows tvRefuse, giving the card both a claim
                // button and a refuse button.
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.visibility = View.VISIBLE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.text =
                    mActivity.getText(R.string.str_claim_task)
                holder.viewBinding.tvLeaveShopRecord.visibility = View.GONE
                holder.viewBinding.tvRemainTime.visibility = View.VISIBLE
                holder.viewBinding.tvRefuse.visibility = View.VISIBLE
                holder.viewBinding.tvAuthTips.visibility = View.GONE
            }
            1 -> {
                holder.viewBinding.tvStatus.text = mActivity.getString(R.string.str_waiting_for_arrive_sign)
                holder.viewBinding.tvStatus.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_ff00b3dd
                    )
                )
                holder.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a00b3dd)
                holder.viewBinding.ivRemittance.visibility = View.GONE
                holder.viewBinding.tvRefuse.visibility = View.GONE
                // Statuses 1 and 2 are the only branches that show llTaskChange, so the popup menu
                // can only be opened for these two statuses.
                holder.viewBinding.llTaskChange.visibility = View.VISIBLE
                holder.viewBinding.tvReportRefused.visibility = View.GONE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.text =
                    mActivity.getText(R.string.str_arrive_sign)
                holder.viewBinding.tvLeaveShopRecord.visibility = View.GONE
                holder.viewBinding.tvRemainTime.visibility = View.VISIBLE
                holder.viewBinding.tvAuthTips.visibility = View.GONE

                // With examStatus true the sign button is hidden, and the exam entry shown further
                // down takes its place on the card.
                if (list[position].examStatus == true) {
                    holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.visibility = View.GONE
                } else {
                    holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.visibility = View.VISIBLE
                }
            }
            2 -> {
                holder.viewBinding.tvStatus.text = mActivity.getString(R.string.str_waiting_for_leave_sign)
                holder.viewBinding.tvStatus.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_ff00b3dd
                    )
                )
                holder.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a00b3dd)
                holder.viewBinding.ivRemittance.visibility = View.GONE
                holder.viewBinding.tvRefuse.visibility = View.GONE
                holder.viewBinding.llTaskChange.visibility = View.VISIBLE
                holder.viewBinding.tvReportRefused.visibility = View.GONE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.visibility = View.VISIBLE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.text =
                    mActivity.getText(R.string.str_leave_sign)
                // Status 2 and status 3 both show the leave-shop recording entry only when
                // isNeedUploadRecord is exactly 1; any other value, including null, hides it.
                if (list[position].isNeedUploadRecord == 1) {
                    holder.viewBinding.tvLeaveShopRecord.visibility = View.VISIBLE
                } else {
                    holder.viewBinding.tvLeaveShopRecord.visibility = View.GONE
                }
                holder.viewBinding.tvRemainTime.visibility = View.VISIBLE
                holder.viewBinding.tvAuthTips.visibility = View.GONE
            }
            3 -> {
                holder.viewBinding.tvStatus.text = mActivity.getString(R.string.str_waiting_for_submit)
                holder.viewBinding.tvStatus.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_FF1072FF
                    )
                )
                holder.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a1072ff)
                holder.viewBinding.ivRemittance.visibility = View.GONE
                holder.viewBinding.tvRefuse.visibility = View.GONE
                holder.viewBinding.llTaskChange.visibility = View.GONE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.visibility = View.VISIBLE
                // isDraft 0 gives the continue-edit label; any other value, including null, gives
                // the submit-report label. The passStatus and firstTrial checks below can still
                // replace it.
                if (list[position].isDraft == 0) {
                    holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.text =
                        mActivity.getText(R.string.str_continue_edit)
                } else {
                    holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.text =
                        mActivity.getText(R.string.str_submit_report)
                }
                if (list[position].isNeedUploadRecord == 1) {
                    holder.viewBinding.tvLeaveShopRecord.visibility = View.VISIBLE
                } else {
                    holder.viewBinding.tvLeaveShopRecord.visibility = View.GONE
                }
                holder.viewBinding.tvRemainTime.visibility = View.VISIBLE
                // This runs after the isDraft check. When passStatus is 9 it overrides that label
                // with "continue edit" and shows the refused tag. Any other passStatus hides
                // tvReportRefused.
                if (list[position].passStatus != null) {
                    if (list[position].passStatus == 9) {
                        holder.viewBinding.tvReportRefused.visibility = View.VISIBLE
                        holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.visibility = View.VISIBLE
                        holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.text =
                            mActivity.getText(R.string.str_continue_edit)
                    } else {
                        holder.viewBinding.tvReportRefused.visibility = View.GONE
                    }
                } else {
                    holder.viewBinding.tvReportRefused.visibility = View.GONE
                }
                // Checked last, so firstTrial 2 shows the refused tag and the continue-edit label
                // even when the passStatus check just hid the tag. For example, passStatus 3 with
                // firstTrial 2 still ends with the tag visible.
                if (getItem(position).firstTrial == 2) {
                    holder.viewBinding.tvReportRefused.visibility = View.VISIBLE
                    holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.visibility = View.VISIBLE
                    holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.text =
                        mActivity.getText(R.string.str_continue_edit)
                }
                holder.viewBinding.tvAuthTips.visibility = View.GONE
            }
            4 -> {
                holder.viewBinding.tvStatus.text = mActivity.getString(R.string.str_waiting_for_audit)
                holder.viewBinding.tvLeaveShopRecord.visibility = View.GONE
                holder.viewBinding.tvStatus.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_ff6f00e3
                    )
                )
                holder.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a6f00e3)
                holder.viewBinding.ivRemittance.visibility = View.GONE
                holder.viewBinding.llTaskChange.visibility = View.GONE
                // Status 4 keeps the action button visible with the watch-report label, so the
                // same callback is used to open the submitted report.
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.visibility = View.VISIBLE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.text =
                    mActivity.getText(R.string.str_watch_report)
                holder.viewBinding.tvRemainTime.visibility = View.GONE
                holder.viewBinding.tvReportRefused.visibility = View.GONE
                holder.viewBinding.tvRefuse.visibility = View.GONE
                holder.viewBinding.tvAuthTips.visibility = View.GONE

            }
            5 -> {
                holder.viewBinding.tvStatus.text = mActivity.getString(R.string.str_waiting_for_remit)
                holder.viewBinding.tvLeaveShopRecord.visibility = View.GONE
                holder.viewBinding.tvStatus.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_FF161616
                    )
                )
                holder.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a161616)
                holder.viewBinding.ivRemittance.visibility = View.GONE
                holder.viewBinding.llTaskChange.visibility = View.GONE
                holder.viewBinding.tvReportRefused.visibility = View.GONE
                // The button is hidden here even though its text is set, so status 5 cards offer
                // no report action.
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.visibility = View.GONE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.text =
                    mActivity.getText(R.string.str_watch_report)
                holder.viewBinding.tvRemainTime.visibility = View.GONE
                holder.viewBinding.tvRefuse.visibility = View.GONE
                // The authentication tip appears only while the stored IS_AUTHENTICATION flag
                // reads false; tapping it calls needAuthThenPay.
                if (!mmkv.decodeBool("IS_AUTHENTICATION")) {
                    holder.viewBinding.tvAuthTips.visibility = View.VISIBLE
                }else{
                    holder.viewBinding.tvAuthTips.visibility = View.GONE
                }

            }
            6 -> {
                holder.viewBinding.tvStatus.text = mActivity.getString(R.string.str_done)
                holder.viewBinding.tvLeaveShopRecord.visibility = View.GONE
                holder.viewBinding.tvStatus.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_FFB0B0B0
                    )
                )
                holder.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a161616)
                // Status 6 is the only branch that sets tvStatus visibility, and it makes it
                // visible.
                holder.viewBinding.tvStatus.visibility = View.VISIBLE
                holder.viewBinding.ivRemittance.visibility = View.GONE
                holder.viewBinding.llTaskChange.visibility = View.GONE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.visibility = View.GONE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.text =
                    mActivity.getText(R.string.str_watch_report)
                holder.viewBinding.tvReportRefused.visibility = View.GONE
                holder.viewBinding.tvRemainTime.visibility = View.GONE
                holder.viewBinding.tvRefuse.visibility = View.GONE
                holder.viewBinding.tvAuthTips.visibility = View.GONE
            }
            7 -> {
                holder.viewBinding.tvStatus.text = mActivity.getString(R.string.str_over_time_already)
                holder.viewBinding.tvLeaveShopRecord.visibility = View.GONE
                holder.viewBinding.tvStatus.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FFB0B0B0))
                holder.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a161616)
                holder.viewBinding.ivRemittance.visibility = View.GONE
                holder.viewBinding.llTaskChange.visibility = View.GONE
                holder.viewBinding.tvReportRefused.visibility = View.GONE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.visibility = View.GONE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.text =
                    mActivity.getText(R.string.str_watch_report)
                holder.viewBinding.tvRemainTime.visibility = View.GONE
                holder.viewBinding.tvRefuse.visibility = View.GONE
                holder.viewBinding.tvAuthTips.visibility = View.GONE
            }
            8 -> {
                holder.viewBinding.tvStatus.text = mActivity.getString(R.string.str_task_failed)
                holder.viewBinding.tvLeaveShopRecord.visibility = View.GONE
                holder.viewBinding.tvStatus.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.color_FFB0B0B0
                    )
                )
                holder.viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_radius_3_1a161616)
                holder.viewBinding.ivRemittance.visibility = View.GONE
                holder.viewBinding.llTaskChange.visibility = View.GONE
                holder.viewBinding.tvReportRefused.visibility = View.GONE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.visibility = View.GONE
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview.text =
                    mActivity.getText(R.string.str_watch_report)
                holder.viewBinding.tvRemainTime.visibility = View.GONE
                holder.viewBinding.tvRefuse.visibility = View.GONE
                holder.viewBinding.tvAuthTips.visibility = View.GONE
            }
        }
        // 考试
        if (list[position].examStatus == true) {
            holder.viewBinding.tvExam.visibility = View.VISIBLE
            holder.viewBinding.view.visibility = View.VISIBLE
        } else {
            holder.viewBinding.tvExam.visibility = View.GONE
            holder.viewBinding.view.visibility = View.GONE
        }
        // One lambda is registered for all nine views and dispatches on which view was clicked. It
        // is set again on every bind, so each holder's listeners point at the row it was last
        // bound to.
        ClickUtil.setOnClickListener(
            holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview,
            holder.viewBinding.tvDetail,
            holder.viewBinding.root,
            holder.viewBinding.tvRefuse,
            holder.viewBinding.tvLeaveShopRecord,
            holder.viewBinding.tvAuthTips,
            holder.viewBinding.tvAddress,
            holder.viewBinding.ivNavigation,
            holder.viewBinding.tvExam
        ) {
            when (it) {
                holder.viewBinding.tvSubmitReportOrSignOrClaimOrPreview -> {// 上传报告
                    callback.submitReportOrSignOrClaimClick(list[position], position)
                }
                // Tapping anywhere on the card or on tvDetail both lead to detailClick.
                holder.viewBinding.root, holder.viewBinding.tvDetail -> { // 详情
                    callback.detailClick(list[position])
                }
                holder.viewBinding.tvRefuse -> { // 拒绝领取
                    callback.refuseClaim(list[position])
                }
                holder.viewBinding.tvLeaveShopRecord -> { //离店录像
                    callback.leaveShopRecord(list[position])
                }
                holder.viewBinding.tvAuthTips -> { // 认证后方可提现
                    callback.needAuthThenPay()
                }
                // The address text and the navigation icon both start navigation, the same
                // callback the popup's menu_2 uses.
                holder.viewBinding.tvAddress, holder.viewBinding.ivNavigation -> { // 导航
                    callback.navigation(list[position])
                }
                holder.viewBinding.tvExam -> { // 去考试
                    callback.goToExam(list[position])
                }
            }
        }


        //菜单
        holder.viewBinding.llTaskChange.setOnClickListener {
            holder.viewBinding.llTaskChange.setBackgroundResource(R.drawable.bg_radius_6_161616)
            holder.viewBinding.ivTaskChange.setImageResource(R.drawable.ic_task_more_selected)
            showPopupMenu(
                holder.viewBinding.llTaskChange,
                holder.viewBinding.ivTaskChange,
                list[position]
            )
        }

    }

    /**
     * description 菜单
     * @param ll LinearLayout  布局
     * @param iv ImageView  图标
     * @param records Records    任务信息
     * @return [@kotlin.Unit]
     */

    private fun showPopupMenu(
        ll: LinearLayout,
        iv: ImageView,
        records: TaskModel.Records
    ) {
        // Anchors the popup to the row's llTaskChange layout and inflates task_change_pm into it.
        // Items are then removed according to the record's status, so the menu shown depends on
        // the record.
        val popupMenu = PopupMenu(mActivity, ll)
        //填充菜单，将R.menu xml文件中配置好的菜单填入。
        popupMenu.menuInflater.inflate(R.menu.task_change_pm, popupMenu.menu)
        // Status 2 drops menu_1 and menu_4, leaving menu_3 and menu_2 of the four ids handled
        // below. Status 1 drops only menu_1, and only once arrivalShopModifyNum is true.
        if (records.taskStatus == 2) {// 待离店中
            popupMenu.menu.removeItem(R.id.menu_1)
            popupMenu.menu.removeItem(R.id.menu_4)
        } else if (records.taskStatus == 1 && records.arrivalShopModifyNum) {
            popupMenu.menu.removeItem(R.id.menu_1)// 预计到店时间已修改过，不再显示修改项
        }
        // 显示图标
        if (Build.VERSION.SDK_INT > 28) {
            popupMenu.setForceShowIcon(true)
        }
        // Aligns the popup to the end edge of the anchor view.
        popupMenu.gravity = Gravity.END
        //显示
        popupMenu.show()
        //为每一个子项设置点击监听事件
        popupMenu.setOnMenuItemClickListener { item: MenuItem? ->
            when (item?.itemId) {
                // Each branch passes the record captured when the menu was opened, not a position,
                // so the callback receives the row the user tapped.
                R.id.menu_1 -> { // 修改预计到店时间
                    callback.updateArriveTimeClick(records)
                }
                R.id.menu_3 -> {// 无法签到
                    callback.canNotSign(records)
                }
                R.id.menu_2 -> {// 导航
                    callback.navigation(records)
                }
                R.id.menu_4 -> {// 废弃任务
                    callback.abandonTask(records)
                }
            }
            // Returning true marks the click as handled for every item, including ids not matched
            // above.
            true
        }
        // Fires however the popup closes, whether an item was picked or the user touched outside.
        // It restores the unselected icon and bordered background set before the popup opened.
        popupMenu.setOnDismissListener {
            iv.setImageResource(R.drawable.ic_task_more_unselected)
            ll.setBackgroundResource(R.drawable.bg_radius_6_border_e3e3e3)
        }
    }

    /**
     * ViewHolder
     *
     * @property viewBinding ViewTaskBinding
     * @constructor
     */
    inner class TaskViewHolder(binding: ViewTaskBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Exposes the inflated binding so bindContent reaches every card view directly, without
         * looking views up.
         */
        val viewBinding: ViewTaskBinding = binding
    }
}
