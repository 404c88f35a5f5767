/*
 * A chat input bar on a ConstraintLayout that inflates ChatInputBinding and sends taps on the
 * voice, camera, photo, emoji, video, send and gift buttons through onClick. Each of those actions
 * depends on the ChatData set by updateUser. Typed text passes through a TextWatcher that keeps a
 * running count capped at 90, in which each emoji insertion counts as 2, and then trims the text
 * again while StringUtil.counterChars reports more than 5000. A global layout listener stores the
 * soft keyboard height in heightInput, and the edit text's touch handler and hideEditText use it
 * to raise or reset the voice background's bottom margin. sendText sends at once unless updateGift
 * has attached a gift, in which case it asks for confirmation unless isLike is true.
 */
package com.tencent.qcloud.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelvonor.chat.common.emoji.EmojiManager
import com.pelvonor.chat.common.emoji.IEmoticonSelectedListener
import com.pelvonor.chat.common.emoji.MoonUtil
import com.pelvonor.chat.common.im.gift.ChatGiftDialog
import com.pelvonor.chat.common.im.model.LKCustomMessage
import com.pelvonor.chat.common.im.other.ChatViewHelper
import com.pelvonor.chat.common.util.NetworkUtil
import com.pelvonor.chat.common.util.string.StringUtil
import com.pelvonor.chat.model.ChatData
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.modules.imagepicker.ImagePicker
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.qcloud.timchat.model.StaffPhotoAction
import com.tencent.qcloud.timchat.ui.ChatViewActivity
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ChatInputBinding

import java.io.IOException
import java.util.regex.Matcher

/**
 * Implements IEmoticonSelectedListener so the emoticon panel can pass selected emoji keys back to
 * onEmojiSelected.
 */
class ChatInputText : ConstraintLayout, View.OnClickListener,
    IEmoticonSelectedListener {
    /**
     * Set together with giftNumber by updateGift. A null or empty value means no gift is attached,
     * and sendText then skips its confirmation step.
     */
    private var giftId: String? = null
    private var giftNumber = 0
    private lateinit var binding: ChatInputBinding
    private var chatData: ChatData? = null
    /**
     * Soft keyboard height in pixels, measured as root view height minus the visible frame's
     * bottom. Only values above 200 are treated as an open keyboard.
     */
    private var heightInput = 0
    /**
     * Holds the listener registered in initEditText so that onDetachedFromWindow can unregister
     * it.
     */
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors chain here, so the layout is inflated and wired exactly once
     * whichever constructor runs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        // Inflates with attachToRoot true, so the bound views become children of this layout.
        // binding must be set before any other method reads it.
        binding = ChatInputBinding.inflate(LayoutInflater.from(context), this, true)

        binding.chatVoice.setOnClickListener(this)
        binding.chatCamera.setOnClickListener(this)
        binding.chatPhoto.setOnClickListener(this)
        binding.chatEmoji.setOnClickListener(this)
        binding.chatVideo.setOnClickListener(this)
        binding.btnSend.setOnClickListener(this)
        binding.giftButton.setOnClickListener(this)

        initEditText();

        // Press and hold to record. Pressing swaps the title and mic image for a countdown at full
        // progress over 30 seconds and starts recording. Releasing or cancelling restores the
        // views and either ends or cancels the recording.
        binding.chatVoiceImage.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.chatVoiceTitle.visibility = INVISIBLE
                    binding.chatVoiceImage.visibility = INVISIBLE
                    binding.chatVoiceCountDown.visibility = VISIBLE
                    binding.chatVoiceCountDown.setProgress(100)
                    binding.chatVoiceCountDown.setTimeMillis(30 * 1000L)
                    binding.chatVoiceCountDown.start()
                    EventBusUtils.startRecord()
                }
                // The same view reset appears in onPausecancelSendVoice, which always cancels.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding.chatVoiceCountDown.stop()
                    binding.chatVoiceCountDown.resetProgress()

                    binding.chatVoiceTitle.visibility = VISIBLE
                    binding.chatVoiceImage.visibility = VISIBLE
                    binding.chatVoiceCountDown.visibility = GONE

                    // A system cancel always discards the recording. Otherwise isCancelled decides
                    // from where the finger was lifted.
                    val toCancel = motionEvent.action == MotionEvent.ACTION_CANCEL || isCancelled(view, motionEvent)
                    cancelSendVoice(toCancel)
                }
            }
            // Returning true consumes ACTION_DOWN, and without that this listener would never
            // receive the matching ACTION_UP.
            return@setOnTouchListener true
        }
    }

    private fun initEditText() {
        // Multi-line text class, so an Enter key produces an editor action that the listener below
        // handles.
        binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // On a press this closes the emoji and voice panels and scrolls the chat to the bottom. If
        // a keyboard height was already measured, it lifts the voice background by that height
        // straight away.
        binding.editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.emoticon.visibility = GONE
                binding.chatVoiceLayout.visibility = GONE
                binding.editText.isFocusable = true
                binding.editText.requestFocus()
                EventBusUtils.chatMustScrollToBottom()
                if (heightInput > 200) {
                    (binding.chatVoiceBg.layoutParams as LayoutParams).bottomMargin = heightInput
                    binding.chatVoiceBg.layoutParams = (binding.chatVoiceBg.layoutParams)
                }
            }
            // Returning false lets the EditText still handle the touch itself, for cursor
            // placement and showing the keyboard.
            return@setOnTouchListener false
        }

        // The event is null for plain IME action buttons, so only a key-down event sends. Every
        // action is reported as handled.
        binding.editText.setOnEditorActionListener { _, _, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                sendText()
            }
            return@setOnEditorActionListener true
        }

        // A back press delivered through BackEditText hides the keyboard and drops the voice
        // background margin to 0.
        binding.editText.setBackListener(object : BackEditText.BackListener {
            override fun back() {
                hideEditText()
            }
        })

        // Keeps sunCount as a running total of input units capped at 90. The before/on/after
        // callbacks share the private fields below, and afterTextChanged uses the start, count and
        // selection that onTextChanged recorded.
        binding.editText.addTextChangedListener(object : TextWatcher {
            private var start = 0
            private var count = 0
            private var selectionStart = 0
            private var selectionEnd = 0
            private var flag = false
            private var sunCount = 0 //总的数量，包括英文
            // Units in the range about to be replaced, measured in beforeTextChanged and used when
            // a multi-character removal lowers sunCount.
            private var removedUnits = 0

            // Runs after the text changes, so the selection read here is the cursor position after
            // the insertion, and afterTextChanged uses it to work out which range to cut.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (context is ChatViewActivity) {
                    this.start = start
                    this.count = count
                    selectionStart = binding.editText.getSelectionStart()
                    selectionEnd = binding.editText.getSelectionEnd()
                    // Deletions lower the running count. A single removed character subtracts 1.
                    // Any larger removal subtracts the units of the removed text. When the count
                    // is already zero it is left unchanged.
                    if (before != 0 && !flag) {
                        if (before == 1) {
                            if (sunCount == 0)
                                sunCount = 0
                            else
                                sunCount -= 1
                        } else {
                            if (sunCount == 0)
                                sunCount = 0
                            else
                                sunCount = maxOf(0, sunCount - removedUnits)
                        }
                    }

                    // flag is set when afterTextChanged cuts over-limit text itself. That nested
                    // deletion then skips the decrement, because the cut text was never added to
                    // sunCount.
                    flag = false
                    // On every text change, sends a LKCustomMessage for a chat partner with a
                    // non-zero uid and a non-negative state.
                    if (chatData != null && chatData!!.uid != 0L && chatData!!.state >= 0) {
                        val message = LKCustomMessage(chatData!!.uid)
                        ChatViewHelper.sendingMessage(message.message)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Uses the pre-change text, so the units of the text being removed can still be
                // counted.
                removedUnits = EmojiManager.countUnits(s.subSequence(start, start + count))
                // Resets the total when the field is empty before the change, so the count cannot
                // drift after the text has been cleared.
                if (binding.editText.text.toString() == "")
                    sunCount = 0
            }

            // Runs only inside ChatViewActivity. It matches the inserted range against the emoji
            // pattern, adds to sunCount, and removes whatever would push the total past 90.
            override fun afterTextChanged(s: Editable) {
                if (context is ChatViewActivity) {
                    //过滤表情中的特殊字符
                    val chatText: CharSequence =
                        s.subSequence(start, start + count)
                    // Looks only at the newly inserted slice from start for count characters, not
                    // at the whole text.
                    val m: Matcher = EmojiManager.getPattern().matcher(chatText)
                    if (m.find()) {
                        MoonUtil.replaceEmoticons(context, s, start, count)
                        // A matched emoji adds 2 no matter how many characters its key takes. At
                        // 89 an emoji would reach 91, so the inserted characters are deleted
                        // again.
                        if (sunCount + 2 <= 90) {
                            sunCount += 2
                        } else {
                            flag = true
                            binding.editText.setSelection(this.selectionEnd - count)
                            s.delete(selectionStart - count, this.selectionEnd)
                        }
                    } else {
                        //英文
                        if (sunCount + count <= 90) {
                            sunCount += count
                        } else {
                            flag = true
                            // Example: sunCount 88 and 5 pasted characters give 93, so the excess
                            // is 5 + 88 - 90 = 3. The last 3 inserted characters before the cursor
                            // are deleted and sunCount is pinned at 90.
                            binding.editText.setSelection(this.selectionEnd - (count + sunCount - 90))
                            s.delete(selectionStart - (count + sunCount - 90), this.selectionEnd)
                            sunCount = 90
                        }
                    }

                    // Second limit: while StringUtil.counterChars reports more than 5000,
                    // characters are deleted one at a time from just before the cursor until it
                    // reaches position 0.
                    var selectionEnd = binding.editText.getSelectionEnd()
                    // The watcher is detached during this loop so that each deletion does not
                    // re-enter it and change sunCount. It is attached again after the loop.
                    binding.editText.removeTextChangedListener(this)
                    while (StringUtil.counterChars(s.toString()) > 5000 && selectionEnd > 0) {
                        s.delete(selectionEnd - 1, selectionEnd)
                        selectionEnd--
                    }
                    binding.editText.setSelection(selectionEnd)
                    binding.editText.addTextChangedListener(this)
                }
            }
        })

        // Measures the keyboard height after layout. Once a height above 200 is seen, the margin
        // is applied and the listener removes itself, so later keyboard resizes are not tracked.
        binding.editText.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The height is measured only when the context is a ChatViewActivity, because
                    // the calculation reads that activity's window.
                    if (context is ChatViewActivity) {
                        val r = Rect()
                        //获取View可见区域的bottom
                        (context as ChatViewActivity).window.decorView.getWindowVisibleDisplayFrame(r)

                        //计算出键盘高度
                        heightInput =
                            (context as ChatViewActivity).window.decorView.rootView.height - r.bottom

                        //键盘高度大于200时调整底部边距
                        if (heightInput > 200) {
                            (binding.chatVoiceBg.layoutParams as LayoutParams).bottomMargin =
                                heightInput
                            binding.chatVoiceBg.layoutParams = (binding.chatVoiceBg.layoutParams)

                            //只需监听一次，获取到键盘高度之后即可移除监听
                            binding.editText.viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                        }
                    }
                }
            }.also { onGlobalLayoutListener = it }) // kept so onDetachedFromWindow can remove it
    }

    /**
     * A null view counts as cancelled. Otherwise the release is cancelled when it falls left or
     * right of the view or more than 40 px above its top. Example: a view at x 100 with width 80
     * cancels a release at rawX 190.
     */
    private fun isCancelled(view: View?, event: MotionEvent): Boolean {
        if (null == view) {
            return true
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return event.rawX < location[0] || event.rawX > location[0] + view.width || event.rawY < location[1] - 40
    }

    /**
     * Resets the countdown UI the way ACTION_UP does, but always cancels the recording instead of
     * ending it.
     */
    fun onPausecancelSendVoice() {
        binding.chatVoiceCountDown.stop()
        binding.chatVoiceCountDown.resetProgress()

        binding.chatVoiceTitle.visibility = VISIBLE
        binding.chatVoiceImage.visibility = VISIBLE
        binding.chatVoiceCountDown.visibility = GONE

        cancelSendVoice(true)
    }

    /**
     * Chooses between cancelRecord and endRecord, and is the single place where either is called.
     */
    private fun cancelSendVoice(toCancel: Boolean) {
        if (toCancel) {
            EventBusUtils.cancelRecord()
        } else {
            EventBusUtils.endRecord()
        }
    }

    /**
     * Until this is set to a non-null ChatData, onClick ignores every tap and sendText shows only
     * the network toast.
     */
    fun updateUser(chatData: ChatData?) {
        this.chatData = chatData
    }

    /**
     * Trims surrounding whitespace, and returns an empty string when the text is null.
     */
    fun getEditTextString(): String {
        return if (binding.editText.text == null)
            ""
        else
            binding.editText.text.toString().trim()
    }

    /**
     * Replacing the text goes through the TextWatcher, so inside ChatViewActivity a draft is
     * counted and trimmed like typed input.
     */
    fun updateEditTextDraft(draft: String) {
        binding.editText.setText(draft)
    }

    /**
     * An empty url clears the gift: default icon, number 0 and an empty id. Otherwise the id and
     * number are stored before the image loads.
     */
    fun updateGift(url: String?, gift_id: String?, number: Int) {
        if (TextUtils.isEmpty(url)) {
            binding.giftButton.setImageResource(R.drawable.siliao_jialiwu)
            giftNumber = 0
            giftId = ""
        } else {
            giftNumber = number
            giftId = gift_id
            OtherUtils.glideLoadImage(url,
                context,
                object : CustomTarget<Bitmap>() {
                    override
                    fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Re-checks giftId when the bitmap arrives, so a load that finishes after
                        // the gift was cleared does not put the old image back over the default
                        // icon.
                        if (!TextUtils.isEmpty(giftId)) {
                            binding.giftButton.setImageBitmap(resource)
                        }
                    }

                    override
                    // Nothing to release, because the bitmap is handed straight to the button.
                    fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Hides the keyboard and resets the voice background margin to 0, undoing the lift applied
     * while the keyboard was open.
     */
    private fun hideEditText() {
        OtherUtils.hideSoftInputFromWindow(binding.editText)
        (binding.chatVoiceBg.layoutParams as LayoutParams).bottomMargin = 0
        binding.chatVoiceBg.layoutParams = (binding.chatVoiceBg.layoutParams)
    }

    fun hideAll() {
        // binding is lateinit, so this guard lets hideAll be called safely before inflation has
        // finished.
        if (this::binding.isInitialized) {
            hideEditText()
            binding.emoticon.visibility = View.GONE
            binding.chatVoiceLayout.visibility = View.GONE

            setVoiceEmojiState(false, false)
        }
    }

    /**
     * Bold marks the active panel's button. Passing false for both returns both buttons to normal
     * weight.
     */
    private fun setVoiceEmojiState(isNeedCheckVoice: Boolean, isNeedCheckEmoji: Boolean) {
        binding.chatVoice.setTypeface(
            Typeface.SANS_SERIF, if (isNeedCheckVoice)
                Typeface.BOLD else Typeface.NORMAL
        )
        binding.chatEmoji.setTypeface(
            Typeface.SANS_SERIF, if (isNeedCheckEmoji)
                Typeface.BOLD else Typeface.NORMAL
        )
    }

    /**
     * Always closes the keyboard and the voice panel first, so at most one of the two panels is
     * open at a time.
     */
    private fun toggleEmojiLayout() {
        hideEditText()
        binding.chatVoiceLayout.visibility = View.GONE

        if (binding.emoticon.visibility == View.GONE) {
            setVoiceEmojiState(false, true)
            // Passes this view as the listener for emoji picks before the panel becomes visible.
            binding.emoticon.show(this)
            binding.emoticon.visibility = View.VISIBLE
        } else {
            setVoiceEmojiState(false, false)
            binding.emoticon.visibility = View.GONE
        }
    }

    /**
     * Flips the voice panel only. The caller closes the keyboard and emoji panel beforehand.
     */
    private fun toggleVoiceLayout() {
        if (binding.chatVoiceLayout.visibility == View.GONE) {
            setVoiceEmojiState(true, false)
            binding.chatVoiceLayout.visibility = View.VISIBLE
        } else {
            setVoiceEmojiState(false, false)
            binding.chatVoiceLayout.visibility = View.GONE
        }
    }

    /**
     * Needs a network connection, non-null chatData and non-blank text. Without a gift it sends at
     * once. With a gift, isLike sends at once with the flag, and otherwise a confirmation dialog
     * must be accepted first.
     */
    fun sendText(isLike: Boolean = false) {
        if (NetworkUtil.isNetAvailable(context) && chatData != null) {
            if (!StringUtil.isEmpty(binding.editText.text.toString().trim())) {
                if (TextUtils.isEmpty(giftId)) {
                    ChatViewHelper.sendCustomTextMessage(
                        context,
                        binding.editText.text.toString(),
                        chatData!!,
                        giftId,
                        giftNumber
                    )
                    binding.editText.setText("")
                } else {
                    if (isLike) {
                        ChatViewHelper.sendCustomTextMessage(
                            context,
                            binding.editText.text.toString(),
                            chatData!!,
                            giftId,
                            giftNumber,
                            isLike
                        )
                        binding.editText.setText("");
                    } else {
                        // The confirmation exists only inside ChatViewActivity. In any other
                        // context a gift message without isLike is neither sent nor cleared.
                        if (context is ChatViewActivity) {
                            hideEditText()
                            val dialog = ConfirmDialog()
                            val bundle = Bundle()
                            bundle.putString("uid", chatData?.uid?.toString())
                            bundle.putString("title", "是否向ta发送礼物消息")
                            bundle.putString("tips", "将本条礼物消息发送给对方")
                            dialog.arguments = bundle
                            dialog.show(
                                (context as ChatViewActivity).supportFragmentManager,
                                "ConfirmDialog"
                            )
                            dialog.setOnClickConfirmListener(object :
                                ConfirmDialog.OnClickConfirmListener {
                                // Reads the edit text when the user confirms, not when the dialog
                                // opened, so any edits made in between are what gets sent.
                                override fun onclick() {
                                    ChatViewHelper.sendCustomTextMessage(
                                        context,
                                        binding.editText.text.toString(),
                                        chatData!!,
                                        giftId,
                                        giftNumber
                                    )
                                    binding.editText.setText("")
                                }
                            })
                        }
                    }
                }
            } else {
                // Blank or whitespace-only text is rejected with a toast, and the field is left as
                // it is.
                Toast.makeText(context, R.string.chat_no_text, Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(context, R.string.network_is_not_available, Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onClick(v: View) {
        // Every button is ignored until updateUser has supplied a chat partner with a non-zero
        // uid.
        if (chatData == null || chatData!!.uid == 0L) {
            return
        }

        when (v.id) {
            // An empty can_send_audio_text means voice is allowed. A non-empty value is the reason
            // shown as a toast instead.
            R.id.chat_voice -> if (TextUtils.isEmpty(chatData!!.can_send_audio_text)) {
                if (context is ChatViewActivity) {
                    // If the permission is missing, this requests it and returns false, so the
                    // user has to tap again after granting it.
                    val pass = requestAudio(context as ChatViewActivity)
                    if (!pass) {
                        return
                    }
                    // The voice panel opens only when no audio or video call is busy and
                    // RoomHelper.enableCamera() returns true.
                    if (!AvChatViewController.get().isAvBusy()) {
                        if (!RoomHelper.enableCamera()) {
                            ToastUtils.getInstance().showToast(context,context.resources.getString(R.string.out_room_ann))
                            return
                        }
                        hideEditText()
                        binding.emoticon.visibility = View.GONE
                        toggleVoiceLayout()
                    }

                }
            } else {
                ToastUtils.getInstance().showToast(context, chatData!!.can_send_audio_text)
            }
            R.id.chat_camera -> {
                try {
                    // A busy call ignores the tap. As with voice, a non-empty can_send_pic_text
                    // blocks the camera and is shown as the reason.
                    if (AvChatViewController.get().isAvBusy()) {
                        return
                    }
                    if (TextUtils.isEmpty(chatData!!.can_send_pic_text)) {
                        setVoiceEmojiState(false, false)
                        hideEditText()
                        binding.emoticon.visibility = View.GONE
                        binding.chatVoiceLayout.visibility = View.GONE

                        if (!RoomHelper.enableCamera()) {
                            ToastUtils.getInstance().showToast(context,context.resources.getString(R.string.out_room_ann))
                            return
                        }

                        if (context is ChatViewActivity) {
                            // REQUEST_CODE_TAKE_PIC identifies the camera result for the activity.
                            ImagePicker.getInstance().takePicture(context as Activity, ChatViewActivity.REQUEST_CODE_TAKE_PIC)
                        }
                    } else {
                        ToastUtils.getInstance().showToast(context, chatData!!.can_send_pic_text)
                    }
                    return
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Same permission-text gate as the camera. Here StaffPhotoAction opens picture
            // selection for the current chat partner.
            R.id.chat_photo -> if (TextUtils.isEmpty(chatData!!.can_send_pic_text)) {
                setVoiceEmojiState(false, false)
                hideEditText()
                binding.emoticon.visibility = View.GONE
                binding.chatVoiceLayout.visibility = View.GONE
                StaffPhotoAction(
                    context,
                    chatData!!
                )
                    .SelectPicture()
            } else {
                ToastUtils.getInstance().showToast(context, chatData!!.can_send_pic_text)
            }
            R.id.chat_emoji -> toggleEmojiLayout()
            // Starts a call to the partner's uid without the busy or permission checks the voice
            // and camera buttons use.
            R.id.chat_video -> AvChatViewController.get()
                .startCall(context, chatData!!.uid)
            R.id.btn_send -> sendText()
            // Passes uid, avatar and nickname to the gift dialog. Showing it casts the context to
            // ChatViewActivity, so this button relies on being hosted there.
            R.id.gift_button -> {
                val chatGiftDialog = ChatGiftDialog()
                val bundle = Bundle()
                bundle.putLong("uid", chatData!!.uid)
                bundle.putString("avatar", chatData!!.avatar)
                bundle.putString("nickname", chatData!!.nickname)
                chatGiftDialog.arguments = bundle
                chatGiftDialog.show(
                    (context as ChatViewActivity).supportFragmentManager,
                    " ChatGiftDialog"
                )
                hideEditText()
            }
        }
    }

    override fun onEmojiSelected(key: String?) {
        val ch: CharSequence? = key
        // The "/DEL" key acts as backspace by dispatching a delete key-down event to the edit
        // text.
        if (TextUtils.equals(ch, "/DEL")) {
            binding.editText.dispatchKeyEvent(
                KeyEvent(
                    KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL
                )
            )
        } else {
            var s = binding.editText.selectionStart
            var e = binding.editText.selectionEnd

            // A selection index is negative when the field has no selection, so it is clamped to 0
            // and the emoji is inserted at the start.
            if (s < 0) s = 0
            if (e < 0) e = 0
            binding.editText.text.replace(s, e, ch)
        }
    }

    /**
     * Stickers are not handled. Only emoji keys reach the input.
     */
    override fun onStickerSelected(categoryName: String?, stickerName: String?) {
    }

    /**
     * Returns true when audio permission is already granted or the device is below Android M.
     * Otherwise it starts a request with code 100 and returns false.
     */
    private fun requestAudio(context: Activity): Boolean {
        if (afterM() && context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            val permissions = arrayOf(
                Manifest.permission.RECORD_AUDIO
            )
            context.requestPermissions(permissions, 100)
            return false
        }
        return true
    }

    /**
     * Runtime permission checks exist only from Android M (API 23) onward.
     */
    private fun afterM() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * This removes the layout listener if it was never removed after a keyboard was measured. The
     * edit text is already detached here, so the window's observer is reached through this view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing a listener that is not registered leaves the observer unchanged, so this covers
        // the case where the listener already removed itself.
        viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }
}
