/*
 * Shows wish gifts in pages of eight inside a parent gift picker dialog, with dot indicators, a
 * horizontal list of quantities and a send button. show() passes no list, so showGiftGridView asks
 * the parent GiftPickerDialogFragment for items; given a list, it builds one grid RecyclerView per
 * page. A tap or the "first_gift" argument sets mDefaultSelected, a global index that drives the
 * quantity list, the intro and end text, and the doodle status pushed to the parent's
 * GiftPickerView. sendGift checks the wish bag and room state, then sends through the parent's
 * picker view. initWish loads wish-bag data over the network into the first page's adapter, and an
 * EventBus event registered in onCreate triggers that reload.
 */
package com.pelvonor.chat.modules.session.gift.wish;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.im.gift.ChatGiftDialog;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.customview.CommonGiftPickerView;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.GiftListBean;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.model.WishPlaceBag;
import com.pelvonor.chat.model.WishPlaceBagData;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.session.gift.GiftNumberAdapter;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;
import com.pelvonor.chat.modules.session.gift.GiftSelectedListener;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GiftWishFragment extends BaseLazyFragment implements View.OnClickListener, GiftSelectedListener {
    /**
     * With the 4-column grid this gives two rows per page; 17 gifts need 3 pages, 16 need 2.
     */
    public static final int GIFT_PER_PAGE = 8;
    /**
     * Computed once when the class loads, as a quarter of the screen width minus 24dp; if
     * dpToPx(24) gives 72 on a 1080px screen, each cell is (1080-72)/4 = 252px and the pager is
     * 504px tall.
     */
    public static final int GIFT_SIZE = (ScreenUtil.getDisplayWidth() - OtherUtils.dpToPx(24)) / 4;
    private ConstraintLayout mGiftBottomLayout;//gift recycler、send button

    private Button button_send;//赠送按键

    private GiftNumberAdapter mGiftAdapter;//礼物数量选择
    private RecyclerView mGiftRecycler;//礼物数量控制

    private ViewPager mGiftViewPager;//礼物展示
    private LinearLayout pageNumberLayout;//礼物点点选择
    /**
     * Replaced by reference, not copied, when showGiftGridView gets a non-empty list;
     * mDefaultSelected indexes into it.
     */
    private List<GiftListBean> mGiftItemList = new ArrayList<>();
    private List<Integer> mGiftNumberList = new ArrayList<>();//礼物数量选择数据
    /**
     * One grid per page, where the list index equals the page number; filled by appending in
     * showGiftGridView and read by the pager adapter, tap handling, isNeedAward, initWish and
     * openWish.
     */
    private ArrayList<RecyclerView> mViewList = new ArrayList<>();//用来保存视图
    private GiftViewPaperAdapter mPagerAdapter;//礼物展示适配器 viewpager

    private ImageView mTiShiYuView;//连送提示语
    /**
     * Only stored and returned by the accessors in this class; the quantity the send uses comes
     * from mGiftAdapter.getGiftNumber().
     */
    private int mSelectednumber;//记录当前的礼物数量
    /**
     * Stays 0 until data arrives; the pager adapter still reports one page then.
     */
    private int pageCount;
    /**
     * Global index across all pages, equal to page * GIFT_PER_PAGE + position in page; every
     * selected-gift lookup is range-checked against mGiftItemList.
     */
    private int mDefaultSelected = 0;
    /**
     * Page that holds the current selection; sendGift uses it to scroll back before sending.
     */
    private int mLastSelectedPage = 0;//记录上次选中礼物所在的page


    /**
     * Runs together with onStart; show only acts while the fragment is visible and hosted by a
     * GiftPickerDialogFragment.
     */
    @Override
    protected void lazyLoad() {
        show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(R.layout.fragment_gift_layout, inflater, container, savedInstanceState);
        return rootView;
    }


    @Override
    protected void initView() {
        super.initView();
        // Preselects a global gift index; resetGiftPager later turns it into the starting page.
        if (getArguments() != null) {
            mDefaultSelected = getArguments().getInt("first_gift", 0);
        }
        mGiftBottomLayout = rootView.findViewById(R.id.gift_layout_bottom);
        button_send = rootView.findViewById(R.id.button_send_gift);
        pageNumberLayout = rootView.findViewById(R.id.layout_scr_bottom);
        mGiftRecycler = rootView.findViewById(R.id.gift_layout_recycler);
        mGiftAdapter = new GiftNumberAdapter(getActivity(), mGiftNumberList, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mGiftRecycler.setLayoutManager(mLayoutManager);
        mGiftRecycler.setAdapter(mGiftAdapter);

        mGiftViewPager = rootView.findViewById(R.id.gift_viewpager);
        ViewGroup.LayoutParams params = mGiftViewPager.getLayoutParams();
        // Two rows of square cells, matching the two rows that GIFT_PER_PAGE gives in a 4-column
        // grid.
        params.height = GIFT_SIZE * 2;
        mGiftViewPager.setLayoutParams(params);

        mPagerAdapter = new GiftViewPaperAdapter();
        button_send.setOnClickListener(this);
        // A swipe only refreshes the dots and the intro and end text; it never changes the
        // selected gift.
        mGiftViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurGiftPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Under ChatGiftDialog the button gets a different label; the tap handler sets the same
        // label again.
        if (getParentFragment() instanceof ChatGiftDialog) {
            button_send.setText("选择礼物");
        }
        mGiftViewPager.setAdapter(mPagerAdapter);
        // Keeps the pages next to the current one attached; all pages stay in mViewList
        // regardless.
        mGiftViewPager.setOffscreenPageLimit(1);
        mTiShiYuView = rootView.findViewById(R.id.tishiyu);

    }

    @Override
    public void onStart() {
        super.onStart();
        show();
    }

    public int getSelectednumber() {
        return mSelectednumber;
    }

    public void setSelectednumber(int selectednumber) {
        mSelectednumber = selectednumber;
    }


    /**
     * Notifies only when initView has already created the quantity adapter; before that only the
     * field changes.
     */
    public void refreshSelectedNumber(int value) {
        mSelectednumber = value;
        if (mGiftAdapter != null) {
            mGiftAdapter.notifyDataSetChanged();
        }
    }

    public int getDefaultSelected() {
        return mDefaultSelected;
    }

    private void show() {
        // Passing null makes showGiftGridView ask the parent for items instead of rebuilding, so
        // the text that follows comes from whatever list is already held.
        if (isVisible && getParentFragment() instanceof GiftPickerDialogFragment) {
            button_send.setVisibility(View.VISIBLE);
            mTiShiYuView.setVisibility(View.GONE);
            showGiftGridView(null);
            GiftListBean giftListBean = getSelectedGift();
            if (giftListBean != null) {
                if (!TextUtils.isEmpty(giftListBean.getIntro())) {
                    setGiftIntro(giftListBean.getIntro());
                } else {
                    setGiftIntro("");
                }
                if (!TextUtils.isEmpty(giftListBean.getEnd_at_text())) {
                    setGiftEnd(giftListBean.getEnd_at_text());
                } else {
                    setGiftEnd("");
                }

                setDoodleStatus(giftListBean);
            }
        }
    }


    /**
     * 根据礼物可赠送的数目刷新数量选择
     */
    public void setGiftViewReset(List<Integer> giftNumberList) {
        // A null list leaves everything unchanged; an empty list hides the bottom layout holding
        // the quantity list and send button.
        if (giftNumberList != null) {
            mGiftAdapter.setData(giftNumberList);
            mGiftAdapter.notifyDataSetChanged();
            mGiftBottomLayout.setVisibility(giftNumberList.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public ArrayList<RecyclerView> getViewList() {
        return mViewList;
    }

    /**
     * showGiftGridView only appends pages, so clearing keeps mViewList indexes equal to page
     * numbers on a rebuild; pageCount is not reset here.
     */
    public void clear() {
        mGiftViewPager.removeAllViews();
        mViewList.clear();
    }

    /**
     * 礼物展示的适配器
     */
    private class GiftViewPaperAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            // The page objects returned by instantiateItem are the RecyclerViews themselves.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // Reports one page while pageCount is 0, so the pager has a page before any gifts
            // load.
            return (pageCount == 0) ? 1 : pageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A view can be added to only one parent, so a cached page is first taken off its old
            // parent; that call removes every child of that parent. A page not yet built returns
            // null.
            pageNumberLayout.setVisibility(View.VISIBLE);
            if (mViewList.size() > position) {
                ViewGroup parent = (ViewGroup) mViewList.get(position).getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                RecyclerView giftView = mViewList.get(position);
                container.addView(mViewList.get(position));
                return giftView;
            } else {
                return null;
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
            // so rebuilt grids replace the old ones.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * 初始化礼物界面
     * 列表为空时向父页面请求礼物数据
     */
    public void showGiftGridView(List<GiftListBean> item_list) {
        // When detached from an activity, nothing is built or rebuilt.
        if (getActivity() == null) {
            return;
        }
        // A null or empty list only asks the parent for data and leaves pages, pageCount and the
        // selection untouched.
        if (item_list == null || item_list.size() == 0) {
            if (getParentFragment() instanceof GiftPickerDialogFragment) {
                ((GiftPickerDialogFragment) getParentFragment()).getItemList();
            }
            return;
        } else {
            mGiftItemList = item_list;
        }
        // Float division then ceiling: 17 items give 17 / 8.0 = 2.125, so 3 pages.
        pageCount = (int) Math.ceil(mGiftItemList.size() / (GIFT_PER_PAGE * 1.0f));
        for (int i = 0; i < pageCount; i++) {
            // Each page adapter gets the whole list plus its start offset, for example 16 for the
            // third page.
            RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.room_setting_performance_view, null, false);
            GiftWishAdapter adapter = new GiftWishAdapter(this, getActivity(), mGiftItemList, i * GIFT_PER_PAGE);
            final int pageIndex = i;
            recyclerView.addOnItemTouchListener(new OnItemTouchListener(recyclerView) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                    // The tap position is within the page; tapping the fourth cell (position 3) on
                    // page 1 gives 1 * 8 + 3 = 11.
                    mDefaultSelected = pageIndex * GIFT_PER_PAGE + position;
                    int page = mDefaultSelected / GIFT_PER_PAGE;
                    RecyclerView.Adapter pageAdapter = mViewList.get(page).getAdapter();
                    if (pageAdapter instanceof GiftWishAdapter) {
                        GiftWishAdapter giftWishAdapter = (GiftWishAdapter) pageAdapter;
                        giftWishAdapter.openWish(position);
                        giftWishAdapter.updateSelectItem();
                    }

                    // When the selection moves to another page, the old page's adapter is
                    // refreshed so its cells redraw against the new selection; the bounds check
                    // covers a stale page index.
                    if (mLastSelectedPage != page) {
                        RecyclerView lastRecycler = mLastSelectedPage < mViewList.size() ? mViewList.get(mLastSelectedPage) : null;
                        RecyclerView.Adapter lastAdapterHead = lastRecycler != null ? lastRecycler.getAdapter() : null;
                        if (lastAdapterHead != null) {
                            lastAdapterHead.notifyDataSetChanged();
                        }
                        mLastSelectedPage = page;
                    }

                    GiftListBean giftListBean = getSelectedGift();
                    if (giftListBean != null) {
                        if (getParentFragment() instanceof ChatGiftDialog) {
                            button_send.setText("选择礼物");
                        } else {
                            button_send.setText("赠送");
                        }
                        // The quantity list, intro, end text and doodle status all follow the
                        // newly selected gift.
                        setGiftViewReset(giftListBean.getSend_number());
                        setGiftIntro(TextUtils.isEmpty(giftListBean.getIntro()) ? "" : giftListBean.getIntro());
                        if (!TextUtils.isEmpty(giftListBean.getEnd_at_text())) {
                            setGiftEnd(giftListBean.getEnd_at_text());
                        } else {
                            setGiftEnd("");
                        }
                        setDoodleStatus(giftListBean);
                    }
                }

                @Override
                public void onLongItemClick(RecyclerView.ViewHolder vh, int position) {

                }
            });
            // Four columns, matching the width that GIFT_SIZE is computed from.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            recyclerView.setAdapter(adapter);
            mViewList.add(recyclerView);
        }
        // Pages are re-created first, then the pager jumps to the page that holds
        // mDefaultSelected.
        mPagerAdapter.notifyDataSetChanged();
        resetGiftPager();
        // Pushes the initial selection's state to the parent the same way a tap does.
        GiftListBean giftListBean = getSelectedGift();
        if (giftListBean != null) {
            setGiftViewReset(giftListBean.getSend_number());
            if (!TextUtils.isEmpty(giftListBean.getIntro())) {
                setGiftIntro(giftListBean.getIntro());
            } else {
                setGiftIntro("");
            }
            if (!TextUtils.isEmpty(giftListBean.getEnd_at_text())) {
                setGiftEnd(giftListBean.getEnd_at_text());
            } else {
                setGiftEnd("");
            }
            setDoodleStatus(giftListBean);
        }
    }

    /**
     * Does nothing unless hosted by a GiftPickerDialogFragment whose picker view exists.
     */
    public void setDoodleStatus(GiftListBean giftListBean) {
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            GiftPickerView giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            if (giftPickerView != null) {
                giftPickerView.setDoodleStatus(giftListBean);
            }
        }
    }

    /**
     * True when the wish-bag entry at the selected index has a picture; sendGift then refuses to
     * send. Returns false when the index is out of range, the page adapter is not a
     * GiftWishAdapter, or the wish list is null or too short.
     */
    public boolean isNeedAward() {
        if (mDefaultSelected > -1 && mDefaultSelected < mGiftItemList.size()) {
            int page = mDefaultSelected / GIFT_PER_PAGE;
            // The page is derived from the global index; for index 11 it reads mViewList.get(1).
            RecyclerView recyclerView = mViewList.get(page);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof GiftWishAdapter) {
                GiftWishAdapter giftWishAdapter = (GiftWishAdapter) adapter;
                List<WishPlaceBag> list = giftWishAdapter.getWishList();
                if (list != null && mDefaultSelected < list.size()) {
                    WishPlaceBag wishPlaceBag = list.get(mDefaultSelected);
                    return !TextUtils.isEmpty(wishPlaceBag.getBag_pic());
                }
            }
        }
        return false;
    }

    /**
     * Returns null for an out-of-range index or a null entry; sendStoreGift receives this id.
     */
    public String getSelectedGiftId() {
        if (mDefaultSelected > -1 && mDefaultSelected < mGiftItemList.size()) {
            GiftListBean giftListBean = mGiftItemList.get(mDefaultSelected);
            if (giftListBean != null) {
                return giftListBean.getId();
            }
        }
        return null;
    }

    /**
     * Returns null before any list arrives, since mGiftItemList is then empty and every index
     * fails the range check.
     */
    public GiftListBean getSelectedGift() {
        if (mDefaultSelected > -1 && mDefaultSelected < mGiftItemList.size()) {
            return mGiftItemList.get(mDefaultSelected);
        }
        return null;
    }

    /**
     * 初始化礼物CurPage
     */
    private void resetGiftPager() {
        // For mDefaultSelected = 11 this selects page 1. setCurGiftPage is called directly, so the
        // dots and text update even if the pager reports no page change.
        int page = mDefaultSelected / GIFT_PER_PAGE;
        mLastSelectedPage = page;
        setCurGiftPage(page);
        mGiftViewPager.setCurrentItem(page, false);
    }

    /**
     * 设置Cur礼物页码
     */
    private void setCurGiftPage(int position) {
        setCurPage(position, pageCount);
        GiftListBean giftListBean = getSelectedGift();
        if (giftListBean != null) {
            if (!TextUtils.isEmpty(giftListBean.getIntro())) {
                setGiftIntro(giftListBean.getIntro());
            } else {
                setGiftIntro("");
            }
            if (!TextUtils.isEmpty(giftListBean.getEnd_at_text())) {
                setGiftEnd(giftListBean.getEnd_at_text());
            } else {
                setGiftEnd("");
            }
        }
    }

    /**
     * 礼物底部通用选择
     * position 页码
     * pageNumber 这个类型的总page页数
     */
    private void setCurPage(int position, int pageNumber) {
        // Dot views are reused: with 5 dots and 3 pages the first 3 are shown and the last 2
        // hidden; with 2 dots and 3 pages one new dot is added at 10dp by 4dp.
        int imgCount = pageNumberLayout.getChildCount();
        int aCount = Math.max(imgCount, pageNumber);
        for (int i = 0; i < aCount; i++) {
            ImageView imageView;
            if (pageNumber <= imgCount) {
                if (i < pageNumber) {
                    imageView = (ImageView) pageNumberLayout.getChildAt(i);
                } else {
                    pageNumberLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                }
            } else {
                if (i < imgCount) {
                    imageView = (ImageView) pageNumberLayout.getChildAt(i);
                } else {
                    imageView = new ImageView(getActivity());
                    imageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.view_pager_indicator_selector));
                    pageNumberLayout.addView(imageView, OtherUtils.dpToPx(10), OtherUtils.dpToPx(4));
                }
            }
            // Each dot's id is its page index.
            imageView.setId(i);
            // Only the dot at the current page is selected, which picks its look through the
            // indicator selector drawable.
            imageView.setSelected(i == position ? true : false);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null text becomes an empty string before it reaches the picker view.
     */
    public void setGiftIntro(String introText) {
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            GiftPickerView giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            if (giftPickerView != null) {
                giftPickerView.setGiftIntro(TextUtils.isEmpty(introText) ? "" : introText);
            }
        }
    }


    /**
     * Unlike setGiftIntro, the text is passed on unchanged, null included.
     */
    public void setGiftEnd(String introText) {
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            GiftPickerView giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            if (giftPickerView != null) {
                giftPickerView.setGiftEnd(introText);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_send_gift) {
            sendGift();
        }
    }

    /**
     * Codes 1 and 4 start the parent's animation and send; 2 does nothing; 3 hides the combo tip
     * and effect button and shows the send button again; other codes are ignored.
     */
    public void setGiftAction(int action) {
        switch (action) {
            case 1:
            case 4: {
                if (getParentFragment() instanceof GiftPickerDialogFragment) {
                    ((GiftPickerDialogFragment) getParentFragment()).launchAnimator();
                }
                sendGift();
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                // Before initView has run the tip view is null, so action 3 stops here.
                if (mTiShiYuView == null) {
                    return;
                }
                mTiShiYuView.setVisibility(View.GONE);
                if (getParentFragment() instanceof GiftPickerDialogFragment) {
                    GiftEffectButton giftEffectButton = ((GiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
                    if (giftEffectButton != null) {
                        giftEffectButton.setVisibility(View.GONE);
                    }
                }
                button_send.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void sendGift() {
        // Sending is blocked while the selected wish-bag entry still has a picture, and a toast
        // asks the user to claim the bag first.
        if (isNeedAward()) {
            ToastUtils.getInstance().showToast("请先领取恩赐礼包，再许愿！");
            return;
        }
        // Without a room manager the press is dropped with no message.
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) {
            return;
        }
        RoomStateInfo stateInfo = roomManager.getRoomStateInfo();
        // A missing room state is treated like a wish still loading, and the user is told to wait.
        if (stateInfo == null || stateInfo.isWishLoad()) {
            ToastUtils.getInstance().showToast("女神降临中，请等待！");
            return;
        }
        CommonGiftPickerView giftPickerView = null;
        GiftEffectButton mGiftEffectButton = null;
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            mGiftEffectButton = ((GiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
        }
        // Only a GiftPickerDialogFragment parent supplies the effect button, so under any other
        // parent nothing is sent.
        if (mGiftEffectButton == null) {
            return;
        }
        // If the user has swiped away from the selection's page, the first press only scrolls
        // back; with the selection on page 0 while viewing page 2, a second press is needed to
        // send.
        if (mLastSelectedPage != mGiftViewPager.getCurrentItem() && mLastSelectedPage < pageCount) {
            mGiftViewPager.setCurrentItem(mLastSelectedPage);
            return;
        }

        final int mGiftNumber = mGiftAdapter.getGiftNumber();
        if (giftPickerView != null) {
            GiftListBean giftListBean = getSelectedGift();
            if (giftListBean == null) {
                ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.send_gift_select_limit));
                return;
            }
            // Combo gifts swap the send button for the effect button with its progress animation
            // and an optional tip, play the key sound if enabled, animate toward the host and mark
            // a combo send; they skip the one-second throttle below.
            if (giftListBean.isCombo()) {
                if (mGiftEffectButton.getVisibility() != View.VISIBLE) {
                    button_send.setVisibility(View.INVISIBLE);
                    mGiftEffectButton.setVisibility(View.VISIBLE);
                    mGiftEffectButton.startProgressAnimation();
                    if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
                        mTiShiYuView.setVisibility(View.VISIBLE);
                    }
                }
                if (PreferenceManager.getInstance().getSettingVoicePressKey()) {
                    RoomSoundPool.INSTANCE.startSound(getContext(), "send_gift_music", 0, R.raw.send_gift_music, 0.6f, null);
                }
                mGiftEffectButton.setGiftImage(giftListBean.getPic());
                if (getParentFragment() instanceof GiftPickerDialogFragment) {
                    ((GiftPickerDialogFragment) getParentFragment()).sendToHostAnimation(giftListBean.getPic(), mGiftNumber);
                    ((GiftPickerDialogFragment) getParentFragment()).setSendCombGift(true);
                }
            } else {
                // Non-combo gifts close the picker unless the room locks the gift view, in which
                // case they get the same effect-button display as combos.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (!stateInfo.isLock_gift_view()) {
                        giftPickerView.hideGiftPickerView();
                    } else {
                        if (mGiftEffectButton.getVisibility() != View.VISIBLE) {
                            button_send.setVisibility(View.INVISIBLE);
                            mGiftEffectButton.setVisibility(View.VISIBLE);
                            mGiftEffectButton.startProgressAnimation();
                            if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
                                mTiShiYuView.setVisibility(View.VISIBLE);
                            }
                        }
                        mGiftEffectButton.setGiftImage(giftListBean.getPic());
                    }
                }

                // Presses within 1000 ms of the last accepted non-combo press are dropped after
                // the UI changes above; with presses at 0 ms and 600 ms, the second never sends.
                if (System.currentTimeMillis() - clickGiftTime < 1000)
                    return;
                clickGiftTime = System.currentTimeMillis();
            }
            GiftEffectButton finalMGiftEffectButton = mGiftEffectButton;
            // The reply updates the combo count only while the effect button is still visible.
            giftPickerView.sendStoreGift(mGiftNumber, getSelectedGiftId(), model -> {
                if (model != null && finalMGiftEffectButton.getVisibility() == View.VISIBLE) {
                    finalMGiftEffectButton.updateCombo(model.getCombo_number());
                }
            });
        }
    }

    /**
     * Starts at 0, so the first non-combo press always passes the throttle.
     */
    private long clickGiftTime;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化数据获取
     */
    public void initWish() {
        // With no place and no wish id, the request asks for the plain wish-bag data.
        initWish(0, null);
    }

    public void initWish(long placeId, String wishId) {
        // The wish id is added only when placeId is positive and wishId is non-empty; otherwise
        // the plain query is used.
        String url = ApiUtils.getApiUserInfo(placeId > 0 && !TextUtils.isEmpty(wishId) ? "wish_place_bag&wish_id=" + wishId : "wish_place_bag");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getContext(), response);
                if (jsonObject != null) {
                    WishPlaceBagData data = new Gson().fromJson(jsonObject.toString(), WishPlaceBagData.class);
                    // An empty or missing bag list leaves the adapters unchanged.
                    if (data == null || data.getWish_place_bag() == null || data.getWish_place_bag().size() == 0) {
                        return;
                    }
                    // Only the first page's adapter gets the data, and only if pages have been
                    // built.
                    if (mViewList.size() != 0 && mViewList.get(0).getAdapter() instanceof GiftWishAdapter) {
                        GiftWishAdapter adapter = (GiftWishAdapter) mViewList.get(0).getAdapter();
                        adapter.updateWish(data.getWish_place_bag());
                        // When a place was given and tip notices are on, the audio of the first
                        // entry for that place plays, if it has any.
                        if (placeId > 0 && PreferenceManager.getInstance().getSettingTipsNotice()) {
                            for (WishPlaceBag wishPlaceBag : data.getWish_place_bag()) {
                                if (wishPlaceBag.getPlace() == placeId) {
                                    if (!TextUtils.isEmpty(wishPlaceBag.getBag_audio())) {
                                        RoomSoundPool.INSTANCE.startSound(ApiUtils.getAssetHost() + wishPlaceBag.getBag_audio(), 0, 0.6f);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Parse failures are only printed, and the error listener is empty, so a failed
                // load leaves the grid as it was.
                e.printStackTrace();
            }

        }, error -> {

        });
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5 * 1000, 3, 1.0f);
        jsonObjectRequest.setRetryPolicy(retryPolicy);
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * After the parent's picker view opens the wish, the first page's adapter is told which wish
     * place was clicked.
     */
    public void openWish(String wishId, int place, int wishPlaceId) {
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            GiftPickerView giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            if (giftPickerView != null) {
                giftPickerView.openWish(wishId, place, model -> {
                    if (mViewList != null && mViewList.size() != 0) {
                        RecyclerView recyclerView = mViewList.get(0);
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        if (adapter instanceof GiftWishAdapter) {
                            ((GiftWishAdapter) adapter).updateClickWish(wishPlaceId);
                        }
                    }
                });
            }
        }
    }

    /**
     * Receives every posted object on the main thread but acts only on a JSONObject whose "type"
     * is "update_refresh_wish"; a missing "result" gives 0, which falls back to the plain wish-bag
     * query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        if (object == null) {
            return;
        }
        try {
            if (object instanceof JSONObject) {
                if (!((JSONObject) object).has("type"))
                    return;
                String responseString = ((JSONObject) object).getString("type");
                if (TextUtils.equals("update_refresh_wish", responseString)) {
                    initWish(((JSONObject) object).optLong("result"), ((JSONObject) object).optString("wish_id"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only updates the intro when the gift's page is the one shown; position 10 belongs to page 1,
     * so nothing changes while page 0 is in view.
     */
    @Override
    public void onGiftSelected(int position, String introText, String endText) {
        if (position / GIFT_PER_PAGE == mGiftViewPager.getCurrentItem()) {
            setGiftIntro(introText);
        }
    }
}
