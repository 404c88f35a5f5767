/*
 * Shows a gift-mixing panel where the user picks material items from their bag, sees a
 * server-computed cost, and submits them to be combined into new gifts. On creation it loads the
 * mix settings (selection limit, rule, tips, coin balance) and the bag materials with Volley
 * requests. Each selection change or protect toggle sends a compute request whose reply fills in
 * the price and an inline icon summary. Pressing mix sends the selection, the protect flag and the
 * room id, plays a success or fail effect through Fresco, then reveals the prizes and resets the
 * panel. The protect view's "true"/"false" string tag and the isNeedCompute flag are the shared
 * state that shape these requests and block recomputation while a mix is in flight.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.google.gson.Gson
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.config.AssetUrl
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.CenterImageSpan
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.dialog.RoomNoShowAgainDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.BagItemList
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomMixMaterialGiftAdapter
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomMixGiftBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bottom-free, undimmed dialog fragment; it handles its own clicks through the single onClick
 * dispatcher below.
 */
class RoomMixGiftDialog : BaseFragmentDialog(), View.OnClickListener {
    private lateinit var binding: DialogRoomMixGiftBinding
    /**
     * Created lazily with requireContext(), so it must first be touched after the fragment is
     * attached, which onCreateView guarantees.
     */
    private val adapterMaterial by lazy { RoomMixMaterialGiftAdapter(requireContext()) }
    /**
     * Mix settings from the gift-up data request; stays null until that reply arrives, and every
     * feature that reads it (item clicks, rule, protect tips) silently does nothing before then.
     */
    private var mData: GiftUpData? = null
    /**
     * False only while a mix request and its effect are running, so selection or protect changes
     * made meanwhile do not send compute requests.
     */
    private var isNeedCompute = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRoomMixGiftBinding.inflate(inflater, container, false)
        (binding.mixMaterialRecyclerView.itemAnimator as? SimpleItemAnimator)?.let {
            it.supportsChangeAnimations = false
            it.changeDuration = 0
        }
        binding.mixMaterialRecyclerView.setHasFixedSize(true)
        binding.mixMaterialRecyclerView.adapter = adapterMaterial
        binding.mixMaterialRecyclerView.addOnItemTouchListener(object : OnItemTouchListener(binding.mixMaterialRecyclerView) {
            override fun onItemClick(vh: RecyclerView.ViewHolder, position: Int) {
                // Ignored until mData is loaded, because the selection limit max_select comes from
                // it.
                mData?.apply {
                    // The adapter reports true when the tap was accepted and false when it would
                    // exceed max_select; only accepted taps refresh the price, and only when no
                    // mix is running.
                    adapterMaterial.updateSelect(position, max_select) {
                        if (it) {
                            if (isNeedCompute) {
                                initCompute()
                            }
                        } else {
                            ToastUtils.getInstance().showToast("最多只能选择${max_select}个！")
                        }
                    }
                }
            }

            override fun onLongItemClick(vh: RecyclerView.ViewHolder, position: Int) {

            }

        })

        binding.record.setOnClickListener(this)
        binding.rule.setOnClickListener(this)
        binding.recharge.setOnClickListener(this)
        binding.mix.setOnClickListener(this)
        binding.protect.setOnClickListener(this)
        binding.mixRoot.setOnClickListener(this)

        // The static background and the idle mix animation are both loaded from asset URLs rather
        // than bundled resources.
        OtherUtils.glideLoadImage(AssetUrl.mixGiftBg(), binding.bg, requireContext())
        ImageUtils.setWebpUrl(AssetUrl.mixGiftNormal(), binding.mixEffect)

        // Both requests are sent together and their replies may arrive in either order; they touch
        // separate state (mData and the adapter).
        init()
        initMaterial()
        return binding.root
    }

    override fun onStart() {
        // Set before super.onStart() so the window opens without a dimmed backdrop.
        dimAmount = 0.0f
        super.onStart()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.record -> clickRecord()
            R.id.rule -> clickRule()
            R.id.recharge -> clickRecharge()
            R.id.mix -> initResult()
            // Tapping the outer root area closes the dialog.
            R.id.mix_root -> {
                dismiss()
            }
            R.id.protect -> {
                // While this preference is true, turning protect on first asks for confirmation in
                // a dialog that can also switch the prompt off.
                val needShow = PreferenceManager.getInstance().isNeedMixGiftProtect
                if (needShow) {
                    // The protect view's tag holds the current state as the string "true" or
                    // "false"; a missing tag counts as off.
                    val istrue = TextUtils.equals(binding.protect.tag as? CharSequence, "true")
                    if (istrue) {
                        binding.protect.setImageResource(R.drawable.hecheng_caishen)
                        binding.protect.tag = "false"
                        initProtectCompute()
                    } else {
                        // Needs mData for the tips text; before it loads, turning protect on is
                        // ignored in this branch.
                        mData?.let { data ->
                            RoomNoShowAgainDialog().apply {
                                arguments = Bundle().apply {
                                    putString("title", "财神")
                                    putString("content", data.tips)
                                }
                            }.run {
                                show(this@RoomMixGiftDialog.childFragmentManager, "RoomNoShowAgainDialog")
                                setOnYesClickListener(object : RoomNoShowAgainDialog.OnYesClickListener {
                                    override fun onYesClick(isChecked: Boolean) {
                                    // Ticking "don't show again" stores false, so later toggles
                                    // take the direct branch below.
                                    PreferenceManager.getInstance().setNeedMixGiftProtect(!isChecked)
                                    this@RoomMixGiftDialog.binding.protect.setImageResource(R.drawable.hecheng_caishen_hover)
                                    this@RoomMixGiftDialog.binding.protect.tag = "true"
                                    playSound()
                                    initProtectCompute()
                                    }
                                })
                            }
                        }
                    }
                } else {
                    // Without the prompt the state simply flips, and the click sound plays only
                    // when turning protect on.
                    val istrue = TextUtils.equals(binding.protect.tag as? CharSequence, "true")
                    if (istrue) {
                        binding.protect.setImageResource(R.drawable.hecheng_caishen)
                        binding.protect.tag = "false"
                    } else {
                        binding.protect.setImageResource(R.drawable.hecheng_caishen_hover)
                        binding.protect.tag = "true"

                        playSound()
                    }

                    // The price depends on is_safe, so any toggle recomputes it.
                    initProtectCompute()
                }
            }
        }
    }

    private fun playSound() {
        RoomSoundPool.startSound(context, "monster_boom", 0, R.raw.monster_music_click, 0.6f, null)
    }

    /**
     * Returns the panel to its idle look: mix button usable again, result text hidden, idle
     * animation, zero cost, "materials not ready" text and both prize slots cleared and hidden.
     */
    private fun restStatus() {
        restClickStatus(true)
        binding.mixResult.visibility = View.GONE
        ImageUtils.setWebpUrl(AssetUrl.mixGiftNormal(), binding.mixEffect)
        binding.mixCoin.text = "(0金币)"
        binding.mixTotal.text = "材料未准备"
        binding.mixTotal.setTextColor(resources.getColor(R.color.white50))
        binding.giftName1.text = ""
        binding.giftName2.text = ""
        binding.gift1.setImageDrawable(null)
        binding.gift2.setImageDrawable(null)
        binding.gift1.visibility = View.INVISIBLE
        binding.gift2.visibility = View.GONE
        binding.giftName1.visibility = View.GONE
        binding.giftName2.visibility = View.GONE
    }

    /**
     * Called when a mix result arrives; the mix button is dimmed straight away, then the selection
     * is kept only for a failed mix with protect on, so the user can retry the same materials.
     */
    private fun restClick(isFail: Boolean) {
        binding.mix.alpha = 0.6f
        binding.mixCoin.setTextColor(resources.getColor(R.color.white60))
        if (isFail) {
            val istrue = TextUtils.equals(binding.protect.tag as? CharSequence, "true")
            if (istrue)
                return
        }

        // Otherwise the selection and protect are cleared and the bag is reloaded, since a mix
        // uses up the chosen materials.
        adapterMaterial.clearSelect()
        binding.protect.setImageResource(R.drawable.hecheng_caishen)
        binding.protect.tag = "false"

        initMaterial()
    }

    private fun clickRecord() {
        (context as? AppCompatActivity)?.apply {
            RoomMixGiftRecordDialog().show(supportFragmentManager, "RoomMixGiftRecordDialog")
        }
    }

    private fun clickRule() {
        mData?.also {
            RankRuleDialog(context, it.rule).show()
        }
    }

    private fun clickRecharge() {
        (context as? AppCompatActivity)?.apply {
            RoomRechargeDialog().apply {
                arguments = Bundle().apply { putString("created_in", CreateInType.ROOM.value) }
            }.show(supportFragmentManager, "RoomRechargeDialog")
        }
    }

    /**
     * Shared by the protect toggles; skipped while a mix runs or when nothing is selected.
     */
    private fun initProtectCompute() {
        if (isNeedCompute && adapterMaterial.selectList != null) {
            initCompute()
        }
    }

    /**
     * Enables or disables the mix button and computation together, keeping the two in step.
     */
    private fun restClickStatus(click: Boolean) {
        binding.mix.isClickable = click
        isNeedCompute = click
    }

    //开始合成，播放特效 是否成功
    private fun singleWebp(url: String, result: (Boolean) -> Unit) {
        val control = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                animatable?.start()
                lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                    delay(1500L)
                    result(true)
                    delay(1000L)
                    if (animatable != null && animatable.isRunning) {
                        animatable.stop()
                        context?.also {
                            result(false)
                        }
                    }
                }
            }


            override fun onFailure(id: String, throwable: Throwable) {
                context?.also {
                    result(false)
                }
            }
        }
        val controller = Fresco.newDraweeControllerBuilder()
                .setOldController(binding.mixEffect.controller)
                .setControllerListener(control)
                .setImageRequest(
                        OtherUtils.getImageRequest(Uri.parse(OtherUtils.getFileDomainUrl(url)), binding.mixEffect)
                )
                .build()
        binding.mixEffect.controller = controller
        binding.mixEffect.tag = url
    }

    private fun init() {
        // Fetches the mix settings; failures are only printed, and the error listener does
        // nothing, so mData can stay null for the dialog's life.
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiGiftUpData(), null, {
            try {
                // decodeJson returns null when the reply is unusable, and in that case nothing is
                // updated.
                MySingleton.decodeJson(activity, it)?.also {
                    val data = Gson().fromJson(it.toString(), GiftUpData::class.java)
                    mData = data
                    //更新金币数量
                    data?.also {
                        binding.money.text = OtherUtils.format3Num(it.coin)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {})
        // All four requests in this dialog share the same timeout and retry settings.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Sends the mix. With no selection it returns before any sound or state change.
     */
    private fun initResult() {
        val selectList = adapterMaterial.selectList ?: return
        RoomSoundPool.startSound(context, "send_gift_music", 0, R.raw.send_gift_music, 0.7f, null)
        OtherUtils.clickAnimation(binding.mix)
        // Locks the button and computation before the request so a double tap cannot send a second
        // mix.
        restClickStatus(false)

        val roomManager = RoomController.getInstance().roomManager
        val roomStateInfo = roomManager?.roomStateInfo
        // Outside a room there is no room id to send, so the lock is released and nothing is sent.
        roomStateInfo ?: return restClickStatus(true)

        val istrue = TextUtils.equals(binding.protect.tag as? CharSequence, "true")
        // The selection string goes into the query as it is, together with is_safe set to 1 when
        // protect is on and the current room id.
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiGiftUpResult("&select_gift_ids=${selectList}&is_safe=${if (istrue) 1 else 0}&room_id=${roomStateInfo.id}"), null, {
            try {
                MySingleton.decodeJson(activity, it)?.also {
                    val data = Gson().fromJson(it.toString(), GiftUpResultData::class.java)
                    data?.also { d ->
                        restClick(d.is_up != 1)
                        d.prize?.also {
                            //合成成功展示背包图标
                            (0 until it.size).forEach { i ->
                                if (TextUtils.equals(it[i].bag_notice, "1")) {
                                    // Any prize flagged with bag_notice "1" raises the new-item
                                    // marker on the bag.
                                    PreferenceManager.getInstance().bagNewTip = "new_bag"
                                }
                                // The first prize fills slot one; every later prize writes to slot
                                // two, so with three prizes slot two ends up showing the third.
                                if (i == 0) {
                                    OtherUtils.glideLoadImage(it[i].pic, binding.gift1, activity)
                                    binding.giftName1.text = "${it[i].name}x${it[i].number}"
                                } else {
                                    OtherUtils.glideLoadImage(it[i].pic, binding.gift2, activity)
                                    binding.giftName2.text = "${it[i].name}x${it[i].number}"
                                }
                            }
                        }
                        // The effect animation chosen depends only on is_up, independent of
                        // whether prizes were returned.
                        val downUrl = if (d.is_up == 1) AssetUrl.mixGiftSuccess() else AssetUrl.mixGiftFail()
                        val control = object : BaseControllerListener<ImageInfo>() {
                            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                                animatable?.start()
                                // Runs on the fragment's lifecycle scope, so it is cancelled if
                                // the view is destroyed, and any exception is swallowed by the
                                // empty handler.
                                lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                                    delay(1500)
                                    // The balance and prizes are revealed 1.5 s into the effect
                                    // rather than when the reply arrives.
                                    binding.money.text = OtherUtils.format3Num(d.coins)
                                    if (!d.prize.isNullOrEmpty()) {
                                        binding.gift1.visibility = View.VISIBLE
                                        binding.giftName1.visibility = View.VISIBLE
                                        if (d.prize.size > 1) {
                                            binding.gift2.visibility = View.VISIBLE
                                            binding.giftName2.visibility = View.VISIBLE
                                        }
                                        // The prize sound plays only when the server supplied an
                                        // audio path and the user's tips-notice setting is on.
                                        if (!TextUtils.isEmpty(d.up_audio) && PreferenceManager.getInstance().settingTipsNotice) {
                                            RoomSoundPool.startSound(ApiUtils.getAssetHost() + d.up_audio, 0, 0.6f)
                                        }

                                        // This zero-duration pass shrinks the prize to 10% and
                                        // drops it 140 dp; the 300 ms pass below scales it back to
                                        // 1 and raises it the same 140 dp, so it ends where the
                                        // layout placed it.
                                        binding.gift1.animate()
                                                .scaleX(.1f)
                                                .scaleY(.1f)
                                                .translationYBy(OtherUtils.dpToPx(140).toFloat())
                                                .setDuration(0L)
                                                .start()

                                        binding.giftName1.animate()
                                                .scaleX(.1f)
                                                .scaleY(.1f)
                                                .setDuration(0L)
                                                .start()

                                        binding.gift1.animate()
                                                .scaleX(1f)
                                                .scaleY(1f)
                                                .translationYBy(-OtherUtils.dpToPx(140).toFloat())
                                                .setDuration(300L)
                                                .start()

                                        binding.giftName1.animate()
                                                .scaleX(1f)
                                                .scaleY(1f)
                                                .setDuration(300L)
                                                .start()

                                        // The second slot animates only when there is more than
                                        // one prize, matching the visibility set above.
                                        if (d.prize.size > 1) {
                                            binding.gift2.animate()
                                                    .scaleX(.1f)
                                                    .scaleY(.1f)
                                                    .translationYBy(OtherUtils.dpToPx(140).toFloat())
                                                    .setDuration(0L)
                                                    .start()

                                            binding.giftName2.animate()
                                                    .scaleX(.1f)
                                                    .scaleY(.1f)
                                                    .setDuration(0L)
                                                    .start()

                                            binding.gift2.animate()
                                                    .scaleX(1f)
                                                    .scaleY(1f)
                                                    .translationYBy(-OtherUtils.dpToPx(140).toFloat())
                                                    .setDuration(300L)
                                                    .start()

                                            binding.giftName2.animate()
                                                    .scaleX(1f)
                                                    .scaleY(1f)
                                                    .setDuration(300L)
                                                    .start()
                                        }
                                    }
                                    // The server's result text is shown for both success and
                                    // failure.
                                    binding.mixResult.text = data.text
                                    binding.mixResult.visibility = View.VISIBLE

                                    // After a further second, the panel resets only if the effect
                                    // is still running at that point.
                                    delay(1000)

                                    if (animatable != null && animatable.isRunning) {
                                        animatable.stop()
                                        context?.also {
                                            restStatus()
                                            initCompute()
                                            ImageUtils.setWebpUrl(AssetUrl.mixGiftNormal(), binding.mixEffect)
                                        }
                                    }
                                }
                            }

                            // If the effect cannot be loaded, the panel resets immediately so the
                            // user is not left locked.
                            override fun onFailure(id: String, throwable: Throwable) {
                                context?.also {
                                    restStatus()
                                    initCompute()
                                    ImageUtils.setWebpUrl(AssetUrl.mixGiftNormal(), binding.mixEffect)
                                }
                            }
                        }
                        // Reusing the old controller lets Fresco replace the running animation in
                        // the same view.
                        val controller = Fresco.newDraweeControllerBuilder()
                                .setOldController(binding.mixEffect.controller)
                                .setControllerListener(control)
                                .setImageRequest(
                                        OtherUtils.getImageRequest(Uri.parse(OtherUtils.getFileDomainUrl(downUrl)), binding.mixEffect)
                                )
                                .build()
                        binding.mixEffect.controller = controller
                        binding.mixEffect.tag = downUrl

                        //更新用户金币
                        UserHelper.coins = d.coins!!.toLong()
                    }
                } ?: restClickStatus(true)
            } catch (e: Exception) {
                e.printStackTrace()
                restClickStatus(true)
            }
        }, {
            // On a network error the loading popup is hidden and the mix button unlocked.
            PopLoading.getInstance().hide(activity)
            restClickStatus(true)
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Loads the user's bag items into the adapter through addAll; errors are only printed.
     */
    private fun initMaterial() {
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiUserInfo("bag_item_list"), null, {
            try {
                MySingleton.decodeJson(activity, it)?.also {
                    val item = Gson().fromJson(it.toString(), BagItemList::class.java)
                    item?.also { adapterMaterial.addAll(it.bag_item_list) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Asks the server for the price of the current selection and protect state; with no selection
     * it resets the panel to idle instead.
     */
    private fun initCompute() {
        val selectList = adapterMaterial.selectList ?: return restStatus()
        val istrue = TextUtils.equals(binding.protect.tag as? CharSequence, "true")
        val jsonObjectRequest = JsonObjectRequest(ApiUtils.getApiGiftUpCompute("&select_gift_ids=${selectList}&is_safe=${if (istrue) 1 else 0}"), null, {
            try {
                MySingleton.decodeJson(activity, it)?.also {
                    val data = Gson().fromJson(it.toString(), GiftUpComputeData::class.java)
                    //判断是否是最新的
                    if (!TextUtils.equals(selectList, adapterMaterial.selectList) || data == null)
                        return@also
                    binding.mix.alpha = 1f
                    binding.mixCoin.setTextColor(resources.getColor(R.color.white))
                    binding.mixCoin.text = "(${data.price}金币)"
                    (activity as? AppCompatActivity)?.apply {
                        // Skips building the icon text once the activity is finishing, since
                        // drawables would be loaded for a dead screen.
                        if (isFinishing)
                            return@apply
                        val builder = SpannableStringBuilder()
                        val drawables = mutableListOf<Drawable>()
                        val keywords = "image"
                        builder.append("(材料:")
                        // Icons are loaded one by one in a coroutine; any material whose image
                        // fails to load is left out, so the placeholders and the drawables list
                        // stay the same length and order.
                        this@RoomMixGiftDialog.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                            data.select_gift?.forEach {
                                getDrawableGlide(it.pic ?: "")?.also {
                                    builder.append(keywords)
                                    drawables.add(it)
                                }
                            }
                            drawables.forEachIndexed { index, drawable ->
                                drawable.setBounds(0, 0, OtherUtils.dpToPx(18), OtherUtils.dpToPx(18))
                                val span = CenterImageSpan(drawables[index], ImageSpan.ALIGN_BASELINE)
                                // Each icon replaces one "image" placeholder after the 4-character
                                // prefix "(材料:". Index 0 covers 4 to 9 and index 1 covers 9 to 14.
                                val start = keywords.length * index + 4
                                val end = start + keywords.length
                                builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }

                            // Colors only the price inside "价值{price})". With price "120" the text
                            // "价值120)" has length 6, so the span runs from 6 - 3 - 1 = 2 to 5,
                            // exactly "120". A null price gives an empty span just before ")".
                            SpannableString("价值${data.select_price})").apply {
                                setSpan(
                                        ForegroundColorSpan(Color.parseColor("#FFDD86")),
                                        length - (data.select_price?.length
                                                ?: 0) - 1,
                                        length - 1,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }.also {
                                builder.append(it)
                            }

                            binding.mixTotal.text = builder
                            binding.mixTotal.setTextColor(Color.WHITE)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {})
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Loads an image synchronously and returns null when there is no activity, the activity is
     * finishing, or anything is thrown.
     */
    private suspend fun getDrawableGlide(url: String): Drawable? {
        return try {
            activity?.let {
                if (it.isFinishing) return null
                // Glide's blocking get() is moved onto the IO dispatcher, and the caller resumes
                // on its own dispatcher with the result.
                withContext(Dispatchers.IO) {
                    val target = Glide.with(it)
                            .load(OtherUtils.getFileDomainUrl(url))
                            .format(DecodeFormat.PREFER_RGB_565)
                            .skipMemoryCache(false)
                            .submit()
                    target.get()
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable also absorbs coroutine cancellation here, so a cancelled load
            // yields null rather than propagating.
            null
        }
    }
}
