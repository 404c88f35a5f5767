/*
 * Loads and pays a recharge for the user in uid. Views come from initView and the receiver from
 * setUid; isPrepared lets whichever of the two runs last call initData, so their order does not
 * matter. initData sends two independent GETs: one for the receiver's card and one for pay_panel,
 * whose result is kept in payConfigData and fills the package grid and channel list. A tap on pay
 * goes through checkAgreement, which may show a confirm popup, before doPay. doPay maps the two
 * adapters' selected indices onto the stored config and hands off to the helper for the channel's
 * client type.
 */
package com.pelvonor.chat.modules.me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.webview.MyWebView;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PayConfigData;
import com.pelvonor.chat.model.UserCardData;
import com.pelvonor.chat.modules.me.adapter.PayAdapter;
import com.pelvonor.chat.modules.me.adapter.TypeAdapter;
import com.pelvonor.chat.thridparty.pay.AliPayHelper;
import com.pelvonor.chat.thridparty.pay.GooglePayHelper;
import com.pelvonor.chat.thridparty.pay.H5PayHelper;
import com.pelvonor.chat.thridparty.pay.WeChatPayHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cydatra.huanxin.R;

import org.json.JSONObject;
/**
 * Recharge for another user (the "for others" tab): shows the chosen user, the coin packages and the
 * pay channels of pay_panel, and pays through the channel's helper with that user as the receiver.
 * The cancel button goes back to the list of followed users.
 */
public class RechargeOtherFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * 0 stands for no receiver yet: initView skips loading, and doPay returns while uid stays 0.
     */
    private long uid = 0;
    /**
     * Set at the end of initView; until then setUid only stores the id, because initData writes
     * into the views.
     */
    private boolean isPrepared = false;
    private PayAdapter mPayAdapter;
    private TypeAdapter mTypeAdapter;
    /**
     * Null until pay_panel answers; doPay reads packages and channels from here, using only the
     * selected indices from the adapters.
     */
    private PayConfigData payConfigData;
    private ImageView mAvatar;
    private TextView mNickname;
    private TextView mId;
    private CheckBox mAgreementCheckbox;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout; initView runs from there.
        return createView(R.layout.fragment_charge_other, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mAvatar = rootView.findViewById(R.id.avatar);
        mNickname = rootView.findViewById(R.id.nickname);
        mId = rootView.findViewById(R.id.id);
        mAgreementCheckbox = rootView.findViewById(R.id.agreement_checkbox);
        RecyclerView exchargeRecyclerview = rootView.findViewById(R.id.excharge_recyclerview);
        // Packages are laid out in three columns, with the pay channels below in a single column.
        exchargeRecyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mPayAdapter = new PayAdapter(getActivity());
        exchargeRecyclerview.setAdapter(mPayAdapter);
        RecyclerView typeRecyclerview = rootView.findViewById(R.id.type_recyclerview);
        typeRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mTypeAdapter = new TypeAdapter(getActivity());
        typeRecyclerview.setAdapter(mTypeAdapter);
        rootView.findViewById(R.id.cancel).setOnClickListener(this);
        rootView.findViewById(R.id.agreement_text).setOnClickListener(this);
        rootView.findViewById(R.id.btn_pay).setOnClickListener(this);
        // Example: setUid(1001) before the view exists stores 1001 while isPrepared is false, so
        // this check then loads for 1001; if setUid comes later, it loads by itself.
        isPrepared = true;
        if (uid != 0) {
            initData();
        }
    }

    /**
     * Chooses the receiving user; the page loads for them as soon as its views exist.
     */
    public void setUid(long uid) {
        // A later call with another id loads again for that user.
        this.uid = uid;
        if (isPrepared) {
            initData();
        }
    }

    private void initData() {
        // The card request has an empty error listener, so a failed card load leaves the avatar
        // and name as they were and shows no message.
        JsonObjectRequest cardRequest = new JsonObjectRequest(ApiUtils.getApiUserPage("&name=card&uid=" + uid), null, response -> {
            try {
                JSONObject json = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (json != null) {
                    UserCardData user = JSON.parseObject(json.toString(), UserCardData.class);
                    OtherUtils.glideLoadCircleImage(user.getAvatar(), mAvatar, getActivity());
                    mNickname.setText(user.getNickname());
                    // The ID label shows the local uid, not a value from the response.
                    mId.setText("ID: " + uid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        cardRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(cardRequest);

        // to_uid names the receiver; a failure here is shown to the user, unlike a failed card
        // request.
        JsonObjectRequest payRequest = new JsonObjectRequest(ApiUtils.getApiUserPage("&name=pay_panel&created_in_action=page&to_uid=" + uid), null, response -> {
            try {
                JSONObject json = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (json != null) {
                    payConfigData = JSON.parseObject(json.toString(), PayConfigData.class);
                    if (payConfigData != null && payConfigData.getPay_config() != null) {
                        // The box starts checked only when agree is exactly "1"; a null agree
                        // leaves it unchecked.
                        mAgreementCheckbox.setChecked(TextUtils.equals("1", payConfigData.getPay_config().getAgree()));
                        // A missing coin or channel block throws here inside the try, so the
                        // remaining lists are not filled and the error is only logged.
                        mPayAdapter.addAll(payConfigData.getPay_config().getCoin().getList(), payConfigData.getPay_config().getCoin().getFirst());
                        mTypeAdapter.addAll(payConfigData.getPay_config().getChannel().getList(), payConfigData.getPay_config().getChannel().getFirst());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.INSTANCE.showVolleyError(getActivity(), error));
        payRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(payRequest);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            // The cast is guarded: with any other parent, or none, cancel does nothing.
            if (getParentFragment() instanceof RechargeFragment) {
                ((RechargeFragment) getParentFragment()).showFavFragment();
            }
        } else if (id == R.id.agreement_text) {
            openAgreement();
        } else if (id == R.id.btn_pay) {
            checkAgreement();
        }
    }

    private void openAgreement() {
        // Called both from the agreement text and from the popup's re-read button.
        MyWebView.getInstance().setTitle(getResources().getString(R.string.pay_agreement_line))
                .setUrl(ApiUtils.getApiUserPayAgreement()).show(getActivity());
    }

    private void checkAgreement() {
        // Paying is blocked until the box is ticked; otherwise a popup lets the user re-read or
        // accept the agreement.
        if (mAgreementCheckbox.isChecked()) {
            doPay();
        } else {
            PopConfirmView.getInstance().setLayoutId(R.layout.customview_popconfirmview_pay_agreement)
                    .setText(getResources().getString(R.string.pay_agreement_line_toast))
                    .setNoText(getResources().getString(R.string.agreement_re_read))
                    .setYesText(getResources().getString(R.string.agreement_read))
                    .setOnNoClickListener(view -> openAgreement())
                    .setYesClickListener(view -> {
                        // Accepting ticks the box and calls checkAgreement again, which now sees
                        // it checked and goes straight to doPay, so the recursion is one level
                        // deep.
                        mAgreementCheckbox.setChecked(true);
                        checkAgreement();
                    })
                    .show(getActivity());
        }
    }

    /**
     * Pays the selected package through the selected channel, for uid. The helpers answer whether
     * anything was paid; coins change only on the server.
     */
    private void doPay() {
        // With no receiver or no loaded config, the tap does nothing and shows nothing.
        if (uid == 0 || payConfigData == null || payConfigData.getPay_config() == null) {
            return;
        }
        PayConfigData.PayConfigBean config = payConfigData.getPay_config();
        // Index bounds: with 6 packages a selection of 6 gives 6 <= 6 and returns, while 5 passes;
        // channels are checked the same way.
        if (config.getCoin() == null || config.getCoin().getList().size() <= mPayAdapter.getSelected()
                || config.getChannel() == null || config.getChannel().getList().size() <= mTypeAdapter.getSelected()) {
            return;
        }
        // rmb is the price text of the chosen package and reaches every helper unchanged.
        String rmb = config.getCoin().getList().get(mPayAdapter.getSelected()).getRmb();
        PayConfigData.PayConfigBean.ChannelBean.ChannelListBean bean = config.getChannel().getList().get(mTypeAdapter.getSelected());
        // String.valueOf turns a null client into "null"; that, like any client not listed,
        // matches no case, so the tap does nothing.
        switch (String.valueOf(bean.getClient())) {
            case "google_app":
                GooglePayHelper.startPay(getActivity(), rmb, bean, uid);
                break;
            case "h5":
                // The H5 and Alipay helpers get only the channel's url, while Google Play and
                // WeChat get the whole channel bean.
                new H5PayHelper().startPay(getActivity(), rmb, bean.getUrl(), uid);
                break;
            case "wx_app":
                // The third argument asks the WeChat SDK to check the app signature; the app must
                // be installed and report a high enough API level before the helper runs.
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), Constants._WE_CHAT_APP_ID_, true);
                if (!api.isWXAppInstalled()) {
                    ToastUtils.getInstance().showToast(getActivity(), "请先安装微信");
                } else if (api.getWXAppSupportAPI() < 0x22000001) {
                    ToastUtils.getInstance().showToast(getActivity(), "请先更新微信");
                } else {
                    new WeChatPayHelper().startPay(getActivity(), rmb, bean, uid);
                }
                break;
            case "ali_app":
                new AliPayHelper().startPay(getActivity(), rmb, bean.getUrl(), uid);
                break;
        }
    }

    /**
     * Empty because initView and setUid drive loading.
     */
    @Override
    protected void lazyLoad() {
    }
}
