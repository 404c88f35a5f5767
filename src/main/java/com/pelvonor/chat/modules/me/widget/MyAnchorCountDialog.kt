/*
 * Shows a dialog calendar of per-day live counts, one month at a time. onCreateView sets up a
 * seven-column grid and calls getAllMonthDay for the current month. The month buttons go through
 * onClick to the public getLastMonth/getNextMonth, which move currentMonthCalendar by one month
 * and rebuild the grid. getAllMonthDay lists the month's days, pads them to whole Monday-first
 * weeks, updates the header labels and the adapter, then starts two Volley requests whose
 * Gson-decoded results are pushed into the adapter. currentMonthCalendar, the first day of the
 * shown month, is the state that navigation and the count request share.
 */
package com.pelvonor.chat.modules.me.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.CalendarBean
import com.pelvonor.chat.model.LiveLogBlockData
import com.pelvonor.chat.model.UserLiveCountData
import com.pelvonor.chat.modules.me.adapter.MyAnchorDialogAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogMyAnchorCountBinding
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

class MyAnchorCountDialog : BaseFragmentDialog(), View.OnClickListener {

    private lateinit var binding: DialogMyAnchorCountBinding
    /**
     * Day beans of the shown month, cleared at the start of every rebuild.
     */
    private val mDatas = mutableListOf<CalendarBean>()
    /**
     * First day of the shown month. It is null only before the first build, and both navigation
     * methods return early while it is null.
     */
    private var currentMonthCalendar: CalendarBean? = null
    private var adapter: MyAnchorDialogAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMyAnchorCountBinding.inflate(inflater, container, false)
        binding.title.text = "主播直播人数"

        val gridManager = GridLayoutManager(context, 7)
        binding.recyclerview.layoutManager = gridManager
        (binding.recyclerview.itemAnimator as SimpleItemAnimator?)?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }
        // Stays null when the fragment has no context, so every later adapter call is null-safe.
        adapter = context?.let { MyAnchorDialogAdapter(it) }
        binding.recyclerview.adapter = adapter
        binding.recyclerview.setHasFixedSize(true)

        // Passing null selects the current month.
        getAllMonthDay(null)
        binding.nextMonth.setOnClickListener(this)
        binding.lastMonth.setOnClickListener(this)
        return binding.root
    }

    private fun getAllMonthDay(date: Date?) {
        mDatas.clear()
        val calendar: Calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        // 当月的天数
        val dayOfMonth: Int = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // The calendar moves to the 1st only after the month length is read, so the loop starts at
        // day one; a 30-day month adds 30 beans.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        for (i in 0 until dayOfMonth) {
            val days: Int = calendar.get(Calendar.DATE)
            val bean = CalendarBean().apply {
                this.day = days.toString()
                this.date = calendar.time
            }
            mDatas.add(bean)
            // 日期一天一天加上去
            calendar.add(Calendar.DATE, 1)
        }
        // Index 0 is always the 1st, because every month has at least 28 days and the list is
        // never empty.
        currentMonthCalendar = mDatas[0]
        val c = Calendar.getInstance()
        c.time = currentMonthCalendar?.date ?: return
        val month = c[Calendar.MONTH]
        // MONTH is zero-based, so its raw value is the previous month's one-based number; January
        // (0) wraps to 12.
        if (month == 0) {
            binding.lastMonth.text = "12月"
        } else {
            binding.lastMonth.text = month.toString() + "月"
        }
        binding.month.text = "(" + (month + 1) + "月" + ")"
        // In one-based terms the next month is month + 2, and December (11) wraps to 1.
        if (month == 11) {
            binding.nextMonth.text = "1月"
        } else {
            binding.nextMonth.text = (month + 2).toString() + "月"
        }
        // processDay returns the week-padded grid, and that list, not the bare month, is what the
        // adapter gets.
        val list = processDay(mDatas)
        mDatas.addAll(list)
        adapter?.clear()
        adapter?.addAll(list)
        adapter?.notifyDataSetChanged()
        // Both requests fire again on every month change.
        initRangeData()
        initMonthData()
    }

    private fun processDay(signDatas: List<CalendarBean>): List<CalendarBean> {
        if (signDatas.isEmpty()) return mutableListOf()
        // Calls the private overload that takes a bean, not the no-argument navigation method.
        val lastMonth = getLastMonth(signDatas[0])
        val list = mutableListOf<CalendarBean>().apply {
            if (lastMonth.isNotEmpty()) {
                addAll(lastMonth)
            }
            addAll(signDatas)
        }
        val nextMonth = getNextMonth(signDatas[0])
        if (nextMonth.isNotEmpty()) {
            list.addAll(nextMonth)
        }
        return list
    }

    /**
     * Returns the previous month's days that fill the first week up to the 1st, oldest first, with
     * dayType 1. With SUNDAY remapped to 8, i - 2 counts back to Monday: a 1st on Wednesday (4)
     * gives 2 days, a 1st on Sunday gives 6, and a 1st on Monday gives none.
     */
    private fun getLastMonth(calendarBean: CalendarBean): ArrayList<CalendarBean> {
        val calendar = Calendar.getInstance()
        calendar.time = calendarBean.date
        calendar[Calendar.DAY_OF_MONTH] = 1
        var i = calendar[Calendar.DAY_OF_WEEK]
        if (i == Calendar.MONDAY) return ArrayList()
        if (i == Calendar.SUNDAY) i = 8
        val day = i - 2
        val datas = ArrayList<CalendarBean>()
        for (index in 0 until day) {
            val bean = CalendarBean()
            bean.dayType = 1
            calendar.add(Calendar.DATE, -1)
            bean.weekOfDay = getWeekString(calendar[Calendar.DAY_OF_WEEK])
            bean.day = calendar[Calendar.DAY_OF_MONTH].toString()
            bean.date = calendar.time
            // The loop walks backwards from the 1st, so each day is inserted at the front to keep
            // date order.
            datas.add(0, bean)
        }
        return datas
    }

    /**
     * Returns the next month's days that complete the last week through Sunday, with dayType 2.
     */
    private fun getNextMonth(calendarBean: CalendarBean): ArrayList<CalendarBean> {
        val calendar = Calendar.getInstance()
        calendar.time = calendarBean.date
        calendar.add(Calendar.MONTH, 1)
        // Day 0 of the following month resolves to the last day of the shown month, so i is that
        // day's weekday.
        calendar[Calendar.DAY_OF_MONTH] = 0
        val i = calendar[Calendar.DAY_OF_WEEK]
        if (i == Calendar.SUNDAY) return ArrayList()
        // A last day on Thursday (5) gives 3 days, the 1st to the 3rd of the next month.
        val day = 8 - i
        val datas = ArrayList<CalendarBean>()
        for (dayOfMonth in 1..day) {
            val bean = CalendarBean()
            bean.dayType = 2
            calendar.add(Calendar.DATE, 1)
            // Setting the day to the loop index fixes the dates at 1, 2, 3 and so on of the next
            // month.
            calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            bean.weekOfDay = getWeekString(calendar[Calendar.DAY_OF_WEEK])
            bean.day = calendar[Calendar.DAY_OF_MONTH].toString()
            bean.date = calendar.time
            datas.add(bean)
        }
        return datas
    }

    fun getNextMonth() {
        val calendar = Calendar.getInstance()
        val current = currentMonthCalendar ?: return
        calendar.time = current.date
        // currentMonthCalendar is always a 1st, so adding a month lands on the next 1st, and
        // December rolls into January of the next year.
        calendar.add(Calendar.MONTH, 1)
        getAllMonthDay(calendar.time)
    }

    fun getLastMonth() {
        val calendar = Calendar.getInstance()
        val current = currentMonthCalendar ?: return
        calendar.time = current.date
        calendar.add(Calendar.MONTH, -1)
        getAllMonthDay(calendar.time)
    }

    override fun onStart() {
        // Both values are set before super.onStart(), so anything the base dialog does with them
        // there sees these values.
        dimAmount = 0.3f
        gravity = Gravity.CENTER
        super.onStart()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.last_month -> getLastMonth()
            R.id.next_month -> getNextMonth()
        }
    }

    private fun initRangeData() {
        // This request carries no year or month, so each month change fetches the same range data
        // again.
        val api = ApiUtils.getApiUserInfo("live_log_block")
        val request = JsonObjectRequest(api, null, { response: JSONObject ->
            try {
                val data = MySingleton.decodeJson(activity, response)
                data?.let {
                    val json = it.toString()
                    val bean = Gson().fromJson(json, LiveLogBlockData::class.java)
                    // Only a non-null field reaches the adapter; parse exceptions are caught and
                    // printed.
                    if (bean?.live_log_block != null) {
                        adapter?.updateRange(bean.live_log_block)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    private fun initMonthData() {
        if (currentMonthCalendar == null) return
        val c = Calendar.getInstance()
        c.time = currentMonthCalendar?.date ?: return
        val year = c[Calendar.YEAR]
        val month = c[Calendar.MONTH] + 1
        // The month is sent one-based, so March is sent as month=3.
        val api = ApiUtils.getApiUserInfo("user_live_count&year=$year&month=$month")
        val request = JsonObjectRequest(api, null, { response: JSONObject ->
            try {
                val data = MySingleton.decodeJson(activity, response)
                data?.let {
                    val json = it.toString()
                    val bean = Gson().fromJson(json, UserLiveCountData::class.java)
                    if (bean?.user_live_count != null) {
                        adapter?.updateCountData(bean.user_live_count)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(request)
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values, Sunday 1 through Saturday 7, to weekday labels; any other
     * value gets the fallback text.
     */
    private fun getWeekString(i: Int): String = when (i) {
        1 -> "星期日"
        2 -> "星期一"
        3 -> "星期二"
        4 -> "星期三"
        5 -> "星期四"
        6 -> "星期五"
        7 -> "星期六"
        else -> "超出范围"
    }
}
