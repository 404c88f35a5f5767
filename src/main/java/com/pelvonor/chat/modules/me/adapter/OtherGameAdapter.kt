/*
 * Shows a read-only list of games in which each row has the game icon, nickname, game name and
 * game_intro, and no click handlers are set. Rows come only from addAll, which appends, and clear,
 * and both are followed by notifyDataSetChanged.
 */
package com.pelvonor.chat.modules.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvonor.chat.model.GameListShowData.GameListBean
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.databinding.ItemOtherGameListBinding

class OtherGameAdapter(private val context: Context) : RecyclerView.Adapter<OtherGameAdapter.ViewHolder>() {
    private val mDatas: MutableList<GameListBean> = ArrayList()

    class ViewHolder(itemBinding: ItemOtherGameListBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemOtherGameListBinding

        init {
            this.binding = itemBinding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOtherGameListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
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
     * A null list is skipped without notifying. Otherwise the items are added after the existing
     * ones.
     */
    fun addAll(list: List<GameListBean>?) {
        if (list != null) {
            mDatas.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gameListBean: GameListBean = mDatas.get(position)

        OtherUtils.glideLoadImage(gameListBean.game_icon, holder.binding.itemImageview, context)
        holder.binding.itemNickname.text = gameListBean.nickname
        holder.binding.itemGamename.text = gameListBean.game_name
        // The view named itemLevel receives game_intro, not a level field.
        holder.binding.itemLevel.text = gameListBean.game_intro
    }
}
