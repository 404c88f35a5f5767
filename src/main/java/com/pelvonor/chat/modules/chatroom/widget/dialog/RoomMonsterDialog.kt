/*
 * Runs a full-screen room game in which players put fire on eight seats while a monster moves
 * across them, and shows a chat panel beside the board. requestData loads the panel state, and
 * updateData accepts later JSON pushes; both pass round data to setData. setData uses monsterId to
 * tell a first load, a new round or a running round apart, then either starts the betting
 * countdown or animates the monster to its next place. When that animation ends, a message through
 * MyHandler makes changeMonsterWebp check the seat under the monster, play the boom and ask
 * getFireResult for a bag, which the player later opens with openBag. monsterPlaceData,
 * bagPicPlaceData and monsterId are the shared state that these steps read and rewrite.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.customview.BaseFragmentDialog
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.MonsterData
import com.pelvonor.chat.model.MonsterDataData
import com.pelvonor.chat.model.MonsterMsgHistory
import com.pelvonor.chat.model.MonsterMsgHistoryData
import com.pelvonor.chat.model.MonsterSeat
import com.pelvonor.chat.model.User_Vip_Gift
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.GiftEffectMusicManager
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool
import com.pelvonor.chat.modules.chatroom.widget.MonsterContinueButton
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomMonsterRecordAdapter
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomSpeakAdapter
import com.pelvonor.chat.modules.live.widget.RankRuleDialog
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.RoomMonsterViewBinding
import com.cydatra.huanxin.databinding.ViewMonsterSeatBinding
import java.lang.ref.WeakReference
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * The dialog is its own click, touch and animator listener: onClick handles every view registered
 * in onCreateView, and the monster's ViewPropertyAnimator reports to onAnimationStart and
 * onAnimationEnd here.
 */
class RoomMonsterDialog : BaseFragmentDialog(), View.OnClickListener, View.OnTouchListener, Animator.AnimatorListener {
    private lateinit var binding: RoomMonsterViewBinding
    /**
     * Starts true, becomes false once a countdown tick finds time left, and returns to true when
     * the countdown reaches zero; setCountDownTimeStart only resets the chronometer base while it
     * is true.
     */
    private var isFirstCountDown = true
    private var screenWidth = 0
    private var adapter: RoomMonsterRecordAdapter? = null
    private var adapterSpeak: RoomSpeakAdapter? = null
    /**
     * Place of the seat that currently shows the result marker; 0 means no seat is marked.
     */
    private var monsterResult = 0
    /**
     * Null until the first round arrives; setData compares it with each incoming monster_id to
     * choose between the first-load, new-round and running-round branches.
     */
    private var monsterId: String? = null
    /**
     * Per-seat fire numbers from the server; updateSeatData draws them only when the list has
     * exactly 8 entries, and setData and changeMonsterWebp read and zero its numbers.
     */
    private var monsterPlaceData: List<MonsterSeat>? = null
    /**
     * Per-seat bag picture and bag_monster_id; a non-empty bag_pic turns a seat click into openBag
     * instead of sendFire and keeps that seat enabled outside the countdown.
     */
    private var bagPicPlaceData: List<MonsterSeat>? = null
    /**
     * Number shown in totalNumber; while a round runs it may only go down, never up.
     */
    private var monsterMaxSelect: Long = 0
    private var monsterBgm: String? = null
    private val mTopic = ArrayList<String?>()
    private var monsterDataData: MonsterDataData? = null
    /**
     * elapsedRealtime in milliseconds at the latest countdown start; the tick listener subtracts
     * it in whole seconds.
     */
    private var countDownBase: Long = 0
    @JvmField
    var handler: MyHandler? = null
    /**
     * Index into selectFireNumberList of the amount sent by sendFire; persisted in
     * PreferenceManager so the choice survives reopening.
     */
    private var selectFireNumberPosition = 0
    /**
     * Filled once from monster_select_number on the first setData that carries a non-empty list.
     */
    private var selectFireNumberList = ArrayList<Int?>()
    /**
     * Last monster place applied by setData; -1 means none yet, and half values such as 0.5 also
     * occur.
     */
    private var nowMonsterPlace = -1f
    /**
     * Copy of nowMonsterPlace taken when the move animation starts, so onAnimationEnd knows which
     * place the finished move belonged to.
     */
    private var aniStartMonsterPlace = -1f
    /**
     * Place whose arrival still has to be handled by changeMonsterWebp or restLastAni; -1 means
     * none.
     */
    private var aniEndMonsterPlace = -1f
    /**
     * Horizontal step between one seat and the next, in pixels; the seat margins in onCreateView
     * also step by 44 dp.
     */
    private val distanceBetween = OtherUtils.dpToPx(44).toFloat()
    private val firstDistance = OtherUtils.dpToPx(26).toFloat()
    private val bgWidth : Int = OtherUtils.dpToPx(360)
    private val monsterWidth = OtherUtils.dpToPx(100)
    /**
     * True while the chat list shows its last item; decides whether new messages auto-scroll or
     * count as unread.
     */
    private var isBottom = true
    /**
     * Messages that arrived while the chat was scrolled away from the bottom; cleared when the
     * user returns to the bottom.
     */
    private var unreadCount = 0

    /**
     * Builds the board: result grid, seat labels and positions, seat enable state, volume icon,
     * coins, click handlers and the chat list, then starts the two network loads last, because
     * their callbacks write into binding and both adapters.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RoomMonsterViewBinding.inflate(inflater, container, false)
        handler = MyHandler(this)
        val layoutParams = binding.monsterMatchBg.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the board up by a third of the screen height plus 30 dp; for example a 2400 px
        // tall screen gives 800 px plus dpToPx(30).
        layoutParams.bottomMargin = OtherUtils.getScreenHeight(context) / 3 + OtherUtils.dpToPx(30)
        binding.monsterMatchBg.layoutParams = layoutParams
        // The record list is a grid with 15 columns per row.
        val gridLayoutManager = GridLayoutManager(activity, 15)
        binding.recordRecyclerview.layoutManager = gridLayoutManager
        adapter = activity?.let { RoomMonsterRecordAdapter(it) }
        binding.recordRecyclerview.adapter = adapter
        binding.recordRecyclerview.setHasFixedSize(true)
        binding.volume.setOnClickListener(this)
        binding.countDownTimeText.setStroke(Color.parseColor("#ffffff"))
        // The stored index may be out of range for the list that arrives later; setData resets it
        // to 0 in that case.
        selectFireNumberPosition = PreferenceManager.getInstance().getMonsterFirePosition()
        binding.seat1.seatLable.setImageResource(R.drawable.jin)
        binding.seat2.seatLable.setImageResource(R.drawable.mu)
        binding.seat3.seatLable.setImageResource(R.drawable.shui)
        binding.seat4.seatLable.setImageResource(R.drawable.huo)
        binding.seat5.seatLable.setImageResource(R.drawable.tu)
        binding.seat6.seatLable.setImageResource(R.drawable.lei)
        binding.seat7.seatLable.setImageResource(R.drawable.guang)
        binding.seat8.seatLable.setImageResource(R.drawable.an)
        // Left margins step by 44 dp (6, 50, 94 and so on, the last step being 45), the same step
        // as distanceBetween, so each seat's add image and click button line up with where
        // monsterMove stops.
        setLayoutMargin(6, binding.seat1.seatAddImage, binding.seatClick1, 1)
        setLayoutMargin(50, binding.seat2.seatAddImage, binding.seatClick2, 2)
        setLayoutMargin(94, binding.seat3.seatAddImage, binding.seatClick3, 3)
        setLayoutMargin(138, binding.seat4.seatAddImage, binding.seatClick4, 4)
        setLayoutMargin(182, binding.seat5.seatAddImage, binding.seatClick5, 5)
        setLayoutMargin(226, binding.seat6.seatAddImage, binding.seatClick6, 6)
        setLayoutMargin(270, binding.seat7.seatAddImage, binding.seatClick7, 7)
        setLayoutMargin(315, binding.seat8.seatAddImage, binding.seatClick8, 8)
        // Seats start disabled; setData enables them once a countdown begins.
        updateSeatEnable(false)
        updateMonsterVolume()
        binding.money.text = OtherUtils.format3Num(UserHelper.coins.toLong())
        screenWidth = OtherUtils.getScreenWidth(activity)
        binding.close.setOnClickListener(this)
        binding.sendFire.setOnClickListener(this)
        binding.viewRoot.setOnClickListener(this)
        binding.countDownTimeBg.setOnClickListener(this)
        binding.inputBtn.setOnClickListener(this)
        binding.packUpBtn.setOnClickListener(this)
        binding.messageUnread.setOnClickListener(this)
        val layoutManager = LinearLayoutManager(activity)
        binding.speakRecyclerview.layoutManager = layoutManager
        adapterSpeak = activity?.let { RoomSpeakAdapter(it, this) }
        binding.speakRecyclerview.adapter = adapterSpeak
        binding.speakRecyclerview.setHasFixedSize(true)
        binding.speakRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any upward scroll leaves bottom mode, so incoming messages stop pulling the list
                // down and start counting as unread.
                if (dy < 0) { //向上滑动
                    isBottom = false
                } else { //向下滑动
                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                        val lastCompletelyVisibleItemPosition = linearLayoutManager!!.findLastCompletelyVisibleItemPosition()
                        // Returning to bottom mode needs the last item to be completely visible;
                        // scrolling down only partway keeps the unread badge.
                        if (lastCompletelyVisibleItemPosition == (recyclerView.layoutManager as LinearLayoutManager?)!!.itemCount - 1) {
                            isBottom = true
                            unreadCount = 0
                            binding.messageUnread.visibility = View.GONE
                        }
                    }
                }
            }
        })
        requestData()
        initHsitortyMessage()

        return binding.root
    }

    override fun onStart() {
        dimAmount = 0.3f
        windowAnimations = false
        super.onStart()
    }

    // 设置个人控件的位置
    private fun setLayoutMargin(margin: Int, view: ImageView, viewClick: MonsterContinueButton, place: Int) {
        // Positions one seat's add image and its click button at the same offset, 55 dp above the
        // bottom, so they overlap exactly.
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = OtherUtils.dpToPx(margin)
        layoutParams.bottomMargin = OtherUtils.dpToPx(55)
        view.layoutParams = layoutParams

        val clickLayoutParams = viewClick.layoutParams as ConstraintLayout.LayoutParams
        clickLayoutParams.leftMargin = OtherUtils.dpToPx(margin)
        clickLayoutParams.bottomMargin = OtherUtils.dpToPx(55)
        viewClick.layoutParams = clickLayoutParams

        // The combo font is loaded from assets once per call, so once for each of the eight seats.
        getSeatView(place).comboText.setTypeface(Typeface.createFromAsset(requireContext().assets, "fonts/hkfont.ttf"))

        // Actions 1 and 4 both go through clickSeat, which decides between sending fire and
        // opening a bag; action 3 only hides the combo text. Other action codes are ignored.
        viewClick.setActionListener(object : MonsterContinueButton.ActionListener {

            override fun onAction(action: Int) {
                when (action) {
                    1 -> {
                        clickSeat(place)
                    }

                    4 -> {
                        clickSeat(place)
                    }

                    3 -> {
                        getSeatView(place).comboText.visibility = View.GONE
                    }
                }
            }
        })
    }

    private fun requestData() {
        // Loads the whole panel: coins, bag places, seat fire numbers and the current round.
        val url = ApiUtils.getApiUserPage("&name=monster_panel")
        // Failures are swallowed: a parse exception is only printed, and the Volley error listener
        // is empty, so on failure the board stays in its initial disabled state.
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val decodeJson = MySingleton.decodeJson(activity, response)
                if (decodeJson != null) {
                    val gson = Gson()
                    val data: MonsterDataData? = gson.fromJson(decodeJson.toString(), MonsterDataData::class.java)
                    monsterDataData = data
                    if (data != null) {
                        // 设置金币数量
                        val coins = data.coins
                        if (coins != null) {
                            binding.money.text = OtherUtils.format3Num(coins.toLong())
                            UserHelper.coins = coins.toLong()
                        }
                        // Bag and seat data are stored before setData runs, because setData zeroes
                        // seat numbers in monsterPlaceData and updateSeatInfo reads
                        // bagPicPlaceData.
                        val bagPlace = data.monster_place_bag
                        if (bagPlace != null) {
                            bagPicPlaceData = bagPlace
                        }
                        val placeData = data.monster_place_data
                        if (placeData != null) {
                            monsterPlaceData = placeData
                        }
                        val monsterData = data.monster_data
                        if (monsterData != null) {
                            setData(monsterData)
                            // 火焰icon
                            val config = monsterData.monster_config
                            val fireWebp = config?.fire_png
                            OtherUtils.glideLoadImage(fireWebp, binding.sendFire, activity, false)
                        }
                        // Runs after setData so that seats the monster has already passed, which
                        // setData zeroed, are drawn empty.
                        updateSeatData()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    private fun setData(monsterData: MonsterData) {
        //背景
        if (!TextUtils.isEmpty(monsterData.monster_background)) {
            if (binding.monsterMatchBg.tag == null) {
                OtherUtils.glideLoadImage(monsterData.monster_background, context, object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        binding.monsterMatchBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_monster_show))
                        binding.monsterMatchBg.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
                binding.monsterMatchBg.tag = monsterData.monster_background
            } else { //处理本地有东西 网络变更的情况
                // A different URL swaps the background in two steps: the hide animation plays on
                // the old image, then the new bitmap is posted as MESSAGE_CHANGE_BG and updateBg
                // shows it. The tag is updated before loading, so a repeat of the same URL does
                // not start a second load.
                if (!TextUtils.equals(binding.monsterMatchBg.tag as CharSequence?, monsterData.monster_background)) {
                    binding.monsterMatchBg.tag = monsterData.monster_background
                    OtherUtils.glideLoadImage(monsterData.monster_background, context, object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            val loadAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_monster_hide)
                            loadAnimation.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(animation: Animation?) {}

                                override fun onAnimationEnd(animation: Animation?) {
                                    // 隐藏动画结束后切换为新背景
                                    val message = Message.obtain()
                                    message.what = MESSAGE_CHANGE_BG
                                    message.obj = resource
                                    handler?.sendMessage(message)
                                }

                                override fun onAnimationRepeat(animation: Animation?) {}
                            })
                            binding.monsterMatchBg.startAnimation(loadAnimation)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                }
            }
        }
        //赏石数额选择列表
        if (selectFireNumberList.isEmpty() && monsterData.monster_select_number != null && monsterData.monster_select_number.isNotEmpty()) {
            selectFireNumberList.addAll(monsterData.monster_select_number)
            // Example: a stored index of 4 with a three-item list is reset to 0 and saved back.
            if (selectFireNumberPosition >= selectFireNumberList.size) {
                selectFireNumberPosition = 0
                PreferenceManager.getInstance().setMonsterFirePosition(selectFireNumberPosition)
            }
            binding.sendFireText.text = "x" + monsterData.monster_select_number[selectFireNumberPosition]!!.toInt()
        }

        // First round data: records the id and free count, marks the result, clears all eight
        // seats and starts the background music if enabled.
        if (monsterId == null) {
            monsterId = monsterData.monster_id
            binding.totalNumber.text = monsterData.monster_max_select.toString()
            monsterMaxSelect = monsterData.monster_max_select
            updateSeatResult(monsterData.monster_result)
            //初始化为0
            var i = 1
            while (i < 9) {
                updateSeat(i, 0)
                i++
            }
            //有怪兽
            if (monsterData.monster_place.toInt() > 1) {
                var i = 1
                val place = monsterData.monster_place.toInt()
                while (i <= place) {
                    if (monsterPlaceData != null) {
                        for (seat in monsterPlaceData!!) {
                            if (i == seat.place) {
                                seat.number = 0
                            }
                        }
                    }
                    if (i == place) {
                        break
                    }
                    i++
                }
            }
            //音乐播放
            monsterBgm = monsterData.monster_bgm
            // Music starts only when there is a track, the room has not turned monster music off,
            // and the host is an AppCompatActivity.
            if (!TextUtils.isEmpty(monsterBgm) && musicSetiing && activity != null && activity is AppCompatActivity) {
                GiftEffectMusicManager.getInstance().startMonsterMusic(OtherUtils.getFileDomainUrl(monsterBgm), -1, activity as AppCompatActivity)
            }
        } else if (!TextUtils.equals(monsterId, monsterData.monster_id)) { //开启下一轮
            monsterId = monsterData.monster_id
            if (monsterBgm != monsterData.monster_bgm) {
                monsterBgm = monsterData.monster_bgm
                if (!TextUtils.isEmpty(monsterBgm) && musicSetiing && activity != null && activity is AppCompatActivity) {
                    GiftEffectMusicManager.getInstance().startMonsterMusic(OtherUtils.getFileDomainUrl(monsterBgm), -1, activity as AppCompatActivity)
                }
            }
            //怪兽位置清零
            var i = 1
            while (i < 9) {
                updateSeat(i, 0)
                i++
            }
            if (monsterPlaceData != null) {
                for (seat in monsterPlaceData!!) {
                    if (seat.number != 0) {
                        seat.number = 0
                    }
                }
            }
            // 结果标志
            if (monsterResult != 0) {
                getSeatView(monsterResult).monsterResult.visibility = View.GONE
                monsterResult = 0
            }
            //免费数
            binding.totalNumber.text = monsterData.monster_max_select.toString()
            monsterMaxSelect = monsterData.monster_max_select
        } else { //正在进行
            // Same round: the free count may only go down. Example: 50 shown and 40 received gives
            // 40; 60 received is ignored.
            if (monsterMaxSelect > monsterData.monster_max_select) {
                binding.totalNumber.text = monsterData.monster_max_select.toString()
                monsterMaxSelect = monsterData.monster_max_select
            }
            updateSeatResult(monsterData.monster_result)
        }
        // 历史战绩
        adapter?.addAll(monsterData.monster_result_list)
        //订阅
        subcrible(monsterData.monster_topic)
        //火数
        updateSeatTotal(monsterData.monster_place_list)
        //倒计时
        if (monsterData.monster_ready_time != 0L) {
            setCountDownTimeStart(monsterData.monster_ready_time)
            updateSeatEnable(true)
            restMonsterMove()
        }else if (nowMonsterPlace != monsterData.monster_place) { //怪兽移动
            updateSeatEnable(false) //移动
            nowMonsterPlace = monsterData.monster_place
            if (monsterData.monster_place > 0) {
                monsterMove(monsterData.monster_place)
            } else {
                restMonsterMove()
            }
            // If the previous arrival was never handled, its seat is reset here. This check comes
            // after restMonsterMove, which sets aniEndMonsterPlace to -1, so it only applies when
            // the monster is moving to a place above 0.
            if (aniEndMonsterPlace != -1f) { //重置速度太快或者没点着的
                restLastAni(aniEndMonsterPlace.toInt())
            }
        }
        //怪兽开始播报器
        if (monsterData.monster_ready_time <= 0 && monsterData.monster_place == 0.5f) {
            RoomSoundPool.startSound(activity, "monster_start", 0, R.raw.monster_start, 0.6f, null)
        }
    }

    /**
     * False when there is no room manager or no room state; otherwise true unless the room has
     * turned monster background music off.
     */
    private val musicSetiing: Boolean
        get() {
            val roomManager = RoomController.getInstance().roomManager ?: return false
            val roomStateInfo = roomManager.roomStateInfo ?: return false
            return !roomStateInfo.isClose_monster_music_bg
        }

    private fun updateSeatData() {
        // Only a complete list of eight seats is drawn, so a partial list from the server changes
        // nothing on screen.
        if (monsterPlaceData != null && !monsterPlaceData!!.isEmpty() && monsterPlaceData!!.size == 8) {
            for (seat in monsterPlaceData!!) {
                updateSeat(seat.place, seat.number)
            }
        }
    }

    private fun updateSeatResult(result: Int) {
        // The stored result changes even when no seat matches; a result of 0 just clears the
        // stored value without marking any seat.
        if (monsterResult != result) { // 标志位置
            monsterResult = result
            if (monsterPlaceData != null) {
                for (seat in monsterPlaceData!!) {
                    if (monsterResult == seat.place) {
                        getSeatView(result).monsterResult.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun restMonsterMove() {
        // Slides the monster one monster width to the left of the board's origin and hides it.
        // Removing the listener stops this reset from firing onAnimationEnd and triggering a seat
        // check.
        binding.monster.animate().translationX((0 - monsterWidth).toFloat()).start()
        aniEndMonsterPlace = -1f
        binding.monster.animate().setListener(null)
        binding.monster.visibility = View.GONE
    }

    private fun monsterMove(place: Float) {
        // Places at or below 1 are measured with firstDistance alone; places above 1 add one
        // distanceBetween per seat after the first. When the screen is wider than the board, half
        // the extra width is added so the monster follows the centred board.
        binding.monster.visibility = View.VISIBLE
        val moveWebp = monsterDataData?.monster_data?.monster_config?.monster_move_webp
        ImageUtils.setWebpUrl(moveWebp, binding.monster)
        if (place <= 1) {
            if (screenWidth > bgWidth) {
                binding.monster.animate().translationX(((screenWidth - bgWidth) / 2 - monsterWidth) + firstDistance * place + monsterWidth / 2).setDuration(800).setListener(this).start()
            } else {
                binding.monster.animate().translationX((0 - monsterWidth) + firstDistance * place + monsterWidth / 2).setDuration(800).setListener(this).start()
            }
        } else {
            if (screenWidth > bgWidth) {
                // Example with screenWidth 1200, bgWidth 1080, monsterWidth 300, firstDistance 78
                // and distanceBetween 132 (all px) and place 3: (60 - 300) + 78 + 2 * 132 + 150 =
                // 252. The division monsterWidth / 2 is integer division.
                binding.monster.animate().translationX((((screenWidth - bgWidth) / 2 - monsterWidth) + firstDistance + (place - 1) * distanceBetween + monsterWidth / 2)).setDuration(800).setListener(this).start()
            } else {
                binding.monster.animate().translationX(((0 - monsterWidth) + firstDistance + (place - 1) * distanceBetween + monsterWidth / 2)).setDuration(800).setListener(this).start()
            }
        }
    }

    private fun changeMonsterWebp() {
        // Only whole-number places are checked: 3.0 gives 30 % 10 = 0 and checks seat 3, while 2.5
        // gives 25 % 10 = 5 and is skipped, so half places never explode a seat.
        if ((aniEndMonsterPlace * 10) % 10 == 0.0f) {
            if (monsterPlaceData != null) {
                for (placeData in monsterPlaceData!!) {
                    if (placeData.place == aniEndMonsterPlace.toInt()) {
                        // A seat with fire on it explodes: sound, seat cleared, boom animation,
                        // and getFireResult asks the server whether this seat dropped a bag.
                        if (placeData.number != 0) { //boom
                            RoomSoundPool.startSound(activity, "monster_boom", 0, R.raw.monster_boom, 0.6f, null)
                            updateSeat(placeData.place, 0)
                            val boomWebp = monsterDataData?.monster_data?.monster_config?.boom_webp
                            if (boomWebp != null) {
                                updateBoom(placeData.place, boomWebp)
                            }
                            getFireResult(placeData.place)
                        }
                        break
                    }
                }
            }
        }
    }

    private fun updateBoom(seat: Int, url: String? = "") {
        // Plays the boom webp once on the seat's boom view for 750 ms, passing the handler to
        // ImageUtils.
        ImageUtils.setSingleWebpUrl(url, getSeatView(seat).boom, 750, handler)
    }

    private fun restLastAni(place: Int) { //重置最后的动画
        // Resets a seat left over from a move that was not handled: its boom and down views are
        // reset and its fire count is cleared.
        updateBoom(place)
        getSeatView(place).monsterDown.visibility = View.GONE
        updateSeat(place, 0)
    }

    private fun updateSeatTotal(monsterPlaceList: List<MonsterSeat>?) {
        // Like updateSeatData, only a complete list of eight seats updates the total labels.
        if (monsterPlaceList != null && !monsterPlaceList.isEmpty() && monsterPlaceList.size == 8) {
            for (seat in monsterPlaceList) {
                updateSeatTotal(seat.place, seat.number)
            }
        }
    }

    // 设置倒计时
    private fun setCountDownTimeStart(rewardTime: Long) {
        // On the first countdown, both the chronometer base and countDownBase are reset; on later
        // calls only countDownBase moves. Each call installs a new tick listener that captures the
        // new rewardTime.
        if (isFirstCountDown) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            binding.countDownTime.base = elapsedRealtime
            countDownBase = elapsedRealtime
        } else {
            countDownBase = SystemClock.elapsedRealtime()
        }
        binding.countDownTime.setOnChronometerTickListener {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Remaining seconds, using whole-second subtraction. Example: rewardTime 30 and 12 s
            // elapsed gives 18, so hour 0, minute 0, second 18, and only "18" is shown.
            val l = rewardTime - (elapsedRealtime / 1000 - countDownBase / 1000)
            val hour = (l / 3600).toInt()
            val minute = ((l - hour * 3600) / 60).toInt()
            val second = (l - hour * 3600 - minute * 60).toInt()
            binding.countDownTimeText.text = second.toString() + ""
            // At zero or below, the chronometer stops, the text is cleared and the next call
            // starts fresh. openBag treats this empty countdown text as the end of betting.
            if ((hour == 0 && minute == 0 && second == 0) || hour < 0 || minute < 0 || second < 0) {
                binding.countDownTimeText.text = "0"
                binding.countDownTime.stop()
                isFirstCountDown = true
                binding.countDownTimeText.text = ""
            } else {
                isFirstCountDown = false
            }
        }
        binding.countDownTime.start()
    }

    fun updateData(data: String) {
        // Entry point for round data given as a JSON string; it goes through the same setData path
        // as the initial load, and any parse error is only printed.
        try {
            val gson = Gson()
            val monsterData = gson.fromJson(data, MonsterData::class.java)
            if (monsterData != null) {
                setData(monsterData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun subcrible(monsterTopic: List<String?>?) {
        // Subscribes at most once per dialog; mTopic is the record of what has to be unsubscribed
        // in onDestroy.
        if (mTopic.isEmpty() && monsterTopic != null) {
            mTopic.addAll(monsterTopic)
            MqttReceiver.getInstance().subscribe(mTopic)
        }
    }

    private fun clearSbucrible() {
        // The topic list is cleared only when unsubscribing succeeds; after a failure the topics
        // stay recorded.
        if (!mTopic.isEmpty()) {
            MqttReceiver.getInstance().unSubscribe(mTopic, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken) {
                    mTopic.clear()
                }

                override fun onFailure(asyncActionToken: IMqttToken, exception: Throwable) {}
            })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close, R.id.view_root -> dismiss()
            R.id.count_down_time_bg -> requestRule()
            R.id.input_btn -> showInputWindow()
            R.id.message_unread -> {
                isBottom = true
                unreadCount = 0
                binding.messageUnread.visibility = View.GONE
                if (adapterSpeak != null) {
                    // With one item or none the list scrolls to position 0; otherwise it scrolls
                    // to the last item.
                    if (adapterSpeak!!.itemCount - 1 > 0) {
                        binding.speakRecyclerview.scrollToPosition(adapterSpeak!!.itemCount - 1)
                    } else {
                        binding.speakRecyclerview.scrollToPosition(0)
                    }
                }
            }
            R.id.pack_up_btn -> {
                // The button's checked state shows or hides the chat background, list and input
                // button together.
                if (binding.packUpBtn.isChecked) {
                    binding.packUpBtn.setBackgroundResource(R.drawable.nianshou_shouqi)
                    binding.speakBg.visibility = View.VISIBLE
                    binding.speakRecyclerview.visibility = View.VISIBLE
                    binding.inputBtn.visibility = View.VISIBLE
                } else {
                    binding.packUpBtn.setBackgroundResource(R.drawable.nianshou_fayan)
                    binding.speakBg.visibility = View.GONE
                    binding.speakRecyclerview.visibility = View.GONE
                    binding.inputBtn.visibility = View.GONE
                }
            }
            R.id.send_fire -> if (selectFireNumberList.isNotEmpty()) {
                // Cycles the amount forward and wraps around. Example: a list of three with index
                // 2 goes to 3, which becomes 0; the index is saved each time.
                selectFireNumberPosition = selectFireNumberPosition + 1
                if (selectFireNumberPosition >= selectFireNumberList.size) {
                    selectFireNumberPosition = 0
                }
                PreferenceManager.getInstance().setMonsterFirePosition(selectFireNumberPosition)
                binding.sendFireText.text = "x" + selectFireNumberList[selectFireNumberPosition]
            }
            R.id.volume -> {
                // Flips the room's music flag, then lets updateMonsterVolume swap the icon and
                // start or stop the track.
                val roomManager = RoomController.getInstance().roomManager ?: return
                val roomStateInfo = roomManager.roomStateInfo ?: return
                roomStateInfo.isClose_monster_music_bg = !roomStateInfo.isClose_monster_music_bg
                updateMonsterVolume()
            }
        }
    }

    private fun clickSeat(place: Int) {
        // Nothing happens for a place missing from bagPicPlaceData, which is the case before the
        // panel data has loaded.
        if (bagPicPlaceData != null) {
            for (placeData in bagPicPlaceData!!) {
                if (place == placeData.place) {
                    if (TextUtils.isEmpty(placeData.bag_pic)) {
                        // A seat with no bag only sends fire while its click button is enabled,
                        // meaning during the countdown; a seat holding a bag opens it whatever the
                        // phase.
                        if (isSeatEnable(place)) {
                            sendFire(place)
                        }
                    } else {
                        openBag(place)
                    }
                    break
                }
            }
        }
    }


    private fun showInputWindow() {
        // The input dialog only opens when the dialog's context is an AppCompatActivity, because
        // it needs that activity's supportFragmentManager.
        val context = getContext()
        if(context is AppCompatActivity) {
            val inputTextMsgDialog = InputTextMsgDialog()
            inputTextMsgDialog.show(context.supportFragmentManager, "InputTextMsgDialog")
        }
    }

    // 获取玩法说明
    private fun requestRule() {
        // Rapid repeat taps are dropped before any request is made.
        if (OtherUtils.isFastDoubleClick()) {
            return
        }
        val url = ApiUtils.getApiUserInfo("monster_intro")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val decodeJson = MySingleton.decodeJson(context, response)
                if (decodeJson != null) {
                    // Shows the monster_intro text from the response in a RankRuleDialog; a
                    // response without that key throws, and the exception is only printed.
                    val dialog = RankRuleDialog(context, decodeJson.getString("monster_intro"))
                    dialog.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    fun addMonsterMsg(json: String) {
        // Adds one pushed chat message. The list follows it only in bottom mode; otherwise the
        // unread badge counts it.
        val monsterMsg = Gson().fromJson(json, MonsterMsgHistory::class.java)
        if (monsterMsg != null && adapterSpeak != null) {
            adapterSpeak!!.addData(monsterMsg)
            scrollToBottomPosition()
            if (!isBottom) {
                unreadCount++
            }
            if (unreadCount > 0) {
                binding.messageUnread.visibility = View.VISIBLE
                // Counts above 99 show as "99+" followed by the unread tip. Example: 150 gives
                // "99+" and 7 gives "7".
                binding.messageUnread.text = (if (unreadCount > 99) "99+" else unreadCount.toString()) + resources.getString(R.string.unread_tip)
            }
        }
    }

    fun scrollToBottomPosition() {
        // Does nothing outside bottom mode, so a user reading older messages is not pulled down.
        if (adapterSpeak != null) {
            if (isBottom) {
                val linearLayoutManager = binding.speakRecyclerview.layoutManager as LinearLayoutManager
                linearLayoutManager.scrollToPositionWithOffset(adapterSpeak!!.itemCount - 1, 0)
            }
        }
    }

    // 获取房间历史信息
    private fun initHsitortyMessage() {
        // Chat history is only requested when there is a room manager with a room id.
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomId = roomManager.roomId ?: return
        val url = ApiUtils.getApiUserInfo("monster_msg_history&id=$roomId&room_id=$roomId")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val decodeJson = MySingleton.decodeJson(context, response)
                if (decodeJson != null) {
                    var historyData: MonsterMsgHistoryData? = null
                    // The inner try lets a history JSON that does not match the model be printed
                    // and skipped without reaching the outer handler.
                    try {
                        val gson = Gson()
                        historyData = gson.fromJson(decodeJson.toString(), MonsterMsgHistoryData::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (historyData != null) {
                        if (historyData.monster_msg_history != null && !historyData.monster_msg_history.isEmpty()) {
                            adapterSpeak?.addAll(historyData.monster_msg_history)
                            // Scrolls to the last history item so the list opens at the bottom,
                            // matching the starting value isBottom = true.
                            binding.speakRecyclerview.scrollToPosition(historyData.monster_msg_history.size - 1)
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Records the place at the start of the move, because nowMonsterPlace may change again before
     * the animation ends.
     */
    override fun onAnimationStart(animation: Animator) {
        aniStartMonsterPlace = nowMonsterPlace
    }

    override fun onAnimationCancel(animation: Animator) {}

    /**
     * The finished move is identified by the place recorded at its start. The seat check is posted
     * to the handler instead of running inside the animator callback.
     */
    override fun onAnimationEnd(animation: Animator) {
        if (aniStartMonsterPlace < nowMonsterPlace) {
            aniEndMonsterPlace = aniStartMonsterPlace
        } else {
            aniEndMonsterPlace = aniStartMonsterPlace
        }
        handler?.sendEmptyMessage(MESSAGE_ANIMATION_END)
    }

    override fun onAnimationRepeat(animation: Animator) {}

    private fun updateSeatEnable(enable: Boolean) {
        // Seats holding a bag stay enabled in every phase so the bag can be opened; all other
        // seats follow the given flag. Nothing changes while bagPicPlaceData is null.
        if (bagPicPlaceData != null) {
            for (seat in bagPicPlaceData!!) {
                if (!TextUtils.isEmpty(seat.bag_pic)) {
                    updateSingleSeatEnable(seat.place, true)
                } else {
                    updateSingleSeatEnable(seat.place, enable)
                }
            }
        }
    }

    private fun updateSingleSeatEnable(place: Int, enable: Boolean) {
        getSeatClickView(place).isEnabled = enable
    }

    private fun isSeatEnable(place: Int): Boolean {
        // The enabled state of the click button doubles as the record of whether betting is open
        // on that seat.
        return getSeatClickView(place).isEnabled
    }

    private fun updateSeatTotal(seat: Int, totalNumber: Int) {
        // Writes the seat's total fire label from updateSeatTotal's eight-seat list.
        getSeatView(seat).seatTotalNumber.text = "总:$totalNumber"
    }

    private fun updateMonsterVolume() {
        // The track is only started or stopped when one has been received; before that only the
        // icon changes.
        binding.volume.setImageResource(if (musicSetiing) R.drawable.nianshou_yinliang_kai else R.drawable.nianshou_yinliang_guan)
        if (monsterBgm != null && activity != null && activity is AppCompatActivity) {
            if (musicSetiing) {
                GiftEffectMusicManager.getInstance().startMonsterMusic(OtherUtils.getFileDomainUrl(monsterBgm), -1, activity as AppCompatActivity)
            } else {
                GiftEffectMusicManager.getInstance().stop()
            }
        }
    }

    private fun updateBg(bg: Bitmap) {
        // Second half of the background swap started in setData: the new bitmap appears with the
        // show animation.
        binding.monsterMatchBg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_monster_show))
        binding.monsterMatchBg.setImageBitmap(bg)
    }

    /**
     * 更新座位展示
     *
     * @param seat
     * @param number
     */
    private fun updateSeat(seat: Int, number: Int) {
        // Collects the seat's three views and passes them to updateSeatInfo, which decides what
        // the seat shows for the given number.
        val fireNumber = getSeatView(seat).fireNumber
        val seatAddImage = getSeatView(seat).seatAddImage
        val seatWebp = getSeatView(seat).seatWebp
        updateSeatInfo(fireNumber, seatAddImage, seatWebp, number, seat)
    }

    /**
     * Places outside 1 to 8 fall back to seat 1, so a bad place from the server draws on the first
     * seat instead of throwing.
     */
    private fun getSeatView(seat: Int): ViewMonsterSeatBinding {
        return when (seat) {
            1 -> binding.seat1
            2 -> binding.seat2
            3 -> binding.seat3
            4 -> binding.seat4
            5 -> binding.seat5
            6 -> binding.seat6
            7 -> binding.seat7
            8 -> binding.seat8
            else -> binding.seat1
        }
    }

    /**
     * Same mapping for the click buttons, with the same fallback to seat 1.
     */
    private fun getSeatClickView(seat: Int): MonsterContinueButton {
        return when (seat) {
            1 -> binding.seatClick1
            2 -> binding.seatClick2
            3 -> binding.seatClick3
            4 -> binding.seatClick4
            5 -> binding.seatClick5
            6 -> binding.seatClick6
            7 -> binding.seatClick7
            8 -> binding.seatClick8
            else -> binding.seatClick1
        }
    }

    /**
     * 更新座位展示
     *
     * @param fireNumber
     * @param seatAddImage
     * @param seatWebp
     * @param number
     * @param seat
     */
    private fun updateSeatInfo(fireNumber: TextView, seatAddImage: ImageView, seatWebp: SimpleDraweeView, number: Int, seat: Int) {
        // An empty seat shows its bag image if it holds a bag, otherwise the add image. A seat
        // missing from bagPicPlaceData only has its number hidden.
        if (number == 0) {
            fireNumber.visibility = View.GONE
            if (bagPicPlaceData != null) {
                for (seat1 in bagPicPlaceData!!) {
                    if (seat1.place == seat) {
                        if (TextUtils.isEmpty(seat1.bag_pic)) {
                            seatAddImage.visibility = View.VISIBLE
                            seatWebp.visibility = View.GONE
                        } else { //加载背包图
                            seatAddImage.visibility = View.INVISIBLE
                            seatWebp.visibility = View.VISIBLE
                            // Clears the old drawable before loading so a previous picture does
                            // not show while the new one loads.
                            seatWebp.setImageDrawable(null)
                            // URLs containing "webp" go through ImageUtils as animated webp; any
                            // other URL is loaded with Glide.
                            if (seat1.bag_pic!!.contains("webp")) {
                                ImageUtils.setWebpUrl(seat1.bag_pic, seatWebp)
                            } else {
                                OtherUtils.glideLoadImage(seat1.bag_pic, seatWebp, activity, false)
                            }
                        }
                        break
                    }
                }
            }
        } else {
            // A seat with fire shows its count and the fire webp from the round config, hiding the
            // add image.
            fireNumber.visibility = View.VISIBLE
            fireNumber.text = number.toString()
            seatAddImage.visibility = View.INVISIBLE
            seatWebp.visibility = View.VISIBLE
            val fireWebp = monsterDataData?.monster_data?.monster_config?.fire_webp
            ImageUtils.setWebpUrl(fireWebp, seatWebp)
        }
    }

    // 发送礼物
    private fun sendFire(place: Int) {
        // The click sound depends only on the tips setting, so it plays even when the request is
        // not sent.
        if (PreferenceManager.getInstance().getSettingTipsNotice()) {
            RoomSoundPool.startSound(activity, "monster_music_click", 0, R.raw.monster_music_click, 0.6f, null)
        }
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomId = roomManager.roomId ?: return
        // Stops when no amount list has arrived yet, since the index would then be out of range.
        if (selectFireNumberPosition >= selectFireNumberList.size) {
            return
        }
        // The request carries the round id, the chosen amount, the seat, the room and the config's
        // gift id.
        val url = ApiUtils.getApiMoinsterSelect("&monster_id=" + monsterId + "&number=" + selectFireNumberList[selectFireNumberPosition] + "&place=" + place + "&room_id=" + roomId + "&gift_id=" + monsterDataData?.monster_data?.monster_config?.gift_id)
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val decodeJson = MySingleton.decodeJson(activity, response)
                if (decodeJson != null) {
                    val gson = Gson()
                    val data: MonsterDataData? = gson.fromJson(decodeJson.toString(), MonsterDataData::class.java)
                    if (data != null) {
                        // 连击数
                        val comboNumber = data.combo_number
                        // A non-zero combo count shows "x" plus the count over the seat, restarts
                        // the button's progress animation and pulses the text to 1.1x for 50 ms
                        // and back. Any running pulse is cancelled first so rapid taps do not
                        // stack.
                        if (comboNumber != null && !TextUtils.equals("0", comboNumber)) {
                            getSeatView(place).comboText.visibility = View.VISIBLE
                            getSeatView(place).comboText.text = "x$comboNumber"
                            getSeatClickView(place).startProgressAnimation()
                            val comboTextAnim = getSeatView(place).comboText.animate()
                            if (comboTextAnim != null) {
                                comboTextAnim.cancel()
                                comboTextAnim.scaleX(1.1f).scaleY(1.1f).setInterpolator(DecelerateInterpolator()).setDuration(50).withEndAction { comboTextAnim.scaleX(1f).scaleY(1f).start() }.start()
                            }
                        }
                        // 包新消息tip
                        val bagNotice = data.bag_notice
                        // A bag_notice of "1" sets the new-bag tip in preferences.
                        if (bagNotice != null && TextUtils.equals(bagNotice, "1")) {
                            PreferenceManager.getInstance().setBagNewTip("new_bag")
                        }
                        // 金币数量
                        val coins = data.coins
                        if (coins != null) {
                            binding.money.text = OtherUtils.format3Num(coins.toLong())
                            UserHelper.coins = coins.toLong()
                        }

                        // Round data from the response goes through setData before the new seat
                        // numbers are stored and drawn, in the same order as requestData.
                        val monsterData = data.monster_data
                        if (monsterData != null) {
                            setData(monsterData)
                        }

                        val monsterPlaceData = data.monster_place_data
                        if (monsterPlaceData != null) {
                            this.monsterPlaceData = monsterPlaceData
                            updateSeatData()
                        }
                    }
                } else {
                    // A response that decodes to null, a parse exception or a network error all
                    // stop the continuous-send mode of the seat's button.
                    val continueButton = getSeatClickView(place)
                    continueButton.stopContinuous()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val continueButton = getSeatClickView(place)
                continueButton.stopContinuous()
            }
        }) { error ->
            val continueButton = getSeatClickView(place)
            continueButton.stopContinuous()
            MySingleton.showVolleyError(context, error)
        }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    private fun getFireResult(place: Int) {
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomId = roomManager.roomId ?: return
        // The round id is captured when the request is built, so a new round arriving before the
        // response does not change the id stored in bag_monster_id.
        val monsterId = monsterId
        val url = ApiUtils.getApiMoinsterResult("&monster_id=" + monsterId + "&place=" + place + "&room_id=" + roomId)
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val decodeJson = MySingleton.decodeJson(activity, response)
                // Only a response with both place and bag_pic counts as a drop; any other response
                // leaves the seats unchanged.
                if (decodeJson != null && decodeJson.has("place") && decodeJson.has("bag_pic")) {
                    val bagPic = decodeJson.getString("bag_pic")
                    val bagPlace = decodeJson.getInt("place")
                    val bagAudio = decodeJson.optString("bag_audio")
                    if (!TextUtils.isEmpty(bagPic) && bagPicPlaceData != null) {
                        for (seat in bagPicPlaceData!!) {
                            // The seat named by the response gets the bag picture and the round
                            // id, is enabled for opening, plays the down sound and an 800 ms down
                            // webp, and the monster is hidden. Extra bag audio plays only when
                            // tips are turned on.
                            if (seat.place == bagPlace) {
                                seat.bag_pic = bagPic
                                seat.bag_monster_id = monsterId
                                updateSingleSeatEnable(bagPlace, true)
                                RoomSoundPool.startSound(activity, "monster_down", 0, R.raw.monster_down, 0.6f, null)
                                val downWebp = monsterDataData?.monster_data?.monster_config?.monster_down_webp
                                ImageUtils.setSingleWebpUrl(downWebp, getSeatView(bagPlace).monsterDown, 800, handler)
                                binding.monster.visibility = View.GONE //消失
                                if (!TextUtils.isEmpty(bagAudio) && PreferenceManager.getInstance().getSettingTipsNotice()) RoomSoundPool.startSound(ApiUtils.getAssetHost() + bagAudio, 0, 0.6f)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error -> MySingleton.showVolleyError(context, error) })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    // 打开爆竹
    private fun openBag(place: Int) {
        // Uses the round id stored with the bag, not the current monsterId, because the bag can be
        // opened after a later round has started. A seat without a stored id sends nothing.
        var monsterId: String? = null
        if (bagPicPlaceData != null) {
            for (seat in bagPicPlaceData!!) {
                if (seat.place == place) {
                    monsterId = seat.bag_monster_id
                }
            }
        }
        if (monsterId == null) {
            return
        }
        val roomManager = RoomController.getInstance().roomManager ?: return
        val roomId = roomManager.roomId ?: return
        val url = ApiUtils.getApiMoinsterOpen("&monster_id=$monsterId&place=$place&room_id=$roomId")
        val jsonObjectRequest = JsonObjectRequest(url, null, { response ->
            try {
                val decodeJson = MySingleton.decodeJson(activity, response)
                if (decodeJson != null) {
                    // Prizes open a ReceiveRewardDialog; any prize with bag_notice "1" sets the
                    // new-bag tip once and ends the loop.
                    val bagData = JSON.parseObject(decodeJson.toString(), User_Vip_Gift::class.java)
                    val prizes = bagData.prize
                    if (prizes != null && prizes.isNotEmpty()) {
                        val dialog = ReceiveRewardDialog(activity, prizes)
                        dialog.show()
                        for (prize in prizes) {
                            if (TextUtils.equals(prize.bag_notice, "1")) {
                                PreferenceManager.getInstance().setBagNewTip("new_bag")
                                break
                            }
                        }
                    }

                    // Coins arrive as a string here; toLong throws on a non-numeric value, and the
                    // outer catch only prints it.
                    if (decodeJson.has("coins")) {
                        val coins = decodeJson.getString("coins")
                        binding.money.text = OtherUtils.format3Num(coins.toLong())
                        UserHelper.coins = coins.toLong()
                    }

                    // Clears the seat's bag so clickSeat and updateSeatInfo treat it as an
                    // ordinary seat again. The seatWebp tag and drawable are cleared before the
                    // seat is redrawn empty.
                    if (bagPicPlaceData != null) {
                        for (seat in bagPicPlaceData!!) {
                            if (seat.place == place) {
                                seat.bag_pic = ""
                                getSeatView(place).seatWebp.tag = ""
                                getSeatView(place).seatWebp.setImageDrawable(null)
                                updateSeat(place, 0)
                                // After opening, the seat stays enabled only while the countdown
                                // text is showing, that is, during betting.
                                updateSingleSeatEnable(place, !TextUtils.isEmpty(binding.countDownTimeText.text))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error -> MySingleton.showVolleyError(context, error) })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 0, 1f)
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Unsubscribes the topics, drops pending handler messages so no seat check or background swap
     * runs after destroy, releases bag data, stops the music if a track was set and stops the
     * background animation if the view was built.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearSbucrible()
        handler?.removeCallbacksAndMessages(null)
        bagPicPlaceData = null
        if (monsterBgm != null) {
            GiftEffectMusicManager.getInstance().stop()
        }
        if (::binding.isInitialized) {
            OtherUtils.stopViewAnimation(binding.monsterMatchBg)
        }
    }

    /**
     * Holds the dialog through a WeakReference, so a pending message does not keep a destroyed
     * dialog in memory; a message that arrives after the dialog is collected is ignored.
     */
    class MyHandler(roomMonsterDialog: RoomMonsterDialog) : Handler() {
        private val mRoomMonsterDialog: WeakReference<RoomMonsterDialog> = WeakReference(roomMonsterDialog)

        override fun handleMessage(msg: Message) {
            val roomMonsterDialog = mRoomMonsterDialog.get() ?: return
            when (msg.what) {
                MESSAGE_ANIMATION_END -> roomMonsterDialog.changeMonsterWebp()
                MESSAGE_CHANGE_BG -> {
                    // A MESSAGE_CHANGE_BG message without a Bitmap in obj is dropped.
                    val bg = msg.obj as Bitmap? ?: return
                    roomMonsterDialog.updateBg(bg)
                }
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return false
    }

    companion object {
        private const val MESSAGE_ANIMATION_END = 1
        private const val MESSAGE_CHANGE_BG = 2
        private const val MONSTER_DOWN_WEBP = "static/monster/3.webp"
        private const val MONSTER_JUMP_WEBP = "static/monster/2.webp"
        private const val MONSTER_MOVE_WEBP = "static/monster/1.webp"
        private const val FIRE_WEBP = "static/monster/bomb1.webp"
        private const val BOOM_WEBP = "static/monster/bomb2.webp"
        private const val MONSTER_MOVE_PNG = "static/monster/1.png"
        private const val MONSTER_JUMP_PNG = "static/monster/2.png"
        private const val MONSTER_DOWN_PNG = "static/monster/3.png"
        private const val FIRE_PNG = "static/monster/bomb1.png"
        private const val BOOM_PNG = "static/monster/bomb2.png"
    }
}
