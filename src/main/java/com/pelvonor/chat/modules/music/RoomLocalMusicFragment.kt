/*
 * Shows the locally stored music list in a pull-refresh-disabled list, with an add button that
 * opens RoomAddMusicActivity. Views and the adapter are built in onActivityCreated, which then
 * sets isPrepared, so loadLocalMusic can only run after setup. From then on, lazyLoad and onResume
 * reload the list from ChatRepository whenever the fragment is visible. Outside callers use
 * updateMusic, clearAllMusic and updateAllMusic to redraw rows without reloading data.
 */
package com.pelvonor.chat.modules.music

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
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRoomMusicBinding

class RoomLocalMusicFragment: BaseKtFragment(), View.OnClickListener {
    private lateinit var binding: FragmentRoomMusicBinding
    private var adapter: RoomLocalMusicAdapter? = null
    /**
     * Stays false until onActivityCreated has built the list, so loading requests made before that
     * do nothing.
     */
    private var isPrepared = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRoomMusicBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.startBg.visibility = View.VISIBLE
        binding.musicAdd.visibility = View.VISIBLE
        binding.musicAdd.setOnClickListener(this)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // With no activity the adapter stays null, and every later adapter call is skipped through
        // the safe calls.
        adapter = if (activity == null) null else RoomLocalMusicAdapter(activity!!)
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setPullRefreshEnabled(false)
        LuRecyclerViewUtils.removeFooterView(binding.lrecyclerview)
        isPrepared = true
        // Loads right away in case the fragment is already visible once setup finishes.
        lazyLoad()
    }

    override fun lazyLoad() {
        if (isFragmentVisible() && isPrepared)
            loadLocalMusic()
    }

    /**
     * Reloads on every resume, so music added in RoomAddMusicActivity appears on return.
     */
    override fun onResume() {
        super.onResume()
        if (isFragmentVisible() && isPrepared) {
            loadLocalMusic()
        }
    }

    private fun loadLocalMusic() {
        val localMusicList = ChatRepository.getInstance().localMusicList
        // A null or empty repository list keeps the rows already shown instead of clearing them.
        if (localMusicList != null && localMusicList.isNotEmpty()) {
            adapter?.clear()
            adapter?.addAll(localMusicList)
        }
    }

    fun updateMusic(musicId: String?) {
        musicId?.let { adapter?.updateMusic(it) }
    }

    fun clearAllMusic() {
        // Redraws every row from the adapter's current data; nothing is removed here.
        adapter?.notifyDataSetChanged()
    }

    fun updateAllMusic() {
        adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.music_add) {
            startActivity(Intent(context, RoomAddMusicActivity::class.java))
        }
    }
}
