/*
 * Runs a room music control dialog. It copies the playing state held by RoomMusicManager into its
 * buttons, lets the user change style, play status, lyrics display, play order and track, and
 * hosts child fragments for search, the ordered list and volume. onCreateView paints every control
 * from the manager, wires the listeners and starts a network request; the category pager is built
 * only when that request's response arrives, so until then it has no adapter. Later changes reach
 * the dialog as EventBus HashMap events, whose "type" entry picks which controls to repaint or
 * which call to pass to the fragment on the current page. The dialog registers with EventBus in
 * onCreateView and unregisters in onDestroy.
 */
package com.pelvonor.chat.modules.music.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.KTVMusicInfoSet
import com.pelvonor.chat.model.MusicMenuData
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.music.RoomMusicManager
import com.pelvonor.chat.modules.music.fragment.RoomLocalMusicFragment
import com.pelvonor.chat.modules.music.fragment.RoomMusicFragment
import com.pelvonor.chat.modules.music.fragment.RoomOrderMusicFragment
import com.pelvonor.chat.modules.music.fragment.RoomSearchMusicFragment
import com.pelvonor.chat.modules.music.fragment.RoomVolumeMusicFragment
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomMusicBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomMusicDialog : BaseFragmentDialog() {
    /**
     * Created on the first touch of the search box, or recovered by its tag from
     * childFragmentManager, then shown or hidden instead of being rebuilt.
     */
    private var fragmentSearch: RoomSearchMusicFragment? = null
    /**
     * Replaced by a new instance each time the ordered list is opened. It shares the
     * fragment_order container with fragmentVolume.
     */
    private var fragmentOrder: RoomOrderMusicFragment? = null
    /**
     * Holds the last volume fragment created. It can stay non-null after an order fragment has
     * replaced it, so checks on it also test isAdded and isVisible.
     */
    private var fragmentVolume: RoomVolumeMusicFragment? = null
    /**
     * Width in px of one tab title, and -1 until the first title is made. The indicator line moves
     * and is placed only when this has a real value.
     */
    private var radioButtonWidth = -1
    private lateinit var binding: DialogRoomMusicBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRoomMusicBinding.inflate(inflater, container, false)
        // Guards against registering twice if the view is created again for the same dialog
        // instance, since EventBus refuses a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Every control is painted from RoomMusicManager before the listeners are set.
        // setOrderStatus runs after setNextStatus, so it decides the final enabled state of the
        // next button.
        setMusicStyle()
        setMusicStatus()
        setMusicWord()
        setNextStatus()
        setOrderStatus()
        setOrderNumber()
        RoomMusicManager.addDbMusic()
        binding.musicStyle.setOnClickListener(this)
        binding.musicStatus.setOnClickListener(this)
        binding.musicNext.setOnClickListener(this)
        binding.musicWord.setOnClickListener(this)
        binding.musicClose.setOnClickListener(this)
        binding.musicSearchCancel.setOnClickListener(this)
        binding.musicOrdered.setOnClickListener(this)
        binding.musicVolume.setOnClickListener(this)
        binding.musicClean.setOnClickListener(this)
        binding.musicSearchStart.setOnClickListener(this)
        binding.musicOrder.setOnClickListener(this)
        binding.musicSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action starts a search. Other editor actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search()
                    return true
                }
                return false
            }
        }
        )
        binding.musicSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty text switches back to search history and shows cancel. Any text shows the
                // clean and start buttons instead. Clearing through music_clean also lands here.
                if (binding.musicSearch.text.toString().isEmpty()) {
                    fragmentSearch?.showHistory()
                    binding.musicClean.setVisibility(View.GONE)
                    binding.musicSearchCancel.setVisibility(View.VISIBLE)
                    binding.musicSearchStart.setVisibility(View.GONE)
                } else {
                    binding.musicClean.setVisibility(View.VISIBLE)
                    binding.musicSearchCancel.setVisibility(View.GONE)
                    binding.musicSearchStart.setVisibility(View.VISIBLE)
                }
            }
        }
        )
        // Touching the search box opens the search page
        binding.musicSearch.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event != null && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
                initSearchFragment()
            }
            // Returning false leaves the touch to the EditText, so focus, the cursor and the
            // keyboard still work as usual.
            false
        })
        // Starts the network load; the tabs and pager appear only after it succeeds.
        initTable()
        return binding.root
    }

    /**
     * Builds one RoomMusicFragment per menu entry, each given its "type" as an argument, and
     * appends a local-music page last. Tab titles are added in the same order, so tab index and
     * page index match. For example, three menu entries give pages 0–2 for those entries and page
     * 3 for local music.
     */
    private fun initPager(musicMenuData: MusicMenuData) {
        val fragmentAdapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        val fragments: MutableList<Fragment> = ArrayList()
        val hasData = musicMenuData.music_menu.isNotEmpty()
        if (hasData) {
            for (data in musicMenuData.music_menu) {
                val fragment = RoomMusicFragment()
                val bundle = Bundle()
                bundle.putString("type", data.type)
                fragment.arguments = bundle
                fragments.add(fragment)
                binding.tabIndex.addView(newTitle(data.name))
            }
        }
        fragments.add(RoomLocalMusicFragment())
        binding.tabIndex.addView(newTitle("本地"))
        fragmentAdapter.setFragments(fragments)
        binding.viewPager.adapter = fragmentAdapter
        // Keeps all pages alive, so no page is destroyed while the user swipes between them.
        binding.viewPager.offscreenPageLimit = fragments.size - 1
        // The server's "first" value picks the page that opens first, and the tab colours are set
        // to match it.
        binding.viewPager.currentItem = musicMenuData.first
        setTabColor(musicMenuData.first)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (radioButtonWidth != -1) {
                    // Moves the indicator by whole tab widths plus the swipe fraction. If a tab is
                    // 180 px wide, position 1 with offset 0.5 gives 180·1 + 180·0.5 = 270 px.
                    binding.line.setTranslationX(radioButtonWidth.toFloat() * position + radioButtonWidth.toFloat() * positionOffset)
                }
            }

            override fun onPageSelected(position: Int) {
                setTabColor(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        )
    }

    /**
     * Offsets the indicator line by half of the tab width minus 16 dp, with a 2 dp bottom margin.
     * For example, 180 px tabs with 16 dp = 48 px give a left margin of (180 − 48) / 2 = 66 px. It
     * must run after initPager has set radioButtonWidth.
     */
    private fun initLine() {
        val layoutParams = binding.line.getLayoutParams()
        val constraintParams = layoutParams as ConstraintLayout.LayoutParams
        constraintParams.setMargins((radioButtonWidth - OtherUtils.dpToPx(16)) / 2, 0, 0, OtherUtils.dpToPx(2))
        binding.line.setLayoutParams(constraintParams)
    }

    private fun newTitle(lable: String): TextView {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.index_textview, binding.tabIndex, false)
        val textView = view as TextView
        textView.setText(lable)
        // Finds the clicked title by identity among tabIndex's children and uses that child index
        // as the page index.
        textView.setOnClickListener(View.OnClickListener { v: View ->
            val childCount: Int = binding.tabIndex.getChildCount()
            for (i in 0 until childCount) {
                if (v === binding.tabIndex.getChildAt(i)) {
                    binding.viewPager.setCurrentItem(i)
                    setTabColor(i)
                    break
                }
            }
        })
        // Every title gets the same fixed 60 dp width, so the first title's width is used for all
        // tab maths.
        val width: Int = OtherUtils.dpToPx(60)
        val layoutParams = textView.getLayoutParams()
        layoutParams.width = width
        textView.setLayoutParams(layoutParams)
        if (radioButtonWidth == -1) {
            radioButtonWidth = width
        }
        return textView
    }

    /**
     * Paints the selected title at 18 dip in black80 and every other title at 14 dip in black40.
     * Each child of tabIndex is cast to TextView.
     */
    private fun setTabColor(position: Int) {
        val childCount: Int = binding.tabIndex.getChildCount()
        for (i in 0 until childCount) {
            if (position == i) {
                val textView = binding.tabIndex.getChildAt(i) as TextView
                textView.setTextColor(resources.getColor(R.color.black80))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            } else {
                val textView = binding.tabIndex.getChildAt(i) as TextView
                textView.setTextColor(resources.getColor(R.color.black40))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }
    }

    private fun setMusicStyle() {
        val style = RoomMusicManager.nowStyle
        // Only the Original style gets the neutral look; any other style value gets the
        // main-colour look with a border.
        if (style === RoomMusicManager.MusicStyle.Original) {
            binding.musicStyle.setText("原唱")
            binding.musicStyle.setTextColor(resources.getColor(R.color.black80))
            binding.musicStyle.setBackgroundDrawable(ImageUtils.createBackground("14000000", null, 0f, 14))
        } else {
            binding.musicStyle.setText("伴奏")
            binding.musicStyle.setTextColor(resources.getColor(R.color.mainColor))
            binding.musicStyle.setBackgroundDrawable(ImageUtils.createBackground("19FF3758", "FF3758", 1f, 14))
        }
    }

    /**
     * Hides the badge when the ordered list is empty. Up to 99 the badge shows the count, and
     * above 99 it shows an ellipsis. The background switches at ten: 7 uses point1, while 10 and
     * 150 use unread_point.
     */
    private fun setOrderNumber() {
        if (RoomMusicManager.orderSortMusic.size == 0) {
            binding.musicOrderedNumber.setVisibility(View.GONE)
        } else {
            binding.musicOrderedNumber.setText(RoomMusicManager.orderSortMusic.size.toString())
            binding.musicOrderedNumber.setText(if (RoomMusicManager.orderSortMusic.size > 99) "…" else RoomMusicManager.orderSortMusic.size.toString())
            binding.musicOrderedNumber.setBackgroundResource(if (RoomMusicManager.orderSortMusic.size >= 10) R.drawable.unread_point else R.drawable.point1)
            binding.musicOrderedNumber.setVisibility(View.VISIBLE)
        }
    }

    private fun setMusicStatus() {
        // Empty shows the play icon and disables the button. Start and Pause each show their own
        // icon and enable it. Any other status leaves the button as it was.
        when (RoomMusicManager.nowStatus) {
            RoomMusicManager.MusicStatus.Empty -> {
                binding.musicStatus.setImageResource(R.drawable.music_bofang)
                binding.musicStatus.setEnabled(false)
            }

            RoomMusicManager.MusicStatus.Start -> {
                binding.musicStatus.setImageResource(R.drawable.music_zanting_zhong)
                binding.musicStatus.setEnabled(true)
            }

            RoomMusicManager.MusicStatus.Pause -> {
                binding.musicStatus.setImageResource(R.drawable.music_bofang_zhong)
                binding.musicStatus.setEnabled(true)
            }
            else -> {}
        }
    }

    private fun setMusicWord() {
        binding.musicWord.setImageResource(if (RoomMusicManager.showMusicWords) R.drawable.music_ci_zhong else R.drawable.music_ci)
    }

    private fun setNextStatus() {
        // Next is enabled only when there is music and the status is not Empty.
        if (RoomMusicManager.hasMusic() && RoomMusicManager.nowStatus !== RoomMusicManager.MusicStatus.Empty) {
            binding.musicNext.setImageResource(R.drawable.music_xiayishou_zhong)
            binding.musicNext.setEnabled(true)
        } else {
            binding.musicNext.setImageResource(R.drawable.music_xiayishou)
            binding.musicNext.setEnabled(false)
        }
    }

    private fun search() {
        // Shows a prompt toast for empty input. Otherwise it passes the trimmed text to the search
        // fragment with true and closes the keyboard.
        if (TextUtils.isEmpty(binding.musicSearch.text.toString())) {
            ToastUtils.getInstance().showToast(activity, "请输入歌手或曲名")
        } else {
            fragmentSearch?.search(binding.musicSearch.text.toString().trim(), true)
            OtherUtils.hideSoftInputFromWindow(binding.musicSearch)
        }
    }

    override fun onStart() {
        // Assigned before super.onStart() so the base class sees zero when onStart runs.
        dimAmount = 0.0f
        super.onStart()
    }

    private fun initSearchFragment() {
        // Shows cancel or start depending on whether the trimmed text is empty. This happens
        // before the early return, so buttons and the container are updated even when the fragment
        // is already showing.
        if (TextUtils.isEmpty(binding.musicSearch.text.toString().trim())) {
            binding.musicSearchCancel.setVisibility(View.VISIBLE)
            binding.musicSearchStart.setVisibility(View.GONE)
        } else {
            binding.musicSearchCancel.setVisibility(View.GONE)
            binding.musicSearchStart.setVisibility(View.VISIBLE)
        }
        binding.fragmentContainer.setVisibility(View.VISIBLE)
        // A fragment that is already added and visible needs no new transaction.
        if (fragmentSearch != null && fragmentSearch!!.isAdded && fragmentSearch!!.isVisible) return
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // If no fragment with this tag exists, the field's fragment is added (and created first if
        // needed). If one exists but the field is null, as can happen after the manager restores
        // its fragments, the field takes that instance so it is not added twice.
        if (fragmentManager.findFragmentByTag("RoomSearchMusicFragment") == null) {
            if (fragmentSearch == null) {
                fragmentSearch = RoomSearchMusicFragment()
            }
            if (!fragmentSearch!!.isAdded) {
                fragmentTransaction.add(R.id.fragment_container, fragmentSearch!!, "RoomSearchMusicFragment")
            }
        } else if (fragmentSearch == null) {
            fragmentSearch = fragmentManager.findFragmentByTag("RoomSearchMusicFragment") as RoomSearchMusicFragment
        }
        fragmentTransaction.show(fragmentSearch!!)
        // commitAllowingStateLoss lets this run even after the host state is saved; a change lost
        // that way is not restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Hides both search buttons and the fragment container. music_clean's visibility is left as it
     * is.
     */
    private fun hideSearchFragment() {
        binding.musicSearchCancel.setVisibility(View.GONE)
        binding.musicSearchStart.setVisibility(View.GONE)
        if (fragmentSearch != null) {
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            if (fragmentManager.findFragmentByTag("RoomSearchMusicFragment") != null) {
                fragmentTransaction.hide(fragmentSearch!!)
            }
            fragmentTransaction.commitAllowingStateLoss()
        }
        binding.fragmentContainer.setVisibility(View.GONE)
    }

    /**
     * Hides the order fragment and the shared fragment_order container, which also hides a volume
     * fragment placed there.
     */
    fun hideOrderFragment() {
        if (fragmentOrder != null) {
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            if (fragmentManager.findFragmentByTag("RoomOrderMusicFragment") != null) {
                fragmentTransaction.hide(fragmentOrder!!)
            }
            fragmentTransaction.commitAllowingStateLoss()
        }
        binding.fragmentOrder.setVisibility(View.GONE)
    }

    /**
     * Always creates a new RoomOrderMusicFragment, so its content is rebuilt on each open. replace
     * removes whatever was in fragment_order, including the volume fragment.
     */
    private fun initOrderFragment() {
        binding.fragmentOrder.setVisibility(View.VISIBLE)
        if (fragmentOrder != null && fragmentOrder!!.isAdded && fragmentOrder!!.isVisible) return
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentOrder = RoomOrderMusicFragment()
        fragmentTransaction.replace(R.id.fragment_order, fragmentOrder!!, "RoomOrderMusicFragment")
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Hides the shared fragment_order container and sets the volume button back to its normal
     * icon.
     */
    fun hideVolumeFragment() {
        if (fragmentVolume != null) {
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            if (fragmentManager.findFragmentByTag("RoomVolumeMusicFragment") != null) {
                fragmentTransaction.hide(fragmentVolume!!)
            }
            fragmentTransaction.commitAllowingStateLoss()
        }
        binding.fragmentOrder.setVisibility(View.GONE)
        binding.musicVolume.setImageResource(R.drawable.music_tiaoyin_zhong)
    }

    /**
     * Uses replace in the same container as the order fragment, so opening volume removes the
     * ordered list and the reverse also holds.
     */
    private fun initVolumeFragment() {
        binding.fragmentOrder.setVisibility(View.VISIBLE)
        binding.musicVolume.setImageResource(R.drawable.music_tiaoyin_hover)
        if (fragmentVolume != null && fragmentVolume!!.isAdded && fragmentVolume!!.isVisible) return
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentVolume = RoomVolumeMusicFragment()
        fragmentTransaction.replace(R.id.fragment_order, fragmentVolume!!, "RoomVolumeMusicFragment")
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onClick(view: View) {
        // Ignores clicks once the dialog has no activity.
        if (activity == null) {
            return
        }
        when (view.id) {
            R.id.music_close -> closeDialog()
            R.id.music_style -> {
                RoomMusicManager.changeMusicStyle()
                setMusicStyle()
            }

            R.id.music_status -> {
                // The status icon is repainted right away; the next button and order icon are
                // repainted only by the update_music_status event.
                RoomMusicManager.changeMusicStatus()
                setMusicStatus()
            }

            R.id.music_word -> {
                RoomMusicManager.changeMusicWord()
                setMusicWord()
            }

            R.id.music_next -> RoomMusicManager.nextMusic()
            R.id.music_search_start -> search()
            R.id.music_search_cancel -> {
                hideSearchFragment()
                OtherUtils.hideSoftInputFromWindow(binding.musicSearch)
            }

            // Clearing the text triggers afterTextChanged, which brings back the search history.
            R.id.music_clean -> binding.musicSearch.setText("")
            R.id.music_ordered -> {
                // Closes the keyboard from whatever view has focus in the dialog, because the
                // search box may not be the one focused.
                OtherUtils.hideSoftInputFromWindow(getDialog()?.currentFocus)
                initOrderFragment()
            }

            R.id.music_order -> {
                // Changes the play order, repaints the icon and enabled state, then shows a toast
                // naming the new order.
                RoomMusicManager.changeOrderedMusicOrder()
                setOrderStatus()
                setOrderTips()
            }

            // Toggles on the volume fragment's state: it closes if it is added and visible, and
            // opens otherwise.
            R.id.music_volume -> if (fragmentVolume != null && fragmentVolume!!.isAdded && fragmentVolume!!.isVisible) {
                hideVolumeFragment()
            } else {
                initVolumeFragment()
            }
        }
    }

    /**
     * Stopping music needs confirmation. Only the yes callback calls RoomMusicManager.destory()
     * and then dismisses this dialog. Any other way of leaving the confirm dialog leaves playback
     * running.
     */
    private fun closeDialog() {
        val customDialog = RoomCustomDialog()
        val bundle = Bundle()
        bundle.putString("title", "是否关闭音乐")
        bundle.putString("content", "点击确定将停止播放音乐")
        customDialog.setArguments(bundle)
        customDialog.show(childFragmentManager, "RoomCustomDialog")
        // Set after show() is called; the callback can only fire on a later click, so this order
        // still works.
        customDialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
            override fun onYesClick() {
                RoomMusicManager.destory()
                dismiss()
            }
        }
        )
    }

    /**
     * setText runs afterTextChanged at once, which shows the clean and start buttons for non-empty
     * words. History is then hidden and a search starts without the true flag that search()
     * passes. The cursor is moved to the end of the text.
     */
    fun updateEditText(words: String) {
        binding.musicSearch.setText(words)
        binding.musicSearch.setSelection(words.length)
        OtherUtils.hideSoftInputFromWindow(binding.musicSearch)
        fragmentSearch?.hideHistory()
        fragmentSearch?.search(binding.musicSearch.text.toString().trim())
    }

    /**
     * Besides choosing the order icon, this also enables or disables the next button by hasMusic()
     * and a non-Empty status. It runs after setNextStatus in both onCreateView and the status event, so its enabled
     * state is the one that stays.
     */
    private fun setOrderStatus() {
        var id = R.drawable.music_shunxubofang
        when (RoomMusicManager.orderedMusicOrder) {
            RoomMusicManager.OrderedMusicOrder.Order -> if (RoomMusicManager.hasMusic()) {
                id = R.drawable.music_shunxubofang_zhong
                binding.musicNext.setEnabled(true)
            } else {
                id = R.drawable.music_shunxubofang
                binding.musicNext.setEnabled(false)
            }

            RoomMusicManager.OrderedMusicOrder.Random -> if (RoomMusicManager.hasMusic()) {
                id = R.drawable.music_suijibofang_zhong
                binding.musicNext.setEnabled(true)
            } else {
                id = R.drawable.music_suijibofang
                binding.musicNext.setEnabled(false)
            }

            RoomMusicManager.OrderedMusicOrder.Single -> if (RoomMusicManager.hasMusic()) {
                id = R.drawable.music_danquxunhuan_zhong
                binding.musicNext.setEnabled(true)
            } else {
                id = R.drawable.music_danquxunhuan
                binding.musicNext.setEnabled(false)
            }
        }
        // The per-order choice above is combined with a status check, so the next button stays
        // disabled while the status is Empty, whatever the order.
        binding.musicNext.setEnabled(binding.musicNext.isEnabled && RoomMusicManager.nowStatus !== RoomMusicManager.MusicStatus.Empty)
        binding.musicOrder.setImageResource(id)
    }

    private fun setOrderTips() {
        when (RoomMusicManager.orderedMusicOrder) {
            RoomMusicManager.OrderedMusicOrder.Order -> ToastUtils.getInstance().showToast("顺序播放")
            RoomMusicManager.OrderedMusicOrder.Random -> ToastUtils.getInstance().showToast("随机播放")
            RoomMusicManager.OrderedMusicOrder.Single -> ToastUtils.getInstance().showToast("单曲循环")
        }
    }

    /**
     * Handles HashMap events on the main thread and branches on the "type" entry. Except for
     * update_music_status, each branch reaches only the fragment the adapter returns for the
     * current page. Any cast failure or other exception is caught and printed, so one bad event
     * does not crash the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HashMap<String, Any>?) {
        if (event == null) {
            return
        }
        try {
            val text = event["type"]
            // Repaints every control that depends on play state and the ordered list, in the same
            // order onCreateView uses.
            if (text == "update_music_status") {
                setMusicStatus()
                setNextStatus()
                setOrderStatus()
                setOrderNumber()
            } else if (text == "update_music") {
                // The safe cast yields null before initPager has run, so events that arrive before
                // the menu loads are dropped.
                val adapter = binding.viewPager.getAdapter() as? IndexFragmentStatePagerAdapter
                val data = event["data"]
                if (data is KTVMusicInfoSet) {
                    val fragment = adapter?.getItem(binding.viewPager.getCurrentItem())
                    if (fragment is RoomMusicFragment) {
                        // Online-page fragments are updated only for non-local music and the local
                        // page only for local music. A mismatch is ignored.
                        if (!data.isLocal) {
                            fragment.updateMusic(data.musicId)
                        }
                    } else if (fragment is RoomLocalMusicFragment) {
                        if (data.isLocal) {
                            fragment.updateMusic(data.musicId)
                        }
                    }
                }
            } else if (text == "update_music_collect") {
                val adapter = binding.viewPager.getAdapter() as? IndexFragmentStatePagerAdapter
                val data = event["data"]
                if (data is KTVMusicInfoSet) {
                    val fragment = adapter?.getItem(binding.viewPager.getCurrentItem())
                    if (fragment is RoomMusicFragment && !data.isLocal) {
                        fragment.updateMusicCollect(data.musicId, data.`is_collect`)
                    }
                }
            } else if (text == "update_music_progress") {
                val adapter = binding.viewPager.getAdapter() as? IndexFragmentStatePagerAdapter
                val musicId = event["musicId"]
                val data = event["progress"]
                val errorCode = event["errorCode"]
                if (adapter != null) {
                    val fragment = adapter.getItem(binding.viewPager.getCurrentItem())
                    if (fragment is RoomMusicFragment) {
                        // These casts need "progress" to be a Float and "errorCode" to be an Int.
                        // A missing or wrongly typed value throws, and the catch below absorbs it.
                        fragment.updateMusicProgress(musicId as String?, data as Float, errorCode as Int)
                    }
                }
            } else if (text == "clear_all_music") {
                val adapter = binding.viewPager.getAdapter() as? IndexFragmentStatePagerAdapter
                val fragment = adapter?.getItem(binding.viewPager.getCurrentItem())
                if (fragment is RoomMusicFragment) {
                    fragment.clearAllMusic()
                } else if (fragment is RoomLocalMusicFragment) {
                    fragment.clearAllMusic()
                }
            } else if (text == "update_random_music_name") {
                val adapter = binding.viewPager.getAdapter() as? IndexFragmentStatePagerAdapter
                val data = event["data"]
                if (adapter != null) {
                    val fragment = adapter.getItem(binding.viewPager.getCurrentItem())
                    if (fragment is RoomMusicFragment) {
                        fragment.updateRandomMusicName(data as KTVMusicInfoSet?)
                    }
                }
            } else if (text == "update_all_music") {
                val adapter = binding.viewPager.getAdapter() as? IndexFragmentStatePagerAdapter
                val fragment = adapter?.getItem(binding.viewPager.getCurrentItem())
                if (fragment is RoomMusicFragment) {
                    fragment.updateAllMusic()
                } else if (fragment is RoomLocalMusicFragment) {
                    fragment.updateAllMusic()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTable() {
        // Asks for the page named start_music. The error listener is empty, so a failed request
        // leaves the dialog without tabs or pager.
        val url = ApiUtils.getApiUserPage("&name=start_music")
        val request = JsonObjectRequest(
            url, null,
            { response ->
                try {
                    // The response passes through MySingleton.decodeJson; a null result or a null
                    // Gson parse skips building the pager.
                    val json = MySingleton.decodeJson(activity, response)
                    if (json != null) {
                        val musicMenuData = Gson().fromJson(
                            json.toString(), MusicMenuData::class.java
                        )
                        if (musicMenuData != null) {
                            // initPager must come before initLine, because only the first tab
                            // title sets radioButtonWidth, which initLine reads.
                            initPager(musicMenuData)
                            initLine()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, { })
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    override fun onDestroy() {
        // Matches the registration made in onCreateView, so the bus stops delivering events to a
        // destroyed dialog.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
