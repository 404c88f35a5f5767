/*
 * Renders a tappable span in chat text in a given color with no underline, and when tapped runs
 * the action chosen by its ClickType. Each instance holds the context, type, title, JSON params
 * and optional data_type given at construction, and onClick reads them to open a web page, start
 * an activity, join a voice room or show a room game dialog. Room-only actions look up the hosting
 * Activity through OtherUtils.scanForActivity and do nothing unless it is a BaseRoomActivity.
 * Types with no branch in onClick, such as IMAGE_SPAN or OPEN_GAME_FRUIT, do nothing on tap.
 */
package com.pelvonor.chat.modules.avchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.CreateInType;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.customview.webview.LKJSObject;
import com.pelvonor.chat.customview.webview.MyWebView;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomCardGameDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomEggMachineDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMixGiftDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMonsterDialog;
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.imagepicker.ImagePicker;
import com.pelvonor.chat.modules.imagepicker.filter.model.ImageModel;
import com.pelvonor.chat.modules.me.AuthNameActivity;
import com.pelvonor.chat.modules.me.EditInformationActivity;
import com.pelvonor.chat.modules.me.ExchargeActivity;
import com.pelvonor.chat.modules.me.MyOrderActivity;
import com.pelvonor.chat.modules.me.PhotoListActivity;
import com.pelvonor.chat.modules.me.RechargeActivity;
import com.pelvonor.chat.modules.me.VideoListActivity;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.List;

public class Clickable extends ClickableSpan {
    /**
     * Used to resolve the color, build intents and start activities; scanForActivity unwraps it to
     * find the hosting Activity.
     */
    private Context context;
    /**
     * Holds a color resource id, not an ARGB value, because updateDrawState resolves it through
     * getResources().getColor.
     */
    private int textColor;// 如果有自己的需求可以在这里传入
    private ClickType type;// 自定义字段 ,用来区别用户点击的范围
    private String title;// 标题
    /**
     * Per-link payload; branches read "link" for OPEN_URL and "id" for user, room and anchor
     * targets.
     */
    private JSONObject params;
    /**
     * Read only by the OPEN_LIVE branch, which forwards it to startVoiceRoom; it stays null when
     * the five-argument constructor is used.
     */
    private String data_type;

    // 构造方法，这里把相关的参数传了进来
    public Clickable(Context context, ClickType type, String title, JSONObject params, int textColor) {
        super();
        this.context = context;
        this.type = type;
        this.title = title;
        this.params = params;
        this.textColor = textColor;
    }

    /**
     * Same as the five-argument constructor, but also stores data_type for OPEN_LIVE spans.
     */
    public Clickable(Context context, ClickType type, String title, JSONObject params, int textColor, String data_type) {
        super();
        this.context = context;
        this.type = type;
        this.title = title;
        this.params = params;
        this.textColor = textColor;
        this.data_type = data_type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The stored resource id becomes the paint color, and the underline set by ClickableSpan's
        // default drawing is turned off.
        ds.setColor(context.getResources().getColor(textColor));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // Dispatch compares int codes; every ClickType value is distinct, so at most one branch
        // runs.
        if (type.getValue() == ClickType.OPEN_URL.getValue()) {
            if (params != null && params.get("link") != null) {
                Activity activity = OtherUtils.scanForActivity(context);
                String link = params.getString("link");
                if (activity instanceof BaseRoomActivity) {
                    if (link.contains("?")) {
                        link += "&";
                    } else {
                        link += "?";
                    }
                    RoomManager manager = RoomController.getInstance().getRoomManager();
                    link += "&created_in=room&&created_in_id=" + (manager != null ? manager.getRoomId() : "");
                }
                // Opens the in-app web view with the span title as its heading and a JS bridge
                // bound to the hosting Activity.
                MyWebView.getInstance().setTitle(title).setUrl(link).setJSObj(new LKJSObject(OtherUtils.scanForActivity(context))).show(context);
            }
        } else if (type.getValue() == ClickType.OPEN_PAY.getValue()) {
            Intent intent = new Intent(context, RechargeActivity.class);
            // Tags the recharge screen with the chat activity as its entry source.
            intent.putExtra("from", CreateInType.CHAT_ACTIVITY.getValue());
            context.startActivity(intent);
        } else if (type.getValue() == ClickType.OPEN_SOFT_UPGRADE.getValue()) {
            // The loading popup is shown before the manual update check starts, and the cast
            // requires this span's context to be an Activity.
            PopLoading.getInstance().setText(context.getString(R.string.check_tips)).show(context);
            CheckUpdateVersionHelper.checkUpdateManual((Activity) context);
        } else if (type.getValue() == ClickType.OPEN_KF.getValue()) {
            if (params != null && params.get("id") != null) {
                // The id is passed as a string to OtherUtils.openQQ.
                OtherUtils.openQQ(context, params.getString("id"));
            }
        } else if (type.getValue() == ClickType.OPEN_HOMEPAGE.getValue()) {
            if (params != null && params.get("id") != null) {
                Intent intent = new Intent(context, HomepageActivity.class);
                // The user id is read as a primitive long, matching the "uid" extra
                // HomepageActivity receives.
                intent.putExtra("uid", params.getLongValue("id"));
                context.startActivity(intent);
            }
        } else if (type.getValue() == ClickType.OPEN_LIVE.getValue()) {
            if (params != null && params.get("id") != null) {
                Long id = params.getLong("id");
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                // Tapping a link to the room already joined only shows a toast ("already in this
                // room"). For example, in room "42" an id of 42 stops here, while an id of 43
                // falls through to startVoiceRoom.
                if (RoomController.getInstance().isInRoom()) {
                    if (roomManager != null && roomManager.getRoomStateInfo() != null) {
                        RoomStateInfo info = roomManager.getRoomStateInfo();
                        if (info != null && TextUtils.equals(info.getId(), String.valueOf(id))) {
                            ToastUtils.getInstance().showToast("当前正在该房间！");
                            return;
                        }
                    }
                }
                // The room id goes as a string, together with data_type, which may be null.
                RoomController.getInstance().startVoiceRoom(OtherUtils.scanForActivity(context), String.valueOf(params.getLong("id")), data_type);
            }
        } else if (type.getValue() == ClickType.OPEN_EXCHARGE.getValue()) {
            context.startActivity(new Intent(context, ExchargeActivity.class));

        } else if (type.getValue() == ClickType.OPEN_EDIT_PROFILE.getValue()) {
            context.startActivity(new Intent(context, EditInformationActivity.class));

        } else if (type.getValue() == ClickType.OPEN_IDENTIFY_AUTH.getValue()) {
            context.startActivity(new Intent(context, AuthNameActivity.class));

        } else if (type.getValue() == ClickType.OPEN_PHOTO_CREATE.getValue()) {
            Intent intent = new Intent(context, PhotoListActivity.class);
            // Passes the current user's id so the list opens on the user's own photos.
            intent.putExtra("uid", PreferenceManager.getInstance().getUserId());
            context.startActivity(intent);

        } else if (type.getValue() == ClickType.OPEN_VIDEO_CREATE.getValue()) {
            Intent intent = new Intent(context, VideoListActivity.class);
            // Same as the photo branch, for the current user's videos.
            intent.putExtra("uid", PreferenceManager.getInstance().getUserId());
            context.startActivity(intent);

        } else if (type.getValue() == ClickType.OPEN_DYNAMIC_CREATE.getValue()) {
            // The picker runs first, and DynamicEditActivity opens only once it completes. The
            // callback's context is cast to AppCompatActivity, so it must be one, and the result
            // returns under DynamicEditActivity.REQUEST_CODE.
            ImagePicker.getInstance().pickMultiFilter(context, new ImagePicker.OnImagePickFilterCompleteListener() {
                @Override
                public void onImagePickFilterComplete(Context con, List<ImageModel> images) {
                    Activity activity = (AppCompatActivity) con;
                    Intent intent = new Intent(con, DynamicEditActivity.class);
                    intent.putExtra("has_img", true);
                    activity.startActivityForResult(intent, DynamicEditActivity.REQUEST_CODE);
                }
            });
        } else if (type.getValue() == ClickType.OPEN_PAY_VIP.getValue()) {
            Intent intent = new Intent(context, RechargeActivity.class);
            intent.putExtra("pagerPosition", 1);//跳转到第二个充值（VIP）界面
            context.startActivity(intent);

        } else if (type.getValue() == ClickType.OPEN_DYNAMIC_VIEW.getValue()) {
            // Opens the homepage of the user whose id is in params, the same screen as
            // OPEN_HOMEPAGE.
            Intent intent = new Intent(context, HomepageActivity.class);
            intent.putExtra("uid", params.getLongValue("id"));
            context.startActivity(intent);
        } else if (type.getValue() == ClickType.OPEN_USER_SHARE.getValue()) {
            // 分享入口点击不做处理

        } else if (type.getValue() == ClickType.OPEN_USER_GIFT_ORDER_LIST.getValue() || type.getValue() == ClickType.OPEN_USER_ADDRESS.getValue()) {
            // Both the gift order list and the address type lead to the same order screen.
            context.startActivity(new Intent(context, MyOrderActivity.class));
        } else if (type.getValue() == ClickType.OPEN_GAME_WHEEL.getValue()) {
            Activity activity = OtherUtils.scanForActivity(context);
            // Only in a room activity. The tag lookup keeps repeated taps from stacking a second
            // egg machine dialog.
            if (activity instanceof BaseRoomActivity) {
                Fragment fragment = ((BaseRoomActivity) activity).getSupportFragmentManager().findFragmentByTag("RoomEggMachineDialog");
                if (fragment == null) {
                    RoomEggMachineDialog machineDialog = new RoomEggMachineDialog();
                    machineDialog.show(((BaseActivity) activity).getSupportFragmentManager(), "RoomEggMachineDialog");
                }
            }

        } else if (type.getValue() == ClickType.OPEN_GAME_MONSTER.getValue()) {
            Activity activity = OtherUtils.scanForActivity(context);
            // Same rule as the wheel branch: one monster dialog at a time, shown only inside a
            // room activity.
            if (activity instanceof BaseRoomActivity) {
                Fragment fragment = ((BaseRoomActivity) activity).getSupportFragmentManager().findFragmentByTag("RoomMonsterDialog");
                if (fragment == null) {
                    RoomMonsterDialog machineDialog = new RoomMonsterDialog();
                    machineDialog.show(((BaseActivity) activity).getSupportFragmentManager(), "RoomMonsterDialog");
                }
            }

        } else if (type.getValue() == ClickType.OPEN_GAME_WISH.getValue()) {
            // Posts through the event bus, so there is no room activity check here.
            EventBusUtils.INSTANCE.clickWishGift();

        } else if (type.getValue() == ClickType.OPEN_MIX_GIFT.getValue()) {
            Activity activity = OtherUtils.scanForActivity(context);
            // Only inside a room activity, where a new mix gift dialog is shown under the tag
            // "RoomMixGiftDialog".
            if (activity instanceof BaseRoomActivity) {
                RoomMixGiftDialog giftDialog = new RoomMixGiftDialog();
                giftDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "RoomMixGiftDialog");
            }

        } else if (type.getValue() == ClickType.OPEN_GAME_CARD.getValue()) {
            Activity activity = OtherUtils.scanForActivity(context);
            // Only inside a room activity, where a new card game dialog is shown under the tag
            // "RoomCardGameDialog".
            if (activity instanceof BaseRoomActivity) {
                RoomCardGameDialog machineDialog = new RoomCardGameDialog();
                machineDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "RoomCardGameDialog");
            }

        } else if (type.getValue() == ClickType.OPEN_MUSIC_PAY.getValue()) {
            Activity activity = OtherUtils.scanForActivity(context);
            // Music purchase handling is delegated to RoomHelper, and only from a room activity.
            if (activity instanceof BaseRoomActivity) {
                RoomHelper.INSTANCE.clickMusicName(activity);
            }
        } else if (type.getValue() == ClickType.OPEN_ROOM_MATCH3.getValue()) {
            if (params.containsKey("id")) {
                long anchorId = params.getLong("id");
                RoomManager manager = RoomController.getInstance().getRoomManager();
                String roomId = manager != null ? manager.getRoomId() : "";
                // Rank PK opens only when the current user owns the room (room id equals the user
                // id) and the anchor is that user; otherwise a card match with the anchor starts.
                // For example, user 500 in room "500" with id 500 gets clickRankPk, and with id
                // 501 gets clickCardMatchGame(501).
                if (TextUtils.equals(String.valueOf(PreferenceManager.getInstance().getUserId()), roomId) && anchorId == PreferenceManager.getInstance().getUserId()) {
                    RoomHelper.INSTANCE.clickRankPk(context);
                } else {
                    RoomHelper.INSTANCE.clickCardMatchGame(context, anchorId);
                }
            }
        }
    }

    /**
     * Each constant pairs the int code that onClick dispatches on with a route-style string key.
     * Code 8 is not assigned.
     */
    public enum ClickType {
        OPEN_URL(0, "url"),
        OPEN_PAY(1, "pay"),
        OPEN_SOFT_UPGRADE(2, "update"),
        OPEN_KF(3, "kf"),
        OPEN_HOMEPAGE(4, "user/homepage"),
        OPEN_LIVE(5, "room/in"),
        OPEN_EXCHARGE(6, "withdraw"),
        OPEN_EDIT_PROFILE(7, "user/profile/edit"),
        OPEN_IDENTIFY_AUTH(9, "user/auth/card"),
        OPEN_PHOTO_CREATE(10, "photo/create"),
        OPEN_VIDEO_CREATE(11, "video/create"),
        OPEN_DYNAMIC_CREATE(12, "dynamic/create"),
        IMAGE_SPAN(13, "image"),
        OPEN_GAME_FRUIT(14, "game/fruit"),
        OPEN_RANK_DIAMOND(15, "rank/diamond"),
        OPEN_PAY_VIP(16, "pay/vip"),
        OPEN_DYNAMIC_VIEW(17, "dynamic/view"),
        OPEN_SHOUHU(18, "ward/user"),
        OPEN_SHOUHU_OPEN(19, "ward/create"),
        OPEN_USER_SHARE(20, "user/share"),
        OPEN_RANK_INVITE_WINNER(21, "rank/invite-winner"),
        OPEN_USER_ADDRESS(22, "user/address"),
        OPEN_USER_GIFT_ORDER_LIST(23, "user/gift_order_list"),
        OPEN_USER_NOBLE(24, "user/noble"),
        OPEN_GAME_WHEEL(25, "game/wheel"),
        OPEN_GAME_MONSTER(26, "game/monster"),
        OPEN_GAME_WISH(27, "game/wish"),
        OPEN_MIX_GIFT(28, "game/gift_up"),
        OPEN_GAME_CARD(29, "game/card"),
        OPEN_MUSIC_PAY(30, "music/pay"),
        OPEN_ROOM_MATCH3(31, "room/match3"),
        ;
        private final int value;
        private final String key;

        ClickType(int value, String key) {
            this.value = value;
            this.key = key;
        }

        /**
         * Returns the int code that onClick compares.
         */
        public final int getValue() {
            return value;
        }

        /**
         * Returns the route-style string paired with the code.
         */
        public String getKey() {
            return key;
        }
    }
}
