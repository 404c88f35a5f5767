/*
 * Shows a list of users with a gender icon, a noble badge, live and wealth level badges, an avatar
 * and an indicator of whether they are in a room. Tapping the row opens the user's homepage.
 * Tapping the avatar enters the user's voice room when they are in one, and otherwise opens the
 * homepage. The button asks the parent MoneyExchangeCoinFragment to show another fragment for that
 * uid. addAll skips entries already present and notifies only the rows it actually inserted.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.model.FavListData
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.me.fragment.MoneyExchangeCoinFavFragment
import com.pelvonor.chat.modules.me.fragment.MoneyExchangeCoinFragment
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemMoenyRechargeFavBinding

/**
 * The fragment is used only to reach its parent fragment when the button is tapped.
 */
class MoneyExchangeCoinFavAdapter(private val context: Context,
                                  private val fragment: MoneyExchangeCoinFavFragment)
    : RecyclerView.Adapter<MoneyExchangeCoinFavAdapter.ViewHolder>() {

    private val mDatas: MutableList<FavListData.FavListBean> = ArrayList()

    class ViewHolder(val binding: ItemMoenyRechargeFavBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding=ItemMoenyRechargeFavBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    fun clear() {
        mDatas.clear()
        notifyDataSetChanged()
    }

    /**
     * Duplicates are detected with contains, so this relies on FavListBean's equals. For example,
     * with 10 rows and a list of 5 where 2 are already present, 3 rows are appended and
     * notifyItemRangeInserted(10, 3) is called.
     */
    fun addAll(list: List<FavListData.FavListBean>) {
        val size = mDatas.size
        for (bean in list) {
            if (!mDatas.contains(bean)) {
                mDatas.add(bean)
            }
        }
        // If every entry was a duplicate the size is unchanged, so no notification is sent.
        if (size != mDatas.size) {
            notifyItemRangeInserted(size, Math.abs(mDatas.size - size))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]

        // A gender of 2 selects one drawable. Every other value, including 0, selects the other
        // one.
        if (data.gender == 2) {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nv)
        } else {
            holder.binding.itemSex.setBackgroundResource(R.drawable.icon_grzy_nan)
        }

        // Noble levels are 1-based and the array is 0-based, so level 3 uses imageNoble[2]. The
        // size of imageNoble limits which levels can be shown.
        if (data.noble_level > 0) {
            holder.binding.itemNoble.setImageResource(ImageRes.imageNoble[data.noble_level - 1])
            holder.binding.itemNoble.visibility = View.VISIBLE
        } else {
            holder.binding.itemNoble.visibility = View.GONE
        }

        holder.binding.itemNickname.text = data.nickname
        holder.binding.itemSign.text = data.sign
        val live_level = data.live_level
        val wealth_level = data.wealth_level
        // For each badge, the background, text and stroke are all taken from the same level value
        // through ImageRes.
        holder.binding.itemUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
        holder.binding.itemUserLiveLevel.text = live_level.toString()
        holder.binding.itemUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
        holder.binding.itemUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
        holder.binding.itemUserLevel.text = wealth_level.toString()
        holder.binding.itemUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))

        // A level of 0 hides its badge completely instead of showing "0".
        holder.binding.itemUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
        holder.binding.itemUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE

        OtherUtils.glideLoadCircleImage(data.avatar, holder.binding.itemAvatar, context)

        val in_room = data.in_room
        val is_live = data.is_live
        // in_room holds a numeric string. An empty string or "0" means the user is not in a room,
        // and a nonzero value is the room id.
        if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
            holder.binding.itemLivingText.visibility = View.VISIBLE
            holder.binding.itemLivingBg.visibility = View.VISIBLE
            // A nonzero is_live shows the animated asset with the "living" text. Otherwise the
            // static image is shown with the "rooming" text.
            if (is_live != null && !TextUtils.isEmpty(is_live) && Integer.parseInt(is_live) != 0) {
                holder.binding.itemLivingImage.visibility = View.GONE
                holder.binding.itemLivingAni.visibility = View.VISIBLE
                OtherUtils.setLoactionAssetWeb(holder.binding.itemLivingAni, "living_white_ani.webp")
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_living)
            } else {
                holder.binding.itemLivingImage.visibility = View.VISIBLE
                holder.binding.itemLivingAni.visibility = View.GONE
                holder.binding.itemLivingText.text = context.resources.getString(R.string.rank_item_rooming)
                // the user's own room id equals the uid; otherwise the user is following someone else's room
                holder.binding.itemLivingImage.setImageResource(if (in_room.toLong() == data.uid)
                    R.drawable.fangjian
                else
                    R.drawable.gensui)
            }
        } else {
            // All four indicators are hidden explicitly because recycled holders may still show
            // them from an earlier row.
            holder.binding.itemLivingText.visibility = View.GONE
            holder.binding.itemLivingBg.visibility = View.GONE
            holder.binding.itemLivingImage.visibility = View.GONE
            holder.binding.itemLivingAni.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            val intent = Intent(context, HomepageActivity::class.java)
            intent.putExtra("uid", data.uid)
            context.startActivity(intent)
        }

        holder.binding.itemAvatar.setOnClickListener {
            // This repeats the binding-time room test on the values captured for this row. The
            // room is entered with the source tag "rank_list" and the user's uid.
            if (!TextUtils.isEmpty(in_room) && Integer.parseInt(in_room) != 0) {
                RoomController.getInstance().startVoiceRoom(context, in_room, "rank_list", data.uid)
            } else {
                val intent = Intent(context, HomepageActivity::class.java)
                intent.putExtra("uid", data.uid)
                context.startActivity(intent)
            }
        }

        holder.binding.itemBtn.setOnClickListener {
            // The tap only has an effect when this fragment sits directly inside a
            // MoneyExchangeCoinFragment. Under any other parent nothing happens.
            if (fragment.parentFragment is MoneyExchangeCoinFragment) {
                val moneyExchangeCoinFragment = fragment.parentFragment as MoneyExchangeCoinFragment
                moneyExchangeCoinFragment.showOtherFragment(data.uid)
            }
        }
    }
}
