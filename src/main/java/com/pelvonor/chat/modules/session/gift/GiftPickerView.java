/*
 * Runs the in-room gift panel: it builds one pager page and one tab per entry of the gift-menu
 * JSON cached in preferences, tracks the chosen recipient, and sends gifts over HTTP.
 * setRoomPresenter must be called first, because the pager adapter uses the dialog fragment's
 * child fragment manager, and hiding the panel and recording the last page go through that
 * fragment. The recipient is held in static fields that every instance shares and that clear()
 * resets. Each send request adds PK fields when a PK helper reports PK mode; on success it updates
 * coins, wealth level and PK score, then plays the local effect.
 */
package com.pelvonor.chat.modules.session.gift;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.CreateInType;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.customview.BlodTextView;
import com.pelvonor.chat.customview.CommonGiftPickerView;
import com.pelvonor.chat.customview.WrapContentViewPager;
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog;
import com.pelvonor.chat.customview.dialog.RoomCustomDialog;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.BagItemList;
import com.pelvonor.chat.model.GiftData;
import com.pelvonor.chat.model.GiftListBean;
import com.pelvonor.chat.model.PrizeBean;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.model.UserLevelData;
import com.pelvonor.chat.model.UserStartData;
import com.pelvonor.chat.model.User_Vip_Gift;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.helper.RoomHelper;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.PackGiftEntity;
import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomBagDetailDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomMixGiftDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomRechargeDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomUserSelectDialog;
import com.pelvonor.chat.modules.room.Helper.BaseRoomHelper;
import com.pelvonor.chat.modules.room.Helper.VoiceWidgetsHelper;
import com.pelvonor.chat.modules.room.Helper.WidgetsHelper;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.room.presenters.ARoomPresenter;
import com.pelvonor.chat.modules.session.gift.avatar.AvatarFragment;
import com.pelvonor.chat.modules.session.gift.bag.BagFragment;
import com.pelvonor.chat.modules.session.gift.fire.GiftFireFragment;
import com.pelvonor.chat.modules.session.gift.wish.GiftWishFragment;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GiftPickerView extends CommonGiftPickerView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Static, so it outlives any single panel; clear() swaps it for a new empty list.
     */
    public static List<TalkUserList.SeatData> mSendHistoryList = new ArrayList<>();
    /**
     * Recipient of single-target sends, shared statically with avator and nick_name. clear() sets
     * it to -1. show() maps an incoming 0 to the room id, so show() never stores 0 here.
     */
    public static long to_uid = -1;
    public static String avator;
    public static String nick_name;
    private Context context;
    private Activity activity;
    /**
     * Bound to the main looper, so the delayed award-banner reset touches views on the UI thread.
     */
    private Handler uiHandler;
    private CheckBox mSendAllBtn;
    private LinearLayout mTabLayout;
    private RecyclerView mSendUserGiftList;
    private LinearLayout mSendeGiftLayout;
    /**
     * Set by the first show() and never reset in this class, so later show() calls refresh only
     * the recipient name.
     */
    private boolean loaded = false;
    private TextView textView_money, textView_sendto, textView_nickname, mUserLevelFrom, mUserLevelPercent;
    private ProgressBar mUserLevelProgress;
    private GiftUserAdapter mGiftUserAdapter;
    private WrapContentViewPager mViewPager;
    private GiftPickerDialogFragment mDialogFragment;
    private BlodTextView mMyAwardCoins;
    private LinearLayout mMyAwardLayout;

    private AvatarFragment mAvatarFragment;
    private BagFragment mBagFragment;
    private TextView mMyAwardName, mBagTotalPrice, mGiftIntro, gift_end, mNewGiftTip;


    private ImageView mLockImage, mPressVoice, mInconspicuousMode, mDoodleImage;
    private View mMixGiftLayout;

    private ConstraintLayout mBagTotalPriceLayout, mGiftLayoutRoot;
    private View mmBagTotalPriceLocate;
    /**
     * Kept so that a forced rebuild can detach the previous listener before it attaches a new one;
     * otherwise page selections would be handled twice.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Creation time in milliseconds of the last coin value that updateMycoins accepted. It starts
     * at 0, so the first update with a timestamp of 50 ms or more is accepted.
     */
    private long updated_at_coin;
    /**
     * Gift handed to the doodle dialog; setDoodleStatus fills it from the current page's
     * selection.
     */
    private GiftListBean mDoodlePaint;

    /**
     * Every constructor funnels into init(), so the child layout is already inflated before
     * onFinishInflate or setupGiftView look up views.
     */
    public GiftPickerView(Context context) {
        super(context);
        init(context);
    }

    public GiftPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stores the hosting dialog fragment and fills the pager. initViewPager only builds an adapter
     * when this fragment is non-null. hideGiftPickerView and recordLastPage dereference it without
     * a check.
     */
    public void setRoomPresenter(GiftPickerDialogFragment dialogFragment) {
        mDialogFragment = dialogFragment;
        initViewPager();
    }


    private void init(Context context) {
        this.context = context;
        // Kept for dialog fragment managers, resources and the isFinishing checks. Every
        // dialog-opening branch first tests that it is an AppCompatActivity.
        this.activity = OtherUtils.scanForActivity(context);
        uiHandler = new Handler(context.getMainLooper());
        // Inflates straight into this view (attached to root), so later findViewById calls on this
        // view reach the picker's widgets.
        LayoutInflater.from(context).inflate(R.layout.room_message_activity_gift_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupGiftView();
    }

    /**
     * A to_uid of 0 selects the room itself as recipient, using the room id plus the room state's
     * nickname and avatar. Visibility and the nickname update on every call. The coin balance, the
     * lock icon, the key-sound icon and the low-key icon update only on the first call, because
     * loaded stays true afterwards.
     */
    public void show(long to_uid, String to_nick_name, String to_avatar) {
        if (to_uid == 0) {
            this.to_uid = getRoomId();
            nick_name = getRoomStateInfo().getNickname();
            avator = getRoomStateInfo().getAvatar();
        } else {
            this.to_uid = to_uid;
            nick_name = to_nick_name;
            avator = to_avatar;
        }
        setVisibility(VISIBLE);
        textView_nickname.setText(nick_name);
        if (loaded) {
            return;
        }
        loaded = true;
        textView_money.setText(OtherUtils.format3Num(UserHelper.INSTANCE.getCoins()));
        showGiftLock();
        showPressVoice();
        updateInconspicuousMode();
    }

    /**
     * Unlike show(), a 0 id is ignored in voice rooms and the previous recipient stays. Elsewhere
     * the id is parsed from the room state's string id. The nickname and the balance from
     * UserHelper are always redrawn.
     */
    public void updateUserInfo(long to_uid, String to_nick_name, String to_avatar) {
        if (to_uid == 0) {
            if (!isVoice()) {
                RoomStateInfo roomStateInfo = getRoomStateInfo();
                this.to_uid = Long.parseLong(roomStateInfo.getId());
                nick_name = roomStateInfo.getNickname();
                avator = roomStateInfo.getAvatar();
            }
        } else {
            this.to_uid = to_uid;
            nick_name = to_nick_name;
            avator = to_avatar;
        }
        textView_nickname.setText(nick_name);
        textView_money.setText(OtherUtils.format3Num(UserHelper.INSTANCE.getCoins()));
    }

    /**
     * Restores the "send to" row when the award banner times out. The nickname stays hidden while
     * send-to-all is checked, matching what onCheckedChanged set.
     */
    private Runnable myawardRunnable = () -> {
        textView_sendto.setVisibility(VISIBLE);
        textView_nickname.setVisibility(mSendAllBtn.isChecked() ? GONE : VISIBLE);
        mMyAwardLayout.setVisibility(GONE);
    };

    /**
     * Slides in the award banner with the model's action and prize text, hides the recipient row,
     * optionally plays the award sound, applies the coin balance and schedules the banner to close
     * after three seconds.
     */
    public void showMyAwardInfo(GiftModel giftModel) {
        if (giftModel == null) {
            return;
        }
        // Cancelling the pending reset first means that a second award within three seconds
        // restarts the three-second window, so the first award's timer cannot close the banner
        // early.
        uiHandler.removeCallbacks(myawardRunnable);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        mMyAwardLayout.setAnimation(animation);
        animation.start();
        mMyAwardLayout.setVisibility(VISIBLE);

        mMyAwardName.setText(giftModel.getAction_text());
        mMyAwardCoins.setText(giftModel.getPrize_text());
        textView_sendto.setVisibility(INVISIBLE);
        textView_nickname.setVisibility(INVISIBLE);


        // Sound plays only when the model carries an audio path and the tips-notice setting is on.
        // The path is joined to the asset host before it goes to the shared sound pool.
        if (!TextUtils.isEmpty(giftModel.getAudio()) && PreferenceManager.getInstance().getSettingTipsNotice()) {
            RoomSoundPool.INSTANCE.startSound(ApiUtils.getAssetHost() + giftModel.getAudio(), 0, 0.6f);
        }

        // Passes the award's creation time, so the out-of-order rules in updateMycoins decide
        // whether this balance replaces the one shown.
        updateMycoins(giftModel.getUser_coins(), giftModel.getCreated_at_ms());
        showBagRedPoint();

        uiHandler.postDelayed(myawardRunnable, 3000);

    }

    /**
     * Looks up every widget once and wires click and check listeners to this view's onClick and
     * onCheckedChanged. It also starts the wealth-level request and sets up the horizontal
     * recipient list.
     */
    protected void setupGiftView() {
        mGiftLayoutRoot = findViewById(R.id.giftLayoutRoot);
        mGiftLayoutRoot.setOnClickListener(this);
        mGiftIntro = findViewById(R.id.gift_intro);
        gift_end = findViewById(R.id.gift_end);
        mTabLayout = findViewById(R.id.gift_layout_tab);
        mSendAllBtn = findViewById(R.id.gift_layout_send_all);
        mUserLevelFrom = findViewById(R.id.gift_layout_level_from);
        mUserLevelPercent = findViewById(R.id.gift_layout_level_percent);
        mUserLevelProgress = findViewById(R.id.gift_layout_progressBar_level);
        mDoodleImage = findViewById(R.id.text_doodle);
        mSendUserGiftList = findViewById(R.id.gift_layout_send_to_ry);
        mSendeGiftLayout = findViewById(R.id.gift_layout_send_to_ll);
        mPressVoice = findViewById(R.id.press_voice);
        mInconspicuousMode = findViewById(R.id.inconspicuous_mode);
        mMixGiftLayout = findViewById(R.id.mix_gift_layout);
        // The adapter receives this view, so the recipient list can call back into the panel.
        mGiftUserAdapter = new GiftUserAdapter(context, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSendUserGiftList.setLayoutManager(linearLayoutManager);
        mSendUserGiftList.setAdapter(mGiftUserAdapter);

        mViewPager = findViewById(R.id.gift_gift_viewpager);
        textView_money = findViewById(R.id.textView_money);
        mMyAwardCoins = findViewById(R.id.textView_my_award);
        mMyAwardName = findViewById(R.id.tv_award_name);
        mMyAwardLayout = findViewById(R.id.my_award_layout);
        textView_sendto = findViewById(R.id.textView_sendto);
        textView_nickname = findViewById(R.id.textView_nickname);
        mBagTotalPriceLayout = findViewById(R.id.bag_total_price_layout);
        mBagTotalPrice = findViewById(R.id.bag_total_price);
        mmBagTotalPriceLocate = findViewById(R.id.total_price_locate);


        // Fires the wealth-level request as soon as the views exist. The response fills the level
        // label, the percent label and the progress bar.
        initCoinsAndLevel();
        // Tapping a user in the recipient list makes that user the static recipient, forwards the
        // choice to the dialog fragment and restores the nickname's trailing drawable to the one
        // hideSendUserPopwin uses. Unchecking send-to-all then returns the panel to single-target
        // sending. The dialog fragment is dereferenced here, so taps before setRoomPresenter would
        // fail.
        mGiftUserAdapter.setOnClickItemListener((to_uid, to_nick_name, to_avatar) -> {
            this.to_uid = to_uid;
            nick_name = to_nick_name;
            avator = to_avatar;
            getGiftPickerDialogFragment().setData(this.to_uid, nick_name, avator);
            Drawable drawable = context.getResources().getDrawable(R.drawable.con_xialahui);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView_nickname.setCompoundDrawables(null, null, drawable, null);
            textView_nickname.setText(nick_name);
            mSendAllBtn.setChecked(false);
        });

        findViewById(R.id.user_select_layout).setVisibility(VISIBLE);
        // Shows the signed-in user's own avatar, from preferences, as a circle in the sender slot.
        OtherUtils.glideLoadCircleImage(PreferenceManager.getInstance().getUserAvatar(), findViewById(R.id.user_avatar), getContext());
        mLockImage = findViewById(R.id.lock_image);


        findViewById(R.id.recharge).setOnClickListener(this);
        textView_nickname.setOnClickListener(this);
        mBagTotalPriceLayout.setOnClickListener(this);
        mSendAllBtn.setOnCheckedChangeListener(this);
        mDoodleImage.setOnClickListener(this);
        mPressVoice.setOnClickListener(this);
        mInconspicuousMode.setOnClickListener(this);


        findViewById(R.id.user_change).setOnClickListener(this);
        findViewById(R.id.lock_bg).setOnClickListener(this);
        mMixGiftLayout.setOnClickListener(this);


    }

    /**
     * Non-forced build that does not jump to the bag page: it does nothing once the pager already
     * has pages.
     */
    private void initViewPager() {
        initViewPager(false, false);
    }

    /**
     * Rebuilds pages and tabs from the cached gift menu. With force, existing page and tab views
     * are removed first. Without force, the call returns if the pager has children. gotoBag opens
     * the last page instead of the menu's configured first page.
     */
    public void initViewPager(boolean force, boolean gotoBag) {
        //必须先清除
        if (force) {
            // Clearing both containers keeps tabs and pages in step. Otherwise a rebuild would
            // append a second set of tabs after the old ones.
            mViewPager.removeAllViews();
            mTabLayout.removeAllViews();
        } else {
            if (mViewPager.getChildCount() != 0) {
                return;
            }
        }
        final List<Fragment> fragments = new ArrayList<>();
        // With no cached menu nothing is built and the pager stays as it was. clear() empties this
        // preference.
        String gift_menu = PreferenceManager.getInstance().getGiftMenu();
        if (!TextUtils.isEmpty(gift_menu)) {
            try {
                // A null parse result also ends the build, before any tab is added.
                UserStartData.MenuConfigBean.GiftMenuBean giftListBean = JSON.parseObject(gift_menu, UserStartData.MenuConfigBean.GiftMenuBean.class);
                if (giftListBean == null) {
                    return;
                }
                // Each menu entry adds exactly one fragment and one tab, in menu order. Tab index
                // i therefore equals page index i, which newTitle, setTabColor, updateNewGift and
                // the select methods all rely on.
                for (UserStartData.MenuConfigBean.GiftMenuBean.GiftMenu menu : giftListBean.getMenu()) {
                    if (TextUtils.equals(menu.getType(), "bag_item_list")) {
                        // The bag page is the only one remembered in a field, so sends and
                        // red-point logic can refresh it later.
                        mBagFragment = new BagFragment();
                        fragments.add(mBagFragment);
                        mTabLayout.addView(newTitle(menu.getName(), true));
                        mBagTotalPriceLayout.setVisibility(VISIBLE);
                        // Re-anchors the bag price badge so that its left and right both attach to
                        // the locate marker, centring it over the marker that newTitle positioned.
                        // The badge is then hidden until initBagTotalPrice receives a price. It is
                        // made visible just before this, presumably so the ConstraintSet clone
                        // works on it.
                        ConstraintSet set = new ConstraintSet();
                        set.clone(mGiftLayoutRoot);
                        set.clear(mBagTotalPriceLayout.getId(), ConstraintSet.LEFT);
                        set.connect(mBagTotalPriceLayout.getId(), ConstraintSet.LEFT, mmBagTotalPriceLocate.getId(), ConstraintSet.LEFT, 0);
                        set.connect(mBagTotalPriceLayout.getId(), ConstraintSet.RIGHT, mmBagTotalPriceLocate.getId(), ConstraintSet.RIGHT, 0);
                        set.applyTo(mGiftLayoutRoot);
                        mBagTotalPriceLayout.setVisibility(GONE);
                    } else if (TextUtils.equals(menu.getType(), "avatar_frame_list")) {
                        mAvatarFragment = new AvatarFragment();
                        Bundle bundle = new Bundle();
                        // Every page gets the menu's first_gift value; the fire page also receives
                        // its select value.
                        bundle.putInt("first_gift", menu.getFirst_gift());
                        mAvatarFragment.setArguments(bundle);
                        fragments.add(mAvatarFragment);
                        mTabLayout.addView(newTitle(menu.getName(), false));
                    } else if (TextUtils.equals(menu.getType(), "monster_gift_list")) {
                        GiftFireFragment fragment = new GiftFireFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("first_gift", menu.getFirst_gift());
                        bundle.putInt("select", menu.getSelect());
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                        mTabLayout.addView(newTitle(menu.getName(), false));
                    } else if (TextUtils.equals(menu.getType(), "wish_gift_list")) {
                        GiftWishFragment fragment = new GiftWishFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("first_gift", menu.getFirst_gift());
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                        mTabLayout.addView(newTitle(menu.getName(), false));
                    } else {
                        // Any unrecognised menu type falls back to the plain GiftFragment page.
                        GiftFragment fragment = new GiftFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("first_gift", menu.getFirst_gift());
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                        mTabLayout.addView(newTitle(menu.getName(), false));
                    }
                }
                if (mDialogFragment != null) {
                    // getItem returns the instances held in the list rather than creating new
                    // ones. Later getItem(i) calls in this class therefore reach the live page
                    // fragments.
                    FragmentStatePagerAdapter statePagerAdapter = new FragmentStatePagerAdapter(mDialogFragment.getChildFragmentManager()) {
                        // Empty override: saved pager state is never restored, so pages always
                        // come from the freshly built list.
                        @Override
                        public void restoreState(Parcelable arg0, ClassLoader arg1) {
                        }

                        @Override
                        public Fragment getItem(int arg) {
                            return fragments.get(arg);
                        }

                        @Override
                        public int getCount() {
                            return fragments.size();
                        }
                    };
                    mViewPager.setAdapter(statePagerAdapter);

                    // A limit of size minus one keeps every page alive while the user switches
                    // tabs. With one page this is 0, which ViewPager raises to its minimum of 1.
                    mViewPager.setOffscreenPageLimit(fragments.size() - 1);
                    // Detaches the listener from an earlier build, which still refers to that
                    // build's fragment list.
                    if (mPageChangeListener != null) {
                        mViewPager.removeOnPageChangeListener(mPageChangeListener);
                    }
                    mPageChangeListener = new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            // Routes a swipe to the select method for the page's type, so swiping
                            // and tapping a tab end in the same state.
                            if (fragments.size() > position) {
                                if (fragments.get(position) instanceof BagFragment) {
                                    selectBag(position);
                                } else if (fragments.get(position) instanceof GiftFragment) {
                                    selectStore(position);
                                } else if (fragments.get(position) instanceof AvatarFragment) {
                                    selectAvatar(position);
                                } else if (fragments.get(position) instanceof GiftFireFragment) {
                                    selectFire(position);
                                } else if (fragments.get(position) instanceof GiftWishFragment) {
                                    selectWish(position);
                                }
                            }
                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {

                        }
                    };
                    mViewPager.addOnPageChangeListener(mPageChangeListener);
                    // The menu's first index is used normally; gotoBag shows the last page built.
                    if (!gotoBag) {
                        showPage(giftListBean.getFirst());
                    } else {
                        showPage(fragments.size() - 1);
                    }
                    // Asks the dialog fragment to load the item lists once the pages exist.
                    getGiftPickerDialogFragment().getItemList();
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

    /**
     * Inflates a tab for one menu entry. Its click handler finds the tab's own index and calls the
     * matching select method. The bag tab also positions the price-badge marker under itself.
     */
    private View newTitle(String text, boolean isBag) {
        ConstraintLayout itemView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.giftview_tab_item, mTabLayout, false);
        TextView item = itemView.findViewById(R.id.item_button);
        item.setText(text);
        item.setOnClickListener(v -> {
            // The index comes from matching the clicked button against each tab's button, so it
            // stays correct after forced rebuilds. Clicking the tab that is already current does
            // nothing.
            for (int i = 0; i < mTabLayout.getChildCount(); i++) {
                if (v == mTabLayout.getChildAt(i).findViewById(R.id.item_button)) {
                    if (mViewPager.getCurrentItem() != i) {
                        Fragment fragment = ((FragmentStatePagerAdapter) mViewPager.getAdapter()).getItem(i);
                        if (fragment instanceof BagFragment) {
                            selectBag(i);
                        } else if (fragment instanceof GiftFragment) {
                            selectStore(i);
                        } else if (fragment instanceof AvatarFragment) {
                            selectAvatar(i);
                        } else if (fragment instanceof GiftFireFragment) {
                            selectFire(i);
                        } else if (fragment instanceof GiftWishFragment) {
                            selectWish(i);
                        }
                    }
                    break;
                }
            }

        });
        // Bag tab only: it keeps its new-item dot for setBagTip and shifts the locate marker to
        // the centre of this tab plus 8 dp.
        if (isBag) {
            mNewGiftTip = itemView.findViewById(R.id.new_gift_tip);
            // measure(0, 0) asks for unspecified sizes, giving natural widths. The caller adds
            // this tab only after it is returned, so mTabLayout's width covers only the earlier
            // tabs.
            mTabLayout.measure(0, 0);
            itemView.measure(0, 0);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mmBagTotalPriceLocate.getLayoutParams();
            // Only the item width is halved. For example, with earlier tabs 200 px wide, this tab
            // 80 px wide and 8 dp equal to 24 px, the left margin is 200 + 40 + 24 = 264 px.
            layoutParams.setMargins(mTabLayout.getMeasuredWidth() + itemView.getMeasuredWidth()
                    / 2 + OtherUtils.dpToPx(8), 0, 0, 0);
            mmBagTotalPriceLocate.setLayoutParams(layoutParams);
        }
        return itemView;
    }

    /**
     * Makes tab index bold in the main colour and every other tab normal in the dimmed colour. An
     * out-of-range index leaves every tab dimmed.
     */
    private void setTabColor(int index) {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            ConstraintLayout itemView = (ConstraintLayout) mTabLayout.getChildAt(i);
            TextView textView = itemView.findViewById(R.id.item_button);
            if (index == i) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(getResources().getColor(R.color.mainColor));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(getResources().getColor(R.color.white50));
            }
        }
    }

    /**
     * Returns the live page fragment shown now, or null when there is no adapter or the index has
     * no page; the exception is caught.
     */
    public Fragment getCurrentFragment() {
        try {
            return ((FragmentStatePagerAdapter) mViewPager.getAdapter()).getItem(mViewPager.getCurrentItem());
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
    }

    public AvatarFragment getAvatarFragment() {
        return mAvatarFragment;
    }

    /**
     * Returns the pager's current index, or -1 when no gift menu is cached, when it parses to
     * null, when the pager has no pages, or when parsing throws.
     */
    public int getCurrentItem() {
        String gift_menu = PreferenceManager.getInstance().getGiftMenu();
        int position;
        if (!TextUtils.isEmpty(gift_menu)) {
            try {
                UserStartData.MenuConfigBean.GiftMenuBean giftListBean = JSON.parseObject(gift_menu, UserStartData.MenuConfigBean.GiftMenuBean.class);
                if (giftListBean == null) {
                    return -1;
                }

                if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() != 0) {
                    position = mViewPager.getCurrentItem();
                } else {
                    return -1;
                }
            } catch (Exception e) {
                e.getStackTrace();
                position = -1;
            }
            return position;
        } else {
            return -1;
        }
    }

    /**
     * Reopens a page by clicking its tab, so the same select path runs as for a user tap. Indexes
     * at or past the tab count are ignored.
     */
    public void showLastPage(int position) {
        if (position < mTabLayout.getChildCount()) {
            mTabLayout.getChildAt(position).findViewById(R.id.item_button).performClick();
        }
    }

    /**
     * Opens the first wish page found, through selectWish; nothing happens if there is none.
     */
    public void showWishFragment() {
        if (mViewPager != null && mViewPager.getAdapter() instanceof FragmentStatePagerAdapter) {
            FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
            for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
                if (adapter.getItem(i) instanceof GiftWishFragment) {
                    selectWish(i);
                    break;
                }
            }
        }
    }

    /**
     * Opens the first bag page found, through selectBag; nothing happens if there is none.
     */
    public void showBagFragment() {
        if (mViewPager != null && mViewPager.getAdapter() instanceof FragmentStatePagerAdapter) {
            FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
            for (int i = 0; i < mViewPager.getAdapter().getCount(); i++) {
                if (adapter.getItem(i) instanceof BagFragment) {
                    selectBag(i);
                    break;
                }
            }
        }
    }

    /**
     * Shows the new-item dot on the tab of each listed menu type. The lookup relies on tab order
     * matching menu order, and each type marks only its first matching entry.
     */
    public void updateNewGift(List<String> typeList) {
        String gift_menu = PreferenceManager.getInstance().getGiftMenu();
        if (!TextUtils.isEmpty(gift_menu) && mTabLayout != null) {
            try {
                UserStartData.MenuConfigBean.GiftMenuBean giftListBean = JSON.parseObject(gift_menu, UserStartData.MenuConfigBean.GiftMenuBean.class);
                if (giftListBean == null) {
                    return;
                }

                for (String type : typeList) {
                    for (int i = 0; i < giftListBean.getMenu().size(); i++) {
                        if (TextUtils.equals(giftListBean.getMenu().get(i).getType(), type)) {
                            // The menu can list more entries than tabs exist, for example before
                            // the pager is built, so indexes past the tab count are skipped.
                            if (i < mTabLayout.getChildCount()) {
                                mTabLayout.getChildAt(i).findViewById(R.id.new_gift_tip).setVisibility(VISIBLE);
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

    /**
     * Fetches the wealth level and the percent to the next level, then fills the level label, the
     * percent label and the progress bar. Failures are ignored and the old values stay.
     */
    public void initCoinsAndLevel() {
        String url = ApiUtils.getApiUserInfo("wealth_level|next_wealth_level_percent");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null
                , s -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(activity, s);
                if (jsonObject != null) {
                    UserLevelData userLevelData = JSON.parseObject(jsonObject.toString(), UserLevelData.class);
                    mUserLevelFrom.setText(String.format(activity.getResources().getString(R.string.homepage_level), userLevelData.getWealth_level()) + "");
                    mUserLevelPercent.setText(userLevelData.getNext_wealth_level_percent() + "%");
                    // The percent arrives as a string and is truncated for the bar: "67.8" gives
                    // progress 67.
                    double level_percent = Double.parseDouble(userLevelData.getNext_wealth_level_percent());
                    int level_progress = (int) level_percent;
                    mUserLevelProgress.setProgress(level_progress);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
        });
        // Built with 5000 ms and 3; every send request in this class passes 0 as the second
        // argument.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Fetches the bag's total value. The badge is shown with an arrow icon only when the value
     * string is non-empty, otherwise it keeps its current visibility.
     */
    public void initBagTotalPrice() {
        String url = ApiUtils.getApiUserInfo("bag_item_price");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null
                , s -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(activity, s);
                if (jsonObject != null) {
                    String bag_item_price = jsonObject.getString("bag_item_price");
                    if (!TextUtils.isEmpty(bag_item_price)) {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_youjiantou_red2);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        mBagTotalPrice.setCompoundDrawables(null, null, drawable, null);
                        mBagTotalPrice.setText("价值 " + OtherUtils.format3Num(bag_item_price)
                                + " 金币");

                        mBagTotalPriceLayout.setVisibility(VISIBLE);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }


    @Override
    public void onClick(View v) {
        // Each case uses break to leave the switch. The breaks inside the confirmation branches
        // stop execution so that the direct toggle below does not also run.
        switch (v.getId()) {
            // A tap on the root area outside the panel's controls closes the dialog, unless the
            // activity is finishing.
            case R.id.giftLayoutRoot: {
                if (activity != null && !activity.isFinishing()) {
                    hideGiftPickerView();
                }
                break;
            }
            case R.id.press_voice: {
                // Only turning the key sound off asks for confirmation. Turning it on, or any
                // toggle when the activity is not an AppCompatActivity, flips the preference
                // immediately.
                if (this.activity instanceof AppCompatActivity &&
                        PreferenceManager.getInstance().getSettingVoicePressKey()) {
                    RoomCustomDialog roomCustomDialog = new RoomCustomDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "送礼按键音");
                    bundle.putSerializable("content", "关闭后赠送礼物按钮将静音。");
                    roomCustomDialog.setArguments(bundle);
                    roomCustomDialog.show(((AppCompatActivity) this.activity).getSupportFragmentManager(), "RoomCustomDialog");
                    roomCustomDialog.setOnYesClickListener(() -> {
                        PreferenceManager.getInstance().setSettingVoicePressKey(!PreferenceManager.getInstance().getSettingVoicePressKey());
                        showPressVoice();
                    });
                    break;
                } else {
                    PreferenceManager.getInstance().setSettingVoicePressKey(!PreferenceManager.getInstance().getSettingVoicePressKey());
                    showPressVoice();
                }
                break;
            }
            case R.id.inconspicuous_mode: {

                // When broadcast is currently on, the user confirms before the server call. When
                // it is off, openInconspicuousMode runs at once. No room manager or room state
                // means nothing happens.
                if (this.activity instanceof AppCompatActivity) {
                    RoomManager roomManager = RoomController.getInstance().getRoomManager();
                    if (roomManager != null) {
                        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                        if (roomStateInfo != null) {
                            if (roomStateInfo.getUser().isMsg_broadcast()) {
                                RoomCustomDialog roomCustomDialog = new RoomCustomDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", "低调模式");
                                bundle.putSerializable("content", "开启低调模式后,送出大礼物将不再展示全站飘屏");
                                roomCustomDialog.setArguments(bundle);
                                roomCustomDialog.show(((AppCompatActivity) this.activity).getSupportFragmentManager(), "RoomCustomDialog");
                                roomCustomDialog.setOnYesClickListener(this::openInconspicuousMode);
                                break;
                            }
                            openInconspicuousMode();
                        }
                    }
                }
                break;
            }
            // Locking the panel needs confirmation; unlocking does not. The lock flag lives on the
            // in-memory room state, and showGiftLock redraws the icon from it.
            case R.id.lock_bg: {
                if (this.activity instanceof AppCompatActivity) {
                    RoomManager roomManager = RoomController.getInstance().getRoomManager();
                    if (roomManager != null) {
                        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                        if (!roomStateInfo.isLock_gift_view()) {
                            RoomCustomDialog roomCustomDialog = new RoomCustomDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "锁定面板");
                            bundle.putSerializable("content", "锁定后送礼将不再收起");
                            roomCustomDialog.setArguments(bundle);
                            roomCustomDialog.show(((AppCompatActivity) this.activity).getSupportFragmentManager(), "RoomCustomDialog");
                            roomCustomDialog.setOnYesClickListener(() -> {
                                roomStateInfo.setLock_gift_view(true);
                                showGiftLock();
                            });
                            break;
                        } else {
                            roomStateInfo.setLock_gift_view(false);
                            showGiftLock();
                        }
                    }
                }
                break;
            }
            case R.id.mix_gift_layout: {

                // Opens the mix-gift dialog, then closes the picker.
                if (this.activity instanceof AppCompatActivity) {
                    RoomMixGiftDialog mixGiftDialog = new RoomMixGiftDialog();
                    mixGiftDialog.show(((AppCompatActivity) this.activity).getSupportFragmentManager(), "RoomMixGiftDialog");
                    if (activity != null && !activity.isFinishing()) {
                        hideGiftPickerView();
                    }
                }
                break;
            }
            case R.id.recharge: {
                // The tag lookup stops a second recharge dialog from stacking on one already
                // shown. The same tag guard protects the bag detail, doodle and user-select
                // dialogs below.
                if (this.activity instanceof AppCompatActivity &&
                        ((AppCompatActivity) this.activity).getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog") == null) {
                    RoomRechargeDialog recharge = new RoomRechargeDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("created_in", CreateInType.ROOM.getValue());
                    recharge.setArguments(bundle);
                    recharge.show(((AppCompatActivity) this.activity).getSupportFragmentManager(), "RoomRechargeDialog");
                }
                break;
            }
            case R.id.bag_total_price_layout: {
                if (this.activity instanceof AppCompatActivity &&
                        ((AppCompatActivity) this.activity).getSupportFragmentManager().findFragmentByTag("RoomBagDetailDialog") == null) {
                    RoomBagDetailDialog bagDetailDialog = new RoomBagDetailDialog();
                    bagDetailDialog.show(((AppCompatActivity) this.activity).getSupportFragmentManager(), "RoomBagDetailDialog");
                }
                break;
            }

            case R.id.textView_nickname: {
                // Fire and wish pages keep the recipient list closed, matching selectFire and
                // selectWish, which hide it. On those pages the nickname tap does nothing.
                if (getCurrentFragment() instanceof GiftFireFragment || getCurrentFragment() instanceof GiftWishFragment) {
                    return;
                }
                if (mSendeGiftLayout.getVisibility() == View.VISIBLE) {
                    hideSendUserPopwin();
                } else {
                    showSendUserPopwin();
                }
                break;
            }
            case R.id.text_doodle: {
                // On a wish page with an unclaimed award, a toast blocks the doodle dialog.
                // Otherwise the dialog gets the selected paint gift, the room id and the
                // recipient, and the picker closes even if a doodle dialog was already showing.
                if (getCurrentFragment() instanceof GiftWishFragment && ((GiftWishFragment) getCurrentFragment()).isNeedAward()) {
                    ToastUtils.getInstance().showToast("请先领取恩赐礼包，再许愿！");
                } else {
                    if (this.activity instanceof AppCompatActivity &&
                            ((AppCompatActivity) this.activity).getSupportFragmentManager().findFragmentByTag("RoomDoodleDialog") == null) {
                        RoomDoodleDialog doodleDialog = new RoomDoodleDialog();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mDoodlePaint", mDoodlePaint);
                        bundle.putLong("roomid", getRoomId());
                        bundle.putLong("to_uid", to_uid);
                        bundle.putString("created_in", CreateInType.ROOM.getValue());
                        doodleDialog.setArguments(bundle);
                        doodleDialog.show(((AppCompatActivity) this.activity).getSupportFragmentManager(), "RoomDoodleDialog");
                    }
                    if (activity != null && !activity.isFinishing()) {
                        hideGiftPickerView();
                    }
                }
                break;
            }
            case R.id.user_change: {
                if (this.activity instanceof AppCompatActivity &&
                        ((AppCompatActivity) this.activity).getSupportFragmentManager().findFragmentByTag("RoomUserSelectDialog") == null) {
                    RoomUserSelectDialog roomUserSelectDialog = new RoomUserSelectDialog();
                    roomUserSelectDialog.show(((AppCompatActivity) this.activity).getSupportFragmentManager(), "RoomUserSelectDialog");
                }
                break;
            }

        }
    }

    /**
     * Icon follows the room state's lock flag. Without a room manager the icon is left unchanged.
     */
    private void showGiftLock() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo.isLock_gift_view()) {
                mLockImage.setImageResource(R.drawable.icon_lwmb_suo_close);
            } else {
                mLockImage.setImageResource(R.drawable.icon_lwmb_suo_open);

            }
        }
    }


    /**
     * Icon mirrors the key-sound preference that the press_voice click toggles.
     */
    private void showPressVoice() {
        if (PreferenceManager.getInstance().getSettingVoicePressKey()) {
            mPressVoice.setImageResource(R.drawable.lwmb_shengyin_kai);
        } else {
            mPressVoice.setImageResource(R.drawable.lwmb_shengyin_guan);
        }
    }

    /**
     * Icon mirrors the user's msg_broadcast flag in the room state. A missing manager or state
     * leaves it unchanged.
     */
    private void updateInconspicuousMode() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                if (roomStateInfo.getUser().isMsg_broadcast()) {
                    mInconspicuousMode.setImageResource(R.drawable.lwmb_didiao_kai);
                } else {
                    mInconspicuousMode.setImageResource(R.drawable.lwmb_didiao_guan);
                }
            }
        }
    }

    /**
     * Null, empty or whitespace-only text hides the intro line, so the select methods pass "" to
     * clear it.
     */
    public void setGiftIntro(String giftIntro) {
        if (giftIntro == null || giftIntro.trim().isEmpty()) {
            mGiftIntro.setVisibility(GONE);
        } else {
            mGiftIntro.setVisibility(VISIBLE);
            mGiftIntro.setText(giftIntro);
        }
    }

    /**
     * Same rule as setGiftIntro, for the end-time line.
     */
    public void setGiftEnd(String giftEnd) {
        if (giftEnd == null || giftEnd.trim().isEmpty()) {
            gift_end.setVisibility(GONE);
        } else {
            gift_end.setVisibility(VISIBLE);
            gift_end.setText(giftEnd);
        }
    }

    /**
     * True only when send-to-all is checked and more than one user is on the mic. Otherwise the
     * current recipient is recorded in the adapter's talk-user list, unless the recipient is the
     * room id or the signed-in user.
     */
    @Override
    public boolean isAllMicSelected() {
        if (mSendAllBtn.isChecked() && mGiftUserAdapter.getAllUserOnMicList() != null
                && mGiftUserAdapter.getAllUserOnMicList().size() > 1) {
            return true;
        }
        if (to_uid != getRoomId() && to_uid != PreferenceManager.getInstance().getUserId()) {
            mGiftUserAdapter.addTalkUser(mGiftUserAdapter.addUser(avator, nick_name, to_uid));
        }
        return false;
    }

    /**
     * Jumps to a page without type-specific handling: it zeroes the selected count on every
     * GiftFragment, restyles tabs, hides the doodle button and clears intro and end text.
     */
    public void showPage(int index) {
        mViewPager.setCurrentItem(index);
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            try {
                // The loop runs over the tab count, which equals the page count because
                // initViewPager adds them in pairs.
                FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
                if (adapter != null) {
                    Fragment fragment = adapter.getItem(i);
                    if (fragment instanceof GiftFragment) {
                        ((GiftFragment) fragment).refreshSelectedNumber(0);
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        setTabColor(index);
        mDoodleImage.setVisibility(GONE);
        showBagRedPoint();
        setGiftIntro("");
        setGiftEnd("");

        // The page is recorded in the dialog fragment only while the activity is alive.
        if (activity != null && !activity.isFinishing()) {
            recordLastPage(index);
        }
    }

    /**
     * Opens a store page. It hides the bag badge and the mix-gift entry, zeroes only the first bag
     * page's selected count, and refreshes the item list if this tab shows the new-item dot.
     */
    public void selectStore(int index) {
        mViewPager.setCurrentItem(index);
        mBagTotalPriceLayout.setVisibility(GONE);
        mMixGiftLayout.setVisibility(GONE);
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            try {
                FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
                if (adapter != null) {
                    Fragment fragment = adapter.getItem(i);
                    // Stops at the first bag page, because initViewPager remembers only one.
                    if (fragment instanceof BagFragment) {
                        ((BagFragment) fragment).refreshSelectedNumber(0);
                        break;
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        setTabColor(index);
        showBagRedPoint();

        if (activity != null && !activity.isFinishing()) {
            recordLastPage(index);
        }

        if (mTabLayout != null && index < mTabLayout.getChildCount()) {
            // The dot is read from the tab at the same index as the page, relying on tab and page
            // order matching.
            View newGiftTip = mTabLayout.getChildAt(index).findViewById(R.id.new_gift_tip);
            if (newGiftTip != null && newGiftTip.getVisibility() == View.VISIBLE) {
                GiftPickerDialogFragment giftPickerDialogFragment = getGiftPickerDialogFragment();
                if (giftPickerDialogFragment != null) {
                    Fragment currentFragment = getCurrentFragment();
                    // The fragment is captured before the reload. The reload callback clears it
                    // only if it is a store page, then hides the dot again.
                    giftPickerDialogFragment.getItemList(() -> {
                        if (currentFragment instanceof GiftFragment) {
                            ((GiftFragment) currentFragment).clear();
                            newGiftTip.setVisibility(GONE);
                        }
                        return null;
                    });
                }
                // The dot is hidden at once, whether or not a reload was started.
                newGiftTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the avatar-frame page. It hides the bag badge and the mix-gift entry and zeroes the
     * bag page's count; it does not touch the doodle button or the new-item dot.
     */
    public void selectAvatar(int index) {
        mViewPager.setCurrentItem(index);
        mBagTotalPriceLayout.setVisibility(GONE);
        mMixGiftLayout.setVisibility(GONE);
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            try {
                FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
                if (adapter != null) {
                    Fragment fragment = adapter.getItem(i);
                    if (fragment instanceof BagFragment) {
                        ((BagFragment) fragment).refreshSelectedNumber(0);
                        break;
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        setTabColor(index);
        showBagRedPoint();
        if (activity != null && !activity.isFinishing()) {
            recordLastPage(index);
        }
    }

    /**
     * Opens the bag page: it zeroes store-page counts rather than bag counts and shows the
     * mix-gift entry only when the room state's show_gift_up equals 1.
     */
    public void selectBag(int index) {
        mViewPager.setCurrentItem(index);
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            try {
                FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
                if (adapter != null) {
                    Fragment fragment = adapter.getItem(i);
                    if (fragment instanceof GiftFragment) {
                        ((GiftFragment) fragment).refreshSelectedNumber(0);
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        setTabColor(index);
        mDoodleImage.setVisibility(GONE);
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            if (roomManager.getRoomStateInfo().getShow_gift_up() == 1) {
                mMixGiftLayout.setVisibility(VISIBLE);
            } else {
                mMixGiftLayout.setVisibility(GONE);
            }
        }
        // Clearing the stored bag flag before showBagRedPoint means the dot turns off once the bag
        // has been viewed.
        PreferenceManager.getInstance().setBagNewTip("");
        showBagRedPoint();
        setGiftIntro("");
        setGiftEnd("");
        if (activity != null && !activity.isFinishing()) {
            recordLastPage(index);
        }
    }

    /**
     * Opens a fire page: it closes the recipient list and unchecks send-to-all, so fire gifts go
     * to the single recipient. It also reloads items when the tab's new-item dot is on.
     */
    public void selectFire(int index) {
        mViewPager.setCurrentItem(index);
        mBagTotalPriceLayout.setVisibility(GONE);
        mSendeGiftLayout.setVisibility(GONE);
        mMixGiftLayout.setVisibility(GONE);
        mSendAllBtn.setChecked(false);
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            try {
                FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
                if (adapter != null) {
                    Fragment fragment = adapter.getItem(i);
                    if (fragment instanceof BagFragment) {
                        ((BagFragment) fragment).refreshSelectedNumber(0);
                        break;
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        setTabColor(index);
        mDoodleImage.setVisibility(GONE);
        showBagRedPoint();

        if (activity != null && !activity.isFinishing()) {
            recordLastPage(index);
        }

        if (mTabLayout != null && index < mTabLayout.getChildCount()) {
            View newGiftTip = mTabLayout.getChildAt(index).findViewById(R.id.new_gift_tip);
            if (newGiftTip != null && newGiftTip.getVisibility() == View.VISIBLE) {
                GiftPickerDialogFragment giftPickerDialogFragment = getGiftPickerDialogFragment();
                if (giftPickerDialogFragment != null) {
                    Fragment currentFragment = getCurrentFragment();
                    giftPickerDialogFragment.getItemList(() -> {
                        if (currentFragment instanceof GiftFireFragment) {
                            ((GiftFireFragment) currentFragment).clear();
                            newGiftTip.setVisibility(GONE);
                        }
                        return null;
                    });
                }
                newGiftTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens a wish page with the same rules as selectFire. The reload callback clears only
     * GiftWishFragment pages.
     */
    public void selectWish(int index) {
        mViewPager.setCurrentItem(index);
        mBagTotalPriceLayout.setVisibility(GONE);
        mSendeGiftLayout.setVisibility(GONE);
        mMixGiftLayout.setVisibility(GONE);
        mSendAllBtn.setChecked(false);
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            try {
                FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
                if (adapter != null) {
                    Fragment fragment = adapter.getItem(i);
                    if (fragment instanceof BagFragment) {
                        ((BagFragment) fragment).refreshSelectedNumber(0);
                        break;
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        setTabColor(index);
        mDoodleImage.setVisibility(GONE);
        showBagRedPoint();

        if (activity != null && !activity.isFinishing()) {
            recordLastPage(index);
        }

        if (mTabLayout != null && index < mTabLayout.getChildCount()) {
            View newGiftTip = mTabLayout.getChildAt(index).findViewById(R.id.new_gift_tip);
            if (newGiftTip != null && newGiftTip.getVisibility() == View.VISIBLE) {
                GiftPickerDialogFragment giftPickerDialogFragment = getGiftPickerDialogFragment();
                if (giftPickerDialogFragment != null) {
                    Fragment currentFragment = getCurrentFragment();
                    giftPickerDialogFragment.getItemList(() -> {
                        if (currentFragment instanceof GiftWishFragment) {
                            ((GiftWishFragment) currentFragment).clear();
                            newGiftTip.setVisibility(GONE);
                        }
                        return null;
                    });
                }
                newGiftTip.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A non-null gift shows the doodle button when its paint value is non-zero and remembers the
     * current page's selected gift for the doodle dialog. Null hides the button and forgets the
     * gift. Other page types leave mDoodlePaint unchanged.
     */
    public void setDoodleStatus(GiftListBean paint) {
        if (paint != null) {
            mDoodleImage.setVisibility(paint.getPaint() == 0 ? GONE : VISIBLE);
            Fragment fragment = getCurrentFragment();
            if (fragment instanceof GiftFragment) {
                mDoodlePaint = ((GiftFragment) fragment).getSelectedGift();
            } else if (fragment instanceof GiftWishFragment) {
                mDoodlePaint = ((GiftWishFragment) fragment).getSelectedGift();
            }
        } else {
            mDoodleImage.setVisibility(GONE);
            mDoodlePaint = null;
        }
    }

    /**
     * Opens the recipient list from the room's mic seat list, or with only the current recipient
     * when no mic list exists. Send-to-all appears only when more than one user is on the mic. The
     * nickname drawable swaps even when no room helper exists.
     */
    private void showSendUserPopwin() {
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            mSendeGiftLayout.setVisibility(View.VISIBLE);
            if (RoomController.getInstance().getBaseRoomHelper().getMicList() != null) {
                mGiftUserAdapter.setData(RoomController.getInstance().getBaseRoomHelper().getMicList().getSeat_list(), to_uid);
            } else {
                mGiftUserAdapter.setData(to_uid);
            }
            mSendAllBtn.setVisibility(mGiftUserAdapter.getAllUserOnMicList().size() > 1 ? View.VISIBLE : View.GONE);
            mGiftUserAdapter.notifyDataSetChanged();
        }
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_shanglahui);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView_nickname.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Closes the recipient list and restores the nickname drawable that the adapter's click
     * listener also uses.
     */
    public void hideSendUserPopwin() {
        mSendeGiftLayout.setVisibility(View.GONE);
        Drawable drawable = context.getResources().getDrawable(R.drawable.con_xialahui);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView_nickname.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Unchecking fires onCheckedChanged, which restores the single-recipient label and deselects
     * everyone in the adapter.
     */
    public void hideSendAllMic() {
        mSendAllBtn.setChecked(false);
    }

    /**
     * Buys an avatar frame for the recipient, or for the signed-in user when isOwn is true. A null
     * day or frame id returns without a request.
     */
    @Override
    public void sendAvatarGift(String day, String avatar_frame_id, boolean isOwn, onGifSendSuccessListener listener) {
        if (day == null || avatar_frame_id == null) return;
        StringBuilder params = new StringBuilder("&uid=" + PreferenceManager.getInstance().getUserId()
                + "&to_uid=" + (isOwn ? PreferenceManager.getInstance().getUserId() : to_uid)
                + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + getRoomId()
                + "&sm_id=" + MyApplication.getSMID() + "&avatar_frame_id=" + avatar_frame_id
                + "&day=" + day);
        // In PK mode the room helper's PK helper is checked first, then the plain PK helper. When
        // the recipient's id string equals the PK host uid, that uid becomes room_id; otherwise
        // the own room id is used. For example, recipient 123 with PK host "123" sends
        // room_id=123. Outside PK mode only room_id is added.
        if (RoomController.getInstance().getBaseRoomHelper() != null
                && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null
                && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()) {
            params.append("&created_in_event=").append("pk");
            if (TextUtils.equals(String.valueOf(to_uid), RoomController.getInstance().getRoomManager().getPkHostUid())) {
                params.append("&room_id=").append(RoomController.getInstance().getRoomManager().getPkHostUid());
            } else {
                params.append("&room_id=").append(getRoomId());
            }
        } else if (RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkHelper() != null
                && RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode()) {
            params.append("&created_in_event=").append("pk");
            if (TextUtils.equals(String.valueOf(to_uid), RoomController.getInstance().getRoomManager().getPkHostUid())) {
                params.append("&room_id=").append(RoomController.getInstance().getRoomManager().getPkHostUid());
            } else {
                params.append("&room_id=").append(getRoomId());
            }
        }else{
            params.append("&room_id=").append(getRoomId());
        }
        String url = ApiUtils.getApiMallBuyAvatarFrame(params.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null
                , response -> {
            try {
                JSONObject responseObj = MySingleton.INSTANCE.decodeJson(activity, response);
                if (responseObj != null) {
                    // The gift result is nested as a JSON string under "msg" and is parsed
                    // separately from the outer response.
                    GiftData mGiftData = JSON.parseObject(responseObj.getString("msg"), GiftData.class);
                    if (mGiftData != null && mGiftData.getData() != null) {
                        mBagTotalPriceLayout.setVisibility(GONE);
                        if (mGiftData.getData().getUser() != null) {
                            // The reply's creation time is passed on, so an older reply arriving
                            // late cannot overwrite a newer balance.
                            updateMycoins(mGiftData.getData().getUser().getCoins(), mGiftData.getCreated_at_ms());
                        }
                        // Score updates check the plain PK helper first here, the reverse of the
                        // request order, and need non-null score data only for that first branch.
                        if (mGiftData.getData().getPk_score_data() != null
                                && RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkHelper() != null
                                && RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode()) {
                            RoomController.getInstance().getBaseRoomHelper().getPkHelper().updatePkScoreData(mGiftData.getData().getPk_score_data());
                        } else if (RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null
                                && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()) {
                            RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().updatePkScoreData(mGiftData.getData().getPk_score_data());
                        }
                        // The chat entity is built from the raw "msg" text. Its model drives the
                        // level update, the local effect and the listener callback.
                        GiftChatEntity chatEntiity = new GiftChatEntity(mGiftData.getRoom_id(), responseObj.get("msg").toString());
                        if (chatEntiity.getGiftModel() != null) {
                            GiftModel giftModel = chatEntiity.getGiftModel();
                            if (giftModel != null) {
                                updateUserProgress(giftModel, to_uid);
                                showLocalGiftEffect(chatEntiity);
                                if (listener != null) {
                                    listener.onSendGift(giftModel);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            MySingleton.INSTANCE.showVolleyError(getContext(), volleyError);
        });
        // Zero retries on Volley's policy, so a timed-out purchase is not sent a second time.
        jsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5 * 1000, 0, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Sends a store gift to the single recipient. A null id or the "-1" id shows the
     * selection-limit toast instead of sending.
     */
    @Override
    public void sendStoreGift(int number, String giftId, onGifSendSuccessListener listener) {
        if (giftId != null && !TextUtils.equals(giftId, "-1")) {
            StringBuilder params = new StringBuilder("&gift_id=" + giftId + "&to_uid=" + to_uid + "&number=" + number + "&sm_id=" + MyApplication.getSMID()
                    + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + getRoomId());
            if (RoomController.getInstance().getBaseRoomHelper() != null
                    && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null
                    && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()) {
                params.append("&created_in_event=").append("pk");
                if (TextUtils.equals(String.valueOf(to_uid), RoomController.getInstance().getRoomManager().getPkHostUid())) {
                    params.append("&room_id=").append(RoomController.getInstance().getRoomManager().getPkHostUid());
                } else {
                    params.append("&room_id=").append(getRoomId());
                }
            } else if (RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkHelper() != null
                    && RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode()) {
                params.append("&created_in_event=").append("pk");
                if (TextUtils.equals(String.valueOf(to_uid), RoomController.getInstance().getRoomManager().getPkHostUid())) {
                    params.append("&room_id=").append(RoomController.getInstance().getRoomManager().getPkHostUid());
                } else {
                    params.append("&room_id=").append(getRoomId());
                }
            }else{
                params.append("&room_id=").append(getRoomId());
            }
            String url = ApiUtils.getApiGiftLogCreate(params.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null
                    , response -> {
                try {

                    JSONObject responseObj = MySingleton.INSTANCE.decodeJson(activity, response);
                    if (responseObj != null) {
                        GiftData mGiftData = JSON.parseObject(responseObj.getString("msg"), GiftData.class);
                        if (mGiftData != null && mGiftData.getData() != null) {
                            mBagTotalPriceLayout.setVisibility(GONE);
                            if (mGiftData.getData().getUser() != null) {
                                updateMycoins(mGiftData.getData().getUser().getCoins(), mGiftData.getCreated_at_ms());
                            }
                            if (mGiftData.getData().getPk_score_data() != null
                                    && RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkHelper() != null
                                    && RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode()) {
                                RoomController.getInstance().getBaseRoomHelper().getPkHelper().updatePkScoreData(mGiftData.getData().getPk_score_data());
                            } else if (RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null
                                    && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()) {
                                RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().updatePkScoreData(mGiftData.getData().getPk_score_data());
                            }
                            GiftChatEntity chatEntiity = new GiftChatEntity(mGiftData.getRoom_id(), responseObj.get("msg").toString());
                            if (chatEntiity.getGiftModel() != null) {
                                GiftModel giftModel = chatEntiity.getGiftModel();
                                if (giftModel != null) {
                                    updateUserProgress(giftModel, to_uid);
                                    // Models whose type equals "9" skip the local effect but still
                                    // update progress and notify the listener.
                                    if (!TextUtils.equals(giftModel.getmType(), "9")) {
                                        showLocalGiftEffect(chatEntiity);
                                    }
                                    if (listener != null) {
                                        listener.onSendGift(giftModel);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, volleyError -> {
                MySingleton.INSTANCE.showVolleyError(getContext(), volleyError);
            });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
            MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
        } else {
            ToastUtils.getInstance().showToast(getContext(), getResources().getString(R.string.send_gift_select_limit));
        }
    }

    /**
     * Sends a fire gift to the pack endpoint. Only a null or empty id is rejected; "-1" is not
     * tested here.
     */
    @Override
    public void sendFireGift(int number, String giftId, onGifSendSuccessListener listener) {
        if (!TextUtils.isEmpty(giftId)) {
            StringBuilder params = new StringBuilder("&gift_id=" + giftId + "&to_uid=" + to_uid + "&number="
                    + number + "&sm_id=" + MyApplication.getSMID()
                    + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + getRoomId());
            if (RoomController.getInstance().getBaseRoomHelper() != null
                    && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null
                    && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()) {
                params.append("&created_in_event=").append("pk");
                if (TextUtils.equals(String.valueOf(to_uid), RoomController.getInstance().getRoomManager().getPkHostUid())) {
                    params.append("&room_id=").append(RoomController.getInstance().getRoomManager().getPkHostUid());
                } else {
                    params.append("&room_id=").append(getRoomId());
                }
            } else if (RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkHelper() != null
                    && RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode()) {
                params.append("&created_in_event=").append("pk");
                if (TextUtils.equals(String.valueOf(to_uid), RoomController.getInstance().getRoomManager().getPkHostUid())) {
                    params.append("&room_id=").append(RoomController.getInstance().getRoomManager().getPkHostUid());
                } else {
                    params.append("&room_id=").append(getRoomId());
                }
            }else{
                params.append("&room_id=").append(getRoomId());
            }
            String url = ApiUtils.getApiGiftLogPack(params.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null
                    , response -> {
                try {
                    JSONObject responseObj = MySingleton.INSTANCE.decodeJson(activity, response);
                    if (responseObj != null) {
                        GiftData mGiftData = JSON.parseObject(responseObj.getString("msg"), GiftData.class);
                        if (mGiftData != null && mGiftData.getData() != null) {
                            mBagTotalPriceLayout.setVisibility(GONE);
                            if (mGiftData.getData().getUser() != null) {
                                updateMycoins(mGiftData.getData().getUser().getCoins(), mGiftData.getCreated_at_ms());
                            }
                            if (mGiftData.getData().getPk_score_data() != null
                                    && RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkHelper() != null
                                    && RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode()) {
                                RoomController.getInstance().getBaseRoomHelper().getPkHelper().updatePkScoreData(mGiftData.getData().getPk_score_data());
                            } else if (RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null
                                    && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()) {
                                RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().updatePkScoreData(mGiftData.getData().getPk_score_data());
                            }
                            // Uses PackGiftEntity and the fire effect rather than the chat-gift
                            // effect that the other sends use.
                            PackGiftEntity giftEntity = new PackGiftEntity(mGiftData.getRoom_id(), responseObj.get("msg").toString());
                            if (giftEntity.getGiftModel() != null) {
                                GiftModel giftModel = giftEntity.getGiftModel();
                                if (giftModel != null) {
                                    updateUserProgress(giftModel, to_uid);
                                    showLocalGiftFire(giftEntity);
                                    if (listener != null) {
                                        listener.onSendGift(giftModel);
                                    }

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, volleyError -> {
                MySingleton.INSTANCE.showVolleyError(getContext(), volleyError);
            });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
            MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
        } else {
            ToastUtils.getInstance().showToast(getContext(), getResources().getString(R.string.send_gift_select_limit));
        }
    }

    /**
     * Sends a gift from the bag, marked created_from=bag. The id must be non-empty and not "-1",
     * and the bag item must have type "gift"; otherwise the selection-limit toast shows.
     */
    @Override
    public void sendBagGift(int number, boolean isOwn, String giftId, BagItemList.BagItem bagItem, onGifSendSuccessListener listener) {
        if (giftId != null && !TextUtils.isEmpty(giftId) &&
                !TextUtils.equals(giftId, "-1") && TextUtils.equals(bagItem.getType(), "gift")) {
            // This local string shadows the static to_uid, which is why the static one is named
            // through the class. With isOwn true the gift goes to the signed-in user.
            String to_uid = String.valueOf(isOwn ? PreferenceManager.getInstance().getUserId() :
                    GiftPickerView.to_uid);
            StringBuilder params = new StringBuilder("&gift_id=" + giftId + "&to_uid=" + to_uid +
                    "&number=" + number + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + getRoomId() + "&created_from=bag" + "&sm_id=" + MyApplication.getSMID());
            if (RoomController.getInstance().getBaseRoomHelper() != null
                    && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null
                    && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()) {
                params.append("&created_in_event=").append("pk");
                if (TextUtils.equals(to_uid, RoomController.getInstance().getRoomManager().getPkHostUid())) {
                    params.append("&room_id=").append(RoomController.getInstance().getRoomManager().getPkHostUid());
                } else {
                    params.append("&room_id=").append(getRoomId());
                }
            } else if (RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkHelper() != null
                    && RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode()) {
                params.append("&created_in_event=").append("pk");
                if (TextUtils.equals(to_uid, RoomController.getInstance().getRoomManager().getPkHostUid())) {
                    params.append("&room_id=").append(RoomController.getInstance().getRoomManager().getPkHostUid());
                } else {
                    params.append("&room_id=").append(getRoomId());
                }
            }else{
                params.append("&room_id=").append(getRoomId());
            }
            String url = ApiUtils.getApiGiftLogCreate(params.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null
                    , response -> {
                try {
                    JSONObject responseObj = MySingleton.INSTANCE.decodeJson(activity, response);
                    if (responseObj != null) {
                        // The bag count is reduced as soon as a decoded response exists, before
                        // "msg" is parsed, so the bag changes even if later parsing fails.
                        if (mBagFragment != null && mBagFragment.isAdded()) {
                            mBagFragment.refreshBagItem(giftId, number);
                        }
                        GiftData mGiftData = JSON.parseObject(responseObj.getString("msg"), GiftData.class);
                        if (mGiftData != null && mGiftData.getData() != null) {
                            mBagTotalPriceLayout.setVisibility(GONE);
                            if (mGiftData.getData().getUser() != null) {
                                updateMycoins(mGiftData.getData().getUser().getCoins(), mGiftData.getCreated_at_ms());
                            }
                            if (mGiftData.getData().getPk_score_data() != null
                                    && RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkHelper() != null
                                    && RoomController.getInstance().getBaseRoomHelper().getPkHelper().isPkMode()) {
                                RoomController.getInstance().getBaseRoomHelper().getPkHelper().updatePkScoreData(mGiftData.getData().getPk_score_data());
                            } else if (RoomController.getInstance().getBaseRoomHelper() != null && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper() != null
                                    && RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().isPKMode()) {
                                RoomController.getInstance().getBaseRoomHelper().getPkRoomHelper().updatePkScoreData(mGiftData.getData().getPk_score_data());
                            }
                            GiftChatEntity chatEntiity = new GiftChatEntity(mGiftData.getRoom_id(), responseObj.get("msg").toString());
                            if (chatEntiity.getGiftModel() != null) {
                                GiftModel giftModel = chatEntiity.getGiftModel();
                                if (giftModel != null) {
                                    // The recipient string is parsed back to a long, so room level
                                    // and ball update only when the recipient is the room id.
                                    updateUserProgress(giftModel, Long.parseLong(to_uid));
                                    showLocalGiftEffect(chatEntiity);
                                    if (listener != null) {
                                        listener.onSendGift(giftModel);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, volleyError -> {
                MySingleton.INSTANCE.showVolleyError(getContext(), volleyError);
            });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
            MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
        } else {
            ToastUtils.getInstance().showToast(getContext(), getResources().getString(R.string.send_gift_select_limit));
        }
    }

    /**
     * Sends one gift to every user in the adapter's on-mic list through the group endpoint. A
     * non-null bag item marks it as coming from the bag. A null or "-1" id returns silently,
     * without a toast.
     */
    @Override
    public void sendAllMicGift(int number, String giftId, BagItemList.BagItem bagItem, onGifSendSuccessListener listener) {

        if (giftId != null && !TextUtils.equals(giftId, "-1")) {
            String package_string = "";
            if (bagItem != null) {
                package_string = "&created_from=bag";
            }
            // The recipient list and room id come straight from the adapter and the room; no PK
            // fields are added on this path.
            String url = ApiUtils.getApiGiftLogGroup("&gift_id=" + giftId + "&to_uid=" + mGiftUserAdapter.getUserOnMicList() + "&room_id=" + getRoomId() + "&number=" + number
                    + "&sm_id=" + MyApplication.getSMID() + "&created_in=" + CreateInType.ROOM.getValue() + "&created_in_id=" + getRoomId() + package_string);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null
                    , response -> {
                try {
                    JSONObject responseObj = MySingleton.INSTANCE.decodeJson(activity, response);
                    if (responseObj != null) {
                        GiftData mGiftData = JSON.parseObject(responseObj.getString("msg"), GiftData.class);
                        if (mGiftData != null && mGiftData.getData() != null) {
                            mBagTotalPriceLayout.setVisibility(GONE);
                            if (mGiftData.getData().getUser() != null) {
                                updateMycoins(mGiftData.getData().getUser().getCoins(), mGiftData.getCreated_at_ms());
                            }
                            // The extra true builds the multi-recipient variant of the chat
                            // entity, which showAllMicGiftEffect consumes.
                            GiftChatEntity chatEntiity = new GiftChatEntity(mGiftData.getRoom_id(), responseObj.get("msg").toString(), true);
                            if (chatEntiity.getGiftModel() != null) {
                                GiftModel giftModel = chatEntiity.getGiftModel();
                                if (giftModel != null) {
                                    // Level and progress are set inline instead of through
                                    // updateUserProgress, so the room ball always updates while
                                    // the room level never does.
                                    mUserLevelFrom.setText(String.format(activity.getResources().getString(R.string.homepage_level), giftModel.getUser_wealth_level()) + "");
                                    mUserLevelPercent.setText(giftModel.getNext_wealth_level_percent() + "%");
                                    double level_percent = Double.parseDouble(giftModel.getNext_wealth_level_percent());
                                    int level_progress = (int) level_percent;
                                    mUserLevelProgress.setProgress(level_progress);
                                    showAllMicGiftEffect(chatEntiity);
                                    updateRoomBall(giftModel.getBall_percent(), giftModel.getBall_pic());
                                    if (listener != null) {
                                        listener.onSendGift(giftModel);
                                    }
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, volleyError -> {
                MySingleton.INSTANCE.showVolleyError(getContext(), volleyError);
            });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
            MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
        }
    }

    /**
     * Opens a wish at a place in the current room. Without a room manager or with an empty room
     * id, no request is made and the listener is not called.
     */
    @Override
    public void openWish(String wish_id, int place, onGifSendSuccessListener listener) {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }
        String room_id = roomManager.getRoomId();
        if (!TextUtils.isEmpty(room_id)) {
            String url = ApiUtils.getApiWishOpen("&wish_id=" + wish_id + "&place=" + place + "&room_id=" + room_id);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null
                    , response -> {
                try {
                    JSONObject responseObj = MySingleton.INSTANCE.decodeJson(activity, response);
                    if (responseObj != null) {
                        User_Vip_Gift gift = JSON.parseObject(responseObj.toString(), User_Vip_Gift.class);
                        List<PrizeBean> mPrizeBeans = gift.getPrize();
                        // The reward dialog appears only when the reply lists prizes. The first
                        // prize flagged with bag_notice "1" marks the bag as new and refreshes the
                        // dot.
                        if (mPrizeBeans != null && mPrizeBeans.size() != 0) {
                            ReceiveRewardDialog dialog = new ReceiveRewardDialog(getContext(), mPrizeBeans);
                            dialog.show();
                            for (PrizeBean bean : mPrizeBeans) {
                                if (TextUtils.equals(bean.getBag_notice(), "1")) {
                                    PreferenceManager.getInstance().setBagNewTip("new_bag");
                                    showBagRedPoint();
                                    break;
                                }
                            }
                        }
                        // The coin balance is applied without a timestamp, bypassing
                        // updateMycoins' ordering and leaving updated_at_coin unchanged.
                        if (responseObj.has("coins")) {
                            long coins = responseObj.getLong("coins");
                            updateMyCoinsByShow(coins);
                            UserHelper.INSTANCE.setCoins(coins);
                        }
                        // The listener receives null because opening a wish yields no gift model.
                        if (listener != null) {
                            listener.onSendGift(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, volleyError -> {
                MySingleton.INSTANCE.showVolleyError(getContext(), volleyError);
            });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
            MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
        }

    }


    /**
     * Asks the server to store the inverse of the current msg_broadcast flag, then takes the flag
     * from the reply's "value" field; a missing field reads as off. Errors are ignored and the
     * icon is left as it was.
     */
    private void openInconspicuousMode() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                String url = ApiUtils.getApiUserSettingCreate("&key=msg_broadcast&value=" + (roomStateInfo.getUser().isMsg_broadcast() ? "0" : "1"));
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null
                        , response -> {
                    try {
                        JSONObject responseObj = MySingleton.INSTANCE.decodeJson(activity, response);
                        if (responseObj != null) {
                            boolean dt = responseObj.optInt("value", 0) == 1;
                            roomStateInfo.getUser().setMsg_broadcast(dt);
                            updateInconspicuousMode();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, volleyError -> {
                });
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
                MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
            }
        }
    }

    /**
     * Redraws the wealth level and progress from a send result. The room's level widgets and ball
     * update only when master_id equals the room id.
     */
    public void updateUserProgress(GiftModel giftModel, long master_id) {
        if (giftModel != null) {
            if (mUserLevelFrom != null) {
                mUserLevelFrom.setText(String.format(activity.getResources().getString(R.string.homepage_level)
                        , giftModel.getUser_wealth_level()) + "");
                mUserLevelPercent.setText(giftModel.getNext_wealth_level_percent() + "%");
                // Truncated to an int for the bar, so a percent of "99.9" shows 99.
                double level_percent = Double.parseDouble(giftModel.getNext_wealth_level_percent());
                int level_progress = (int) level_percent;
                mUserLevelProgress.setProgress(level_progress);
                if (master_id == getRoomId()) {
                    updateRoomLevel(giftModel);
                    updateRoomBall(giftModel.getBall_percent(), giftModel.getBall_pic());
                }
            }
        }
    }

    /**
     * Compares timestamps in 50 ms buckets. A later bucket replaces the balance and the stored
     * time: 1050 against 1020 gives 21 > 20, so it is accepted. In the same bucket, for example
     * 1030 against 1020, both give 20, and the value is accepted only if it is lower than the
     * current coins. Earlier buckets are dropped.
     */
    public void updateMycoins(long coins, long created_at_ms) {
        if (textView_money == null || textView_money.getContext() == null) {
            return;
        }
        if (created_at_ms / 50 > updated_at_coin / 50) {
            updated_at_coin = created_at_ms;
            UserHelper.INSTANCE.setCoins(coins);
            textView_money.setText(OtherUtils.format3Num(coins));
        } else if (created_at_ms / 50 == updated_at_coin / 50 && coins < UserHelper.INSTANCE.getCoins()) {
            UserHelper.INSTANCE.setCoins(coins);
            textView_money.setText(OtherUtils.format3Num(coins));
        }
    }

    /**
     * Shows a balance without the timestamp check or any update to UserHelper.
     */
    public void updateMyCoinsByShow(long coins) {
        textView_money.setText(OtherUtils.format3Num(coins));
    }

    /**
     * Affects only the bag tab's dot; before a bag tab exists this does nothing.
     */
    public void setBagTip(int visibility) {
        if (mNewGiftTip != null) {
            mNewGiftTip.setVisibility(visibility);
        }
    }

    /**
     * Resets the adapter's PK user list only when the recipient is not the room itself.
     */
    public void setRestPKUserList() {
        if (to_uid != getRoomId()) {
            if (mGiftUserAdapter != null) {
                mGiftUserAdapter.setRestPKUserList();
            }
        }
    }


    public void cleanFireGiftSelectList() {
        if (getCurrentFragment() instanceof GiftFireFragment) {
            ((GiftFireFragment) getCurrentFragment()).cleanFireGiftSelectList();
        }
    }

    /**
     * When the bag page is attached, visible and current, the bag fragment is restarted by hand to
     * refresh, and the new flag and dot are cleared. When the bag fragment is visible but another
     * page is current, nothing changes. Otherwise the dot follows the stored "new_bag" flag.
     */
    public void showBagRedPoint() {
        if (mBagFragment != null && mBagFragment.isAdded() && mBagFragment.isFragmentVisible()) {
            FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
            if (adapter != null && !(adapter.getItem(mViewPager.getCurrentItem()) instanceof BagFragment)) {
                return;
            }
            mBagFragment.onStart();
            PreferenceManager.getInstance().setBagNewTip("");
            setBagTip(View.GONE);
        } else if (PreferenceManager.getInstance().getBagNewTip().equalsIgnoreCase("new_bag")) {
            setBagTip(View.VISIBLE);
        } else {
            setBagTip(View.GONE);
        }
    }

    /**
     * Forwarded only when the current page is the bag; other pages ignore it.
     */
    public void updateBagFragmentShowTime() {
        Fragment item = getCurrentFragment();
        if (item instanceof BagFragment) {
            ((BagFragment) item).updateBagFragmentShowTime();
        }
    }

    /**
     * Requires a room manager whose room id string parses as a long; otherwise this throws.
     */
    private long getRoomId() {
        return Long.parseLong(RoomController.getInstance().getRoomManager().getRoomId());
    }

    private RoomStateInfo getRoomStateInfo() {
        return RoomController.getInstance().getRoomManager().getRoomStateInfo();
    }

    /**
     * Null until setRoomPresenter has been called.
     */
    public GiftPickerDialogFragment getGiftPickerDialogFragment() {
        return mDialogFragment;
    }


    /**
     * Hiding is delegated to the dialog fragment, so it needs setRoomPresenter to have run.
     */
    @Override
    public void hideGiftPickerView() {
        mDialogFragment.hideGiftDialog();
    }

    public void recordLastPage(int index) {
        mDialogFragment.recordLastPage(index);
    }

    /**
     * Text-room widgets update their action and user lists directly. Voice-room widgets go through
     * RoomHelper. Any other widget helper, or no presenter, does nothing.
     */
    public void updateRoomLevel(GiftModel giftModel) {
        ARoomPresenter roomPresenter = getARoomPresenter();
        if (roomPresenter != null) {
            if (roomPresenter.getWidgetsHelper() instanceof WidgetsHelper) {
                ((WidgetsHelper) roomPresenter.getWidgetsHelper()).getRoomActionList().updateRoomLevel(giftModel);
                ((WidgetsHelper) roomPresenter.getWidgetsHelper()).getRoomUserList().updateRoomLevel(giftModel);
            } else if (roomPresenter.getWidgetsHelper() instanceof VoiceWidgetsHelper) {
                RoomHelper.INSTANCE.updateRoomLevel(giftModel);
            }
        }
    }

    /**
     * Both widget types call the same RoomHelper update; any other helper type skips the update.
     */
    private void updateRoomBall(String percent, String ball_pic) {
        ARoomPresenter roomPresenter = getARoomPresenter();
        if (roomPresenter != null) {
            if (roomPresenter.getWidgetsHelper() instanceof WidgetsHelper) {
                RoomHelper.INSTANCE.updateBall(percent, ball_pic);
            } else if (roomPresenter.getWidgetsHelper() instanceof VoiceWidgetsHelper) {
                RoomHelper.INSTANCE.updateBall(percent, ball_pic);
            }
        }
    }

    /**
     * The effect plays only when a room presenter is reachable through the base room helper.
     */
    public void showLocalGiftEffect(GiftChatEntity chatEntiity) {
        ARoomPresenter roomPresenter = getARoomPresenter();
        if (roomPresenter != null) {
            roomPresenter.getWidgetsHelper().getRoomMessageView().showLocalGiftEffect(chatEntiity);
        }
    }

    public void showLocalGiftFire(PackGiftEntity giftEntity) {
        ARoomPresenter roomPresenter = getARoomPresenter();
        if (roomPresenter != null) {
            roomPresenter.getWidgetsHelper().getRoomMessageView().showLocalGiftFire(giftEntity);
        }
    }

    public void showAllMicGiftEffect(GiftChatEntity chatEntiity) {
        ARoomPresenter roomPresenter = getARoomPresenter();
        if (roomPresenter != null) {
            roomPresenter.getWidgetsHelper().getRoomMessageView().showAllMicGiftEffect(chatEntiity);
        }
    }

    /**
     * Returns null whenever the room controller has no base room helper; every effect helper above
     * relies on this null check.
     */
    private ARoomPresenter getARoomPresenter() {
        BaseRoomHelper baseRoomHelper = RoomController.getInstance().getBaseRoomHelper();
        if (baseRoomHelper != null) {
            return baseRoomHelper.getARoomPresenter();
        }
        return null;
    }

    /**
     * Compares the room type to "voice" ignoring case; with no room manager the room is treated as
     * non-voice.
     */
    private boolean isVoice() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            return "voice".equalsIgnoreCase(roomManager.getRoomType());
        }
        return false;
    }

    /**
     * Resets the static recipient and send history for the next room.
     */
    public static void clear() {
        avator = null;
        nick_name = null;
        to_uid = -1;
        mSendHistoryList = null;
        mSendHistoryList = new ArrayList<>();
        // Clearing the cached menu means initViewPager builds no pages until a menu is stored
        // again.
        PreferenceManager.getInstance().setGiftMenu(null);
    }


    /**
     * Checking send-to-all switches the label to the all-recipients text and hides the single
     * nickname. Unchecking restores both. Either way the adapter selects or deselects every user
     * to match.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            textView_sendto.setText(context.getResources().getString(R.string.room_gift_send_to_all));
            textView_nickname.setVisibility(GONE);
        } else {
            textView_sendto.setText(context.getResources().getString(R.string.room_gift_send_to));
            textView_nickname.setVisibility(VISIBLE);
        }
        if (mGiftUserAdapter != null) {
            mGiftUserAdapter.selectAll(isChecked);
        }
    }

    /**
     * Returns true when a visible panel was hidden, so the caller can stop handling the back
     * press.
     */
    public boolean onBackPressed() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        } else {
            return false;
        }
    }
}
