/*
 * Gift picker panel for a video chat: it shows the user's coin balance and wealth level, builds a
 * tab row and a ViewPager of store, bag and avatar-frame pages from a gift menu stored in
 * preferences, and sends gifts or frames to the chosen user through Volley requests. The target
 * user lives in static fields (to_uid, nick_name, avator) shared by every instance and reset by
 * clear(). The host AVChatGiftPickerDialogFragment must be handed in through setRoomPresenter
 * before the pager can be built, and hiding the panel and recording the last page both go through
 * it. Tab taps and page swipes both end in selectBag, selectStore or selectAvatar, which keep the
 * pager, tab styling, bag badge and recorded page in step. Every coin change from a server
 * response passes through updateMycoins, which orders updates by their server timestamp.
 */
package com.pelvonor.chat.modules.avchat.widgets;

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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.CreateInType;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.BlodTextView;
import com.pelvonor.chat.customview.CommonGiftPickerView;
import com.pelvonor.chat.customview.WrapContentViewPager;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.BagItemList;
import com.pelvonor.chat.model.GiftData;
import com.pelvonor.chat.model.GiftListBean;
import com.pelvonor.chat.model.TalkUserList;
import com.pelvonor.chat.model.UserLevelData;
import com.pelvonor.chat.model.UserStartData;
import com.pelvonor.chat.modules.avchat.fragment.AVChatGiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.helper.RoomGiftsManager;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.chatroom.model.chatEntity.GiftChatEntity;
import com.pelvonor.chat.modules.chatroom.widget.RoomDoodleDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.InputTextMsgDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomBagDetailDialog;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RoomRechargeDialog;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.session.gift.GiftFragment;
import com.pelvonor.chat.modules.session.gift.GiftUserAdapter;
import com.pelvonor.chat.modules.session.gift.avatar.AvatarFragment;
import com.pelvonor.chat.modules.session.gift.bag.BagFragment;
import com.pelvonor.chat.modules.session.gift.onGifSendSuccessListener;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A compound view that inflates its own layout and is its own click listener and its own send-all
 * checkbox listener; the send methods marked as overrides come from CommonGiftPickerView.
 */
public class AVChatGiftPickerView extends CommonGiftPickerView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TextView textView_money;
    private TextView textView_nickname;
    private BlodTextView mMyAwardCoins;
    private TextView mMyAwardName;
    private LinearLayout mMyAwardLayout;
    private TextView textView_sendto;
    /**
     * Server timestamp in milliseconds of the last coin value accepted by updateMycoins; starts at
     * 0, so the first timestamped update always wins.
     */
    private long updated_at_coin;
    private AVChatGiftPickerDialogFragment mDialogFragment;
    private ConstraintLayout mGiftLayoutRoot;
    private TextView gift_end;
    private TextView mGiftIntro;
    private LinearLayout mTabLayout;
    private CheckBox mSendAllBtn;
    private GiftUserAdapter mGiftUserAdapter;
    private RecyclerView mSendUserGiftList;
    private LinearLayout mSendeGiftLayout;
    private TextView mUserLevelFrom;
    private TextView mUserLevelPercent;
    private ProgressBar mUserLevelProgress;
    private TextView mBagTotalPrice;
    private ConstraintLayout mBagTotalPriceLayout;
    /**
     * Invisible anchor view that newTitle shifts under the bag tab; the bag total-price badge is
     * constrained to its left and right edges so it sits centred under that tab.
     */
    private View mmBagTotalPriceLocate;
    /**
     * Gift selected when the doodle button was last enabled; passed to RoomDoodleDialog when the
     * doodle button is tapped.
     */
    private GiftListBean mDoodlePaint;
    private ImageView mDoodleImage;
    private WrapContentViewPager mViewPager;
    /**
     * Created in init on the context's main looper; used only to schedule myawardRunnable.
     */
    private Handler uiHandler = null;
    /**
     * Static, so every picker instance and outside code share one target; -1 means no target and
     * is the value clear() restores.
     */
    public static long to_uid = -1L;
    /**
     * Set by the first show call so the coin text is filled only on that first call; later calls
     * rely on updateUserInfo or updateMycoins.
     */
    private boolean loaded = false;

    public static String nick_name;
    public static String avator;
    public static List<TalkUserList.TalkUser> mSendHistoryList = new ArrayList<>();

    private BagFragment mBagFragment;
    private AvatarFragment mAvatarFragment;
    /**
     * Badge on the bag tab; stays null when the menu has no bag tab, which is why setBagTip checks
     * it.
     */
    private TextView mNewGiftTip;
    private Activity activity;
    private Context context;

    public AVChatGiftPickerView(Context context) {
        super(context);
        init(context);
    }

    public AVChatGiftPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AVChatGiftPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setRoomPresenter(AVChatGiftPickerDialogFragment dialogFragment) {
        this.mDialogFragment = dialogFragment;
        initViewPager();
    }

    public AVChatGiftPickerDialogFragment getDialogFragment() {
        return mDialogFragment;
    }

    /**
     * Keeps the context for resource lookups and resolves the Activity from it, which the dialogs
     * and the finishing checks need; the layout is inflated with this view as its parent, so its
     * children become this view's children.
     */
    private void init(Context context) {
        this.context = context;
        this.activity = OtherUtils.scanForActivity(context);
        uiHandler = new Handler(context.getMainLooper());
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.room_message_activity_gift_layout, this);
    }

    /**
     * Child views exist by now because the constructor's init already inflated the layout, so
     * setupGiftView can look them up.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupGiftView();
    }

    /**
     * A uid of 0 keeps the earlier target and only re-shows the panel; because nick_name and
     * avator are static, the assignments through this change the shared values.
     */
    public void show(long uid, String nick_name, String avator) {
        if (uid != 0) {
            to_uid = uid;
            this.nick_name = nick_name;
            this.avator = avator;
        }
        setVisibility(VISIBLE);
        textView_nickname.setText(AVChatGiftPickerView.this.nick_name);
        // Only the first call fills in the coin balance from UserHelper; later calls return here
        // after updating the nickname.
        if (loaded) {
            return;
        }
        loaded = true;
        textView_money.setText(OtherUtils.format3Num(UserHelper.INSTANCE.getCoins()));
    }

    /**
     * Same uid-0 rule as show, but the coin text is refreshed on every call.
     */
    public void updateUserInfo(long uid, String nick_name, String avator) {
        if (uid != 0) {
            to_uid = uid;
            this.nick_name = nick_name;
            this.avator = avator;
        }
        textView_nickname.setText(AVChatGiftPickerView.nick_name);
        textView_money.setText(OtherUtils.format3Num(UserHelper.INSTANCE.getCoins()));
    }

    /**
     * Shows a prize banner for three seconds in place of the send-to labels, plays its sound if
     * one is given and sound tips are on, and folds the prize's coin total into the balance.
     */
    public void showMyAwardInfo(final GiftModel chatModel) {
        if (chatModel == null) {
            return;
        }
        // Cancels a pending hide so a second prize that arrives inside the three seconds restarts
        // the timer instead of being hidden early by the first prize's runnable.
        uiHandler.removeCallbacks(myawardRunnable);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left);
        mMyAwardLayout.setAnimation(animation);
        animation.start();
        mMyAwardLayout.setVisibility(View.VISIBLE);
        mMyAwardName.setText(chatModel.getAction_text());
        mMyAwardCoins.setText(chatModel.getPrize_text());
        textView_sendto.setVisibility(View.INVISIBLE);
        textView_nickname.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(chatModel.getAudio()) && PreferenceManager.getInstance().getSettingTipsNotice()) {
            RoomSoundPool.INSTANCE.startSound(ApiUtils.getAssetHost() + chatModel.getAudio(), 0);
        }
        // Goes through the timestamp check, so a prize balance older than the last accepted one is
        // ignored.
        updateMycoins(chatModel.getUser_coins(), chatModel.getCreated_at_ms());
        showBagRedPoint();
        uiHandler.postDelayed(myawardRunnable, 3000);
    }

    /**
     * Undoes the banner: restores the send-to label, shows the nickname again unless send-to-all
     * is checked, and hides the prize layout.
     */
    private Runnable myawardRunnable = new Runnable() {
        @Override
        public void run() {
            textView_sendto.setVisibility(View.VISIBLE);
            textView_nickname.setVisibility(mSendAllBtn.isChecked() ? GONE : VISIBLE);
            mMyAwardLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Looks up every child view, hides the lock and voice controls this layout carries, sets up
     * the horizontal list of possible recipients and wires click listeners, then starts loading
     * coins and level.
     */
    protected void setupGiftView() {
        mGiftLayoutRoot = findViewById(R.id.giftLayoutRoot);
        findViewById(R.id.lock_bg).setVisibility(GONE);
        findViewById(R.id.lock_image).setVisibility(GONE);
        findViewById(R.id.press_voice).setVisibility(GONE);
        mGiftLayoutRoot.setOnClickListener(this);
        mGiftIntro = findViewById(R.id.gift_intro);
        gift_end = findViewById(R.id.gift_end);
        mTabLayout = findViewById(R.id.gift_layout_tab);
        mSendAllBtn = findViewById(R.id.gift_layout_send_all);
        mUserLevelFrom = findViewById(R.id.gift_layout_level_from);
        mUserLevelPercent = findViewById(R.id.gift_layout_level_percent);
        mUserLevelProgress = findViewById(R.id.gift_layout_progressBar_level);
        mDoodleImage = findViewById(R.id.text_doodle);
        mSendAllBtn.setOnCheckedChangeListener(this);
        mDoodleImage.setOnClickListener(this);
        mSendUserGiftList = findViewById(R.id.gift_layout_send_to_ry);
        mSendeGiftLayout = findViewById(R.id.gift_layout_send_to_ll);
        mGiftUserAdapter = new GiftUserAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSendUserGiftList.setLayoutManager(linearLayoutManager);
        mSendUserGiftList.setAdapter(mGiftUserAdapter);
        mViewPager = findViewById(R.id.gift_gift_viewpager);

        textView_money = findViewById(R.id.textView_money);
        mMyAwardCoins = findViewById(R.id.textView_my_award);
        mMyAwardName = findViewById(R.id.tv_award_name);
        mMyAwardLayout = findViewById(R.id.my_award_layout);
        textView_sendto = (TextView) findViewById(R.id.textView_sendto);
        textView_nickname = (TextView) findViewById(R.id.textView_nickname);
        mBagTotalPriceLayout = (ConstraintLayout) findViewById(R.id.bag_total_price_layout);
        mBagTotalPrice = (TextView) findViewById(R.id.bag_total_price);
        mmBagTotalPriceLocate = findViewById(R.id.total_price_locate);

        findViewById(R.id.recharge).setOnClickListener(this);
        textView_nickname.setOnClickListener(this);
        mBagTotalPriceLayout.setOnClickListener(this);

        // Runs at inflate time, so the balance and level can already be on screen before show is
        // called.
        initCoinsAndLevel();
        // Choosing a recipient from the list sets the shared static target, passes it to the
        // dialog fragment, resets the nickname arrow and unchecks send-to-all, which in turn
        // triggers onCheckedChanged(false).
        mGiftUserAdapter.setOnClickItemListener((user_id, nickname, avator) -> {
            to_uid = user_id;
            nick_name = nickname;
            AVChatGiftPickerView.avator = avator;
            // Requires setRoomPresenter to have run, since mDialogFragment is used without a null
            // check.
            mDialogFragment.setData(user_id, nickname, avator);
            Drawable drawable = context.getResources().getDrawable(R.drawable.con_xialahui);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView_nickname.setCompoundDrawables(null, null, drawable, null);
            textView_nickname.setText(nickname);
            mSendAllBtn.setChecked(false);
        });
    }

    /**
     * Builds one page and one tab per entry of the stored gift menu: "bag_item_list" gives a
     * BagFragment, "avatar_frame_list" an AvatarFragment and any other type a GiftFragment, in
     * menu order, so tab index i and page index i refer to the same entry.
     */
    public void initViewPager() {
        // A pager that already has page views is left untouched, so repeated calls do not add tabs
        // or adapters again.
        if (mViewPager.getChildCount() != 0) {
            return;
        }
        final List fragments = new ArrayList<Fragment>();
        // With no stored menu nothing is built, and getCurrentItem then reports -1.
        String user_menu_data = PreferenceManager.getInstance().getGiftMenu();
        if (!TextUtils.isEmpty(user_menu_data)) {
            try {
                UserStartData.MenuConfigBean.GiftMenuBean giftMenuBean = JSON.parseObject(user_menu_data, UserStartData.MenuConfigBean.GiftMenuBean.class);
                if (giftMenuBean != null) {
                    for (UserStartData.MenuConfigBean.GiftMenuBean.GiftMenu giftMenu : giftMenuBean.getMenu()) {
                        if (TextUtils.equals(giftMenu.getType(), "bag_item_list")) {
                            fragments.add(mBagFragment = new BagFragment());
                            // newTitle runs before the constraint work below because it is what
                            // moves the anchor view under this tab.
                            mTabLayout.addView(newTitle(giftMenu.getName(), true));
                            // The badge is made visible while its constraints are rebuilt and
                            // hidden again at the end; it stays hidden until initBagTotalPrice
                            // receives a non-empty price.
                            mBagTotalPriceLayout.setVisibility(VISIBLE);
                            ConstraintSet set = new ConstraintSet();
                            set.clone(mGiftLayoutRoot);
                            // Removes the badge's existing left constraint and binds both of its
                            // sides to the anchor, centring it under the bag tab.
                            set.clear(mBagTotalPriceLayout.getId(), ConstraintSet.LEFT);
                            set.connect(mBagTotalPriceLayout.getId(), ConstraintSet.LEFT, mmBagTotalPriceLocate.getId(), ConstraintSet.LEFT, 0);
                            set.connect(mBagTotalPriceLayout.getId(), ConstraintSet.RIGHT, mmBagTotalPriceLocate.getId(), ConstraintSet.RIGHT, 0);
                            set.applyTo(mGiftLayoutRoot);
                            mBagTotalPriceLayout.setVisibility(GONE);
                        } else if (TextUtils.equals(giftMenu.getType(), "avatar_frame_list")) {
                            fragments.add(mAvatarFragment = new AvatarFragment());
                            mTabLayout.addView(newTitle(giftMenu.getName(), false));
                        } else {
                            fragments.add(new GiftFragment());
                            mTabLayout.addView(newTitle(giftMenu.getName(), false));
                        }
                    }
                    if (mDialogFragment != null) {
                        // Pages come straight from the fragments list, so getItem returns the same
                        // instances stored in mBagFragment and mAvatarFragment, and the child
                        // fragment manager of the dialog owns them.
                        mViewPager.setAdapter(new FragmentStatePagerAdapter(mDialogFragment.getChildFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return (Fragment) fragments.get(position);
                            }

                            @Override
                            public int getCount() {
                                return fragments.size();
                            }

                            // The empty body means page state saved by the system is never
                            // restored into the adapter.
                            @Override
                            public void restoreState(Parcelable state, ClassLoader loader) {
                            }
                        });
                        // Asks the pager to keep every page other than the visible one alive, so
                        // switching tabs does not recreate pages; with 4 pages the limit is 3.
                        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
                        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            // Swipes end here, and so do setCurrentItem calls that change the
                            // page, so a select method can run once from a tab tap and again from
                            // this listener.
                            @Override
                            public void onPageSelected(int i) {
                                if (fragments.get(i) instanceof BagFragment) {
                                    selectBag(i);
                                } else if (fragments.get(i) instanceof GiftFragment) {
                                    selectStore(i);
                                } else if (fragments.get(i) instanceof AvatarFragment) {
                                    selectAvatar(i);
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                        // Opens the page the menu marks as first, then asks the dialog fragment to
                        // load the items.
                        showPage(giftMenuBean.getFirst());
                        getDialogFragment().getItemList();
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

    /**
     * Requests only coins, wealth level and next-level percent; on success the balance is cached
     * in UserHelper and shown, and the level label and progress bar are filled. Errors are ignored
     * and the views keep their earlier text.
     */
    public void initCoinsAndLevel() {
        String data_url = ApiUtils.getApiUserInfo("coins|wealth_level|next_wealth_level_percent");
        JsonObjectRequest advRequest = new JsonObjectRequest(data_url, null, response -> {
            try {
                JSONObject new_response = MySingleton.INSTANCE.decodeJson(context, response);
                if (new_response != null) {
                    UserLevelData my_data = JSON.parseObject(new_response.toString(), UserLevelData.class);
                    UserHelper.INSTANCE.setCoins(my_data.getCoins());
                    textView_money.setText(OtherUtils.format3Num(my_data.getCoins()));
                    mUserLevelFrom.setText(String.format(activity.getResources().getString(R.string.homepage_level),
                            my_data.getWealth_level()));
                    mUserLevelPercent.setText(my_data.getNext_wealth_level_percent() + "%");
                    // The percent comes as a string; "37.8" parses to 37.8 and is truncated to 37
                    // for the bar.
                    double percent = Double.parseDouble(my_data.getNext_wealth_level_percent());
                    mUserLevelProgress.setProgress((int) percent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        // Uses the app's own DefaultRetryPolicy class with 5000, 3 and 1 as arguments, unlike the
        // volley class used in sendAvatarGift.
        advRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(advRequest);
    }

    /**
     * Fetches the total value of the bag's items; only a non-empty price shows the badge, with an
     * arrow icon and the number formatted by OtherUtils.format3Num inside a fixed label.
     */
    public void initBagTotalPrice() {
        String data_url = ApiUtils.getApiUserInfo("bag_item_price");
        JsonObjectRequest advRequest = new JsonObjectRequest(data_url, null, response -> {
            try {
                JSONObject new_response = MySingleton.INSTANCE.decodeJson(activity, response);
                if (new_response != null) {
                    String price = new_response.getString("bag_item_price");
                    if (!TextUtils.isEmpty(price)) {
                        Drawable drawable = getResources().getDrawable(R.drawable.icon_youjiantou_red2);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        mBagTotalPrice.setCompoundDrawables(null, null, drawable, null);
                        mBagTotalPrice.setText("价值 " + OtherUtils.format3Num(price) + " 金币");
                        mBagTotalPriceLayout.setVisibility(VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        advRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(advRequest);
    }

    /**
     * Each dialog is looked up by its tag first, so a second tap while the dialog is already open
     * does not stack another copy.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bag_total_price_layout:
                if (activity instanceof AppCompatActivity) {
                    Fragment fragment = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("RoomBagDetailDialog");
                    if (fragment == null) {
                        RoomBagDetailDialog mRoomBagDetailDialog = new RoomBagDetailDialog();
                        mRoomBagDetailDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "RoomBagDetailDialog");
                    }
                }
                break;
            case R.id.recharge:
                if (activity instanceof AppCompatActivity) {
                    Fragment fragment = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog");
                    if (fragment == null) {
                        RoomRechargeDialog roomRechargeDialog = new RoomRechargeDialog();
                        Bundle args = new Bundle();
                        // Tags the recharge with the video-chat origin so the dialog can report
                        // where it was opened from.
                        args.putString("created_in", CreateInType.VIDEO_CHAT.getValue());
                        roomRechargeDialog.setArguments(args);
                        roomRechargeDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "RoomRechargeDialog");
                    }
                }
                break;
            case R.id.text_doodle:
                if (activity instanceof AppCompatActivity) {
                    Fragment fragment = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("RoomDoodleDialog");
                    if (fragment == null) {
                        RoomDoodleDialog mRoomDoodleDialog = new RoomDoodleDialog();
                        Bundle args = new Bundle();
                        args.putSerializable("mDoodlePaint", mDoodlePaint);
                        // The chat has no room, so the target user's id is sent both as the room
                        // id and as the recipient.
                        args.putLong("roomid", to_uid);
                        args.putLong("to_uid", to_uid);
                        args.putString("created_in", CreateInType.VIDEO_CHAT.getValue());
                        mRoomDoodleDialog.setArguments(args);
                        mRoomDoodleDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "RoomDoodleDialog");
                    }
                }
                // falls through: the picker is hidden after opening the doodle dialog
            case R.id.giftLayoutRoot:
                if (activity != null && !activity.isFinishing()) {
                    hideGiftPickerView();
                }
                break;
            // The nickname acts as a toggle for the recipient list.
            case R.id.textView_nickname:
                if (mSendeGiftLayout.getVisibility() == View.VISIBLE) {
                    hideSendUserPopwin();
                } else {
                    showSendUserPopwin();
                }
                break;
        }
    }

    /**
     * Null, empty or whitespace-only text hides the intro view instead of showing a blank line.
     */
    public void setGiftIntro(String intro) {
        if (intro == null || intro.trim().isEmpty()) {
            mGiftIntro.setVisibility(View.GONE);
        } else {
            mGiftIntro.setVisibility(View.VISIBLE);
            mGiftIntro.setText(intro);
        }
    }

    /**
     * Same rule as setGiftIntro, applied to the end-text view.
     */
    public void setGiftEnd(String intro) {
        if (intro == null || intro.trim().isEmpty()) {
            gift_end.setVisibility(View.GONE);
        } else {
            gift_end.setVisibility(View.VISIBLE);
            gift_end.setText(intro);
        }
    }

    /**
     * Inflates one tab without attaching it; the caller adds it to mTabLayout. A tap finds its own
     * index by comparing the tapped view with each tab's button.
     */
    private View newTitle(String text, boolean bag_tip) {
        ConstraintLayout rl_parent = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.giftview_tab_item, mTabLayout, false);
        TextView title = rl_parent.findViewById(R.id.item_button);
        title.setText(text);
        title.setOnClickListener(v -> {
            for (int i = 0; i < mTabLayout.getChildCount(); i++) {
                View container = mTabLayout.getChildAt(i);
                if (v == container.findViewById(R.id.item_button)) {
                    // Tapping the tab already shown does nothing. Otherwise the select method is
                    // chosen by the type of the page showing now and is given the tapped index;
                    // setCurrentItem inside it then fires onPageSelected, which runs the select
                    // method matching the tapped page.
                    if (mViewPager.getCurrentItem() != i) {
                        Fragment currentFragment = getCurrentFragment();
                        if (currentFragment instanceof BagFragment) {
                            selectBag(i);
                        } else if (currentFragment instanceof GiftFragment) {
                            selectStore(i);
                        } else if (currentFragment instanceof AvatarFragment) {
                            selectAvatar(i);
                        }
                    }
                    break;
                }
            }
        });
        // Only the bag tab keeps its badge view and moves the price anchor.
        if (bag_tip) {
            mNewGiftTip = rl_parent.findViewById(R.id.new_gift_tip);
            // measure(0, 0) uses UNSPECIFIED specs, giving wrap-content sizes before layout.
            // mTabLayout does not yet hold this tab, so its width is the width of the earlier
            // tabs.
            mTabLayout.measure(0, 0);
            rl_parent.measure(0, 0);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mmBagTotalPriceLocate.getLayoutParams();
            // Left margin = earlier tabs + half this tab + 8dp; with earlier tabs 200px, this tab
            // 80px and 8dp at 24px, the anchor starts at 200 + 40 + 24 = 264px.
            layoutParams.setMargins(mTabLayout.getMeasuredWidth() + rl_parent.getMeasuredWidth() / 2 + OtherUtils.dpToPx(8), 0, 0, 0);
            mmBagTotalPriceLocate.setLayoutParams(layoutParams);
        }
        return rl_parent;
    }

    /**
     * The selected tab is bold in the main colour and all others normal in the half-white colour;
     * each tab child is assumed to be a ConstraintLayout, as newTitle inflates.
     */
    private void setTabColor(int position) {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            ConstraintLayout container = (ConstraintLayout) mTabLayout.getChildAt(i);
            TextView tabTextView = container.findViewById(R.id.item_button);
            if (position == i) {
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabTextView.setTextColor(getResources().getColor(R.color.mainColor));
            } else {
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabTextView.setTextColor(getResources().getColor(R.color.white50));
            }
        }
    }

    /**
     * Returns the list's fragment at the pager's current index; before an adapter is set the call
     * fails, the failure is caught and null is returned.
     */
    public Fragment getCurrentFragment() {
        try {
            return ((FragmentStatePagerAdapter) mViewPager.getAdapter()).getItem(mViewPager.getCurrentItem());
        } catch (Exception e) {
            e.getStackTrace();
        }
        return null;
    }

    public AvatarFragment getAvatarFragment() {
        return mAvatarFragment;
    }

    /**
     * Returns the pager's current index, or -1 when no menu is stored, the menu cannot be parsed,
     * or the pager has no pages yet.
     */
    public int getCurrentItem() {
        String user_menu_data = PreferenceManager.getInstance().getGiftMenu();
        if (!TextUtils.isEmpty(user_menu_data)) {
            try {
                UserStartData.MenuConfigBean.GiftMenuBean giftMenuBean = JSON.parseObject(user_menu_data, UserStartData.MenuConfigBean.GiftMenuBean.class);
                if (giftMenuBean != null) {
                    if (mViewPager != null && mViewPager.getAdapter() != null && mViewPager.getAdapter().getCount() != 0) {
                        return mViewPager.getCurrentItem();
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        return -1;
    }

    /**
     * Restores a tab by simulating a tap, so the same path as a user tap runs; positions at or
     * past the tab count are ignored.
     */
    public void showLastPage(int last_position) {
        if (last_position < mTabLayout.getChildCount()) {
            View container = mTabLayout.getChildAt(last_position);
            container.findViewById(R.id.item_button).performClick();
        }
    }

    /**
     * Used for the first page: moves the pager, resets the chosen count on every store page to 0,
     * styles the tabs, hides the doodle button, refreshes the bag badge, clears intro and end
     * text, and records the page while the activity is alive.
     */
    public void showPage(int position_raw) {
        int position = position_raw;
        mViewPager.setCurrentItem(position);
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
        setTabColor(position);
        mDoodleImage.setVisibility(View.GONE);
        showBagRedPoint();

        setGiftIntro("");
        setGiftEnd("");
        if (activity != null && !activity.isFinishing()) {
            recordLastPage(position);
        }
    }

    /**
     * Switching to a store page hides the bag value badge and resets the chosen count on the first
     * bag page found.
     */
    public void selectStore(int position_raw) {
        mViewPager.setCurrentItem(position_raw);
        mBagTotalPriceLayout.setVisibility(GONE);
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            try {
                FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
                if (adapter != null) {
                    Fragment fragment = adapter.getItem(i);
                    if (fragment instanceof BagFragment) {
                        ((BagFragment) fragment).refreshSelectedNumber(0);
                        // Only the first BagFragment in page order is reset; the loop stops there.
                        break;
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        setTabColor(position_raw);
        mDoodleImage.setVisibility(View.GONE);
        showBagRedPoint();
        if (activity != null && !activity.isFinishing()) {
            recordLastPage(position_raw);
        }
    }

    /**
     * Same steps as selectStore, except the doodle button keeps its current visibility.
     */
    public void selectAvatar(int position_raw) {
        mViewPager.setCurrentItem(position_raw);
        mBagTotalPriceLayout.setVisibility(GONE);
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
        setTabColor(position_raw);
        showBagRedPoint();
        if (activity != null && !activity.isFinishing()) {
            recordLastPage(position_raw);
        }
    }

    /**
     * Opening the bag resets every store page's chosen count and clears the stored "new bag" flag
     * before showBagRedPoint, so the badge is hidden.
     */
    public void selectBag(int position_raw) {
        mViewPager.setCurrentItem(position_raw);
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
        setTabColor(position_raw);
        mDoodleImage.setVisibility(View.GONE);
        PreferenceManager.getInstance().setBagNewTip("");
        showBagRedPoint();
        setGiftIntro("");
        setGiftEnd("");
        if (activity != null && !activity.isFinishing()) {
            recordLastPage(position_raw);
        }
    }

    /**
     * The doodle button shows only when the given gift's paint value is non-zero; the gift kept
     * for the doodle dialog is read from the current store page's selection, not from the
     * argument, and is left unchanged on other pages.
     */
    public void setDoodleStatus(GiftListBean giftListBean) {
        if (giftListBean != null) {
            mDoodleImage.setVisibility(giftListBean.getPaint() == 0 ? View.GONE : View.VISIBLE);
            Fragment currentFragment = getCurrentFragment();
            if (currentFragment instanceof GiftFragment) {
                mDoodlePaint = ((GiftFragment) currentFragment).getSelectedGift();
            }
        } else {
            mDoodleImage.setVisibility(View.GONE);
            mDoodlePaint = null;
        }
    }

    /**
     * The list is filled only when RoomController has a room helper: with a mic list, every seat
     * with the current target marked, otherwise only the target. Send-to-all appears only when
     * more than one user is listed; the arrow flips either way.
     */
    private void showSendUserPopwin() {
        if (RoomController.getInstance().getBaseRoomHelper() != null) {
            mSendeGiftLayout.setVisibility(VISIBLE);
            if (RoomController.getInstance().getBaseRoomHelper().getMicList() != null) {
                mGiftUserAdapter.setData(RoomController.getInstance().getBaseRoomHelper().getMicList().getSeat_list(), to_uid);
            } else {
                mGiftUserAdapter.setData(to_uid);
            }
            mSendAllBtn.setVisibility(mGiftUserAdapter.getAllUserOnMicList().size() > 1 ? VISIBLE : GONE);
            mGiftUserAdapter.notifyDataSetChanged();
        }
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_shanglahui);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView_nickname.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Hides the recipient list and restores the arrow that showSendUserPopwin replaced.
     */
    public void hideSendUserPopwin() {
        mSendeGiftLayout.setVisibility(View.GONE);
        Drawable drawable = context.getResources().getDrawable(R.drawable.con_xialahui);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView_nickname.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Unchecking fires onCheckedChanged(false), which restores the single-target labels and clears
     * the adapter's select-all state.
     */
    public void hideSendAllMic() {
        mSendAllBtn.setChecked(false);
    }

    @Override
    public void sendAllMicGift(int selectedCount, String gift_id, BagItemList.BagItem bagItem, onGifSendSuccessListener listener) {

    }

    /**
     * Buys an avatar frame for the target, or for the current user when noUid is set; a null day
     * or frame id sends nothing.
     */
    @Override
    public void sendAvatarGift(String day, String avatarFrameId, final boolean noUid, onGifSendSuccessListener listener) {
        if (day == null || avatarFrameId == null) {
            return;
        }
        // The target's id also fills room_id and created_in_id, because the purchase is tagged as
        // coming from the video chat, not a room.
        String data_url = ApiUtils.getApiMallBuyAvatarFrame("&uid=" + PreferenceManager.getInstance().getUserId() + "&to_uid=" + (noUid ? PreferenceManager.getInstance().getUserId() : to_uid)
                + "&room_id=" + to_uid + "&created_in=" + CreateInType.VIDEO_CHAT.getValue() + "&created_in_id=" + to_uid
                + "&avatar_frame_id=" + avatarFrameId + "&day=" + day);
        JsonObjectRequest advRequest = new JsonObjectRequest(data_url, null, response -> {
            try {
                JSONObject new_response = MySingleton.INSTANCE.decodeJson(activity, response);
                if (new_response != null) {
                    // The server's "msg" field carries the gift record: it is parsed once as
                    // GiftData for the coin balance and again as a GiftChatEntity for the level,
                    // effect and listener.
                    GiftData giftData = JSON.parseObject(new_response.getString("msg"), GiftData.class);
                    if (giftData != null && giftData.getData() != null) {
                        if (giftData.getData().getUser() != null) {
                            updateMycoins(giftData.getData().getUser().getCoins(), giftData.getCreated_at_ms());
                        }
                        GiftChatEntity chatEntity = new GiftChatEntity(String.valueOf(to_uid), new_response.get("msg").toString());
                        if (chatEntity.getGiftModel() != null) {
                            GiftModel chatModel = chatEntity.getGiftModel();
                            if (chatModel != null) {
                                mUserLevelFrom.setText(String.format(activity.getResources().getString(R.string.homepage_level),
                                        chatModel.getUser_wealth_level()));
                                mUserLevelPercent.setText(chatModel.getNext_wealth_level_percent() + "%");
                                // A percent string that does not parse throws here; the catch
                                // below stops the rest, so the effect and listener are skipped.
                                double percent = Double.parseDouble(chatModel.getNext_wealth_level_percent());
                                mUserLevelProgress.setProgress((int) percent);
                                showLocalGiftEffect(chatEntity);
                                if (listener != null) {
                                    listener.onSendGift(chatModel);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MySingleton.INSTANCE.showVolleyError(getContext(), error);
            }
        });
        // The volley policy gets a 5-second timeout and 0 retries, so a timed-out purchase is not
        // sent a second time by the queue.
        advRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(5 * 1000, 0, 1));
        MySingleton.INSTANCE.getRequestQueue().add(advRequest);
    }


    /**
     * Sends selectedCount of a store gift to the current target; a null id or "-1", which stands
     * for no selection, sends nothing.
     */
    @Override
    public void sendStoreGift(int selectedCount, String gift_id, onGifSendSuccessListener listener) {
        if (gift_id == null || TextUtils.equals(gift_id, "-1")) {
            return;
        }
        String tempUrl = "&gift_id=" + gift_id + "&to_uid=" + to_uid + "&room_id=" + to_uid + "&number=" + selectedCount
                + "&created_in=" + CreateInType.VIDEO_CHAT.getValue() + "&created_in_id=" + to_uid;
        String data_url = ApiUtils.getApiGiftLogCreate(tempUrl);
        JsonObjectRequest advRequest = new JsonObjectRequest(data_url, null, response -> {
            try {
                JSONObject new_response = MySingleton.INSTANCE.decodeJson(activity, response);
                if (new_response != null) {
                    GiftData giftData = JSON.parseObject(new_response.getString("msg"), GiftData.class);
                    if (giftData != null && giftData.getData() != null) {
                        if (giftData.getData().getUser() != null) {
                            updateMycoins(giftData.getData().getUser().getCoins(), giftData.getCreated_at_ms());
                        }
                        GiftChatEntity chatEntity = new GiftChatEntity(String.valueOf(to_uid), new_response.get("msg").toString());
                        if (chatEntity.getGiftModel() != null) {
                            GiftModel chatModel = chatEntity.getGiftModel();
                            if (chatModel != null) {
                                mUserLevelFrom.setText(String.format(activity.getResources().getString(R.string.homepage_level),
                                        chatModel.getUser_wealth_level()));
                                mUserLevelPercent.setText(chatModel.getNext_wealth_level_percent() + "%");
                                double percent = Double.parseDouble(chatModel.getNext_wealth_level_percent());
                                mUserLevelProgress.setProgress((int) percent);
                                showLocalGiftEffect(chatEntity);
                                if (listener != null) {
                                    listener.onSendGift(chatModel);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.INSTANCE.showVolleyError(getContext(), error));
        advRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1));
        MySingleton.INSTANCE.getRequestQueue().add(advRequest);
    }

    /**
     * Sends gifts from the bag; only bag items of type "gift" go through, and noUid sends them to
     * the current user instead of the target. bagItem must be non-null, since its type is read
     * without a check.
     */
    @Override
    public void sendBagGift(int selectedCount, boolean noUid, String gift_id, BagItemList.BagItem bagItem, onGifSendSuccessListener listener) {
        if (gift_id == null || TextUtils.equals(gift_id, "-1") || !TextUtils.equals(bagItem.getType(), "gift")) {
            return;
        }
        String tempUrl = "&gift_id=" + gift_id + "&to_uid=" + (noUid ? PreferenceManager.getInstance().getUserId() : to_uid) + "&room_id=" + to_uid + "&number=" + selectedCount
                + "&created_in=" + CreateInType.VIDEO_CHAT.getValue() + "&created_in_id=" + to_uid + "&created_from=bag";
        String data_url = ApiUtils.getApiGiftLogCreate(tempUrl);
        JsonObjectRequest advRequest = new JsonObjectRequest(data_url, null, response -> {
            try {
                JSONObject new_response = MySingleton.INSTANCE.decodeJson(activity, response);
                if (new_response != null) {
                    // The bag page's count is reduced as soon as a decoded response arrives,
                    // before the gift record is parsed, so a parse failure later does not leave
                    // the old count shown.
                    if (mBagFragment != null && mBagFragment.isAdded()) {
                        mBagFragment.refreshBagItem(gift_id, selectedCount);
                    }
                    GiftData giftData = JSON.parseObject(new_response.getString("msg"), GiftData.class);
                    if (giftData != null && giftData.getData() != null) {
                        if (giftData.getData().getUser() != null) {
                            updateMycoins(giftData.getData().getUser().getCoins(), giftData.getCreated_at_ms());
                        }
                        GiftChatEntity chatEntity = new GiftChatEntity(String.valueOf(to_uid), new_response.get("msg").toString());
                        if (chatEntity.getGiftModel() != null) {
                            GiftModel chatModel = chatEntity.getGiftModel();
                            // Unlike the store and frame paths, this one leaves the level label
                            // and progress bar unchanged.
                            if (chatModel != null) {
                                showLocalGiftEffect(chatEntity);
                                if (listener != null) {
                                    listener.onSendGift(chatModel);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.INSTANCE.showVolleyError(getContext(), error));
        advRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1));
        MySingleton.INSTANCE.getRequestQueue().add(advRequest);
    }

    /**
     * Orders coin updates by timestamp in 50 ms buckets. A later bucket replaces the balance; the
     * same bucket only lowers it; an earlier bucket is dropped. With updated_at_coin 1000: 1049 is
     * bucket 20 like 1000 and only applies if lower, 1050 is bucket 21 and applies, 990 is bucket
     * 19 and is ignored.
     */
    public void updateMycoins(long coins, long timeStamp) {
        if (textView_money == null || textView_money.getContext() == null) {
            return;
        }

        if ((timeStamp / 50) > (updated_at_coin / 50)) {
            updated_at_coin = timeStamp;
            UserHelper.INSTANCE.setCoins(coins);
            textView_money.setText(OtherUtils.format3Num(coins));
        } else if ((timeStamp / 50) == (updated_at_coin / 50)) {
            // Only the newer bucket moves updated_at_coin; a same-bucket update changes coins but
            // keeps the stored timestamp.
            if (coins < UserHelper.INSTANCE.getCoins()) {
                UserHelper.INSTANCE.setCoins(coins);
                textView_money.setText(OtherUtils.format3Num(coins));
            }
        }
    }

    /**
     * Changes only the shown text; the cached balance and timestamp are left as they were.
     */
    public void updateMyCoinsByShow(long coins) {
        textView_money.setText(OtherUtils.format3Num(coins));
    }

    public void setBagTip(int visibility) {
        if (mNewGiftTip != null) {
            mNewGiftTip.setVisibility(visibility);
        }
    }

    /**
     * When the bag page exists and is visible but is not the current page, the method returns with
     * the badge unchanged. When the bag is current, it re-runs the bag fragment's onStart and
     * clears the flag and badge. Otherwise the badge shows only if the stored flag equals
     * "new_bag", ignoring case.
     */
    public void showBagRedPoint() {
        if (mBagFragment != null && mBagFragment.isAdded() && mBagFragment.isFragmentVisible()) {
            FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) mViewPager.getAdapter();
            if (adapter != null && !(adapter.getItem(mViewPager.getCurrentItem()) instanceof BagFragment)) {
                return;
            }
            mBagFragment.onStart();
            PreferenceManager.getInstance().setBagNewTip("");
            setBagTip(GONE);
        } else {
            if (PreferenceManager.getInstance().getBagNewTip().equalsIgnoreCase("new_bag")) {
                setBagTip(VISIBLE);
            } else {
                setBagTip(GONE);
            }
        }
    }

    /**
     * Forwards only when the bag page is the one shown.
     */
    public void updateBagFragmentShowTime() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof BagFragment) {
            ((BagFragment) currentFragment).updateBagFragmentShowTime();
        }
    }

    /**
     * Needs setRoomPresenter first; the dialog fragment owns showing and hiding.
     */
    @Override
    public void hideGiftPickerView() {
        mDialogFragment.hideGiftDialog();
    }

    public void recordLastPage(int position) {
        mDialogFragment.recordLastPage(position);
    }

    /**
     * Hands the sender's own gift to RoomGiftsManager to play locally; a null entity or model
     * plays nothing.
     */
    public void showLocalGiftEffect(GiftChatEntity message) {
        if (message == null) {
            return;
        }
        GiftModel chatModel = message.getGiftModel();
        if (chatModel == null) {
            return;
        }
        RoomGiftsManager.getInstance().startMyGiftInfo(chatModel);
    }

    /**
     * Only reaches an InputTextMsgDialog that is already open under that tag in a BaseActivity
     * host; otherwise nothing happens.
     */
    public void showFlyScreenButton(int totalDiamond) {
        if (activity instanceof BaseActivity) {
            FragmentManager supportFragmentManager = ((BaseActivity) activity).getSupportFragmentManager();
            if (supportFragmentManager == null) {
                return;
            }
            InputTextMsgDialog inputTextMsgDialog = (InputTextMsgDialog) supportFragmentManager.findFragmentByTag("InputTextMsgDialog");
            if (inputTextMsgDialog != null) {
                inputTextMsgDialog.showFlyScreenButton(totalDiamond);
            }
        }
    }

    /**
     * Resets the shared target and counters; the history list is replaced with a new one, so code
     * that still holds the old list keeps its contents.
     */
    public static void clear() {
        avator = null;
        nick_name = null;
        selectednumber = 0;
        to_uid = -1;
        mSendHistoryList = null;
        mSendHistoryList = new ArrayList<>();
    }

    /**
     * Static like the target fields; clear() resets it to 0.
     */
    public static int selectednumber = 0;

    /**
     * Checking swaps the label to send-to-all and hides the single nickname; unchecking restores
     * both. The adapter is told either way so its selection matches.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            textView_sendto.setText(context.getResources().getString(R.string.room_gift_send_to_all));
            textView_nickname.setVisibility(GONE);
        } else {
            textView_sendto.setText(context.getResources().getString(R.string.room_gift_send_to));
            textView_nickname.setVisibility(VISIBLE);
        }
        if (mGiftUserAdapter != null) {
            mGiftUserAdapter.selectAll(b);
        }
    }

    /**
     * Returns true when the back press was used to hide a visible panel, so the caller stops
     * handling it; false when the panel was already hidden.
     */
    public boolean onBackPressed() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }
}
