/*
 * Shows a recharge screen that loads the user's balance, wealth level, banners, coin packages and
 * payment channels from the server, then starts a payment through the chosen channel. Views and
 * both list adapters are set up once in onActivityCreated, and initData runs on every onResume,
 * filling payConfigData, the header views, the two adapters and the optional web-pay buttons from
 * one JSON response. Clicks pass through onClick: the pay button first goes through
 * checkAgreement, which either opens the agreement popup or calls doPay. doPay reads the selected
 * positions of the two adapters against the lists held in payConfigData, so it depends on initData
 * having succeeded first.
 */
package com.pelvonor.chat.modules.me.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.config.Constants
import com.pelvonor.chat.customview.BaseFragment
import com.pelvonor.chat.customview.PopConfirmView
import com.pelvonor.chat.customview.PopLoading
import com.pelvonor.chat.customview.webview.MyWebView
import com.pelvonor.chat.http.DefaultRetryPolicy
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ListAdBean
import com.pelvonor.chat.model.PayConfigData
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment
import com.pelvonor.chat.modules.me.MyWealthLevelActivity
import com.pelvonor.chat.modules.me.RechargeActivity
import com.pelvonor.chat.modules.me.adapter.PayAdapter
import com.pelvonor.chat.modules.me.adapter.TypeAdapter
import com.pelvonor.chat.modules.room.Helper.AWidgetsHelper
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter
import com.pelvonor.chat.thridparty.pay.AliPayHelper
import com.pelvonor.chat.thridparty.pay.GooglePayHelper
import com.pelvonor.chat.thridparty.pay.H5PayHelper
import com.pelvonor.chat.thridparty.pay.WeChatPayHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ImageUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cydatra.huanxin.R
import com.cydatra.huanxin.databinding.FragmentChargeMeBinding
import org.json.JSONObject

class RechargeMeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Set in onCreateView, so every other method assumes the view has already been inflated.
     */
    private lateinit var binding: FragmentChargeMeBinding
    private var mPayAdapter: PayAdapter? = null
    private var mTypeAdapter: TypeAdapter? = null
    /**
     * Stays null until the first successful response in initData; onClick and doPay check for null
     * before reading it.
     */
    private var payConfigData: PayConfigData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChargeMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pushes the coin view down below a bar. Inside RechargeActivity the status bar height is
        // added: with a status bar of 72 px and dpToPx(44) returning 132, the top margin is 204,
        // while in any other host it is only 132.
        val layoutParams = binding.coin.layoutParams as ConstraintLayout.LayoutParams
        val toastBarHeight = (if(activity is RechargeActivity) OtherUtils.getStatusBarHeight(activity) else 0) + OtherUtils.dpToPx(44)
        layoutParams.topMargin = toastBarHeight
        binding.coin.setLayoutParams(layoutParams)
        //充值网格
        binding.exchargeRecyclerview.setLayoutManager(GridLayoutManager(activity, 3))
        // The adapters are created here and initData only runs later in onResume, so the non-null
        // assertions on mPayAdapter and mTypeAdapter in the response handler rely on this order.
        mPayAdapter = PayAdapter(activity)
        val exchargeRecyclerviewItemAnimator = binding.exchargeRecyclerview.itemAnimator as SimpleItemAnimator?
        if (exchargeRecyclerviewItemAnimator != null) {
            // Turns off change animations so an item whose selection changes is redrawn in place
            // without a cross-fade.
            exchargeRecyclerviewItemAnimator.supportsChangeAnimations = false
            exchargeRecyclerviewItemAnimator.changeDuration = 0L
        }
        binding.exchargeRecyclerview.setAdapter(mPayAdapter)
        binding.exchargeRecyclerview.setHasFixedSize(true)
        binding.exchargeRecyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        //充值方式
        binding.typeRecyclerview.setLayoutManager(LinearLayoutManager(activity))
        // Created only when the fragment is attached to an activity; otherwise it stays null.
        mTypeAdapter = activity?.let { TypeAdapter(it) }
        val typeRecyclerviewItemAnimator = binding.typeRecyclerview.itemAnimator as SimpleItemAnimator?
        if (typeRecyclerviewItemAnimator != null) {
            typeRecyclerviewItemAnimator.supportsChangeAnimations = false
            typeRecyclerviewItemAnimator.changeDuration = 0L
        }
        binding.typeRecyclerview.setAdapter(mTypeAdapter)
        binding.typeRecyclerview.setHasFixedSize(true)

        binding.agreementText.setOnClickListener(this);
        binding.levelText.setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);

    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the balance shown after the user comes back from a
        // payment app, web page or level screen.
        initData()
    }

    // 加载数据
    private fun initData() {
        PopLoading.getInstance().show(activity);
        val arguments: Bundle? = arguments
        // Query suffix for the user page. With a created_in argument of "room" it becomes
        // "&name=pay_panel&created_in_action=page&created_in=room"; without that argument the
        // created_in part is left off.
        var createdInAction: String? = "&name=pay_panel&created_in_action=page"
        if (arguments != null) {
            val str: String? = arguments.getString("created_in")
            if (str != null) {
                createdInAction = "&name=pay_panel&created_in_action=page&created_in=$str"
            }
        }
        val jsonObjectRequest: JsonObjectRequest = JsonObjectRequest(ApiUtils.getApiUserPage(createdInAction),
            null,
            { jSONObject: JSONObject ->
                var jSONObjectDecode: JSONObject? = null
                try {
                    // The loading popup shown at the start of initData is hidden as soon as any
                    // response arrives, before decoding.
                    PopLoading.getInstance().hide(activity);
                    // Only a non-null decoded object is mapped into PayConfigData with fastjson;
                    // if it is null, the views and adapters keep their previous state.
                    jSONObjectDecode = MySingleton.decodeJson(activity, jSONObject);
                    if (jSONObjectDecode != null) {
                        payConfigData = jSONObjectDecode?.let {
                                JSON.parseObject(
                                    jSONObjectDecode.toString(),
                                    PayConfigData::class.java
                                )
                            }
                        if (payConfigData != null) {
                            val url: String? = payConfigData!!.getAvatar()
                            OtherUtils.glideLoadCircleImage(url, binding.avatar, activity);
                            binding.level.setText("财富等级 Lv." + payConfigData!!.getWealth_level());
                            binding.levelText.setText("等级奖励额外赠送 " + payConfigData!!.getWealth_level_rate() + " % 金币");
                            binding.coin.setText(OtherUtils.format3Num(payConfigData!!.getCoins()));
                            // Hides the banner when pay_ad is null or empty; otherwise the banner
                            // gets the nested list of ad groups.
                            if (payConfigData!!.getPay_ad() == null || payConfigData!!.getPay_ad().size == 0) {
                                binding.bannerLayout.setVisibility(View.GONE);
                            } else {
                                val list: List<List<ListAdBean>> = payConfigData!!.getPay_ad();
                                binding.bannerLayout.initView(list);
                            }
                            // The daily pay text is shown only when the server sends a non-empty
                            // string, and it is hidden again on a later load that sends none.
                            if (TextUtils.isEmpty(payConfigData!!.getDay_pay_text())) {
                                binding.dayPayText.setVisibility(View.GONE);
                            } else {
                                binding.dayPayText.setText(payConfigData!!.getDay_pay_text());
                                binding.dayPayText.setVisibility(View.VISIBLE);
                            }
                            // Up to two web-pay buttons are filled from the web_pay list. The
                            // first appears when the list has one entry, the second only when it
                            // has more than one, so entries beyond index 1 are never shown.
                            if (payConfigData!!.getPay_config().getWeb_pay() != null) {
                                if (payConfigData!!.getPay_config().getWeb_pay().size != 0) {
                                    binding.webPay1.setVisibility(View.VISIBLE);
                                    binding.webPay1.setText(
                                        payConfigData!!.getPay_config().getWeb_pay().get(0)
                                            .getName()
                                    );
                                    binding.webPay1.setBackground(
                                        ImageUtils.createBackground(
                                            "33ffffff",
                                            null,
                                            0f,
                                            12
                                        )
                                    );
                                    binding.webPay1.setOnClickListener(this);
                                }
                                // The listener for webPay2 is only attached here, which keeps
                                // onClick from reading index 1 of a list with a single entry.
                                if (payConfigData!!.getPay_config().getWeb_pay().size > 1) {
                                    binding.webPay2.setVisibility(View.VISIBLE);
                                    binding.webPay2.setText(
                                        payConfigData!!.getPay_config().getWeb_pay().get(1)
                                            .getName()
                                    );
                                    binding.webPay2.setBackground(
                                        ImageUtils.createBackground(
                                            "ffffff",
                                            null,
                                            0f,
                                            12
                                        )
                                    );
                                    binding.webPay2.setOnClickListener(this);
                                }
                            }
                            // Stores the fresh balance in UserHelper as well as showing it.
                            UserHelper.setCoins(payConfigData!!.getCoins().toLong());
                            // The checkbox is checked when the server's agree value equals "1" and
                            // unchecked otherwise. This runs on every resume, so a manual tick is
                            // replaced by the server value each time.
                            binding.agreementCheckbox.setChecked(
                                TextUtils.equals(
                                    "1",
                                    payConfigData!!.getPay_config().getAgree()
                                )
                            );
                            // Each adapter receives its list together with the server's first
                            // value for that list; doPay later reads back the selected position.
                            mPayAdapter!!.addAll(
                                payConfigData!!.getPay_config().getCoin().getList(),
                                payConfigData!!.getPay_config().getCoin().getFirst()
                            );
                            mTypeAdapter!!.addAll(
                                payConfigData!!.getPay_config().getChannel().getList(),
                                payConfigData!!.getPay_config().getChannel().getFirst()
                            );
                            // If a room's gift picker exists, it gets the new balance too. Every
                            // link in the chain from RoomController to GiftPickerDialogFragment
                            // may be null, and the update is skipped without notice at the first
                            // null.
                            val baseRoomHelper: BaseRoomHelper? =
                                RoomController.getInstance().getBaseRoomHelper();
                            if (baseRoomHelper != null) {
                                val aRoomPresenter: ARoomPresenter? =
                                    baseRoomHelper.getARoomPresenter();
                                if (aRoomPresenter != null) {
                                    val aWidgetsHelper: AWidgetsHelper? =
                                        aRoomPresenter.getWidgetsHelper();
                                    if (aWidgetsHelper != null) {
                                        val giftPickerDialogFragment: GiftPickerDialogFragment? =
                                            aWidgetsHelper.getGiftPickerDialogFragment();
                                        if (giftPickerDialogFragment != null) {
                                            giftPickerDialogFragment.updateMycoins(
                                                payConfigData!!.getCoins().toLong()
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while filling the views is printed, and the screen keeps
                    // whatever values it already had.
                    e.printStackTrace();
                }
            },
            { volleyError: VolleyError? -> })
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5 * 1000, 3, 1.0f))
        MySingleton.getRequestQueue()
            ?.add(jsonObjectRequest)
    }

    override fun onClick(view: View) {
        // The two web-pay ids only come in here after initData has attached their listeners.
        when (view.id) {
            R.id.agreement_text -> openAgreement();

            R.id.level_text // 等级说明
            -> startActivity(Intent(getContext(), MyWealthLevelActivity::class.java));

            R.id.btn_pay -> checkAgreement();

            // Opens the URL of the first web-pay entry from the same list that labelled the
            // button.
            R.id.web_pay_1 -> if (payConfigData != null) {
                OpenWebpage(payConfigData!!.getPay_config().getWeb_pay().get(0).getUrl());
            }

            R.id.web_pay_2 -> if (payConfigData != null) {
                OpenWebpage(payConfigData!!.getPay_config().getWeb_pay().get(1).getUrl());
            }
        }
    }

    // 用户协议
    private fun openAgreement() {
        MyWebView.getInstance().setTitle(getResources().getString(R.string.pay_agreement_line))
            .setUrl(ApiUtils.getApiUserPayAgreement()).show(activity);
    }

    // 检查用户协议
    private fun checkAgreement() {
        // A checked agreement box goes straight to payment; otherwise a confirm popup is shown
        // first.
        if (binding.agreementCheckbox.isChecked()) {
            doPay();
        } else {
            PopConfirmView.getInstance().setLayoutId(R.layout.customview_popconfirmview_pay_agreement)
                    .setText(getResources().getString(R.string.pay_agreement_line_toast))
                    .setNoText(getResources().getString(R.string.agreement_re_read))
                    .setYesText(getResources().getString(R.string.agreement_read))
                    .setOnNoClickListener { openAgreement() }
                    .setYesClickListener {
                        // The box is ticked before the recursive call, so the second pass through
                        // checkAgreement sees it checked and goes to doPay instead of showing the
                        // popup again.
                        binding.agreementCheckbox.setChecked(true);
                        checkAgreement();
                    }
                    .show(activity);
        }
    }

    // 支付
    private fun doPay() {
        // A payment starts only when the config, its coin list and a non-empty channel list are
        // present. Any exception along the way is printed and no payment starts.
        try {
            if (payConfigData != null) {
                if (payConfigData!!.getPay_config() != null) {
                    if (payConfigData!!.getPay_config().getCoin() != null
                        && payConfigData!!.getPay_config().getCoin().getList().size > mPayAdapter!!.getSelected()) {
                        // The amount passed to every payment helper is the rmb value of the
                        // selected coin package.
                        val rmb = payConfigData!!.getPay_config().getCoin().getList().get(mPayAdapter!!.getSelected()).getRmb()
                        if (payConfigData!!.getPay_config().getChannel() != null
                            && payConfigData!!.getPay_config().getChannel().getList().size != 0
                        ) {
                            // The channel position comes from mTypeAdapter, and the channel's
                            // client string chooses the helper below.
                            val bean: PayConfigData.PayConfigBean.ChannelBean.ChannelListBean = payConfigData!!.getPay_config().getChannel().getList().get(mTypeAdapter!!.selected)
                            // A client string other than the four listed here starts no payment.
                            when (bean.getClient()) {
                                "google_app" -> {
                                    GooglePayHelper.startPay(activity, rmb, bean, -1L)
                                }
                                "h5" -> {
                                    H5PayHelper().startPay(activity, rmb, bean.getUrl(), -1L)
                                }
                                "wx_app" -> {
                                    // The getter returns true when WeChat is missing or older than
                                    // the required level, so the WeChat payment starts only when
                                    // the getter returns false.
                                    if (!isWXAppInstalled) {
                                        WeChatPayHelper().startPay(activity, rmb, bean, -1L)
                                    }
                                }
                                "ali_app" -> {
                                    AliPayHelper().startPay(activity, rmb, bean.getUrl(), -1L)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun OpenWebpage(url: String?) {
        // Sends the URL to any app that can view it; if no app on the device resolves the intent,
        // the URL opens in the in-app web view instead.
        val uri: Uri = Uri.parse(url)
        val intent: Intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        intent.setData(uri)
        // Nothing opens when the fragment is no longer attached to an activity.
        activity?.let {
            if(intent.resolveActivity(it.packageManager) != null) {
                it.startActivity(intent)
            } else {
               MyWebView.getInstance().setPayUrl(url).show(it)
            }
        }
    }

    // true when WeChat is missing or too old; a toast is shown in that case
    private val isWXAppInstalled: Boolean
        get() {
            // Builds a WeChat API object from the app id in Constants to query whether WeChat is
            // installed and which API level it supports.
            val api = WXAPIFactory.createWXAPI(
                activity,
                Constants._WE_CHAT_APP_ID_, true
            )
            if (!api.isWXAppInstalled) {
                ToastUtils.getInstance().showToast(activity, "请先安装微信", Toast.LENGTH_SHORT).show()

                return true
            }
            // 微信版本过低时提示更新
            if (api.getWXAppSupportAPI() < 0x22000001) {
                ToastUtils.getInstance().showToast(activity, "请先更新微信", Toast.LENGTH_SHORT).show()
                return true
            }
            return false
        }
}
