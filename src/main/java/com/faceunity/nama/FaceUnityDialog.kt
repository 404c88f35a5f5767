/*
 * Shows a beauty-settings dialog over a video stream: onCreateView inflates the layout, routes
 * every button to the single onClick, and swaps one child fragment at a time into R.id.container
 * for the beauty, makeup, filter and sticker tabs. fragmentPosition records the shown tab, so
 * tapping it again does not rebuild it. Style choices are written through FURenderManager and
 * announced through EventBusUtils. The public popup methods let other code open the option
 * layouts, and the pop buttons then read baseBeautyPosition to decide which style they change.
 * Config upload and download need a listener from setBeautyChangeListener, and the dialog holds a
 * default-EventBus registration from onCreateView until onDestroy.
 */
package com.faceunity.nama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.faceunity.nama.databinding.DialogBeautyBinding
import com.faceunity.nama.fragment.BaseBeautyFragment
import com.faceunity.nama.fragment.BaseCustomMakeUpFragment
import com.faceunity.nama.fragment.BaseFliterFragment
import com.faceunity.nama.fragment.BaseStickerFragment
import com.faceunity.nama.fragment.BaseSystemMakeUpFragment
import com.faceunity.nama.model.BeautyInfo
import com.faceunity.nama.utils.EventBusUtils
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.faceunity.nama.view.CustomDialog
import com.tencent.liteav.beauty.TXBeautyManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * BeautyDialog
 *
 */
class FaceUnityDialog(val beautyManager: TXBeautyManager) : BaseFragmentDialog(), View.OnClickListener {
    /**
     * Assigned only in onCreateView, so any public method below that touches the views throws
     * UninitializedPropertyAccessException if called before the view exists.
     */
    private lateinit var binding: DialogBeautyBinding
    /**
     * Tab index set by onClick: 0 beauty, 1 makeup, 2 filter, 3 sticker; changeToSystemMakeUp and
     * changeToCustomMakeUp leave it untouched.
     */
    private var fragmentPosition = 0
    /**
     * Overwritten from the "host" argument, and keeps its current value when that key is absent.
     */
    var host: String? = null

    var stickerPosition = 0
    /**
     * Read by the pop buttons to pick the style to update: -1, 1, 2, 3, 7, 8, 15, 21 and 26 each
     * select one update, and any other value makes those buttons only close the popups.
     */
    var baseBeautyPosition = 0

    var customMakeUpTablePosition = 0

    /**
     * The object is created on first use, and every read of beautyInfo returns that same
     * instance.
     */
    val beautyInfo: BeautyInfo by lazy { BeautyInfo() }

    /**
     * When null, uploadBeauty and downloadBeauty show a toast instead of a confirmation dialog.
     */
    private var listener: XXBeautyApiManager.XXBeautyChangeListener? = null
    /**
     * Exposes the makeup color layout itself, so callers can change it without going through
     * changeMakeUpColorLayoutStatus.
     */
    val colorLayout: ConstraintLayout
        get() = binding.itemColorLayout

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the returned root becomes the dialog's view, and attaching
        // it here as well would give it two parents.
        binding = DialogBeautyBinding.inflate(layoutInflater, viewGroup, false)
        binding.beautyRoot.setOnClickListener(this)
        binding.itemBeauty.setOnClickListener(this)
        binding.itemMeiZhuangBtn.setOnClickListener(this)
        binding.itemFliter.setOnClickListener(this)
        binding.itemDongxiao.setOnClickListener(this)
        binding.itemQingxi.setOnClickListener(this)
        binding.itemSmooth.setOnClickListener(this)
        binding.itemNature.setOnClickListener(this)
        binding.itemWuXia.setOnClickListener(this)
        binding.itemJunYun.setOnClickListener(this)
        binding.itemNingZhi.setOnClickListener(this)
        binding.itemPop1.setOnClickListener(this)
        binding.itemPop2.setOnClickListener(this)
        binding.itemPop3.setOnClickListener(this)
        binding.beautyRest.setOnClickListener(this)
        binding.beautyUploadConfig.setOnClickListener(this)
        binding.beautyDownloadConfig.setOnClickListener(this)
        // The check is needed because EventBus throws if the same subscriber registers twice,
        // which can happen when the view is created again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Marks the stored MoPi style before the user sees the option buttons.
        initMopiChecked()

        val arguments = arguments
        if (arguments != null) {
            host = arguments.getString("host", host)
            // The compare button is shown only when "is_start_live" is true; without arguments it
            // keeps its layout default.
            if (!arguments.getBoolean("is_start_live", false)) {
                binding.beautyDiff.visibility = View.GONE
            } else {
                binding.beautyDiff.visibility = View.VISIBLE
            }
        }
        // Press-and-hold compare: ACTION_DOWN turns the Trtc beauty off and passes false to
        // updateFrameStatus, and UP or CANCEL restores both. CANCEL is handled so a gesture taken
        // over by a parent does not leave the effect off. Returning false lets the view's own
        // touch handling run as well.
        binding.beautyDiff.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    FURenderManager.closeTrtcBeauty(context, beautyManager)
                    FURenderHelp.updateFrameStatus(false)
                }
                MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP -> {
                    FURenderManager.openTrtcBeauty(context, beautyManager)
                    FURenderHelp.updateFrameStatus(true)
                }
            }
            false
        }
        // The beauty tab is shown first, which is why fragmentPosition is set to 0 just below.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, BaseBeautyFragment())
            .commitAllowingStateLoss()
        fragmentPosition = 0

        return binding.root
    }

    /**
     * Called at view creation and again after a reset, so the checked button follows the stored
     * style each time.
     */
    private fun initMopiChecked() {
        // Only styles 0, 2, 3, 4, 5 and 6 map to a button here. Any other stored value leaves the
        // current checked state unchanged.
        when (FURenderManager.getMoPiStyle(context)) {
            0 -> binding.itemQingxi.isChecked = true
            2 -> binding.itemSmooth.isChecked = true
            3 -> binding.itemNature.isChecked = true
            4 -> binding.itemWuXia.isChecked = true
            5 -> binding.itemJunYun.isChecked = true
            6 -> binding.itemNingZhi.isChecked = true
        }
    }

    /**
     * Every click listener set in onCreateView ends up here; tapping the background root closes
     * the dialog.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.beauty_root -> dismiss()
            // Each MoPi button stores its style number (0, 2, 3, 4, 5 or 6, the same numbers
            // initMopiChecked reads back), sends the name-update event and closes all popups.
            R.id.item_qingxi -> {
                FURenderManager.updateMoPiStyle(context, 0,beautyManager)
                EventBusUtils.beautyUpdatePopSelectName()
                updatePopLayoutGone()
            }
            R.id.item_smooth -> {
                FURenderManager.updateMoPiStyle(context, 2,beautyManager)
                EventBusUtils.beautyUpdatePopSelectName()
                updatePopLayoutGone()
            }
            R.id.item_nature -> {
                FURenderManager.updateMoPiStyle(context, 3,beautyManager)
                EventBusUtils.beautyUpdatePopSelectName()
                updatePopLayoutGone()
            }
            R.id.item_wu_xia -> {
                FURenderManager.updateMoPiStyle(context, 4,beautyManager)
                EventBusUtils.beautyUpdatePopSelectName()
                updatePopLayoutGone()
            }
            R.id.item_jun_yun -> {
                FURenderManager.updateMoPiStyle(context, 5, beautyManager)
                EventBusUtils.beautyUpdatePopSelectName()
                updatePopLayoutGone()
            }
            R.id.item_ning_zhi -> {
                FURenderManager.updateMoPiStyle(context, 6, beautyManager)
                EventBusUtils.beautyUpdatePopSelectName()
                updatePopLayoutGone()
            }
            // Applies option index 0 to the feature selected by baseBeautyPosition; for example,
            // 15 calls updateDaYanStyle(context, 0). Positions 1 and 3 also pass beautyManager and
            // send a select event carrying the index instead of the generic name update.
            R.id.item_pop_1 -> {
                if (baseBeautyPosition == -1) {
                    FURenderManager.updateHeiYanQuanStyle(context, 0)
                    EventBusUtils.beautyUpdatePopSelectName()
                } else if (baseBeautyPosition == 15) {
                    FURenderManager.updateDaYanStyle(context, 0)
                    EventBusUtils.beautyUpdatePopSelectName()
                } else if (baseBeautyPosition == 21) {
                    FURenderManager.updateShouBiStyle(context, 0)
                    EventBusUtils.beautyUpdatePopSelectName()
                } else if (baseBeautyPosition == 26) {
                    FURenderManager.updateZuiXingStyle(context, 0)
                    EventBusUtils.beautyUpdatePopSelectName()
                } else if (baseBeautyPosition == 1) {
                    FURenderManager.updateMeiBaiStyle(beautyManager, context, 0)
                    EventBusUtils.beautyMeiBaiSelect(0)
                } else if (baseBeautyPosition == 2) {
                    FURenderManager.updateMingYanStyle(context, 0)
                    EventBusUtils.beautyUpdatePopSelectName()
                } else if (baseBeautyPosition == 3) {
                    FURenderManager.updateHongRunStyle(context, 0,beautyManager)
                    EventBusUtils.beautyHongRunSelect(0)
                } else if (baseBeautyPosition == 7) {
                    FURenderManager.updateZhaiLianStyle(context, 0)
                    EventBusUtils.beautyUpdatePopSelectName()
                } else if (baseBeautyPosition == 8) {
                    FURenderManager.updateDuanLianStyle(context, 0)
                    EventBusUtils.beautyUpdatePopSelectName()
                }
                updatePopLayoutGone()
            }
            // Same dispatch as the first pop button, with option index 1 for every feature.
            R.id.item_pop_2 -> {
                if (baseBeautyPosition == -1) {
                    FURenderManager.updateHeiYanQuanStyle(context, 1)
                    EventBusUtils.beautyUpdatePopSelectName()
                } else if (baseBeautyPosition == 15) {
                    FURenderManager.updateDaYanStyle(context, 1)
                    EventBusUtils.beautyUpdatePopSelectName()
                } else if (baseBeautyPosition == 21) {
                    FURenderManager.updateShouBiStyle(context, 1)
                    EventBusUtils.beautyUpdatePopSelectName()
                } else if (baseBeautyPosition == 26) {
                    FURenderManager.updateZuiXingStyle(context, 1)
                    EventBusUtils.beautyUpdatePopSelectName()
                } else if (baseBeautyPosition == 1) {
                    FURenderManager.updateMeiBaiStyle(beautyManager, context, 1)
                    EventBusUtils.beautyMeiBaiSelect(1)
                } else if (baseBeautyPosition == 2) {
                    FURenderManager.updateMingYanStyle(context, 1)
                    EventBusUtils.beautyUpdatePopSelectName()
                } else if (baseBeautyPosition == 3) {
                    FURenderManager.updateHongRunStyle(context, 1,beautyManager)
                    EventBusUtils.beautyHongRunSelect(1)
                } else if (baseBeautyPosition == 7) {
                    FURenderManager.updateZhaiLianStyle(context, 1)
                    EventBusUtils.beautyUpdatePopSelectName()
                } else if (baseBeautyPosition == 8) {
                    FURenderManager.updateDuanLianStyle(context, 1)
                    EventBusUtils.beautyUpdatePopSelectName()
                }
                updatePopLayoutGone()
            }
            R.id.item_pop_3 -> {
                // Only position 15 has a third option, which matches clickPopLayoutStatus showing
                // this button only when a third label is given.
                if (baseBeautyPosition == 15) {
                    FURenderManager.updateDaYanStyle(context, 2)
                    EventBusUtils.beautyUpdatePopSelectName()
                }
                updatePopLayoutGone()
            }
            R.id.beauty_rest -> {
                // Nothing is reset until the user confirms; the dialog uses the "title" and
                // "content" argument keys.
                val customDialog = CustomDialog()
                val bundle = Bundle()
                bundle.putString("title", "是否重置美颜？")
                bundle.putString("content", "点击确定美颜将恢复初始值")
                customDialog.arguments = bundle
                customDialog.show(childFragmentManager, "CustomDialog")
                customDialog.setOnYesClickListener {
                    // Skipped if the dialog is detached when the user confirms. The stored values
                    // are reset first, then the defaults are loaded into the engine, then
                    // listeners are told, and only then are the MoPi buttons re-synced with the
                    // reset style.
                    context?.let { ctx ->
                        FURenderManager.resetBeauty(ctx)
                        // 美颜默认值
                        FURenderManager.loadBeauty(ctx, beautyManager)
                        EventBusUtils.beautyRest()
                        initMopiChecked()
                    }
                }
            }
            R.id.beauty_upload_config -> {
                uploadBeauty()
            }
            R.id.beauty_download_config -> {
                // Downloads are refused while either sticker status is active; the lose-sticker
                // check comes first, so its message wins when both are set.
                if (FURenderHelp.getLoseStickerStatus()) {
                    Toast.makeText(context, "惩罚阶段，不能下载配置！", Toast.LENGTH_LONG).show()
                } else if (FURenderHelp.getGiftStickerStatus()) {
                    Toast.makeText(context, "萌动礼物显示中，不能下载配置！", Toast.LENGTH_LONG).show()
                } else {
                    downloadBeauty()
                }
            }
            R.id.item_beauty -> {
                // The fragment is replaced only when another tab is showing.
                // commitAllowingStateLoss lets the switch happen even after state is saved, at the
                // cost of the change possibly being lost on restore.
                if (fragmentPosition != 0) {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.container, BaseBeautyFragment())
                        .commitAllowingStateLoss()

                    fragmentPosition = 0
                }
            }

            R.id.item_mei_zhuang_btn -> {  //美妆
                if (fragmentPosition != 1) {
                    // A stored makeup type of 2 opens the custom makeup fragment; any other value
                    // opens the system one.
                    if (2 == FURenderManager.getMakeUpType(context)) {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.container, BaseCustomMakeUpFragment())
                            .commitAllowingStateLoss()
                    } else {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.container, BaseSystemMakeUpFragment())
                            .commitAllowingStateLoss()
                    }

                    fragmentPosition = 1
                }
            }
            R.id.item_fliter -> {  //滤镜
                if (fragmentPosition != 2) {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.container, BaseFliterFragment())
                        .commitAllowingStateLoss()

                    fragmentPosition = 2
                }
            }
            R.id.item_dongxiao -> {//动效
                if (fragmentPosition != 3) {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.container, BaseStickerFragment())
                        .commitAllowingStateLoss()
                    fragmentPosition = 3
                }
            }
        }
    }


    /**
     * Replaces the container unconditionally and does not change fragmentPosition.
     */
    fun changeToSystemMakeUp() {
        childFragmentManager.beginTransaction()
            .replace(R.id.container, BaseSystemMakeUpFragment())
            .commitAllowingStateLoss()
    }

    fun changeToCustomMakeUp() {
        childFragmentManager.beginTransaction()
            .replace(R.id.container, BaseCustomMakeUpFragment())
            .commitAllowingStateLoss()
    }




    /**
     * Passing null turns upload and download back into the unsupported toast.
     */
    fun setBeautyChangeListener(listener: XXBeautyApiManager.XXBeautyChangeListener?) {
        this.listener = listener
    }

    //点击弹出框状态
    fun clickPopLayoutStatus(text1: String, text2: String, text3: String? = null, check: Int) {
        // Works as a toggle: an open layout is hidden and the arguments are ignored. On open, a
        // null or empty text3 hides the third button and its divider, leaving two options, and
        // check 0, 1 or 2 marks that button while any other value marks none.
        if (binding.itemPopLayout.visibility != View.GONE) {
            binding.itemPopLayout.visibility = View.GONE
        } else {
            binding.itemPopLayout.visibility = View.VISIBLE
            binding.itemPop1.text = text1
            binding.itemPop2.text = text2
            if (!text3.isNullOrEmpty()) {
                binding.itemPop3.visibility = View.VISIBLE
                binding.line2.visibility = View.VISIBLE
                binding.itemPop3.text = text3
            } else {
                binding.itemPop3.visibility = View.GONE
                binding.line2.visibility = View.GONE
            }
            if (check == 0) {
                binding.itemPop1.isChecked = true
            } else if (check == 1) {
                binding.itemPop2.isChecked = true
            } else if (check == 2) {
                binding.itemPop3.isChecked = true
            }
        }
    }

    //点击磨皮弹出框状态
    fun clickMoPiLayoutStatus() {
        // A pure visibility toggle; the checked MoPi button is set elsewhere.
        if (binding.itemMopiLayout.visibility != View.GONE) {
            binding.itemMopiLayout.visibility = View.GONE
        } else {
            binding.itemMopiLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Run after every style choice so no option layout stays open over the tabs.
     */
    fun updatePopLayoutGone() {
        if (binding.itemMopiLayout.visibility != View.GONE) {
            binding.itemMopiLayout.visibility = View.GONE
        }
        if (binding.itemColorLayout.visibility != View.GONE) {
            binding.itemColorLayout.visibility = View.GONE
        }
        if (binding.itemPopLayout.visibility != View.GONE) {
            binding.itemPopLayout.visibility = View.GONE
        }
    }

    /**
     * Takes a raw View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun changeMakeUpColorLayoutStatus(visibility: Int) {
        binding.itemColorLayout.visibility = visibility
    }


    /**
     * On confirmation, the JSON built by FURenderManager.getJson is handed to the listener; the
     * listener is read again inside the callback, so clearing it before the user confirms means
     * nothing is sent.
     */
    private fun uploadBeauty() {
        if (listener != null) {
            val customDialog = CustomDialog()
            val bundle = Bundle()
            bundle.putString("title", "是否上传配置？")
            bundle.putString("content", "点击确定可保存当前美颜配置")
            customDialog.arguments = bundle
            customDialog.show(childFragmentManager, "CustomDialog")
            customDialog.setOnYesClickListener {
                context?.let {
                    listener?.onUploadConfig(FURenderManager.getJson(it))
                }
            }
        } else {
            Toast.makeText(context, "暂不支持!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only signals the listener; no config data passes through this dialog, so applying a
     * downloaded config happens outside it.
     */
    private fun downloadBeauty() {
        if (listener != null) {
            val customDialog = CustomDialog()
            val bundle = Bundle()
            bundle.putString("title", "是否下载配置？")
            bundle.putString("content", "点击确定可使用上传的美颜配置")
            customDialog.arguments = bundle
            customDialog.show(childFragmentManager, "CustomDialog")
            customDialog.setOnYesClickListener {
                listener?.onDownConfig()
            }
        } else {
            Toast.makeText(context, "暂不支持!", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        //此处设置美颜框的蒙层透明度0f表示全透明，也可以自行设置某个值
        dimAmount = 0f
        super.onStart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(obj: JSONObject?) {
    }

    /**
     * Balances the registration made in onCreateView, so the bus does not keep this dialog alive
     * after it is destroyed.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault()
                .unregister(this) //反注册EventBus
        }
        super.onDestroy()
    }
}
