/*
 * A fragment with two lists in one layout: the saved-search list, which showHistory reveals, and
 * the paged result list, which hideHistory reveals. search records keyword and resets page to 1;
 * loadPage, onRefresh and onLoadMore then share those two fields, requesting page page for
 * keyword. Page 1 responses replace the results and later pages append, while an empty page or a
 * failure steps page back so the next load-more asks for the same page again. The host may call
 * search, showHistory and hideHistory before the view exists, so each checks that binding is set.
 */
package com.pelvonor.chat.modules.music.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.toolbox.JsonObjectRequest
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.gson.Gson
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MusicListData
import com.pelvonor.chat.modules.music.adapter.RoomHistoryMusicAdapter
import com.pelvonor.chat.modules.music.adapter.RoomMusicAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentSearchMusicBinding

/**
 * Song search page shown over the music dialogs. With an empty box it lists the saved search
 * words (kept in PreferenceManager's room music search set); a search pages through the song
 * list for the keyword.
 */
class RoomSearchMusicFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: FragmentSearchMusicBinding
    private var adapter: RoomMusicAdapter? = null
    private var historyAdapter: RoomHistoryMusicAdapter? = null
    private var footLoadingView: LinearLayout? = null
    private var keyword = ""
    private var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchMusicBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = RoomMusicAdapter(requireContext())
        // The wrapper lets the list take the loading footer added below; footLoadingView is the
        // spinner inside that footer.
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)
        val loadingFootView = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(loadingFootView)
        footLoadingView = loadingFootView.findViewById(R.id.loading_view)
        historyAdapter = RoomHistoryMusicAdapter(requireContext(), this)
        binding.recyclerviewHistory.layoutManager = LinearLayoutManager(activity)
        binding.recyclerviewHistory.adapter = historyAdapter
        showHistory()
    }

    override fun lazyLoad() {}

    fun showHistory() {
        if (!::binding.isInitialized) return
        val history = PreferenceManager.getInstance().roomSearchMusic.toList()
        historyAdapter?.addAll(history)
        // An empty history hides its panel while the result list stays hidden, so nothing shows.
        binding.historyLayout.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        binding.lrecyclerview.visibility = View.GONE
    }

    fun hideHistory() {
        if (!::binding.isInitialized) return
        binding.historyLayout.visibility = View.GONE
        binding.lrecyclerview.visibility = View.VISIBLE
    }

    fun removeHistory(words: String) {
        // Writes back a new set without the words (a word not in it leaves it unchanged), then
        // rebuilds the history panel.
        PreferenceManager.getInstance().roomSearchMusic = HashSet(PreferenceManager.getInstance().roomSearchMusic - words)
        showHistory()
    }

    /** Searches from the first page; saveHistory adds the words to the saved searches. */
    fun search(words: String, saveHistory: Boolean = false) {
        // An empty query does nothing and is not saved.
        if (words.isEmpty()) return
        if (saveHistory) {
            PreferenceManager.getInstance().roomSearchMusic = HashSet(PreferenceManager.getInstance().roomSearchMusic + words)
        }
        keyword = words
        page = 1
        // Without a view the keyword and page are kept, but no request is made.
        if (!::binding.isInitialized) return
        hideHistory()
        adapter?.clear()
        loadPage()
    }

    private fun loadPage() {
        // The full-page loading view covers an empty list; later pages use the footer spinner
        // instead.
        if (adapter?.itemCount == 0) showLoadingView()
        if (page != 1) footLoadingView?.visibility = View.VISIBLE
        // Kept so the response checks the page it asked for, since page may change before the
        // reply arrives.
        val requestedPage = page
        // Uri.encode keeps spaces and & in the keyword from breaking the query: "a&b" is sent as
        // "a%26b".
        val request = JsonObjectRequest(ApiUtils.getApiMusicList("&type=search&keyword=${Uri.encode(keyword)}&page=$requestedPage"), null, { response ->
            try {
                hideLoadingView()
                val json = MySingleton.decodeJson(activity, response)
                if (json != null) {
                    val list = Gson().fromJson(json.toString(), MusicListData::class.java)?.list
                    // Page 1 clears here rather than before the request, so a refresh keeps the
                    // old rows on screen until the new ones arrive.
                    if (requestedPage == 1) adapter?.clear()
                    if (list.isNullOrEmpty()) {
                        // Steps back: if page 3 comes back empty, page returns to 2 and the next
                        // load-more asks for 3 again.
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
            // Passes whether any rows are shown, with loadPage as the retry action.
            showNoNetWorkView((adapter?.itemCount ?: 0) > 0) { loadPage() }
            binding.lrecyclerview.refreshComplete()
        }, {
            // Network error: the same step back, both loaders hidden, and the no-network view with
            // loadPage as retry.
            if (page != 1) page--
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            showNoNetWorkView(false) { loadPage() }
            binding.lrecyclerview.refreshComplete()
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        // With no request queue the request is not sent and neither callback runs, so the loading
        // views stay as set above.
        MySingleton.getRequestQueue()?.add(request)
    }

    override fun onRefresh() {
        // Reloads page 1; the response clears the old rows.
        page = 1
        loadPage()
    }

    override fun onLoadMore() {
        // Advanced before loading; an empty or failed page steps it back.
        page++
        loadPage()
    }
}
