/*
 * A bottom-anchored dialog lets the user type or scan a code and, after a confirmation step, saves
 * it to the server as their inviter. onCreateDialog inflates the binding, styles the window, wires
 * both buttons and opens the soft keyboard shortly afterwards. The confirm button opens a
 * ConfirmDialog whose callback calls saveInvite, and saveInvite dismisses this dialog only when
 * the Volley response decodes to non-null data. The scan button starts CaptureActivity from the
 * host activity, so the scan result goes to the activity, and updateEditText is the way to put a
 * code into the field.
 */
package com.pelvonor.chat.modules.invite.widget

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.android.volley.toolbox.JsonObjectRequest
import com.google.zxing.activity.CaptureActivity
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.customview.EditBaseFragmentDialog
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.DialogApprenticeLayoutBinding

class ApprenticeDialog: EditBaseFragmentDialog(), View.OnClickListener {
    /**
     * Passed to the host BaseActivity's permissionCheck together with request code 1 before the
     * scanner is opened.
     */
    private val permissionMustNeedManifest = arrayOf(Manifest.permission.CAMERA)

    /**
     * Assigned only in onCreateDialog, so updateEditText checks isInitialized because it may be
     * called before the dialog is created.
     */
    private lateinit var binding: DialogApprenticeLayoutBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogApprenticeLayoutBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // dimAmount only has an effect together with FLAG_DIM_BEHIND; 0.3 darkens the screen
        // behind the dialog by 30%.
        lp?.dimAmount = 0.3f
        // The attributes object is assigned back to the window so the gravity, size and dim
        // changes take effect.
        window?.attributes = lp
        window?.setWindowAnimations(R.style.giftDialogAnim)

        binding.inviteConfirm.setOnClickListener(this)
        binding.inviteSecondCode.setOnClickListener(this)
        // Posted 100 ms later so the keyboard request runs after the dialog content exists rather
        // than while onCreateDialog is still building it.
        Handler().postDelayed({
            OtherUtils.showSoftInputFromWindow(binding.inviteSecondCodeEdit)
        }, 100)
        return dialog
    }

    override fun onStart() {
        super.onStart()

        //设置软键盘监听
        initSoftInputListener()

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.invite_confirm -> {
                // Because the text is trimmed, input made only of spaces counts as empty and only
                // shows the hint toast.
                if (TextUtils.isEmpty(binding.inviteSecondCodeEdit.text.toString().trim())) {
                    ToastUtils.getInstance().showToast(context, resources.getString(R.string.invite_tips))
                }
                else {
                    val confirm = ConfirmDialog()
                    val bundle = Bundle()
                    // The trimmed code goes to ConfirmDialog as its "uid" argument.
                    bundle.putString("uid", binding.inviteSecondCodeEdit.text.toString().trim())
                    bundle.putString("title", "是否确定拜Ta为师?")
                    confirm.arguments = bundle
                    confirm.show(childFragmentManager, "ConfirmDialog")
                    confirm.setOnClickConfirmListener(object: ConfirmDialog.OnClickConfirmListener {
                        override fun onclick() {
                            // Reads the field again when the user confirms, instead of reusing the
                            // value passed to ConfirmDialog.
                            saveInvite(binding.inviteSecondCodeEdit.text.toString().trim())
                        }
                    })
                }
            }
            R.id.invite_second_code -> {
                // 邀请码二维码
                if (activity is BaseActivity) {
                    // The scanner is launched only when permissionCheck returns true; otherwise
                    // this click does nothing further here.
                    if ((activity as BaseActivity).permissionCheck(permissionMustNeedManifest, 1)) {
                        OtherUtils.hideSoftInputFromWindow(binding.inviteSecondCodeEdit)
                        val intent = Intent(activity, CaptureActivity::class.java)
                        // Started through the activity with request code 1, so onActivityResult is
                        // delivered to the activity and not to this fragment.
                        requireActivity().startActivityForResult(intent, 1)
                    }
                }
            }
        }
    }

    private fun saveInvite(invite: String) {
        // The code is sent as the value for the key "inviter" in the query string that
        // getApiUserSet builds.
        val url = ApiUtils.getApiUserSet("&key=inviter&value=${invite}")
        val request = JsonObjectRequest(url, null, { response ->
            try {
                val data = MySingleton.decodeJson(context, response)
                if (data != null) {
                    if (data.has("ok_msg")) {
                        ToastUtils.getInstance().showToast(context, data.getString("ok_msg"))
                    }

                    // The dialog closes only when the response decodes to non-null data. The error
                    // listener only shows a message, so on failure the dialog stays open.
                    dismiss()

                }

            }
            catch (e: Exception) {
                // A parsing exception is only logged, so the dialog stays open and no toast is
                // shown.
                e.printStackTrace()
            }


        }, { _ ->
            ToastUtils.getInstance().showToast(context, "保存失败，请重试")
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        val requestQueue = MySingleton.getRequestQueue()
        // If the queue is null, the request is never sent and the user sees no message.
        requestQueue?.add(request)
    }


    /**
     * Null or empty codes are ignored. For "AB12" the field is cleared, set to "AB12" and the
     * cursor is placed at position 4, after the last character.
     */
    fun updateEditText(code: String?) {
        if (code == null) return
        if (this::binding.isInitialized && !TextUtils.isEmpty(code)) {
            binding.inviteSecondCodeEdit.setText("")
            binding.inviteSecondCodeEdit.setText(code)
            binding.inviteSecondCodeEdit.setSelection(code.length)
        }
    }

}
