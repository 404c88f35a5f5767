/*
 * Shows the room's queue of ordered songs in a RecyclerView, one row per MusicOrderGiftData, with
 * a playing marker, download progress, a favourite toggle and the gift sender's details. The
 * adapter owns the list: callers fill it through add or addAll and can reach it live through
 * getMDatas. Every bind reads which row is playing and whether a song is still downloading from
 * RoomMusicManager. Download and favourite updates find the first row with a matching musicId and
 * send a "collect" or "button" payload, so only those views are redrawn. Favourite taps send a
 * Volley request; once the response decodes, the code flips is_collect, refreshes the row and
 * broadcasts the change through EventBusUtils.
 */
package com.pelvonor.chat.modules.music.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.KTVMusicInfoSet
import com.pelvonor.chat.model.MusicOrderGiftData
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ItemOrderMusicBinding

import java.text.DecimalFormat

/**
 * 已点歌曲适配器
 */
class RoomOrderMusicAdapter(private val context: Context) : RecyclerView.Adapter<RoomOrderMusicAdapter.ViewHolder>() {
    /**
     * Adapter positions are indexes into this list, and RoomMusicManager.nowOrderPosition is
     * compared against those same indexes.
     */
    private val mDatas = ArrayList<MusicOrderGiftData>()
    /**
     * Returns the backing list itself, so any change a caller makes bypasses the notify calls
     * below and needs a refresh afterwards.
     */
    fun getMDatas(): MutableList<MusicOrderGiftData> {
        return mDatas
    }

    class ViewHolder(itemBinding: ItemOrderMusicBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding

        /**
         * Each holder loads both animated assets once, when it is created; binds only toggle their
         * visibility.
         */
        init {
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            ItemOrderMusicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * 清空列表
     */
    fun clear() {
        // An empty list is left alone, which avoids a needless full redraw.
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * 批量添加
     */
    fun addAll(list: MutableList<MusicOrderGiftData>) {
        // New items go at the end, so the inserted range starts at the old size: with 3 rows,
        // adding 2 notifies positions 3 to 4. An empty list changes nothing and sends no
        // notification.
        val startPosition = mDatas.size
        mDatas.addAll(list)
        if (startPosition != mDatas.size){
            notifyItemRangeInserted(startPosition,Math.abs(mDatas.size - startPosition))
        }
    }
    fun add(data: MusicOrderGiftData) {
        // A single append always grows the list by one, so this notifies one insertion at the old
        // size.
        val startPosition = mDatas.size
        mDatas.add(data)
        if (startPosition != mDatas.size){
            notifyItemRangeInserted(startPosition,Math.abs(mDatas.size - startPosition))
        }
    }

    /**
     * Partial bind: with no payloads it falls back to the full bind; otherwise it handles only the
     * String payloads "collect" and "button" and ignores anything else.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (value in payloads) {
                if (value is String) {
                    val orderMusic = mDatas[position]
                    val info = mDatas[position].music
                    if (TextUtils.equals(value, "collect")) {
                        // 收藏图标
                        if (info.is_collect != -1) {
                            // The icon stays hidden while the song is downloading, matching the
                            // full bind, which hides collect during a download.
                            holder.binding.collect.visibility =
                                if (RoomMusicManager.isMusicLoading(info)) View.GONE else View.VISIBLE
                            holder.binding.collect.setImageResource(
                                if (info.is_collect == 0) R.drawable.music_shoucang else R.drawable.music_shoucang_hover
                            )
                            // Passes the updated favourite state on to RoomMusicManager whenever a
                            // "collect" payload is drawn for a favouritable song.
                            RoomMusicManager.updateCollect(orderMusic)
                        } else {
                            holder.binding.collect.visibility = View.GONE
                        }
                    } else if (TextUtils.equals(value, "button")) {
                        // Repeats the download, delete and collect logic of the full bind, plus
                        // the playing marker when not downloading, so progress ticks skip the
                        // text, avatar and listener setup.
                        if (RoomMusicManager.isMusicLoading(orderMusic.music)){
                            // 下载中
                            holder.binding.delete.visibility = View.GONE
                            holder.binding.collect.visibility = View.GONE
                            holder.binding.downLoadWebp.visibility = View.VISIBLE
                            holder.binding.downLoadText.visibility = View.VISIBLE
                            // progress is a fraction; for example 0.456 times 100 formats with
                            // "0.0" as 45.6, giving the text 正在下载(45.6%).
                            holder.binding.downLoadText.text = "正在下载("+ DecimalFormat("0.0").format(info.progress * 100)+"%)"
                        }else{
                            // 删除,收藏
                            holder.binding.downLoadWebp.visibility = View.GONE
                            holder.binding.downLoadText.visibility = View.GONE
                            holder.binding.delete.visibility = View.VISIBLE
                            if (info.is_collect != -1) {
                                holder.binding.collect.visibility = View.VISIBLE
                                holder.binding.collect.setImageResource(
                                    if (info.is_collect == 0) R.drawable.music_shoucang else R.drawable.music_shoucang_hover
                                )
                            } else {
                                holder.binding.collect.visibility = View.GONE
                            }
                            //播放中,不播放 NowPosition记录当前正在播放的是第几个音乐
                            if (RoomMusicManager.nowOrderPosition == position) {
                                //当前播放中
                                holder.binding.webp.visibility = View.VISIBLE
                                holder.binding.number.visibility = View.GONE

                            } else {
                                holder.binding.webp.visibility = View.GONE
                                holder.binding.number.visibility = View.VISIBLE
                                //当前订单
                                holder.binding.number.text = (position + 1).toString()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Full bind: sets every view and rebuilds the click listeners. The listeners capture this
     * row's data and info, so recycling the view replaces them.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mDatas[position]
        val info = mDatas[position].music
        //歌手
        val singer = StringBuilder()
        // Each singer is followed by a space, so the text ends with a trailing space; an empty set
        // gives an empty string.
        for (item in info.singerSet) {
            singer.append(item).append(" ")
        }

        holder.binding.auth.text = singer.toString()
        //音乐名称
        holder.binding.name.text = info.name

        //排列的位置
        if (RoomMusicManager.nowOrderPosition == position) {
            //当前播放中
            holder.binding.webp.visibility = View.VISIBLE
            holder.binding.number.visibility = View.GONE
        } else {
            holder.binding.webp.visibility = View.GONE
            holder.binding.number.visibility = View.VISIBLE
            //当前订单
            holder.binding.number.text = (position + 1).toString()
        }
        if (RoomMusicManager.isMusicLoading(info)){
            // 下载中
            holder.binding.delete.visibility = View.GONE
            holder.binding.collect.visibility = View.GONE
            holder.binding.downLoadWebp.visibility = View.VISIBLE
            holder.binding.downLoadText.visibility = View.VISIBLE
            holder.binding.downLoadText.text = "正在下载("+ DecimalFormat("0.0").format(info.progress *100)+"%)"
        }else{
            // 删除,收藏
            holder.binding.downLoadWebp.visibility = View.GONE
            holder.binding.downLoadText.visibility = View.GONE
            holder.binding.delete.visibility = View.VISIBLE
            // An is_collect of -1 hides the favourite icon; 0 shows the plain icon and any other
            // value shows the highlighted one.
            if (info.is_collect != -1) {
                holder.binding.collect.visibility = View.VISIBLE
                holder.binding.collect.setImageResource(
                    if (info.is_collect == 0) R.drawable.music_shoucang else R.drawable.music_shoucang_hover
                )
            } else {
                holder.binding.collect.visibility = View.GONE
            }
        }
        // 时常
        holder.binding.duration.text = info.duration
        // 收藏
        holder.binding.collect.setOnClickListener {
            if (info.isLocal) {
                ToastUtils.getInstance().showToast("本地歌曲,不能收藏!")
            } else {
                // Only 0 adds a favourite; any other value takes the remove path.
                if (info.is_collect == 0) {
                    addCollect(info)
                } else {
                    deleteCollect(info)
                }

            }
        }


        //用户礼物订歌祝福语
        //用户点歌时 送的祝福语
        if (data.user != null) {
            holder.binding.sendName.text = data.user.nickname
        if (TextUtils.isEmpty(data.content)) {
            holder.binding.intro.visibility = View.GONE
        } else {
            holder.binding.intro.visibility = View.VISIBLE
            holder.binding.intro.text = "祝福语: ${data.content}"
        }
        //祝福语
        holder.binding.intro.text = "祝福语: ${data.content}"
        //时间
        holder.binding.time.text = data.created_at_text
        //送礼人的头像
        OtherUtils.glideLoadCircleImage(data.user.avatar, holder.binding.avatar, context)
            holder.binding.line.visibility = View.VISIBLE
            holder.binding.sendTitle.visibility = View.VISIBLE
            holder.binding.sendName.visibility = View.VISIBLE
            // Sets intro visibility from the same content check as above, so an empty blessing
            // stays hidden.
            holder.binding.intro.visibility = if (TextUtils.isEmpty(data.content)) View.GONE else View.VISIBLE
            holder.binding.time.visibility = View.VISIBLE
            holder.binding.avatar.visibility = View.VISIBLE
        }else{
            holder.binding.line.visibility = View.GONE
            holder.binding.sendTitle.visibility = View.GONE
            holder.binding.sendName.visibility = View.GONE
            holder.binding.intro.visibility = View.GONE
            holder.binding.time.visibility = View.GONE
            holder.binding.avatar.visibility = View.GONE
        }
        // 删除
        holder.binding.delete.setOnClickListener {
            // This listener does not edit mDatas itself; the full refresh redraws whatever the
            // list holds once RoomMusicManager has handled the removal.
            RoomMusicManager.removeMusic(data)
            notifyDataSetChanged()
        }

        // 点击播放
        holder.binding.root.setOnClickListener {
            // Rows still downloading cannot be played. Otherwise the manager handles the click,
            // and a full refresh lets every row re-read nowOrderPosition.
            if (RoomMusicManager.isMusicLoading(info)){
                ToastUtils.getInstance().showToast("下载完歌曲才能听！")
            }else{
                RoomMusicManager.clickOrderedMuisc(data)
                notifyDataSetChanged()
            }

        }

    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * 更新歌曲收藏
     */
    fun updateMusicCollect(musicId: String?, collect: Int) {
        // Only the first row with this musicId is updated. TextUtils.equals treats two nulls as
        // equal, so a null id matches a row whose musicId is null.
        for (i in 0 until mDatas.size) {
            if (TextUtils.equals(mDatas[i].music.musicId, musicId)) {
                mDatas[i].music.is_collect = collect
                notifyItemChanged(i, "collect")
                break
            }
        }
    }

    /**
     * 更新歌曲下载进度
     */
    fun updateMusicProgress(musicId: String?, progress: Float, errorCode: Int) {
        for (i in 0 until mDatas.size) {
            if (TextUtils.equals(mDatas[i].music.musicId, musicId)) {
                // A nonzero errorCode keeps the old progress but still redraws the button area, so
                // the row shows whatever state RoomMusicManager reports.
                if (errorCode == 0) {
                    mDatas[i].music.progress = progress
                    notifyItemChanged(i, "button")
                } else {
                    notifyItemChanged(i, "button")
                }
                break;
            }
        }
    }


    /**
     * 更新歌曲下载完成
     */
    fun downLoadSuccess(musicId: String) {
        for (i in 0 until mDatas.size) {
            if (TextUtils.equals(mDatas[i].music.musicId, musicId)) {
                // No progress is stored here. The "button" redraw asks
                // RoomMusicManager.isMusicLoading again, which decides whether delete and collect
                // reappear.
                notifyItemChanged(i, "button")
                break;
            }
        }
    }
    /**
     * 同步所有音乐下载
     */
    fun updateMusic(){
        notifyDataSetChanged()
    }

    /**
     * 删除音乐
     */
    fun removeMusic(music: MusicOrderGiftData){
        // Removes the first element equal to music and redraws everything, even when nothing was
        // removed.
        mDatas.remove(music)
        notifyDataSetChanged()
    }

    /**
     * 添加收藏
     */
    private fun addCollect(data: KTVMusicInfoSet) {
        // The music id is appended to the request URL as a query fragment; no request body is
        // sent.
        val apiMusicAddCollect = ApiUtils.getApiMusicAddCollect("&MusicId=" + data.musicId)
        val jsonObjectParamsRequest =
            JsonObjectRequest(apiMusicAddCollect, null, Response.Listener { response ->
                try {
                    val `object` = MySingleton.decodeJson(context, response)
                    // The row is updated only when decodeJson returns an object; a null result
                    // leaves is_collect unchanged and shows no toast.
                    if (`object` != null) {
                        ToastUtils.getInstance().showToast("收藏成功!")
                        //更新收藏状态
                        data.is_collect = 1
                        // Looks the row up by identity when the response arrives, not by a
                        // captured position, because rows may have moved or been removed while the
                        // request was in flight.
                        val index = mDatas.indexOfFirst { it.music === data }
                        if (index >= 0) {
                            notifyItemChanged(index, "collect")
                        }
                        //发送EventBus告诉列表更新收藏状态
                        EventBusUtils.updateMusicCollect(data)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                // On a network or HTTP error is_collect keeps its old value, so the icon is
                // unchanged.
                ToastUtils.getInstance().showToast("收藏失败!")
            })
        jsonObjectParamsRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        // If the request queue is null, the request is silently never sent.
        MySingleton.getRequestQueue()?.add(jsonObjectParamsRequest)
    }

    /**
     * 取消收藏
     */
    private fun deleteCollect(data: KTVMusicInfoSet) {
        // Mirrors addCollect but passes the id as music_qid and sets is_collect to 0 on success.
        val apiMusicDelCollect =
            ApiUtils.getApiMusicDelCollect("&music_qid=${data.musicId}")
        val jsonObjectParamsRequest =
            JsonObjectRequest(apiMusicDelCollect, null, Response.Listener { response ->
                try {
                    val `object` = MySingleton.decodeJson(context, response)
                    if (`object` != null) {
                        ToastUtils.getInstance().showToast("已取消收藏!")
                        //更新收藏状态
                        data.is_collect = 0
                        // Looks the row up by identity at response time, as in addCollect.
                        val index = mDatas.indexOfFirst { it.music === data }
                        if (index >= 0) {
                            notifyItemChanged(index, "collect")
                        }
                        //发送EventBus告诉列表更新收藏状态
                        EventBusUtils.updateMusicCollect(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {
                ToastUtils.getInstance().showToast("取消失败!")
            })
        jsonObjectParamsRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        MySingleton.getRequestQueue()?.add(jsonObjectParamsRequest)
    }
}
