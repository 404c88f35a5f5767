/*
 * Shows the songs queued in a music room as a RecyclerView list, and lets the user favourite,
 * unfavourite, delete or pick each song. Items enter through add, addAll and removeMusic, and each
 * change is reported to the RecyclerView. Download progress and favourite changes refresh a single
 * row by id, using the string payloads "button" and "collect" so that only part of the row is
 * rebound. Playing state, loading state, removal and selection are read from or handed to
 * RoomMusicManager. Favourite changes are sent as Volley requests, and their success callbacks
 * update the same backing list.
 */
package com.pelvonor.chat.modules.music

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.KTVMusicInfoSet
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemOrderMusicBinding

import java.text.DecimalFormat

import org.json.JSONObject

class RoomOrderMusicAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomOrderMusicAdapter.ViewHolder>() {
    /**
     * Backing list that every position refers to. It is changed only through the methods below,
     * and each change is followed by a notify call so the RecyclerView stays consistent with it.
     */
    val mDatas: MutableList<KTVMusicInfoSet> = java.util.ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ItemOrderMusicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Skips the notify when the list is already empty.
     */
    fun clear() {
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Appends only items not already present, compared with equals. For example, with 3 rows and
     * an incoming list of 4 that holds one duplicate, 3 rows are inserted starting at index 3.
     * Duplicates inside the incoming list are also dropped, because each accepted item is added
     * before the next one is checked.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addAll(list: List<KTVMusicInfoSet>) {
        val lenght = mDatas.size
        for (data in list) {
            if (!this.mDatas.contains(data)) {
                this.mDatas.add(data)
            }
        }
        if (lenght != mDatas.size) {
            notifyItemRangeInserted(lenght, Math.abs(mDatas.size - lenght))
        }
    }

    /**
     * Single-item form of addAll. A duplicate makes no change and triggers no notify.
     */
    fun add(data: KTVMusicInfoSet) {
        val lenght = mDatas.size
        if (!this.mDatas.contains(data)) {
            this.mDatas.add(data)
        }
        if (lenght != mDatas.size) {
            notifyItemRangeInserted(lenght, Math.abs(mDatas.size - lenght))
        }
    }

    /**
     * Partial rebind. With no payloads the row is fully rebound. Otherwise each String payload is
     * applied in order, so a coalesced "collect" plus "button" refresh applies both.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (payload in payloads) {
                if (payload is String) {
                    val data = mDatas[position]
                    var iconRes: Int
                    // is_collect of -1 hides the favourite button, 0 shows the empty icon, and any
                    // other value shows the filled icon.
                    if (TextUtils.equals(payload, "collect")) {
                        if (data.is_collect != -1) {
                            holder.binding.collect.visibility =
                                if (RoomMusicManager.isMusicLoading(data)) View.GONE else View.VISIBLE
                            iconRes =
                                if (data.is_collect == 0) R.drawable.music_shoucang else R.drawable.music_shoucang_hover
                            holder.binding.collect.setImageResource(iconRes)
                            // The collect payload pushes the row's new favourite state to
                            // RoomMusicManager; the button payload does not.
                            RoomMusicManager.updateCollect(data)
                        } else {
                            holder.binding.collect.visibility = View.GONE
                        }
                    } else if (TextUtils.equals(payload, "button")) {
                        // While the song is loading, the delete and favourite buttons give way to
                        // a download animation and a percentage. Once loading ends, the row
                        // restores those buttons and its playing marker or number.
                        if (RoomMusicManager.isMusicLoading(data)) {
                            holder.binding.delete.visibility = View.GONE
                            holder.binding.collect.visibility = View.GONE
                            holder.binding.downLoadWebp.visibility = View.VISIBLE
                            holder.binding.downLoadText.visibility =
                                View.VISIBLE
                            // progress is a fraction, so 0.256 shows as 25.6 under the "0.0"
                            // pattern.
                            holder.binding.downLoadText.text = (
                                    "正在下载(" + DecimalFormat("0.0").format(data.progress * 100)
                                    ) + "%)"
                        } else {
                            holder.binding.downLoadWebp.visibility = View.GONE
                            holder.binding.downLoadText.visibility = View.GONE
                            holder.binding.delete.visibility = View.VISIBLE
                            if (data.is_collect != -1) {
                                holder.binding.collect.visibility = View.VISIBLE
                                iconRes =
                                    if (data.is_collect == 0) R.drawable.music_shoucang else R.drawable.music_shoucang_hover
                                holder.binding.collect.setImageResource(iconRes)
                            } else {
                                holder.binding.collect.visibility = View.GONE
                            }
                            // nowOrderPosition is compared with the adapter position, so it has to
                            // be kept in step with this list's order.
                            if (RoomMusicManager.nowOrderPosition == position) {
                                holder.binding.webp.visibility = View.VISIBLE
                                holder.binding.number.visibility = View.GONE
                            } else {
                                holder.binding.webp.visibility = View.GONE
                                holder.binding.number.visibility = View.VISIBLE
                                holder.binding.number.text =
                                    (position + 1).toString()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Full bind. It must set every view state, because recycled holders keep whatever the previous
     * row left on them.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val data = mDatas[position]
        // Each singer is followed by a space, so the text keeps a trailing space.
        val stringBuilder = StringBuilder()
        for (s in data.singerSet) {
            stringBuilder.append(s)
            stringBuilder.append(" ")
        }
        holder.binding.auth.text = stringBuilder.toString()
        holder.binding.name.text = data.name
        if (RoomMusicManager.nowOrderPosition == position) {
            holder.binding.webp.visibility = View.VISIBLE
            holder.binding.number.visibility = View.GONE
        } else {
            holder.binding.webp.visibility = View.GONE
            holder.binding.number.visibility = View.VISIBLE
            holder.binding.number.text = (position + 1).toString()
        }
        // Same loading and non-loading layout as the "button" payload path, kept in step with it.
        if (RoomMusicManager.isMusicLoading(data)) {
            holder.binding.delete.visibility = View.GONE
            holder.binding.collect.visibility = View.GONE
            holder.binding.downLoadWebp.visibility = View.VISIBLE
            holder.binding.downLoadText.visibility = View.VISIBLE
            holder.binding.downLoadText.text = (
                    "正在下载(" + DecimalFormat("0.0").format(data.progress * 100)
                            ) + "%)"
        } else {
            holder.binding.downLoadWebp.visibility = View.GONE
            holder.binding.downLoadText.visibility = View.GONE
            holder.binding.delete.visibility = View.VISIBLE
            if (data.is_collect != -1) {
                holder.binding.collect.visibility = View.VISIBLE
                val iconRes: Int =
                    if (data.is_collect == 0) R.drawable.music_shoucang else R.drawable.music_shoucang_hover
                holder.binding.collect.setImageResource(iconRes)
            } else {
                holder.binding.collect.visibility = View.GONE
            }
        }
        holder.binding.duration.text = data.duration
        // Listeners capture this row's song object, not the position, so a click still acts on the
        // right song after the rows shift.
        holder.binding.collect.setOnClickListener {
            // Local songs cannot be favourited. Otherwise a 0 state adds the favourite, and any
            // other state, including -1 on a hidden button, deletes it by musicId.
            if (data.isLocal) {
                ToastUtils.instance
                    .showToast("本地歌曲,不能收藏!")
            } else {
                if (data.is_collect == 0) {
                    addCollect(data)
                } else {
                    deleteCollect(data.musicId)
                }
            }
        }
        // The adapter's own list is not changed here; only RoomMusicManager is told, and then
        // every row is redrawn.
        holder.binding.delete.setOnClickListener {
            RoomMusicManager.removeMusic(data)
            notifyDataSetChanged()
        }
        // Songs still loading cannot be chosen. After a choice, a full refresh moves the playing
        // marker.
        holder.binding.root.setOnClickListener {
            if (RoomMusicManager.isMusicLoading(data)) {
                ToastUtils.instance
                    .showToast("下载完歌曲才能听！")
            } else {
                RoomMusicManager.clickOrderedMuisc(data)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Only the first row with a matching musicId is updated; duplicates by id further down are
     * left unchanged.
     */
    fun updateMusicCollect(musicId: String?, collect: Int) {
        for (i in mDatas.indices) {
            if (TextUtils.equals(mDatas[i].musicId, musicId)) {
                mDatas[i].is_collect = collect
                notifyItemChanged(i, "collect")
                break
            }
        }
    }

    /**
     * Refreshes the first matching row so that the "button" payload switches it out of the loading
     * layout, as far as RoomMusicManager now reports it not loading.
     */
    fun downLoadSuccess(musicId: String?) {
        for (i in mDatas.indices) {
            if (TextUtils.equals(mDatas[i].musicId, musicId)) {
                notifyItemChanged(i, "button")
                break
            }
        }
    }

    /**
     * errorCode 0 stores the new progress. Any other code keeps the old progress but still
     * refreshes the row, so its buttons reflect RoomMusicManager's current loading state.
     */
    fun updateMusicProgress(
        musicId: String?,
        progress: Float,
        errorCode: Int
    ) {
        for (i in mDatas.indices) {
            if (TextUtils.equals(mDatas[i].musicId, musicId)) {
                if (errorCode == 0) {
                    mDatas[i].progress = progress
                    notifyItemChanged(i, "button")
                } else {
                    notifyItemChanged(i, "button")
                }
                break
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateMusic() {
        notifyDataSetChanged()
    }

    /**
     * Removes the first element equal to music; a null or absent item changes nothing, but every
     * row is still redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun removeMusic(music: KTVMusicInfoSet?) {
        mDatas.remove(music)
        notifyDataSetChanged()
    }

    /**
     * Adds a favourite on the server. A response that MySingleton.decodeJson returns non-null for
     * is treated as success; any other response is ignored without a message.
     */
    private fun addCollect(data: KTVMusicInfoSet) {
        val stringRequest = JsonObjectRequest(
            ApiUtils.getApiMusicAddCollect(
                "&MusicId=" + data.musicId
            ), null,
            { response: JSONObject? ->
                try {
                    if (MySingleton.decodeJson(
                            context,
                            response
                        ) != null
                    ) {
                        ToastUtils.instance
                            .showToast("收藏成功!")
                        // The response is applied to the song captured when the row was bound,
                        // wherever it now sits in the list.
                        data.is_collect = 1
                        val index = mDatas.indexOf(data)
                        // The song may have left the list while the request was running; the index
                        // check skips the row refresh in that case.
                        if (index >= 0) notifyItemChanged(index, "collect")
                        EventBusUtils.updateMusicCollect(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            },
            { error: VolleyError? ->
                ToastUtils.instance
                    .showToast("收藏失败!")
            })
        // Both favourite requests pass the same values, 5000, 3 and 1.0f, to the project's
        // DefaultRetryPolicy.
        stringRequest.retryPolicy =
            DefaultRetryPolicy(
                5000,
                3,
                1.0f
            )
        MySingleton.instance.requestQueue.add(stringRequest)
    }

    /**
     * Removes a favourite by id. On success, the first row with that id is set back to 0 and
     * broadcast; if no row matches, only the toast appears.
     */
    private fun deleteCollect(musicId: String?) {
        val stringRequest = JsonObjectRequest(
            ApiUtils.getApiMusicDelCollect(
                "&music_qid=" + musicId
            ), null,
            { response: JSONObject? ->
                try {
                    if (MySingleton.decodeJson(
                            context,
                            response
                        ) != null
                    ) {
                        ToastUtils.instance
                            .showToast("已取消收藏!")
                        // The song is found again by id at response time, since rows may have
                        // moved or been removed since the click.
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
            },
            { error: VolleyError? ->
                ToastUtils.instance
                    .showToast("取消失败!")
            })
        stringRequest.retryPolicy =
            DefaultRetryPolicy(
                5000,
                3,
                1.0f
            )
        MySingleton.instance.requestQueue.add(stringRequest)
    }

    /**
     * Holds the item binding and starts the two animated assets once per holder, not on every
     * bind.
     */
    class ViewHolder(itemBinding: ItemOrderMusicBinding) :
        RecyclerView.ViewHolder(
            itemBinding.root
        ) {
        val binding: ItemOrderMusicBinding

        init {
            this.binding = itemBinding
            // The now-playing indicator and the download indicator each load a bundled webp asset;
            // bind code only switches their visibility.
            OtherUtils.setLoactionAssetWeb(
                itemBinding.webp,
                "index_voice_ani.webp"
            )
            OtherUtils.setLoactionAssetWeb(
                itemBinding.downLoadWebp,
                "music_down_load_webp.webp"
            )
        }
    }
}
