/*
 * Lists KTV songs, each row showing singers, name, duration, a favourite icon and an order button.
 * The button state is read from RoomMusicManager on every bind: started or ordered shows "已点",
 * loading shows a percentage, and anything else allows ordering. Outside callers redraw single
 * rows through updateMusic, updateMusicCollect and updateMusicProgress, which pass the payload
 * strings "collect" or "button" so only that part is rebound. Tapping the favourite icon sends a
 * Volley request, and on success the adapter updates is_collect, refreshes the row and posts the
 * change through EventBusUtils.
 */
package com.pelvonor.chat.modules.music

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.KTVMusicInfoSet
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemDialogMusicBinding

import java.text.DecimalFormat

class RoomMusicAdapter(private val context: Context) : RecyclerView.Adapter<RoomMusicAdapter.ViewHolder>() {
    /**
     * Row data, kept public and mutable; addAll skips entries already present by equality.
     */
    val mDatas = mutableListOf<KTVMusicInfoSet>()

    class ViewHolder(itemBinding: ItemDialogMusicBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding: ItemDialogMusicBinding = itemBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDialogMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return ViewHolder(binding)
    }

    fun clear() {
        // Notifies only when something was removed, so clearing an empty list triggers no redraw.
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    fun addAll(list: List<KTVMusicInfoSet>) {
        // Old size is where new rows start. Example: 3 rows, a list of 4 with 1 already present
        // adds 3, giving notifyItemRangeInserted(3, 3). Since the size only grows, the difference
        // is the number added.
        val count = mDatas.size
        for (musicInfoSet in list) {
            if (!mDatas.contains(musicInfoSet))
                mDatas.add(musicInfoSet)
        }

        if (count != mDatas.size) {
            this.notifyItemRangeInserted(count, Math.abs(mDatas.size - count))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // No payload means a full rebind; otherwise only the named parts are redrawn.
        if (payloads.isEmpty())
            onBindViewHolder(holder, position)
        else {
            // Partial refresh: "collect" updates the favourite icon, "button" the order button state
            payloads.forEach { payload ->
                if (payload is String) {
                    val data = mDatas[position]
                    if (TextUtils.equals(payload, "collect")) {
                        // -1 hides the icon, 0 shows the empty heart and any other value shows the
                        // filled one.
                        if (data.is_collect != -1) {
                            holder.binding.collect.visibility = View.VISIBLE
                            holder.binding.collect.setImageResource(if (data.is_collect == 0) R.drawable.music_shoucang else R.drawable.music_shoucang_hover)

                            //update collect
                            RoomMusicManager.updateCollect(data)
                        } else {
                            holder.binding.collect.visibility = View.GONE
                        }
                    } else if (TextUtils.equals(payload, "button")) {
                        // Checked in order: started or ordered wins over loading, which wins over
                        // the available state.
                        if (RoomMusicManager.isMusicStarting(data) || RoomMusicManager.isInMusicOrdered(data)) {
                            holder.binding.button.text = "已点"
                            holder.binding.button.isEnabled = false
                            holder.binding.collect.isEnabled = true
                            holder.binding.button.setTextColor(context.resources.getColor(R.color.mainColor40))
                            holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor15)
                        } else {
                            if (RoomMusicManager.isMusicLoading(data)) {
                                // Progress is a fraction, so 0.456 becomes "45.6%".
                                holder.binding.button.text = DecimalFormat("0.0").format(data.progress * 100) + "%"
                                holder.binding.button.isEnabled = false
                                // Favouriting is blocked while the song downloads.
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
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        val authBuilder = StringBuilder()
        // Each singer is followed by a space, so the text ends with a trailing space.
        for (singer in data.singerSet) {
            authBuilder.append(singer).append(" ")
        }
        holder.binding.auth.text = authBuilder.toString()
        holder.binding.name.text = data.name

        if (data.is_collect != -1) {
            holder.binding.collect.visibility = View.VISIBLE
            holder.binding.collect.setImageResource(if (data.is_collect == 0) R.drawable.music_shoucang else R.drawable.music_shoucang_hover)
        } else {
            holder.binding.collect.visibility = View.GONE
        }

        if (RoomMusicManager.isMusicStarting(data) || RoomMusicManager.isInMusicOrdered(data)) {
            holder.binding.button.text = "已点"
            holder.binding.button.isEnabled = false
            holder.binding.collect.isEnabled = true
            holder.binding.button.setTextColor(context.resources.getColor(R.color.mainColor40))
            holder.binding.button.setBackgroundResource(R.drawable.shape_radius_100_solid_maincolor15)
        } else {
            if (RoomMusicManager.isMusicLoading(data)) {
                holder.binding.button.text = DecimalFormat("0.0").format(data.progress * 100) + "%"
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
        holder.binding.duration.text = data.duration
        // Orders the song, then rebinds only the button so it picks up the state RoomMusicManager
        // now reports.
        holder.binding.button.setOnClickListener {
            RoomMusicManager.addMusic(data)
            notifyItemChanged(position, "button")
        }
        // is_collect 0 adds a favourite and any other value removes it; at -1 the icon is hidden
        // and cannot be tapped.
        holder.binding.collect.setOnClickListener {
            if (data.is_collect == 0)
                addCollect(data)
            else
                deleteCollect(data.musicId)
        }
    }

    override fun getItemCount() = mDatas.size

    /**
     * Only the first row with a matching id is redrawn; with no match nothing happens.
     */
    fun updateMusic(musicId: String?) {
        for (i in mDatas.indices) {
            if (TextUtils.equals(mDatas[i].musicId, musicId)) {
                notifyItemChanged(i, "button")
                return
            }
        }
    }

    fun updateMusicCollect(musicId: String?, collect: Int) {
        for (i in mDatas.indices) {
            if (TextUtils.equals(mDatas[i].musicId, musicId)) {
                // The new state is written into the row data before the partial redraw reads it.
                mDatas[i].is_collect = collect
                notifyItemChanged(i, "collect")
                return
            }
        }
    }

    fun updateMusicProgress(musicId: String?, progress: Float, errorCode: Int) {
        for (i in mDatas.indices) {
            if (TextUtils.equals(mDatas[i].musicId, musicId)) {
                // Code 0 stores the new progress; any other code keeps the old value but still
                // redraws, so the button shows whatever state RoomMusicManager now reports.
                when (errorCode) {
                    0 -> {
                        mDatas[i].progress = progress
                        notifyItemChanged(i, "button")
                    }
                    else -> notifyItemChanged(i, "button")
                }
                return
            }
        }
    }

    private fun addCollect(data: KTVMusicInfoSet) {
        // The add call passes the id as MusicId, while deleteCollect uses music_qid.
        val url = ApiUtils.getApiMusicAddCollect("&MusicId=" + data.musicId)
        // With a null body, Volley sends this JsonObjectRequest as a GET.
        val request = JsonObjectRequest(url, null, { response ->
            try {
                val jsonObject = MySingleton.decodeJson(context, response)
                // Success needs a non-null result from decodeJson; a null result changes nothing
                // and shows no toast.
                if (jsonObject != null) {
                    ToastUtils.getInstance().showToast("收藏成功!")
                    data.is_collect = 1
                    // Looks up the captured object by identity, since its position may have
                    // changed while the request was pending; a missing row is skipped.
                    val index = mDatas.indexOfFirst { it === data }
                    if (index >= 0) notifyItemChanged(index, "collect")
                    // Posts the change so other screens showing this song can update their
                    // favourite state.
                    EventBusUtils.updateMusicCollect(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) { ToastUtils.getInstance().showToast("收藏失败!") }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().requestQueue.add(request)
    }

    private fun deleteCollect(musicId: String) {
        val url = ApiUtils.getApiMusicDelCollect("&music_qid=$musicId")
        val request = JsonObjectRequest(url, null, { response ->
            try {
                val jsonObject = MySingleton.decodeJson(context, response)
                if (jsonObject != null) {
                    ToastUtils.getInstance().showToast("已取消收藏!")
                    // Looks up by id here because only the id was captured; it sets 0 so the next
                    // tap adds the favourite again.
                    val index = mDatas.indexOfFirst { TextUtils.equals(it.musicId, musicId) }
                    if (index >= 0) {
                        mDatas[index].is_collect = 0
                        notifyItemChanged(index, "collect")
                        EventBusUtils.updateMusicCollect(mDatas[index])
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) { ToastUtils.getInstance().showToast("取消失败!") }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().requestQueue.add(request)
    }
}
