/*
 * Shows one side's list of mini skills for the match-3 game, with a count badge, a selection
 * highlight and a buy button on each row. The caller fills the list with addAll, which can also
 * preselect a row by its code. Tapping a row shows its intro in the owning dialog, may play a
 * sound, records the row in select and posts the skill over the event bus along with the left
 * flag. The buy button may first ask for confirmation, depending on a stored preference, and then
 * calls buySkill. buySkill replaces that row with the skill returned by the server and posts the
 * new coin and count values.
 */
package com.pelvonor.chat.modules.chatroom.widget.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.dialog.RoomNoShowAgainDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MiniSkill
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMatch3MiniSkillDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemRoomMatch3MiniSkillBinding

class RoomMatch3MiniSkillAdapter(
    private val context: Context,
    private val fragment: RoomMatch3MiniSkillDialog,
    private val audio: String?,
    private val left: Boolean,
) : RecyclerView.Adapter<RoomMatch3MiniSkillAdapter.ViewHolder>() {

    /**
     * Rows in display order. Only addAll appends to it, and only a successful buySkill replaces a
     * single entry.
     */
    private val mDatas = mutableListOf<MiniSkill>()
    /**
     * Index of the highlighted row, or -1 for none. addAll sets it from a matching code, and
     * tapping a row with a nonzero count sets it.
     */
    var select = -1
        private set

    class ViewHolder(val binding: ItemRoomMatch3MiniSkillBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = ItemRoomMatch3MiniSkillBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Searches the incoming data for the first item whose code matches. For example, if data[2]
     * matches, select becomes 2. When code is null or nothing matches, select keeps its earlier
     * value.
     */
    fun addAll(data: MutableList<MiniSkill>, code: String?) {
        mDatas.addAll(data)
        code?.let {
            for (i in data.indices) {
                if (data[i].code == code) {
                    select = i
                    break
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val miniSkill = mDatas[position]

        OtherUtils.glideLoadImage(miniSkill.pic, holder.binding.skill, context)
        // A positive count shows the badge at full opacity. A count of zero dims the icon to half
        // opacity and hides the badge. A negative count shows the icon at full opacity with no
        // badge.
        if (miniSkill.number > 0) {
            holder.binding.skill.alpha = 1f
            holder.binding.skillNumber.visibility = View.VISIBLE
            holder.binding.skillNumber.text = miniSkill.number.toString()
            holder.binding.skillNumber.background =
                ImageUtils.createBackground("EC1E4F", "4cFFFFFF", 0.1f, 10)
        } else if (miniSkill.number == 0) {
            holder.binding.skill.alpha = 0.5f
            holder.binding.skillNumber.visibility = View.GONE
        } else {
            holder.binding.skill.alpha = 1f
            holder.binding.skillNumber.visibility = View.GONE
        }
        // The highlight is taken from select on every bind, so a change of selection must rebind
        // all rows to clear the old highlight.
        holder.binding.skillBg.visibility = if (position == select) View.VISIBLE else View.GONE

        holder.binding.name.text = miniSkill.name
        holder.binding.add.visibility =
            if (miniSkill.is_add == 1) View.VISIBLE else View.GONE
        holder.binding.add.setOnClickListener {
            val needBuyMiniSkill = PreferenceManager.getInstance().isNeedBuyMiniSkill
            // The dialog needs supportFragmentManager, so it is shown only when the preference is
            // on and the context is an AppCompatActivity. Otherwise the purchase is sent at once.
            if (needBuyMiniSkill && context is AppCompatActivity) {
                val dialog = RoomNoShowAgainDialog()
                val bundle = Bundle()
                bundle.putString("title", "小技能")
                bundle.putString("confirm", "确定")
                bundle.putString("cancel_text", "取消")
                bundle.putBoolean("check", false)
                bundle.putString("content", "是否花费" + miniSkill.price + "宝石购买" + miniSkill.name + "技能?")
                dialog.arguments = bundle
                dialog.show(context.supportFragmentManager, "RoomNoShowAgainDialog")
                dialog.setOnYesClickListener(object : RoomNoShowAgainDialog.OnYesClickListener {
                    override fun onYesClick(isChecked: Boolean) {
                        // A checked box is stored inverted, so later taps skip the dialog.
                        PreferenceManager.getInstance().setNeedBuyMiniSkill(!isChecked)
                        buySkill(miniSkill.id, position)
                    }
                })
            } else {
                buySkill(miniSkill.id, position)
            }
        }

        holder.binding.root.setOnClickListener {
            // The intro is shown even for a skill with a count of zero. Only after that does a
            // zero count stop the selection.
            fragment.initIntro(miniSkill.intro, holder.binding.skill)
            if (miniSkill.number == 0) {
                return@setOnClickListener
            }
            // The sound plays only when an audio path was given and the tips-notice setting is on.
            if (!TextUtils.isEmpty(audio) && PreferenceManager.getInstance().settingTipsNotice) {
                RoomSoundPool.startSound(ApiUtils.getAssetHost() + audio, 0, 0.6f)
            }
            select = position

            // The left flag tells listeners which side's skill changed.
            EventBusUtils.updateMatch3SkillData(miniSkill, left)
            notifyDataSetChanged()
        }
    }

    // 发送请求给服务器
    fun buySkill(id: String?, position: Int) {
        // The skill id is appended as a query parameter. If decodeJson returns null, the response
        // is ignored.
        val url = ApiUtils.getApiMatch3CreateUserSkill("&skill_id=$id")
        val request = JsonObjectRequest(
            url, null,
            { response ->
                try {
                    val json = MySingleton.decodeJson(context, response)
                    json?.let {
                        val miniSkill = Gson().fromJson(
                            json.getString("skill").toString(),
                            MiniSkill::class.java
                        )
                        // The row is replaced at the position captured when the button was bound,
                        // and only that row is redrawn.
                        mDatas[position] = miniSkill
                        notifyItemChanged(position)
                        // 更新数量
                        EventBusUtils.updateMatch3SkillCoin(json.getString("coin"))
                        EventBusUtils.updateMatch3SkillNumber(miniSkill)
                    }
                } catch (e: Exception) {
                    // A parse failure is printed and leaves the list unchanged. The error listener
                    // is empty, so a network failure gives no feedback.
                    e.printStackTrace()
                }
            }, { }
        )
        // A 5000 ms timeout with 0 retries and a multiplier of 1 means the request is sent once.
        request.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1f))
        // When getRequestQueue returns null, the request is not sent.
        MySingleton.getRequestQueue()?.add(request)
    }
}
