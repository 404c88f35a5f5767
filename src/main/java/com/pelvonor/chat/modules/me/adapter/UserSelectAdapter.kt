/*
 * Shows saved accounts as RecyclerView rows and lets the user switch to one or remove it. The type
 * field sets the mode for every row: notifyType flips it between LOGIN and DELETE and rebinds all
 * rows, so each row that is not the current account shows either its switch button or its delete
 * button. Switching passes through a guarded click listener and a ConfirmDialog. Deleting passes
 * through a PopConfirmView and then deleteUid, which updates the stored uid set and drops the row.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.model.OnlineState
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemUserSelectBinding

class UserSelectAdapter constructor(private val context: Context) : RecyclerView.Adapter<UserSelectAdapter.ViewHolder>() {
    /**
     * Rows in display order: addAll fills it, clear empties it and deleteUid shortens it.
     */
    private val mDatas: MutableList<OnlineState.ListBean> = ArrayList()
    /**
     * Mode shared by all rows, read by onBindViewHolder for button visibility and by the switch
     * listener at click time.
     */
    var type = Type.LOGIN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemUserSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun notifyType(){
        // Toggles the mode, and notifyDataSetChanged then rebinds every row so button visibility
        // follows the new value.
        type = if (type == Type.LOGIN) {
            Type.DELETE
        } else {
            Type.LOGIN
        }
        notifyDataSetChanged()
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored; otherwise items are appended after the existing ones with no
     * duplicate check.
     */
    fun addAll(list: List<OnlineState.ListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mDatas[position]
        if (bean.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        // noble_level counts from 1 against a 0-based array, so level 3 reads
        // ImageRes.imageNoble[2].
        if (bean.noble_level > 0) {
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }
        holder.binding.itemNickname.text = bean.nickname
        holder.binding.itemUid.setText(String.format(context.resources.getString(R.string.homepage_id), bean.uid))
        val wealthLevel = bean.wealth_level
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealthLevel))
        holder.binding.itemUserLevel.text = wealthLevel.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealthLevel))

        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)

        // The row whose uid equals PreferenceManager's userId shows only the selected marker and
        // never a switch or delete button, in either mode.
        if(bean.uid == PreferenceManager.getInstance().userId){
            holder.binding.itemSelected.visibility = View.VISIBLE
            holder.binding.itemLogin.visibility = View.GONE
            holder.binding.itemDelete.visibility = View.GONE
        }else{
            holder.binding.itemSelected.visibility = View.GONE
            if (type == Type.LOGIN) {
                holder.binding.itemLogin.visibility = View.VISIBLE
                holder.binding.itemDelete.visibility = View.GONE
            } else {
                holder.binding.itemLogin.visibility = View.GONE
                holder.binding.itemDelete.visibility = View.VISIBLE
            }
        }

        // Routes a row tap through the switch button's listener so the same checks apply; in
        // DELETE mode that listener returns at once, so the tap does nothing.
        holder.itemView.setOnClickListener{
            holder.binding.itemLogin.performClick()
        }

        holder.binding.itemLogin.setOnClickListener(object : NoDoubleClickListener(1000) {
            override fun onNoDoubleClick(v: View) {
                // The checks run in order, and each one ends the click silently except the
                // live-room check, which shows a toast first.
                if (type == Type.DELETE) {
                    return
                }
                if (AvChatViewController.get().isAvBusy()) {
                    return
                }
                if (RoomController.getInstance().isLiving){
                    ToastUtils.getInstance().showToast(context, "结束直播了再切换！", 1).show()
                    return
                }
                if (AvChatViewController.get().isAvBusy()) {
                    return
                }

                if(PreferenceManager.getInstance().userId == bean.uid){
                    return
                }

                // The dialog needs the activity's supportFragmentManager, so with any other
                // Context the click has no effect.
                if (context is AppCompatActivity) {
                    val confirmDialog = ConfirmDialog()
                    val bundle = Bundle()
                    bundle.putString("uid", bean.uid.toString())
                    bundle.putString("title", "是否切换到此账号？")
                    confirmDialog.arguments = bundle
                    confirmDialog.show(context.supportFragmentManager, "ConfirmDialog")
                    // The listener is attached right after show; only its confirm callback calls
                    // UserHelper.getUserChangeInfo with this row's uid.
                    confirmDialog.setOnClickConfirmListener(object :
                        ConfirmDialog.OnClickConfirmListener{
                        override fun onclick() {
                            UserHelper.getUserChangeInfo(bean.uid)
                        }
                    })
                }

            }
        })

        holder.binding.itemDelete.setOnClickListener(object : NoDoubleClickListener(1000){
            override fun onNoDoubleClick(v: View) {
                val confirmView = PopConfirmView.getInstance()
                    .setTitle("删除账号")
                    .setText("是否删除欢心号为" + bean.uid + "的账号?")
                    .setYesText("确认删除")
                    .setNoText("我再想想")
                // Nothing changes until the yes button is pressed, which hands this row's uid and
                // bind-time position to deleteUid.
                confirmView.setYesClickListener {
                    deleteUid(bean.uid, position)
                }.show(context)
            }
        })
    }

    /**
     * Matches uid by its decimal string against each stored entry; on a match it removes the
     * entry, calls removeUserSelectPublicKey, writes the set back and removes the row. A uid
     * absent from the set leaves the preferences and the rows unchanged.
     */
    private fun deleteUid(uid: Long, position: Int){
        val set: MutableSet<String?> = PreferenceManager.getInstance().userSelectSet

        for (item in set){
            if (TextUtils.equals(uid.toString(), item)) {
                // The loop breaks right after this removal, so iteration never continues over the
                // modified set.
                set.remove(uid.toString())

                PreferenceManager.getInstance().removeUserSelectPublicKey(uid)
                PreferenceManager.getInstance().setUserSelectSet(set)

                // Row removal is skipped when position is out of range: with 3 rows, position 2
                // removes the last row and position 3 removes nothing.
                if (mDatas.isNotEmpty() && position < mDatas.size) {
                    mDatas.removeAt(position)
                    notifyDataSetChanged()
                }
                break
            }
        }

    }

    class ViewHolder(itemBinding: ItemUserSelectBinding) : RecyclerView.ViewHolder(itemBinding.getRoot()) {
        val binding: ItemUserSelectBinding = itemBinding
    }

    enum class Type {
        LOGIN, DELETE
    }
}
