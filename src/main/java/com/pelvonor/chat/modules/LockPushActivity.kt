/*
 * Shows a push message over the lock screen, reading avatar, nickname and content from the
 * launching intent's extras into an inflated view binding. When a newer push arrives, onNewIntent
 * replaces the stored intent and rebinds the views, so a later tap acts on the newest push.
 * Tapping the root opens ChatViewActivity with the uid, nickname and avatar extras and then
 * finishes. Tapping close only finishes. The keep-screen-on flag added in onCreate is cleared
 * again in onDestroy.
 */
package com.pelvonor.chat.modules

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.pelvonor.chat.utils.OtherUtils
import com.tencent.qcloud.timchat.ui.ChatViewActivity
import com.cydatra.huanxin.databinding.ActivityPushBinding

class LockPushActivity: Activity(), View.OnClickListener {
    /**
     * Inflation is lazy, so it first runs when setContentView reads binding.root.
     */
    private val binding by lazy { ActivityPushBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the window show above the keyguard, dismiss it, turn the screen on and keep it lit
        // while visible.
        window?.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        setContentView(binding.root)

        intent?.let {
            // Loads the avatar with a corner radius of 6, with all four corner flags set to true.
            OtherUtils.glideLoadRadiusImage(
                it.getStringExtra("avatar"),
                binding.avatar,
                this@LockPushActivity,
                6,
                true, true, true, true)

            binding.nickname.text = it.getStringExtra("nickname")
            binding.content.text = it.getStringExtra("content")
        }
        binding.root.setOnClickListener(this)
        binding.close.setOnClickListener(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 点击时使用最新推送的数据
        setIntent(intent)

        OtherUtils.glideLoadRadiusImage(
            intent.getStringExtra("avatar"),
            binding.avatar,
            this@LockPushActivity,
            6,
            true, true, true, true)

        binding.nickname.text = intent.getStringExtra("nickname")
        binding.content.text = intent.getStringExtra("content")
    }

    override fun onDestroy() {
        super.onDestroy()
        //关闭常亮
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onClick(v: View) {
        when(v.id){
            binding.close.id ->finish()
            binding.root.id ->{
                // This is the intent last stored by onNewIntent; the local intent declared inside
                // shadows it.
                intent?.run {
                    // A missing uid extra falls back to 0.
                    val userId = getLongExtra("uid",0)
                    val nickName =getStringExtra("nickname")
                    val icon = getStringExtra("avatar")
                    val intent = Intent(this@LockPushActivity, ChatViewActivity::class.java).apply {
                        putExtra("uid", userId)
                        putExtra("nickname", nickName)
                        putExtra("avatar", icon)
                    }
                    // With CLEAR_TOP and SINGLE_TOP together, an existing ChatViewActivity in the
                    // task is brought forward and gets the new intent, instead of a second copy
                    // being stacked.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

}
