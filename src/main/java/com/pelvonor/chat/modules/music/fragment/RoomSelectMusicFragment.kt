/*
 * Shows a paged list of hot music loaded over HTTP, with a search box that opens a child
 * RoomSearchMusicFragment over the list. onActivityCreated wires the list, its loading footer and
 * the search box listeners, then calls lazyLoad, which runs initData only once the fragment is
 * visible and its views are ready. initData requests whatever page the page field holds: onRefresh
 * resets it to 1, onLoadMore increments it, and failed or empty loads step it back. Touching the
 * search box shows the child fragment, and text changes switch which of the clean, cancel and
 * start buttons are visible.
 */
package com.pelvonor.chat.modules.music.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.jdsjlzx.interfaces.OnLoadMoreListener
import com.github.jdsjlzx.interfaces.OnRefreshListener
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.gson.Gson
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MusicListData
import com.pelvonor.chat.modules.music.adapter.RoomMusicAdapter
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentRoomSelectMusicBinding
import org.json.JSONObject

class RoomSelectMusicFragment : BaseKtFragment(), OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private lateinit var binding: FragmentRoomSelectMusicBinding
    private var adapter: RoomMusicAdapter? = null
    /**
     * One-based index of the page last requested. It is stepped back after a failed or empty load
     * so the next load-more asks for that page again: if page 2 is loaded and load-more sets 3 but
     * page 3 comes back empty, it returns to 2.
     */
    private var page = 1
    private var footLoadingView: LinearLayout? = null
    /**
     * Set only after every view and listener is wired, so lazyLoad cannot start a request before
     * binding exists.
     */
    private var isPrepared = false
    /**
     * Created on the first touch of the search box; until then every ?. call on it does nothing.
     */
    private var fragmentSearch: RoomSearchMusicFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRoomSelectMusicBinding.inflate(inflater, container, false)
        addView(binding.root)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.musicSearchStart.setOnClickListener(this)
        binding.musicSearchCancel.setOnClickListener(this)
        binding.musicClean.setOnClickListener(this)

        binding.lrecyclerview.layoutManager = LinearLayoutManager(activity)
        // Stays null if the fragment has no activity yet; the response handler later calls
        // adapter!!.
        adapter = activity?.let { RoomMusicAdapter(it) }
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        binding.lrecyclerview.adapter = lRecyclerViewAdapter
        binding.lrecyclerview.setHasFixedSize(true)
        binding.lrecyclerview.setOnRefreshListener(this)
        binding.lrecyclerview.setOnLoadMoreListener(this)

        // This footer spinner is shown only while a page after the first is loading.
        val footer = View.inflate(activity, R.layout.layout_recyclerview_footer_loading, null)
        lRecyclerViewAdapter.addFooterView(footer)
        footLoadingView = footer.findViewById(R.id.loading_view)

        binding.musicSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // 3 is the IME search action
                if (actionId == 3) {
                    search()
                    return true
                }
                return false
            }
        })

        binding.musicSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Empty text makes the child show its history and offers only cancel. Any text offers
            // clean and start instead.
            override fun afterTextChanged(s: Editable?) {
                if (binding.musicSearch.text.toString().length == 0) {
                    fragmentSearch?.showHistory()
                    binding.musicClean.visibility = View.GONE
                    binding.musicSearchCancel.visibility = View.VISIBLE
                    binding.musicSearchStart.visibility = View.GONE
                } else {
                    binding.musicClean.visibility = View.VISIBLE
                    binding.musicSearchCancel.visibility = View.GONE
                    binding.musicSearchStart.visibility = View.VISIBLE
                }
            }
        })


        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        // The overlay opens on release or cancel.
        binding.musicSearch.setOnTouchListener { v, event ->
            val action = event?.action
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                initSearchFragment()
            }
            false
        }

        // Must be set before lazyLoad, or the first load would be skipped.
        isPrepared = true
        lazyLoad()
    }

    override fun lazyLoad() {
        if (isFragmentVisible && isPrepared) {
            initData()
        }
    }

    /**
     * setText fires afterTextChanged, which switches the buttons for non-empty text. The cursor is
     * then moved to the end, the keyboard is hidden, and the trimmed words are searched in the
     * child with its history hidden.
     */
    fun updateEditText(words: String) {
        binding.musicSearch.setText(words);
        binding.musicSearch.setSelection(words.length);
        OtherUtils.hideSoftInputFromWindow(binding.musicSearch);
        fragmentSearch?.hideHistory()
        fragmentSearch?.search(binding.musicSearch.text.toString().trim())
    }

    fun initData() {
        // The full-screen loader is used only for an empty list; later pages use the footer
        // instead.
        if (adapter?.itemCount == 0) {
            showLoadingView()
        }
        if (page != 1) {
            footLoadingView?.visibility = View.VISIBLE
        }
        // Captured so the response decides about clearing by the page it actually asked for, even
        // if page changes before the reply.
        val requestedPage = page
        val music_url: String = ApiUtils.getApiMusicList("&type=hot&created_in_action=music_pay&page=$requestedPage")
        val jsonObject: JsonObjectRequest = JsonObjectRequest(music_url, null,
                { response: JSONObject? ->
                    try {
                        hideLoadingView()
                        val res: JSONObject? = MySingleton.decodeJson(activity, response)
                        if (res != null) {
                            val data: MusicListData? = Gson().fromJson(res.toString(), MusicListData::class.java)
                            // A first page replaces the list; any later page is appended.
                            if (requestedPage == 1) {
                                adapter?.clear()
                            }
                            // An empty result for a later page is treated as the end, and page is
                            // stepped back.
                            if (data?.list == null || data.list.isEmpty()) {
                                if (page != 1) {
                                    page--
                                }
                            } else {
                                data.list?.let { adapter?.addAll(it) }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (page != 1) {
                            page--
                        }
                    }
                    footLoadingView?.visibility = View.GONE
                    // Passes whether any rows are present, and initData as the retry action.
                    showNoNetWorkView(adapter!!.itemCount > 0) { initData() }
                    binding.lrecyclerview.refreshComplete()
                }, { error: VolleyError? ->
            if (page != 1) {
                page--
            }
            footLoadingView?.visibility = View.GONE
            hideLoadingView()
            showNoNetWorkView(false) { initData() }
            binding.lrecyclerview.refreshComplete()
        })
        jsonObject.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        // If the queue is null, the request is never sent and neither callback runs, so any
        // loading view stays shown.
        MySingleton.getRequestQueue()?.add(jsonObject)
    }

    override fun onRefresh() {
        page = 1
        initData()
    }

    /**
     * Incremented before the request; initData reverts it if that page fails or is empty.
     */
    override fun onLoadMore() {
        page++
        initData()
    }

    private fun search() {
        // Empty input shows a prompt toast. Otherwise the trimmed text goes to the child with true
        // as the second argument; nothing happens if the child was never created.
        if (TextUtils.isEmpty(binding.musicSearch.getText().toString())) {
            ToastUtils.getInstance().showToast(activity, "请输入歌手或曲名")
        } else {
            fragmentSearch?.search(binding.musicSearch.text.toString().trim(), true)
            OtherUtils.hideSoftInputFromWindow(binding.musicSearch)
        }
    }

    /**
     * Returns early if the child is already added and visible. Otherwise it reuses the fragment
     * found under the tag, for example one restored by childFragmentManager, or creates and adds a
     * new one, then shows it. commitAllowingStateLoss avoids the exception that commit throws
     * after state is saved.
     */
    private fun initSearchFragment() {
        if (TextUtils.isEmpty(binding.musicSearch.text.toString().trim())) {
            binding.musicSearchCancel.visibility = View.VISIBLE
            binding.musicSearchStart.visibility = View.GONE
        } else {
            binding.musicSearchCancel.visibility = View.GONE
            binding.musicSearchStart.visibility = View.VISIBLE
        }
        binding.fragmentContainer.visibility = View.VISIBLE
        if (fragmentSearch != null && fragmentSearch!!.isAdded && fragmentSearch!!.isVisible) {
            return
        }
        val transaction = childFragmentManager.beginTransaction()
        // The tag lookup keeps a second copy from being added to fragment_container.
        if (childFragmentManager.findFragmentByTag("RoomSearchMusicFragment") == null) {
            if (fragmentSearch == null) {
                fragmentSearch = RoomSearchMusicFragment()
            }
            if (!fragmentSearch!!.isAdded) {
                transaction.add(R.id.fragment_container, fragmentSearch!!, "RoomSearchMusicFragment")
            }
        } else if (fragmentSearch == null) {
            fragmentSearch = childFragmentManager.findFragmentByTag("RoomSearchMusicFragment") as RoomSearchMusicFragment
        }
        transaction.show(fragmentSearch!!)
        transaction.commitAllowingStateLoss()
    }

    /**
     * The child is hidden, not removed, so it and its state are reused on the next touch.
     */
    private fun hideSearchFragment() {
        binding.musicSearchCancel.visibility = View.GONE
        binding.musicSearchStart.visibility = View.GONE
        if (fragmentSearch != null) {
            val transaction = childFragmentManager.beginTransaction()
            if (childFragmentManager.findFragmentByTag("RoomSearchMusicFragment") != null) {
                transaction.hide(fragmentSearch!!)
            }
            transaction.commitAllowingStateLoss()
        }
        binding.fragmentContainer.visibility = View.GONE
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.music_search_start -> search()
            R.id.music_search_cancel -> {
                hideSearchFragment()
                OtherUtils.hideSoftInputFromWindow(binding.musicSearch)
            }
            // Clearing the text runs the empty branch of afterTextChanged: history is shown and
            // only cancel remains visible.
            R.id.music_clean -> binding.musicSearch.setText("")
            else -> {

            }
        }
    }


}
