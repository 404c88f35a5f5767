/*
 * A banner that shows the anchor an incoming skill PK invite, with the inviter's avatar, nickname
 * and a countdown on the accept buttons. It has a normal layout and a clean layout, chosen by a
 * stored preference. handleInvitePk parses the invite, stores it in RoomController and starts an
 * app-wide count. updateInvitePkTime takes a remaining count: a nonzero value refreshes the
 * labels, and zero clears the stored invite and hides the view. Accept sends a request, while
 * close and refuse stop the count and post 0 through EventBusUtils instead of hiding the view
 * themselves.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.SkillPkApplyData
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.EventBusUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomPkInviteViewBinding
import org.json.JSONObject

class RoomPkInviteView : ConstraintLayout,View.OnClickListener {

    private lateinit var binding: RoomPkInviteViewBinding

    constructor(context: Context,attrs: AttributeSet?,defstyleAttr:Int) : super(context,attrs,defstyleAttr) {
        initLayout(context)
    }
    constructor(context: Context,attrs: AttributeSet?) : super(context,attrs) {
        initLayout(context)
    }

    constructor(context: Context) : this(context,null)

    /**
     * Each normal-style button and its clean-style twin share one action in onClick. The current
     * preference is applied right away, and only then is the observer added.
     */
    private fun initLayout(context: Context) {
        binding = RoomPkInviteViewBinding.inflate(LayoutInflater.from(context),this,true)
        binding.pkAccept.setOnClickListener(this)
        binding.pkInviteClose.setOnClickListener(this)

        binding.acceptClean.setOnClickListener(this)
        binding.refuseClean.setOnClickListener(this)

        setRoomCleanStatus()
        updateRoomCleanStatus()
    }

    /**
     * Observes with the live room fragment as LifecycleOwner, so the observer follows that
     * fragment's lifecycle, not this view's. The emitted value is ignored and the preference is
     * read again. With no fragment or view model, the style is set only once.
     */
    private fun updateRoomCleanStatus() {
        val baseRoomHelper = RoomController.getInstance().baseRoomHelper
        val liveRoomFragment = baseRoomHelper?.getLiveRoomFragment()
        if (liveRoomFragment == null) {
            return
        }
        var roomViewModel = liveRoomFragment.roomViewModel
        if (roomViewModel != null) {
            roomViewModel.cleanStatus.observe(liveRoomFragment){
                setRoomCleanStatus()
            }
        }

    }

    /**
     * Exactly one container is visible: true shows the clean style, and false shows the normal
     * style.
     */
    private fun setRoomCleanStatus() {
        val roomCleanStutus = PreferenceManager.getInstance().roomCleanStutus
        if (roomCleanStutus) {
            binding.normalStyle.visibility = View.GONE
            binding.cleanStyle.visibility = View.VISIBLE
        } else {
            binding.normalStyle.visibility = View.VISIBLE
            binding.cleanStyle.visibility = View.GONE
        }
    }

    fun handleInvitePk(data:String?){
        // The view changes only if parsing yields a user and the current user is the anchor;
        // otherwise nothing happens.
        data ?: return
        val skillPkApplyData =  JSON.parseObject(data, SkillPkApplyData::class.java)
        if (skillPkApplyData != null && skillPkApplyData.user != null && RoomController.getInstance().isAnchor) {
            this.visibility = View.VISIBLE

            // Clears any animation still running so the new pk_invite_ani replaces it.
            OtherUtils.stopViewAnimation(this)

            // Stored centrally so acceptPk and updateInvitePkTime read this same invite later.
            RoomController.getInstance().setSkillPkApplyData(skillPkApplyData)

            this.animation = AnimationUtils.loadAnimation(context, R.anim.pk_invite_ani)
            OtherUtils.glideLoadCircleImage(skillPkApplyData.user.avatar,binding.pkAvatar,context)
            OtherUtils.glideLoadCircleImage(skillPkApplyData.user.avatar,binding.avatarClean,context)

            binding.pkName.text = skillPkApplyData.user.nickname
            binding.nicknameClean.text = skillPkApplyData.user.nickname


            // Both styles get the same label, so the count stays correct whichever style the
            // preference switches to.
            binding.pkAccept.text = String.format(resources.getString(R.string.pk_invite_accept),skillPkApplyData.timeout)
            binding.acceptClean.text = String.format(resources.getString(R.string.pk_invite_accept),skillPkApplyData.timeout)

            MyApplication.getInstance().startPkTimeCount(skillPkApplyData.timeout)
        }
    }

    override fun onClick(v: View) {
        // Taps that isFastDoubleClick rejects are dropped, which keeps a quick double tap from
        // sending two accepts.
        if (OtherUtils.isFastDoubleClick()) return
        when (v.id) {
            R.id.pk_accept,R.id.accept_clean -> {
                acceptPk()
            }
            // Refusing sends no request; it only stops the count and posts 0.
            R.id.pk_invite_close,R.id.refuse_clean -> {
                MyApplication.getInstance().stopPkTimeCount()
                EventBusUtils.updateInvitePkTime(0)
            }
        }
    }

    /**
     * Builds the query from an optional beauty parameter (XIANGXIN gives 3, UNKNOW gives 0, any
     * other value adds nothing), then to_uid and origin. Example: XIANGXIN with uid 42 gives
     * "&beauty=3&to_uid=42&origin=skill".
     */
    private fun acceptPk() {
        val skillPkApplyData = RoomController.getInstance().getSkillPkApplyData()
        if (skillPkApplyData == null || skillPkApplyData.user == null) return;
        val append = StringBuilder();
        if (TextUtils.equals(MyApplication.BeautyStyle, "XIANGXIN")) {
            append.append("&beauty=3")
        } else if (TextUtils.equals(MyApplication.BeautyStyle, "UNKNOW")) {
            append.append("&beauty=0")
        }
        val url = ApiUtils.pkAccept(append.toString() + "&to_uid=" + skillPkApplyData.user.uid + "&origin=skill");
        val jsonObjectRequest = JsonObjectRequest(url,null,
                Response.Listener<JSONObject> { response ->
                    try {
                        // Only a non-null decodeJson stops the count. A null result, an exception
                        // or a Volley error leaves the banner and countdown running.
                        val decodeJson: JSONObject? = MySingleton.decodeJson(context, response)
                        if (decodeJson != null) {
                            MyApplication.getInstance().stopPkTimeCount()
                            EventBusUtils.updateInvitePkTime(0)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }) { _: VolleyError? -> }

        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        // If requestQueue is null, the request is never sent and nothing is reported.
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    fun updateInvitePkTime(pkSkillTime: Long) {
        if(pkSkillTime != 0L){
            // If the view was hidden while an invite is stored, it is shown again with the
            // inviter's avatar and name in the normal style. With no stored invite, only the
            // labels change.
            val skillPkApplyData = RoomController.getInstance().skillPkApplyData
            skillPkApplyData?.let {
                if(this.visibility != View.VISIBLE){
                    OtherUtils.glideLoadCircleImage(skillPkApplyData.user.avatar,binding.pkAvatar,context)
                    binding.pkName.text = skillPkApplyData.user.nickname
                    this.visibility = View.VISIBLE
                }
            }
            binding.pkAccept.text = String.format(resources.getString(R.string.pk_invite_accept),pkSkillTime)
            binding.acceptClean.text = String.format(resources.getString(R.string.pk_invite_accept),pkSkillTime)
        }else{//结束
            // Zero clears the stored invite, so a later acceptPk call returns without sending a
            // request.
            RoomController.getInstance().setSkillPkApplyData(null)
            this.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the app-wide count so it does not outlive the view; the stored invite in
        // RoomController is left in place.
        MyApplication.getInstance().stopPkTimeCount()
    }
}
