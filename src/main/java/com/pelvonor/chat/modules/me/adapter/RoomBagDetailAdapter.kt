/*
 * Shows bag detail records, one row each with time, number, status, total, an icon and a reason
 * line. The reason is built from custom_text: each "[##]" placeholder is filled in turn with a
 * custom title. The first parenthesised span of the result is then made tappable to open a
 * homepage and tinted with mainColor. Rows live in mDatas, which addAll and clear change, each
 * change followed by a full refresh.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.pelvonor.chat.common.emoji.MoonUtil
import com.pelvonor.chat.model.ListBeanData
import com.pelvonor.chat.modules.avchat.Clickable
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemBagDetailBinding

open class RoomBagDetailAdapter(private val context: Context) : RecyclerView.Adapter<RoomBagDetailAdapter.ViewHolder>() {

    private val mDatas: MutableList<ListBeanData> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemBagDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun addAll(list: List<ListBeanData>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mDatas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        holder.binding.apply {
            time.text = data.created_at_text
            number.text = data.num
            status.text = data.status_text
            total.text = data.has_text

            val displaySpannableString = getDisplaySpannableString(data, position)
            reason.text = displaySpannableString
            // LinkMovementMethod is what lets the Clickable span receive taps; without it the span
            // would only be coloured.
            reason.movementMethod = LinkMovementMethod.getInstance()

            OtherUtils.glideLoadImage(data.pic, icon, context)
        }
    }

    /**
     * Each loop pass replaces the first remaining "[##]" with the next custom title, so "Got [##]
     * from [##]" with titles A and B becomes "Got A from B". Extra placeholders stay in the text,
     * and extra titles are ignored. If an exception is thrown, it is printed and the text replaced
     * so far is returned. With no custom entries, the raw text is returned unchanged.
     */
    private fun getDisplayText(item: ListBeanData): String {
        var nodeText = item.custom_text.text
        val customList = item.custom_text.custom

        if (customList == null || customList.isEmpty()) {
            return nodeText
        }

        try {
            for (i in 0 until customList.size) {
                val systemKeyIndex = nodeText.indexOf("[##]")
                if (systemKeyIndex != -1) {
                    val regexIndex = RegexIndex()
                    regexIndex.start = systemKeyIndex
                    regexIndex.end = customList[i].title.length + systemKeyIndex

                    nodeText = nodeText.substring(0, systemKeyIndex) + customList[i].title +
                            nodeText.substring(regexIndex.start + "[##]".length)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return nodeText
    }

    private fun getDisplaySpannableString(item: ListBeanData, i: Int): SpannableString {
        val nodeText = getDisplayText(item)
        // Offsets come from the first "(" and the first ")", with end made inclusive: for "by
        // (Tom)", start is 3 and end is 8, covering "(Tom)".
        val start = nodeText.indexOf("(")
        val end = nodeText.indexOf(")") + 1
        val spanableInfo = MoonUtil.makeSpannableStringTags(
            context,
            getDisplayText(item),
            0.6f,
            0
        )
        // end > start rules out a missing ")" (end becomes 0) and a ")" that comes before the "(";
        // the custom list must also be non-empty, because its first entry supplies the id.
        if (start != -1 && end > start && !item.custom_text.custom.isNullOrEmpty()) {
            val clikeWord: String = nodeText.substring(start, end)
            // Only the first custom entry's params.id is sent with the click, wrapped in a JSON
            // object under "id".
            val tag = (item.custom_text.custom[0] as ListBeanData.CustomTextBean.CustomBean).params
            val jsonObject = JSONObject()
            jsonObject.put("id", tag.id)
            spanableInfo.setSpan(
                Clickable(context, Clickable.ClickType.OPEN_HOMEPAGE, clikeWord, jsonObject, R.color.white),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            setColor(spanableInfo, item, start, end)
        }
        return spanableInfo
    }

    /**
     * Tints the same range that the Clickable span covers, so the tappable text stands out in
     * mainColor.
     */
    private fun setColor(spanableInfo: SpannableString, item: ListBeanData, first: Int, end: Int) {
        spanableInfo.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.mainColor)),
            first,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    class ViewHolder(itemBinding: ItemBagDetailBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemBagDetailBinding = itemBinding
    }

    inner class RegexIndex {
        var start: Int = 0
        var end: Int = 0
    }
}
