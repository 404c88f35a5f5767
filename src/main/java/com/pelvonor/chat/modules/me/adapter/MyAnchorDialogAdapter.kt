/*
 * Holds the grid cells in mDatas and each day's text and highlight flag in two maps. Both maps use
 * the same year and day-of-year key, so a server record and a grid cell meet when they fall on the
 * same local calendar day. The caller fills the cells with clear and addAll, then supplies records
 * through updateData or updateCountData and an optional range through updateRange. addAll does not
 * redraw the grid; each of the update calls redraws all of it.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.CalendarBean
import com.pelvonor.chat.model.LiveLog
import com.pelvonor.chat.model.LiveLogBlock
import com.pelvonor.chat.model.UserLiveCount
import com.cydatra.huanxin.databinding.ItemMyAnchorDialogBinding
import java.util.Calendar

/**
 * Calendar grid of the anchor dialogs: one cell a day with the day number and, under it, that day's
 * live record (MyAnchorDialog) or anchor count (MyAnchorCountDialog). Padding days of the
 * neighbouring months and days outside the recorded range are greyed out. Dates from the server
 * are unix seconds.
 */
class MyAnchorDialogAdapter(private val context: Context) : RecyclerView.Adapter<MyAnchorDialogAdapter.ViewHolder>() {

    private val mDatas: MutableList<CalendarBean> = ArrayList()
    /**
     * Null means no range is known, and every current-month day is drawn in the dark in-range
     * colour.
     */
    private var range: LiveLogBlock? = null
    private val dayTexts = HashMap<String, String>()
    /**
     * A true value marks a day whose text is drawn in the highlight colour.
     */
    private val dayValid = HashMap<String, Boolean>()

    class ViewHolder(val binding: ItemMyAnchorDialogBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemMyAnchorDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = mDatas.size

    fun clear() {
        mDatas.clear()
        dayTexts.clear()
        dayValid.clear()
    }

    fun addAll(list: List<CalendarBean>) {
        mDatas.addAll(list)
    }

    fun updateRange(block: LiveLogBlock) {
        range = block
        notifyDataSetChanged()
    }

    fun updateData(list: List<LiveLog>) {
        for (log in list) {
            // Records that land on the same day share a key, so a later record in the list
            // overwrites an earlier one.
            val key = dayKey(log.date * 1000)
            dayTexts[key] = log.text
            // Only state 1 gets the highlight colour. Any other state clears a flag left by an
            // earlier record for that day.
            dayValid[key] = log.state == 1
        }
        notifyDataSetChanged()
    }

    fun updateCountData(list: List<UserLiveCount>) {
        for (item in list) {
            // Only texts are set here, never dayValid. These count texts stay grey unless an
            // earlier updateData flagged the same day.
            dayTexts[dayKey(item.date * 1000)] = "${item.count}人"
        }
        notifyDataSetChanged()
    }

    private fun dayKey(millis: Long): String {
        val c = Calendar.getInstance()
        c.timeInMillis = millis
        // The key is the year and the day of the year in the default time zone. For example, 1
        // February 2024 gives 2024-32, which is unique within a year without needing the month.
        return "${c[Calendar.YEAR]}-${c[Calendar.DAY_OF_YEAR]}"
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        holder.binding.itemText.text = bean.day
        val date = bean.date
        // A cell without a date gets a key that dayKey never produces, so it shows no record.
        val key = if (date != null) dayKey(date.time) else ""
        val millis = date?.time ?: 0L
        // A day is in range when it overlaps start_time to end_time. Adding 86400 seconds lets a
        // day that starts before start_time count if start_time falls within it. For example,
        // start_time 1000 and a cell at second 0 give 0 + 86400 > 1000, so that cell is in range.
        val inRange = range?.let { millis / 1000 + 86400 > it.start_time && millis / 1000 <= it.end_time } ?: true
        // Only current-month cells (dayType 0) show a record text. Padding days stay blank.
        holder.binding.itemTime.text = if (bean.dayType == 0) dayTexts[key] ?: "" else ""
        holder.binding.itemText.setTextColor(if (bean.dayType == 0 && inRange) Color.parseColor("#333333") else Color.parseColor("#BBBBBB"))
        holder.binding.itemTime.setTextColor(if (dayValid[key] == true) Color.parseColor("#FF3758") else Color.parseColor("#999999"))
    }
}
