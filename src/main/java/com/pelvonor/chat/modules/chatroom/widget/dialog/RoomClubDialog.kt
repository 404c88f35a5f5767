/*
 * Shows a room's club panel for the user whose id arrives in the "uid" argument. It fetches that
 * panel over Volley, fills the header views, and builds a pager. Only viewers who are not the
 * anchor also fetch their own membership panel and get a second task page with a sliding tab
 * indicator. One onClick handler dispatches every button: it switches pages, opens follow-up
 * dialogs, or sends join, renew, badge and notify requests. The fetched models `data` and `dataMe`
 * are shared state that click handlers check first, so those clicks do nothing until the matching
 * response has filled them.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.config.preference.ImageRes
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.BaseKtFragment
import com.pelvonor.chat.customview.dialog.RoomCustomDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ClubPanelData
import com.pelvonor.chat.model.ToUserClubPanelData
import com.pelvonor.chat.modules.chatroom.widget.RoomClubListFragment
import com.pelvonor.chat.modules.chatroom.widget.RoomClubTaskFragment
import com.pelvonor.chat.modules.homepage.HomepageActivity
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.qcloud.timchat.utils.PushUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogRoomClubBinding

import java.util.ArrayList
import java.util.Objects

import org.json.JSONObject

/**
 * Listens to its own child views; every clickable view registered in onCreateView is told apart by
 * id in onClick.
 */
class RoomClubDialog : BaseFragmentDialog(), View.OnClickListener {
    /**
     * Target user id read from the "uid" argument; 0 means the argument was missing. It is passed
     * to both child pages and to every request this class sends.
     */
    private var uid: Long = 0
    private lateinit var binding: DialogRoomClubBinding
    /**
     * Stays 0 for anchors because only the non-anchor branch calls initLine; onPageScrolled tests
     * for 0 and leaves the indicator untouched in that case.
     */
    private var radioButtonWidth = 0//tab

    /**
     * Filled by the initData response and null before it; the rename, protect and rule clicks
     * return early while it, or its club_panel, is null.
     */
    private var data: ClubPanelData? = null
    /**
     * Filled only by initMeData, which runs only for non-anchors, so for anchors the badge and
     * remind clicks always return early.
     */
    private var dataMe: ToUserClubPanelData? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogRoomClubBinding.inflate(inflater, container, false)
        arguments?.let {
            uid = it.getLong("uid", 0)
        }
        // A missing or zero uid dismisses the dialog.
        if (uid == 0L) dismiss()

        // Both calls start asynchronous requests, but initViewpager's visibility changes and pager
        // setup run at once, before either response returns; the two responses may arrive in any
        // order.
        initData()
        initViewpager()

        // All listeners go to this dialog, so any new button must also get a branch in onClick's
        // when block.
        binding.clubListBtn.setOnClickListener(this)
        binding.clubTaskBtn.setOnClickListener(this)
        binding.rule.setOnClickListener(this)
        binding.joinClub.setOnClickListener(this)
        binding.viewRoot.setOnClickListener(this)
        binding.topAvatarBg.setOnClickListener(this)
        binding.meRenew.setOnClickListener(this)
        binding.createProtect.setOnClickListener(this)
        binding.meCancelWearBg.setOnClickListener(this)
        binding.clubFail.setOnClickListener(this)
        binding.clubChangeName.setOnClickListener(this)
        binding.remindButton.setOnClickListener(this)
        return binding.root
    }

    /**
     * Places the tab indicator under the first tab, assuming 68dp per tab. The left margin centres
     * a 19dp span in a 68dp tab that starts 14dp in. Worked example: if dpToPx gave 136, 38 and 28
     * for 68, 19 and 14, the margin would be (136 - 38) / 2 + 28 = 77px. Later movement is done
     * with translationX, not by changing this margin.
     */
    private fun initLine() {
        binding.buttonLine.visibility = View.VISIBLE
        //是我的，第二个按钮
        radioButtonWidth = OtherUtils.dpToPx(68)
        val layoutParams = binding.buttonLine.layoutParams
        // Throws a NullPointerException with this message if the line has no layout params, and
        // the cast fails if its parent is not a ConstraintLayout.
        val lp = Objects.requireNonNull(
            layoutParams, "null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams"
        ) as ConstraintLayout.LayoutParams
        // Integer pixel arithmetic, so an odd difference is truncated by the division.
        lp.setMargins((radioButtonWidth - OtherUtils.dpToPx(19)) / 2 + OtherUtils.dpToPx(14), 0, 0, OtherUtils.dpToPx(5))
        binding.buttonLine.layoutParams = lp
    }

    /**
     * Builds the pages. Page 0 is always the club list; page 1, the task page, exists only for
     * non-anchors, so an anchor's pager has a single page.
     */
    private fun initViewpager() {
        val fragments: MutableList<Fragment> = ArrayList()
        val clubListFragment = RoomClubListFragment()
        val bundle = Bundle()
        bundle.putLong("uid", uid)
        clubListFragment.arguments = bundle
        fragments.add(clubListFragment)

        // Anchor status is read from the RoomController singleton here and again when choosing the
        // start page and in initData; all three reads are assumed to agree.
        val isAnchor = RoomController.getInstance().isAnchor
        if (isAnchor) {
            binding.clubChangeName.visibility = View.VISIBLE
        } else {
            binding.clubTaskBtn.visibility = View.VISIBLE

            // The viewer's own membership panel and the indicator are only set up for non-anchors,
            // which pairs with adding the task page below.
            initMeData()//我在该心爱团的数据
            initLine()

            val clubTaskFragment = RoomClubTaskFragment()
            val taskBundle = Bundle()
            taskBundle.putLong("uid", uid)
            clubTaskFragment.arguments = taskBundle

            fragments.add(clubTaskFragment)
        }

        val adapter = IndexFragmentStatePagerAdapter(childFragmentManager)
        adapter.setFragments(fragments)
        binding.viewpager.adapter = adapter
        // With at most two pages, a limit of 1 keeps both fragments alive while switching.
        binding.viewpager.offscreenPageLimit = 1
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Moves the indicator by whole tab widths plus the scroll fraction. For example,
                // with a 136px tab, position 0 and offset 0.5 give 68px, and a settled position 1
                // gives 136px.
                if (radioButtonWidth != 0) {
                    binding.buttonLine.translationX = radioButtonWidth * position +
                            radioButtonWidth * positionOffset
                }
            }

            override fun onPageSelected(position: Int) {
                // Keeps the checked tab and its text size in step with swipes, not only with tab
                // taps.
                setTabSize(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Index 1 is only valid because the non-anchor branch above added the task page.
        // onFragmentRefresh is called directly on the starting page, and the cast requires both
        // page classes to extend BaseKtFragment.
        if (RoomController.getInstance().isAnchor) {//如果房主观看默认第一页斯是俱乐部首页 如果是普通人则默认是任务页给与提升任务的引导
            binding.viewpager.currentItem = 0
            (fragments[0] as BaseKtFragment).onFragmentRefresh()
        } else {
            binding.viewpager.currentItem = 1
            (fragments[1] as BaseKtFragment).onFragmentRefresh()
        }
    }

    /**
     * Position 0 selects the list tab; any other position selects the task tab. The selected tab
     * gets 16dp text and the other 14dp.
     */
    private fun setTabSize(position: Int) {
        if (position == 0) {
            binding.clubListBtn.isChecked = true
            binding.clubListBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            binding.clubTaskBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        } else {
            binding.clubTaskBtn.isChecked = true
            binding.clubListBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            binding.clubTaskBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
    }

    override fun onStart() {
        // The dim level is assigned before the base class's onStart executes.
        dimAmount = 0.3f
        super.onStart()
    }

    override fun onClick(view: View) {
        // Ignores clicks once the dialog is detached from its activity.
        if (activity == null) return

        when (view.id) {
            R.id.club_change_name -> { //改名
                // The rename dialog receives the club_rename_coin text as its "tips" argument.
                if (data == null || data?.club_panel == null) return
                val dialog = RoomClubRenameDialog()
                val args = Bundle()
                args.putString("tips", data?.club_panel?.club_rename_coin)
                dialog.arguments = args
                dialog.show(childFragmentManager, "RoomClubRenameDialog")
            }

            R.id.club_fail -> { //创建任务
                // This button is shown only to anchors whose club_state is -1. The create dialog
                // is shown on the activity's fragment manager, not childFragmentManager, so it
                // stays after this dialog is dismissed.
                val activity = activity ?: return
                val fragmentManager = activity.supportFragmentManager
                if (fragmentManager != null) {
                    val fragmentDialog = RoomClubCreateDialog()
                    fragmentDialog.show(fragmentManager, "RoomClubCreateDialog")
                }
                dismiss()
            }
            
            R.id.club_list_btn -> {
                // Setting the page also drives onPageScrolled, so the indicator moves without
                // further code here.
                binding.viewpager.currentItem = 0
                setTabSize(0)
            }

            R.id.club_task_btn -> {
                binding.viewpager.currentItem = 1
                setTabSize(1)
            }

            R.id.create_protect -> { //申请守护
                // Passes the target uid and the panel's in_club_ward to the protect dialog. Like
                // the create dialog, it goes on the activity's manager because this dialog is
                // dismissed right after.
                if (data == null || data?.club_panel == null) return
                val fragmentDialog = RoomProtectDialog()
                val args = Bundle()
                args.putLong("uid", uid)
                args.putInt("in_club_ward", data?.club_panel!!.in_club_ward)
                fragmentDialog.arguments = args

                val activity = activity ?: return
                val fragmentManager = activity.supportFragmentManager
                if (fragmentManager != null) {
                    fragmentDialog.show(fragmentManager, "RoomProtectDialog")
                }
                dismiss()
            }

            R.id.join_club -> { //加入
                // Join and renew hit the same endpoint; the flag only changes the success toast.
                joinClub(false)
            }

            R.id.me_cancel_wear_bg -> { //佩戴徽章
                if (dataMe == null || dataMe?.to_user_club_panel == null) return
                // A badge value of 1 means it is being worn, so removing it first asks for
                // confirmation. Any other value sends the same badge request straight away.
                if (dataMe?.to_user_club_panel!!.to_user_club_badge == 1) { //取消佩戴，点击二次确认按钮
                    val dialog = RoomCustomDialog()
                    val args = Bundle()
                    args.putString("title", "取消佩戴")
                    args.putString("content", "点击确定将取消佩戴此主播心爱牌")
                    dialog.setArguments(args)
                    dialog.show(childFragmentManager, "RoomCustomDialog")
                    dialog.setOnYesClickListener(object : RoomCustomDialog.OnYesClickListener {
                        override fun onYesClick() {
                            badgeClub()
                        }
                    })
                } else {
                    badgeClub()
                }
            }

            R.id.me_renew -> { //续费
                joinClub(true)
            }
            R.id.remind_button -> {
                // Needs the viewer's panel so clubNotify can read the current notify state to
                // decide which way to toggle.
                if (dataMe == null ||
                    (dataMe?.to_user_club_panel == null)) {
                    return
                }
                clubNotify()
            }
            R.id.rule -> {
                // Opens the rules dialog with the panel's club_intro text.
                if (data == null || data?.club_panel == null) return
                RankRuleDialog(activity, data?.club_panel?.club_intro).show()
            }

            R.id.top_avatar_bg -> { //个人主页
                // Opens the homepage for the same uid the panel shows, then closes this dialog.
                val activity = activity ?: return
                val intent = Intent(activity, HomepageActivity::class.java)
                intent.putExtra("uid", uid)
                startActivity(intent)
                dismiss()
            }

            R.id.view_root -> {
                // Tapping the root view closes the dialog.
                dismiss()
            }
        }
    }

    fun initData() {
        // Without room state no request is sent, and the header keeps its layout defaults. The
        // query names the club_panel field with uid and the room id.
        val roomStateInfo = RoomController.getInstance()
            .roomManager?.roomStateInfo ?: return
        val apiUrlString = ApiUtils.getApiUserInfo(
            "club_panel&uid=" + uid + "&room_id=" + roomStateInfo.id
        )

        val request = JsonObjectRequest(
            apiUrlString, null,
            Response.Listener { response: JSONObject ->
                try {
                    val json = MySingleton.decodeJson(activity, response)
                    // A null result from decodeJson ends the handler, leaving the views as they
                    // were.
                    if (json == null) return@Listener

                    data = JSON.parseObject(json.toString(), ClubPanelData::class.java)
                    val clubPanelBean = data?.club_panel?:return@Listener

                    // An is_join_club value of 0 means not joined. A new joiner (is_new_join_club
                    // 1) sees first_club_coin, and anyone else sees club_coin. Joined users get
                    // the renew label with club_coin instead. Only the text changes here;
                    // visibility is decided in initMeData.
                    if (clubPanelBean.is_join_club == 0) {
                        if (clubPanelBean.is_new_join_club == 1) {
                            binding.joinClub.text = "加入Ta的心爱团(" + clubPanelBean.first_club_coin + "金币/月)"
                        } else {
                            binding.joinClub.text = "加入Ta的心爱团(" + clubPanelBean.club_coin + "金币/月)"
                        }
                    } else {
                        binding.meRenew.text = "续费(" + clubPanelBean.club_coin + "金币/月)"
                    }

                    OtherUtils.glideLoadCircleImage(clubPanelBean.avatar, binding.topAvatar, activity)
                    binding.nickname.text = clubPanelBean.nickname //昵称
                    // Gender 2 gets the female styling; any other value, including unset, gets the
                    // male styling.
                    if (clubPanelBean.gender == 2) {
                        binding.age.setBackgroundResource(R.drawable.nv_bg)
                        binding.sex.setBackgroundResource(R.drawable.icon_grzy_nv)
                        binding.age.setTextColor(resources.getColor(R.color.mainColor))
                    } else {
                        binding.age.setBackgroundResource(R.drawable.nan_bg)
                        binding.sex.setBackgroundResource(R.drawable.icon_grzy_nan)
                        binding.age.setTextColor(resources.getColor(R.color.boy_age_color))
                    }

                    if (RoomController.getInstance().isAnchor) { //如果是房主
                        // For anchors, a club_state of -1 shows the create button; any other state
                        // shows the protect button with the "open" label.
                        if (clubPanelBean.club_state == -1) {
                            binding.clubFail.visibility = View.VISIBLE
                        } else {
                            binding.clubFail.visibility = View.GONE
                            binding.createProtect.text = resources.getString(R.string.shouhu_open)
                            binding.createProtect.visibility = View.VISIBLE
                        }
                    }

                    binding.age.text = clubPanelBean.age
                    binding.sign.text = clubPanelBean.sign // 签名

                    val live_level: Int = clubPanelBean.live_level
                    val wealth_level: Int = clubPanelBean.wealth_level
                    binding.liveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
                    binding.liveLevel.text = live_level.toString()
                    binding.liveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))

                    binding.level.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
                    binding.level.text = wealth_level.toString()
                    binding.level.setStroke(ImageRes.getWealthLevelShadow(wealth_level))

                    // A level of 0 hides the badge, while its background and text are still set
                    // above.
                    binding.liveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
                    binding.level.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE
                    
                    binding.clubNumber.text = "(成员" + clubPanelBean.club_member_count + "人)"//成员人数
                    // club_level is a string turned into an Int; a non-numeric value throws here,
                    // the catch below swallows it, and every field after this line stays unset.
                    binding.clubBg.setImageResource(ImageRes.getHostClubBg(clubPanelBean.club_level.toInt()))
                    binding.clubLevel.text = clubPanelBean.club_level
                    binding.clubName.text = clubPanelBean.club_name

                    binding.progressBarText.text = clubPanelBean.next_club_level_percent + "%"
                    // Progress comes from the percent string, truncated. For example, "42.7"
                    // becomes 42.7 and then 42.
                    val percent = clubPanelBean.next_club_level_percent ?: return@Listener
                    binding.progressBar.progress = percent.toDouble().toInt()
                } catch (e: Exception) {
                    // Any exception only gets printed; views set before it keep their new values.
                    e.printStackTrace()
                }
            }, Response.ErrorListener {})

        // Each request in this class uses the same retry arguments: 5000, 3 and 1f.
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    private fun initMeData() {
        // Fetches the viewer's own standing in this club. The query asks for both is_join_club and
        // to_user_club_panel.
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val apiUrlString: String = ApiUtils.getApiUserInfo(
            "is_join_club|to_user_club_panel&uid=" + uid + "&room_id=" + roomStateInfo.id
        )
        val request = JsonObjectRequest(
            apiUrlString, null, Response.Listener { response: JSONObject ->
                try {
                    val decodeJson = MySingleton.decodeJson(activity, response) ?: return@Listener

                    dataMe = JSON.parseObject(decodeJson.toString(), ToUserClubPanelData::class.java)
                    // Despite its name, isJoinClub is true when is_join_club is 0, the not-joined
                    // case, which shows the join button. A null dataMe also falls into the else
                    // branch.
                    val isJoinClub = dataMe != null && dataMe!!.is_join_club == 0
                    if (isJoinClub) {
                        binding.joinClub.visibility = View.VISIBLE
                    } else {
                        // Members get a 205dp pager so the member section fits alongside it.
                        val lp = binding.viewpager.layoutParams
                        lp.height = OtherUtils.dpToPx(205)
                        binding.viewpager.layoutParams = lp
                        
                        binding.meLayout.visibility = View.VISIBLE
                        // A missing panel returns here after the member section is already
                        // visible, leaving it unfilled.
                        val to_user_club_panelBean: ToUserClubPanelData.ToUserClubPanelBean = dataMe?.to_user_club_panel ?: return@Listener

                        val to_user_ward_level: Int = to_user_club_panelBean.to_user_ward_level
                        // A ward level above 0 labels the protect button as renew; otherwise it is
                        // labelled open.
                        binding.createProtect.text = resources.getString(if (to_user_ward_level > 0) R.string.shouhu_renew else R.string.shouhu_open)
                        binding.createProtect.visibility = View.VISIBLE

                        OtherUtils.glideLoadCircleImage(to_user_club_panelBean.avatar, binding.meAvatar, activity)
                        binding.meNickname.text = to_user_club_panelBean.nickname //昵称
                        if (to_user_club_panelBean.gender == 2) {
                            binding.meAge.setBackgroundResource(R.drawable.nv_bg)
                            binding.meSex.setBackgroundResource(R.drawable.icon_grzy_nv)
                            binding.meAge.setTextColor(resources.getColor(R.color.mainColor))
                        } else {
                            binding.meAge.setBackgroundResource(R.drawable.nan_bg)
                            binding.meSex.setBackgroundResource(R.drawable.icon_grzy_nan)
                            binding.meAge.setTextColor(resources.getColor(R.color.boy_age_color))
                        }

                        // A notify value of 1 shows the "on" icon; clubNotify flips this later.
                        binding.remindButton.setImageResource(if (to_user_club_panelBean.to_user_club_notify == 1) R.drawable.xdxh_on else R.drawable.xdxh_off)
                        binding.meAge.text = to_user_club_panelBean.age

                        val live_level: Int = to_user_club_panelBean.live_level
                        val wealth_level: Int = to_user_club_panelBean.wealth_level
                        binding.meUserLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level))
                        binding.meUserLiveLevel.text = live_level.toString()
                        binding.meUserLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level))

                        binding.meUserLevel.setBackgroundResource(ImageRes.getWealthLevel(wealth_level))
                        binding.meUserLevel.text = wealth_level.toString()
                        binding.meUserLevel.setStroke(ImageRes.getWealthLevelShadow(wealth_level))

                        binding.meUserLiveLevel.visibility = if (live_level == 0) View.GONE else View.VISIBLE
                        binding.meUserLevel.visibility = if (wealth_level == 0) View.GONE else View.VISIBLE

                        // An empty or null club name hides both the club badge views and the
                        // protect views.
                        if (TextUtils.isEmpty(to_user_club_panelBean.to_user_club_name)) { //团名为空则不显示团信息
                            binding.meClubBg.visibility = View.GONE
                            binding.meClubLevel.visibility = View.GONE
                            binding.meClubName.visibility = View.GONE
                            binding.meProtect.visibility = View.GONE
                            binding.meProtectText.visibility = View.GONE
                        } else {
                            if (to_user_ward_level > 0) { //显示守护
                                binding.meClubBg.visibility = View.GONE
                                binding.meClubLevel.visibility = View.GONE
                                binding.meClubName.visibility = View.GONE
                                binding.meProtect.visibility = View.VISIBLE
                                binding.meProtectText.visibility = View.VISIBLE
                                // protectBg is indexed from 0, so ward level 1 uses entry 0. A
                                // level beyond the array size throws, and the catch stops the rest
                                // of the panel from filling.
                                binding.meProtect.setImageResource(ImageRes.protectBg[to_user_ward_level - 1])
                                binding.meProtectText.text =
                                    to_user_club_panelBean.to_user_club_level + " " + to_user_club_panelBean.to_user_club_name
                            } else {
                                binding.meClubBg.visibility = View.VISIBLE
                                binding.meClubLevel.visibility = View.VISIBLE
                                binding.meClubName.visibility = View.VISIBLE
                                binding.meProtect.visibility = View.GONE
                                binding.meProtectText.visibility = View.GONE
                                // to_user_club_level is parsed as an Int twice, once for the
                                // background and once for the text colour; a non-numeric level
                                // throws into the catch.
                                binding.meClubBg.setImageResource(ImageRes.getClubBg(to_user_club_panelBean.to_user_club_level.toInt()))
                                binding.meClubLevel.text = to_user_club_panelBean.to_user_club_level
                                binding.meClubLevel.setTextColor(ImageRes.getClubTextColor(to_user_club_panelBean.to_user_club_level.toInt())
                                )
                                binding.meClubName.text = to_user_club_panelBean.to_user_club_name
                            }
                        }

                        binding.meEndAt.text = to_user_club_panelBean.to_user_club_end_at_text
                        binding.meExpText.text = to_user_club_panelBean.to_user_club_exp_text

                        // Badge 1 (worn) gets one gradient and the "cancel wear" caption; any
                        // other value gets the other gradient and the "wear badge" caption.
                        binding.meCancelWearBg.background = resources.getDrawable(
                            if (to_user_club_panelBean.to_user_club_badge == 1) R.drawable.btn_gradient_2fe7b0_22dea5
                            else R.drawable.btn_gradient_ff725b
                        )
                        binding.meCancelWear.text =
                            if (to_user_club_panelBean.to_user_club_badge == 1) "取消佩戴" else "佩戴徽章"

                        binding.meProgressBarText.text =
                            to_user_club_panelBean.to_user_club_next_level_percent + "%"
                        // Same truncation as the header's progress, for example "99.9" gives 99.
                        val percent = to_user_club_panelBean.to_user_club_next_level_percent
                            ?: return@Listener
                        binding.meProgressBar.progress = percent.toDouble().toInt()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {})
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }


    ///////////////////////////////  api 请求  /////////////////////////////////////////
    /**
     * 请求俱乐部
     */
    private fun joinClub(isRenew: Boolean) {
        // Sends the join request with the target uid and room id. With no room state nothing is
        // sent. On a decoded response it shows a toast, closes the dialog, then calls
        // PushUtils.settingPermission with the activity.
        val roomStateInfo = RoomController.getInstance()
            .roomManager?.roomStateInfo ?: return
        val joinClubUrlString: String = ApiUtils.getApiClubJoin("&to_uid=$uid&room_id=${roomStateInfo.id}")

        val request = JsonObjectRequest(
            joinClubUrlString, null, Response.Listener { response: JSONObject ->
                try {
                    MySingleton.decodeJson(activity, response) ?: return@Listener
                    ToastUtils.getInstance().showToast(if(isRenew)"续费成功!" else "加入成功!")
                    dismiss()
                    PushUtils.settingPermission(activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {})

        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        val requestQueue = MySingleton.getRequestQueue()
        requestQueue?.add(request)
    }

    /**
     * 请求俱乐部信息通知
     */
    private fun clubNotify() {
        // Chooses the close endpoint when the current notify value is 1, and the open endpoint for
        // anything else. The value captured here, not a later one, decides the flip in the
        // response.
        val args = "&to_uid=$uid"
        val notify = dataMe?.to_user_club_panel?.to_user_club_notify
        val notifyUrlString = if(notify==1)
            ApiUtils.getApiClubCloseNotify(args)
        else
            ApiUtils.getApiClubOpenNotify(args)

        val notifyRequest = JsonObjectRequest(
            notifyUrlString, null, Response.Listener { response: JSONObject ->
                try {
                    MySingleton.decodeJson(activity, response) ?: return@Listener
                    // Updates local state only after a decoded response. For example, notify 1
                    // sends a close request, then stores 0 and shows the "off" icon. A failed
                    // request leaves both state and icon unchanged.
                    dataMe?.to_user_club_panel?.to_user_club_notify =
                        if(notify==1) 0 else 1
                    binding.remindButton.setImageResource(
                        if(dataMe?.to_user_club_panel?.to_user_club_notify == 1)
                            R.drawable.xdxh_on
                        else
                            R.drawable.xdxh_off
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {})

        notifyRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        MySingleton.getRequestQueue()?.add(notifyRequest)
    }

    /**
     * 佩戴印章
     */
    private fun badgeClub(){
        // Uses the same URL whether the badge is being worn or removed; the request carries no
        // flag saying which.
        val roomStateInfo = RoomController.getInstance().roomManager?.roomStateInfo ?: return
        val args = "&to_uid=$uid&room_id=${roomStateInfo.id}"
        val badgeUrlString = ApiUtils.getApiClubSetBadge(args)

        val badgeRequest = JsonObjectRequest(
            badgeUrlString, null, Response.Listener { response: JSONObject ->
                try {
                    MySingleton.decodeJson(activity, response) ?: return@Listener
                    // On success it toasts and closes without updating dataMe, so the new badge
                    // state is only seen after the panel is fetched again.
                    ToastUtils.getInstance().showToast("操作成功!")
                    dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, Response.ErrorListener {})

        badgeRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        MySingleton.getRequestQueue()?.add(badgeRequest)
    }
}
