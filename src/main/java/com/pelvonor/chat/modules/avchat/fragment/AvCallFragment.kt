/*
 * Shows the ringing screen of a one-to-one video call inside AvChatViewActivity and turns taps
 * into call actions on the shared AvChatViewController. Once the activity exists, the fragment
 * joins the default EventBus and wires its three buttons. It then picks caller or callee text and
 * ring by comparing hostUid with the logged-in user id, and requests the other user's profile to
 * fill the views. Taps on refuse or receive, and a "chat_start" JSONObject posted on the bus, end,
 * refuse or accept the call through the activity and controller. The bus registration made on
 * activity creation is removed in onDestroy.
 */
package com.pelvonor.chat.modules.avchat.fragment

import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ChatToData
import com.pelvonor.chat.modules.avchat.AVChatSoundPlayer
import com.pelvonor.chat.modules.avchat.activity.AvChatViewActivity
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.avchat.model.Msg
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentAvCallBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AvCallFragment:BaseKtFragment(),View.OnClickListener {
    private lateinit var binding:FragmentAvCallBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The parent is passed only for layout params, because the fragment manager attaches the
        // returned root itself.
        binding = FragmentAvCallBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onActivityCreated from crashing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        binding.fav.setOnClickListener(this)
        binding.refuse.setOnClickListener(this)
        binding.receive.setOnClickListener(this)
        (activity as? AvChatViewActivity)?.apply {
            // Dating and float calls skip the ringing state, but the callee info is still loaded
            if (this.getCreateFrom() != AvChatViewController.AvType.DATING && this.getCreateFrom() != AvChatViewController.AvType.FLOAT){
                // A matching hostUid means this user placed the call and only waits. Otherwise
                // this user is being invited, so the receive button is shown as well. Both
                // branches play the same CONNECTING ring on the music stream.
                if (this.hostUid==PreferenceManager.getInstance().userId){
                    binding.statusText.text = "正在等待对方接受邀请…"
                    AVChatSoundPlayer.instance().setStreamType(AudioManager.STREAM_MUSIC)
                    AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING)
                }else{

                    binding.statusText.text = "邀请你私密通话…"
                    binding.receive.visibility = View.VISIBLE
                    AVChatSoundPlayer.instance().setStreamType(AudioManager.STREAM_MUSIC)
                    AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING)
                }
            }
            initInfo()
        }

    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped so a call action is not sent twice.
        if (OtherUtils.isFastDoubleClick())return
        // The fragment acts only inside AvChatViewActivity; in any other host every tap is
        // ignored.
        if (activity !is AvChatViewActivity)return
        when(v.id){
            R.id.fav->{
                (activity as AvChatViewActivity).fav {
                    binding.fav.visibility = View.GONE
                }
            }
            R.id.refuse->{
                // The caller ends the chat and cancels the call to toUid, while the callee refuses
                // hostUid's video invitation with reason "default". refuseEnd("refuse") runs after
                // either branch.
                if ((activity as AvChatViewActivity).hostUid==PreferenceManager.getInstance().userId) {
                    AvChatViewController.get().chatEnd()
                    AvChatViewController.get().cancelCalling((activity as AvChatViewActivity).toUid)
                } else {
                    AvChatViewController.get().refuseCalling("video",(activity as AvChatViewActivity).hostUid,"default")
                }
                AvChatViewController.get().refuseEnd("refuse")
            }
            R.id.receive->{
                // If the controller's permission check fails, the tap does nothing further here.
                if (AvChatViewController.get().checkPermissionsByReceive()){
                    (activity as AvChatViewActivity).acceptChatStart((activity as AvChatViewActivity).hostUid,"video","1")
                }
            }
        }
    }





    private fun initInfo() {
        var apiUrl = "&name=chat_to&uid=" + (activity as AvChatViewActivity).getToUserUid()
        // Coordinates are added only when latitude or longitude is above zero. For example, 0.0
        // and 0.0 add nothing, and x carries latitude while y carries longitude.
        if (LocateHelper.LATITUDE > 0.0 || LocateHelper.LONGITUDE > 0.0) {
            apiUrl += "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE
        }
        val api = ApiUtils.getApiUserPage(apiUrl)
        // A null result from decodeJson leaves every view as laid out. Exceptions while filling
        // views are printed and swallowed, and the empty error listener leaves the screen
        // unchanged on network failure.
        val request = JsonObjectRequest(api, null, Response.Listener<JSONObject> {
            try {
                val jsonObject = MySingleton.decodeJson(activity, it)
                if (jsonObject != null) {
                    val chatToData = Gson().fromJson(jsonObject.toString(), ChatToData::class.java)
                    binding.coinText.text = AvChatViewController.get().timeRelateText
                    val avatar = chatToData.avatar
                    OtherUtils.glideLoadCircleImage(avatar, binding.avatar, activity)
                    // The favourite button is shown only when is_fav is exactly 0; other values
                    // keep its layout visibility.
                    if (chatToData.is_fav == 0) {
                        binding.fav.visibility = View.VISIBLE
                    }
                    OtherUtils.glideLoadImage(chatToData.chat_background, binding.background, activity, false)
                    binding.nickname.text = chatToData.nickname
                    binding.id.text = String.format(resources.getString(R.string.room_id_label), chatToData.uid.toString())
                    binding.intro.text = chatToData.city
                    // A null or empty distance_text hides the distance row instead of showing an
                    // empty label.
                    if (TextUtils.isEmpty(chatToData.distance_text)) {
                        binding.introDistance.visibility = View.GONE
                    } else {
                        binding.introDistance.visibility = View.VISIBLE
                        binding.introDistance.text = String.format(resources.getString(R.string.room_distance), chatToData.distance_text)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)

        // With a null queue the request is never sent and no views are filled.
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Runs on the main thread so it can touch the activity, and it receives every JSONObject
     * posted on the default bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(jsonObject: JSONObject?) {
        if (jsonObject==null)return
        try {
            val msg = JSON.parseObject(jsonObject.toString(), Msg::class.java)
            val uid = msg.uid
            val type = msg.type
            // The result is discarded, but a data field that is not valid JSON throws here and is
            // caught, so no accept happens.
            JSON.parseObject(msg.data)
            // Only "chat_start" messages act, accepting with the sender's uid and the type string.
            if (TextUtils.equals(type,"chat_start")){
                (activity as AvChatViewActivity).acceptChatStart(uid.toLong(),type)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    override fun lazyLoad() {

    }

    override fun onDestroy() {
        // Unregistering stops the bus from delivering events to a destroyed fragment whose
        // activity may be gone.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
