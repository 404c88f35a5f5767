/*
 * Shows the contact-problem types as a single-choice grid of text cells, with mSelected holding
 * the position of the one cell drawn as chosen. Callers fill the list through clear and addAll,
 * and each call redraws every row. Tapping a cell moves mSelected to it and redraws all rows, so
 * the old and new cells change style together.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.model.ProblemContact
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemContactUsTypeBinding

class ContactUstTypeAdapter(private val context: Context) : RecyclerView.Adapter<ContactUstTypeAdapter.ViewHolder>() {
    /**
     * Starts at 0, so the first item shows as chosen before any tap; clear does not reset it, so
     * after loading a shorter list it can point past the end and no cell is highlighted.
     */
    var mSelected: Int = 0
    val mDatas: MutableList<ProblemContact> = mutableListOf()

    class ViewHolder(val binding: ItemContactUsTypeBinding) : RecyclerView.ViewHolder(binding.root) {

        // Four items per row, after a 24dp margin on each side
        var avatarSize: Int = (ScreenUtil.getDisplayWidth() - OtherUtils.dpToPx(24) - OtherUtils.dpToPx(24)) / 4

        // The width is set once per holder when it is created, and recycled holders keep it, so
        // onBindViewHolder does not set it again.
        init {
            val layoutParams = binding.type.layoutParams
            layoutParams.width = avatarSize
            binding.type.layoutParams = layoutParams
        }



    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemContactUsTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<ProblemContact>) {
        mDatas.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]

        // Both branches set background, text colour and weight, because a recycled holder may
        // still carry the other style from its last bind.
        if (position == mSelected) {
            holder.binding.type.setBackgroundDrawable(
                ImageUtils.createBackground("19FF3758", "FF3758", 1f, 17))
            holder.binding.type.setTextColor(context.resources.getColor(R.color.mainColor))
            holder.binding.type.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
        } else {
            holder.binding.type.setBackgroundDrawable(
                ImageUtils.createBackground("F4F4F9", null, 0f, 17))
            holder.binding.type.setTextColor(context.resources.getColor(R.color.black40))
            holder.binding.type.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        }



        holder.binding.type.text = data.value

        // The position is captured at bind time, and the full refresh restyles both the previous
        // and the new chosen cell.
        holder.itemView.setOnClickListener {
            mSelected = position
            notifyDataSetChanged()
        }


    }

    override fun getItemCount(): Int {
        return mDatas.size
    }


}
