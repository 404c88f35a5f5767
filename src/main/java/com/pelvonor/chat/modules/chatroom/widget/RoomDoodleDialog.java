/*
 * Shows a dialog in which the user paints copies of a gift image onto a RoomDoodleView and then
 * sends the doodle as a paid gift. The arguments supply the gift (a GiftListBean under
 * "mDoodlePaint"), the room id, the recipient and the created_in value. The view's draw callbacks
 * feed setNumber, which keeps the count, the coin total and the drawing cap in step. sendStoreGift
 * checks the count, dismisses the dialog, and builds a query string that depends on whether the
 * room is in either PK mode. It signs that string together with the serialized points and posts
 * it. On success it updates the user's coins, the PK score, the local gift effect and the
 * recipient's progress.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.GiftData;
import com.pelvonor.chat.model.GiftListBean;
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RoomDoodleDialog extends DialogFragment implements View.OnClickListener {

    private RoomDoodleView mRoomDoodleView;

    private TextView mBackDraw;
    private TextView mDeleteDraw;

    private ImageView mGift;
    private TextView mGiftName;
    private TextView mTextNumber;
    private TextView mTextPrice;
    private TextView mTips;

    /**
     * The cap on how many copies may be drawn, taken from the gift's getPaint value.
     */
    private int mMaxNumber;
    private int mNumber;
    /**
     * Coin price of one copy. The shown cost is mNumber * mPrice, so 12 copies at 5 coins show 60.
     */
    private long mPrice;
    private String mGiftId;
    /**
     * A value of 0 or an empty string here means the argument was missing, and sendStoreGift then
     * refuses to send.
     */
    private long mRoomid;
    private long mToUid;
    private String mCreatedIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called in onCreate, before DialogFragment builds its dialog, for the
        // theme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_click_1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_doodle, container, false);
        mRoomDoodleView = view.findViewById(R.id.room_doodle);

        mBackDraw = view.findViewById(R.id.dialog_back);
        mDeleteDraw = view.findViewById(R.id.dialog_delete);
        mGift = view.findViewById(R.id.dialog_gift);
        mGiftName = view.findViewById(R.id.dialog_gift_name);
        mTextNumber = view.findViewById(R.id.dialog_number);
        mTextPrice = view.findViewById(R.id.dialog_coin);
        mTips = view.findViewById(R.id.dialog_tips);

        view.findViewById(R.id.dialog_close).setOnClickListener(this);
        view.findViewById(R.id.dialog_gift_send).setOnClickListener(this);
        mBackDraw.setOnClickListener(this);
        mDeleteDraw.setOnClickListener(this);

        // If the argument is not a GiftListBean, the gift fields keep their defaults and the empty
        // mGiftId blocks sending.
        if (getArguments() != null) {
            Serializable paint = getArguments().getSerializable("mDoodlePaint");
            if (paint instanceof GiftListBean) {
                GiftListBean giftProp = (GiftListBean) paint;
                // The bitmap loads asynchronously. The same bitmap is the brush image on the
                // canvas and the preview icon, so drawing only produces copies once it has
                // arrived.
                OtherUtils.glideLoadImage(giftProp.getPic(), getActivity(),
                        new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mRoomDoodleView.setBitmap(resource);
                                mGift.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });

                mGiftName.setText(giftProp.getName());
                mMaxNumber = giftProp.getPaint();
                mPrice = giftProp.getPrice();
                mGiftId = giftProp.getId();
                // Resets the count display. Drawing is enabled when the gift's cap is above 0.
                setNumber(0);
            }
            mRoomid = getArguments().getLong("roomid", 0);
            mToUid = getArguments().getLong("to_uid", 0);
            mCreatedIn = getArguments().getString("created_in", "");
        }

        mRoomDoodleView.setOnDrawLinister(new RoomDoodleView.onDrawListener() {
            @Override
            public void onDraw(boolean isCanBack) {
                Drawable back = getResources().getDrawable(isCanBack ? R.drawable.icon_tuya_chehui_hover
                        : R.drawable.icon_tuya_chehui);
                // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set
                // to the intrinsic size or the icon will not show.
                back.setBounds(0, 0, back.getIntrinsicWidth(), back.getIntrinsicHeight());
                mBackDraw.setCompoundDrawables(null, back, null, null);
                mBackDraw.setTextColor(getResources().getColor(isCanBack ? R.color.white80 : R.color.white50));

                Drawable delete = getResources().getDrawable(isCanBack ? R.drawable.icon_tuya_delete_hover
                        : R.drawable.icon_tuya_delete);
                delete.setBounds(0, 0, delete.getIntrinsicWidth(), delete.getIntrinsicHeight());
                mDeleteDraw.setCompoundDrawables(null, delete, null, null);
                mDeleteDraw.setTextColor(getResources().getColor(!isCanBack ? R.color.white50 : R.color.white80));
            }

            @Override
            public void onDraw(int number) {
                setNumber(number);
                // The tips text is hidden the first time the count changes.
                if (mTips.getVisibility() == View.VISIBLE) {
                    mTips.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    /**
     * Central place where the count changes. With a cap of 20, a count of 19 still allows drawing,
     * while 20 disables the canvas and shows a toast with the cap.
     */
    private void setNumber(int number) {
        mNumber = number;
        mTextNumber.setText("数量:" + mNumber + "/" + mMaxNumber);
        mTextPrice.setText("金币:" + (mNumber * mPrice));
        mRoomDoodleView.setCanDraw(number < mMaxNumber);
        if (number >= mMaxNumber) {
            ToastUtils.getInstance().showToast("最多只能绘制" + mMaxNumber + "个礼物");
        }
    }

    @Override
    public void onStart() {
        // The window is configured before super.onStart shows the dialog. It fills the screen, is
        // anchored to the bottom, and dims what lies behind it to 0.3.
        Window window = getDialog().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && window != null) {
            // FLAG_TRANSLUCENT_STATUS exists from KitKat on, hence the version check.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.BOTTOM;
            Rect rect = new Rect();
            View view = window.getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            windowParams.dimAmount = 0.3f;
            window.setAttributes(windowParams);
        }
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                dismiss();
                break;
            case R.id.dialog_gift_send:
                sendStoreGift();
                break;
            case R.id.dialog_back:
                mRoomDoodleView.back();
                break;
            case R.id.dialog_delete:
                mRoomDoodleView.reset();
                break;
        }
    }

    private void sendStoreGift() {
        // Returns silently on any missing argument, on an empty drawing, or when the fragment is
        // detached.
        if (mRoomid == 0 || mToUid == 0 || mNumber == 0
                || TextUtils.isEmpty(mGiftId) || TextUtils.isEmpty(mCreatedIn)
                || getActivity() == null) {
            return;
        }

        // Doodle gifts need at least 10 drawn copies. A count of 9 shows a toast and keeps the
        // dialog open.
        if (mNumber < 10) {
            ToastUtils.getInstance().showToast("最少赠送10个礼物！");
            return;
        }
        // The activity is captured before dismiss, because the response callbacks run after the
        // dialog is gone and use finalActivity instead of the fragment.
        final Activity finalActivity = OtherUtils.scanForActivity(getActivity());
        dismiss();

        // A query fragment in which every parameter starts with '&'. It is both passed to the URL
        // builder and signed.
        String url = "&gift_id=" + mGiftId + "&to_uid=" + mToUid + "&number=" + mNumber + "&created_in=" + mCreatedIn + "&created_in_id=" + mRoomid;

        // The two PK helpers are checked in order and add the same parameters. room_id becomes the
        // PK host's uid when the recipient is that host, and the current room otherwise. For
        // example, mToUid 42 with PK host "42" gives room_id=42.
        if (RoomController.getInstance().getBaseRoomHelper() != null &&
                RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null &&
                RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()) {
            url += "&created_in_event=pk";
            if (TextUtils.equals(String.valueOf(mToUid), RoomController.getInstance().getRoomManager().getPkHostUid())) {
                url += "&room_id=" + RoomController.getInstance().getRoomManager().getPkHostUid();
            } else {
                url += "&room_id=" + mRoomid;
            }
        } else if (RoomController.getInstance().getBaseRoomHelper() != null &&
                RoomController.getInstance().getBaseRoomHelper().getPkHelper() != null &&
                RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode()) {
            url += "&created_in_event=pk";
            if (TextUtils.equals(String.valueOf(mToUid), RoomController.getInstance().getRoomManager().getPkHostUid())) {
                url += "&room_id=" + RoomController.getInstance().getRoomManager().getPkHostUid();
            } else {
                url += "&room_id=" + mRoomid;
            }
        } else {
            url += "&room_id=" + mRoomid;
        }

        Map<String, String> params = new HashMap<>();
        // The drawn points are serialized with Gson and sent only as the "doodle" POST parameter.
        String paintData = new Gson().toJson(mRoomDoodleView.getListPoint());
        params.put("doodle", paintData);

        // the signature covers the doodle data, the request url does not carry it
        String[] result = ApiUtils.getPostApiCommon(url + "&doodle=" + paintData);
        // Element 1 of the result is the signature for the POST body, and element 0 goes into the
        // request URL together with the unsigned query string.
        params.put("_sign", result[1]);
        String giftUrl = ApiUtils.getApiGiftLogCreate_1(result[0], url);

        NormalPostRequest normalPostRequest = new NormalPostRequest(
                giftUrl,
                response -> {
                    try {
                        // decodeJson yields null when the response cannot be used, and then
                        // nothing is updated. The "msg" field is parsed with fastjson.
                        JSONObject jSONObject = MySingleton.INSTANCE.decodeJson(finalActivity, response);
                        if (jSONObject != null) {
                            GiftData giftData = JSON.parseObject(jSONObject.getString("msg"), GiftData.class);
                            if (giftData != null && giftData.getData() != null) {
                                if (giftData.getData().getUser() != null) {
                                    long coins = giftData.getData().getUser().getCoins();
                                    // The coin balance is taken from the server response, not
                                    // deducted locally.
                                    UserHelper.INSTANCE.setCoins(coins);
                                }
                                // The PkHelper branch runs only when score data is present.
                                // Otherwise, a PkRoomHelper in PK mode receives the score data as
                                // is.
                                if (giftData.getData().getPk_score_data() != null &&
                                        RoomController.getInstance().getBaseRoomHelper() != null &&
                                        RoomController.getInstance().getBaseRoomHelper().getPkHelper() != null &&
                                        RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode()) {
                                    RoomController.getInstance().getBaseRoomHelper().getPkHelper().updatePkScoreData(giftData.getData().getPk_score_data());
                                } else if (RoomController.getInstance().getBaseRoomHelper() != null &&
                                        RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null &&
                                        RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()) {
                                    RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().updatePkScoreData(giftData.getData().getPk_score_data());
                                }

                                // Built from the room id in the response and the raw "msg" JSON,
                                // so the local effect uses the same message format as incoming
                                // gift messages.
                                GiftChatEntity chatEntity = new GiftChatEntity(giftData.getRoom_id(), jSONObject.get("msg").toString());
                                if (chatEntity.getGiftModel() != null) {
                                    if (chatEntity.getGiftModel() != null) {
                                        showLocalGiftEffect(chatEntity);
                                    }
                                    // Progress is credited to the recipient of this dialog,
                                    // mToUid.
                                    RoomGiftsManager.getInstance().updateUserProgress(chatEntity.getGiftModel(), mToUid);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or update failure is caught here, so the rest of the response
                        // handling is skipped without affecting the caller.
                        e.printStackTrace();
                    }
                }, error -> {
            // The toast is shown only while the captured activity is not finishing.
            if (finalActivity != null && !finalActivity.isFinishing()) {
                ToastUtils.getInstance().showToast(finalActivity, finalActivity.getResources().getString(R.string.server_error_tips));
            }
        }, params);
        normalPostRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1f));
        // Sent on the shared request queue from MySingleton.
        MySingleton.INSTANCE.getRequestQueue().add(normalPostRequest);
    }

    /**
     * During an established audio/video call, the gift goes to RoomGiftsManager.startMyGiftInfo.
     * Otherwise it goes through the room's helper chain to the message view. Any exception along
     * that chain, such as a null helper, is caught and ignored.
     */
    private void showLocalGiftEffect(GiftChatEntity chatEntity) {
        try {
            if (AvChatViewController.Companion.get().isEstablish()) {
                if (chatEntity == null) return;
                GiftModel giftModel = chatEntity.getGiftModel();
                if (giftModel == null) return;
                RoomGiftsManager.getInstance().startMyGiftInfo(giftModel);
            } else {
                RoomController.getInstance().getBaseRoomHelper().getARoomPresenter().getWidgetsHelper().getRoomMessageView().showLocalGiftEffect(chatEntity);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
