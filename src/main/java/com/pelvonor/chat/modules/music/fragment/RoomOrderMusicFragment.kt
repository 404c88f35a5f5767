/*
 * Lists the songs queued in RoomMusicManager.orderSortMusic and keeps the list current through
 * EventBus events. The fragment registers with EventBus when its view is created and unregisters
 * in onDestroy. Events arrive as maps whose "type" entry picks an action: a targeted adapter
 * update, a removal, a progress change, or a full rebuild through initData. initData always
 * rebuilds from the manager, so the manager, not the adapter, holds the list. "Delete all" asks
 * for confirmation in a dialog and then clears the manager and the adapter together.
 */
package com.pelvonor.chat.modules.music.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.model.KTVMusicInfoSet
import com.pelvonor.chat.model.MusicOrderGiftData
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.music.adapter.RoomOrderMusicAdapter
import com.pelvonor.chat.modules.music.dialog.RoomMusicDialog
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentOrderMusicBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomOrderMusicFragment: BaseKtFragment(), View.OnClickListener {
    private lateinit var binding: FragmentOrderMusicBinding
    private var adapter: RoomOrderMusicAdapter? = null
    private var isPrepared = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderMusicBinding.inflate(inflater, container, false)
        // The guard keeps a second onCreateView on the same instance from registering twice, which
        // EventBus rejects with an exception.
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
        // With change animations off, repeated progress updates rebind a row in place instead of
        // cross-fading it.
        val itemAnimator = binding.recyclerView.itemAnimator as SimpleItemAnimator?
        itemAnimator?.supportsChangeAnimations = false
        itemAnimator?.changeDuration = 0
        adapter = if(activity!=null) RoomOrderMusicAdapter(activity!!) else null
        binding.recyclerView.adapter = adapter

        isPrepared = true
        initData()
    }

    /**
     * Clears the adapter and refills it from the manager, so calling it again never duplicates
     * rows; also used as the retry action and for bulk events.
     */
    private fun initData() {
        updateMusicNumber()
        adapter?.clear()
        if (RoomMusicManager.orderSortMusic.isNotEmpty()) {
            adapter?.addAll(RoomMusicManager.orderSortMusic)
            showNoNetWorkView(true) { initData() }
        } else {
            // An empty queue shows the empty-state view with the add-songs prompt and its
            // drawable.
            showNoNetWorkView(false, "请添加点播歌曲", R.drawable.kongbai_fabudongtai) { initData() }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.item_back -> {
                // Back does nothing unless the fragment is hosted inside RoomMusicDialog.
                if (parentFragment is RoomMusicDialog) {
                    (parentFragment as RoomMusicDialog).hideOrderFragment()
                }
            }
            R.id.delete_all -> {
                // With nothing queued, only a toast is shown and no dialog opens.
                if (RoomMusicManager.getOrderNumber() == 0) {
                    ToastUtils.getInstance().showToast("当前无已点歌曲！")
                } else {
                    val customDialog = RoomCustomDialog()
                    val bundle = Bundle()
                    bundle.putString("title", "清空音乐")
                    bundle.putString("content", "是否清空所有已点音乐?")
                    customDialog.arguments = bundle
                    customDialog.show(childFragmentManager, "RoomCustomDialog")
                    // Nothing is removed until the user confirms; cancelling leaves the manager
                    // and the list unchanged.
                    customDialog.setOnYesClickListener(object: RoomCustomDialog.OnYesClickListener {
                        override fun onYesClick() {
                            RoomMusicManager.removeAllMusic()
                            adapter?.clear()
                            updateMusicNumber()
                        }
                    })
                }
            }
        }
    }

    private fun updateMusicCollect(musicId: String, isCollect: Int) {
        adapter?.updateMusicCollect(musicId, isCollect)
    }

    private fun updateMusic() {
        adapter?.updateMusic()
    }

    private fun removeMusic(musicInfoSet: KTVMusicInfoSet?) {
        if (musicInfoSet != null) {
            // The adapter removes MusicOrderGiftData entries, so the song is wrapped with only its
            // music field set.
            adapter?.removeMusic(MusicOrderGiftData(music = musicInfoSet))
        }
    }

    private fun updateMusicNumber() {
        binding.content.text = "共${RoomMusicManager.getOrderNumber()}首"
    }

    /**
     * Runs on the main thread, so events posted from download threads can update the adapter and
     * views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(map: HashMap<String, Any?>?) {
        if (map == null) return
        try {
            // Unknown types fall through with no effect, and cases that read "data" ignore
            // anything that is not a KTVMusicInfoSet.
            when (map["type"]) {
                "update_music_collect" -> {
                    map["data"].let {
                        if (it is KTVMusicInfoSet) {
                            updateMusicCollect(it.musicId, it.is_collect)
                        }
                    }
                }
                "update_music" -> {
                    map["data"].let {
                        if (it is KTVMusicInfoSet) {
                            updateMusic()
                        }
                    }
                }
                "remove_music" -> {
                    map["data"].let {
                        if (it is KTVMusicInfoSet) {
                            removeMusic(it)
                        }
                    }
                    // The count and the empty state are refreshed even when "data" was not a song,
                    // using the adapter's remaining row count.
                    updateMusicNumber()
                    adapter?.let {
                        showNoNetWorkView(it.getMDatas().size > 0, "请添加点播歌曲", R.drawable.kongbai_fabudongtai) { initData() }
                    }
                }
                "update_ordered_music" -> {
                    map["data"].let {
                        if (it is KTVMusicInfoSet) {
                            adapter?.downLoadSuccess(it.musicId)
                        }
                    }
                    // After a download finishes the header count is refreshed from the manager.
                    updateMusicNumber()
                }
                "update_music_down_load_start" -> {
                    // progress must be a Float and errorCode an Int; a missing or differently
                    // typed value throws, and the catch below skips the update.
                    adapter?.updateMusicProgress(map["musicId"] as String?, map["progress"] as Float, map["errorCode"] as Int)
                }
                "update_music_progress" -> {
                    adapter?.updateMusicProgress(map["musicId"] as String?, map["progress"] as Float, map["errorCode"] as Int)
                }
                "update_all_music" -> {
                    // Bulk changes rebuild the whole list from the manager instead of patching
                    // rows.
                    initData()
                }
                "clear_all_music" -> {
                    initData()
                }
            }
        } catch (e: Exception) {
            // A malformed event is logged and dropped, so one bad map cannot break later
            // deliveries.
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering here pairs with the registration in onCreateView; the check skips it
            // if registration never happened.
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Left empty because this fragment loads its data in onActivityCreated, whether or not it is
     * visible.
     */
    override fun lazyLoad() {

    }
}
