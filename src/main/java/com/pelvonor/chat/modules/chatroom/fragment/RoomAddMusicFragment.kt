/*
 * Lists audio tracks on the device that can be added to the room's music, lets the user select
 * them, and stores the selection in ChatRepository. Setup runs in onActivityCreated, which needs
 * the binding made in onCreateView: it wires both buttons, builds the adapter and scans MediaStore
 * once. The scan keeps music rows of at least 30 seconds (30000 ms) whose display name ends in mp3
 * or mp4. It hands them to the adapter together with the repository's stored music list.
 * Select-all works on the scanned list, and commit saves the adapter's selected items, then closes
 * the host activity on success if it is a RoomAddMusicActivity.
 */
package com.pelvonor.chat.modules.chatroom.fragment

import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.db.ChatRepository
import com.pelvonor.chat.db.interfaces.IOnDbSaveListener
import com.pelvonor.chat.model.LocalMusic
import com.pelvonor.chat.modules.chatroom.adapter.RoomAddMusicAdapter
import com.pelvonor.chat.modules.me.RoomAddMusicActivity
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRoomAddMusicBinding

class RoomAddMusicFragment : BaseKtFragment(), View.OnClickListener{

    private lateinit var binding: FragmentRoomAddMusicBinding
    /**
     * Holds the filtered tracks from the latest scan; the select-all checkbox works on this list.
     */
    private val localMusicList: ArrayList<LocalMusic> = ArrayList()
    /**
     * Stays null if the fragment had no activity at setup; every use is null-safe, so the list
     * then stays empty and the commit and select-all actions do nothing.
     */
    private var adapter: RoomAddMusicAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRoomAddMusicBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.commit.setOnClickListener(this)
        binding.selectAll.setOnClickListener(this)

        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerview.layoutManager = layoutManager
        val activity = activity
        adapter = if (activity != null) RoomAddMusicAdapter(activity, this) else null
        (binding.recyclerview.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        binding.recyclerview.adapter = adapter
        binding.recyclerview.setHasFixedSize(true)
        addLocalMusic()
    }


    /**
     * true gives the main color and a clickable button; false gives the grey color and makes the
     * button ignore taps, overriding the clickability set with the listener in onActivityCreated.
     */
    fun setCommitBg(hasData: Boolean) {
        @Suppress("DEPRECATION")
        binding.commit.setBackgroundColor(resources.getColor(if (hasData) R.color.mainColor else R.color.black20))
        binding.commit.isClickable = hasData
    }


    @Suppress("NeedBraces")
    private fun addLocalMusic() {
        var music: LocalMusic

        //将手机上所有的MP3音乐信息封装成一个对象
        val cursor = requireActivity().contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.DURATION + ">=30000", null,
                MediaStore.Audio.Media.TITLE_KEY)


        // Clearing first means a repeated scan replaces the list instead of appending duplicates.
        localMusicList.clear()
        // When the query matches nothing, moveToFirst is false, so the adapter still receives an
        // empty list.
        if (cursor!!.moveToFirst()) {
            val num = cursor.count
            for (i in 0 until num) {
                music = LocalMusic()
                music.id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
                music.title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE))
                // 获取未知的音乐艺术家
                var artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                // MediaStore reports a missing artist as "<unknown>", so it is swapped for the
                // app's localized text.
                if ("<unknown>" == artist) {
                    artist = requireActivity().resources.getString(R.string.room_music_unkonw)
                }
                music.artist = artist
                music.duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                music.size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE))
                music.url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                music.album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM))
                music.album_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID))
                val isMusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC))

                //过滤掉某些格式的音乐
                val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                // Takes the last three characters of the display name, e.g. "song.mp3" gives
                // "mp3"; the check below is case-sensitive, so "SONG.MP3" gives "MP3" and the
                // track is left out.
                val endWithStr = displayName?.substring(displayName.length - 3, displayName.length)
                // A row is kept only if IS_MUSIC is non-zero and the suffix is "mp3" or "mp4";
                // other audio, such as rows not flagged as music, is skipped.
                if (isMusic != 0 && ("mp3" == endWithStr || "mp4" == endWithStr)) {
                    //添加歌曲到列表中
                    localMusicList.add(music)
                }
                cursor.moveToNext()
            }
        }
        cursor.close()

        // The repository's stored music list is passed together with the fresh scan.
        adapter?.addAll(localMusicList, ChatRepository.getInstance().localMusicList)
    }


    /**
     * Nothing is loaded lazily; the scan already runs in onActivityCreated.
     */
    override fun lazyLoad() {

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.commit -> {
                adapter?.let { save(it.mSelectingDatas) }
            }
            R.id.select_all -> {
                // The checkbox has already toggled when the click arrives, so isChecked is the new
                // state: checked selects every scanned track, unchecked clears the selection.
                if (binding.selectAll.isChecked) {
                    if (localMusicList.isNotEmpty())
                        adapter?.selectAll(localMusicList)
                } else {
                    adapter?.clearSelectAll()
                }
            }
        }
    }


    /**
     * An empty selection only shows a toast saying no new music was checked. Otherwise a loading
     * view shows until the repository reports back. Both callbacks hide it, and only success
     * closes the host, and only when that host is a RoomAddMusicActivity.
     */
    private fun save(selectList: List<LocalMusic>) {
        if (selectList.isNotEmpty()) {
            showLoadingView()
            ChatRepository.getInstance().insertMusicList(selectList, object : IOnDbSaveListener {
                override fun saveSuccess() {
                    hideLoadingView()
                    if (activity is RoomAddMusicActivity) {
                        activity?.finish()
                    }
                }


                override fun savFail() {
                    hideLoadingView()
                }
            })
        } else {
            ToastUtils.getInstance().showToast("没有新勾选的音乐！")
        }
    }
}
