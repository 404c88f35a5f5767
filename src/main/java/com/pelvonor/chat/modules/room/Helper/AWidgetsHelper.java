/*
 * Holds a room screen's root view, builds overlay widgets from its ViewStubs on first use, and
 * sends room events to them: entrance notices, horn banners, fly-screen bullets, road entries,
 * alerts and the gift picker. Call setRootView before initViews, because every lookup goes through
 * rootView. Each widget getter inflates its stub once, caches the view and returns null if that
 * fails, so callers check for null. Several methods read shared state from the RoomController
 * singleton and the activity behind aRoomPresenter, so the presenter must be set before they run.
 * Lifecycle and cleanup calls reach only widgets that are already inflated.
 */
package com.pelvonor.chat.modules.room.Helper;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomBulletEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomHornEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomInEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.RoomRoadEntity;
import com.pelvonor.chat.modules.chatroom.widget.RoomAllMicGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomCommonAwardView;
import com.pelvonor.chat.modules.chatroom.widget.RoomCommonOtherAwardView;
import com.pelvonor.chat.modules.chatroom.widget.RoomContinueGiftContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomFullFlyContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomIslandBigView;
import com.pelvonor.chat.modules.chatroom.widget.RoomIslandSmallView;
import com.pelvonor.chat.modules.chatroom.widget.RoomLaBaView;
import com.pelvonor.chat.modules.chatroom.widget.RoomLevelUpView;
import com.pelvonor.chat.modules.chatroom.widget.RoomLuxuryGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomLuxuryPaodaoView;
import com.pelvonor.chat.modules.chatroom.widget.RoomMessageView;
import com.pelvonor.chat.modules.chatroom.widget.RoomNobleView;
import com.pelvonor.chat.modules.chatroom.widget.RoomPkAniView;
import com.pelvonor.chat.modules.chatroom.widget.RoomProtectView;
import com.pelvonor.chat.modules.chatroom.widget.RoomUserInContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomWebGameView;
import com.pelvonor.chat.modules.chatroom.widget.SerializableMap;
import com.pelvonor.chat.modules.chatroom.widget.dialog.InputTextMsgDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMotionDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomUserCardDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;

import java.util.HashMap;
import java.util.Map;

public abstract class AWidgetsHelper {

    /**
     * Layout searched by findViewById; it stays null until setRootView, so initViews or any lookup
     * before that throws.
     */
    private View rootView;
    /**
     * Created in initViews, replaceable through the setter and set to null in onDestroy, after
     * which every gift-picker method does nothing.
     */
    private GiftPickerDialogFragment mGiftPickerDialogFragment;
    /**
     * Most methods call getActivity() on this without a null check; only hideMotionView guards
     * against null.
     */
    protected ARoomPresenter aRoomPresenter;

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * The cast to the caller's T is unchecked, so a wrong expected type fails only where the
     * result is used.
     */
    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * These two views are found directly, not through stubs, so they exist as soon as initViews
     * runs, provided the layout has them.
     */
    private RoomMessageView mRoomMessageView;
    private RoomUserInContainerView mRoomUserInContainerView;

    /**
     * Each widget below is paired with a ViewStub: initViews stores the stub, and the widget field
     * stays null until its getter inflates the stub for the first time.
     */
    private RoomLevelUpView mRoomLevelUpView;
    private ViewStub mRoomLevelUpStub;

    private RoomDoodleGiftView mRoomDoodleGiftView;
    private ViewStub mRoomDoodleStub;

    private RoomFullFlyContainerView mRoomFullFlyContainerView;
    private ViewStub mRoomFullFlyContainerStub;

    private RoomAllMicGiftView mRoomAllMicGiftView;
    private ViewStub mRoomAllMicGiftStub;

    private RoomLuxuryGiftView mRoomLuxuryGiftView;
    private ViewStub mRoomLuxuryGiftStub;

    private RoomIslandBigView mRoomIslandBigView;
    private ViewStub mRoomIslandBigStub;

    private RoomIslandSmallView mRoomIslandSmallView;
    private ViewStub mRoomIslandSmallStub;

    private RoomContinueGiftContainerView mRoomContinueGiftContainerView;
    private ViewStub mRoomContinueGiftContainerStub;

    private ViewStub mRoomLuxuryPaodaoStub;
    private RoomLuxuryPaodaoView mRoomLuxuryPaodaoView;

    private RoomCommonAwardView mRoomCommonAwardView1;
    private ViewStub mRoomCommonAwardStub1;
    private RoomCommonOtherAwardView mRoomCommonOtherAwardView2;
    private ViewStub mRoomCommonOtherAwardStub2;
    private RoomCommonOtherAwardView mRoomCommonOtherAwardView3;
    private ViewStub mRoomCommonOtherAwardStub3;

    private ViewStub mRoomProtectStub;
    private RoomProtectView mRoomProtectView;

    private ViewStub mRoomNobleStub;
    private RoomNobleView mRoomNobleView;

    private ViewStub mRoomPkAniStub;
    private RoomPkAniView mRoomPkAniView;

    private ViewStub mRoomWebGameStub;
    /**
     * Checked by isRoomWebGameViewInit to learn whether the stub was inflated, without inflating
     * it.
     */
    private RoomWebGameView roomWebGameView;

    /**
     * Horn banner view, inflated on first use by getmRoomLaba and shown by showHorn.
     */
    private RoomLaBaView mRoomLaba;
    private ViewStub mRoomLabaStub;

    /**
     * init views
     */
    protected void initViews() {
        // The casts are redundant given the generic findViewById, but they do not change the
        // result.
        mRoomMessageView = (RoomMessageView) findViewById(R.id.msg_view);
        mRoomUserInContainerView = (RoomUserInContainerView) findViewById(R.id.room_in_container);

        // A new picker is made on each call, replacing any picker passed to the setter earlier.
        mGiftPickerDialogFragment = new GiftPickerDialogFragment();

        // Only the stubs are looked up here; none is inflated, so their layouts cost nothing until
        // a getter first needs them.
        mRoomLevelUpStub = (ViewStub) findViewById(R.id.level_up_view);
        mRoomDoodleStub = (ViewStub) findViewById(R.id.doodle_gift_view);
        mRoomFullFlyContainerStub = (ViewStub) findViewById(R.id.full_fly_view);
        mRoomAllMicGiftStub = (ViewStub) findViewById(R.id.allmic_gift_view);
        mRoomLuxuryGiftStub = (ViewStub) findViewById(R.id.luxury_gift_view);
        mRoomIslandBigStub = (ViewStub) findViewById(R.id.island_big_view);
        mRoomIslandSmallStub = (ViewStub) findViewById(R.id.island_small_view);
        mRoomContinueGiftContainerStub = (ViewStub) findViewById(R.id.continue_gift_container);
        mRoomLuxuryPaodaoStub = (ViewStub) findViewById(R.id.luxury_paodao);
        mRoomLabaStub = (ViewStub) findViewById(R.id.ll_room_horn);
        mRoomCommonAwardStub1 = (ViewStub) findViewById(R.id.common_award_view);
        mRoomCommonOtherAwardStub2 = (ViewStub) findViewById(R.id.common_award_view1);
        mRoomCommonOtherAwardStub3 = (ViewStub) findViewById(R.id.common_award_view2);
        mRoomProtectStub = (ViewStub) findViewById(R.id.protect_view);
        mRoomNobleStub = (ViewStub) findViewById(R.id.noble_view);
        mRoomPkAniStub = (ViewStub) findViewById(R.id.pk_ani_view);
        mRoomWebGameStub = (ViewStub) findViewById(R.id.web_game_view);
    }
    
    public void setGiftPickerDialogFragment(GiftPickerDialogFragment mGiftPickerDialogFragment) {
        this.mGiftPickerDialogFragment = mGiftPickerDialogFragment;
    }

    public RoomMessageView getRoomMessageView() {
        return mRoomMessageView;
    }

    public GiftPickerDialogFragment getGiftPickerDialogFragment() {
        return mGiftPickerDialogFragment;
    }

    public RoomUserInContainerView getRoomUserInContainerView() {
        return mRoomUserInContainerView;
    }

    /**
     * Reports whether the web game stub has been inflated, without triggering inflation as
     * getRoomWebGameView would.
     */
    public boolean isRoomWebGameViewInit() {
        return roomWebGameView != null;
    }

    /**
     * A ViewStub can be inflated only once, because inflate removes it from its parent, so the
     * cached field is what makes repeat calls safe. If inflation fails (a missing stub id or a
     * wrong layout type), the exception is printed, null is returned and the field stays null, so
     * the next call tries again.
     */
    public RoomLuxuryPaodaoView getRoomLuxuryPaodaoView() {
        try {
            if (mRoomLuxuryPaodaoView == null) {
                mRoomLuxuryPaodaoView = (RoomLuxuryPaodaoView) mRoomLuxuryPaodaoStub.inflate();
            }
            return mRoomLuxuryPaodaoView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomWebGameView getRoomWebGameView() {
        try {
            if (roomWebGameView == null) {
                roomWebGameView = (RoomWebGameView) mRoomWebGameStub.inflate();
            }
            return roomWebGameView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomContinueGiftContainerView getRoomContinueGiftContainerView() {
        try {
            if (mRoomContinueGiftContainerView == null) {
                mRoomContinueGiftContainerView = (RoomContinueGiftContainerView) mRoomContinueGiftContainerStub.inflate();
            }
            return mRoomContinueGiftContainerView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomProtectView getRoomProtectView() {
        try {
            if (mRoomProtectView == null) {
                mRoomProtectView = (RoomProtectView) mRoomProtectStub.inflate();
            }
            return mRoomProtectView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomNobleView getRoomNobleView() {
        try {
            if (mRoomNobleView == null) {
                mRoomNobleView = (RoomNobleView) mRoomNobleStub.inflate();
            }
            return mRoomNobleView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomPkAniView getRoomPkAniView() {
        try {
            if (mRoomPkAniView == null) {
                mRoomPkAniView = (RoomPkAniView) mRoomPkAniStub.inflate();
            }
            return mRoomPkAniView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomIslandSmallView getRoomIslandSmallView() {
        try {
            if (mRoomIslandSmallView == null) {
                mRoomIslandSmallView = (RoomIslandSmallView) mRoomIslandSmallStub.inflate();
            }
            return mRoomIslandSmallView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomIslandBigView getRoomIslandBigView() {
        try {
            if (mRoomIslandBigView == null) {
                mRoomIslandBigView = (RoomIslandBigView) mRoomIslandBigStub.inflate();
            }
            return mRoomIslandBigView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomLuxuryGiftView getRoomLuxuryGiftView() {
        try {
            if (mRoomLuxuryGiftView == null) {
                mRoomLuxuryGiftView = (RoomLuxuryGiftView) mRoomLuxuryGiftStub.inflate();
            }
            return mRoomLuxuryGiftView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the cached field without inflating; null means the luxury gift stub has not been
     * inflated yet.
     */
    public RoomLuxuryGiftView isRoomLuxuryGiftViewEmpty() {
        return mRoomLuxuryGiftView;
    }

    public RoomAllMicGiftView getRoomAllMicGiftView() {
        try {
            if (mRoomAllMicGiftView == null) {
                mRoomAllMicGiftView = (RoomAllMicGiftView) mRoomAllMicGiftStub.inflate();
            }
            return mRoomAllMicGiftView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomLevelUpView getRoomLevelUpview() {
        try {
            if (mRoomLevelUpView == null) {
                mRoomLevelUpView = (RoomLevelUpView) mRoomLevelUpStub.inflate();
            }
            return mRoomLevelUpView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomFullFlyContainerView getRoomFullFlyContainerView() {
        try {
            if (mRoomFullFlyContainerView == null) {
                mRoomFullFlyContainerView = (RoomFullFlyContainerView) mRoomFullFlyContainerStub.inflate();
            }
            return mRoomFullFlyContainerView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomDoodleGiftView getRoomDoodleGiftView() {
        try {
            if (mRoomDoodleGiftView == null) {
                mRoomDoodleGiftView = (RoomDoodleGiftView) mRoomDoodleStub.inflate();
            }
            return mRoomDoodleGiftView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same inflate-once pattern; showHorn is the only caller in this class.
     */
    public RoomLaBaView getmRoomLaba() {
        try {
            if (mRoomLaba == null) {
                mRoomLaba = (RoomLaBaView) mRoomLabaStub.inflate();
            }
            return mRoomLaba;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The first award slot inflates a RoomCommonAwardView, while slots 2 and 3 use
     * RoomCommonOtherAwardView.
     */
    public RoomCommonAwardView getRoomCommonAwardView() {
        try {
            if (mRoomCommonAwardView1 == null) {
                mRoomCommonAwardView1 = (RoomCommonAwardView) mRoomCommonAwardStub1.inflate();
            }
            return mRoomCommonAwardView1;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomCommonOtherAwardView getRoomCommonOtherAwardView2() {
        try {
            if (mRoomCommonOtherAwardView2 == null) {
                mRoomCommonOtherAwardView2 = (RoomCommonOtherAwardView) mRoomCommonOtherAwardStub2.inflate();
            }
            return mRoomCommonOtherAwardView2;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public RoomCommonOtherAwardView getRoomCommonOtherAwardView3() {
        try {
            if (mRoomCommonOtherAwardView3 == null) {
                mRoomCommonOtherAwardView3 = (RoomCommonOtherAwardView) mRoomCommonOtherAwardStub3.inflate();
            }
            return mRoomCommonOtherAwardView3;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 房间礼物管理初始化
     */
    public void initRoomGiftsManager() {
        // The shared singleton is cleared before the new room id is set, so gift state from an
        // earlier room does not carry over.
        RoomGiftsManager roomGiftsManager = RoomGiftsManager.getInstance();
        roomGiftsManager.clear();
        // Long.parseLong throws NumberFormatException for a null or non-numeric room id, and this
        // method does not catch it.
        roomGiftsManager.setRoomId(Long.parseLong(RoomController.getInstance().getRoomManager().getRoomId()));
    }

    /**
     * 用户进房间动画
     */
    public void showLocalRoomIn(RoomStateInfo stateInfo) {
        try {

            // Builds the JSON that RoomInEntity receives. User fields are copied only when a user
            // is present, but uid always comes from the locally stored user id.
            JSONObject userJson = new JSONObject();

            if (stateInfo.getUser() != null) {
                userJson.put("nickname", stateInfo.getUser().getNickname());
                userJson.put("avatar", stateInfo.getUser().getAvatar());
                userJson.put("gender", stateInfo.getUser().getGender());
                userJson.put("wealth_level", stateInfo.getUser().getWealth_level());
                userJson.put("role", stateInfo.getUser().getRole());
                userJson.put("is_stealth", stateInfo.getUser().getIs_stealth());
                userJson.put("room_show_in", stateInfo.getUser().getRoom_show_in());
                userJson.put("in_club_name", stateInfo.getUser().getIn_club_name());
                userJson.put("in_club_level", stateInfo.getUser().getIn_club_level());
                userJson.put("noble_level", stateInfo.getUser().getNoble_level());
                userJson.put("rich_level", stateInfo.getUser().getRich_level());
                userJson.put("ward_level", stateInfo.getUser().getWard_level());
                userJson.put("in_club_ward", stateInfo.getUser().getIn_club_ward());
                userJson.put("pet_video", stateInfo.getUser().getPet_video());
                userJson.put("is_new_join", stateInfo.getUser().getIs_new_join());
            }
            userJson.put("uid", PreferenceManager.getInstance().getUserId());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", userJson);
            jsonObject.put("like_count", stateInfo.getLike_count());
            // The entity gets the room id and the serialized JSON, and the show-in, noble and
            // pet-video checks below read from this entity.
            RoomInEntity inEntity = new RoomInEntity(stateInfo.getId(), jsonObject.toString());
            // If there is no message view, nothing is shown at all, not even the entrance
            // animation.
            if (getRoomMessageView() != null) {
                // An is_stealth value of "1" hides the entrance. A null user counts as not
                // stealthy, so the message line is still shown.
                if (stateInfo.getUser() == null || !"1".equals(stateInfo.getUser().getIs_stealth())) {
                    getRoomMessageView().showLocalRoomIn(inEntity);
                }
                // The animation plays only when room_show_in is 1, noble_level is above 0, or
                // pet_video is non-empty. For example, noble_level 3 with is_stealth "0" shows
                // both the message line and the animation; the same user with is_stealth "1" gets
                // neither.
                if (inEntity.getRoom_show_in() == 1 || inEntity.getNoble_level() > 0 || !TextUtils.isEmpty(inEntity.getPet_video())) {
                    if (stateInfo.getUser() == null || !"1".equals(stateInfo.getUser().getIs_stealth())) {
                        Log.w("showLocalRoomIn", "showLocalRoomIn: showUserIn");
                        showUserIn(inEntity);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the entity to the entrance container, which may be null if the layout lacks
     * room_in_container.
     */
    public void showUserIn(RoomInEntity content) {
        Log.w("showUserIn", "showUserIn: addUserInfo");
        if (getRoomUserInContainerView() != null) {
            getRoomUserInContainerView().addUserInfo(content);
        }
    }

    /**
     * 喇叭
     */
    public void showHorn(RoomHornEntity content) {
        // The cast applies before the multiplication, so the product is computed in long: an
        // end_in of 90 becomes 90000.
        long endTime = (long) content.getEnd_in() * 1000;

        // This first call inflates the horn stub. A null result means inflation failed, and the
        // horn is then skipped.
        RoomLaBaView roomLaBaView = getmRoomLaba();
        if (roomLaBaView != null) {
            roomLaBaView.setVisibility(View.VISIBLE);

            roomLaBaView.showHorn(content, endTime);

            // The event-bus notice is sent only after the banner has actually been shown.
            EventBusUtils.INSTANCE.updateLaBa();
        }
    }

    /**
     * Looks the user up among the mic seats. On a match, a one-entry map keyed by the seat number
     * and that seat are passed on. Otherwise a null map and seat -1 are passed. Nothing happens
     * when there is no BaseRoomHelper or mic list.
     */
    public void showUserInfoPopWindow(long uid) {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            TalkUserList talkUserList = baseRoomHelper.getMicList();
            if (talkUserList != null) {
                for (TalkUserList.SeatData seatData : talkUserList.getSeat_list()) {
                    if (uid == seatData.getUid()) {
                        Map<Integer, TalkUserList.SeatData> dataMap = new HashMap<>();
                        dataMap.put(seatData.getSeat(), seatData);
                        // Returning here stops the loop at the first seat holding this uid, so the
                        // fallback call below does not also run.
                        showSeatUserPopWindow(uid, dataMap, seatData.getSeat());
                        return;
                    }
                }
                showSeatUserPopWindow(uid, null, -1);
            }
        }
    }

    /**
     * The alert popup is built on the first showAlert and reused afterwards; tv_content is its
     * message view.
     */
    private PopupWindow roomAlertPop;
    private TextView tv_content;

    public void showSeatUserPopWindow(long uid, Map<Integer, TalkUserList.SeatData> seatDataMap, int seat) {
        // Only AppCompatActivity hosts get the card, because the dialog needs a support
        // FragmentManager.
        if (aRoomPresenter.getActivity() instanceof AppCompatActivity) {
            RoomUserCardDialog roomUserCardDialog = new RoomUserCardDialog();
            Bundle args = new Bundle();
            args.putLong("uid", uid);
            // The seat map is wrapped in SerializableMap so it can go into the Bundle. A null map
            // is wrapped as well, which is the not-seated case.
            SerializableMap map = new SerializableMap();
            map.setMap(seatDataMap);
            args.putSerializable("seatDataMap", map);
            args.putInt("seat", seat);
            roomUserCardDialog.setArguments(args);
            roomUserCardDialog.show(((AppCompatActivity) aRoomPresenter.getActivity()).getSupportFragmentManager(), "RoomUserCardDialog");
        }
    }

    /**
     * Adds the bullet entry to the fly-screen container, inflating it on first use.
     */
    public void showFlyScrren(RoomBulletEntity roomBulletEntity) {
        RoomFullFlyContainerView roomFullFlyContainerView = getRoomFullFlyContainerView();
        if (roomFullFlyContainerView != null) {
            roomFullFlyContainerView.addFullFly(roomBulletEntity);
        }
    }


    public void showAlert(String text) {
        //这里需要关闭聊天框
        if (aRoomPresenter.getActivity() instanceof BaseActivity) {
            FragmentManager fragmentManager = ((BaseActivity) aRoomPresenter.getActivity()).getSupportFragmentManager();
            if (fragmentManager != null) {
                InputTextMsgDialog dialogInputFragment = (InputTextMsgDialog) fragmentManager.findFragmentByTag("InputTextMsgDialog");
                if (dialogInputFragment != null) {
                    dialogInputFragment.dismiss();
                }
            }
        }

        // The popup is full screen and focusable. The empty BitmapDrawable background lets outside
        // taps and the back key dismiss it on older platform versions.
        if (roomAlertPop == null) {
            View popview = LayoutInflater.from(aRoomPresenter.getActivity()).inflate(R.layout.room_alert_pop_layout, null);
            roomAlertPop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            roomAlertPop.setFocusable(true);
            roomAlertPop.setBackgroundDrawable(new BitmapDrawable());
            tv_content = popview.findViewById(R.id.tv_content);
            // The same listener serves both the full-screen root and the OK button. It checks
            // isFinishing so it never dismisses into a window that is closing.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (roomAlertPop != null && roomAlertPop.isShowing() && !aRoomPresenter.getActivity().isFinishing()) {
                        roomAlertPop.dismiss();
                    }

                }
            };
            popview.findViewById(R.id.root).setOnClickListener(listener);
            popview.findViewById(R.id.tv_ok).setOnClickListener(listener);
        }
        // The text is replaced on every call. If the popup is already showing, showAtLocation does
        // nothing, so the visible popup just shows the new text.
        tv_content.setText(text);
        if (!aRoomPresenter.getActivity().isFinishing()) {
            roomAlertPop.showAtLocation(aRoomPresenter.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Dismisses the dialog tagged RoomMotionDialog, if it is open. The instanceof check also
     * filters out null and any other fragment that uses that tag.
     */
    public void hideMotionView() {
        Fragment fragment;
        if (aRoomPresenter != null) {
            if (aRoomPresenter.getActivity() instanceof BaseActivity) {
                FragmentManager fragmentManager = ((BaseActivity) aRoomPresenter.getActivity()).getSupportFragmentManager();
                if (fragmentManager != null) {
                    fragment = fragmentManager.findFragmentByTag("RoomMotionDialog");
                    if (fragment instanceof RoomMotionDialog) {
                        RoomMotionDialog dialogInputFragment = (RoomMotionDialog) fragment;
                        dialogInputFragment.dismiss();
                    }
                }
            }
        }
    }

    /**
     * 房间跑道飘屏
     */
    public void initRoadView(RoomStateInfo roomStateInfo) {

        // A blank or null road string is skipped. Otherwise it is parsed, and only an object with
        // a room_id is passed on, together with its full JSON.
        try {
            String room_road = roomStateInfo.getRoom_road();
            if (room_road != null && !room_road.trim().isEmpty()) {
                JSONObject msg_jsonobj = JSON.parseObject(room_road);
                if (msg_jsonobj != null && msg_jsonobj.get("room_id") != null) {
                    String room_id = msg_jsonobj.getString("room_id");
                    showRoad(new RoomRoadEntity(room_id, msg_jsonobj.toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters run in this order: a global block drops every entry; a room block lets through only
     * entries from this room or entries whose coin is at least 1000000; during PK stage 1, entries
     * from other rooms are dropped. Example: with the room block on, another room's entry of
     * 500000 coins is dropped, while one of 2000000 passes unless PK stage 1 is active.
     */
    public void showRoad(RoomRoadEntity roomRoadEntity) {
        try {

            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            // stateInfo is not null-checked; a null here throws, and the catch below swallows the
            // exception.
            RoomStateInfo stateInfo = roomManager.getRoomStateInfo();
            BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
            if (roomRoadEntity == null || baseRoomHelper == null) {
                return;
            }
            PkHelper pkHelper = baseRoomHelper.getPkHelper();
            if (stateInfo.isClose_all_paodao()) {//全局屏蔽飘屏
                return;
            }
            if (stateInfo.isClose_paodao()) {//房间屏蔽飘屏
                if (!TextUtils.equals(stateInfo.getId(), roomRoadEntity.getRoom_id()) && roomRoadEntity.getCoin() < 1000000) {
                    return;
                }
            }
            if (!TextUtils.equals(stateInfo.getId(), roomRoadEntity.getRoom_id())) {
                // pkHelper is dereferenced only for entries from other rooms, so entries from this
                // room never depend on it.
                if (pkHelper.isPkMode() && pkHelper.getPkInfoData() != null && pkHelper.getPkInfoData().getPk_stage() == 1) {//pk阶段屏蔽其他房间飘屏
                    return;
                }
            }

            // The road view is inflated by the first entry that passes all filters.
            RoomLuxuryPaodaoView roomLuxuryPaodaoView = getRoomLuxuryPaodaoView();
            if (roomLuxuryPaodaoView != null) {
                roomLuxuryPaodaoView.addChatEntity(roomRoadEntity);
            }

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Opens the picker with no target (uid 0, empty nickname and api), unless the room state's
     * isRoomIning flag is set.
     */
    public void toggleGiftView() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                if (!roomStateInfo.isRoomIning()) {
                    showGiftView(0, "", "");
                }
            }
        }
    }

    /**
     * The last two flags select picker modes: both are false here, showWishGiftDialog sets the
     * first and showBagGiftDialog sets the second.
     */
    public void showGiftView(long target_uid, String target_nickname, String api) {
        if (aRoomPresenter.getActivity() instanceof BaseRoomActivity) {
            GiftPickerDialogFragment dialogInputFragment = getGiftPickerDialogFragment();
            if (dialogInputFragment != null) {
                dialogInputFragment.show(aRoomPresenter.getActivity(), ((BaseRoomActivity) aRoomPresenter.getActivity()).getSupportFragmentManager(),
                        "", target_uid, target_nickname, api, false, false);
            }
        }
    }

    /**
     * Uses the given context, not the presenter's activity, so it must be a BaseRoomActivity or
     * nothing is shown.
     */
    public void showWishGiftDialog(Context context) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                if (!roomStateInfo.isRoomIning()) {
                    if (context instanceof BaseRoomActivity) {
                        GiftPickerDialogFragment dialogInputFragment = getGiftPickerDialogFragment();
                        if (dialogInputFragment != null) {
                            dialogInputFragment.show(context, ((BaseRoomActivity) context).getSupportFragmentManager(),
                                    "", 0, "", "", true, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same checks as toggleGiftView, but opens the picker with the second mode flag set.
     */
    public void showBagGiftDialog() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                if (!roomStateInfo.isRoomIning()) {
                    if (aRoomPresenter.getActivity() instanceof BaseRoomActivity) {
                        GiftPickerDialogFragment dialogInputFragment = getGiftPickerDialogFragment();
                        if (dialogInputFragment != null) {
                            dialogInputFragment.show(aRoomPresenter.getActivity(), ((BaseRoomActivity) aRoomPresenter.getActivity()).getSupportFragmentManager(),
                                    "", 0, "", "", false, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses only when the fragment is added to a manager.
     */
    public void dismissGiftPickerView() {
        GiftPickerDialogFragment giftPickerDialogFragment = getGiftPickerDialogFragment();
        if (giftPickerDialogFragment != null) {
            if (giftPickerDialogFragment.isAdded()) {
                giftPickerDialogFragment.dismiss();
            }
        }
    }

    /**
     * Forwards only to the island-big, protect and noble views, and only if they are inflated, so
     * pausing never forces a stub to inflate.
     */
    public void onPause() {
        if (mRoomIslandBigView != null) {
            mRoomIslandBigView.onPause();
        }
        if (mRoomProtectView != null) {
            mRoomProtectView.onPause();
        }
        if (mRoomNobleView != null) {
            mRoomNobleView.onPause();
        }
    }

    public void onResume() {
        if (mRoomIslandBigView != null) {
            mRoomIslandBigView.onResume();
        }
        if (mRoomProtectView != null) {
            mRoomProtectView.onResume();
        }
        if (mRoomNobleView != null) {
            mRoomNobleView.onResume();
        }
    }

    /**
     * Resets the road, protect and noble views if they were inflated; uninflated stubs are left
     * alone.
     */
    public void rest() {
        if (mRoomLuxuryPaodaoView != null) {
            mRoomLuxuryPaodaoView.rest();
        }

        if (mRoomProtectView != null) {
            mRoomProtectView.rest();
        }
        if (mRoomNobleView != null) {
            mRoomNobleView.rest();
        }
    }

    /**
     * Closes the alert and the gift picker. The picker reference is set to null, so later gift
     * calls do nothing until initViews or setGiftPickerDialogFragment supplies a new picker.
     */
    public void onDestroy() {
        if (roomAlertPop != null && roomAlertPop.isShowing()) {
            roomAlertPop.dismiss();
        }
        GiftPickerDialogFragment giftPickerDialogFragment = getGiftPickerDialogFragment();
        if (giftPickerDialogFragment != null) {
            if (giftPickerDialogFragment.isAdded()) {
                giftPickerDialogFragment.dismiss();
            }
            setGiftPickerDialogFragment(null);
        }
    }
}
