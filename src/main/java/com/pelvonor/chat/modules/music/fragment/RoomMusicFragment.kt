/*
 * Shows a paged list of songs for one type (read from the fragment arguments) and fetches each
 * page from the music list API with Volley. Loading starts through lazyLoad only once the views
 * are set up and the fragment is visible. Pull-to-refresh resets to page 1, and load-more moves to
 * the next page. An empty or failed later page rolls the page counter back. The "随心听" button reads
 * the shared RoomMusicManager state to choose its icon and label, and the public update methods
 * pass player events on to the adapter.
 */
package com.pelvonor.chat.modules.music.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.gson.Gson
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.KTVMusicInfoSet
import com.pelvonor.chat.model.MusicListData
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.music.adapter.RoomMusicAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRoomMusicBinding

class RoomMusicFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Set only at the end of onActivityCreated, so lazyLoad cannot touch binding or adapter before
     * they exist.
     */
    private var isPrepared = false
    private var type: String? = null

    /**
     * The page the next request asks for: set to 1 by refresh, raised by load-more, and lowered
     * again when a later page comes back empty or fails.
     */
    private var page = 1
    private lateinit var binding: FragmentRoomMusicBinding

    private var footLoadingView: LinearLayout? = null

    private var adapter: RoomMusicAdapter? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRoomMusicBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // Stays null when the fragment has no activity, which is why the later adapter calls use
        // ?.
        adapter = activity?.let { RoomMusicAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        // The footer spinner is shown only while a page after the first is loading. The first page
        // uses the full loading view instead.
        val loadingFootView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(loadingFootView)
        footLoadingView = loadingFootView.findViewById(R.id.loading_view)

        if (arguments != null) {
            type = arguments?.getString("type")
        }

        binding.startBg.visibility = View.VISIBLE
        binding.startAll.visibility = View.VISIBLE
        binding.startAll.setOnClickListener(this)
        isPrepared = true
        lazyLoad()
    }

    /**
     * 随心听按钮的播放状态
     */
    private fun setStartAllButtonStatus(musicSet: KTVMusicInfoSet? = null) {
        // Shows the idle "play" state unless random play was clicked and the manager's current
        // type equals this fragment's type. So a list of another type never shows the stop icon.
        if (!RoomMusicManager.nowButtonAllClicked || !TextUtils.equals(RoomMusicManager.typeTable, type)) {
            val drawableTop = resources.getDrawable(R.drawable.music_bofangall)
            drawableTop.setBounds(0, 0, drawableTop.intrinsicWidth, drawableTop.intrinsicHeight)
            binding.startAll.setCompoundDrawables(drawableTop, null, null, null)
            binding.startAll.text = "随心听"
        } else {
            val drawableTop = resources.getDrawable(R.drawable.music_tingzhi)
            drawableTop.setBounds(0, 0, drawableTop.intrinsicWidth, drawableTop.intrinsicHeight)
            binding.startAll.setCompoundDrawables(drawableTop, null, null, null)
            if (musicSet != null) {
                // Every singer name is followed by a space. For name "A" and singers ["x","y"],
                // the label becomes "正在随心听:A-x y ".
                val sb = StringBuilder()
                for (name in musicSet.singerSet) {
                    sb.append(name).append(" ")
                }
                binding.startAll.text = "正在随心听:" + musicSet.name + "-" + sb
            } else {
                binding.startAll.text = "正在随心听..."
            }
        }
    }

    override fun lazyLoad() {
        // Runs from onActivityCreated and from the base class's lazy loading, and does nothing
        // until both conditions hold.
        if (!isFragmentVisible || !isPrepared) return
        initData()
        setStartAllButtonStatus(if (RoomMusicManager.nowButtonAllClicked) RoomMusicManager.nowMusic?.music else null)
    }

    fun initData() {
        adapter?.let {
            // The full-screen loading view is shown only when the list is empty, so a refresh of a
            // filled list keeps its rows on screen.
            if (it.itemCount == 0) {
                showLoadingView()
            }
        }

        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }

        // Captures the page at send time, so the callback clears the list only for a response to a
        // page-1 request.
        val requestedPage = page
        val url = ApiUtils.getApiMusicList("&type=$type&page=$requestedPage")
        val request = JsonObjectRequest(url, null, Response.Listener { response ->
            try {
                hideLoadingView()
                val jsonObject = MySingleton.decodeJson(activity, response)
                jsonObject?.let {
                    val musicListData = Gson().fromJson(jsonObject.toString(), MusicListData::class.java)
                    // Page 1 replaces the list instead of adding to it, which keeps a refresh from
                    // duplicating rows.
                    if (requestedPage == 1) {
                        adapter?.clear()
                    }
                    val list = musicListData?.list
                    if (list == null || list.isEmpty()) {
                        // If moving from page 2 to 3 returns no songs, page goes back to 2, so the
                        // next load-more asks for page 3 again.
                        if (page != 1) page--
                    } else {
                        adapter?.addAll(list)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (page != 1) page--
            }
            footLoadingView?.visibility = View.GONE
            // Passes whether any rows are shown and gives initData as the retry action for the
            // network view.
            showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
            // Ends the refresh or load-more indicator on success. The error listener does the same
            // below.
            binding.lrecyclerview.refreshComplete()
        },
                Response.ErrorListener {
                    // A failed page is rolled back the same way as an empty one.
                    if (page != 1) page--
                    footLoadingView?.visibility = View.GONE
                    hideLoadingView()
                    showNoNetWorkView(false) { initData() }
                    binding.lrecyclerview.refreshComplete()
                })
        val retryPolicy = DefaultRetryPolicy(
                5000, // 请求超时时间
                3,// 重试次数
                1f) // 重试因子
        request.retryPolicy = retryPolicy
        // If the queue is null, the request is never added and neither listener runs.
        MySingleton.getRequestQueue()?.add(request)
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    override fun onLoadMore() {
        // Raises the page before the request. initData undoes this if the page turns out empty or
        // fails.
        page++
        initData()
    }

    // 更新音乐
    fun updateMusic(musicId: String?) {
        adapter?.updateMusic(musicId)
    }

    // 刷新列表显示
    fun clearAllMusic() {
        adapter?.notifyDataSetChanged()
    }

    // 收藏
    fun updateMusicCollect(musicId: String?, collect: Int) {
        adapter?.updateMusicCollect(musicId, collect)
    }

    // 更新进度
    fun updateMusicProgress(data: String?, progress: Float, errorCode: Int) {
        adapter?.updateMusicProgress(data, progress, errorCode)
    }

    // 更新随心听按钮上的歌曲名
    fun updateRandomMusicName(data: KTVMusicInfoSet?) {
        setStartAllButtonStatus(data)

    }

    // 刷新列表
    fun updateAllMusic() {
        adapter?.notifyDataSetChanged()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.start_all -> {
                // Without an adapter, the click is ignored and no toast is shown.
                val mDatas = adapter?.mDatas ?: return
                if (mDatas.size == 0) {
                    ToastUtils.getInstance().showToast("该列表暂无歌曲!")
                } else {
                    // Gives the manager the whole list currently loaded in the adapter, together
                    // with this fragment's type.
                    RoomMusicManager.addAllMusic(mDatas, type)
                }
            }
        }
    }
}
