/*
 * Shows the seven noble tiers as a swipeable pager, with a row of seven radio tabs and an
 * underline that follows the swipe. It also sends buy, renew, prize-claim and stealth-toggle
 * requests for the tier on screen. onCreate builds the views, sizes the underline from the screen
 * width, then fetches the user's level data; that response builds the pager and opens it on the
 * user's own level. Page index i stands for level i + 1 in every request sent from here. The
 * stealth state lives in the hide icon's view tag as "0" or "1": updateData and the toggle
 * response write it, and setHideData reads it.
 */
package com.pelvonor.chat.modules.me.noble;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.customview.CustomGradientTextView;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.NobleHide;
import com.pelvonor.chat.model.NobleLevelData;
import com.pelvonor.chat.model.PrizeBean;
import com.pelvonor.chat.model.User_Vip_Gift;
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter;
import com.pelvonor.chat.modules.me.noble.fragment.NobleBaronFragment;
import com.pelvonor.chat.modules.me.noble.fragment.NobleCountFragment;
import com.pelvonor.chat.modules.me.noble.fragment.NobleDukeFragment;
import com.pelvonor.chat.modules.me.noble.fragment.NobleKingFragment;
import com.pelvonor.chat.modules.me.noble.fragment.NobleKnightFragment;
import com.pelvonor.chat.modules.me.noble.fragment.NobleMarquisFragment;
import com.pelvonor.chat.modules.me.noble.fragment.NobleViscountFragment;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Listens for clicks on back, the seven tabs, the hide icon and the buy and renew buttons; the
 * award button only gets this listener once updateData shows the renewal layout.
 */
public class NobleActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private RadioButton mKnight, mBaron, mViscount, mCount, mMarquis, mDuke, mKing;
    private ImageView mNobleHide;
    private TextView mEndText, mCoinCreateText, mNobleHideText;
    private CustomGradientTextView mRenewText, mAwardText;
    private TextView mCreateBtn, mAwardBtn;
    private CustomGradientTextView mRenewBtn;

    private View mLine;

    /**
     * -1 means the tab width has not been measured yet; onPageScrolled leaves the underline still
     * until initLine sets a real width.
     */
    private int mRadioButtonWidth = -1;

    /**
     * Creation and renewal containers; each updateData call shows one of them and hides the other.
     */
    private View mNobleCreareLayout, mNobleRenewLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noble);
        hideStatusBar();
        // initLine must run after initView because it reads mLine, and initData runs last because
        // its response uses the pager and tabs.
        initView();
        initLine();
        initData();
    }

    private void initView() {
        View view = findViewById(R.id.noble_bg);
        View title = findViewById(R.id.item_title);
        // On API 19 and up, the header background grows by the status bar height (226dp plus that
        // height) and the title is pushed down by the same amount, so the title does not sit under
        // the hidden status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = OtherUtils.getStatusBarHeight(this);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = OtherUtils.dpToPx(226) + statusBarHeight;
            view.setLayoutParams(layoutParams);
            ConstraintLayout.LayoutParams titleLayoutparams = (ConstraintLayout.LayoutParams) title.getLayoutParams();
            titleLayoutparams.setMargins(0, statusBarHeight, 0, 0);
            title.setLayoutParams(titleLayoutparams);
        }
        mLine = findViewById(R.id.noble_line);
        mViewPager = (ViewPager) findViewById(R.id.noble_viewpager);
        mKnight = (RadioButton) findViewById(R.id.noble_knight);//爵士
        mBaron = (RadioButton) findViewById(R.id.noble_baron);//男爵
        mViscount = (RadioButton) findViewById(R.id.noble_viscount);//子爵
        mCount = (RadioButton) findViewById(R.id.noble_count);//伯爵
        mMarquis = (RadioButton) findViewById(R.id.noble_marquis);//侯爵
        mDuke = (RadioButton) findViewById(R.id.noble_duke);//公爵
        mKing = (RadioButton) findViewById(R.id.noble_king);//王爵
        mEndText = (TextView) findViewById(R.id.noble_end_text);
        mRenewText = (CustomGradientTextView) findViewById(R.id.noble_renew_text);
        mAwardText = (CustomGradientTextView) findViewById(R.id.noble_award_text);
        mCoinCreateText = (TextView) findViewById(R.id.noble_create_text);
        mCreateBtn = (TextView) findViewById(R.id.noble_create);
        mNobleCreareLayout = findViewById(R.id.noble_create_layout);
        mNobleRenewLayout = findViewById(R.id.noble_renew_layout);
        mRenewBtn = (CustomGradientTextView) findViewById(R.id.noble_renew);
        mAwardBtn = (TextView) findViewById(R.id.noble_award);

        mNobleHide = (ImageView) findViewById(R.id.noble_hide);
        mNobleHideText = findViewById(R.id.noble_hide_text);
        findViewById(R.id.item_back).setOnClickListener(this);
        mNobleHide.setOnClickListener(this);

        mCreateBtn.setOnClickListener(this);
        mRenewBtn.setOnClickListener(this);

        mKnight.setOnClickListener(this);
        mBaron.setOnClickListener(this);
        mViscount.setOnClickListener(this);
        mCount.setOnClickListener(this);
        mMarquis.setOnClickListener(this);
        mDuke.setOnClickListener(this);
        mKing.setOnClickListener(this);
    }

    private void initLine() {
        // Screen width minus 10dp of padding, split over seven tabs with integer division; for
        // example, 1080px at density 3 gives (1080 - 30) / 7 = 150px per tab.
        mRadioButtonWidth = (OtherUtils.getScreenWidth(this) - OtherUtils.dpToPx(10)) / 7;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLine.getLayoutParams();
        // The underline's left margin is 5dp plus half of (tab width minus 10dp); with the numbers
        // above, 15 + (150 - 30) / 2 = 75px, which lines it up under the first tab before any
        // translation.
        layoutParams.setMargins(OtherUtils.dpToPx(5) + (mRadioButtonWidth - OtherUtils.dpToPx(10)) / 2, 0, 0, 0);
        mLine.setLayoutParams(layoutParams);
    }

    public void initData() {

        // The room parameters are added only when the user is in a room whose manager and room id
        // are both known; otherwise the plain level-data query is sent.
        String url = "noble_level_data";
        if (RoomController.getInstance().isRoomIn() && RoomController.getInstance().getRoomManager() != null && RoomController.getInstance().getRoomManager().getRoomId() != null)
            url += "&created_in=room&created_in_id=" + RoomController.getInstance().getRoomManager().getRoomId();

        // A response that decodes to null, or that lacks level data, leaves the pager empty;
        // network errors are ignored in the same way.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUtils.getApiUserInfo(url), null, response -> {
            try {
                JSONObject result = MySingleton.INSTANCE.decodeJson(NobleActivity.this, response);
                if (result != null) {
                    NobleLevelData data = JSON.parseObject(result.toString(), NobleLevelData.class);
                    if (data == null || data.getNoble_level_data() == null) {
                        return;
                    }
                    // setViewPager runs inside this try, so any exception it throws, such as a
                    // level outside 1 to 7, is caught and printed here.
                    setViewPager(data);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        // Create, renew and award use the same policy (5000, 3, 1.0f); only the stealth toggle
        // uses zero retries.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    private void setViewPager(NobleLevelData data) {

        if (data == null || data.getNoble_level_data() == null) {
            return;
        }

        // A new list is built on each call, in tab order, so list index, tab index and level minus
        // one all match.
        List<Fragment> mFragments = new ArrayList<>();

        NobleKnightFragment knightFragment = new NobleKnightFragment();
        NobleBaronFragment baronFragment = new NobleBaronFragment();
        NobleViscountFragment viscountFragment = new NobleViscountFragment();
        NobleCountFragment countFragment = new NobleCountFragment();
        NobleMarquisFragment marquisFragment = new NobleMarquisFragment();
        NobleDukeFragment dukeFragment = new NobleDukeFragment();
        NobleKingFragment kingFragment = new NobleKingFragment();

        mFragments.add(knightFragment);
        mFragments.add(baronFragment);
        mFragments.add(viscountFragment);
        mFragments.add(countFragment);
        mFragments.add(marquisFragment);
        mFragments.add(dukeFragment);
        mFragments.add(kingFragment);

        IndexFragmentStatePagerAdapter adapter = new IndexFragmentStatePagerAdapter(getSupportFragmentManager());
        // The level from the server is 1-based; level 3 picks index 2, the viscount page. Only
        // that page's fragment gets the full data under the key "data", and it only gets it if it
        // is a BaseLazyFragment.
        Fragment fragment = mFragments.get(data.getNoble_level_data().getLevel() - 1);
        if (fragment instanceof BaseLazyFragment) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            fragment.setArguments(bundle);
        }
        adapter.setFragments(mFragments);
        mViewPager.setAdapter(adapter);
        // A limit of size minus one, here 6, keeps all seven pages alive at once.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);

        // The listener is added only after the first page is set, so the matching tab is checked
        // here by a direct call instead of through onPageSelected.
        mViewPager.setCurrentItem(data.getNoble_level_data().getLevel() - 1);//根据等级设置当前页面
        setCurrnetTitle(data.getNoble_level_data().getLevel() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mRadioButtonWidth != -1) {
                    // The underline moves by the tab width times (position plus offset); for
                    // example, a width of 150, position 2 and offset 0.5 give 375px.
                    mLine.setTranslationX((mRadioButtonWidth * position) + (mRadioButtonWidth * positionOffset));
                }
            }

            @Override
            public void onPageSelected(int position) {
                setCurrnetTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Checks the tab for page index 0 to 6; any other index leaves the tabs unchanged.
     */
    private void setCurrnetTitle(int i) {
        if (i == 0) {
            mKnight.setChecked(true);
        } else if (i == 1) {
            mBaron.setChecked(true);
        } else if (i == 2) {
            mViscount.setChecked(true);
        } else if (i == 3) {
            mCount.setChecked(true);
        } else if (i == 4) {
            mMarquis.setChecked(true);
        } else if (i == 5) {
            mDuke.setChecked(true);
        } else if (i == 6) {
            mKing.setChecked(true);
        }
    }

    /**
     * Fills the bottom area from one tier's data. An "is" value of "0" shows the creation layout;
     * any other value, null included, shows the renewal layout with the award, renew and end
     * texts.
     */
    public void updateData(NobleLevelData.NobleLevelDataBean data) {

        if (data == null) {
            return;
        }
        if (data.getIs() != null && data.getIs().equals("0")) {
            mNobleCreareLayout.setVisibility(View.VISIBLE);
            mNobleRenewLayout.setVisibility(View.GONE);
            // The buy button is hidden when its text is null or empty, so no empty button appears.
            if (TextUtils.isEmpty(data.getBuy_button_text())) {
                mCreateBtn.setVisibility(View.GONE);
            } else {
                mCreateBtn.setText(data.getBuy_button_text());
                mCreateBtn.setVisibility(View.VISIBLE);
            }
            mCoinCreateText.setText(data.getBuy_text());
        } else {
            mNobleCreareLayout.setVisibility(View.GONE);
            mNobleRenewLayout.setVisibility(View.VISIBLE);

            mAwardBtn.setText(data.getPrize_button_text());
            mAwardBtn.setOnClickListener(this);
            // The award button is enabled, and given the full gradient, only when
            // prize_button_click is exactly 1; any other value disables it and uses the faded
            // drawable.
            mAwardBtn.setEnabled(data.getPrize_button_click() == 1);
            mAwardBtn.setBackgroundResource(data.getPrize_button_click() == 1 ? R.drawable.btn_gradient_ffdf77_ffa428 : R.drawable.btn_gradient_ffdf77_ffa428_60);
            mRenewText.setText(data.getBuy_text());
            mAwardText.setText(data.getPrize_text());
            mEndText.setText(data.getEnd_at_text());

            // An is_stealth of "-1" hides the toggle and its label, "0" shows it off, and "1"
            // shows it on. Any other value leaves the icon, tag and visibility as they were.
            if ("-1".equals(data.getIs_stealth())) {
                mNobleHide.setTag("0");
                mNobleHide.setImageResource(R.drawable.guizu_yinshen_close);
                mNobleHide.setVisibility(View.GONE);
                mNobleHideText.setVisibility(View.GONE);
            } else if ("0".equals(data.getIs_stealth())) {
                mNobleHide.setTag("0");
                mNobleHide.setImageResource(R.drawable.guizu_yinshen_close);
                mNobleHide.setVisibility(View.VISIBLE);
                mNobleHideText.setVisibility(View.VISIBLE);
            } else if ("1".equals(data.getIs_stealth())) {
                mNobleHide.setTag("1");
                mNobleHide.setImageResource(R.drawable.guizu_yinshen_open);
                mNobleHide.setVisibility(View.VISIBLE);
                mNobleHideText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tab clicks only change the pager page; the checked tab and the underline then follow
        // through the page-change listener.
        switch (v.getId()) {
            case R.id.item_back:
                finish();
                break;
            case R.id.noble_knight:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.noble_baron:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.noble_viscount:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.noble_count:
                mViewPager.setCurrentItem(3);
                break;
            case R.id.noble_marquis:
                mViewPager.setCurrentItem(4);
                break;
            case R.id.noble_duke:
                mViewPager.setCurrentItem(5);
                break;
            case R.id.noble_king:
                mViewPager.setCurrentItem(6);
                break;
            case R.id.noble_hide:
                setHideData();
                break;
            case R.id.noble_create:
                // Buying and renewing both open a confirmation popup first; the request is sent
                // only when the user taps yes.
                PopConfirmView.getInstance().setTitle(getResources().getString(R.string.noble_creat_title))
                        .setText(getResources().getString(R.string.noble_creat_intro))
                        .setYesClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                creatNoble();
                            }
                        }).show(this);
                break;
            case R.id.noble_renew:
                PopConfirmView.getInstance().setTitle(getResources().getString(R.string.noble_renew_title))
                        .setText(getResources().getString(R.string.noble_renew_intro))
                        .setYesClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                renewNoble();
                            }
                        }).show(this);
                break;
            case R.id.noble_award:
                awardNoble();
                break;
        }

    }

    /**
     * Buys the tier on the current page. The endpoint action comes from that page's fragment
     * through getUrlAction, and nothing is sent when it is null or empty. Inside a room, room_id
     * is sent as well as the created_in parameters.
     */
    public void creatNoble() {

        String url_action = "";
        JsonObjectRequest request;
        String url = "";
        if (RoomController.getInstance().isRoomIn() && RoomController.getInstance().getRoomManager() != null && RoomController.getInstance().getRoomManager().getRoomId() != null) {
            url += "&created_in=room&created_in_id=" + RoomController.getInstance().getRoomManager().getRoomId()
                    + "&room_id=" + RoomController.getInstance().getRoomManager().getRoomId();
        }

        // Page index plus one is the level; page 0, the knight, sends level=1.
        url += "&level=" + (mViewPager.getCurrentItem() + 1);

        if (mViewPager.getAdapter() instanceof IndexFragmentStatePagerAdapter && ((IndexFragmentStatePagerAdapter) mViewPager.getAdapter()).getItem(mViewPager.getCurrentItem()) instanceof BaseLazyFragment) {
            url_action = ((BaseLazyFragment) ((IndexFragmentStatePagerAdapter) mViewPager.getAdapter()).getItem(mViewPager.getCurrentItem())).getUrlAction();
        }

        if (TextUtils.isEmpty(url_action)) {
            return;
        }
        request = new JsonObjectRequest(ApiUtils.getApiCommonAction(url_action, url), null, response -> {
            try {
                if (MySingleton.INSTANCE.decodeJson(NobleActivity.this, response) != null) {
                    ToastUtils.getInstance().showToast(NobleActivity.this, getResources().getString(R.string.noble_creat_tips));
                    // After a successful buy, the current page's fragment reloads itself so its
                    // content reflects the purchase.
                    if (mViewPager.getAdapter() instanceof IndexFragmentStatePagerAdapter && ((IndexFragmentStatePagerAdapter) mViewPager.getAdapter()).getItem(mViewPager.getCurrentItem()) instanceof BaseLazyFragment) {
                        ((BaseLazyFragment) ((IndexFragmentStatePagerAdapter) mViewPager.getAdapter()).getItem(mViewPager.getCurrentItem())).onFragmentRefresh();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    public void setHideData() {
        // Sends the opposite of the current tag: a tag of "1" sends value=0, and anything else, a
        // null tag included, sends value=1.
        String url = "&key=stealth&value=" + (TextUtils.equals("1", (String) mNobleHide.getTag()) ? "0" : "1");
        if (RoomController.getInstance().isRoomIn() && RoomController.getInstance().getRoomManager() != null && RoomController.getInstance().getRoomManager().getRoomId() != null) {
            url += "&created_in=room&created_in_id=" + RoomController.getInstance().getRoomManager().getRoomId()
                    + "&room_id=" + RoomController.getInstance().getRoomManager().getRoomId();
        }
        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserSettingCreate(url), null, response -> {
            try {
                JSONObject result = MySingleton.INSTANCE.decodeJson(NobleActivity.this, response);
                if (result != null) {
                    NobleHide hide = JSON.parseObject(result.toString(), NobleHide.class);
                    // The icon and the tag are set from the value the server returns, not flipped
                    // on the device, so the screen follows the server's state.
                    mNobleHide.setImageResource("1".equals(hide.getValue()) ? R.drawable.guizu_yinshen_open : R.drawable.guizu_yinshen_close);
                    mNobleHide.setTag("1".equals(hide.getValue()) ? "1" : "0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        // Zero retries, so a timed-out toggle is not sent again and leaves the icon unchanged.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    /**
     * Renews the current page's level; inside a room it adds the created_in parameters but not
     * room_id, unlike creatNoble.
     */
    public void renewNoble() {

        String url = "";
        if (RoomController.getInstance().isRoomIn() && RoomController.getInstance().getRoomManager() != null && RoomController.getInstance().getRoomManager().getRoomId() != null) {
            url += "&created_in=room&created_in_id=" + RoomController.getInstance().getRoomManager().getRoomId();

        }
        url += "&level=" + (mViewPager.getCurrentItem() + 1);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUtils.getApiNobleRenew(url), null, response -> {
            try {
                if (MySingleton.INSTANCE.decodeJson(NobleActivity.this, response) != null) {
                    // On success, the renewal toast is shown and the current page's fragment
                    // reloads.
                    ToastUtils.getInstance().showToast(NobleActivity.this, getResources().getString(R.string.noble_renew_tips));
                    if (mViewPager.getAdapter() instanceof IndexFragmentStatePagerAdapter) {
                        ((BaseLazyFragment) ((IndexFragmentStatePagerAdapter) mViewPager.getAdapter()).getmFragments().get(mViewPager.getCurrentItem())).onFragmentRefresh();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    public void awardNoble() {

        // Claiming a prize sends only the level of the page on screen, with no room parameters.
        String param = "&level=" + (mViewPager.getCurrentItem() + 1);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUtils.nobleGetPrize(param), null, response -> {
            try {
                JSONObject result = MySingleton.INSTANCE.decodeJson(NobleActivity.this, response);
                if (result != null) {
                    User_Vip_Gift data = JSON.parseObject(result.toString(), User_Vip_Gift.class);
                    // The reward dialog opens only when the status equals "ok", ignoring case, and
                    // the prize list has at least one entry.
                    if ("ok".equalsIgnoreCase(data.getStatus())) {
                        List<PrizeBean> prizeList = data.getPrize();
                        if (prizeList != null && !prizeList.isEmpty()) {
                            new ReceiveRewardDialog(NobleActivity.this, prizeList).show();
                        }
                    }

                    // The current fragment reloads after any decoded response, whatever its
                    // status, so the award button state can update.
                    if (mViewPager.getAdapter() instanceof IndexFragmentStatePagerAdapter) {
                        ((BaseLazyFragment) ((IndexFragmentStatePagerAdapter) mViewPager.getAdapter()).getmFragments().get(mViewPager.getCurrentItem())).onFragmentRefresh();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }
}
