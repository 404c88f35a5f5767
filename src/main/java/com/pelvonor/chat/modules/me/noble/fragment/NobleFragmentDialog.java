/*
 * Shows the user's noble membership as a dialog with seven tier pages in a ViewPager, seven radio
 * buttons acting as tabs, and an indicator line that slides under them. On creation it sizes the
 * indicator from the screen width and fetches the user's noble data. When the data arrives it
 * builds the seven tier fragments, hands the data only to the fragment at the user's level, and
 * opens on that page. The current pager index is the shared state that ties everything together.
 * The radio buttons move it, page changes update the checked button and the line, and the
 * purchase, renew and award requests all send it as "level" (index + 1). updateData switches the
 * bottom area between a purchase panel and a renew/award/stealth panel.
 */
package com.pelvonor.chat.modules.me.noble.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.customview.BaseFragmentDialog;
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
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Dialog that serves as the click listener for every view wired in initView and for the award
 * button wired in updateData; onClick dispatches on view id.
 */
public class NobleFragmentDialog extends BaseFragmentDialog {


    private View mLine;
    private ViewPager mViewPager;
    private RadioButton mKnight, mBaron, mViscount, mCount, mMarquis, mDuke, mKing;
    private TextView mEndText;
    private CustomGradientTextView mRenewText;
    private CustomGradientTextView mAwardText;
    private TextView mCoinCreateText;
    private TextView mCreateBtn;
    private View mNobleCreareLayout, mNobleRenewLayout;
    private CustomGradientTextView mRenewBtn;
    private TextView mAwardBtn;
    private ImageView mNobleHide;
    private TextView mNobleHideText;

    /**
     * Width in pixels of one tab slot; -1 means not yet measured, and onPageScrolled checks for
     * that value before moving the line.
     */
    private int mRadioButtonWidth = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three steps below run in a fixed order. initLine reads mLine, so initView must
        // assign it first, and initData's response calls setViewPager, which needs mViewPager.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_noble, container, false);
        initView(view);
        initLine();
        initData();
        return view;
    }

    @Override
    public void onStart() {
        // Assigned before the super call so the value is already in place when the base onStart
        // runs.
        this.dimAmount = 0.3f;
        super.onStart();
    }

    private void initView(View view) {
        // With a null view the fields stay unassigned and no listeners are attached.
        if (view == null) {
            return;
        }
        mLine = view.findViewById(R.id.noble_line);
        mViewPager = view.findViewById(R.id.noble_viewpager);
        mKnight = view.findViewById(R.id.noble_knight);
        mBaron = view.findViewById(R.id.noble_baron);
        mViscount = view.findViewById(R.id.noble_viscount);
        mCount = view.findViewById(R.id.noble_count);
        mMarquis = view.findViewById(R.id.noble_marquis);
        mDuke = view.findViewById(R.id.noble_duke);
        mKing = view.findViewById(R.id.noble_king);

        mEndText = view.findViewById(R.id.noble_end_text);
        mRenewText = view.findViewById(R.id.noble_renew_text);
        mAwardText = view.findViewById(R.id.noble_award_text);
        mCoinCreateText = view.findViewById(R.id.noble_create_text);
        mCreateBtn = view.findViewById(R.id.noble_create);
        mNobleCreareLayout = view.findViewById(R.id.noble_create_layout);
        mNobleRenewLayout = view.findViewById(R.id.noble_renew_layout);
        mRenewBtn = view.findViewById(R.id.noble_renew);
        mAwardBtn = view.findViewById(R.id.noble_award);
        mNobleHide = view.findViewById(R.id.noble_hide);
        mNobleHideText = view.findViewById(R.id.noble_hide_text);

        // Both the back item and the root container close the dialog, so a tap on the root
        // background dismisses it.
        view.findViewById(R.id.item_back).setOnClickListener(this);
        view.findViewById(R.id.noble_root).setOnClickListener(this);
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
        // Splits the screen width, less 10dp, into seven equal slots, one per tier. For example,
        // on a 1080px screen where dpToPx(10) returns 30, each slot is (1080 - 30) / 7 = 150px.
        mRadioButtonWidth = (OtherUtils.getScreenWidth(getActivity()) - OtherUtils.dpToPx(10)) / 7;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLine.getLayoutParams();
        // Offset that centers a 10dp-wide span inside the first slot, plus 5dp of padding. With
        // the numbers above: (150 - 30) / 2 = 60, plus 15 gives a left margin of 75px.
        int startIndex = (mRadioButtonWidth - OtherUtils.dpToPx(10)) / 2;
        int linePadding = OtherUtils.dpToPx(5);
        params.setMargins(linePadding + startIndex, 0, 0, 0);
        mLine.setLayoutParams(params);
    }

    public void initData() {
        String action = "noble_level_data";
        // When the user is inside a room with a known id, that id is added as the request's
        // origin; otherwise the plain action is sent.
        if (RoomController.getInstance().isRoomIn() && RoomController.getInstance().getRoomManager() != null &&
                RoomController.getInstance().getRoomManager().getRoomId() != null) {
            action += "&created_in=room&created_in_id=" + RoomController.getInstance().getRoomManager().getRoomId();
        }
        String url = ApiUtils.getApiUserInfo(action);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                // decodeJson returns null for a response it does not accept, in which case nothing
                // is built.
                JSONObject obj = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (obj != null) {
                    NobleLevelData levelData = JSON.parseObject(obj.toString(), NobleLevelData.class);
                    // The pager is only built when the nested level data is present; otherwise the
                    // dialog shows no tier pages.
                    if (levelData != null && levelData.getNoble_level_data() != null) {
                        setViewPager(levelData);
                    }
                }
            } catch (Exception e) {
                // Parse or build failures are caught and printed, and the pager stays without
                // pages; the error listener likewise leaves the dialog unchanged.
                e.printStackTrace();
            }
        }, error -> {

        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }


    private void setViewPager(NobleLevelData levelData) {
        if (levelData == null || levelData.getNoble_level_data() == null) {
            return;
        }
        // The list order fixes the mapping used throughout the class: index i is tier level i + 1,
        // matching setCurrnetTitle and the tab cases in onClick.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        NobleKnightFragment knightFragment = new NobleKnightFragment();
        NobleBaronFragment baronFragment = new NobleBaronFragment();
        NobleViscountFragment viscountFragment = new NobleViscountFragment();
        NobleCountFragment countFragment = new NobleCountFragment();
        NobleMarquisFragment marquisFragment = new NobleMarquisFragment();
        NobleDukeFragment dukeFragment = new NobleDukeFragment();
        NobleKingFragment kingFragment = new NobleKingFragment();
        fragmentList.add(knightFragment);
        fragmentList.add(baronFragment);
        fragmentList.add(viscountFragment);
        fragmentList.add(countFragment);
        fragmentList.add(marquisFragment);
        fragmentList.add(dukeFragment);
        fragmentList.add(kingFragment);

        IndexFragmentStatePagerAdapter adapter = new IndexFragmentStatePagerAdapter(getChildFragmentManager());
        // The server level is 1-based, so level 3 selects index 2, the viscount page. Only that
        // one fragment receives the "data" bundle; the others get no arguments here.
        Fragment baseFragment = fragmentList.get(levelData.getNoble_level_data().getLevel() - 1);
        if (baseFragment instanceof BaseLazyFragment) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", levelData);
            baseFragment.setArguments(bundle);
        }
        adapter.setFragments(fragmentList);
        mViewPager.setAdapter(adapter);
        // A limit of size - 1 (six) keeps all seven pages attached, so paging between tiers does
        // not destroy and recreate them.
        mViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        mViewPager.setCurrentItem(levelData.getNoble_level_data().getLevel() - 1);
        // The initial page is set before the listener is added, so onPageSelected does not fire
        // for it and the matching tab is checked here directly.
        setCurrnetTitle(levelData.getNoble_level_data().getLevel() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (NobleFragmentDialog.this.mRadioButtonWidth != -1) {
                    // Moves the line by whole slots plus the fraction scrolled, on top of the
                    // margin from initLine. For example, a 150px slot at position 2 with offset
                    // 0.5 gives 375px.
                    mLine.setTranslationX((NobleFragmentDialog.this.mRadioButtonWidth * position + mRadioButtonWidth * offset));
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
     * Checks the radio button for a pager index from 0 to 6; any other value leaves the checks as
     * they are.
     */
    private void setCurrnetTitle(int position) {
        if (position == 0) {
            mKnight.setChecked(true);
        } else if (position == 1) {
            mBaron.setChecked(true);
        } else if (position == 2) {
            mViscount.setChecked(true);
        } else if (position == 3) {
            mCount.setChecked(true);
        } else if (position == 4) {
            mMarquis.setChecked(true);
        } else if (position == 5) {
            mDuke.setChecked(true);
        } else if (position == 6) {
            mKing.setChecked(true);
        }
    }

    /**
     * Fills the bottom panel from one tier's data.
     */
    public void updateData(NobleLevelData.NobleLevelDataBean data) {
        if (data == null) {
            return;
        }
        // Only an "is" value of exactly "0" shows the purchase panel; null or any other value
        // shows the renew panel.
        if (data.getIs() != null && data.getIs().equals("0")) {
            mNobleCreareLayout.setVisibility(View.VISIBLE);
            mNobleRenewLayout.setVisibility(View.GONE);
            // The buy button is hidden when the server sends no label for it.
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
            // The award listener is attached here rather than in initView, so the award button
            // only reacts once the renew panel has been shown.
            mAwardBtn.setOnClickListener(this);
            // A prize_button_click of 1 enables the button with the full gradient; any other value
            // disables it and uses the _60 drawable.
            mAwardBtn.setEnabled(data.getPrize_button_click() == 1);
            mAwardBtn.setBackgroundResource(data.getPrize_button_click() == 1 ? R.drawable.btn_gradient_ffdf77_ffa428 : R.drawable.btn_gradient_ffdf77_ffa428_60);
            mRenewText.setText(data.getBuy_text());
            mAwardText.setText(data.getPrize_text());
            mEndText.setText(data.getEnd_at_text());
            // -1.不开启 0.关闭 1.开启
            if ("-1".equals(data.getIs_stealth())) {
                // The tag records the current stealth state as "0" or "1"; setHideData reads it to
                // decide which value to send. Stealth values other than -1, 0 or 1 leave the icon
                // and tag unchanged.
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
        switch (v.getId()) {
            case R.id.item_back:
            case R.id.noble_root:
                dismiss();
                break;
            case R.id.noble_hide:
                setHideData();
                break;
            case R.id.noble_knight:
                // Tab clicks only move the pager. The page-change listener then updates the
                // checked button and the line, so the two stay in step with swipes as well.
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
            case R.id.noble_create:
                // Purchase and renew both go through a confirmation popup, and the request is sent
                // only from its yes handler.
                PopConfirmView.getInstance().setTitle(getResources().getString(R.string.noble_creat_title)).
                        setText(getResources().getString(R.string.noble_creat_intro)).
                        setYesClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                creatNoble();
                            }
                        }).
                        show(getActivity());

                break;
            case R.id.noble_renew:
                PopConfirmView.getInstance().setTitle(getResources().getString(R.string.noble_renew_title)).
                        setText(getResources().getString(R.string.noble_renew_intro)).
                        setYesClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                renewNoble();
                            }
                        }).
                        show(getActivity());
                break;
            case R.id.noble_award:
                awardNoble();
                break;
        }
    }

    /**
     * Buys the tier on the current page. The level sent is the page index + 1, and when the user
     * is in a room both the origin and room_id are added.
     */
    public void creatNoble() {
        String param = "";
        if (RoomController.getInstance().isRoomIn() && RoomController.getInstance().getRoomManager() != null &&
                RoomController.getInstance().getRoomManager().getRoomId() != null) {
            param += "&created_in=room&created_in_id=" + RoomController.getInstance().getRoomManager().getRoomId();
            param += "&room_id=" + RoomController.getInstance().getRoomManager().getRoomId();
        }
        param += "&level=" + (mViewPager.getCurrentItem() + 1);
        String action = "";
        // The endpoint action comes from the current page's fragment through getUrlAction. If no
        // action is found, the method returns without sending anything.
        if (mViewPager.getAdapter() instanceof IndexFragmentStatePagerAdapter) {
            if (((IndexFragmentStatePagerAdapter) mViewPager.getAdapter())
                    .getItem(mViewPager.getCurrentItem()) instanceof BaseLazyFragment) {
                action = ((BaseLazyFragment) ((IndexFragmentStatePagerAdapter) mViewPager.getAdapter())
                        .getItem(mViewPager.getCurrentItem())).getUrlAction();
            }
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        String url = ApiUtils.getApiCommonAction(action, param);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject obj = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (obj != null) {
                    // On a decoded response the user sees a confirmation toast and the dialog
                    // closes.
                    ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.noble_creat_tips));
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {

        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    public void setHideData() {
        String param = "";
        // Sends the opposite of the tagged state: tag "1" sends "0", while tag "0" or no tag sends
        // "1".
        param += "&key=stealth&value=" + (TextUtils.equals("1", (String) mNobleHide.getTag()) ? "0" : "1");
        if (RoomController.getInstance().isRoomIn() && RoomController.getInstance().getRoomManager() != null &&
                RoomController.getInstance().getRoomManager().getRoomId() != null) {
            param += "&created_in=room&created_in_id=" + RoomController.getInstance().getRoomManager().getRoomId();
            param += "&room_id=" + RoomController.getInstance().getRoomManager().getRoomId();
        }

        String url = ApiUtils.getApiUserSettingCreate(param);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject obj = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (obj != null) {
                    NobleHide nobleHide = JSON.parseObject(obj.toString(), NobleHide.class);
                    // The icon and tag are set from the value the server returns, not from the
                    // value sent, so they show the server's state after the toggle.
                    mNobleHide.setImageResource("1".equals(nobleHide.getValue()) ? R.drawable.guizu_yinshen_open : R.drawable.guizu_yinshen_close);
                    mNobleHide.setTag("1".equals(nobleHide.getValue()) ? "1" : "0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {

        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Renews the tier on the current page. It works like creatNoble but calls a fixed renew
     * endpoint and adds only the room origin, without room_id.
     */
    public void renewNoble() {
        String param = "";
        if (RoomController.getInstance().isRoomIn() && RoomController.getInstance().getRoomManager() != null &&
                RoomController.getInstance().getRoomManager().getRoomId() != null) {
            param += "&created_in=room&created_in_id=" + RoomController.getInstance().getRoomManager().getRoomId();
        }
        param += "&level=" + (mViewPager.getCurrentItem() + 1);
        String url = ApiUtils.getApiNobleRenew(param);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject obj = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (obj != null) {
                    ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.noble_renew_tips));
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {

        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }


    /**
     * Claims the reward for the current page's tier; unlike the other requests, no room context is
     * added.
     */
    public void awardNoble() {
        String param = "";
        param += "&level=" + (mViewPager.getCurrentItem() + 1);
        String url = ApiUtils.nobleGetPrize(param);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject obj = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (obj != null) {
                    User_Vip_Gift vip_Gift = JSON.parseObject(obj.toString(), User_Vip_Gift.class);
                    // The reward dialog opens only when the status is "ok", ignoring case, and at
                    // least one prize is returned.
                    if ("ok".equalsIgnoreCase(vip_Gift.getStatus())) {
                        List<PrizeBean> prizeBeans = vip_Gift.getPrize();
                        if (prizeBeans != null && !prizeBeans.isEmpty()) {
                            ReceiveRewardDialog receiveRewardDialog = new ReceiveRewardDialog(getActivity(), prizeBeans);
                            receiveRewardDialog.show();
                        }
                    }
                    // The current page's fragment is refreshed whenever the response decodes,
                    // whatever the status, so its content is reloaded after every claim attempt.
                    if (mViewPager.getAdapter() instanceof IndexFragmentStatePagerAdapter) {
                        ((BaseLazyFragment) ((IndexFragmentStatePagerAdapter) mViewPager.getAdapter())
                                .getmFragments().get(mViewPager.getCurrentItem())).onFragmentRefresh();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {

        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }
}
