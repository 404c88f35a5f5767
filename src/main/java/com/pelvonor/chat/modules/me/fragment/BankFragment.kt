/*
 * Lets a user whose real name has been verified bind a bank card number and an optional Alipay id.
 * On activity creation it wires the submit button, which is enabled only while the card field has
 * text, plus the agreement and privacy links. It then picks a load path from the "change"
 * argument. initChange only fills the masked name and ID, while initData first checks is_auth and
 * bank_id and may send the user to AuthNameActivity or switch BankActivity to its success
 * fragment. commitChecked sends the encoded fields and, on a decoded reply, moves to the same
 * success fragment.
 */
package com.pelvonor.chat.modules.me.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.customview.BaseLazyFragment
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.AuthSuccessData
import com.pelvonor.chat.modules.me.AuthNameActivity
import com.pelvonor.chat.modules.me.BankActivity
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.cydatra.huanxin.databinding.FragmentBankBinding
import org.json.JSONObject
import org.libpag.R

class BankFragment : BaseLazyFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView; the watcher, click handler and all three response callbacks read
     * it.
     */
    private lateinit var binding: FragmentBankBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBankBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The watcher is attached before any data arrives, so the button keeps its layout state
        // until the first edit.
        binding.itemBankcardEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Both checks read the same field, so the button is enabled exactly when the card
                // field is non-empty; deleting the last digit sets alpha 0.3 and disables it.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!TextUtils.isEmpty(binding.itemBankcardEdit.text.toString())) {
                        binding.itemSetting.setAlpha(1f)
                        binding.itemSetting.setEnabled(true)
                        return
                    }
                }
                binding.itemSetting.setAlpha(0.3f)
                binding.itemSetting.setEnabled(false)
            }

        })

        binding.itemSetting.setOnClickListener(this)
        // The same label text is reused as the web view title when the agreement is opened in
        // onClick.
        binding.itemAgreement.setText("《" + resources.getString(R.string.app_name) + "服务协议》")
        binding.itemAgreement.setOnClickListener(this)
        binding.itemAgreePrivate.setOnClickListener(this)

        // "change" opens the form for replacing an already bound card
        val change: Boolean? = arguments?.getBoolean("change", false)
        // A missing argument bundle gives null and a missing key gives false, and both take the
        // initData path.
        if (change == true) {
            initChange()
        } else {
            initData()
        }
    }

    override fun onClick(v: View?) {
        // Only the three views registered in onActivityCreated route clicks here; any other id
        // falls through with no action.
        when (v!!.id) {
            com.cydatra.huanxin.R.id.item_agreement -> {
                val url: String = ApiUtils.getApiUserServiceAgreement()
                val myWebView = MyWebView.getInstance()
                myWebView.setTitle(binding.itemAgreement.text.toString())
                    .setNoReplaceUrl(url).show(activity)
            }
            com.cydatra.huanxin.R.id.item_agree_private -> {
                val url: String = ApiUtils.getApiUserPrivacyAgreement()
                val myWebView = MyWebView.getInstance()
                myWebView.setTitle(resources.getString(com.cydatra.huanxin.R.string.login_private))
                    .setNoReplaceUrl(url).show(activity)
            }
            com.cydatra.huanxin.R.id.item_setting -> {
                // This repeats the watcher's rule, so a click that somehow reaches here with an
                // empty field only shows a toast and sends nothing.
                if (TextUtils.isEmpty(binding.itemBankcardEdit.text.toString())) {
                    ToastUtils.getInstance().showToast("请输入银行卡号！")
                    return
                }
                commitChecked()
            }
        }
    }

    /**
     * Loads the owner's masked name and ID for a first binding, after checking that this user may
     * bind a new card at all.
     */
    private fun initData() {
        val apiString: String = ApiUtils.getApiUserInfo("&keys=card_name|card_id|bank_id|is_auth")
        val jsonObjectRequest = JsonObjectRequest(
            apiString, null,
            Response.Listener { response ->

                try {
                    val data: JSONObject? = MySingleton.decodeJson(activity, response)
                    if (data != null) {
                        val authData: AuthSuccessData? =
                            JSON.parseObject(data.toString(), AuthSuccessData::class.java)
                        if (authData != null) {
                            // Any is_auth other than 1, including a missing field, opens real-name
                            // verification and closes BankActivity before the form is ever shown.
                            if (authData.is_auth != 1) {
                                val intent = Intent(context, AuthNameActivity::class.java)
                                startActivity(intent)
                                if (activity is BankActivity) {
                                    (activity as BankActivity).finish()
                                }
                                return@Listener
                            }
                            // A non-empty bank_id means a card is already bound; the form is
                            // skipped and, only under BankActivity, the field is cleared and the
                            // success fragment shown.
                            if (!TextUtils.isEmpty(authData.bank_id)) {
                                if (activity is BankActivity) {
                                    binding.itemBankcardEdit.setText("")
                                    (activity as BankActivity).showBankScuessFragment()
                                }
                                return@Listener
                            }
                            binding.itemNickname.setText(
                                String.format(
                                    resources.getString(
                                        com.cydatra.huanxin.R.string.bank_card_name
                                    ),
                                    OtherUtils.secretName(authData.card_name)
                                )
                            )
                            binding.itemIdcard.setText(
                                String.format(
                                    resources.getString(com.cydatra.huanxin.R.string.id_card),
                                    OtherUtils.secretIdCard(authData.card_id)
                                )
                            )
                        }
                        // This runs even when fastjson returns null, so the form can appear with
                        // the name and ID lines unfilled.
                        binding.itemBankLayout.setVisibility(View.VISIBLE)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener {
                // Retrying calls initData again, so the is_auth and bank_id checks run again on
                // the next reply.
                showNewNoNetWorkView(false, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        initData()
                    }
                })
            })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Used when replacing a bound card: it skips the is_auth and bank_id checks, so the form is
     * shown whenever a decoded reply arrives.
     */
    private fun initChange() {
        val apiString: String = ApiUtils.getApiUserInfo("&keys=card_name|card_id")
        val jsonObjectRequest = JsonObjectRequest(
            apiString, null,
            Response.Listener { response ->

                try {
                    val data: JSONObject? = MySingleton.decodeJson(activity, response)
                    if (data != null) {
                        val authData: AuthSuccessData? =
                            JSON.parseObject(data.toString(), AuthSuccessData::class.java)
                        if (authData != null) {
                            binding.itemNickname.setText(
                                String.format(
                                    resources.getString(
                                        com.cydatra.huanxin.R.string.bank_card_name
                                    ),
                                    OtherUtils.secretName(authData.card_name)
                                )
                            )
                            binding.itemIdcard.setText(
                                String.format(
                                    resources.getString(com.cydatra.huanxin.R.string.id_card),
                                    OtherUtils.secretIdCard(authData.card_id)
                                )
                            )
                        }
                        // As in initData, the form becomes visible even if parsing returned null.
                        binding.itemBankLayout.setVisibility(View.VISIBLE)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            },
            Response.ErrorListener {
                showNewNoNetWorkView(false, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The retry stays on the change path instead of falling back to initData.
                        initChange()
                    }
                })
            })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Beyond the click handler's non-empty check, the card number is not validated before sending;
     * for example, "6222 1234" is sent as bank_id=6222%201234.
     */
    private fun commitChecked() {
        // The card number is URL-encoded before it is appended. ali_id is added only when the Alipay field is
        // non-empty, so an empty ali_id is never sent.
        var param: String = "&bank_id=" + Uri.encode(binding.itemBankcardEdit.text.toString())
        if (!TextUtils.isEmpty(binding.itemAlipayEdit.text.toString())) {
            param = param + "&ali_id=" + Uri.encode(binding.itemAlipayEdit.text.toString())
        }

        val apiString: String? = ApiUtils.getApiAuthCreateBank(param)
        val jsonObjectRequest = JsonObjectRequest(
            apiString, null,
            Response.Listener { response ->

                try {
                    val data: JSONObject? = MySingleton.decodeJson(activity, response)
                    // Only a non-null decoded reply counts as success; a null result shows neither
                    // toast and leaves the user on the form.
                    if (data != null) {
                        ToastUtils.getInstance().showToast("提交成功!")
                        if (activity is BankActivity) {
                            (activity as BankActivity).showBankScuessFragment()
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // Unlike the loading requests, a failed submission shows a toast rather than
                    // the no-network view, and the user must tap again to retry.
                    ToastUtils.getInstance().showToast("提交失败，请重新再试!")
                }
            },
            Response.ErrorListener {
                ToastUtils.getInstance().showToast("提交失败，请重新再试!")
            })

        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1f))
        // With a null queue the submission is dropped without any toast.
        MySingleton.getRequestQueue()?.add(jsonObjectRequest)
    }

    /**
     * Loading is driven from onActivityCreated, so this hook has nothing to do.
     */
    override fun lazyLoad() {

    }
}
