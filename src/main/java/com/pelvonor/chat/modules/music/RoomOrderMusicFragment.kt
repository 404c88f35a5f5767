/*
 * Shows the room's ordered song list and keeps it in step with RoomMusicManager through EventBus
 * messages. The fragment registers for events when its view is created and unregisters in
 * onDestroy. onActivityCreated sets up the list and adapter, then initData fills the list from
 * RoomMusicManager.getOrderSortMusic() and switches the empty placeholder. Each incoming HashMap
 * event is routed by its "type" key, and it either updates single adapter rows, refreshes the song
 * count label, or reloads everything through initData.
 */
package com.pelvonor.chat.modules.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.model.KTVMusicInfoSet
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentOrderMusicBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomOrderMusicFragment : BaseKtFragment(), View.OnClickListener {
    /**
     * Stays null when no activity is attached at setup; every use goes through ?. so calls made
     * then do nothing.
     */
    private var adapter: RoomOrderMusicAdapter? = null
    private var isPrepared = false
    private lateinit var binding: FragmentOrderMusicBinding

    override fun lazyLoad() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOrderMusicBinding.inflate(inflater, container, false)
        // The guard matters because onCreateView can run again for the same instance while
        // unregistering only happens in onDestroy, and EventBus throws when a subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.itemBack.setOnClickListener(this)
        binding.deleteAll.setOnClickListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        (binding.recyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        (binding.recyclerView.itemAnimator as SimpleItemAnimator?)?.changeDuration = 0
        adapter = if (activity == null) null else RoomOrderMusicAdapter(activity!!)
        binding.recyclerView.adapter = adapter
        isPrepared = true
        // Must run last, because initData uses both the binding and the adapter created above.
        initData()
    }

    private fun initData() {
        updateMusicNumber()
        // Clearing before addAll keeps repeated reloads from duplicating rows; the first
        // showNoNetWorkView argument is true when there is content, and the lambda reruns initData
        // as a retry.
        if (RoomMusicManager.getOrderSortMusic().isNotEmpty()) {
            adapter?.clear()
            adapter?.addAll(RoomMusicManager.getOrderSortMusic())
            showNoNetWorkView(true) { initData() }
        } else {
            showNoNetWorkView(
                false,
                "请添加点播歌曲",
                R.drawable.kongbai_fabudongtai
            ) { initData() }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.item_back -> {
                if (parentFragment is RoomMusicDialog) {
                    (parentFragment as RoomMusicDialog).hideOrderFragment()
                }
            }

            // With zero ordered songs only a toast is shown; otherwise clearing waits for the user
            // to confirm in the dialog.
            R.id.delete_all -> if (RoomMusicManager.getOrderNumber() == 0) {
                ToastUtils.getInstance().showToast("当前无已点歌曲！")
            } else {
                val dialog = RoomCustomDialog()
                val bundle = Bundle()
                bundle.putString("title", "清空音乐")
                bundle.putString("content", "是否清空所有已点音乐?")
                dialog.arguments = bundle
                dialog.show(childFragmentManager, "RoomCustomDialog")
                dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                    override fun onYesClick() {
                        // The manager is cleared before the adapter and label, so
                        // updateMusicNumber then reads the new count.
                        RoomMusicManager.removeAllMusic()
                        adapter?.clear()
                        updateMusicNumber()
                    }
                })
            }
        }
    }

    private fun updateMusicCollect(musicId: String, collect: Int) {
        adapter?.updateMusicCollect(musicId, collect)
    }

    private fun updateMusic() {
        adapter?.updateMusic()
    }

    private fun removeMusic(music: KTVMusicInfoSet) {
        adapter?.removeMusic(music)
    }

    private fun updateMusicNumber() {
        // The label reads the count from the manager, not from the adapter; for example, 3 ordered
        // songs gives "共3首".
        binding.content.text = "共" + RoomMusicManager.getOrderNumber() + "首"
    }

    /**
     * Delivered on the main thread, so the handlers can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HashMap<String, Any>?) {
        if (event == null) return
        try {
            when (event["type"]) {
                "update_music_collect" -> if (event["data"] is KTVMusicInfoSet) {
                    val music = event["data"] as KTVMusicInfoSet
                    updateMusicCollect(music.musicId, music.`is_collect`())
                }

                "update_music" -> if (event["data"] is KTVMusicInfoSet) {
                    // The payload is only type-checked here; the adapter refreshes from its own
                    // data.
                    updateMusic()
                }

                "remove_music" -> {
                    if (event["data"] is KTVMusicInfoSet) {
                        val music = event["data"] as KTVMusicInfoSet
                        removeMusic(music)
                    }
                    // The count and placeholder are refreshed even when the payload is not a
                    // KTVMusicInfoSet; the placeholder hides only while the adapter still has
                    // rows.
                    updateMusicNumber()
                    adapter?.let {
                        showNoNetWorkView(
                            it.mDatas.size > 0,
                            "请添加点播歌曲",
                            R.drawable.kongbai_fabudongtai
                        ) { initData() }
                    }
                }

                "update_ordered_music" -> {
                    if (event["data"] is KTVMusicInfoSet) {
                        val music = event["data"] as KTVMusicInfoSet
                        adapter?.downLoadSuccess(music.musicId)
                    }
                    updateMusicNumber()
                }

                "update_music_down_load_start", "update_music_progress" -> adapter?.updateMusicProgress(
                    event["musicId"] as String?,
                    event["progress"] as Float,
                    event["errorCode"] as Int
                )

                "update_all_music" -> initData()
                "clear_all_music" -> initData()
            }
        } catch (e: Exception) {
            // Any failed cast or adapter error is logged and the event is dropped.
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Mirrors the guarded registration in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

}
