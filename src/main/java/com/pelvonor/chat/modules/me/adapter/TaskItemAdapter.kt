/*
 * Lists the tasks of a task panel, one row each, with title, intro, progress bar, button text,
 * prize text and a chest icon. addAll replaces all rows and also sets one text colour that every
 * row's title and button text use. A row whose button_click is "1" draws its button text fully
 * opaque and enables its progress bar; tapping the bar passes the task id to fragment.prizeTask.
 * The chest icon shows whether button_state is 0 and rocks back and forth while the task is
 * clickable and still in that state.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.model.TaskData.TaskPanelBean.ListBean
import com.pelvonor.chat.modules.me.fragment.TaskItemFragment
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemTaskAwardBinding

class TaskItemAdapter(mContext: Context, fragment: TaskItemFragment) : RecyclerView.Adapter<TaskItemAdapter.ViewHolder>() {
  private val mDatas: MutableList<ListBean> = ArrayList()
  private val mContext: Context
  private val fragment: TaskItemFragment
  /**
   * Shared by every row. addAll sets it on every call, even when the list is null.
   */
  private var color: Int = 0 //颜色

  init {
    this.mContext = mContext
    this.fragment = fragment
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(ItemTaskAwardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun getItemCount(): Int {
    return mDatas.size
  }

  /**
   * Replaces the rows instead of appending to them. A null list keeps the old rows but still
   * changes the colour, which only shows when rows are next rebound.
   */
  fun addAll(roomTasks: List<ListBean>?, color: Int) {
    this.color = color
    roomTasks?.let {
      mDatas.clear()
      mDatas.addAll(it)
      notifyDataSetChanged()
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val bean: ListBean = mDatas.get(position)

    holder.binding.itemTitle.setText(bean.title)
    holder.binding.itemTitle.setTextColor(color)
    holder.binding.itemIntro.setText(bean.intro)
    // percent is converted to Double and then cut to an Int, so 66.7 gives progress 66.
    val parseDouble = bean.percent.toDouble()
    holder.binding.itemProgressbar.progress = parseDouble.toInt()
    holder.binding.itemButtonText.setText(bean.button_text)
    holder.binding.itemButtonText.setTextColor(color)
    holder.binding.itemButtonText.alpha = if (TextUtils.equals(bean.button_click, "1")) 1.0f else 0.8f
    holder.binding.itemPrizeText.setText(bean.prize_text)
    // The progress bar is the tappable claim control. It is disabled, and the text dimmed to 0.8
    // alpha, unless button_click is exactly "1".
    holder.binding.itemProgressbar.setEnabled(TextUtils.equals(bean.button_click, "1"))
    holder.binding.itemProgressbar.setOnClickListener {
      if (bean.task_id != null) {
        fragment.prizeTask(bean.task_id)
      }
    }

    holder.binding.itemIcon.setImageResource(
      if (bean.button_state == 0) R.drawable.jiangli_bx_weikai else R.drawable.jiangli_bx_dakai)

    // A clickable row with button_state 0 gets an endless rotation between -15 and 15 degrees
    // around the icon centre, reversing every 200 ms. Every other row stops its animation, so a
    // recycled icon does not keep rocking.
    if (TextUtils.equals(bean.button_click, "1") && bean.button_state == 0) {
      val rotateAnimation = RotateAnimation(-15f, 15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
      rotateAnimation.setDuration(200)
      rotateAnimation.repeatMode = Animation.REVERSE
      rotateAnimation.repeatCount = Animation.INFINITE
      holder.binding.itemIcon.animation = rotateAnimation
    } else {
      OtherUtils.stopViewAnimation(holder.binding.itemIcon)
    }
  }

  class ViewHolder(val binding: ItemTaskAwardBinding) : RecyclerView.ViewHolder(binding.root)

}
