/*
 * Shows a room match-3 PK panel in which the user picks a main skill, reviews two mini-skill slots
 * and starts matchmaking. On creation it registers with EventBus and fires two independent
 * requests: init() loads rank, announcement, mini-skill, coin and crazy-mode data into
 * match3RankData, and initSkill() fills the skill grid. The match button goes through addSkill(),
 * which either goes straight to clickMatch() or first buys the skill through buySkill() and then
 * matches. Mini-skill slot changes, counts and coin updates arrive later as HashMap events in
 * onMessageEvent(), which rewrites miniSkillData1/miniSkillData2 and their views. The EventBus
 * registration is released in onDetach().
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.customview.dialog.RoomNoShowAgainDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.Match3GameSkillList
import com.pelvonor.chat.model.Match3RankData
import com.pelvonor.chat.model.MiniSkill
import com.pelvonor.chat.modules.chatroom.fragment.RoomRankDialog
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomMatch3SelectAdapter
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomMatch3SkillAdapter
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomMatch3PkBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomMatch3PkSelectDialog : BaseFragmentDialog() {
    /**
     * Assigned in onCreateView before anything else runs, so every view access in callbacks relies
     * on onCreateView having completed.
     */
    private lateinit var binding: DialogRoomMatch3PkBinding
    /**
     * Adapter for the vertical list, filled from match3_detail once the page data arrives.
     */
    private val adapter by lazy { RoomMatch3SelectAdapter(requireContext()) }
    /**
     * Receives this dialog as a constructor argument; its mSelect and mDatas fields drive the
     * match button and buySkill updates.
     */
    private val skillAdapter by lazy { RoomMatch3SkillAdapter(requireContext(), this) }
    /**
     * Stays null until init()'s response parses, and the crazy, rank and skill-slot click handlers
     * do nothing while it is null.
     */
    private var match3RankData: Match3RankData? = null
    /**
     * Left mini-skill slot; its code is sent with the join request and compared against incoming
     * skill events.
     */
    private var miniSkillData1: MiniSkill? = null
    /**
     * Right mini-skill slot, handled the same way as the left one.
     */
    private var miniSkillData2: MiniSkill? = null

    /**
     * Inflates the layout, registers for events only if not already registered so a recreated view
     * does not register twice, wires the click targets and list, then starts both network loads.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRoomMatch3PkBinding.inflate(inflater, container, false)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.apply {
            roomMatch3.setOnClickListener(this@RoomMatch3PkSelectDialog)
            crazyTitle.setOnClickListener(this@RoomMatch3PkSelectDialog)
            rank.setOnClickListener(this@RoomMatch3PkSelectDialog)
            rule.setOnClickListener(this@RoomMatch3PkSelectDialog)
            award.setOnClickListener(this@RoomMatch3PkSelectDialog)
            skill1.setOnClickListener(this@RoomMatch3PkSelectDialog)
            skill2.setOnClickListener(this@RoomMatch3PkSelectDialog)
            recyclerview.layoutManager = LinearLayoutManager(activity)
            recyclerview.adapter = adapter
            // Zero change duration stops item flicker when rows are rebound.
            recyclerview.itemAnimator?.changeDuration = 0
            recyclerview.setHasFixedSize(true)
            recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        init()
        initSkill()
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initSkillRecyclerView(index: Int) {
        binding.skillRecyclerview.layoutManager = GridLayoutManager(activity, index)
        binding.skillRecyclerview.adapter = skillAdapter
        binding.skillRecyclerview.itemAnimator?.changeDuration = 0
        binding.skillRecyclerview.setHasFixedSize(true)
        binding.skillRecyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {})
    }

    override fun onStart() {
        // Clears the dim amount before the base class start logic runs, so the area behind the
        // dialog is not darkened.
        dimAmount = 0.0F
        super.onStart()
    }

    /**
     * Routes every wired click; the award, crazy and rank branches open their dialogs on the
     * activity's fragment manager, so they do nothing when the context is not an
     * AppCompatActivity.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.award -> {
                if (context is AppCompatActivity) {
                    val roomTaskFragment = RoomTaskFragmentDialog()
                    roomTaskFragment.show((context as AppCompatActivity).supportFragmentManager, "RoomTaskFragmentDialog")
                }
            }
            R.id.crazy_title -> {
                if (context is AppCompatActivity) {
                    // These values are read before the null check, so they are null when no page
                    // data has loaded, but the dialog only opens once match3RankData is set.
                    val crazy_title = match3RankData?.match3_crazy_title
                    val crazy_rule = match3RankData?.match3_crazy_rule
                    val match3_crazy_tips = match3RankData?.match3_crazy_tips
                    if (match3RankData != null) {
                        val mDialog = RoomCustomDialog()
                        val bundle = Bundle()
                        bundle.putString("title",crazy_title)
                        bundle.putString("content", crazy_rule)
                        bundle.putString("content_sub", match3_crazy_tips)
                        bundle.putString("confirm", "我知道了")
                        bundle.putBoolean("cancel",false)
                        mDialog.arguments = bundle
                        mDialog.show((context as AppCompatActivity).supportFragmentManager, "RoomCustomDialog")
                    }
                }
            }
            R.id.rank -> {
                if (context is AppCompatActivity) {
                    if (match3RankData != null) {
                        // Without a current room state there is no id to pass to the rank dialog,
                        // so the click returns early.
                        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
                        val roomRankFragment = RoomRankDialog()
                        val args = Bundle()
                        args.putLong("uid", roomStateInfo.id.toLong())
                        args.putString("selectType", match3RankData?.match3_rank_type)
                        roomRankFragment.arguments = args
                        roomRankFragment.show((context as AppCompatActivity).supportFragmentManager, "RoomRankDialog")
                    }
                }
            }
            R.id.rule -> {
                showMatch3Rule()
            }
            R.id.room_match3 -> {
                // Checks that a skill is selected and its index is still inside mDatas; isMatch =
                // true lets addSkill go straight to matching when the skill is already owned.
                if (skillAdapter.mSelect != -1 && skillAdapter.mSelect < skillAdapter.mDatas.size) {
                    addSkill(skillAdapter.mDatas[skillAdapter.mSelect], skillAdapter.mSelect, true)
                } else {
                    ToastUtils.getInstance().showToast("请选择技能！")
                }
            }
            R.id.skill_1 -> {
                if (match3RankData != null) {
                    //进入游戏播放音乐
                    if (!TextUtils.isEmpty(match3RankData?.match3_open_audio) && PreferenceManager.getInstance().settingTipsNotice) {
                        // The sound plays only when an open-audio path exists and the tips-notice
                        // setting is on; the path is joined to the asset host.
                        RoomSoundPool.startSound(ApiUtils.getAssetHost()+match3RankData?.match3_open_audio, 0, 0.6f)
                    }
                    // The highlight background stays visible until the mini-skill dialog reports
                    // dismissal.
                    binding.skill1Bg.visibility = View.VISIBLE
                    val skillFragment = RoomMatch3MiniSkillDialog()
                    val args = Bundle()
                    // "left" = true marks the left slot; the same flag returns in
                    // "update_skill_data" events so onMessageEvent knows which slot to update.
                    args.putBoolean("left",true)
                    args.putString("audio", match3RankData?.match3_select_audio)
                    // The current code is passed so the picker knows what is already in this slot;
                    // it is null if no mini skill was loaded.
                    args.putString("code", miniSkillData1?.code)
                    skillFragment.arguments = args
                    // Shown on the child fragment manager, so it is tied to this dialog's
                    // lifecycle.
                    skillFragment.show(childFragmentManager, "RoomMatch3SkillDialog")
                    skillFragment.setOnDismissListener(object : RoomMatch3MiniSkillDialog.DismissListener{
                        override fun onDismiss() {
                            binding.skill1Bg.visibility = View.GONE
                        }
                    })
                }
            }
            // Mirror of the skill_1 branch for the right slot, with "left" = false and skill2Bg as
            // the highlight.
            R.id.skill_2 -> {
                if (match3RankData != null) {
                    //进入游戏播放音乐
                    if (!TextUtils.isEmpty(match3RankData?.match3_open_audio) && PreferenceManager.getInstance().settingTipsNotice) {
                        RoomSoundPool.startSound(ApiUtils.getAssetHost()+match3RankData?.match3_open_audio, 0, 0.6f)
                    }
                    binding.skill2Bg.visibility = View.VISIBLE
                    val skillFragment = RoomMatch3MiniSkillDialog()
                    val args = Bundle()
                    args.putBoolean("left",false)
                    args.putString("audio", match3RankData?.match3_select_audio)
                    args.putString("code", miniSkillData2?.code)
                    skillFragment.arguments = args
                    skillFragment.show(childFragmentManager, "RoomMatch3SkillDialog")
                    skillFragment.setOnDismissListener(object : RoomMatch3MiniSkillDialog.DismissListener{
                        override fun onDismiss() {
                            binding.skill2Bg.visibility = View.GONE
                        }
                    })
                }
            }
        }
    }

    /**
     * Loads the match-3 page data and fills every panel section from it; parse or view errors are
     * caught and printed, and failed requests are ignored.
     */
    private fun init() {
        val apiUserPage = ApiUtils.getApiUserPage("&name=match3")
        val request = JsonObjectRequest(apiUserPage, null, {
            try {
                val json = MySingleton.decodeJson(context, it)
                if (json != null) {
                    match3RankData = Gson().fromJson(json.toString(), Match3RankData::class.java)
                    // Each section is filled only when its field is present, so missing fields
                    // leave those views in their layout defaults.
                    match3RankData?.let { data ->
                        if (data.match3_detail != null && !data.match3_detail.isEmpty()) {
                            adapter.addAll(data.match3_detail)
                        }

                        // The rank entry is only made visible when a rank type exists, since the
                        // rank click passes that type on.
                        if (!TextUtils.isEmpty(data.match3_rank_type)) {
                            binding.rank.visibility = View.VISIBLE
                        }

                        if (data.match3_ann_list != null) {
                            binding.annView.init(data.match3_ann_list)
                            if (binding.annView.visibility == View.VISIBLE) {

                            }
                        }

                        if (data.match3_mini_skill1 != null) {
                            OtherUtils.glideLoadImage(data.match3_mini_skill1.pic, binding.skill1, context)
                            miniSkillData1 = data.match3_mini_skill1
                            // Sets the slot's alpha and count badge from the server count; see
                            // updateNumber for the three cases.
                            updateNumber(binding.skill1Number, binding.skill1, data.match3_mini_skill1.number)
                        }

                        if (data.match3_mini_skill2 != null) {
                            OtherUtils.glideLoadImage(data.match3_mini_skill2.pic,binding.skill2, context)
                            miniSkillData2 = data.match3_mini_skill2
                            updateNumber(binding.skill2Number, binding.skill2, data.match3_mini_skill2.number)
                        }

                        // With a null coin or exp value, string concatenation shows "xnull".
                        binding.coin.text = "x" + data.match3_coin
                        binding.level.text = "x" + data.match3_exp

                        // The crazy section only appears when an intro text exists; match3_crazy
                        // == 1 shows the animated active state, and any other value shows the
                        // three-step win progress.
                        if (!TextUtils.isEmpty(data.match3_crazy_intro)) {
                            if (data.match3_crazy != null && data.match3_crazy == 1) {
                                binding.crazyBg.visibility = View.INVISIBLE
                                binding.crazyWebp.visibility = View.VISIBLE
                                val match3_crazy_webp = data.match3_crazy_webp
                                ImageUtils.setWebpUrl(match3_crazy_webp, binding.crazyWebp)
                                val match3_crazy_time = data.match3_crazy_time

                                // A null crazy time leaves the countdown hidden; otherwise the
                                // value is taken as remaining seconds for countDownTime.
                                if (match3_crazy_time != null) {
                                    val rewardTime = match3_crazy_time
                                    binding.crazyTime.visibility = View.VISIBLE
                                    binding.crazyTime.setStroke(resources.getColor(R.color.colorAE0606))
                                    countDownTime(rewardTime)
                                }

                            } else {
                                binding.crazyBg.visibility = View.VISIBLE
                                binding.crazyLevel1.visibility = View.VISIBLE
                                binding.crazyLevel2.visibility = View.VISIBLE
                                binding.crazyLevel3.visibility = View.VISIBLE
                                // match3_win_sum fills that many progress images, e.g. 2 marks
                                // crazyLevel1 and crazyLevel2; 0 or any value above 3 leaves all
                                // three at their defaults.
                                if (data.match3_win_sum != 0) {
                                    when (data.match3_win_sum) {
                                        1 -> {
                                            binding.crazyLevel1.setImageResource(R.drawable.liansheng_tiao_zhong_b)
                                        }
                                        2 -> {
                                            binding.crazyLevel1.setImageResource(R.drawable.liansheng_tiao_zhong_b)
                                            binding.crazyLevel2.setImageResource(R.drawable.liansheng_tiao_zhong_b)
                                        }
                                        3 -> {
                                            binding.crazyLevel1.setImageResource(R.drawable.liansheng_tiao_zhong_b)
                                            binding.crazyLevel2.setImageResource(R.drawable.liansheng_tiao_zhong_b)
                                            binding.crazyLevel3.setImageResource(R.drawable.liansheng_tiao_zhong_b)
                                        }
                                    }
                                }
                            }
                            binding.crazyTitle.visibility = View.VISIBLE
                            binding.crazyTitle.text = data.match3_crazy_intro
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {
        })
        // Page and skill-list requests pass 0 as the second policy argument, while buySkill passes
        // 3.
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * Drives a Chronometer only for its tick callback and writes its own text into crazyTime. The
     * start moment is captured once, and each tick recomputes remaining seconds as rewardTime
     * minus whole seconds elapsed since then.
     */
    private fun countDownTime(rewardTime: Long) {
        val curTime = SystemClock.elapsedRealtime()
        binding.countDownTime.base = curTime
        binding.countDownTime.setOnChronometerTickListener { chronometer ->
            val time = SystemClock.elapsedRealtime() / 1000 - curTime / 1000
            var remaining = rewardTime - time
            // Worked example: rewardTime 3725 with 0 elapsed gives hour 1, remaining 125, minute
            // 2, second 5, shown as 01:02:05.
            val hour = (remaining / 3600).toInt()
            remaining -= (hour * 3600).toLong()
            val minute = (remaining / 60).toInt()
            remaining -= (minute * 60).toLong()
            val second = remaining.toInt()
            var hLenStr = ""
            var mLenStr = ""
            var sLenStr = ""
            // The hour part is omitted when zero, so 125 seconds displays as 02:05 rather than
            // 00:02:05.
            if (hour > 0) {
                hLenStr = if (hour < 10) {
                    "0$hour:"
                } else {
                    "$hour:"
                }
            } else {
                hLenStr = ""
            }
            if (minute < 10) {
                mLenStr = "0$minute"
            } else {
                mLenStr = "$minute"
            }
            if (second < 10) {
                sLenStr = "0$second"
            } else {
                sLenStr = "$second"
            }
            val str: String = hLenStr +
                    "$mLenStr:" +
                    "$sLenStr"
            binding.crazyTime.text = "疯狂时刻$str"
            // Kotlin division truncates toward zero, so one second past the end gives hour 0,
            // minute 0, second -1; the negative checks catch that and pin the text at 00:00 before
            // stopping the ticker.
            if ((hour == 0 && minute == 0 && second == 0) ||
                hour < 0 ||
                minute < 0 ||
                second < 0) {
                binding.crazyTime.text = "疯狂时刻00:00"
                binding.countDownTime.stop()
            }
        }
        binding.countDownTime.start()
    }

    /**
     * Sends the join request with the selected main skill code and both mini-skill codes, each
     * null when its slot is empty, then closes the dialog; with no selected code it only shows a
     * toast.
     */
    private fun clickMatch() {
        val code = skillAdapter.getCode()
        if (code != null && !TextUtils.isEmpty(code)) {
            //申请匹配数据
            RoomHelper.joinMatch3(
                context,
                code,
                if (miniSkillData1 == null) null else miniSkillData1?.code,
                if (miniSkillData2 == null) null else miniSkillData2?.code
            )
            // Allowing state loss matters because this can run from buySkill's network callback,
            // after the host may have saved its state.
            dismissAllowingStateLoss()
        } else {
            ToastUtils.getInstance().showToast("请选择技能!")
        }
    }

    /**
     * Fetches the skill list; it may first pop a notice dialog for a free skill gift, then builds
     * the grid and fills the adapter.
     */
    private fun initSkill() {
        val apiUserPage = ApiUtils.getApiMatch3SkillList()
        val request = JsonObjectRequest(apiUserPage, null, {
            try {
                val json = MySingleton.decodeJson(context, it)
                if (json != null) {
                    val match3GameSkillList = Gson().fromJson(json.toString(), Match3GameSkillList::class.java)
                    if (match3GameSkillList != null && match3GameSkillList.give_skill_text != null && match3GameSkillList.give_skill_text.length > 0) {
                        val mDialog = RoomCustomDialog()
                        val bundle = Bundle()
                        bundle.putString("title","免费赠送")
                        bundle.putString("content", match3GameSkillList.give_skill_text)
                        bundle.putString("confirm", "我知道了")
                        bundle.putBoolean("cancel",false)
                        mDialog.arguments = bundle
                        mDialog.show(childFragmentManager, "RoomCustomDialog")
                    }
                    if (match3GameSkillList != null && match3GameSkillList.skill_list != null) {
                        // Columns equal the skill count up to 4, e.g. 3 skills give 3 columns and
                        // 7 skills give 4.
                        initSkillRecyclerView(if (match3GameSkillList.skill_list.size < 4) match3GameSkillList.skill_list.size else 4)
                        skillAdapter.addAll(match3GameSkillList.skill_list)
                        // After addAll, scrolls to the adapter's preselected index when one is
                        // set.
                        if (skillAdapter.mSelect != -1) {
                            binding.skillRecyclerview.scrollToPosition(skillAdapter.mSelect)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {

        })
        request.retryPolicy = DefaultRetryPolicy(5000, 0, 1.0f)
        MySingleton.getRequestQueue()?.add(request)
    }

    @SuppressLint("SetTextI18n")
    private fun updateCoin(coin: String) {
        binding.coin.text = "x$coin"
    }

    /**
     * Fetches the rule text on demand for each click and shows it in a RankRuleDialog; any failure
     * inside runCatching is dropped silently.
     */
    private fun showMatch3Rule() {
        val apiUserInfo = ApiUtils.getApiUserInfo("match3_rule")
        val jsonObjectRequest =
            JsonObjectRequest(apiUserInfo, null,
                { response ->
                    kotlin.runCatching {
                        val json = MySingleton.decodeJson(context, response)
                        json?.let {
                            val rule = it.getString("match3_rule")
                            RankRuleDialog(context, rule).show()
                        }
                    }
                }, {

                })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            0,
            1.0f
        )
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Entry point for matching with or buying a skill. An owned skill (number != 0) with isMatch
     * goes straight to clickMatch. Otherwise the skill is bought first, behind a confirmation
     * dialog while the need-buy preference is set, and isMatch is passed along so a purchase
     * started from the match button continues into matching.
     */
    fun addSkill(data: Match3GameSkillList.Skill, position: Int, isMatch:Boolean = false) {
        if (data.number != 0L && isMatch) {
            clickMatch()
        } else {
            val isNeedBuySkill = PreferenceManager.getInstance().isNeedBuySkill
            if (isNeedBuySkill && context is AppCompatActivity) {
                val mDialog = RoomNoShowAgainDialog()
                val bundle = Bundle()
                bundle.putString("title", "购买技能")
                bundle.putString("confirm", "确定")
                bundle.putString("cancel_text", "取消")
                bundle.putBoolean("check",false)
                bundle.putString("content", "是否花费${data.price}宝石购买${data.name}技能?")
                mDialog.arguments = bundle
                mDialog.show((context as AppCompatActivity).supportFragmentManager, "RoomNoShowAgainDialog")
                mDialog.setOnYesClickListener(object : RoomNoShowAgainDialog.OnYesClickListener {
                    override fun onYesClick(isCheck: Boolean) {
                        // A checked "don't show again" box stores false, so later purchases skip
                        // the confirmation.
                        PreferenceManager.getInstance().setNeedBuySkill(!isCheck)
                        buySkill(data.id, position, isMatch)
                    }
                })
            } else {
                buySkill(data.id, position, isMatch)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateNumber(skillNumber: TextView, skill: ImageView, number:Int) {
        if (number > 0) {
            skill.alpha = 1F
            skillNumber.visibility = View.VISIBLE
            skillNumber.text = "$number"
            skillNumber.background = ImageUtils.createBackground("EC1E4F","4cFFFFFF", 0.1F, 10)
        } else if (number == 0){
            skill.alpha = 0.5F
            skillNumber.visibility = View.GONE
        } else {
            skill.alpha = 1F
            skillNumber.visibility = View.GONE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun buySkill(id: String, position: Int, isMatch: Boolean) {
        val apiUserInfo = ApiUtils.getApiMatch3CreateUserSkill("&skill_id=" + id)
        val jsonObjectRequest =
            JsonObjectRequest(apiUserInfo, null,
                { response ->
                    kotlin.runCatching {
                        val json = MySingleton.decodeJson(context, response)
                        json?.let {
                            val coin = it.getString("coin")
                            updateCoin(coin)
                            val mDatas = skillAdapter.mDatas
                            mDatas[position] = Gson().fromJson(it.getJSONObject("skill").toString(), Match3GameSkillList.Skill::class.java)
                            // A full rebind is used because the replaced entry can change its
                            // count and the selection display.
                            skillAdapter.notifyDataSetChanged()
                            if (isMatch) {
                                // Runs after the adapter update, so clickMatch reads the newly
                                // bought skill's code.
                                clickMatch()
                            }
                        }
                    }
                }, {

                })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Stops the announcement scroller and the countdown ticker whenever the dialog leaves the
     * foreground.
     */
    override fun onStop() {
        super.onStop()
        binding.annView.stopAnn()
        binding.countDownTime.stop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any?) {
        if (event == null) {
            return
        }
        try {
            if (event is HashMap<*,*>) {
                (event as HashMap<Any, Any>)?.let {
                    when(it["type"]) {
                        "update_skill_number" -> {
                            val skill = it["data"] as? MiniSkill
                            if (skill != null) {
                                val code = skill.code
                                // Only a slot whose code matches the event's skill is refreshed; a
                                // code held by neither slot changes nothing.
                                if (code == miniSkillData1?.code) {
                                    miniSkillData1 = skill
                                    updateNumber(binding.skill1Number, binding.skill1, miniSkillData1?.number!!)
                                } else if (code == miniSkillData2?.code) {
                                    miniSkillData2 = skill
                                    updateNumber(binding.skill2Number, binding.skill2, miniSkillData2?.number!!)
                                }
                            }
                        }
                        "update_skill_data" -> {
                            // "left" selects the slot being set. If the new skill already sits in
                            // the other slot, the two swap: with left = A and right = B, a left
                            // event carrying B leaves left = B and right = A.
                            it["left"]?.let { left ->
                                val boolean = left as? Boolean
                                if (boolean != null) {
                                    val skill = it["data"] as? MiniSkill
                                    if (skill != null) {
                                        var isExchange = false
                                        if (boolean) {
                                            if (skill.code == miniSkillData2?.code) {
                                                // 交换技能数据
                                                miniSkillData2 = miniSkillData1
                                                isExchange = true
                                            }
                                            miniSkillData1 = skill
                                            OtherUtils.glideLoadImage(skill.pic,binding.skill1, context)
                                        } else {
                                            if (skill.code == miniSkillData1?.code) {
                                                // 交换技能数据
                                                miniSkillData1 = miniSkillData2
                                                isExchange = true
                                            }
                                            miniSkillData2 = skill
                                            OtherUtils.glideLoadImage(skill.pic,binding.skill2, context)
                                        }

                                        // After a swap the other slot's image and badge are
                                        // redrawn from its moved data, since only the target slot
                                        // was redrawn above.
                                        if (isExchange) {
                                            if (boolean) {
                                                OtherUtils.glideLoadImage(miniSkillData2!!.pic,binding.skill2, context)
                                                updateNumber(binding.skill2Number, binding.skill2, miniSkillData2?.number!!)
                                            } else {
                                                OtherUtils.glideLoadImage(miniSkillData1!!.pic,binding.skill1, context)
                                                updateNumber(binding.skill1Number, binding.skill1, miniSkillData1?.number!!)
                                            }
                                        }

                                        // The target slot's badge and alpha are refreshed from the
                                        // incoming skill's count in every case.
                                        val skillNumber = if (boolean) binding.skill1Number else binding.skill2Number
                                        val skillImage = if (boolean) binding.skill1 else binding.skill2

                                        updateNumber(skillNumber, skillImage, skill.number)
                                    }
                                }
                            }
                        }
                        "update_skill_coin" -> {
                            val coin = it["coin"] as? String
                            if (coin != null) {
                                updateCoin(coin)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters here, matching the registration in onCreateView, so events stop reaching this
     * dialog once it is detached.
     */
    override fun onDetach() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetach()
    }
}
