/*
 * Shows a profile card and three selectable levels for the user passed in as uid in the current
 * room, and lets the viewer open or renew that level. onCreateView reads the arguments, routes all
 * clicks to onClick and calls initData, whose network reply is parsed into wardLevelData and used
 * to fill the views. Picking a level goes through setSelected, which fetches again with that
 * level. wardLevelData is shared state: until a reply with ward_level_data has been parsed, every
 * click except back is dropped. Confirming the create button calls openOrRenew, which sends
 * button_action with selectLevel and closes the dialog when the reply decodes.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.WardLevelData
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomProtectBinding

import org.json.JSONObject

class RoomProtectDialog : BaseFragmentDialog() {
    /**
     * Target user id read from the arguments; 0 means no user was given.
     */
    private var uid: Long = 0
    /**
     * Level sent with the first request; 0 leaves the level parameter out of the query.
     */
    private var inClubWard = 0
    /**
     * Level currently chosen, 1 to 3; 0 means none, and openOrRenew then does nothing.
     */
    private var selectLevel = 0
    /**
     * Last parsed reply, replaced on every decoded response even when its ward_level_data is null.
     */
    private var wardLevelData: WardLevelData? = null
    private lateinit var binding: DialogRoomProtectBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRoomProtectBinding.inflate(inflater, container, false)
        val arguments = this.arguments
        if (arguments != null) {
            uid = arguments.getLong("uid", 0)
            inClubWard = arguments.getInt("in_club_ward", 0)
        }
        // A missing or zero uid asks the dialog to close.
        if (uid == 0L) {
            dismiss()
        }
        binding.itemBack.setOnClickListener(this)
        binding.rule.setOnClickListener(this)
        binding.levelImage1.setOnClickListener(this)
        binding.levelImage2.setOnClickListener(this)
        binding.levelImage3.setOnClickListener(this)
        binding.createBtn.setOnClickListener(this)
        // Side of a square a third of the screen width minus 24dp, e.g. (1080 - 72) / 3 = 336 px
        // at 3x density; only levelBg1 gets this size.
        val width = (OtherUtils.getScreenWidth(activity) - OtherUtils.dpToPx(24)) / 3
        val layoutParams = binding.levelBg1.layoutParams
        layoutParams.width = width
        layoutParams.height = width
        binding.levelBg1.layoutParams = layoutParams
        initData(inClubWard)
        return binding.root
    }

    override fun onStart() {
        dimAmount = 0.3f
        super.onStart()
    }

    override fun onClick(v: View) {
        // All clicks except back are ignored until a reply with ward_level_data has been
        // parsed.
        if (v.id != R.id.item_back && (wardLevelData == null || wardLevelData!!.ward_level_data == null)) {
            return
        }
        when (v.id) {
            R.id.rule -> {
                RankRuleDialog(activity, wardLevelData!!.ward_level_data!!.rule_detail).show()
            }

            R.id.level_image_1 -> {
                setSelected(1)
            }

            R.id.level_image_2 -> {
                setSelected(2)
            }

            R.id.level_image_3 -> {
                setSelected(3)
            }

            // Reachable before any data has loaded; it reopens RoomClubDialog with the same uid
            // and then closes this one.
            R.id.item_back -> {
                val protectDialog = RoomClubDialog()
                val args = Bundle()
                args.putLong("uid", uid)
                protectDialog.arguments = args
                protectDialog.show(
                    (activity as BaseActivity).supportFragmentManager, "RoomClubDialog"
                )
                dismiss()
            }

            // An `is` of 0 picks the first title and text pair, any other value picks the second;
            // only the yes button triggers openOrRenew.
            R.id.create_btn -> {
                PopConfirmView.getInstance()
                    .setTitle(if ((wardLevelData!!.ward_level_data!!.`is` == 0)) "开通" else "续费")
                    .setText(if ((wardLevelData!!.ward_level_data!!.`is` == 0)) "是否开通守护?" else "是否续费守护?")
                    .setNoText("取消")
                    .setYesText("确定").setYesClickListener {
                        openOrRenew()
                    }.show(
                        activity
                    )
            }
        }
    }

    /**
     * Builds the query and loads the card, e.g. uid 5, room 9, level 2 gives
     * "ward_level_data&uid=5&created_in=room&created_in_id=9&room_id=9&level=2". Without a room
     * manager it returns early, so wardLevelData stays null and clicks stay blocked.
     */
    private fun initData(level: Int) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val query =
            "ward_level_data&uid=$uid&created_in=room&created_in_id=" + roomManager.roomId + "&room_id=" + roomManager.roomId
        val apiUrl = ApiUtils.getApiUserInfo(if (level != 0) "$query&level=$level" else query)
        val request = JsonObjectRequest(apiUrl, null, { response: JSONObject? ->
            try {
                // A null result from decodeJson skips all view updates and keeps the previous
                // wardLevelData.
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    wardLevelData = JSON.parseObject(jsonObject.toString(), WardLevelData::class.java)
                    if (wardLevelData != null && wardLevelData!!.ward_level_data != null) {
                        // This local shadows the field and holds only the inner ward_level_data
                        // object.
                        val wardLevelData = wardLevelData!!.ward_level_data!!
                        val avatar = wardLevelData.user.avatar
                        OtherUtils.glideLoadCircleImage(avatar, binding.avatar, activity)
                        binding.nickname.text = wardLevelData.user.nickname
                        // Gender 2 gets the first style; any other value gets the second.
                        if ((wardLevelData.user.gender == 2)) {
                            binding.age.setBackgroundResource(R.drawable.nv_bg)
                            binding.sex.setBackgroundResource(R.drawable.icon_grzy_nv)
                            binding.age.setTextColor(resources.getColor(R.color.mainColor))
                        } else {
                            binding.age.setBackgroundResource(R.drawable.nan_bg)
                            binding.sex.setBackgroundResource(R.drawable.icon_grzy_nan)
                            binding.age.setTextColor(resources.getColor(R.color.boy_age_color))
                        }
                        binding.rule.visibility =
                            if (TextUtils.isEmpty(wardLevelData.rule_detail)) View.GONE else View.VISIBLE
                        binding.protectTime.text = wardLevelData.start_text
                        binding.endTime.text = wardLevelData.end_text
                        binding.age.text = wardLevelData.user.age
                        binding.sign.text = wardLevelData.user.sign
                        val live_level = wardLevelData.user.live_level
                        val wealth_level = wardLevelData.user.wealth_level
                        binding.userLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
                        binding.userLiveLevel.setText(live_level.toString())
                        binding.userLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))
                        binding.userLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
                        binding.userLevel.setText(wealth_level.toString())
                        binding.userLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))
                        // A level of 0 hides its badge instead of showing "0".
                        binding.userLiveLevel.visibility =
                            if (live_level == 0) View.GONE else View.VISIBLE
                        binding.userLevel.visibility =
                            if (wealth_level == 0) View.GONE else View.VISIBLE
                        // to_user_club_level is a string. A non-numeric value throws in toInt, the
                        // catch below swallows it, and the views after this point stay unfilled.
                        binding.clubBg.setImageResource(ImageRes.getClubBg(wardLevelData.user.to_user_club_level.toInt()))
                        binding.clubLevel.text = wardLevelData.user.to_user_club_level
                        binding.clubLevel.setTextColor(
                            ImageRes.getClubTextColor(
                                wardLevelData.user.to_user_club_level.toInt()
                            )
                        )
                        binding.clubName.text = wardLevelData.user.to_user_club_name
                        // An empty club name hides the club background, level and name.
                        if (TextUtils.isEmpty(wardLevelData.user.to_user_club_name)) {
                            binding.clubBg.visibility = View.GONE
                            binding.clubLevel.visibility = View.GONE
                            binding.clubName.visibility = View.GONE
                        }
                        if (TextUtils.isEmpty(wardLevelData.button_text)) {
                            binding.createBtn.visibility = View.GONE
                        } else {
                            binding.createBtn.visibility = View.VISIBLE
                            binding.createBtn.text = wardLevelData.button_text
                            // Calling setOnClickListener made the button clickable, so this turns
                            // it off again unless button_click is exactly "1".
                            binding.createBtn.isClickable =
                                TextUtils.equals(wardLevelData.button_click, "1")
                        }
                        binding.intro.text = wardLevelData.intro
                        // Fewer than three entries leaves the level icons and labels unchanged. A
                        // null list throws here, and the catch handles it.
                        if (wardLevelData.list!!.size >= 3) {
                            OtherUtils.glideLoadImage(
                                wardLevelData.list[0].icon,
                                binding.levelImage1,
                                activity,
                                false
                            )
                            OtherUtils.glideLoadImage(
                                wardLevelData.list[1].icon,
                                binding.levelImage2,
                                activity,
                                false
                            )
                            OtherUtils.glideLoadImage(
                                wardLevelData.list[2].icon,
                                binding.levelImage3,
                                activity,
                                false
                            )
                            binding.levelText1.text = wardLevelData.list[0].name
                            binding.levelText2.text = wardLevelData.list[1].name
                            binding.levelText3.text = wardLevelData.list[2].name
                        }
                        if (wardLevelData.user.noble_level > 0) {
                            // Noble levels count from 1, so level 1 maps to imageNoble[0].
                            binding.noble.setImageResource(ImageRes.imageNoble[wardLevelData.user.noble_level - 1])
                            binding.noble.visibility = View.VISIBLE
                        } else {
                            binding.noble.visibility = View.GONE
                        }
                        // selectLevel is set before setSelected runs, so the unchanged-level check
                        // there stops a second fetch and prevents a loop of requests.
                        if (wardLevelData.level != 0) {
                            selectLevel = wardLevelData.level
                            setSelected(wardLevelData.level)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) {
            // request errors are ignored
        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        // With no request queue the request is never sent and nothing changes.
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Needs loaded data and a chosen level. The action name comes from the reply's button_action,
     * and the user is sent as to_uid.
     */
    private fun openOrRenew() {
        val roomManager = RoomController.getInstance().roomManager ?: return
        if (wardLevelData == null || wardLevelData!!.ward_level_data == null || selectLevel == 0) {
            return
        }
        val apiUrl =
            ApiUtils.getApiCommonAction(
                wardLevelData!!.ward_level_data!!.button_action, "&to_uid=" + uid + "&level=" + selectLevel + "&created_in=room&created_in_id=" + roomManager.roomId + "&room_id=" + roomManager.roomId
            )
        val request = JsonObjectRequest(apiUrl, null, { response: JSONObject? ->
            try {
                val jsonObject = MySingleton.decodeJson(activity, response)
                if (jsonObject != null) {
                    // The dialog closes only when the reply decodes to a non-null object;
                    // otherwise it stays open with no feedback.
                    dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }) {
            // request errors are ignored
        }
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.requestQueue?.add(request)
    }

    /**
     * Shows only the matching level background; a level outside 1 to 3 hides all three.
     */
    private fun setSelected(level: Int) {
        binding.levelBg1.visibility = if (level == 1) View.VISIBLE else View.INVISIBLE
        binding.levelBg2.visibility = if (level == 2) View.VISIBLE else View.INVISIBLE
        binding.levelBg3.visibility = if (level == 3) View.VISIBLE else View.INVISIBLE
        // Fetches only when the level changes. initData's reply arrives later and sees the updated
        // selectLevel, so clicking the selected level again does nothing.
        if (selectLevel != level) {
            initData(level)
            selectLevel = level
        }
    }
}
