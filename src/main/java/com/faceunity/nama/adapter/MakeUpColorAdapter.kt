package com.faceunity.nama.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The colours of the chosen makeup style as a column of dots (RGBA from 0 to 1; an eye shadow's
 * 12 values show their first colour), the selected one ringed. Taps are read by the caller
 * through an OnItemTouchListener.
 */
class MakeUpColorAdapter(private val context: Context) : RecyclerView.Adapter<MakeUpColorAdapter.ViewHolder>() {
    val mDatas: MutableList<FloatArray> = ArrayList()
    var mSelectPos = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** Shows [list] with the colour equal to [selected] marked (the first when none is). */
    fun addAll(list: List<FloatArray>, selected: FloatArray) {
        mDatas.clear()
        mDatas.addAll(list)
        mSelectPos = list.indexOfFirst { it.contentEquals(selected) }.coerceAtLeast(0)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val density = context.resources.displayMetrics.density
        val view = View(context)
        view.layoutParams = RecyclerView.LayoutParams((28 * density).toInt(), (28 * density).toInt()).apply {
            val margin = (6 * density).toInt()
            setMargins(margin, margin, margin, margin)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val c = mDatas[position]
        val density = context.resources.displayMetrics.density
        holder.itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.argb((c[3] * 255).toInt(), (c[0] * 255).toInt(), (c[1] * 255).toInt(), (c[2] * 255).toInt()))
            if (position == mSelectPos) setStroke((2 * density).toInt(), Color.WHITE)
        }
    }

    override fun getItemCount() = mDatas.size
}
