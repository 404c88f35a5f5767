/*
 * Shows a dialog with a month calendar of one user's live-streaming record. The grid is laid out
 * Monday first in seven columns, and each month is padded with trailing days of the previous month
 * and leading days of the next so that every row is a full week. getAllMonthDay builds the month
 * from a date, sets the previous, current and next month labels and hands the padded list to the
 * adapter. It then fires two requests, one for block ranges and one for the month's log and total
 * text, whose responses update the adapter. currentMonthCalendar holds the first day of the shown
 * month and is the shared anchor for the arrow buttons and the month request.
 */
package com.pelvonor.chat.modules.me.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.CalendarBean
import com.pelvonor.chat.model.LiveLogBlockData
import com.pelvonor.chat.model.LiveLogData
import com.pelvonor.chat.modules.me.adapter.MyAnchorDialogAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogMyAnchorBinding
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class MyAnchorDialog : BaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding: DialogMyAnchorBinding
    /**
     * Days of the month being shown. Each getAllMonthDay call clears and refills it, and the
     * padded list is appended after those days.
     */
    private val mDatas: MutableList<CalendarBean> = ArrayList()
    private var uid: Long = 0L

    private var adapter: MyAnchorDialogAdapter? = null
    /**
     * First day of the month on screen. Month navigation and the year/month request both start
     * from this date, so getAllMonthDay must set it before either runs.
     */
    private var currentMonthCalendar: CalendarBean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMyAnchorBinding.inflate(inflater, container, false )
        arguments?.let {
            val title = it.getString("title")
            uid = it.getLong("uid", 0)
            binding.title.text = "${title}的直播记录"
        }
        // A zero uid means the argument was missing, and the requests would have no user to ask
        // about, so the dialog is dismissed.
        if (uid == 0L){
            dismiss()
        }

        // Seven columns, one per weekday. Monday sits in the first column because the padding from
        // getLastMonth starts rows on Monday.
        val gridLayoutManager = GridLayoutManager(context, 7)
        binding.recyclerview.layoutManager = gridLayoutManager
        // Turning off change animations keeps cells from cross-fading when the adapter redraws
        // after each response.
        val animator  = binding.recyclerview.itemAnimator as SimpleItemAnimator?
        animator?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }

        adapter = context?.let { MyAnchorDialogAdapter(it) }
        binding.recyclerview.adapter = adapter
        binding.recyclerview.setHasFixedSize(true)

        // A null date builds the current month.
        getAllMonthDay(null)

        binding.nextMonth.setOnClickListener(this)
        binding.lastMonth.setOnClickListener(this)

        return binding.root
    }

    /**
     * 获取所有天数
     */
    private fun getAllMonthDay(date: Date?) {
        mDatas?.clear()
        val calendar = Calendar.getInstance()
        date?.let { calendar.setTime(it) }
        // The month length is read before moving to day 1. For a 30-day month the loop adds beans
        // for days 1 to 30 in order.
        val maxDayOfMonth = calendar.getActualMaximum(Calendar.DATE)
        calendar[Calendar.DAY_OF_MONTH] = 1
        for (i in 0 until  maxDayOfMonth) {
            val day = calendar[Calendar.DAY_OF_MONTH]
            val signCalendar = CalendarBean()
            signCalendar.day = day.toString()
            signCalendar.date = calendar.time
            mDatas?.add(signCalendar)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Day 1 of the month becomes the anchor.
        currentMonthCalendar = mDatas?.get(0)

        val calendar2 = Calendar.getInstance()

        currentMonthCalendar?.let {
            // A null date returns from getAllMonthDay itself, skipping the adapter update and both
            // requests.
            calendar2.time = it.date ?: return

            // Calendar.MONTH is zero-based, so its raw value is already the previous month's
            // number. For March it is 2, giving the labels 2月, (3月) and 4月. January wraps back to
            // 12月 and December forward to 1月.
            val lastMonth = calendar2[Calendar.MONTH]
            if (lastMonth == 0) {
                binding.lastMonth.text = "12月"
            } else {
                binding.lastMonth.text = "$lastMonth"+"月"
            }
            binding.month.text = "(${lastMonth + 1}月)"
            if (lastMonth == 11) {
                binding.nextMonth.text = "1月"
            } else {
                binding.nextMonth.text = "${lastMonth + 2}"+"月"
            }
        }


        // The adapter gets the padded list. A month starting on a Wednesday and ending on a Friday
        // gets two leading cells and two trailing cells.
        val calendars = processDay(mDatas)
        mDatas?.addAll(calendars)
        adapter?.clear()
        adapter?.addAll(calendars)
        adapter?.notifyDataSetChanged()

        // Both requests are sent again for every month shown. Their responses arrive later and
        // update the adapter in place.
        initRangeData()
        initMonthData()
    }

    //填充日历数据
    private fun processDay(signDatas: MutableList<CalendarBean>?): List<CalendarBean> {
        // Returns the leading padding, then the month's days, then the trailing padding. A null or
        // empty list gives an empty result.
        if (signDatas==null || signDatas.isEmpty()) return ArrayList()

        val result = ArrayList<CalendarBean>()
        var lastDays = getLastMonth(signDatas[0])
        var nextDays = getNextMonth(signDatas[0])
        if (lastDays.isNotEmpty()) {
            result.addAll(lastDays)
        }
        result.addAll(signDatas)
        if (nextDays.isNotEmpty()) {
            result.addAll(nextDays)
        }
        return result
    }

    /**
     * 获取日历的第一天是 星期?
     */
    private fun getLastMonth(calendarBean: CalendarBean): ArrayList<CalendarBean> {

        val calendar = Calendar.getInstance()
        calendar.time = calendarBean.date
        calendar[Calendar.DATE] = 1
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Sunday is moved to 8 so that weekOfDay - 2
        // counts the weekdays before day 1 in a Monday-first row: Monday gives 0, Wednesday (4)
        // gives 2 and Sunday gives 6.
        var weekOfDay = calendar[Calendar.DAY_OF_WEEK]
        //系统设置Calendar第一天为周日,与现实中的第一天周一不同,所以需要校正一下
        if (weekOfDay == 1) weekOfDay = 8
        //补齐的天数
        val validDays = weekOfDay - 2
        //补齐天数
        var days: ArrayList<CalendarBean> = ArrayList()
        if (validDays == 0) {//1号是周一,不用补齐,直接跳出
            return days
        }
        // Steps backwards from day 1 and inserts each bean at the front, so the padding ends up in
        // date order; dayType 1 marks previous-month cells. For a Wednesday start, weekOfDay - 1 -
        // i gives 3 then 2, which are Tuesday then Monday.
        for (i in 0 until validDays) {
            val signCalendar = CalendarBean()
            signCalendar.dayType = 1
            signCalendar.weekOfDay = getWeekString(weekOfDay - 1 - i)
            calendar.add(Calendar.DATE, -1) //向上一天进
            val day = calendar[Calendar.DAY_OF_MONTH]
            signCalendar.day = day.toString()
            signCalendar.date = calendar.time
            days.add(0, signCalendar)
        }
        return days
    }

    /**
     * 是否能用到下个月的日期补全剩余位置?
     */
    private fun getNextMonth(calendarBean: CalendarBean): ArrayList<CalendarBean> {

        val calendar = Calendar.getInstance()
        calendar.time = calendarBean.date
        // Moving one month ahead and then setting DATE to 0 makes the lenient calendar roll back
        // to the last day of the shown month.
        calendar.add(Calendar.MONTH, 1)
        //回到本月最后一天
        calendar[Calendar.DATE] = 0
        var weekOfDay = calendar[Calendar.DAY_OF_WEEK]
        // Counts the days after the month's end up to Sunday: a Thursday (5) end gives 8 - 5 = 3
        // cells. A Sunday (1) end takes the early return, since 8 - 1 would add a whole extra
        // week.
        val validDays = 8 - weekOfDay
        var days: ArrayList<CalendarBean> = ArrayList()
        if (weekOfDay == 1) {//月末是周日,不用补齐,直接跳出
            return days
        }
        // Each step moves into the next month and pins the day to i, so the cells read 1, 2, 3,
        // and dayType 2 marks them. The label index (weekOfDay + i - 1) % 7 + 1 wraps from
        // Saturday to Sunday: for a Thursday end it gives 6, 7, 1.
        for (i in 1..validDays) {
            val signCalendar = CalendarBean()
            signCalendar.dayType = 2
            signCalendar.weekOfDay = getWeekString((weekOfDay + i - 1) % 7 + 1)
            calendar.add(Calendar.DATE, 1) //向前一天退一天,相对于真实日期是向上进1天
            calendar[Calendar.DAY_OF_MONTH] = i
            val day = calendar[Calendar.DAY_OF_MONTH]
            signCalendar.day = day.toString()
            signCalendar.date = calendar.time
            days.add(signCalendar)
        }
        return days
    }

    /**
     * Moves forward one month from the anchor. Because the anchor is day 1, adding a month never
     * clamps to the end of a shorter month.
     */
    fun getNextMonth(){
        val calendar = Calendar.getInstance()
        currentMonthCalendar?.let { calendar.time = it.date
            calendar.add(Calendar.MONTH, 1)
            getAllMonthDay(calendar.time)
        }
    }

    /**
     * Same as getNextMonth, but one month back.
     */
    fun getLastMonth(){
        val calendar = Calendar.getInstance()
        currentMonthCalendar?.let { calendar.time = it.date
            calendar.add(Calendar.MONTH, -1)
            getAllMonthDay(calendar.time)
        }
    }

    override fun onStart() {
        dimAmount = 0.3f
        gravity = Gravity.CENTER

        super.onStart()
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.last_month->{
                getLastMonth()
            }

            R.id.next_month->{
                getNextMonth()
            }
        }
    }

    private fun initRangeData(){
        var liveDataResponseData: Response.Listener<JSONObject>? = null
        var liveDataErrorData: Response.ErrorListener? = null
        var liveDataRequestData: JsonObjectRequest? = null

        // Asks for the user's live_log_block data by uid only, with no month. Any non-null block
        // list goes to the adapter's updateRange, while failures and parse errors leave the grid
        // unchanged.
        var liveDataUrl = ApiUtils.getApiUserInfo("live_log_block" + "&uid=" + uid)
        liveDataResponseData = Response.Listener { response ->
            try {
                var respObject = MySingleton.decodeJson(activity, response)
                if (respObject != null) {
                    val data = Gson().fromJson(respObject.toString(), LiveLogBlockData::class.java)
                    if (data?.live_log_block != null) {
                        adapter?.updateRange(data.live_log_block)
                    }
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        liveDataErrorData = Response.ErrorListener { error ->

        }

        liveDataRequestData = JsonObjectRequest(liveDataUrl, null, liveDataResponseData, liveDataErrorData)
        liveDataRequestData.retryPolicy = DefaultRetryPolicy((5 * 1000).toInt(), 3, 1f)
        MySingleton.requestQueue?.add(liveDataRequestData)
    }

    private fun initMonthData(){
        if (currentMonthCalendar==null) return
        var liveDataResponseData: Response.Listener<JSONObject>? = null
        var liveDataErrorData: Response.ErrorListener? = null
        var liveDataRequestData: JsonObjectRequest? = null

        var calendar = Calendar.getInstance()
        calendar.time = currentMonthCalendar?.date ?: return

        // The month is sent one-based, so March goes as month=3. Both live_log and
        // live_log_valid_day_text are requested in one call.
        var liveDataUrl = ApiUtils.getApiUserInfo("live_log|live_log_valid_day_text" + "&uid=" + uid+
        "&year="+calendar.get(Calendar.YEAR) + "&month="+ (calendar.get(Calendar.MONTH) + 1))
        liveDataResponseData = Response.Listener { response ->
            try {
                var respObject = MySingleton.decodeJson(activity, response)
                if (respObject != null) {
                    val data = Gson().fromJson(respObject.toString(), LiveLogData::class.java)
                    if (data?.live_log != null) {
                        adapter?.updateData(data.live_log)
                    }
                    // This is set even when live_log is null, so a missing text clears the total;
                    // the error listener below clears it too.
                    binding.totalTime.text = data?.live_log_valid_day_text
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        liveDataErrorData = Response.ErrorListener { error ->
            binding.totalTime.text = null

        }

        liveDataRequestData = JsonObjectRequest(liveDataUrl, null, liveDataResponseData, liveDataErrorData)
        liveDataRequestData.retryPolicy = DefaultRetryPolicy((5 * 1000).toInt(), 3, 1f)
        MySingleton.requestQueue?.add(liveDataRequestData)
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values 1 to 7 to weekday names from Sunday to Saturday. Any other
     * value gives an out-of-range label.
     */
    private fun getWeekString(i: Int): String {
        var week = ""
        when (i) {
            1 -> week = "星期日"
            2 -> week = "星期一"
            3 -> week = "星期二"
            4 -> week = "星期三"
            5 -> week = "星期四"
            6 -> week = "星期五"
            7 -> week = "星期六"
            else -> week = "超出范围"
        }
        return week
    }


}
