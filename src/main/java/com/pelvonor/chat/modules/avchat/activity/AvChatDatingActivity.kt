/*
 * Runs a radar-style matching screen. On create it asks the server to start a session, then
 * fetches candidate users, loads each avatar with Glide, shrinks it to a random 20 to 39 dp round
 * bitmap, and queues it in avatarList. Once every candidate is queued, or a single replacement
 * arrives, startImageShow drains the queue onto the radar one at a time on the main thread.
 * EventBus messages can drop a user and fetch one replacement, or close the screen. onDestroy ends
 * the session on the server and stops the radar and the show job.
 */
package com.pelvonor.chat.modules.avchat.activity

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.base.BaseActivityKt
import com.pelvonor.chat.common.util.ImageUtil
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.DataingFindData
import com.pelvonor.chat.modules.avchat.manager.AvChatDatingManager
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController
import com.pelvonor.chat.modules.avchat.widgets.RadarView
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.ActivityChatDatingBinding

import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AvChatDatingActivity : BaseActivityKt(), View.OnClickListener {

    private lateinit var binding: ActivityChatDatingBinding

    private var showImageJob: Job? = null
    /**
     * Shared queue: Glide callbacks append to it, startImageShow polls from its head, and
     * repeat_dating_find events remove entries from it.
     */
    val avatarList = LinkedList<RadarView.User>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatDatingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (binding.itemTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = OtherUtils.getStatusBarHeight(this@AvChatDatingActivity)
            binding.itemTitle.layoutParams = this
        }
        binding.itemBack.setOnClickListener(this)
        setSwipeBackEnable(false)
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        keepScreenOn()

        val userAvatar = PreferenceManager.getInstance().userAvatar
        OtherUtils.glideLoadCircleImage(userAvatar, binding.avatar, this)
        // First step of a chain: startDating, then startFind on success, then startFindResult.
        startDating()
    }

    private fun startDating() {
        val url = ApiUtils.getApiDatingStart()
        val jsonObjectRequest = JsonObjectRequest(url, null, { obj ->
            startDatingResult(obj)
        }) {
        }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    private fun startDatingResult(obj: JSONObject) {
        try {
            // startFind runs only when decodeJson returns a non-null result; a null result ends
            // the chain here.
            MySingleton.decodeJson(this@AvChatDatingActivity, obj)?.let {
                startFind()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startFind(flag: Boolean = false) {
        // A replacement fetch (flag true) adds "&limit=1" so the server returns a single user.
        // Appending "" changes nothing, so extraParams is exactly "&limit=1".
        val extraParams = if (flag) {
            StringBuilder().append("").append("&limit=1").toString()
        } else {
            ""
        }
        val url = ApiUtils.getApiDatingFind(extraParams)
        val jsonObjectRequest = JsonObjectRequest(url, null, { obj ->
            startFindResult(flag, obj)
        }) {
        }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    private fun startFindResult(flag: Boolean, obj: JSONObject) {
        try {
            MySingleton.decodeJson(this, obj)?.let {
                val gson = Gson()
                val data = gson.fromJson(it.toString(), DataingFindData::class.java)
                if (data != null) {
                    binding.radar.start()
                    // AvChatDatingManager.startDating runs once per user, but only on the first
                    // fetch; replacement users go straight to addDating.
                    data.to_user_list.forEach { user ->
                        if (!flag) {
                            AvChatDatingManager.startDating()
                        }
                        AvChatDatingManager.addDating(this, user.uid)
                        OtherUtils.glideLoadImage(user.avatar, this, object :
                            CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?,
                            ) {
                                try {
                                    val dpToPx =
                                        OtherUtils.dpToPx(20 + (Math.random() * 20).toInt())
                                    val width: Int = resource.width
                                    val height: Int = resource.height
                                    val scaleWidth: Float = dpToPx.toFloat()
                                    val scaleHeight: Float = dpToPx.toFloat()
                                    val matrix = Matrix()
                                    // Scales each axis on its own so the result is square whatever
                                    // the source aspect. For example, a 200 by 100 bitmap with a
                                    // 68 px target gets factors 0.34 and 0.68.
                                    matrix.postScale(
                                        scaleWidth / width,
                                        scaleHeight / height
                                    )

                                    // Passing the full source bounds together with the matrix
                                    // produces a round-cornered bitmap of about dpToPx by dpToPx.
                                    val createBitmap = Bitmap.createBitmap(
                                        ImageUtil.makeRoundCorner(resource),
                                        0,
                                        0,
                                        width,
                                        height,
                                        matrix,
                                        true
                                    )

                                    val radarUser = RadarView.User()
                                    radarUser.uid = user.uid
                                    radarUser.width = dpToPx
                                    radarUser.avatar = createBitmap
                                    avatarList.add(radarUser)

                                    // On the first fetch, the show starts only when the queued
                                    // count matches the number of users returned (with 3 users,
                                    // after the third bitmap). If any avatar never loads, the
                                    // counts never match and this path does not start the show. A
                                    // replacement starts the show at once.
                                    if (data.to_user_list.size == avatarList.size || flag) {
                                        startImageShow()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets the shared call status and clears the manager before closing; the server session is
     * ended later in onDestroy.
     */
    override fun onBackPressed() {
        AvChatViewController.get().nowAvStatus = AvChatViewController.AvStatus.EMPTY
        AvChatDatingManager.removeAll()
        finish()
    }

    private fun endDating() {
        val url = ApiUtils.getApiDatingEnd()
        val jsonObjectRequest = JsonObjectRequest(url, null, { obj ->
            endDatingResult(obj)
        }) {
        }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.requestQueue?.add(jsonObjectRequest)
    }

    private fun endDatingResult(obj: JSONObject) {
        try {
            MySingleton.decodeJson(this@AvChatDatingActivity, obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Puts the queued avatars on the radar one after another, each waiting index * 500 ms.
    fun startImageShow() {
        // Cancels any earlier drain so two loops never poll the same queue together.
        showImageJob?.cancel()
        showImageJob = GlobalScope.launch(Dispatchers.Main) {
            // The range is fixed from the size when the loop starts. The waits add up, so three
            // avatars appear at about 0, 0.5 and 1.5 seconds. If the queue empties meanwhile, poll
            // returns null and that step is skipped.
            for (index in 0 until avatarList.size) {
                // The delay runs in an IO async block and is awaited, so the coroutine suspends
                // without blocking the main thread.
                async(Dispatchers.IO) {
                    delay((500 * index).toLong())
                }.await()
                avatarList.poll()?.let { binding.radar.updateUserList(it) }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(json: JSONObject?) {
        if (json == null) {
            return
        }
        try {
            if (!json.has("type")) {
                return
            }

            when (json.optString("type")) {
                "repeat_dating_find" -> {
                    // optLong falls back to 0, so a missing or unreadable uid is treated as no
                    // request and ignored.
                    val toUid = json.optLong("uid", 0)
                    if (toUid != 0L) {
                        // Breaks right after removing the user, so iteration of the LinkedList
                        // never continues after it has been changed.
                        for (user in avatarList) {
                            if (user.uid == toUid) {
                                avatarList.remove(user)
                                break
                            }
                        }
                        binding.radar.clearData(toUid)
                        // Asks for one new user to fill the slot freed on the radar.
                        startFind(true)
                    }
                }

                "finish_dating_activity" -> {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Unregisters first so no event is delivered while the screen is being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
        // endDating only queues a request; its response can arrive after the activity is gone.
        endDating()
        binding.radar.stop()
        showImageJob?.cancel()
        AvChatDatingManager.removeAll()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Same reset-and-close path as onBackPressed.
            R.id.item_back -> {
                AvChatViewController.get().nowAvStatus = AvChatViewController.AvStatus.EMPTY
                AvChatDatingManager.removeAll()
                finish()
            }
        }
    }

}
