/*
 * Shows a room's song list and keeps each row's order button and favourite icon in step with the
 * state held by RoomMusicManager. Callers fill the list through addAll and clear. They then report
 * changes through updateMusic, updateMusicCollect and updateMusicProgress, each of which finds the
 * row by musicId and asks for a partial rebind with a "button" or "collect" payload. The payload
 * path of onBindViewHolder redraws only the named view, while a full bind also sets the texts and
 * click listeners. A tap on the order button adds the song directly when RoomController reports
 * isAnchor, and otherwise opens a gift dialog. A tap on the favourite icon sends a request whose
 * success callback updates the item, the row and the event bus.
 */
package com.pelvonor.chat.modules.music.adapter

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
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.KTVMusicInfoSet
import com.pelvonor.chat.model.MusicOrderGiftData
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.music.dialog.RoomMusicGiftDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemDialogMusicBinding

import java.text.DecimalFormat

import kotlin.math.abs

class RoomMusicAdapter(
    private val context: Context
) : RecyclerView.Adapter<RoomMusicAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDialogMusicBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Rows in display order; adapter positions index straight into this list, so any change to it
     * must be followed by a matching notify call.
     */
    val mDatas = mutableListOf<KTVMusicInfoSet>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDialogMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Notifies only when rows existed, so clearing an empty list triggers no redraw.
     */
    fun clear() {
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends only items not already present by equals, so duplicates in the input or already on
     * screen are skipped. Example: with 3 rows and an input of 4 where one is already shown, count
     * is 3, the list grows to 6, and rows 3 to 5 are announced as inserted.
     */
    fun addAll(list: List<KTVMusicInfoSet>) {
        val count = mDatas.size
        list.forEach {
            if (!mDatas.contains(it)) {
                mDatas.add(it)
            }
        }
        // No notification when every incoming item was already present.
        if (count != mDatas.size) {
            notifyItemRangeInserted(count, abs(mDatas.size - count))
        }
    }

    /**
     * Partial bind: each String payload redraws only its part of the row, and the texts and
     * listeners from the last full bind stay in place.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads.forEach {
                if (it is String) {
                    val mData = mDatas[position]
                    if (TextUtils.equals(it, "collect")) {
                        // An is_collect of -1 hides the icon; otherwise the icon appears only for
                        // the anchor, as in the full bind.
                        if (mData.is_collect != -1) {
                            holder.binding.collect.visibility = if (RoomController.getInstance().isAnchor) View.VISIBLE else View.GONE
                            holder.binding.collect.setImageResource(
                                if (mData.is_collect == 0)  R.drawable.music_shoucang
                                else  R.drawable.music_shoucang_hover)

                            // 更新Manager中的收藏数据
                            val musicOrderGiftData = MusicOrderGiftData(null, null, mData, null)
                            RoomMusicManager.updateCollect(musicOrderGiftData)

                        } else {
                            holder.binding.collect.visibility = View.GONE
                        }
                    } else if (TextUtils.equals(it, "button")) {
                        // Three states in priority order: playing or queued, then loading with a
                        // percentage, then orderable. These branches repeat those of the full
                        // bind, so both copies must change together.
                        if (RoomMusicManager.isMusicStarting(mData) || RoomMusicManager.isInMusicOrdered(mData)) {
                            holder.binding.button.text = "已点"
                            holder.binding.button.isEnabled = false
                            // While the song is ordered the favourite icon stays clickable; it is
                            // disabled only during loading.
                            holder.binding.collect.isEnabled = true
                            holder.binding.button.setTextColor(context.resources.getColor(R.color.mainColor40))
                            holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor15)
                        } else if (RoomMusicManager.isMusicLoading(mData)) {
                            // Progress is scaled by 100 and shown with one decimal, e.g. 0.456
                            // becomes "45.6%".
                            holder.binding.button.text = DecimalFormat("0.0").format((mData.progress * 100).toDouble()) + "%"
                            holder.binding.button.isEnabled = false
                            holder.binding.collect.isEnabled = false
                            holder.binding.button.setTextColor(context.resources.getColor(R.color.mainColor40))
                            holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor15)
                        } else {
                            holder.binding.button.text = "点播"
                            holder.binding.button.isEnabled = true
                            holder.binding.collect.isEnabled = true
                            holder.binding.button.setTextColor(context.resources.getColor(R.color.white))
                            holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
                        }
                    }
                }
            }
        }
    }

    /**
     * Full bind: fills singers, name, duration, the favourite icon and the button state, then
     * attaches listeners that capture this row's item and position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mData = mDatas[position]
        val stringBuilder: StringBuilder = StringBuilder()
        // Each singer is followed by a space, so [A, B] gives "A B "; a null singerSet leaves the
        // text empty.
        mData.singerSet?.forEach {
            stringBuilder.append(it).append(" ")
        }

        holder.binding.auth.text = stringBuilder.toString()
        holder.binding.name.text = mData.name
        if (mData.is_collect != -1 && RoomController.getInstance().isAnchor) {
            holder.binding.collect.visibility = View.VISIBLE
            holder.binding.collect.setImageResource(
                if (mData.is_collect == 0)  R.drawable.music_shoucang
                else  R.drawable.music_shoucang_hover)
        } else {
            holder.binding.collect.visibility = View.GONE
        }
        if (RoomMusicManager.isMusicStarting(mData) || RoomMusicManager.isInMusicOrdered(mData)) {
            holder.binding.button.text = "已点"
            holder.binding.button.isEnabled = false
            holder.binding.collect.isEnabled = true
            holder.binding.button.setTextColor(context.resources.getColor(R.color.mainColor40))
            holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor15)
        } else if (RoomMusicManager.isMusicLoading(mData)) {
            holder.binding.button.text = DecimalFormat("0.0").format((mData.progress * 100).toDouble()) + "%"
            holder.binding.button.isEnabled = false
            holder.binding.collect.isEnabled = false
            holder.binding.button.setTextColor(context.resources.getColor(R.color.mainColor40))
            holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor15)
        } else {
            holder.binding.button.text = "点播"
            holder.binding.button.isEnabled = true
            holder.binding.collect.isEnabled = true
            holder.binding.button.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor)
        }
        holder.binding.duration.text = mData.duration
        holder.binding.button.setOnClickListener {
            // The anchor queues the song and rebinds only this row's button with the position
            // captured at bind time. Other users get the gift dialog instead.
            if (RoomController.getInstance().isAnchor) {
                RoomMusicManager.addMusic(mData)
                notifyItemChanged(position, "button")
            } else {
                val dialog = RoomMusicGiftDialog()
                val bundle = Bundle()
                bundle.putString("title", mData.name)
                        // 传给礼物弹窗的歌曲数据，播放状态字段取默认值
                val tempData = KTVMusicInfoSet(
                        mData.musicId,
                        mData.name,
                        mData.singerSet,
                        mData.composerSet,
                        mData.lyricistSet,
                        mData.tagSet,
                        mData.is_collect,
                        mData.duration
                )
                // The dialog receives the song as a JSON string under "music" and its name under
                // "title".
                bundle.putString("music", Gson().toJson(tempData))
                dialog.arguments = bundle
                // The context given to the adapter must be an AppCompatActivity, or this cast
                // throws ClassCastException.
                dialog.show((context as AppCompatActivity).supportFragmentManager, "RoomMusicGiftDialog")
            }
        }

        holder.binding.collect.setOnClickListener {
            // Only is_collect 0 counts as not collected, so a tap adds the favourite; any other
            // value, including 1, removes it.
            if (mData.is_collect == 0) {
                addCollect(mData)
            } else {
                deleteCollect(mData)
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Rebinds the button of the first row with this musicId and stops; when no row matches,
     * nothing happens.
     */
    fun updateMusic(musicId: String?) {
        val count = mDatas.size
        for (position in 0 until count) {
            if (TextUtils.equals(mDatas[position].musicId, musicId)) {
                notifyItemChanged(position, "button")
                return
            }
        }
    }

    /**
     * Writes the new state into the item before the rebind, so the "collect" payload branch reads
     * the new value and passes it on to RoomMusicManager.
     */
    fun updateMusicCollect(musicId: String?, collect: Int) {
        val count = mDatas.size
        for (position in 0 until count) {
            if (TextUtils.equals(mDatas[position].musicId, musicId)) {
                mDatas[position].is_collect = collect
                notifyItemChanged(position, "collect")
                return
            }
        }
    }

    /**
     * Stores progress only when errorCode is 0. On an error the old progress stays and the button
     * is still rebound, so RoomMusicManager's state decides which label appears.
     */
    fun updateMusicProgress(musicId: String?, progress: Float, errorCode: Int) {
        val count = mDatas.size
        for (position in 0 until count) {
            if (TextUtils.equals(mDatas[position].musicId, musicId)) {
                if (errorCode == 0) {
                    mDatas[position].progress = progress
                    notifyItemChanged(position, "button")
                } else {
                    notifyItemChanged(position, "button")
                }
                return
            }
        }
    }

    /**
     * 添加歌曲收藏
     */
    private fun addCollect(data: KTVMusicInfoSet) {
        // The song id is added to the add endpoint as a MusicId query fragment.
        val url = ApiUtils.getApiMusicAddCollect("&MusicId=" + data.musicId)
        // A network error only shows a toast and leaves is_collect unchanged.
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                // Success means decodeJson returned non-null; a null result shows nothing and
                // changes nothing.
                val jsonObject = MySingleton.decodeJson(context, response)
                if (jsonObject != null) {
                    ToastUtils.getInstance().showToast("收藏成功!")
                    // The item is set directly and then again through updateMusicCollect, which
                    // finds the row by id and rebinds its icon; the change is then posted through
                    // EventBusUtils.
                    data.is_collect = 1
                    updateMusicCollect(data.musicId, 1)
                    EventBusUtils.updateMusicCollect(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error -> ToastUtils.getInstance().showToast("收藏失败!") })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1F)
        // When getRequestQueue returns null, the request is never sent and no toast is shown.
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * 删除歌曲收藏
     */
    private fun deleteCollect(data: KTVMusicInfoSet) {
        // Same flow as addCollect, but uses the delete endpoint with a music_qid parameter, and
        // success sets is_collect to 0.
        val url = ApiUtils.getApiMusicDelCollect("&music_qid=" + data.musicId)
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val jsonObject = MySingleton.decodeJson(context, response)
                if (jsonObject != null) {
                    ToastUtils.getInstance().showToast("已取消收藏!")
                    data.is_collect = 0
                    updateMusicCollect(data.musicId, 0)
                    EventBusUtils.updateMusicCollect(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error -> ToastUtils.getInstance().showToast("取消失败!") })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1F)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

}
