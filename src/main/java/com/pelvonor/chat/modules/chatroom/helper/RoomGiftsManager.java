/*
 * Buffers incoming chat-room gift, award, island and doodle messages in per-kind LinkedList queues
 * and feeds them to display widgets. The widgets are looked up lazily, from the AV chat activity
 * when it is registered, otherwise from the live or voice room's widgets helper. Entry points
 * (addGiftInfo, addAwardInfo, startMyGiftInfo, startMyDoodle) enqueue and then call the matching
 * start method. Each start method shows what its widget can take now; if entries remain, it posts
 * a 1000 ms handler message that re-runs the same method, skipped when one is already pending. All
 * state lives on one shared instance; clear() empties the queues, resets and drops cached widgets
 * and sets roomId to -1, so widgets are fetched again on next use.
 */
package com.pelvonor.chat.modules.chatroom.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.avchat.activity.AvChatViewActivity;
import com.pelvonor.chat.modules.avchat.widgets.AVChatGiftPickerView;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.widget.PKRoomAwardContainerView;
import com.pelvonor.chat.modules.chatroom.widget.PKRoomGiftContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomAllMicGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomCommonAwardView;
import com.pelvonor.chat.modules.chatroom.widget.RoomCommonOtherAwardView;
import com.pelvonor.chat.modules.chatroom.widget.RoomContinueGiftContainerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomIslandBigView;
import com.pelvonor.chat.modules.chatroom.widget.RoomIslandSmallView;
import com.pelvonor.chat.modules.chatroom.widget.RoomLuxuryGiftView;
import com.pelvonor.chat.modules.chatroom.widget.RoomMyContinueGiftView;
import com.pelvonor.chat.modules.room.Helper.AWidgetsHelper;
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;
import com.pelvonor.chat.utils.ApiUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RoomGiftsManager {

    /**
     * Retry delays in milliseconds for each queue's handler message; the island queue also uses
     * TIME_QUERY_CONTINUE_NULL_SPACE.
     */
    private static final int TIME_QUERY_CONTINUE_NULL_SPACE = 1000;
    private static final int TIME_QUERY_LUXURY_SPACE = 1000;
    private static final int TIME_QUERY_AWARD_SPACE = 1000;
    private static final int TIME_QUERY_DOODLE_SPACE = 1000;

    /**
     * Message.what codes handled by MyHandler. Each start method posts only its own code and first
     * checks hasMessages, so at most one retry per queue is pending at a time.
     */
    private static final int MESSAGE_WHAT_START_CONTINUE_GIFT = 0;
    private static final int MESSAGE_WHAT_START_LUXURY_GIFT = 1;
    private static final int MESSAGE_WHAT_QUERY_CONTINUE_GIFT = 2;
    private static final int MESSAGE_WHAT_START_AWARD_INFO = 3;
    private static final int MESSAGE_WHAT_START_ISLAND = 4;
    private static final int MESSAGE_WHAT_START_DOODLE_GIFT = 7;

    /**
     * Room the user is in, compared with GiftModel.getRoomid to split this room's messages from
     * other rooms' messages; clear() sets it to -1.
     */
    private long roomId;
    /**
     * Shared instance, created on the first getInstance call and kept for the life of the process.
     */
    private static RoomGiftsManager instance;
    /**
     * Created with the instance; the no-argument Handler constructor binds it to the Looper of the
     * thread that constructs the first instance, so retries run on that thread.
     */
    private MyHandler handler = new MyHandler();


    //等待的连击礼物消息
    private LinkedList<GiftModel> giftInfoList = new LinkedList<>();

    //添加等待的豪华礼物消息
    private LinkedList<GiftModel> luxuryList = new LinkedList<>();

    /**
     * Returns the live queue object itself, so a caller sees and can change the pending luxury
     * gifts directly.
     */
    public LinkedList<GiftModel> getLuxuryList() {
        return luxuryList;
    }

    //添加等待的获得奖励消息
    private LinkedList<GiftModel> awardList = new LinkedList<>();
    /**
     * Award messages from other rooms, queued only outside PK mode; they are shown through the two
     * other-room award views, and only after awardList is empty.
     */
    private LinkedList<GiftModel> awardListOtherRoom = new LinkedList<>();

    //添加等待的小岛消息
    private LinkedList<GiftModel> islandList = new LinkedList<>();

    //添加涂鸦礼物
    private LinkedList<GiftModel> doodleList = new LinkedList<>();


    //连击礼物按创建时间和id排序
    private static Comparator<GiftModel> comp = new Comparator<GiftModel>() {

        // All entries are ordered ascending by created_at_ms, then by id. For example,
        // (t=100, id=5) against (t=100, id=3) returns 1, so id 3 comes first. Equal pairs return
        // 0. Collections.sort is stable, so those entries keep their insertion order.
        @Override
        public int compare(GiftModel giftModel, GiftModel giftModel1) {
            if (giftModel.getCreated_at_ms() != giftModel1.getCreated_at_ms()) {
                return giftModel.getCreated_at_ms() > giftModel1.getCreated_at_ms() ? 1 : -1;
            }
            if (giftModel.getId() != giftModel1.getId()) {
                return giftModel.getId() > giftModel1.getId() ? 1 : -1;
            }
            return 0;
        }
    };

    /**
     * Cached widget references, null until a start method first looks them up and again after
     * clear(); a failed lookup is retried on the next call.
     */
    private RoomContinueGiftsManager roomContinueGiftsManager;
    private RoomMyContinueGiftView roomMyContinueGiftView;
    /**
     * Continue-gift manager taken from the AV chat activity, kept apart from
     * roomContinueGiftsManager, which belongs to the room container view.
     */
    private RoomContinueGiftsManager mAVChatRoomContinueGiftsManager;
    private RoomLuxuryGiftView roomLuxuryGiftView;
    private RoomDoodleGiftView roomDoodleGiftView;
    private RoomAllMicGiftView roomAllMicGiftView;
    private RoomCommonAwardView roomCommonAwardView;
    /**
     * Two other-room award slots: startAwardEffect uses view 2 when it is idle, and view 3
     * otherwise.
     */
    private RoomCommonOtherAwardView roomCommonAwardView2;
    private RoomCommonOtherAwardView roomCommonAwardView3;
    private RoomIslandSmallView roomIslandSmallView;
    private RoomIslandBigView roomIslandBigView;

    //Pk礼物显示控制器
    private PKRoomGiftContainerView pkRoomGiftContainerView;
    private PKRoomAwardContainerView pKRoomAwardContainerView;

    private GiftPickerView giftPickerView;
    private AVChatGiftPickerView mAVChatgiftPickerView;

    /**
     * Chooses the live presenter's helper in a live room and the voice presenter's helper in a
     * voice room. It returns null in any other room type, or when any call in the chain throws,
     * for example on a null presenter.
     */
    private AWidgetsHelper getWidgetsHelper() {
        try {
            if (RoomController.getInstance().isLive()) {
                return RoomController.getInstance().getBaseRoomHelper().getLiveRoomPresenter().getWidgetsHelper();
            } else if (RoomController.getInstance().isVoice()) {
                return RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
        return null;
    }

    /**
     * Finds the activity registered under the name "AvChatViewActivity"; returns null when there
     * is none or it is another type. A non-null result makes most lookups use the AV chat widgets
     * instead of the room helper.
     */
    private AvChatViewActivity getAvChatViewActivity() {
        Activity activity = MyApplication.getInstance().getActivity("AvChatViewActivity");
        if (activity instanceof AvChatViewActivity) {
            return (AvChatViewActivity) activity;
        }
        return null;
    }

    /**
     * Lazily creates the single instance on first use; later calls return the same object until
     * the process ends.
     */
    public static RoomGiftsManager getInstance() {
        if (instance == null)
            instance = new RoomGiftsManager();
        return instance;
    }

    /**
     * Must be set before room messages arrive; until then messages are compared against the
     * previous id, or -1 after clear().
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * isPkSend needs both this view and the PK award view to be set before PK routing starts.
     */
    public void setPKRoomGiftContainerView(PKRoomGiftContainerView pkRoomGiftContainerView) {
        this.pkRoomGiftContainerView = pkRoomGiftContainerView;
    }

    public void setPKRoomAwardContainerView(PKRoomAwardContainerView pKRoomAwardContainerView) {
        this.pKRoomAwardContainerView = pKRoomAwardContainerView;
    }

    public void setGiftPickerView(GiftPickerView giftPickerView) {
        this.giftPickerView = giftPickerView;
    }

    public GiftPickerView getGiftPickerView() {
        return this.giftPickerView;
    }

    public void setAVChatGiftPickerView(AVChatGiftPickerView mAVChatgiftPickerView) {
        this.mAVChatgiftPickerView = mAVChatgiftPickerView;
    }

    public AVChatGiftPickerView getAVChatGiftPickerView() {
        return this.mAVChatgiftPickerView;
    }


    /**
     * Order matters only in that queues are emptied before widgets are dropped. Pending handler
     * messages are not removed, but when they fire they find empty queues and post no further
     * retries.
     */
    public void clear() {
        if (giftInfoList != null && giftInfoList.size() > 0) {
            giftInfoList.clear();
        }

        if (luxuryList != null && luxuryList.size() > 0) {
            luxuryList.clear();
        }

        if (doodleList != null && doodleList.size() > 0) {
            doodleList.clear();
        }

        if (awardList != null && awardList.size() > 0) {
            awardList.clear();
        }

        if (awardListOtherRoom != null && awardListOtherRoom.size() > 0) {
            awardListOtherRoom.clear();
        }
        if (islandList != null && islandList.size() > 0) {
            islandList.clear();
        }

        // The widget objects are reset before their references are nulled, so a later lookup
        // fetches the current room's views instead of stale ones.
        if (roomContinueGiftsManager != null) {
            roomContinueGiftsManager.reset();
            roomContinueGiftsManager = null;
        }
        if (mAVChatRoomContinueGiftsManager != null) {
            mAVChatRoomContinueGiftsManager.reset();
            mAVChatRoomContinueGiftsManager = null;
        }

        if (pkRoomGiftContainerView != null) {
            pkRoomGiftContainerView.reset();
            pkRoomGiftContainerView = null;
        }
        if (roomMyContinueGiftView != null) {
            roomMyContinueGiftView.reset();
            roomMyContinueGiftView = null;
        }

        if (roomLuxuryGiftView != null) {
            roomLuxuryGiftView.reset();
            roomLuxuryGiftView = null;
        }

        if (roomDoodleGiftView != null) {
            roomDoodleGiftView.reset();
            roomDoodleGiftView = null;
        }
        if (roomAllMicGiftView != null) {
            roomAllMicGiftView.reset();
            roomAllMicGiftView = null;
        }
        if (roomCommonAwardView != null) {
            roomCommonAwardView.reset();
            roomCommonAwardView = null;
        }
        if (roomCommonAwardView2 != null) {
            roomCommonAwardView2.reset();
            roomCommonAwardView2 = null;
        }
        if (roomCommonAwardView3 != null) {
            roomCommonAwardView3.reset();
            roomCommonAwardView3 = null;
        }

        if (roomIslandSmallView != null) {
            roomIslandSmallView.rest();
            roomIslandSmallView = null;
        }
        if (roomIslandBigView != null) {
            roomIslandBigView.rest();
            roomIslandBigView = null;
        }
        if (giftPickerView != null) {
            giftPickerView = null;
        }

        if (mAVChatgiftPickerView != null) {
            mAVChatgiftPickerView = null;
        }
        if (pKRoomAwardContainerView != null) {
            pKRoomAwardContainerView.rest();
            pKRoomAwardContainerView = null;
        }
        // After this, any message whose roomid is not -1 is treated as coming from another room
        // until setRoomId is called again.
        roomId = -1;
    }

    /**
     * addAwardInfo:消息添加到待显示列表
     */
    public void addAwardInfo(GiftModel info) {
        // A null message is ignored, and no start method runs for it.
        if (info == null) {
            return;
        }
        // Awards sent by the current user go to the front of their queue, so they are shown before
        // other people's. Types above 2 count as island messages; for those, the picker or sound
        // feedback plays only when the award is in this room.
        if (info.getFrom_uid() == PreferenceManager.getInstance().getUserId()) {
            if (info.getType() > 2) {
                islandList.add(0, info);
                startIslandEffect();
                if (roomId == info.getRoomid()) {
                    startMyAwardEffect(info);
                }
            } else {
                awardList.add(0, info);
                startAwardEffect();
                startMyAwardEffect(info);
            }
        } else {
            // For another user's award, the effect level is the message type when it is in this
            // room, and all_draw_effect when it is elsewhere. Example: other room with type 3 and
            // all_draw_effect 1 goes to the island queue. Other room with type 3 and
            // all_draw_effect 2 goes to the award path, because 2 is not above 2 and the special
            // case needs 1. Same room with type 1 also goes to the award path.
            boolean isSameRoom = info.getRoomid() == roomId;
            int drawEffect = isSameRoom ? info.getType() : info.getAll_draw_effect();
            if (drawEffect > 2 || (!isSameRoom && info.getType() == 3 && drawEffect == 1)) {
                islandList.add(info);
                startIslandEffect();
            } else {
                // Same-room and PK awards share awardList. Other-room awards go to
                // awardListOtherRoom, and are dropped instead when getRoomCleanStutus is true.
                // startAwardEffect runs in every case.
                if (isSameRoom) {
                    awardList.add(info);
                } else if (isPkSend()) {
                    awardList.add(info);
                } else {
                    if (!PreferenceManager.getInstance().getRoomCleanStutus())
                        awardListOtherRoom.add(info);
                }
                startAwardEffect();
            }
        }
    }

    /**
     * 将礼物消息添加到待显示列表
     *
     * @param info 消息
     */
    public void addGiftInfo(GiftModel info) {
        // A null message queues nothing, but the three start methods below still run, so a null
        // call flushes waiting queues.
        if (info != null) {
            // Only type 0 messages are queued here; other types just trigger the start calls
            // below.
            if (info.getType() == 0) {
                boolean hasAnSpace = false;
                List<List<GiftModel.DoodleBean>> tempList = info.getDoodle();
                boolean has_Doodle = false;
                // Doodle gifts are queued for the doodle view. In PK mode a doodle is kept only
                // when it is in this room or sent to the current user.
                if (tempList != null && info.getDoodle().size() != 0) {
                    if (isPkSend()) {
                        if (roomId != info.getRoomid() && info.getTo_uid() != PreferenceManager.getInstance().getUserId()) {
                            //PK时其他房间且不是送给自己的涂鸦不播放
                        } else {
                            doodleList.add(info);
                            has_Doodle = true;
                        }
                    } else {
                        doodleList.add(info);
                        has_Doodle = true;
                    }
                }

                // In PK mode, a gift from another room that is not sent to the current user is
                // forced to combo 1 when its combo is 0. It then takes the continue path instead
                // of the luxury queue.
                if (isPkSend() && roomId != info.getRoomid() && info.getTo_uid() != PreferenceManager.getInstance().getUserId()) {
                    if (info.getCombo() == 0) {
                        info.setCombo(1);
                    }
                }
                // Combo gifts and doodle gifts use the continue-gift area; everything else waits
                // in luxuryList.
                if (info.getCombo() == 1 || has_Doodle) {
                    if (isPkSend()) {
                        // When hasAnSpace returns true for this message, it is handed to the
                        // container at once and never enters giftInfoList. isPkSend already
                        // guarantees the PK container is non-null.
                        if (pkRoomGiftContainerView.hasAnSpace(info)) {
                            pkRoomGiftContainerView.showGift(info, false);
                            hasAnSpace = true;
                        }
                    } else {
                        RoomContinueGiftsManager continueGiftsManager = getRoomContinueGiftsManager();
                        if (continueGiftsManager != null && continueGiftsManager.hasAnSpace(info)) {
                            continueGiftsManager.showGift(info, false);
                            hasAnSpace = true;
                        }
                    }

                    // The waiting list keeps at most one entry per sender, and the higher or equal
                    // id wins. Example: waiting id 7 from uid 5, then id 9 from uid 5 arrives, so
                    // 7 is removed and 9 is appended. If id 4 arrives instead, it is discarded.
                    if (!hasAnSpace) {
                        GiftModel model = null;
                        for (GiftModel giftModel : giftInfoList) {
                            if (info.getFrom_uid() == giftModel.getFrom_uid()) {
                                model = giftModel;
                                break;
                            }
                        }
                        if (model == null) {
                            giftInfoList.add(info);
                        } else {
                            if (info.getId() >= model.getId()) {
                                giftInfoList.remove(model);
                                giftInfoList.add(info);
                            }
                        }
                    }
                } else {
                    luxuryList.add(info);
                }
            }
            //消息排序
            Collections.sort(giftInfoList, comp);
        }

        //处理按顺序显示礼物
        startContinueGift();
        //处理豪华礼物
        startLuxuryGift(false);

        // Runs after the continue and luxury starts so doodles queued above are shown in the same
        // call.
        startDoodleGift();
    }


    /**
     * 启动显示连击礼物
     */

    private void startContinueGift() {
        // An empty queue returns without posting a retry, which ends the retry chain.
        if (giftInfoList == null || giftInfoList.isEmpty()) {
            return;
        }
        // The loop stops as soon as the container reports no void space. Entries for which
        // hasAnSpace is true are skipped and stay queued; every other entry is removed and shown
        // in list order, which is sorted by time and then id. Any exception thrown here is
        // printed, and the retry step below still runs.
        try {
            Iterator<GiftModel> iterator = giftInfoList.listIterator();
            if (isPkSend()) {
                while (iterator.hasNext() && pkRoomGiftContainerView.hasVoidSpace()) {
                    GiftModel info = iterator.next();
                    if (pkRoomGiftContainerView.hasAnSpace(info)) {
                        continue;
                    }
                    //如果有空的显示框，则立即显示，然后从等待显示列表中移除
                    iterator.remove();
                    showContinueGiftInfo(info);
                }
            } else {
                // When no continue manager can be found, nothing is shown but the retry below
                // keeps the queue alive.
                RoomContinueGiftsManager continueGiftsManager = getRoomContinueGiftsManager();
                if (continueGiftsManager != null) {
                    while (iterator.hasNext() && continueGiftsManager.hasVoidSpace()) {
                        GiftModel info = iterator.next();
                        if (continueGiftsManager.hasAnSpace(info)) {
                            continue;
                        }
                        //如果有空的显示框，则立即显示，然后从等待显示列表中移除
                        iterator.remove();
                        showContinueGiftInfo(info);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A retry is scheduled only while entries remain and none is already pending.
        boolean hasAsk = !giftInfoList.isEmpty();
        //还有等待显示的连击礼物，稍后再次尝试显示
        if (hasAsk && !handler.hasMessages(MESSAGE_WHAT_START_CONTINUE_GIFT)) {
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_CONTINUE_GIFT, TIME_QUERY_CONTINUE_NULL_SPACE);
        }
    }

    /**
     * 处理完整连击消息的显示
     *
     * @param info 礼物消息
     */
    private void showContinueGiftInfo(GiftModel info) {
        // Displays one combo entry, then looks in the waiting list for another combo from the same
        // sender to show straight after it.
        if (isPkSend()) {
            pkRoomGiftContainerView.showGift(info, false);
        } else {
            RoomContinueGiftsManager continueGiftsManager = getRoomContinueGiftsManager();
            if (continueGiftsManager != null) {
                continueGiftsManager.showGift(info, false);
            }
        }
        if (!giftInfoList.isEmpty()) {
            queryContinueMsg(info);
        }
    }


    /**
     * 查询连击消息是否有合并消息
     */

    private void queryContinueMsg(GiftModel info) {
        // Only the first matching entry is removed per call, so the break keeps index shifts from
        // mattering. The match is then shown through showContinueGiftInfo, which calls back here.
        // The recursion ends because each step removes one entry from a finite list.
        for (int i = 0; i < giftInfoList.size(); i++) {
            GiftModel model = giftInfoList.get(i);
            //如果有合并消息，立即显示，并从等待消息中移除
            if (model.getFrom_uid() == info.getFrom_uid() && model.getCombo() == 1 && info.getCombo() == 1) {
                info = giftInfoList.remove(i);
                showContinueGiftInfo(info);
                break;
            }
        }
    }

    /**
     * 启动涂鸦礼物
     */
    private void startDoodleGift() {
        // The lookup tries the AV chat activity first, then the room helper; the result is cached
        // until clear().
        if (doodleList == null || doodleList.size() == 0) {
            return;
        }
        if (roomDoodleGiftView == null) {
            AvChatViewActivity avChatViewActivity = getAvChatViewActivity();
            if (avChatViewActivity != null) {
                roomDoodleGiftView = avChatViewActivity.getRoomDoodleGiftView();
            } else {
                AWidgetsHelper helper = getWidgetsHelper();
                if (helper != null) {
                    roomDoodleGiftView = helper.getRoomDoodleGiftView();
                }
            }
        }
        // A view that is not VISIBLE is treated as idle, so at most one doodle is taken per call;
        // the rest wait for the next retry.
        if (roomDoodleGiftView != null && roomDoodleGiftView.getContext() != null
                && roomDoodleGiftView.getVisibility() != View.VISIBLE) {
            GiftModel info = doodleList.poll();
            //涂鸦礼物来了，立即显示，并从等待列表中移除
            roomDoodleGiftView.showGift(info);
        }
        if (!doodleList.isEmpty() && !handler.hasMessages(MESSAGE_WHAT_START_DOODLE_GIFT)) {
            //还有涂鸦礼物等待显示，稍后显示它们
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_DOODLE_GIFT, TIME_QUERY_DOODLE_SPACE);
        }
    }

    /**
     * 启动豪华礼物
     * 1.等待列表不为空，
     * 2.豪华礼物显示框已没有礼物在显示
     */
    private void startLuxuryGift(boolean isMine) {
        // An empty queue returns at once, without any widget lookup or retry.
        if (luxuryList == null || luxuryList.size() == 0) {
            return;
        }
        // Same lookup order as for doodles: the AV chat activity first, otherwise the room widgets
        // helper.
        if (roomLuxuryGiftView == null) {
            AvChatViewActivity avChatViewActivity = getAvChatViewActivity();
            if (avChatViewActivity != null) {
                roomLuxuryGiftView = avChatViewActivity.getRoomLuxuryGiftView();
            } else {
                AWidgetsHelper helper = getWidgetsHelper();
                if (helper != null) {
                    roomLuxuryGiftView = helper.getRoomLuxuryGiftView();
                }
            }
        }
        // One luxury gift per call, shown only while the view is not VISIBLE. The entry is
        // flagged as mine when it was sent by the current user.
        if (roomLuxuryGiftView != null && roomLuxuryGiftView.getContext() != null
                && roomLuxuryGiftView.getVisibility() != View.VISIBLE) {
            GiftModel info = luxuryList.poll();
            //豪华礼物来了，立即显示，并从等待列表中移除
            roomLuxuryGiftView.showGift(info, info != null && info.getFrom_uid() == PreferenceManager.getInstance().getUserId());
        }
        // The retry keeps polling every 1000 ms while the view is busy and entries remain.
        if (!luxuryList.isEmpty() && !handler.hasMessages(MESSAGE_WHAT_START_LUXURY_GIFT)) {
            //还有豪华礼物等待显示，稍后显示它们
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_LUXURY_GIFT, TIME_QUERY_LUXURY_SPACE);
        }
    }

    /**
     * True only when the room helper reports PK mode and both PK views have been registered. PK
     * routing therefore stays off until both setters are called, and turns off again after
     * clear().
     */
    private boolean isPkSend() {
        return (RoomController.getInstance().getBaseRoomHelper() != null
                && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null
                && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()
                && pkRoomGiftContainerView != null && pKRoomAwardContainerView != null);
    }

    /**
     * Uses getPkHelper().isPkMode, not the getPkRoomHelper check used by isPkSend, and also
     * requires the message to be from another room. info is read only when the PK checks pass, and
     * must be non-null then.
     */
    public boolean isRoomPkSend(GiftModel info) {
        return (RoomController.getInstance().getBaseRoomHelper() != null
                && RoomController.getInstance().getBaseRoomHelper().getPkHelper() != null
                && RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode())
                && info.getRoomid() != roomId;

    }

    /**
     * 启动获得奖励
     */
    private void startAwardEffect() {
        // In AV chat only awardList is served: one entry per call, regardless of show_luck.
        // Remaining awardList entries are retried before the early return.
        AvChatViewActivity avChatViewActivity = getAvChatViewActivity();
        if (avChatViewActivity != null) {
            // In AV chat the award view is fetched again on every call, overwriting any cached
            // room view.
            roomCommonAwardView = avChatViewActivity.getRoomCommonAwardView();
            if (roomCommonAwardView != null && roomCommonAwardView.getContext() != null) {
                GiftModel info = awardList.poll();
                if (info != null) {
                    roomCommonAwardView.showAwardInfo(info);
                }
            }
            if (!awardList.isEmpty() && !handler.hasMessages(MESSAGE_WHAT_START_AWARD_INFO)) {
                handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_AWARD_INFO, TIME_QUERY_AWARD_SPACE);
            }
            return;
        }
        // PK mode shows one award per call. With show_luck 1 every award is shown; otherwise only
        // the current user's. Any other polled entry is dropped, as is any entry polled while the
        // room manager is null.
        if (isPkSend()) {
            if (awardList != null && awardList.size() != 0 && pKRoomAwardContainerView != null) {
                GiftModel info = awardList.poll();
                if (info != null) {
                    RoomManager roomManager = RoomController.getInstance().getRoomManager();
                    if (roomManager != null) {
                        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                        if (roomStateInfo != null && roomStateInfo.getShow_luck() == 1) {
                            pKRoomAwardContainerView.showAward(info);
                        } else {
                            if (info.getFrom_uid() == PreferenceManager.getInstance().getUserId()) {
                                pKRoomAwardContainerView.showAward(info);
                            }
                        }
                    }
                }
            }
        } else {
            //先展示本房间的奖励，再展示其他房间的奖励
            if (awardList != null && awardList.size() != 0) {
                // This room's awards come first, one per call. If the view is missing or has no
                // context, the entry stays queued for the retry.
                if (roomCommonAwardView == null) {
                    AWidgetsHelper helper = getWidgetsHelper();
                    if (helper != null) {
                        roomCommonAwardView = helper.getRoomCommonAwardView();
                    }
                }
                if (roomCommonAwardView != null && roomCommonAwardView.getContext() != null) {
                    GiftModel info = awardList.poll();
                    RoomManager roomManager = RoomController.getInstance().getRoomManager();
                    if (roomManager != null) {
                        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                        // Same show_luck rule: 1 shows every award, other values show only the
                        // current user's. The entry is polled before this check, so an award that
                        // is not shown is dropped.
                        if (info != null && roomStateInfo != null) {
                            if (roomStateInfo.getShow_luck() == 1) {
                                roomCommonAwardView.showAwardInfo(info);
                            } else {
                                if (info.getFrom_uid() == PreferenceManager.getInstance().getUserId()) {
                                    roomCommonAwardView.showAwardInfo(info);
                                }
                            }
                        }
                    }
                }
            } else {
                // Other-room awards are served only while awardList is empty and show_luck is 1;
                // otherwise they stay queued.
                if (awardListOtherRoom != null && awardListOtherRoom.size() != 0) {
                    RoomManager roomManager = RoomController.getInstance().getRoomManager();
                    if (roomManager != null) {
                        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                        if (roomStateInfo != null && roomStateInfo.getShow_luck() == 1) {
                            if (roomCommonAwardView2 == null) {
                                AWidgetsHelper helper = getWidgetsHelper();
                                if (helper != null) {
                                    roomCommonAwardView2 = helper.getRoomCommonOtherAwardView2();
                                }
                            }
                            // Slot choice: use view 2 when it exists and is not VISIBLE; otherwise
                            // use view 3 when it is absent or not VISIBLE. When both are VISIBLE
                            // the entry waits. Example: view 2 VISIBLE and view 3 GONE, so view 3
                            // shows the entry. If view 3 cannot be looked up, the polled entry is
                            // dropped.
                            if (roomCommonAwardView2 == null || roomCommonAwardView2.getVisibility() == View.VISIBLE) {
                                if (roomCommonAwardView3 == null || roomCommonAwardView3.getVisibility() != View.VISIBLE) {
                                    if (roomCommonAwardView3 == null) {
                                        AWidgetsHelper helper = getWidgetsHelper();
                                        if (helper != null) {
                                            roomCommonAwardView3 = helper.getRoomCommonOtherAwardView3();
                                        }
                                    }
                                    GiftModel info = awardListOtherRoom.poll();
                                    if (info != null) {
                                        if (roomCommonAwardView3 != null) {
                                            roomCommonAwardView3.showAwardInfo(info);
                                        }
                                    }
                                }
                            } else {
                                GiftModel info = awardListOtherRoom.poll();
                                if (info != null) {
                                    roomCommonAwardView2.showAwardInfo(info);
                                }
                            }

                        }
                    }
                }
            }
        }
        // True unless both queues exist and are empty. Example: awardList empty and one other-room
        // entry left gives true, so a retry is posted in 1000 ms.
        boolean hasAsk = !(awardList != null && awardList.isEmpty() && awardListOtherRoom != null && awardListOtherRoom.isEmpty());
        //还有奖励等待显示，稍后显示它们
        if (hasAsk && !handler.hasMessages(MESSAGE_WHAT_START_AWARD_INFO)) {
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_AWARD_INFO, TIME_QUERY_AWARD_SPACE);
        }
    }

    /**
     * An open room gift picker gets the award first, then an open AV chat picker. With neither
     * open, the award's audio path is played from the asset host, but only when the tips-notice
     * setting is on.
     */
    private void startMyAwardEffect(GiftModel info) {
        if (giftPickerView != null && giftPickerView.getGiftPickerDialogFragment() != null && !giftPickerView.getGiftPickerDialogFragment().isDialogHide()) {
            giftPickerView.showMyAwardInfo(info);
        } else if (mAVChatgiftPickerView != null && mAVChatgiftPickerView.getDialogFragment() != null && !mAVChatgiftPickerView.getDialogFragment().isDialoghide()) {
            mAVChatgiftPickerView.showMyAwardInfo(info);
        } else {
            //播放提示语音
            if (info != null && !TextUtils.isEmpty(info.getAudio())) {
                if (PreferenceManager.getInstance().getSettingTipsNotice())
                    RoomSoundPool.INSTANCE.startSound(ApiUtils.getAssetHost() + info.getAudio(), 0, 0.6f);
            }
        }
    }

    /**
     * Forwards only while the picker's dialog fragment is added, whether or not it is currently
     * visible.
     */
    public void updateUserProgress(GiftModel info, long curGrade) {
        if (giftPickerView != null && giftPickerView.getGiftPickerDialogFragment() != null
                && giftPickerView.getGiftPickerDialogFragment().isAdded()) {
            giftPickerView.updateUserProgress(info, curGrade);
        }
    }

    /**
     * 启动小岛消息
     */
    private void startIslandEffect() {
        // The route for the head entry decides this call: an entry from this room goes to the big
        // view, and one from another room goes to the small view.
        if (islandList == null || islandList.size() == 0) {
            return;
        }
        GiftModel first = islandList.getFirst();
        if (first != null && roomId == first.getRoomid()) {
            if (roomIslandBigView == null) {
                AvChatViewActivity avChatViewActivity = getAvChatViewActivity();
                if (avChatViewActivity != null) {
                    roomIslandBigView = avChatViewActivity.getRoomIslandBigView();
                } else {
                    AWidgetsHelper helper = getWidgetsHelper();
                    if (helper != null) {
                        roomIslandBigView = helper.getRoomIslandBigView();
                    }
                }
            }
            // The big view must be idle, meaning not VISIBLE and not animating. first and the
            // polled info are the same entry, since poll removes the head. The entry is dropped
            // when the room manager or state is null, or when show_luck is not 1 and the sender is
            // someone else.
            if (roomIslandBigView != null && roomIslandBigView.getContext() != null
                    && roomIslandBigView.getVisibility() != View.VISIBLE && !roomIslandBigView.isAnimation()) {
                GiftModel info = islandList.poll();

                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                    if (roomStateInfo != null) {
                        if (roomStateInfo.getShow_luck() == 1) {
                            roomIslandBigView.showAwardInfo(info);
                        } else {
                            if (first.getFrom_uid() == PreferenceManager.getInstance().getUserId()) {
                                roomIslandBigView.showAwardInfo(info);
                            }
                        }
                    }
                }
            }
        } else {
            if (first != null && roomId != first.getRoomid()) {
                RoomManager roomManager = RoomController.getInstance().getRoomManager();
                if (roomManager != null) {
                    RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                    // Because && binds tighter than ||, an uncached small view always lets an
                    // entry be polled; a cached one must have a context, not be VISIBLE and not be
                    // animating. The polled entry is shown only with show_luck 1 and
                    // close_all_paodao off; otherwise it is dropped.
                    if (roomIslandSmallView == null || roomIslandSmallView.getContext() != null
                            && roomIslandSmallView.getVisibility() != View.VISIBLE && !roomIslandSmallView.isAnimation()) {
                        GiftModel info = islandList.poll();
                        if (roomStateInfo != null && roomStateInfo.getShow_luck() == 1) {
                            if (!roomStateInfo.isClose_all_paodao()) {
                                if (roomIslandSmallView == null) {
                                    AWidgetsHelper helper = getWidgetsHelper();
                                    if (helper != null) {
                                        roomIslandSmallView = helper.getRoomIslandSmallView();
                                    }
                                }
                                if (roomIslandSmallView != null) {
                                    if (info != null) {
                                        roomIslandSmallView.showAwardInfo(info);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Island retries reuse the continue-gift delay of 1000 ms.
        if (!islandList.isEmpty() && !handler.hasMessages(MESSAGE_WHAT_START_ISLAND)) {
            //还有小岛消息等待显示，稍后显示它们
            handler.sendEmptyMessageDelayed(MESSAGE_WHAT_START_ISLAND, TIME_QUERY_CONTINUE_NULL_SPACE);
        }
    }

    /**
     * 启动全麦礼物
     */
    public void startAllMicGift(GiftModel info) {
        // No queue is kept for all-mic gifts. Each call shows the gift at once when the view is
        // found, and otherwise does nothing; only the room helper is consulted, never the AV chat
        // activity.
        if (roomAllMicGiftView == null) {
            AWidgetsHelper helper = getWidgetsHelper();
            if (helper != null) {
                roomAllMicGiftView = helper.getRoomAllMicGiftView();
            }
        }
        if (roomAllMicGiftView != null && roomAllMicGiftView.getContext() != null) {
            roomAllMicGiftView.showGift(info);
        }
    }


    /**
     * 个人送礼回调，
     * 1.如果是连击礼物，立即展示。
     * 2.如果不是，添加到豪华礼物待显示列表，再尝试显示
     */

    public void startMyGiftInfo(GiftModel info) {
        // A doodle takes precedence and returns early, so this call does not start the luxury
        // queue. A combo gift is shown at once, outside the waiting list; a non-combo gift goes to
        // the luxury queue.
        if (info != null) {
            if (info.getDoodle() != null && info.getDoodle().size() != 0) {
                startMyDoodle(info);
                return;
            }
            if (info.getCombo() == 1) {
                startMyContinueGiftInfo(info);
            } else {
                luxuryList.add(info);
            }
        }
        //处理按顺序显示礼物
        startContinueGift();
        //处理豪华礼物
        startLuxuryGift(true);
    }


    /**
     * A combo doodle is also shown at once in the continue area, then queued for the doodle view
     * like any other doodle.
     */
    public void startMyDoodle(GiftModel info) {
        if (info != null) {
            List<List<GiftModel.DoodleBean>> tempList = info.getDoodle();
            if (tempList == null || tempList.size() == 0) {
                return;
            }
            if (info.getCombo() == 1) {
                startMyContinueGiftInfo(info);
            }
            doodleList.add(info);
            startContinueGift();
            startDoodleGift();
        }

    }


    /**
     * 处理自己送出的连击礼物，立即显示
     *
     * @param info 礼物消息
     */
    private void startMyContinueGiftInfo(GiftModel info) {
        // Routing for the user's own combo gift: the AV chat manager when that activity exists,
        // then the personal continue view in a voice room. Otherwise it goes to the PK container
        // in PK mode, or the room continue manager. The true flag passed to showGift marks the
        // gift as the user's own.
        AvChatViewActivity avChatViewActivity = getAvChatViewActivity();
        if (avChatViewActivity != null) {
            if (null == mAVChatRoomContinueGiftsManager) {
                mAVChatRoomContinueGiftsManager = avChatViewActivity.getRoomContinueGiftsManager();
            }
            if (mAVChatRoomContinueGiftsManager != null) {
                mAVChatRoomContinueGiftsManager.showGift(info, true);
            }
        } else {
            if (RoomController.getInstance().isVoice()) {
                if (roomMyContinueGiftView == null) {
                    AWidgetsHelper helper = getWidgetsHelper();
                    if ((helper instanceof VoiceWidgetsHelper)) {
                        roomMyContinueGiftView = ((VoiceWidgetsHelper) helper).getRoomMyContinueGiftView();
                    }
                }
                if (roomMyContinueGiftView != null) {
                    roomMyContinueGiftView.showGift(info);
                }
            } else {
                if (isPkSend()) {
                    pkRoomGiftContainerView.showGift(info, true);
                } else {
                    RoomContinueGiftsManager continueGiftsManager = getRoomContinueGiftsManager();
                    if (continueGiftsManager != null) {
                        continueGiftsManager.showGift(info, true);
                    }
                }
            }
        }
    }


    /**
     * In AV chat this returns the cached AV manager, fetched once. Otherwise it hides the voice
     * helper's video continue container if it is showing and makes the regular container visible.
     * It caches that container's manager on first use and returns the cached manager, even when
     * the helper lookup fails.
     */
    private RoomContinueGiftsManager getRoomContinueGiftsManager() {
        AvChatViewActivity avChatViewActivity = getAvChatViewActivity();
        if (avChatViewActivity != null) {
            if (null == mAVChatRoomContinueGiftsManager) {
                mAVChatRoomContinueGiftsManager = avChatViewActivity.getRoomContinueGiftsManager();
            }
            return mAVChatRoomContinueGiftsManager;
        } else {
            AWidgetsHelper helper = getWidgetsHelper();
            if (helper != null) {
                RoomContinueGiftContainerView roomContinueGiftContainerView = helper.getRoomContinueGiftContainerView();
                if ((helper instanceof VoiceWidgetsHelper)) {
                    RoomContinueGiftContainerView videoContinueGiftContainerView = ((VoiceWidgetsHelper) helper).getRoomContinueGiftVideoView();
                    if (null != videoContinueGiftContainerView && videoContinueGiftContainerView.getVisibility() == View.VISIBLE) {
                        videoContinueGiftContainerView.setVisibility(View.GONE);
                    }
                }
                if (roomContinueGiftContainerView != null) {
                    if (roomContinueGiftsManager == null) {
                        roomContinueGiftsManager = roomContinueGiftContainerView.getRoomGiftsManager();
                    }
                    boolean isVisible = roomContinueGiftContainerView.getVisibility() == View.VISIBLE;
                    if (!isVisible) {
                        roomContinueGiftContainerView.setVisibility(View.VISIBLE);
                    }
                }
            }
            return roomContinueGiftsManager;
        }
    }


    /**
     * Inner class, so each message is handled on the bound Looper with access to this instance's
     * queues.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each code re-runs the start method for its queue. MESSAGE_WHAT_QUERY_CONTINUE_GIFT
            // expects a GiftModel in msg.obj, and a wrong object type is caught and printed.
            switch (msg.what) {
                case MESSAGE_WHAT_START_CONTINUE_GIFT:
                    //启动显示连击礼物
                    startContinueGift();
                    break;
                case MESSAGE_WHAT_QUERY_CONTINUE_GIFT:
                    //查询下一条连击礼物消息是否有合并消息
                    try {
                        GiftModel info = (GiftModel) msg.obj;
                        if (info != null) {
                            queryContinueMsg(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case MESSAGE_WHAT_START_LUXURY_GIFT:
                    //启动显示豪华礼物
                    startLuxuryGift(false);
                    break;

                case MESSAGE_WHAT_START_AWARD_INFO:
                    //启动显示获得奖励
                    startAwardEffect();
                    break;

                case MESSAGE_WHAT_START_ISLAND:
                    //启动显示小岛消息
                    startIslandEffect();
                    break;
                case MESSAGE_WHAT_START_DOODLE_GIFT:
                    //启动显示涂鸦礼物
                    startDoodleGift();
                    break;

            }
        }
    }
}
