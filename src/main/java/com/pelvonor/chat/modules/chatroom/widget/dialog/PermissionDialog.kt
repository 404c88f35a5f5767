/*
 * Shows a dimmed, top-anchored dialog that explains why camera, microphone or storage access is
 * requested. The caller chooses the text by putting one of the three companion keys under the
 * "permission" argument. onStart sets the window styling fields before calling super.onStart, and
 * onCreateView inflates the binding and fills its title and content.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvonor.chat.customview.BaseFragmentDialog
import com.cydatra.huanxin.databinding.DialogPermissionBinding

class PermissionDialog : BaseFragmentDialog() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogPermissionBinding

    companion object {
        /**
         * Values expected under the "permission" argument key.
         */
        const val PERMISSION_CAMERA = "permission_camera"
        const val PERMISSION_AUDIO = "permission_audio"
        const val PERMISSION_STORAGE = "permission_storage"
    }

    override fun onStart() {
        dimAmount = 0.7f
        gravity = Gravity.TOP
        windowAnimations = false
        super.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogPermissionBinding.inflate(inflater, container, false)

        // With no arguments or an unmatched key, no branch runs and the layout's default title and
        // content remain.
        arguments?.let { arg ->
            when (arg.getString("permission")) {
                PERMISSION_CAMERA -> {
                    binding.title.text = "摄像头权限使用说明"
                    binding.content.text = "用于用户打开摄像头,能够在使用app过程中成功使用摄像头,提前使用不受权限不会影响app正常使用,如果用户想进行开始直播、拍照、拍视频等一系列操作必须授权，不受权限会影响app正常功能使用"
                }
                PERMISSION_AUDIO -> {
                    binding.title.text = "麦克风权限使用说明"
                    binding.content.text = "用于用户打开麦克风,能够在使用app过程中成功使用麦克风,不受权限不会影响app正常使用，如果用户想进行开始直播、进入自己房间、发送语音消息、拍视频等一系列操作必须授权，不受权限会影响app正常功能使用"

                }
                PERMISSION_STORAGE -> {
                    binding.title.text = "存储权限使用说明"
                    binding.content.text = "用于存储用户数据,保存用户登陆等信息以及用户个人信息,并且避免用户下次打开app重复获取，不受权限会影响app正常使用"

                }
            }
        }

        return binding.root
    }
}
