/*
 * Runs a nine-card game inside a chat room, with three levels chosen by buttons and a shuffle
 * button. onCreateView wires the views and calls init(), which loads the current round; the
 * response either restores cards already drawn or calls refreshCard to deal a new round. A level
 * button calls restStatus, sets currentLevel and calls init(level). Tapping a card either asks to
 * reshuffle or calls clickCard, which posts the draw and runs the animation as autoJob. cardId,
 * dialogTips and ruleContent come from the server responses and are read later by the click
 * handlers.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.volley.toolbox.JsonObjectRequest
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.google.gson.Gson
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.NoDoubleClickListener
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.customview.dialog.RoomNoShowAgainDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomCardGameBinding
import com.cydatra.huanxin.databinding.ItemCardGameBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoomCardGameDialog : BaseFragmentDialog(), View.OnClickListener {

    /**
     * Assigned in onCreateView; every view access below, including those inside network callbacks,
     * reads this binding.
     */
    lateinit var binding: DialogRoomCardGameBinding

    /**
     * 0 means no level is chosen yet; 1 to 3 pick the button images and card artwork in
     * updateCardInfo. The refresh button and clickFrontDialog do nothing level-specific while it
     * is 0.
     */
    var currentLevel = 0

    /**
     * Round id taken from the latest init or refreshCard response and sent as the id parameter by
     * clickCard.
     */
    private var cardId: String? = null
    /**
     * The rule button opens a dialog only once a response has set this to a non-null value.
     */
    private var ruleContent: String? = null
    /**
     * Body text of both confirmation dialogs; while it is null, showTipDialog (when confirmation
     * is on) and clickFrontDialog return without refreshing anything.
     */
    private var dialogTips: String? = null

    /**
     * Coroutine running the flip animation started by clickCard; restStatus cancels it before the
     * pool views are cleared.
     */
    private var autoJob: Job? = null

    /**
     * Level and refresh buttons go through the NoDoubleClickListener built with 600, while the
     * other controls go straight to onClick.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRoomCardGameBinding.inflate(inflater, container, false)
        binding.record.setOnClickListener(this)
        binding.rule.setOnClickListener(this)
        binding.recharge.setOnClickListener(this)
        binding.bag.setOnClickListener(this)
        binding.button1.setOnClickListener(doubleClickListener)
        binding.button2.setOnClickListener(doubleClickListener)
        binding.button3.setOnClickListener(doubleClickListener)
        binding.refresh.setOnClickListener(doubleClickListener)
        // Shows the bag badge when the stored preference equals "new_bag"; clickCard writes that
        // value when a response carries bag_notice "1".
        if (TextUtils.equals("new_bag", PreferenceManager.getInstance().bagNewTip)) {
            binding.bagRed.setBackgroundResource(R.drawable.shape_circle_solid)
        }

        // The range 1 until 10 covers cards 1 to 9, the same range getCard maps.
        for (i in 1 until 10) {
            getCard(i).root.setOnClickListener(this)
        }
        binding.refresh.background = ImageUtils.createBackground(null, "F7E61B", 0.5f, 11)
        OtherUtils.glideLoadImage(AssetUrl.roomCardGameBg(), binding.bg, requireContext())
        // With no argument, init sends no level parameter.
        init()
        return binding.root
    }

    /**
     * dimAmount is set before super.onStart() so the value is already 0.0 when the base class's
     * onStart runs.
     */
    override fun onStart() {
        dimAmount = 0.0f
        super.onStart()
    }

    /**
     * Card view ids map to 1-based positions for clickFrontDialog. The bag button posts its event
     * before dismissing this dialog.
     */
    override fun onClick(view: View) {
        when(view.id) {
            R.id.record -> clickRecord()
            R.id.rule -> clickRule()
            R.id.recharge -> clickRecharge()
            R.id.bag -> {
                EventBusUtils.clickBagGift()
                dismiss()
            }
            R.id.card_1 -> clickFrontDialog(1)
            R.id.card_2 -> clickFrontDialog(2)
            R.id.card_3 -> clickFrontDialog(3)
            R.id.card_4 -> clickFrontDialog(4)
            R.id.card_5 -> clickFrontDialog(5)
            R.id.card_6 -> clickFrontDialog(6)
            R.id.card_7 -> clickFrontDialog(7)
            R.id.card_8 -> clickFrontDialog(8)
            R.id.card_9 -> clickFrontDialog(9)
        }
    }

    /**
     * Each level button acts only when it differs from currentLevel. currentLevel is set before
     * init so that refreshCard can drop a stale end-of-round reply. For example, the user taps
     * level 2 and then level 3: when the level-2 reply arrives, currentLevel is 3, so refreshCard
     * returns without drawing.
     */
    private val doubleClickListener = object : NoDoubleClickListener(600) {
        override fun onNoDoubleClick(v: View) {
            when(v.id) {
                R.id.button_1 -> {
                    if (currentLevel != 1) {
                        RoomSoundPool.startSound(ApiUtils.getAssetHost() + AssetUrl.roomCardGameQie(), 0)
                        restStatus()
                        currentLevel = 1
                        init(1)
                    }
                }
                R.id.button_2 -> {
                    if (currentLevel != 2) {
                        RoomSoundPool.startSound(ApiUtils.getAssetHost() + AssetUrl.roomCardGameQie(), 0)
                        restStatus()
                        currentLevel = 2
                        init(2)
                    }
                }
                R.id.button_3 -> {
                    if (currentLevel != 3) {
                        RoomSoundPool.startSound(ApiUtils.getAssetHost() + AssetUrl.roomCardGameQie(), 0)
                        restStatus()
                        currentLevel = 3
                        init(3)
                    }
                }
                // Shuffling needs a chosen level; showTipDialog decides whether to confirm first.
                R.id.refresh -> {
                    if (currentLevel != 0) {
                        showTipDialog(currentLevel)
                    }
                }
            }
        }
    }

    /**
     * The record dialog opens only when the context is an AppCompatActivity, because it needs that
     * activity's supportFragmentManager; otherwise the tap is ignored.
     */
    private fun clickRecord() {
        val activity = context
        if (activity is AppCompatActivity) {
            val dialog = RoomCardGameRecordDialog()
            dialog.show(activity.supportFragmentManager, "RoomCardGameRecordDialog")
        }
    }

    private fun clickRule() {
        // Copying the field into a local lets the null check smart-cast it for RankRuleDialog.
        val ruleContent = ruleContent
        if (ruleContent != null) {
            val dialog = RankRuleDialog(context, ruleContent)
            dialog.show()
        }
    }

    private fun clickRecharge() {
        val activity = context
        if (activity is AppCompatActivity) {
            val dialog = RoomRechargeDialog()
            val bundle = Bundle()
            // The recharge dialog receives created_in set to the ROOM value of CreateInType
            // through its arguments bundle.
            bundle.putString("created_in", CreateInType.ROOM.value)
            dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager, "RoomRechargeDialog")
        }
    }

    /**
     * Maps 1-based positions to card bindings. Any other value, such as 0 or 10, falls back to
     * card1.
     */
    internal fun getCard(i: Int): ItemCardGameBinding {
        return when(i) {
            1 -> binding.card1
            2 -> binding.card2
            3 -> binding.card3
            4 -> binding.card4
            5 -> binding.card5
            6 -> binding.card6
            7 -> binding.card7
            8 -> binding.card8
            9 -> binding.card9
            else -> binding.card1
        }
    }

    /**
     * 渲染 选择等级卡
     */
    fun updateCardInfo(level: Int) {
        // Returns early when the dialog is detached, because resources and requireContext() need a
        // context. A level outside 1 to 3 leaves the button images unchanged and passes 0 for
        // every resource and color to addBitmap.
        if (context == null) return
        currentLevel = level
        var res = 0
        var res_bg_gift = 0
        var res_bg = 0
        var color = 0
        when(level) {
            1 -> {
                binding.button1.setImageResource(R.drawable.anniu_youxia_hover)
                binding.button2.setImageResource(R.drawable.anniu_yingxiong)
                binding.button3.setImageResource(R.drawable.anniu_wangzhe)
                res = R.drawable.youxia_shiban_fan
                res_bg = R.drawable.youxia_shiban
                res_bg_gift = R.drawable.jinbian
                color = resources.getColor(R.color.card_game_text_1)
            }
            2 -> {
                binding.button1.setImageResource(R.drawable.anniu_youxia)
                binding.button2.setImageResource(R.drawable.anniu_yingxiong_hover)
                binding.button3.setImageResource(R.drawable.anniu_wangzhe)
                res = R.drawable.yingxiong_shiban_fan
                res_bg = R.drawable.yingxiong_shiban
                res_bg_gift = R.drawable.lanbian
                color = resources.getColor(R.color.card_game_text_2)
            }
            3 -> {
                binding.button1.setImageResource(R.drawable.anniu_youxia)
                binding.button2.setImageResource(R.drawable.anniu_yingxiong)
                binding.button3.setImageResource(R.drawable.anniu_wangzhe_hover)
                res = R.drawable.wangzhe_shiban_fan
                res_bg = R.drawable.wangzhe_shiban
                res_bg_gift = R.drawable.zibian
                color = resources.getColor(R.color.card_game_text_3)
            }
        }
        // Each card gets the level artwork and loses its prize overlay (image cleared, tag "",
        // hidden) before toBack is called. The top tip text is cleared afterwards.
        for (i in 1 until 10) {
            val it = getCard(i)
            it.itemBg.addBitmap(res, res_bg, res_bg_gift, color)
            it.itemAwardBg.setImageDrawable(null)
            it.itemAwardBg.tag = ""
            it.itemAwardBg.visibility = View.GONE
            it.itemBg.toBack(requireContext())
        }
        binding.topTips.text = ""
    }

    /**
     * 渲染 是否大奖
     */
    fun updateIsBig(level: Int, position: Int, is_big: Boolean) {
        // Like updateCardInfo, this does nothing when detached. position is 1-based and goes
        // through getCard.
        if (context == null) return
        val item = getCard(position)
        // For a big prize, a static frame for the level is set first and then replaced by the
        // level's animated webp. This branch does not itself change visibility. A non-big card
        // only has its overlay hidden.
        if (is_big) {
            when(level) {
                1 -> {
                    item.itemAwardBg.setImageResource(R.drawable.jinbian)
                    ImageUtils.setWebpUrl(AssetUrl.roomCardGameAward1(), item.itemAwardBg)
                }
                2 -> {
                    item.itemAwardBg.setImageResource(R.drawable.lanbian)
                    ImageUtils.setWebpUrl(AssetUrl.roomCardGameAward2(), item.itemAwardBg)
                }
                3 -> {
                    item.itemAwardBg.setImageResource(R.drawable.zibian)
                    ImageUtils.setWebpUrl(AssetUrl.roomCardGameAward3(), item.itemAwardBg)
                }
            }
        } else {
            item.itemAwardBg.visibility = View.GONE
        }
    }

    /**
     * autoJob is cancelled first so the animation coroutine stops before the pool views below are
     * hidden and their tag is reset to "". This runs before every level switch and at the start of
     * refreshCard.
     */
    private fun restStatus() {
        autoJob?.cancel()
        OtherUtils.stopViewAnimation(binding.poolImage)
        binding.poolImage.visibility = View.GONE
        binding.countDownTimeImage.visibility = View.GONE
        binding.pool.setImageDrawable(null)
        binding.pool.tag = ""
        binding.pool.visibility = View.GONE
    }

    /**
     * While RoomHelper.gameCardRefresh is true, a shuffle needs confirmation. Confirming with the
     * box checked sets the flag to false, so later shuffles call refreshCard directly. Confirming
     * unchecked keeps the prompt. Cancelling does not shuffle.
     */
    private fun showTipDialog(level: Int) {
        if (RoomHelper.gameCardRefresh) {
            if (dialogTips == null) return
            val dialog = RoomNoShowAgainDialog()
            val bundle = Bundle()
            bundle.putString("title", "提示")
            bundle.putString("confirm", "确定")
            bundle.putString("cancel_text", "取消")
            bundle.putString("content", dialogTips)
            dialog.arguments = bundle
            dialog.show(childFragmentManager, "RoomNoShowAgainDialog")
            dialog.setOnYesClickListener(object : RoomNoShowAgainDialog.OnYesClickListener {
                override fun onYesClick(isChecked: Boolean) {
                    RoomHelper.gameCardRefresh = !isChecked
                    refreshCard(level)
                }
            })
        } else {
            refreshCard(level)
        }
    }

    private fun clickFrontDialog(position: Int) {
        // A card whose itemBg reports degrees 0.0 while a level is chosen opens a reshuffle
        // confirmation instead of a draw. Any other card, or any card while currentLevel is 0,
        // goes to clickCard with its 0-based index.
        if (getCard(position).itemBg.degrees == 0.0f && currentLevel != 0) {
            if (dialogTips == null) return
            val dialog = RoomCustomDialog()
            val bundle = Bundle()
            bundle.putString("title", "提示")
            bundle.putString("confirm", "确定")
            bundle.putString("cancel_text", "取消")
            bundle.putString("content", dialogTips)
            dialog.arguments = bundle
            dialog.show(childFragmentManager, "RoomCustomDialog")
            dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                override fun onYesClick() {
                    refreshCard(currentLevel)
                }
            })
        } else {
            clickCard(position - 1)
        }
    }

    /**
     * 控制 所有卡 和 按钮 点击
     */
    fun itemClickable(itemClickable: Boolean) {
        // refreshCard calls this with false before revealCards starts, covering the nine cards,
        // the three level buttons and refresh.
        for (i in 1 until 10) {
            getCard(i).root.isClickable = itemClickable
        }
        binding.button1.isClickable = itemClickable
        binding.button2.isClickable = itemClickable
        binding.button3.isClickable = itemClickable
        binding.refresh.isClickable = itemClickable
    }

    /**
     * 读取卡牌游戏数据
     * 已开奖则全部刷新等级卡，否则恢复玩家已翻开的卡
     */
    private fun init(level: Int = 0) {
        // Level 0 adds nothing to the query, and level 2 adds "&level=2". The JsonObjectRequest
        // has an empty error listener, and any Throwable while handling the reply is swallowed, so
        // a failed load changes nothing on screen.
        val requestBody = if (level != 0) "&level=${level}" else ""
        val request = JsonObjectRequest(
            ApiUtils.getApiCardData(requestBody), null, { response ->
                try {
                    val result = MySingleton.decodeJson(context, response) ?: return@JsonObjectRequest
                    val json = Gson().fromJson(result.toString(), CardGameData::class.java)
                    if (json != null) {
                        ruleContent = json.rule
                        binding.money.text = OtherUtils.format3Num(json.coin)
                        cardId = json.id
                        dialogTips = json.tips

                        // Without a level in the reply, only rule, coin, id and tips are applied.
                        // When is_end is 1, a fresh round is dealt for that level with is_end=1.
                        // Otherwise, if card_gift_arr is present, the board is redrawn and the
                        // already-drawn cards are restored; if it is absent, a new round is dealt.
                        if (json.level != null) {
                            // 全部重新刷新 等级卡
                            if (json.is_end == 1) {
                                refreshCard(json.level, 1)
                            } else {
                                if (json.card_gift_arr != null) {
                                    updateCardInfo(json.level)
                                    if (json.has_gift_arr != null) {
                                        for (i in 0 until json.has_gift_arr!!.size) {
                                            // Entries with an empty id are skipped. Index i goes
                                            // to seat i + 1. The label shows num only when it is
                                            // above 1: name "Rose" with num 3 becomes "Rosex3",
                                            // while num 1 or 0 gives "Rose".
                                            if (!TextUtils.isEmpty(json.has_gift_arr!![i].id)) {
                                                lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                                                }) {
                                                    initCardFront(
                                                        this@RoomCardGameDialog,
                                                        json.has_gift_arr!![i].pic,
                                                        getCard(i + 1),
                                                        if (json.has_gift_arr!![i].num <= 1) json.has_gift_arr!![i].name else "${json.has_gift_arr!![i].name}x${json.has_gift_arr!![i].num}",
                                                        json.has_gift_arr!![i].is_big == 1,
                                                        json,
                                                        seat = i + 1
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    if (json.card_gift_arr == null) {
                                        refreshCard(json.level, 1)
                                    }
                                } else {
                                    refreshCard(json.level, 1)
                                }
                            }

                            // The tip text and refresh price are applied only when the reply
                            // contains a level.
                            binding.topTips.text = json.card_tips
                            binding.refresh.text = json.refresh_price
                        }
                    }
                } catch (_: Throwable) {
                }
            }) {}
        request.retryPolicy = DefaultRetryPolicy(
            5 * 1000, 3, 1.0f
        )
        // If the request queue is null, no request is sent and nothing happens.
        MySingleton.requestQueue?.add(request)
    }

    /**
     * 洗牌，重新发一轮等级卡
     */
    fun refreshCard(level: Int, is_end: Int = 0) {
        restStatus()
        val request = JsonObjectRequest(
            ApiUtils.getApiCardRefresh("&level=${level}${if (is_end == 1) "&is_end=1" else ""}"), null, { response ->
                try {
                    val result = MySingleton.decodeJson(context, response) ?: return@JsonObjectRequest
                    // A user shuffle (is_end 0) plays its sound. A server-ended round is dropped
                    // when the user has since picked another level.
                    if (is_end == 0) {
                        RoomSoundPool.startSound(ApiUtils.getAssetHost() + AssetUrl.roomCardGameHuan(), 0)
                    } else {
                        if (currentLevel != 0 && level != currentLevel) {
                            return@JsonObjectRequest
                        }
                    }
                    val json = Gson().fromJson(result.toString(), CardGameData::class.java)
                    if (json != null) {
                        cardId = json.id
                        binding.money.text = OtherUtils.format3Num(json.coin)
                        // Cards and buttons are disabled before revealCards runs for this level.
                        itemClickable(false)
                        lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                            // 未捕获
                        }) {
                            revealCards(json, this@RoomCardGameDialog, level)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }) {}
        request.retryPolicy = DefaultRetryPolicy(
            5 * 1000, 3, 1.0f
        )
        MySingleton.requestQueue?.add(request)
    }

    /**
     * 帮玩家抽卡
     */
    private fun clickCard(position: Int) {
        // position is 0-based, so tapping card 5 gives position 4 and seat 5. When roomManager or
        // its room state is null, the method returns without sending a request.
        val seat = position + 1
        val status = RoomController.getInstance().roomManager?.getRoomStateInfo() ?: return
        val requestBody = "&room_id=${status.id}&id=${cardId}&seats=${seat}"
        val request = JsonObjectRequest(
            ApiUtils.getApiCardResult(requestBody), null, { response ->
                try {
                    val result = MySingleton.decodeJson(context, response) ?: return@JsonObjectRequest
                    val card = getCard(seat)
                    RoomSoundPool.startSound(ApiUtils.getAssetHost() + AssetUrl.roomCardGameFan(), 0)
                    val json = Gson().fromJson(result.toString(), CardResultData::class.java)
                    // bag_notice "1" stores the "new_bag" flag that onCreateView reads and shows
                    // the badge now.
                    if (TextUtils.equals(json.bag_notice, "1")) {
                        PreferenceManager.getInstance().bagNewTip = "new_bag"
                        binding.bagRed.setBackgroundResource(R.drawable.shape_circle_solid)
                    }
                    binding.topTips.text = json.card_tips
                    binding.refresh.text = json.refresh_price
                    binding.money.text = OtherUtils.format3Num(json.coin)
                    // The flip sound always plays; card_audio, when non-empty, is played from the
                    // asset host as well.
                    if (!TextUtils.isEmpty(json.card_audio)) {
                        RoomSoundPool.startSound(ApiUtils.getAssetHost() + json.card_audio, 0)
                        // 播放语音
                    }

                    // The job is stored so that a level switch or a shuffle (both through
                    // restStatus) can cancel the animation.
                    autoJob = lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                        // 未捕获
                    }) {
                        clickCardAnimation(json, card, seat)
                    }
                }
                catch (_: Throwable) {
                }
            }) {
                // Unlike init and refreshCard, a failed draw shows a toast, but only while a
                // context is still attached.
                context?.let { Toast.makeText(it, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show() }
            }
        request.retryPolicy = DefaultRetryPolicy(
            5 * 1000, 3, 1.0f
        )
        MySingleton.requestQueue?.add(request)
    }

    /**
     * 播放当前等级的石板升级动画
     */
    fun singleWebp(view: SimpleDraweeView) {
        // The animation URL follows currentLevel; any value other than 1 to 3 gives an empty
        // string.
        val webpUrl: String = when(currentLevel) {
            1 -> AssetUrl.shibanshengji1()
            2 -> AssetUrl.shibanshengji2()
            3 -> AssetUrl.shibanshengji3()
            else -> ""
        }
        val animListener: ControllerListener<ImageInfo> = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, anim: Animatable?) {
                // When the animated image is ready, WebpFinalImageAnimator runs it in
                // lifecycleScope, so the work is tied to this dialog's lifecycle.
                lifecycleScope.launch {
                    WebpFinalImageAnimator(anim, view).run()
                }
            }

            override fun onFailure(id: String?, throwable: Throwable?) {
                // A failed load hides the view. The check avoids setting visibility again when the
                // view is already gone.
                if (view.visibility != View.GONE) {
                    view.visibility = View.GONE
                }
            }
        }

        // Passing the view's current controller to setOldController lets Fresco reuse it; the
        // request comes from OtherUtils.getImageRequest for the URL after getFileDomainUrl.
        val controller: DraweeController =
            (Fresco.newDraweeControllerBuilder()
                .setOldController(view.controller) as PipelineDraweeControllerBuilder)
                .setControllerListener(animListener)
                .setImageRequest(
                    OtherUtils.getImageRequest(
                        Uri.parse(OtherUtils.getFileDomainUrl(webpUrl)),
                        view
                    )
                )
                .build()
        view.controller = controller
        // The tag records which URL was requested. The view is made visible straight away, before
        // the image has loaded.
        view.tag = webpUrl
        view.visibility = View.VISIBLE
    }

    /**
     * Returns null when there is no activity or it is finishing. Otherwise loadGiftBitmap runs on
     * Dispatchers.IO, and any Throwable it throws also becomes null.
     */
    suspend fun getGift(url: String?): Bitmap? {
        return try {
            val activity = activity ?: return null
            if (activity.isFinishing) return null
            withContext(Dispatchers.IO) { activity.loadGiftBitmap(url) }
        }
        catch (t: Throwable) {
            null
        }
    }

}
