/*
 * Shows a bottom sheet of up to seven numeric wheels (year, month, day, hour, minute, second,
 * millisecond) and reports the picked values through CallBack. The constructor's type decides
 * which wheels are visible, and minGranularity turns minute, second and millisecond wheel indices
 * into values. A caller may preset a time with setPointTimeMills or setSignStatus before the view
 * exists; initContentView then builds the wheels and applies that stored time again. One shared
 * change listener keeps the current* fields in step with the wheels and rebuilds the day wheel
 * when the month or year changes. onSureClick checks those fields against the sign rules before
 * calling confirm.
 */
package com.teldatro.widget.dialog

import android.view.View
import com.teldatro.lib_common.R
import com.teldatro.utils.DateFormatUtil
import com.teldatro.utils.TimeUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.widget.wheelview.NumericWheelAdapter
import com.teldatro.widget.wheelview.OnWheelChangedNewListener
import com.teldatro.widget.wheelview.WheelNewView
import java.util.Calendar

/**
 * 日期选择框。可根据用户操作改变控件日期
 *
 * 支持显示完整的年月日时分秒
 * 1.改变年时，根据年的不同月份天数也改变
 * 2.改变月时，同上
 * 3.支持时，分，秒，毫秒的设置，默认分秒的最小粒度为1
 */
class TeldaTroDatePickerBottomSheetDialogFragment(type:Int = TYPE_YM, minGranularity:Int = 1):
    TeldaTroBottomSheetDialogFragment() {
    /**
     * The TYPE_ values are read only by init, which maps each to a set of visible wheels; any
     * other value keeps the defaults, which show just year and month.
     */
    companion object{
        const val TYPE_YM = 0x00
        const val TYPE_YMD = 0x01
        const val TYPE_YMDHM = 0x02
        const val TYPE_TIME = 0x03
        const val TYPE_YMDHMS = 0x04
        const val TYPE_YMDHMSM = 0x05
        const val TYPE_HM = 0x06

        /**
         * Bounds of the year wheel: item 0 is START_YEAR, so item 123 is 2024. setPointDate
         * subtracts the literal 1901, which has to stay equal to START_YEAR.
         */
        private const val START_YEAR: Int = 1901
        private const val END_YEAR: Int = 2070

    }

    private var wvYear: WheelNewView? = null
    private var wvMonth: WheelNewView? = null
    private var wvDate: WheelNewView? = null
    private var wvHour: WheelNewView? = null
    private var wvMin: WheelNewView? = null
    private var wvSecond: WheelNewView? = null
    private var wvMillSecond: WheelNewView? = null

    /**
     * Sign-in time text, parsed by TimeUtil.getTimeLongs only when mSignStatus is 1; null skips
     * the leave-time check.
     */
    private var mSignInTime: String? = null

    var mCallBack: CallBack? = null


    private var currentType = 0x00
    /**
     * Values passed to confirm, kept in calendar units rather than wheel indices; the listener
     * converts each index on change, for example day item 0 to day 1.
     */
    private var currentYear: Int = 0
    private var currentMonth: Int = 0 //1-12
    private var currentDate: Int = 0
    private var currentHour: Int = 0
    private var currentMin: Int = 0
    private var currentSecond: Int = 0
    private var currentMillSecond: Int = 0
    /**
     * Preset time kept so that initContentView can apply it once the wheels exist; 0 means the
     * current time.
     */
    private var currentTimeMills: Long = 0


    /**
     * The defaults show only year and month, which is why TYPE_YM changes nothing in init. Hidden
     * wheels still get adapters and preset values, so confirm reports every field even for types
     * that hide it.
     */
    private var isShowYear = true
    private var isShowMonth = true
    private var isShowDate = false
    private var isShowTime = false
    private var isShowSecond = false
    private var isShowMillSecond = false

    /**
     * Step between selectable minutes, seconds and milliseconds; with 5, minute item 7 means 35.
     * It is also a divisor in setPointDate, so init keeps it at 1 unless a larger value is passed,
     * which rules out zero or negative steps.
     */
    private var minGranularity = 1

    /**
     * Selects the check in onSureClick: 0 needs the picked time within mStartTime..mEndTime, 1
     * needs it no earlier than sign-in plus in-shop minutes, and -1 or any other value confirms
     * directly.
     */
    private var mSignStatus = -1
    private var mStartTime: String = ""
    private var mEndTime: String = ""

    private var mInShopTime: String = ""

    /**
     * 记录回调接口
     */
    interface CallBack {
        /**
         * Month arrives as 1-12 and date as the day of the month; hidden wheels still supply their
         * preset values.
         */
        fun confirm(
            year: Int,
            month: Int,
            date: Int,
            hour: Int,
            min: Int,
            second: Int,
            millSecond: Int
        )
        fun cancel()
    }

    init {
        currentType = type
        when(type){
            TYPE_YM->{
                isShowYear = true
                isShowMonth = true
            }
            TYPE_YMD->{
                isShowYear = true
                isShowMonth = true
                isShowDate = true
            }
            TYPE_YMDHM->{
                isShowYear = true
                isShowMonth = true
                isShowDate = true
                isShowTime = true
            }
            TYPE_TIME->{
                isShowYear = false
                isShowMonth = false
                isShowDate = false
                isShowTime = true
            }
            TYPE_YMDHMS->{
                isShowYear = true
                isShowMonth = true
                isShowDate = true
                isShowTime = true
                isShowSecond = true
            }
            TYPE_YMDHMSM->{
                isShowYear = true
                isShowMonth = true
                isShowDate = true
                isShowTime = true
                isShowSecond = true
                isShowMillSecond = true
            }
            TYPE_HM->{
                isShowYear = false
                isShowMonth = false
                isShowDate = false
                isShowTime = true
                isShowSecond = false
                isShowMillSecond = false
            }
        }
        if(minGranularity > 1){
            this.minGranularity = minGranularity
        }
    }

    /**
     * Same effect as assigning mCallBack directly; a later call replaces the earlier callback.
     */
    fun setOnClick(callBack: CallBack) {
        mCallBack = callBack
    }

    override fun getDialogContentResId(): Int {
        return R.layout.bottom_sheet_dialog_fragment_date_picker
    }

    /**
     * Only notifies the callback; no picked value is reset here.
     */
    override fun onCancelClick() {
        mCallBack?.cancel()
    }

    /**
     * When a check fails, confirm is not called and only a centered toast is shown.
     */
    override fun onSureClick() {
        when(mSignStatus){
            0->{
                // The string is built without zero padding, e.g. 2024-3-5 9:7, and leaves out
                // seconds and milliseconds, so the comparison only sees minutes.
                if (TimeUtil.isTimeInTheInterval("$currentYear-$currentMonth-$currentDate $currentHour:$currentMin",mStartTime,mEndTime)){
                    mCallBack?.confirm(
                        currentYear,
                        currentMonth,
                        currentDate,
                        currentHour,
                        currentMin,
                        currentSecond,
                        currentMillSecond
                    )
                }else{
                    ToastUtil.showCenterToast(activity, getString(R.string.str_arrive_time_need_in_the_interval))
                }
            }
            1->{
                // A null sign-in time leaves this null, so the let below is skipped and the run
                // branch confirms with no check.
                var mSignInTimeMills = mSignInTime?.run {
                    TimeUtil.getTimeLongs(this)
                }
                if (mInShopTime.length > 0){
                    // Converts in-shop minutes to milliseconds, e.g. "30" becomes 1,800,000 ms
                    // added to the sign-in time; without a sign-in time there is nothing to add
                    // to. A non-numeric inShopTime throws from toInt().
                    mSignInTimeMills = mSignInTimeMills?.plus((mInShopTime.toInt() * 60 * 1000))
                }
                mSignInTimeMills?.let {
                    // Equal times pass: with sign-in at 10:00 and inShopTime "30", picking 10:30
                    // confirms while 10:29 shows the leave-time toast.
                    if (it <= TimeUtil.getTimeLongs("$currentYear-$currentMonth-$currentDate $currentHour:$currentMin")){
                        mCallBack?.confirm(
                            currentYear,
                            currentMonth,
                            currentDate,
                            currentHour,
                            currentMin,
                            currentSecond,
                            currentMillSecond
                        )
                    }else{
                        ToastUtil.showCenterToast(activity, getString(R.string.str_leave_time_need_in_the_interval))
                    }
                } ?: run {
                    mCallBack?.confirm(
                        currentYear,
                        currentMonth,
                        currentDate,
                        currentHour,
                        currentMin,
                        currentSecond,
                        currentMillSecond
                    )
                }
            }
            else->{
                // Statuses other than 0 and 1, including the default -1, confirm with no check.
                mCallBack?.confirm(
                    currentYear,
                    currentMonth,
                    currentDate,
                    currentHour,
                    currentMin,
                    currentSecond,
                    currentMillSecond
                )
            }
        }
    }

    override fun setSubTitle(): String {
        return ""
    }

    override fun setTitle(): String {
        return getString(R.string.select_date_title)
    }

    // 分、秒、毫秒换算使用构造时传入的粒度
    private val wvListenerYearAndMonthAndDate = OnWheelChangedNewListener { wheel, oldValue, newValue ->
        if (wheel == wvYear) {
            // The single listener is registered on all seven wheels and tells them apart by
            // identity; each branch turns the new item index back into a calendar value.
            currentYear = newValue + START_YEAR

            val tempCurYear = currentYear - 1
            val tempNextYear = currentYear + 1

            // The day wheel is rebuilt for the new year with the month still selected, so February
            // has 28 entries for 2023 and 29 for 2024.
            wvDate?.adapter = NumericWheelAdapter(1, DateFormatUtil.getOneMonthDays(
                currentYear,
                currentMonth
            ),"%02d")
            if (tempCurYear % 4 == 0 && tempCurYear % 100 != 0 || tempCurYear % 400 == 0 ||
                tempNextYear % 4 == 0 && tempNextYear % 100 != 0 || tempNextYear % 400 == 0
            ) {
                if (wvMonth?.currentItem == 1) {
                    if (wvDate?.currentItem == 28) {
                        wvDate?.currentItem = 0
                    }
                }
            }
        } else if (wheel == wvMonth) {
            currentMonth = newValue + 1
            // Rebuilding the day adapter on every month change keeps the day count right, e.g.
            // moving to April gives 1..30.
            wvDate?.adapter =
                NumericWheelAdapter(1, DateFormatUtil.getOneMonthDays(currentYear, currentMonth),"%02d")

            // Item 30 is day 31; when the new month is shorter, the selection jumps back to item
            // 0, day 1, rather than to the last day.
            if (wvDate?.currentItem == 30 && DateFormatUtil.getOneMonthDays(
                    currentYear,
                    currentMonth
                ) < 31) {
                wvDate?.currentItem = 0
            }
            // In a leap year February has 29 days, so items above 28, meaning day 30 or 31, go
            // back to day 1.
            if (currentYear % 4 == 0 && currentYear % 100 != 0 || currentYear % 400 == 0) {
                if (wvDate!!.currentItem > 28) {
                    if (wvMonth?.currentItem == 1) {
                        wvDate?.currentItem = 0
                    }
                }
            }
            // The year test is the Gregorian leap rule negated: in a common year February has 28
            // days, so any item above 27, day 29 or later, goes back to day 1.
            if (wvMonth?.currentItem == 1) {
                if (currentYear % 4 != 0 || currentYear % 100 == 0 &&
                    currentYear % 400 != 0
                ) {
                    if (wvDate!!.currentItem > 27) {
                        wvDate?.currentItem = 0
                    }
                }
            }
        } else if (wheel == wvDate) {
            currentDate = newValue + 1
        } else if (wheel == wvHour) {
            currentHour = newValue
        } else if (wheel == wvMin) {
            // Minute items are multiples of minGranularity; with a step of 15, item 3 gives 45.
            currentMin = newValue * minGranularity
        } else if (wheel == wvSecond) {
            currentSecond = newValue * minGranularity
        } else if (wheel == wvMillSecond) {
            currentMillSecond = newValue * minGranularity
        }
    }

    override fun initContentView(view: View) {
        // Every wheel is looked up and configured whether or not it is shown; hidden ones are set
        // to GONE so the layout closes the gap.
        wvYear = view.findViewById(R.id.wv_year)
        wvMonth = view.findViewById(R.id.wv_month)
        wvDate = view.findViewById(R.id.wv_date)
        wvHour = view.findViewById(R.id.wv_hour)
        wvMin = view.findViewById(R.id.wv_min)
        wvSecond = view.findViewById(R.id.wv_second)
        wvMillSecond = view.findViewById(R.id.wv_mill_second)

        wvYear?.visibility = if (isShowYear){View.VISIBLE}else{View.GONE}
        wvYear?.setCyclic(true)
        wvYear?.visibleItems = 5
        // 设置“年”的显示数据
        wvYear?.adapter = NumericWheelAdapter(START_YEAR, END_YEAR,"%02d")
        wvYear?.addChangingListener(wvListenerYearAndMonthAndDate)

        wvMonth?.visibility = if (isShowMonth){View.VISIBLE}else{View.GONE}
        wvMonth?.setCyclic(true)
        wvMonth?.visibleItems = 5
        // 设置“月”的显示数据
        wvMonth?.adapter = NumericWheelAdapter(1, 12,"%02d")
        wvMonth?.addChangingListener(wvListenerYearAndMonthAndDate)

        wvDate?.visibility = if (isShowDate){View.VISIBLE}else{View.GONE}
        wvDate?.setCyclic(true)
        wvDate?.visibleItems = 5
        // The day wheel gets no adapter here; setPointDate below builds it once the month is
        // known.
        wvDate?.addChangingListener(wvListenerYearAndMonthAndDate)

        wvHour?.visibility = if (isShowTime){View.VISIBLE}else{View.GONE}
        wvHour?.setCyclic(true)
        wvHour?.visibleItems = 5
        // 设置“小时”的显示数据
        wvHour?.adapter = NumericWheelAdapter(0, 23,"%02d")
        wvHour?.addChangingListener(wvListenerYearAndMonthAndDate)

        wvMin?.visibility = if (isShowTime){View.VISIBLE}else{View.GONE}
        wvMin?.setCyclic(true)
        wvMin?.visibleItems = 5
        //分
        wvMin?.adapter = NumericWheelAdapter(0, 59, "%02d", minGranularity)
        wvMin?.addChangingListener(wvListenerYearAndMonthAndDate)

        wvSecond?.visibility = if (isShowSecond){View.VISIBLE}else{View.GONE}
        wvSecond?.setCyclic(true)
        wvSecond?.visibleItems = 5
        //秒
        wvSecond?.adapter = NumericWheelAdapter(0, 59,"%02d", minGranularity)
        wvSecond?.addChangingListener(wvListenerYearAndMonthAndDate)

        wvMillSecond?.visibility = if (isShowMillSecond){View.VISIBLE}else{View.GONE}
        wvMillSecond?.setCyclic(true)
        wvMillSecond?.visibleItems = 5
        //毫秒
        wvMillSecond?.adapter = NumericWheelAdapter(0, 999,"%03d", minGranularity)
        wvMillSecond?.addChangingListener(wvListenerYearAndMonthAndDate)

        // Applies the stored preset again, because a setPointTimeMills call made before the view
        // existed could only set fields while the wheels were still null.
        setPointDate(currentTimeMills)
        wvYear?.resetView()
    }

    private fun setPointDate(startDateTimeMills: Long) {
        val calendar = Calendar.getInstance()
        // 0 leaves the Calendar at the current time, so a picker with no preset opens on now.
        if (startDateTimeMills != 0L) {
            calendar.timeInMillis = startDateTimeMills
        }
        currentYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is 0-based, so January (0) is stored as 1.
        currentMonth = calendar.get(Calendar.MONTH) + 1
        currentDate = calendar.get(Calendar.DATE)
        currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        currentMin = calendar.get(Calendar.MINUTE)
        currentSecond = calendar.get(Calendar.SECOND)
        currentMillSecond = calendar.get(Calendar.MILLISECOND)

        val daysCount = DateFormatUtil.getOneMonthDays(
            currentYear,
            currentMonth
        )
        // The day count comes from the preset month, e.g. February 2024 gives 1..29, and is set
        // before the day is selected so the index fits the new range.
        wvDate?.adapter = NumericWheelAdapter(1, daysCount, "%02d")
        wvDate?.currentItem = currentDate - 1
        //设置就该能够显示的时间
        wvYear?.currentItem = currentYear - 1901
        wvMonth?.currentItem = currentMonth - 1
        wvHour?.currentItem = currentHour
        // Division rounds down to a step index, e.g. minute 37 with a step of 5 selects item 7,
        // shown as 35.
        wvMin?.currentItem = currentMin / minGranularity
        wvSecond?.currentItem = currentSecond / minGranularity
        wvMillSecond?.currentItem = currentMillSecond / minGranularity
    }

    /**
     * Sets the fields, and the wheels if they exist, right away; storing timeMills lets
     * initContentView apply it again later.
     */
    fun setPointTimeMills(timeMills: Long){
        setPointDate(timeMills)
        currentTimeMills = timeMills
    }

    /**
     * The flag goes straight to DialogFragment.setCancelable, so true lets the sheet be cancelled
     * by the back button or a touch outside.
     */
    fun setDragDialog(disable: Boolean) {
        setCancelable(disable)
    }

    /**
     * Call before showing for statuses 0 and 1. Status 0 presets the picker to startTime, and
     * status 1 presets it to the earliest allowed leave time, sign-in plus inShopTime minutes;
     * endTime is used only by the check in onSureClick.
     */
    fun setSignStatus(signStatus: Int, startTime: String, endTime: String,signInTime:String?,inShopTime: String){
        mSignStatus = signStatus
        mStartTime = startTime
        mEndTime = endTime
        mSignInTime = signInTime
        mInShopTime = inShopTime
        when(signStatus){
            0->{
                setPointTimeMills(TimeUtil.getTimeLongs(mStartTime))
            }
            1->{
                var mSignInTimeMills = mSignInTime?.run {
                    TimeUtil.getTimeLongs(this)
                }
                if (mInShopTime.length > 0){
                    // Same arithmetic as onSureClick, so the preset is exactly the boundary that
                    // check accepts.
                    mSignInTimeMills = mSignInTimeMills?.plus((mInShopTime.toInt() * 60 * 1000))
                }
                // If there is no sign-in time, the picker keeps its existing time.
                mSignInTimeMills?.run {
                    setPointTimeMills(this)
                }
            }
        }
    }
}
