/*
 * Shows a gift picker for a video chat as a full-window dialog anchored to the bottom. It keeps
 * one fragment alive across openings by hiding the dialog instead of dismissing it. On the first
 * show the fragment is added: onCreate clears the cached gift menu and requests a new one, and
 * onCreateView binds the AVChatGiftPickerView, registers it with RoomGiftsManager and routes gift
 * effect button actions to the current page. Later calls to show on the added fragment reveal the
 * hidden dialog, refresh coins, and request the whole menu or the current page's items when that
 * data is missing. The menu JSON cached in PreferenceManager is shared state: initGiftData fills
 * it, and getItemList reads its entry at the current page index.
 */
package com.pelvonor.chat.modules.avchat.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.plattysoft.leonids.ParticleSystem
import com.pelvonor.chat.CreateInType
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.GiftEffectButton
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.DressUpStoreData
import com.pelvonor.chat.model.GiftListBean
import com.pelvonor.chat.model.UserStartData.MenuConfigBean
import com.pelvonor.chat.modules.avchat.widgets.AVChatGiftPickerView
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.session.gift.GiftFragment
import com.pelvonor.chat.modules.session.gift.avatar.AvatarFragment
import com.pelvonor.chat.modules.session.gift.bag.BagFragment
import com.pelvonor.chat.utils.ApiUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogAvchatGiftPopwindowBinding
import org.json.JSONObject

class AVChatGiftPickerDialogFragment : DialogFragment() {
    /**
     * Target user id; show only overwrites uid, nickName and avatar when given a non-zero uid, so
     * a call with 0 keeps the previous recipient.
     */
    private var uid: Long = 0
    private var nickName: String? = null
    private var avatar: String? = null
    /**
     * Page index restored by giftShow when the view is built; set through recordLastPage.
     */
    private var mLastPage = 0
    /**
     * When set, hiding the dialog turns off the LianSongTiShiYu preference.
     */
    private var isSendCombGift: Boolean = false
    private lateinit var binding: DialogAvchatGiftPopwindowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.gift_dialog_fragment)
        // Clearing the cache makes initGiftData, which returns early on a non-empty cache, always
        // request a fresh menu for each new instance. The binding does not exist yet, so the
        // response can only fill the view pager if it arrives after onCreateView.
        PreferenceManager.getInstance().setGiftMenu(null)
        initGiftData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflater = LayoutInflater.from(activity)
        binding = DialogAvchatGiftPopwindowBinding.inflate(inflater, null, false)
        binding!!.giftPickView.setRoomPresenter(this)
        // Measure specs of 0 mean UNSPECIFIED, so the picker measures to its content size.
        binding!!.giftPickView.measure(0, 0)

        // Actions reach the page only when it is a GiftFragment or BagFragment; other pages ignore
        // them.
        binding!!.giftEffectButton.setActionListener {
            val fragment = binding!!.giftPickView.currentFragment
            if (fragment is GiftFragment) {
                fragment.setGiftAction(it)
            } else if (fragment is BagFragment) {
                fragment.setGiftAction(it)
            }
        }
        giftShow()
        return binding!!.root
    }

    override fun onStart() {
        // Window attributes are set before super.onStart, which is where DialogFragment shows the
        // dialog.
        if (dialog != null && context != null) {
            val window = dialog!!.window
            if (window != null) {
                val params = window.attributes
                params.gravity = Gravity.BOTTOM
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = params
            }
        }
        super.onStart()
        // Back presses with repeat count 0 hide rather than cancel, so the fragment stays added
        // and the next show takes the re-show branch; repeated events return false.
        dialog!!.setOnKeyListener { dialog, keyCode, event ->
            var result = false
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                hideGiftDialog()
                result = true
            }
            result
        }
    }

    private fun giftShow() {
        if (!this::binding.isInitialized) return
        // Registers this binding's picker with the shared RoomGiftsManager, then restores the page
        // saved by recordLastPage.
        val bean = RoomGiftsManager.getInstance()
        bean.setAVChatGiftPickerView(binding!!.giftPickView)
        binding!!.giftPickView.show(uid, nickName, avatar)
        binding!!.giftPickView.showLastPage(mLastPage)
    }

    fun setSendCombGift(sendCombGift: Boolean) {
        isSendCombGift = sendCombGift
    }

    fun launchAnimator() {
        if (!this::binding.isInitialized) return
        val system = ParticleSystem(binding.particleParentView, resources, 50, ImageRes.giftContinueImage, 800)
        system.setScaleRange(0.7f, 1.3f)
        // Particles leave at angles between 180 and 285 degrees, and oneShot emits a single burst
        // of 5 from the emitter view.
        system.setSpeedModuleAndAngleRange(0.1f, 0.5f, 180, 285)
        system.setAcceleration(0.0001f, 90)
        system.setRotationSpeedRange(90f, 180f)
        system.setFadeOut(100, AccelerateInterpolator())
        system.oneShot(binding!!.emitter, 5, DecelerateInterpolator())
    }

    fun init() {
        // Resets the target to uid 0 with empty name and avatar.
        setData(0, "", "")
    }

    fun show(context: Context?, manager: FragmentManager?, tag: String?, uid: Long, nick_name: String?, avatar: String?) {
        if (uid != 0L) {
            this.uid = uid
            nickName = nick_name
            this.avatar = avatar
        }
        // Re-registers this picker only when RoomGiftsManager holds none and the binding exists.
        if (RoomGiftsManager.getInstance().getAVChatGiftPickerView() == null && this::binding.isInitialized) {
            val bean = RoomGiftsManager.getInstance()
            bean.setAVChatGiftPickerView(binding!!.giftPickView)
        }
        if (PreferenceManager.getInstance().getSettingVoicePressKey())
            RoomSoundPool.startSound(context, "bag_gift_music", 0, R.raw.bag_gift_music, 0.6f, null)
        // The first opening adds the fragment; the remaining setup then happens in onCreate,
        // onCreateView and onStart.
        if (!isAdded) {
            show(manager!!, tag)
        } else {
            if (dialog == null) return
            if (!this::binding.isInitialized) return
            // An added fragment's dialog was only hidden, so it is refreshed and revealed again
            // here.
            initCoins()
            binding!!.giftPickView.updateBagFragmentShowTime()
            dialog!!.show()

            // An empty cache means no menu has been stored, so coins, level and the menu are
            // loaded again.
            if (TextUtils.isEmpty(PreferenceManager.getInstance().getGiftMenu())) {
                binding!!.giftPickView.initCoinsAndLevel()
                initGiftData()
            } else {
                // With a menu cached, only a gift or avatar page whose list is still empty
                // triggers getItemList; other pages are left as they are.
                val position = binding!!.giftPickView.currentItem
                val fragment = binding!!.giftPickView.currentFragment
                if (fragment is GiftFragment) {
                    if (position != -1) {
                        if (fragment.getViewList() != null && fragment.getViewList().size == 0) {
                            getItemList()
                        }
                    }
                } else if (fragment is AvatarFragment) {
                    if (position != -1) {
                        if (fragment.getViewList() != null && fragment.getViewList().size == 0) {
                            getItemList()
                        }
                    }
                }
            }
            // Runs on every re-show to sync the recipient and close popups left open from the last
            // opening.
            binding!!.giftPickView.showBagRedPoint()
            binding!!.giftPickView.updateUserInfo(this.uid, nickName, this.avatar)
            binding!!.giftPickView.hideSendUserPopwin()
            binding!!.giftPickView.hideSendAllMic()
        }
    }

    fun setData(uid: Long, nick_name: String?, avator: String?) {
        this.uid = uid
        nickName = nick_name
        avatar = avator
    }

    fun recordLastPage(showpage: Int) {
        mLastPage = showpage
        // Changing page also resets and hides the gift effect button.
        restEffectButton()
    }


    fun updateMycoins(coins: Long) {
        if (!this::binding.isInitialized) return
        binding.giftPickView.updateMyCoinsByShow(coins)
    }

    fun getAVChatGiftPickerView(): AVChatGiftPickerView? {
        // Null until onCreateView has inflated the binding.
        return if (this::binding.isInitialized) return binding.giftPickView else null
    }

    fun getGiftEffectButton(): GiftEffectButton? {
        return if (this::binding.isInitialized) return binding.giftEffectButton else null
    }

    private fun restEffectButton() {
        if (!this::binding.isInitialized) return
        binding.giftEffectButton.rest()
        binding!!.giftEffectButton.setVisibility(View.GONE)
    }

    /**
     * True only when the dialog and its window exist and the decor view is GONE, the state
     * Dialog.hide() leaves it in; a missing dialog or window counts as not hidden.
     */
    val isDialoghide: Boolean
        get() = if (dialog != null)
            if (dialog!!.window == null)
                false
            else
                dialog!!.window!!.decorView.visibility == View.GONE
        else
            false

    fun hideGiftDialog() {
        if (dialog != null) {
            // hide keeps the dialog and fragment, unlike dismiss, so show can reveal them again.
            dialog!!.hide()
            if (isSendCombGift) {
                PreferenceManager.getInstance().setLianSongTiShiYu(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen dismisses the dialog and removes the fragment, so the next show adds
        // it again and onCreate requests the menu anew.
        dismiss()
    }

    //获取礼物菜单配置
    private fun initGiftData() {
        if (!TextUtils.isEmpty(PreferenceManager.getInstance().getGiftMenu())) return
        try {
            // Uses the uid at call time; from onCreate that is whatever show or setData stored
            // before the fragment was added.
            val api_url = ApiUtils.getApiUserInfo("gift_menu&created_in=" + CreateInType.VIDEO_CHAT.getValue() + "&created_in_id=" + uid)
            val jsonObjectRequest = JsonObjectRequest(api_url, null, Response.Listener<JSONObject> { response ->
                try {
                    val jsonObject = MySingleton.decodeJson(activity, response)
                    if (jsonObject != null) {
                        val data = jsonObject.getString("gift_menu")
                        // The value is cached even when empty, and an empty value leaves the view
                        // pager untouched, so the next re-show treats the menu as missing and
                        // requests it again.
                        PreferenceManager.getInstance().setGiftMenu(data)
                        if (!TextUtils.isEmpty(data)) {
                            // If the response arrives before onCreateView, the menu stays cached
                            // for later and the view is not touched.
                            if (!this::binding.isInitialized) return@Listener
                            binding.giftPickView.initViewPager()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener { })
            jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
            MySingleton.requestQueue?.add(jsonObjectRequest)
        } catch (ex: Throwable) {
        }
    }

    fun getItemList() {
        if (!this::binding.isInitialized) return
        val position = binding.giftPickView.currentItem
        // Captured before the request, so a response goes to the page that was current at call
        // time, and only if it is still added and visible.
        val fragment = binding.giftPickView.currentFragment
        // -1 means no page is selected, so nothing is requested.
        if (position == -1) return
        val giftMenu = PreferenceManager.getInstance().getGiftMenu()
        if (TextUtils.isEmpty(giftMenu)) return
        val giftMenuBean = JSON.parseObject(giftMenu, MenuConfigBean.GiftMenuBean::class.java) ?: return
        // The entry's type is both the endpoint prefix and the response key: for type "t" the
        // request is "t&created_in=...&created_from=gift_panel&created_in_id=<uid>" and the list
        // is read from the response field "t".
        val api_url = ApiUtils.getApiUserInfo(giftMenuBean.menu[position].type + "&created_in=" + CreateInType.VIDEO_CHAT.getValue() + "&created_from=gift_panel" + "&created_in_id=" + uid)
        val jsonObjectRequest = JsonObjectRequest(api_url, null, Response.Listener<JSONObject> { response ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    // Avatar frame lists parse as DressUpStoreData and go to the picker's
                    // avatarFragment; every other type parses as GiftListBean and goes only to a
                    // GiftFragment.
                    if (TextUtils.equals(giftMenuBean.menu[position].type, "avatar_frame_list")) {
                        val gold_gift_list = JSON.parseArray(jsonObject.getString(giftMenuBean.menu[position].type), DressUpStoreData::class.java)
                        if (gold_gift_list != null && gold_gift_list.isNotEmpty()) {
                            if (!this::binding.isInitialized) return@Listener
                            val avatarFragment = binding!!.giftPickView.avatarFragment
                            if (avatarFragment != null && avatarFragment!!.isAdded && avatarFragment!!.isFragmentVisible())
                                avatarFragment!!.showGiftGridView(gold_gift_list)
                        }
                    } else {
                        val gold_gift_list = JSON.parseArray(jsonObject.getString(giftMenuBean.menu[position].type), GiftListBean::class.java)

                        // A missing or empty list leaves the page's grid unchanged.
                        if (gold_gift_list == null || gold_gift_list.isEmpty()) return@Listener
                        if (!this::binding.isInitialized) return@Listener
                        if (fragment is GiftFragment) {
                            if (position != -1) {
                                if (fragment.isAdded && fragment.isFragmentVisible())
                                    fragment.showGiftGridView(gold_gift_list)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    private fun initCoins() {
        // Called only when re-showing an added dialog; a response without "coins" leaves both
        // stored balances unchanged.
        val api_url = ApiUtils.getApiUserInfo("coins&from_track=gift_card")
        val jsonObjectRequest = JsonObjectRequest(api_url, null, Response.Listener<JSONObject> { response ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    if (jsonObject.has("coins")) {
                        val coins = jsonObject.getLong("coins")
                        // The balance is stored through UserHelper even when the view is not
                        // bound; updateMycoins only shows it if the binding exists.
                        UserHelper.setCoins(coins)
                        updateMycoins(coins)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val roomManager = RoomController.getInstance().getRoomManager()
        // Compared case-insensitively, and with no room manager the uid is kept. In a voice room
        // the recipient survives view destruction; elsewhere it resets to 0, so a later show
        // without a uid starts with no target.
        if (roomManager != null && !"voice".equals(roomManager.roomType, true)) {
            uid = 0
        }
    }
}
