package com.teldatro.mysteryshopping.widgets.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.task.TaskModel
import com.teldatro.model.task.TaskRequirementModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.AttentionImgAdapter
import com.teldatro.mysteryshopping.adapter.AttentionRecordAdapter
import com.teldatro.mysteryshopping.ui.activity.ImageViewerActivity
import com.teldatro.mysteryshopping.util.CustomChromeClient
import com.teldatro.utils.ClickUtil
import com.teldatro.utils.CommonUtils
import com.teldatro.utils.DateFormatUtil
import com.teldatro.webview.JsCallNative
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment
import com.tencent.mmkv.MMKV

class TaskClaimDialog(
    val activity: Activity,
    val callBack: (Int) -> Unit = {}
) : TeldaTroBottomSheetDialogFragment() {

    override fun setCancelBtnInVisible() = true

    override fun setSureBtnInVisible() = true

    override fun setTitle() = getString(R.string.str_claim_task)

    override fun setSubTitle() = ""

    private val mmkv = MMKV.defaultMMKV()

    private var model: TaskRequirementModel? = null

    private var taskRecords: TaskModel.Records? = null

    private lateinit var tvArriveDate: TextView
    private lateinit var tvPeriod: TextView
    private lateinit var tvShopAddress: TextView
    private lateinit var tvDistance: TextView

    private lateinit var tvReportNeedSubmit: TextView
    private lateinit var tvMinConsumption: TextView
    private lateinit var tvGender: TextView
    private lateinit var tvAgeRange: TextView
    private lateinit var tvStayTime: TextView
    private lateinit var tvRepastPeople: TextView

    private lateinit var webView: WebView

    private lateinit var rvAttentionPic: RecyclerView

    private lateinit var rvRecord: RecyclerView

    private lateinit var tvUseCoin: TextView
    private lateinit var tvRemainCoin: TextView

    override fun initContentView(view: View) {
        tvArriveDate = view.findViewById(R.id.tvArriveDate)
        tvPeriod = view.findViewById(R.id.tvPeriod)
        tvShopAddress = view.findViewById(R.id.tvShopAddress)
        tvDistance = view.findViewById(R.id.tvDistance)

        tvMinConsumption = view.findViewById(R.id.tvMinConsumption)
        tvReportNeedSubmit = view.findViewById(R.id.tvReportNeedSubmit)
        tvGender = view.findViewById(R.id.tvGender)
        tvAgeRange = view.findViewById(R.id.tvAgeRange)
        tvStayTime = view.findViewById(R.id.tvStayTime)
        tvRepastPeople = view.findViewById(R.id.tvRepastPeople)

        webView = view.findViewById<WebView>(R.id.webView)

        rvAttentionPic = view.findViewById<RecyclerView>(R.id.rv_attention_pic)
        rvRecord = view.findViewById<RecyclerView>(R.id.rv_record)

        tvUseCoin = view.findViewById<TextView>(R.id.tv_use_coin)
        tvRemainCoin = view.findViewById<TextView>(R.id.tv_remain_coin)

        val tvRefuse = view.findViewById<TextView>(R.id.tvRefuse)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvClaim = view.findViewById<TextView>(R.id.tvClaim)

        ClickUtil.setOnClickListener(tvRefuse, tvCancel, tvClaim) {
            when (it) {
                tvRefuse ->
                    callBack(0)

                tvCancel ->
                    callBack(1)

                tvClaim ->
                    callBack(2)
            }
        }

        model?.let {

            tvUseCoin.text = taskRecords?.singleReward
            tvRemainCoin.text = mmkv.decodeString("COIN")

            // 到店日期
            val startDate = DateFormatUtil.getYMDChinese(it.agentShopTimes[0]).substring(5)
            val endDate = DateFormatUtil.getYMDChinese(
                it.agentShopTimes[model!!.agentShopTimes.size - 1]
            ).substring(5)
            val arriveDate = "$startDate - $endDate"
            tvArriveDate.text = arriveDate

            // 到店时段
            if (it.reachStoreTimes.isNotEmpty()) {
                var timer = ""
                it.reachStoreTimes.forEach { time ->
                    timer += "${time.timeFrame}\n"
                }
                timer = timer.substring(0, timer.length - 1)
                tvPeriod.text = timer
            }

            // 店铺地址
            tvShopAddress.text = taskRecords?.address

            // 消费
            if (it.shopDetectRulePojo?.minimumChargeSwitch == 1) {
                tvMinConsumption.text =
                    getString(R.string.str_min_consumption, it.shopDetectRulePojo?.minimumCharge)
            } else {
                tvMinConsumption.visibility = View.GONE
            }

            // 凭证上传
            if (it.shopDetectRulePojo?.isNeedUploadTicket == 1) {
                tvReportNeedSubmit.visibility = View.VISIBLE
            } else {
                tvReportNeedSubmit.visibility = View.GONE
            }

            // 性别
            if (it.shopDetectRulePojo?.detectRoleSexSwitch == 1) {
                if (it.shopDetectRulePojo?.detectRoleSex == 0) {
                    tvGender.text = getString(
                        R.string.str_agent_shop_gender,
                        getString(R.string.str_female)
                    )
                } else {
                    tvGender.text =
                        getString(R.string.str_agent_shop_gender, getString(R.string.str_male))
                }
            } else {
                tvGender.visibility = View.GONE
            }

            // 年龄
            if (it.shopDetectRulePojo?.detectRoleAgeRestrict == 1) {
                tvAgeRange.text = getString(
                    R.string.str_agent_shop_age_range,
                    it.shopDetectRulePojo?.detectRoleAgeRange
                )
            } else {
                tvAgeRange.visibility = View.GONE
            }

            // 停留时间
            if (it.shopDetectRulePojo?.stayShopTimeSwitch == 1) {
                tvStayTime.text =
                    getString(R.string.str_stay_time_unit, it.shopDetectRulePojo?.stayShopTime)
                tvStayTime.visibility = View.VISIBLE
            } else {
                tvStayTime.visibility = View.GONE
            }

            // 就餐人数
            if (it.shopDetectRulePojo?.repastPeopleSwitch == 1) {
                tvRepastPeople.text =
                    getString(R.string.str_repast_people, it.shopDetectRulePojo?.repastPeople)
                tvRepastPeople.visibility = View.VISIBLE
            } else {
                tvRepastPeople.visibility = View.GONE
            }

            // WebView
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.background.alpha = 0

            val settings: WebSettings = webView.settings

            settings.javaScriptEnabled = true

            settings.allowContentAccess = true

            settings.databaseEnabled = true

            settings.domStorageEnabled = true

            settings.setAppCacheEnabled(true)

            settings.useWideViewPort = true

            settings.loadWithOverviewMode = true

            settings.defaultTextEncodingName = "UTF-8"

            settings.setSupportZoom(true)

            val serverState = MMKV.defaultMMKV().decodeInt("SERVER_STATUS")
            var prefix = ""
            when (serverState) {
                1 -> prefix =
                    "https://www.shop-portal.example/webview/privacy-policy/index.html#/precautions?id="

                2 -> prefix =
                    "https://dev.shop-portal.example/webview/privacy-policy/index.html#/precautions?id="

                3 -> prefix =
                    "https://dev.store-hub.example/webview/privacy-policy/index.html#/precautions?id="

            }

            webView.webChromeClient =
                CustomChromeClient(activity, "webview", JsCallNative::class.java)

            // 检测注意事项
            if (it.shopDetectRulePojo?.mattersNeedAttention?.isEmpty() != true) {
                webView.loadUrl("$prefix${taskRecords?.id}")
            }

            // 检测注意事项图片
            if (it.shopDetectRulePojo?.mattersNeedAttentionPicUrl?.isNotEmpty() == true) {
                val attentionImgAdapter = AttentionImgAdapter(activity) { view, list, position ->
                    ImageViewerActivity.startActivity(
                        activity,
                        CommonUtils.makeSceneTransitionAnimation(
                            activity,
                            view,
                            "image"
                        ), list, position
                    )
                }
                val gridLayoutManager = GridLayoutManager(activity, 2)
                rvAttentionPic.layoutManager = gridLayoutManager
                rvAttentionPic.adapter = attentionImgAdapter
                attentionImgAdapter.refreshList(
                    it.shopDetectRulePojo?.mattersNeedAttentionPicUrl!!.split(
                        ","
                    )
                )
            }

            // 记录要求
            if (it.recordingRulePojos?.isNotEmpty() == true) {
                val attentionRecordAdapter = AttentionRecordAdapter(activity)
                val linearLayoutManager = LinearLayoutManager(activity)
                rvRecord.layoutManager = linearLayoutManager
                rvRecord.adapter = attentionRecordAdapter
                attentionRecordAdapter.refreshList(it.recordingRulePojos)
            }
        }

    }

    override fun getDialogContentResId() = R.layout.dialog_claim_task

    override fun onSureClick() {
    }

    override fun onCancelClick() {
    }

    fun setContentData(
        requireModel: TaskRequirementModel,
        records: TaskModel.Records
    ) {
        model = requireModel
        taskRecords = records
    }
}
