/*
 * Builds a swipeable strip of room game entry icons from the current room state and rotates it
 * automatically. initGame reads flags from RoomController's roomStateInfo, creates one icon view
 * and one indicator dot per enabled entry, and hands the views to ViewPaperAdapter. Page changes,
 * from a swipe or from the scroll loop, select the matching dot through scrollPoint. The scroll
 * loop runs in a coroutine held in lifecycleScope, and initGame cancels it before each rebuild.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomActionFragmentDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomCardGameDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomEggMachineDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMixGiftDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomGameViewpagerBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RoomGameViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: RoomGameViewpagerBinding
    /**
     * Despite its name this holds the pending auto-scroll Job. Each scroll step replaces it with
     * the job for the next step.
     */
    private var lifecycleScope: Job? = null
    private var mPagerAdapter: ViewPaperAdapter? = null
    /**
     * Holds the pages in display order. Index i here is ViewPager position i and child i of
     * layoutPoint, because a dot is added right after each page.
     */
    private val gameList = mutableListOf<View>()

    init {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        val root = LayoutInflater.from(context)
        // With attachToParent set to true, the inflated layout becomes a child of this
        // ConstraintLayout.
        binding = RoomGameViewpagerBinding.inflate(root, this, true)
        
        mPagerAdapter = ViewPaperAdapter()
        binding.roomViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                scrollPoint(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The adapter starts empty; initGame supplies the pages later.
        binding.roomViewpager.adapter = mPagerAdapter
    }

    fun initGame() {
        val info = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        // In clean mode in a live room the strip is hidden, and the method returns before anything
        // is reset or rebuilt.
        if (PreferenceManager.getInstance().roomCleanStutus && RoomController.getInstance().isLive) {
            visibility = View.GONE
            return
        }
        
        // The pending scroll job is cancelled first, so it cannot move the pager while the lists
        // are cleared. Pages, adapter contents and dots are then reset, so repeated calls do not
        // add duplicates.
        lifecycleScope?.cancel()
        gameList.clear()
        mPagerAdapter?.clear()
        binding.layoutPoint.removeAllViews()
        
        // Voice layouts and images are used only in a voice room with video closed. A voice room
        // with video open gets the regular variants.
        val isVoice = RoomController.getInstance().isVoice && !info.isOpenVideo

        // Each entry whose flag equals 1 adds one page and one dot, in a fixed order: card game,
        // gift mix, wheel, then rank.
        if (info.show_card == 1) {
            val cardGameView = if (isVoice) {
                (LayoutInflater.from(context).inflate(R.layout.item_room_voice_game_view, null, false) as ImageView)
                    .also { OtherUtils.glideLocalImage(R.drawable.zbj_molishiban, it, context) }
            } else {
                (LayoutInflater.from(context).inflate(R.layout.item_room_game_view, null, false) as ImageView)
                    .also { OtherUtils.glideLocalImage(R.drawable.zbj_molishiban2, it, context) }
            }
            gameList.add(cardGameView)
            addPoint()
            cardGameView.setOnClickListener {
                if (context is AppCompatActivity) {
                    val roomCardGameDialog = RoomCardGameDialog()
                    roomCardGameDialog.show(
                        (context as AppCompatActivity).supportFragmentManager,
                        "RoomCardGameDialog"
                    )
                }
            }
        }
        
        // 礼物合成
        if (info.show_gift_up == 1) {
            val mixGiftGameView = if (isVoice) {
                (LayoutInflater.from(context).inflate(R.layout.item_room_voice_game_view, null, false) as ImageView)
                    .also { OtherUtils.glideLocalImage(R.drawable.zbj_liwuhecheng, it, context) }
            } else {
                (LayoutInflater.from(context).inflate(R.layout.item_room_game_view, null, false) as ImageView)
                    .also { OtherUtils.glideLocalImage(R.drawable.zbj_liwuhecheng2, it, context) }
            }
            gameList.add(mixGiftGameView)
            addPoint()
            mixGiftGameView.setOnClickListener { 
                if (context is AppCompatActivity) {
                    val roomMixGiftDialog = RoomMixGiftDialog()
                    roomMixGiftDialog.show((context as AppCompatActivity).supportFragmentManager, "RoomMixGiftDialog")
                }
            }
        }
        
        // 抽奖
        if (info.show_wheel == 1) {
            val eggMachineGameView = if (isVoice) {
                (LayoutInflater.from(context).inflate(R.layout.item_room_voice_game_view, null, false) as ImageView)
                    .also { OtherUtils.glideLocalImage(R.drawable.zbj_niudanji, it, context) }
            } else {
                (LayoutInflater.from(context).inflate(R.layout.item_room_game_view, null, false) as ImageView)
                    .also { OtherUtils.glideLocalImage(R.drawable.zbj_niudanji2, it, context) }
            }
            gameList.add(eggMachineGameView)
            addPoint()
            eggMachineGameView.setOnClickListener { 
                if (context is AppCompatActivity) {
                    val roomEggMachineDialog = RoomEggMachineDialog()
                    roomEggMachineDialog.show((context as AppCompatActivity).supportFragmentManager, "RoomEggMachineDialog")
                }
            }
        }
        
        // 活动排行榜
        val rankMatchData = info.rank_match_data
        // Unlike the entries above, the rank page checks isVoice alone, not isOpenVideo. It also
        // needs a non-empty icon.
        if (RoomController.getInstance().isVoice && rankMatchData != null && !TextUtils.isEmpty(
                rankMatchData.icon
            )
        ) {
            val actionView = LayoutInflater.from(context).inflate(R.layout.item_room_voice_webp_game_view, null, false) as SimpleDraweeView
            // An icon URL containing "webp" goes through ImageUtils.setWebpUrl onto the
            // SimpleDraweeView. Any other URL is loaded with glideLoadImage.
            if (rankMatchData.icon.contains("webp")) {
                ImageUtils.setWebpUrl(rankMatchData.icon, actionView)
            } else {
                OtherUtils.glideLoadImage(rankMatchData.icon, actionView, context, false)
            }
            gameList.add(actionView)
            addPoint()
            actionView.setOnClickListener {
                if (context is AppCompatActivity) {
                    val roomActionFragmentDialog = RoomActionFragmentDialog()
                    val bundle = Bundle()
                    // The dialog receives the rank match id in its arguments under the key "id".
                    bundle.putString("id", info.rank_match_data.id)
                    roomActionFragmentDialog.arguments = bundle
                    roomActionFragmentDialog.show(
                        (context as BaseActivity).supportFragmentManager,
                        "RoomActionFragmentDialog"
                    )
                }
            }
        }

        // addAll copies the view references into the adapter's own list. Later gameList.clear()
        // calls therefore do not empty the adapter, which is why it is cleared separately.
        mPagerAdapter?.addData(gameList)
        visibility = if (gameList.isNotEmpty()) View.VISIBLE else View.GONE
        // The dot row is hidden unless there are at least two pages.
        binding.layoutPoint.visibility = if (gameList.size > 1) View.VISIBLE else View.GONE
        // Rebuilding does not necessarily fire onPageSelected, so the dots are synced to the
        // current item here.
        scrollPoint(binding.roomViewpager.currentItem)
        scroll()
    }

    /**
     * Schedules one auto-advance step after 3000 ms and then schedules the next one. It wraps to
     * the start: with 3 pages and currentItem 2, 2 + 1 = 3 is not below 3, so index becomes 0.
     * With one page or none, nothing is scheduled.
     */
    private fun scroll() {
        if (PreferenceManager.getInstance().roomCleanStutus && RoomController.getInstance().isLive) {
            return
        }
        if (gameList.size > 1 && context is AppCompatActivity) {
            // The coroutine runs in the activity's lifecycleScope, so it also stops when the
            // activity is destroyed.
            lifecycleScope = (context as AppCompatActivity).lifecycleScope.launch {
                delay(3000)
                val index = if (binding.roomViewpager.currentItem + 1 < gameList.size) {
                    binding.roomViewpager.currentItem + 1
                } else {
                    0
                }
                binding.roomViewpager.currentItem = index
                // Each step launches a new coroutine and stores its Job, so cancelling
                // lifecycleScope always targets the latest pending step.
                scroll()
            }
        }
    }

    private fun addPoint() {
        val pointView = ImageView(context)
        // The selector drawable shows a different state when the dot's isSelected is set.
        // scrollPoint relies on this to highlight the current page.
        pointView.setImageResource(R.drawable.view_pager_indicator_white_selector)
        binding.layoutPoint.addView(pointView, OtherUtils.dpToPx(10), OtherUtils.dpToPx(4))
    }

    private fun scrollPoint(position: Int) {
        try {
            // A position with no matching dot leaves every dot unchanged. For example, position 2
            // with two dots changes nothing.
            if (position < binding.layoutPoint.childCount) {
                for (i in 0 until binding.layoutPoint.childCount) {
                    val child = binding.layoutPoint.getChildAt(i)
                    child.isSelected = i == position
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Pages are the views themselves, and each position maps straight to the view at the same list
     * index.
     */
    private class ViewPaperAdapter : PagerAdapter() {
        private val list = mutableListOf<View>()

        fun clear() {
            // An adapter that is already empty is not notified again.
            if (list.isNotEmpty()) {
                list.clear()
                notifyDataSetChanged()
            }
        }

        fun addData(list: List<View>) {
            this.list.addAll(list)
            notifyDataSetChanged()
        }

        override fun getCount(): Int = list.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view's current parent is emptied before the view is added to container. This
            // keeps addView from being called on a view that already has a parent.
            val parent = list[position].parent as ViewGroup?
            parent?.removeAllViews()
            return list[position].also { container.addView(it) }
        }

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

        /**
         * Returning POSITION_NONE makes ViewPager destroy and re-instantiate every page on
         * notifyDataSetChanged. This is needed because initGame replaces the whole set of views.
         */
        override fun getItemPosition(any: Any): Int = POSITION_NONE

        /**
         * The key object that instantiateItem returns is the page view itself, so identity
         * comparison is enough.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean = view == any
    }
}
