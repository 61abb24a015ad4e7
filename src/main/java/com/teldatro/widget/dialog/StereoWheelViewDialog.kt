/*
 * A bottom-sheet date and time picker with up to six StereoWheelView columns (year, month, day,
 * hour, minute, second), each reporting picks through onSelect into the mCurrent fields. The type
 * passed to the constructor chooses which columns initContentView hides. initContentView also
 * fills every column and sets each default from the current Calendar time. Changing year or month
 * rebuilds the day column through updateDay so its length follows that month. Confirm passes the
 * six current values to the CallBack set by setOnClick, and cancel only notifies it.
 */
package com.teldatro.widget.dialog

import android.view.View
import com.teldatro.lib_common.R
import com.teldatro.utils.DateFormatUtil
import com.teldatro.widget.wheelview.stereo.StereoWheelView

/**
 * @Description ：立体选择滚轮弹框
 */
class StereoWheelViewDialog(type: Int = TYPE_YM) : TeldaTroBottomSheetDialogFragment(), StereoWheelView.OnSelectListener {

    companion object {
        const val TYPE_YM = 0
        const val TYPE_YMD = 1
        const val TYPE_YMDHM = 2
        const val TYPE_HMS = 3
        const val TYPE_YMDHMS = 4
        const val TYPE_YMDHMSM = 5
        /**
         * The year list built in init runs from minYear to maxYear inclusive, which is 61 entries
         * from "1970" to "2030".
         */
        const val minYear = 1970
        const val maxYear = 2030
    }

    /**
     * These hold what onSureClick reports. They are seeded from Calendar in initContentView and
     * then overwritten by onSelect. The month is 1-based.
     */
    private var mCurrentYear = 0
    private var mCurrentMonth = 0
    private var mCurrentDay = 0
    private var mCurrentHour = 0
    private var mCurrentMinute = 0
    private var mCurrentSecond = 0

    private lateinit var viewYear: StereoWheelView
    private lateinit var viewMonth: StereoWheelView
    private lateinit var viewDay: StereoWheelView
    private lateinit var viewHour: StereoWheelView
    private lateinit var viewMin: StereoWheelView
    private lateinit var viewSecond: StereoWheelView

    /**
     * Year and month lists are filled once in init. The hour, minute and second lists are cleared
     * and refilled by addTimeData on each initContentView.
     */
    var mDataYear = mutableListOf<String>()
    var mDataMonth = mutableListOf<String>()
    var mDataHour = mutableListOf<String>()
    var mDataMinute = mutableListOf<String>()
    var mDataSecond = mutableListOf<String>()

    private var currentType = 0

    var mCallBack: CallBack? = null

    init {
        for (j in minYear..maxYear) {
            mDataYear.add(j.toString())
        }
        for (month in 1..12) {
            // Months are padded to two digits, "01" to "12". onSelect reads them back with toInt,
            // so "09" becomes 9.
            if (month < 10) {
                mDataMonth.add("0$month")
            } else {
                mDataMonth.add(month.toString())
            }
        }
        currentType = type
    }

    //设置底部两个回调
    fun setOnClick(callBack: CallBack) {
        this.mCallBack = callBack
    }

    override fun getDialogContentResId(): Int = R.layout.stereo_wheel_view

    /**
     * With no callback set, the elvis yields Unit so the override still returns Unit.
     */
    override fun onCancelClick() = mCallBack?.cancel() ?: Unit

    override fun onSureClick() = mCallBack?.confirm(
        mCurrentYear,
        mCurrentMonth,
        mCurrentDay,
        mCurrentHour,
        mCurrentMinute,
        mCurrentSecond
    ) ?: Unit

    override fun setTitle() = "日期选择"

    override fun setSubTitle() = ""

    override fun initContentView(view: View) {
        viewYear = view.findViewById(R.id.view_year)
        viewMonth = view.findViewById(R.id.view_month)
        viewDay = view.findViewById(R.id.view_day)
        viewHour = view.findViewById(R.id.view_hour)
        viewMin = view.findViewById(R.id.view_min)
        viewSecond = view.findViewById(R.id.view_second)

        viewYear.setOnSelectListener(this)
        viewMonth.setOnSelectListener(this)
        viewDay.setOnSelectListener(this)
        viewHour.setOnSelectListener(this)
        viewMin.setOnSelectListener(this)
        viewSecond.setOnSelectListener(this)

        val c = java.util.Calendar.getInstance()

        // TYPE_YMDHMS, TYPE_YMDHMSM and any other value match no branch, so all six columns stay
        // visible.
        when (currentType) {
            TYPE_YM -> {
                viewDay.visibility = View.GONE
                viewHour.visibility = View.GONE
                viewMin.visibility = View.GONE
                viewSecond.visibility = View.GONE
            }
            TYPE_YMD -> {
                viewHour.visibility = View.GONE
                viewMin.visibility = View.GONE
                viewSecond.visibility = View.GONE
            }
            TYPE_YMDHM -> {
                viewSecond.visibility = View.GONE
            }
            TYPE_HMS -> {
                //隐藏年月日
                viewYear.visibility = View.GONE
                viewMonth.visibility = View.GONE
                viewDay.visibility = View.GONE
            }
        }

        //年
        viewYear.setData(mDataYear)
        mCurrentYear = c.get(java.util.Calendar.YEAR)
        viewYear.setDefaultValue(mCurrentYear.toString(), "year", "-1")

        //月
        viewMonth.setData(mDataMonth)
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12, matching the month list.
        mCurrentMonth = c[java.util.Calendar.MONTH] + 1
        viewMonth.setDefaultValue(mCurrentMonth.toString(), "month", "-1")

        //天
        mCurrentDay = c[java.util.Calendar.DATE]
        // mCurrentDay must be set first, because updateDay uses it as the day column's default.
        updateDay(mCurrentYear, mCurrentMonth)


        //时
        mCurrentHour = c[java.util.Calendar.HOUR_OF_DAY]
        //设置24小时制
        addTimeData(mDataHour, 25, 24)
        // addTimeData(…, 25, 24) yields "01" to "23", then "00" in place of 24, so 24 entries.
        // Picking "00" parses to hour 0.
        viewHour.setData(mDataHour)
        viewHour.setDefaultValue(mCurrentHour.toString(), "hour_24", "24")

        //分
        mCurrentMinute = c[java.util.Calendar.MINUTE]
        addTimeData(mDataMinute, 61, 60)
        // The minute and second lists are "01" to "59" followed by "00", where 60 would be.
        viewMin.setData(mDataMinute)
        viewMin.setDefaultValue(mCurrentMinute.toString(), "minute", "60")

        //秒
        mCurrentSecond = c[java.util.Calendar.SECOND]
        addTimeData(mDataSecond, 61, 60)
        viewSecond.setData(mDataSecond)
        viewSecond.setDefaultValue(mCurrentSecond.toString(), "second", "60")
    }

    private fun updateDay(year: Int, month: Int) {
        val monthDay = mutableListOf<String>()
        val oneMonthDays = DateFormatUtil.getOneMonthDays(year, month)
        //equal 传入 32，天数不会显示为 00
        addTimeData(monthDay, oneMonthDays + 1, 32)
        // With equal set to 32 and a month count n of at most 31, no value hits 32. The list is
        // plain "01" to n, for example "01" to "28" for n = 28.
        viewDay.setData(monthDay)
        viewDay.setDefaultValue(mCurrentDay.toString(), "day", "-1")
    }

    /*
    * amount：添加 1 到 amount-1 的值，小于 10 的补 0 为两位
    * equal：等于该值时显示为 00
    * */
    private fun addTimeData(data: MutableList<String>, amount: Int, equal: Int) {
        // A view built again (the dialog shown a second time) fills the lists anew.
        data.clear()
        // Trace for amount 25, equal 24: 1 to 9 become "01" to "09", 10 to 23 stay as they are,
        // and 24 becomes "00". The value < 10 test comes first, so an equal below 10 would never
        // take effect.
        for (value in 1 until amount) {
            if (value < 10) {
                data.add("0$value")
            } else if (value == equal) {
                data.add("00")
            } else {
                data.add(value.toString())
            }
        }
    }

    /**
     * The source column is found by comparing view against the six wheel fields. A year or month
     * pick rebuilds the day list and keeps mCurrentDay as its default.
     */
    override fun onSelect(view: View, data: String) {
        when (view) {
            viewYear -> {
                mCurrentYear = data.toInt()
                updateDay(mCurrentYear, mCurrentMonth)
            }
            viewMonth -> {
                mCurrentMonth = data.toInt()
                updateDay(mCurrentYear, mCurrentMonth)
            }
            viewDay -> mCurrentDay = data.toInt()
            viewHour -> mCurrentHour = data.toInt()
            viewMin -> mCurrentMinute = data.toInt()
            viewSecond -> mCurrentSecond = data.toInt()
        }
    }


    /**
     * confirm receives the month as 1 to 12 and the hour as 0 to 23, with "00" wheel picks
     * arriving as 0.
     */
    interface CallBack {
        fun cancel()
        fun confirm(
            year: Int,
            month: Int,
            day: Int,
            hour: Int,
            minute: Int,
            second: Int
        )
    }

}
