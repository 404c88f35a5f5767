/*
 * Shows a looping banner of the room's skill entries, switching between the two children of a
 * switcher every 3000 ms. A Handler posts a message that calls next(). next() fills the child that
 * has just come into view with the entry at startPosition, loads that entry's gift picture,
 * schedules the following message and moves the index on. The entries come from the room state in
 * initPerformance() or from updateSkill(). When clean mode is on, the loop stops and the view is
 * hidden. Clean mode is read from preferences and checked again each time the room view model's
 * cleanStatus emits. A tap opens one of three dialogs, chosen by whether the user is the anchor
 * and whether the list is empty.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.model.SkillListData
import com.pelvonor.chat.modules.chatroom.widget.dialog.AnchorPerformanceDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.MyPerformanceDialog
import com.pelvonor.chat.modules.chatroom.widget.dialog.SettingPerformanceDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomPerformanceViewBinding

import java.lang.ref.WeakReference

/**
 * 直播间才艺
 */
class RoomPerformanceView : ConstraintLayout {

    /**
     * Messages posted here drive the loop, and removeCallbacksAndMessages(null) is the only way
     * the loop is stopped.
     */
    private var handler: MyHandler? = null

    private lateinit var binding: RoomPerformanceViewBinding
    /**
     * Index of the entry next() shows next. It is reset to 0 once it reaches the list size, so a
     * list of 3 shows 0, 1, 2 and then 0 again. A list that shrinks is handled on the next call.
     */
    private var startPosition = 0

    /**
     * This exact list is put into the dialog bundles, so the dialogs receive the contents it holds
     * at the moment of the tap.
     */
    private val skillList = ArrayList<SkillListData>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initLayout(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        initLayout(context)
    }
    constructor(context: Context) : this(context, null)

    private fun initLayout(context: Context){
        // The handler and the binding must both exist before setRoomCleanStatus() runs, because
        // next() does nothing while the handler is null and it writes into the binding.
        handler = MyHandler(this)
        binding = RoomPerformanceViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.skillSwitcher.setInAnimation(context, R.anim.anim_enter_from_top)
        binding.skillSwitcher.setOutAnimation(context, R.anim.anim_exit_to_bottom)

        setOnClickListener {
            click()
        }

        // Applies the clean state once, then subscribes so that later changes apply it again.
        setRoomCleanStatus()
        updateRoomCleanStatus()
    }

    /**
     * Does nothing when the room state is null. Pending messages are cleared first so that the
     * hasMessages guard in next() does not block the immediate refresh.
     */
    fun initPerformance(){
        var roomInfo = RoomController.getInstance().roomManager.roomStateInfo
        roomInfo?.let {
            skillList.clear()
            handler?.removeCallbacksAndMessages(null)
            it.skill_list?.let { skill ->
                if(skill.isNotEmpty()){
                    skillList.addAll(skill)
                }
            }
            next()
        }
    }

    private fun updateRoomCleanStatus(){
        var baseRoomHelper = RoomController.getInstance().baseRoomHelper
        baseRoomHelper?.let {
            // The observer is tied to the fragment's lifecycle. It ignores the emitted value and
            // reads the preference again.
            it.liveRoomFragment?.let {fragment ->
                fragment.roomViewModel?.let {viewMode ->
                    viewMode.cleanStatus?.observe(fragment, Observer<Boolean> { isClean ->
                        setRoomCleanStatus()
                    })
                }
            }
        }
    }

    private fun setRoomCleanStatus(){
        var isRoomClean = PreferenceManager.getInstance().roomCleanStutus
        if(isRoomClean){
            // Cancels the rotation before hiding. Leaving clean mode resets the background here
            // and calls next(), which shows the view again and restarts the rotation.
            handler?.removeCallbacksAndMessages(null)
            visibility = View.GONE
        }else{
            if(RoomController.getInstance().isAnchor){
                // The background image depends on the user's role.
                binding.skillBg.setImageResource(R.drawable.wodehudong_ban)
            }else{
                binding.skillBg.setImageResource(R.drawable.zhubohudong_ban)
            }
            next()
        }
    }

    /**
     * Pending messages are not cleared here, so while a tick is scheduled next() returns early and
     * the new list appears on that tick.
     */
    fun updateSkill(list: List<SkillListData>?){
        skillList.clear()
        list?.let {
            if(list.isNotEmpty()){
                skillList.addAll(list)
            }
        }
        next()
    }

    private fun getRoomId(): Long{
        return RoomController.getInstance().roomManager.roomId.toLong()
    }

    private fun click(){
        // Ignores taps that come too close together. The press animation only plays when clean
        // mode is off.
        if(OtherUtils.isFastDoubleClick()) return
        if (!PreferenceManager.getInstance().roomCleanStutus) {
            OtherUtils.clickAnimation(this)
        }
        // An anchor with no entries goes to clickAnchorPerformance(). Otherwise the anchor sees
        // their own list, and a viewer sees the anchor's list along with the room id as "uid" and
        // the room nickname.
        if(skillList.isEmpty() && RoomController.getInstance().isAnchor){
            clickAnchorPerformance()
        }else{
            // Dialogs need a BaseActivity's fragment manager; with any other context a tap does
            // nothing more.
            if(context is BaseActivity){
                if(RoomController.getInstance().isAnchor){
                    val myPerformanceDialog = MyPerformanceDialog()
                    val bundle = Bundle()
                    if(skillList.isNotEmpty()){
                        bundle.putParcelableArrayList("list", skillList)
                    }
                    myPerformanceDialog.arguments = bundle
                    myPerformanceDialog.show((context as BaseActivity).supportFragmentManager, "")
                }else{
                    val performanceDialog = AnchorPerformanceDialog()
                    val bundle = Bundle()
                    if(skillList.isNotEmpty()){
                        bundle.putParcelableArrayList("list", skillList)
                    }
                    bundle.putLong("uid", getRoomId())
                    bundle.putString("name", RoomController.getInstance().roomManager.roomStateInfo.nickname)
                    performanceDialog.setArguments(bundle)
                    performanceDialog.show((context as BaseActivity).supportFragmentManager, "AnchorPerformanceDialog")
                }
            }
        }
    }

    /**
     * Stops the loop and hides the view. A later next() with entries shows it again.
     */
    fun clear(){
        handler?.removeCallbacksAndMessages(null)
        if(visibility != View.GONE) {
            visibility = View.GONE
        }
    }

    fun next(){
        handler?.apply {
            // Only one chain of messages can exist. By the time handleMessage runs, its own
            // message has left the queue, so this check passes for the scheduled tick.
            if (hasMessages(MESSAGE_WHAT_START_HIDE)) {
                return
            }
            if(PreferenceManager.getInstance().roomCleanStutus) return
            if(skillList.isNotEmpty()){
                if(startPosition >= skillList.size){
                    startPosition = 0
                }
                // The switcher has two children, so showNext() alternates between them.
                // displayedChild then names the child now in view, and that child is the one
                // filled.
                binding.skillSwitcher.showNext()
                if(binding.skillSwitcher.displayedChild == 0){
                    binding.skillContent.text = skillList.get(startPosition).getContent()
                    binding.skillGift.text = skillList.get(startPosition).getGift_name()
                    // The picture loads asynchronously. It is scaled to 14 dp square and set as
                    // the left compound drawable of the gift label.
                    OtherUtils.glideLoadImage(skillList.get(startPosition).getGift_pic(), context, object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(@NonNull resource: Bitmap, @Nullable transition: Transition<in Bitmap?>?) {
                            val drawable = BitmapDrawable(resource)
                            drawable.setBounds(0, 0, OtherUtils.dpToPx(14), OtherUtils.dpToPx(14))
                            binding.skillGift.setCompoundDrawables(drawable, null, null, null)
                        }

                        override fun onLoadCleared(@Nullable placeholder: Drawable?) {
                        }
                    })
                }else{
                    binding.skillContent1.text = skillList.get(startPosition).getContent()
                    binding.skillGift1.text = skillList.get(startPosition).getGift_name()
                    OtherUtils.glideLoadImage(skillList.get(startPosition).getGift_pic(), context, object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(@NonNull resource: Bitmap, @Nullable transition: Transition<in Bitmap?>?) {
                            val drawable = BitmapDrawable(resource)
                            drawable.setBounds(0, 0, OtherUtils.dpToPx(14), OtherUtils.dpToPx(14))
                            binding.skillGift1.setCompoundDrawables(drawable, null, null, null)
                        }

                        override fun onLoadCleared(@Nullable placeholder: Drawable?) {
                        }
                    })
                }

                // In list mode the empty-state text is hidden and the switcher is shown.
                if(visibility != View.VISIBLE)visibility = View.VISIBLE
                if(binding.content.visibility != View.GONE)binding.content.visibility = View.GONE
                if(binding.skillSwitcher.visibility != View.VISIBLE) binding.skillSwitcher.visibility = View.VISIBLE

                // The tick that calls next() again after MESSAGE_WHAT_DELAYED ms.
                sendEmptyMessageDelayed(MESSAGE_WHAT_START_HIDE, MESSAGE_WHAT_DELAYED.toLong())
                // The index moves on after the child is filled, so the next tick shows the
                // following entry.
                startPosition++
            }else{
                // No entries, so the loop stops here because nothing is scheduled.
                initStatus()
            }
        }
    }

    /**
     * Empty state: the anchor sees the prompt text and the switcher is hidden, while for a viewer
     * the whole view is hidden.
     */
    private fun initStatus(){
        var isAnchor = RoomController.getInstance().isAnchor
        if(isAnchor){
            binding.content.text = "立即设置"
            if(visibility != View.VISIBLE) visibility = View.VISIBLE
            if(binding.content.visibility != View.VISIBLE) binding.content.visibility = View.VISIBLE
            if(binding.skillSwitcher.visibility != View.GONE) binding.skillSwitcher.visibility = View.GONE
        }else{
            binding.content.text = "邀请设置"
            if(visibility != View.GONE) visibility = View.GONE
        }
    }

    /**
     * click() only calls this for an anchor with an empty list, so from there the
     * SettingPerformanceDialog branch is the one taken.
     */
    private fun clickAnchorPerformance(){
        if(context is BaseActivity){
            if(skillList.isNotEmpty()){
                val myPerformanceDialog = MyPerformanceDialog()
                if(skillList.isNotEmpty()){
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("list", skillList)
                    myPerformanceDialog.arguments = bundle
                }
                myPerformanceDialog.show((context as BaseActivity).supportFragmentManager, "")
            }else{
                val settingPerformanceDialog = SettingPerformanceDialog()
                settingPerformanceDialog.show((context as BaseActivity).supportFragmentManager, "")
            }
        }
    }

    /**
     * True only when clean mode is on and the user is the anchor.
     */
    private fun isAnchorCleanState(): Boolean{
        return PreferenceManager.getInstance().roomCleanStutus && RoomController.getInstance().isAnchor
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops pending ticks so next() is not called after the view leaves the window.
        handler?.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * The message code that triggers next().
         */
        const val MESSAGE_WHAT_START_HIDE = 1001
        /**
         * The delay between ticks, in milliseconds.
         */
        const val MESSAGE_WHAT_DELAYED = 3000
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the view.
     */
    private class MyHandler(performanceView: RoomPerformanceView) : Handler() {
        private val mPerformanceView: WeakReference<RoomPerformanceView> = WeakReference(performanceView)


        override fun handleMessage(msg: Message){
            // The view is held through a WeakReference so that queued messages do not keep it
            // alive. The message is dropped if the view has been collected.
            val performanceView = mPerformanceView.get() ?: return
                when (msg.what) {
                    MESSAGE_WHAT_START_HIDE -> performanceView.next()
                }

        }

    }
}
