/*
 * Lists the local music held in ChatRepository and offers an add button that opens
 * RoomAddMusicActivity. Views are inflated in onCreateView and configured in onActivityCreated,
 * which then sets isPrepared. Loading only happens when both isPrepared and isFragmentVisible are
 * true, and it is reached through lazyLoad or onResume. The public update methods let a host
 * refresh one song or redraw the whole list.
 */
package com.pelvonor.chat.modules.music.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.github.jdsjlzx.util.LuRecyclerViewUtils
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.db.ChatRepository
import com.pelvonor.chat.modules.me.RoomAddMusicActivity
import com.pelvonor.chat.modules.music.adapter.RoomLocalMusicAdapter
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRoomMusicBinding

class RoomLocalMusicFragment : BaseKtFragment(), View.OnClickListener {

    private lateinit var binding: FragmentRoomMusicBinding
    private var adapter: RoomLocalMusicAdapter? = null
    /**
     * Guards loading until the list and adapter exist.
     */
    private var isPrepared = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRoomMusicBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.apply {
            startBg.visibility = View.VISIBLE
            musicAdd.visibility = View.VISIBLE
            musicAdd.setOnClickListener(this@RoomLocalMusicFragment)
            lrecyclerview.layoutManager = LinearLayoutManager(activity)
            // Without an activity the adapter stays null, and every later adapter call becomes a
            // no-op through ?.
            adapter = activity?.let { RoomLocalMusicAdapter(it) }
            lrecyclerview.adapter = LRecyclerViewAdapter(adapter)
            lrecyclerview.setHasFixedSize(true)
            // Pull-to-refresh and the footer are removed, so lazyLoad and onResume are the only
            // ways the list refreshes.
            lrecyclerview.setPullRefreshEnabled(false)
            LuRecyclerViewUtils.removeFooterView(lrecyclerview)
        }
        isPrepared = true
        // Covers a fragment that was already visible before setup finished; otherwise lazyLoad
        // returns early here.
        lazyLoad()
    }

    override fun lazyLoad() {
        if (!isFragmentVisible || !isPrepared) {
            return
        }
        loadLocalMusic()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes while visible, so songs added elsewhere appear on
        // return.
        if (!isFragmentVisible || !isPrepared) {
            return
        }
        loadLocalMusic()
    }

    private fun loadLocalMusic() {
        val musicList = ChatRepository.getInstance().localMusicList
        // A null or empty repository list leaves the rows already shown in place instead of
        // clearing them.
        if (musicList != null && musicList.isNotEmpty()) {
            adapter?.apply {
                clear()
                addAll(musicList)
            }
        }
    }

    fun updateMusic(musicId: String) {
        adapter?.updateMusic(musicId)
    }

    fun clearAllMusic() {
        // Only redraws from the adapter's current data; the list contents are not changed.
        adapter?.notifyDataSetChanged()
    }

    fun updateAllMusic() {
        adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.music_add) {
            val intent = Intent(context, RoomAddMusicActivity::class.java)
            startActivity(intent)
        }
    }
}
