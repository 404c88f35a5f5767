/*
 * Renders search results as user cards and reacts to taps on them. The adapter owns an internal
 * list that callers reset with clear and extend with addAll. onBindViewHolder reads each bean to
 * set the sex, noble and level badges, a live or in-room indicator, and an action button. The
 * button enters the user's room, sends a follow request through the shared Volley queue, or opens
 * a chat. A successful follow sets the bean's is_fav to 1 and rebinds every row.
 */
package com.pelvonor.chat.modules.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.NearData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.LiveDataUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemSearchResultBinding

class SearchResultAdapter(private val context: Context) :
    RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {

    /**
     * Only clear and addAll change this list's size, while fav changes beans in place.
     */
    private val mData: MutableList<NearData.NearBean> = mutableListOf()

    class ViewHolder(itemBinding: ItemSearchResultBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun clear() {
        mData.clear()
        // A full refresh is needed because every row has been removed.
        notifyDataSetChanged()
    }

    fun addAll(list: List<NearData.NearBean>) {
        val start = mData.size
        // addAll returns false for an empty list, so no empty range is announced. With 5 existing
        // items and 3 new ones, positions 5 to 7 are announced.
        if (mData.addAll(list)) {
            notifyItemRangeInserted(start, list.size)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean: NearData.NearBean = mData[position]
        // Gender 2 gets icon_grzy_nv, and every other value gets icon_grzy_nan.
        if (bean.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }
        if (bean.noble_level > 0) {
            // imageNoble is indexed from zero, so noble_level 1 maps to imageNoble[0] and level 3
            // to imageNoble[2].
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[bean.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }
        holder.binding.itemNickname.text = bean.nickname
        holder.binding.itemSign.text = bean.sign
        val live_level = bean.live_level
        val wealth_level = bean.wealth_level
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
        // A level of 0 hides its badge even though it was styled above.
        holder.binding.itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE

        OtherUtils.glideLoadCircleImage(bean.avatar, holder.binding.itemAvatar, context)

        val in_room = bean.in_room
        val is_live = bean.is_live
        // in_room must be empty or hold an integer string, because it is parsed. Any non-zero
        // value such as "1024" counts as being in a room.
        if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            holder.binding.itemLivingImage.visibility = View.VISIBLE
            // A non-zero is_live shows the live label. A zero or empty is_live shows the in-room
            // label.
            if (!TextUtils.isEmpty(is_live)) {
                if (Integer.parseInt(is_live) != 0) {
                    holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
                    holder.binding.itemLivingImage.setImageResource(R.drawable.zhibofuhao)
                } else {
                    holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                    // fangjian is chosen when the room id equals the user's own uid, and gensui
                    // otherwise. For example, in_room "42" with uid 42 gives fangjian.
                    holder.binding.itemLivingImage.setImageResource(if (Integer.parseInt(in_room).toLong() == bean.uid) R.drawable.fangjian else R.drawable.gensui)
                }
            } else {
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                holder.binding.itemLivingImage.setImageResource(if (Integer.parseInt(in_room).toLong() == bean.uid) R.drawable.fangjian else R.drawable.gensui)
            }
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.itemBtn.text = context.resources.getString(R.string.room_enter_in)
        } else {
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemBtn.setBackgroundResource(R.drawable.shape_radius_100_stroke_1_miancolor)
            holder.binding.itemBtn.setTextColor(context.resources.getColor(R.color.mainColor))
            if (bean.is_fav == 0) {
                holder.binding.itemBtn.text = context.resources.getString(R.string.room_add_fav_1)
            } else {
                holder.binding.itemBtn.text = context.resources.getString(R.string.room_msg_chat_list)
            }
        }

        // Listeners are set again on every bind, so a recycled holder never keeps an earlier
        // bean's handler.
        holder.binding.root.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }
        holder.binding.itemBtn.setOnClickListener {
            if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
                // The room id goes through Long and back to a string, then is passed with the
                // "fav_list" source tag.
                RoomController.getInstance().startVoiceRoom(context, java.lang.Long.valueOf(bean.in_room).toString(), "fav_list", bean.uid)
                return@setOnClickListener
            }
            if (bean.is_fav == 0) {
                // position is the one captured at bind time. The follow callback marks the bean
                // that held that index when tapped.
                fav(bean.uid, position)
            } else {
                // For users already followed, a chat screen opens with their uid, nickname and
                // avatar.
                ChatViewHelper.startActivity(context, bean.uid, bean.nickname, bean.avatar)
            }
        }
        holder.binding.itemAvatar.setOnClickListener{
            if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
                // Unlike the button, avatar taps pass the raw in_room string with a "rank_list"
                // tag.
                RoomController.getInstance().startVoiceRoom(context, in_room, "rank_list", bean.uid)
                return@setOnClickListener
            }
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", bean.uid)
            context.startActivity(intent)
        }
        // The distance prefix appears only when distance_text is present, e.g. "2km·5 minutes
        // ago". Otherwise only the last-online text shows.
        if (TextUtils.isEmpty(bean.distance_text)) {
            holder.binding.itemDistance.text = bean.last_online_at_text
        } else {
            holder.binding.itemDistance.text = bean.distance_text+"·"+bean.last_online_at_text
        }
    }

    /**
     * Sends a follow request for uid. On a decoded success it marks the bean at position as
     * followed.
     */
    private fun fav(uid: Long, position: Int) {
        val apiUserFavCreate = ApiUtils.getApiUserFavCreate("&to_uid=$uid")
        // The bean is captured before the request, so the response updates this object even if the
        // list changes meanwhile.
        val bean = mData[position]
        val request= JsonObjectRequest(
            apiUserFavCreate,
            null,
            { response ->
                try {
                    val data = MySingleton.decodeJson(context, response)
                    // Any non-null decode result counts as success. A null result leaves the bean
                    // unchanged.
                    if (data != null) {
                        bean.is_fav = 1
                        // Every row is rebound, so this button's text switches to the chat label.
                        notifyDataSetChanged()
                        ToastUtils.getInstance().showToast(context, "关注成功")
                        // Publishes the new follow state for uid so other observers can update.
                        LiveDataUtil.updateFavAnchorStatus(true, uid)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            },
            {
                // On a network error only the loading popup is hidden. No toast is shown and
                // is_fav stays 0.
                PopLoading.getInstance().hide(context)
            }
        )
        // Uses a 5000 ms timeout, zero retries and a backoff multiplier of 1, so a failed follow
        // is not resent.
        request.setRetryPolicy(DefaultRetryPolicy(5000, 0, 1f))
        MySingleton.getRequestQueue()?.add(request)
    }

    override fun getItemCount(): Int {
        return mData.size
    }
}
