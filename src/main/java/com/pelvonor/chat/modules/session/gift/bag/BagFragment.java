/*
 * Shows the user's bag of owned gift items inside a gift-picker dialog, loads them from the
 * server, lays them out as swipeable pages, and sends the selected item through the parent
 * dialog's picker view. initData requests the bag with Volley, keeps only entries of type "gift",
 * and passes them to showGiftGridView, which builds one four-column RecyclerView per page of eight
 * items and stores them in mViewList for the pager adapter; an empty or failed reply goes to
 * setEmpty instead. The selected index and page are copied into the room's RoomStateInfo so that
 * onStart can restore them. Each interaction checks which of two dialog types is the parent, and
 * each branch reaches that dialog's picker view and combo button.
 */
package com.pelvonor.chat.modules.session.gift.bag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.customview.CommonGiftPickerView;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.BagItemList;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.avchat.fragment.AVChatGiftPickerDialogFragment;
import com.pelvonor.chat.modules.avchat.widgets.AVChatGiftPickerView;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.modules.session.gift.GiftNumberAdapter;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Lazy fragment: show() is called from lazyLoad and from onStart, but it does nothing until
 * initView has set isPrepare and the inherited isVisible flag is set.
 */
public class BagFragment extends BaseLazyFragment implements View.OnClickListener {
    /**
     * Two rows of four. This matches the grid span of 4 in showGiftGridView and the pager height
     * of two GIFT_SIZE rows set in initView.
     */
    public static final int GIFT_PER_PAGE = 8; //每个页面8个礼物
    /**
     * Width of one cell is the screen width minus 24dp of padding, split into four columns. For
     * example, on a 1080px screen where dpToPx(24) is 72, the cell is (1080 - 72) / 4 = 252px. It
     * is computed once, when the class loads.
     */
    public static final int GIFT_SIZE = (ScreenUtil.getDisplayWidth() - OtherUtils.dpToPx(24)) / 4; //gift size
    /**
     * Holds only entries of type "gift". Indices into it are the global selection indices, page *
     * GIFT_PER_PAGE + position. initData fills this same list and then passes it to
     * showGiftGridView, which assigns it back here.
     */
    public List<BagItemList.BagItem> mBagItemList = new ArrayList<>();
    private ViewPager mGiftViewPager;
    private GiftViewPaperAdapter mPagerAdapter;
    private LinearLayout pageNumberLayout;
    private TextView mNumberText;
    private Button buttonExchange;
    private Button button_send;
    /**
     * Number of grid pages, ceil(items / 8). It is 0 after clear and 1 in the empty state. The
     * pager adapter still reports at least one page when it is 0.
     */
    private int pageCount;
    /**
     * Raw text of the last bag response that was rendered. An identical reply is skipped so pages
     * are not rebuilt. clear resets it to null so the next reply always renders.
     */
    private String mLastRequestJson;
    private GiftNumberAdapter mGiftAdapter;
    private RecyclerView mGiftRecycler;
    private ConstraintLayout mGiftBottomLayout;
    /**
     * Set at the end of initView so show() ignores calls made before the views are bound.
     */
    private boolean isPrepare;
    /**
     * Time the grid was last built. Item taps within 1000 ms after it are ignored.
     */
    private long showTime;
    private List<Integer> mGiftNumberList = new ArrayList<>();
    /**
     * Set from outside through setSelectednumber or refreshSelectedNumber. sendGift does not read
     * it; it asks mGiftAdapter for the count instead.
     */
    private int mSelectednumber; //礼物数量
    private ImageView mTiShiYuView;
    /**
     * Time of the last non-combo single send. A second send within 1000 ms of it is dropped.
     */
    private long clickGiftTime;


    @Override
    protected void lazyLoad() {
        // show() checks visibility and readiness itself, so the base class may call this early.
        show();
    }

    /**
     * 初始化组件
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView is inherited. The stored rootView is what initView searches for every child
        // view.
        rootView = createView(R.layout.fragment_bag_layout, inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        mGiftBottomLayout = rootView.findViewById(R.id.gift_layout_bottom);
        buttonExchange = rootView.findViewById(R.id.button_exchange);
        button_send = rootView.findViewById(R.id.button_send_gift);
        mNumberText = rootView.findViewById(R.id.gift_layout_number_text);
        pageNumberLayout = rootView.findViewById(R.id.layout_scr_bottom);
        mGiftRecycler = rootView.findViewById(R.id.gift_layout_recycler);
        mGiftAdapter = new GiftNumberAdapter(getActivity(), mGiftNumberList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGiftRecycler.setLayoutManager(linearLayoutManager);
        mGiftRecycler.setAdapter(mGiftAdapter);
        // The pager height is fixed to two cell heights so both rows of a page fit without
        // scrolling.
        mGiftViewPager = rootView.findViewById(R.id.gift_viewpager);
        ViewGroup.LayoutParams layoutParams = mGiftViewPager.getLayoutParams();
        layoutParams.height = GIFT_SIZE * 2;
        mGiftViewPager.setLayoutParams(layoutParams);
        mPagerAdapter = new GiftViewPaperAdapter();
        button_send.setOnClickListener(this);
        buttonExchange.setOnClickListener(this);
        // Keeps the dot indicator and the gift intro in step with swipes. Swiping does not change
        // the selected item.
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
        mGiftViewPager.setAdapter(mPagerAdapter);
        // Keeps one neighbour page alive on each side. instantiateItem detaches a reused
        // RecyclerView from any old parent before adding it.
        mGiftViewPager.setOffscreenPageLimit(1);
        // Marks the views as ready, so show() may now load and fill them.
        isPrepare = true;
        mTiShiYuView = rootView.findViewById(R.id.tishiyu);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the bag selection and page saved in RoomStateInfo before reloading. If there is
        // no room manager or no state, the in-memory values from before are kept.
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                mDefaultSelected = roomStateInfo.getBagSelected();
                mLastSelectedPage = roomStateInfo.getBagSelectedPage();
            }
        }
        show();
    }

    /**
     * 获取当前要赠送礼物的数量
     *
     * @return
     */
    public int getSelectednumber() {
        return mSelectednumber;
    }

    /**
     * 切换人的时候选中的礼物数量要设置
     *
     * @param selectednumber
     */
    public void setSelectednumber(int selectednumber) {
        this.mSelectednumber = selectednumber;
    }

    /**
     * 刷新礼物数量
     *
     * @param selectedItem
     */
    public void refreshSelectedNumber(int selectedItem) {
        // Also redraws the number chooser so its highlighted count follows the new value. Before
        // initView the adapter is null, and only the field changes.
        this.mSelectednumber = selectedItem;
        if (mGiftAdapter != null) {
            mGiftAdapter.notifyDataSetChanged();
        }
    }

    //背包中选中的Item
    private int mDefaultSelected = 0;

    public int getDefaultSelected() {
        // Global index into mBagItemList. Its page is index / 8; for example, index 11 lies on
        // page 1 at position 3.
        return mDefaultSelected;
    }

    /**
     * 获取设置选中的礼物
     *
     * @param mDefaultSelected
     */
    public void setDefaultSelected(int mDefaultSelected) {
        // Writes to the shared room state first so the choice is read back in onStart after the
        // fragment restarts. The field is updated even when there is no room.
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                roomStateInfo.setBagSelected(mDefaultSelected);
            }
        }

        this.mDefaultSelected = mDefaultSelected;
    }

    //背包中选中的页面
    private int mLastSelectedPage = 0;

    /**
     * 设置选中的页面
     *
     * @param selectedPage
     */
    public void setDefaultSelectedPage(int selectedPage) {
        // Persists the page the same way setDefaultSelected persists the index. sendGift compares
        // this page with the pager's current page.
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager != null) {
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo != null) {
                roomStateInfo.setBagSelectedPage(selectedPage);
            }
        }
        this.mLastSelectedPage = selectedPage;
    }

    private void show() {
        // Each pass re-requests the bag, so reopening the dialog refreshes counts. The reply
        // arrives asynchronously, so the intro set below reflects whatever list is already loaded.
        if (isVisible && isPrepare) {
            //重试重置数据
            button_send.setVisibility(View.VISIBLE);
            // Resets the combo-related UI left over from the last send: the send button returns
            // and the hint image is hidden.
            mTiShiYuView.setVisibility(View.GONE);
            initData();
            // Only the two known dialog parents are handled. Under any other parent the data still
            // loads, but no price or intro is set.
            if (getParentFragment() instanceof GiftPickerDialogFragment) {
                GiftPickerView giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
                if (giftPickerView != null) {
                    //设置背包初始的价格
                    giftPickerView.initBagTotalPrice();
                    //设置默认礼物简介
                    updateIntro();
                }
            } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                AVChatGiftPickerView aVChatGiftPickerView = ((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView();
                if (aVChatGiftPickerView != null) {
                    //设置背包初始的价格
                    aVChatGiftPickerView.initBagTotalPrice();
                    //设置默认礼物简介
                    updateIntro();
                }
            }
        }
    }

    /**
     * 更新礼物显示信息
     */
    private void updateIntro() {
        // An item with no intro clears the parent's intro text. With no selection, or an entry
        // without an item, the previous text is left as it is.
        BagItemList.BagItem bagItem = getSelectedGift();
        if (bagItem != null && bagItem.getItem() != null) {
            if (!TextUtils.isEmpty(bagItem.getItem().getIntro())) {
                setGiftIntro(bagItem.getItem().getIntro());
            } else {
                setGiftIntro("");
            }
        }
    }

    /**
     * 设置礼物简介
     *
     * @param giftIntro
     */
    public void setGiftIntro(String giftIntro) {
        // Null is turned into an empty string before it reaches either picker view.
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            GiftPickerView giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            if (giftPickerView != null) {
                giftPickerView.setGiftIntro(TextUtils.isEmpty(giftIntro) ? "" : giftIntro);
            }
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            AVChatGiftPickerView aVChatGiftPickerView = ((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView();
            if (aVChatGiftPickerView != null) {
                aVChatGiftPickerView.setGiftIntro(TextUtils.isEmpty(giftIntro) ? "" : giftIntro);
            }
        }
    }

    /**
     * 设置数量个数
     *
     * @param giftData
     */
    public void setGiftViewReset(List<Integer> giftData) {
        // A null list leaves the chooser unchanged. An empty list hides the whole bottom layout
        // holding the count chooser.
        if (giftData != null) {
            mGiftAdapter.setData(giftData);
            mGiftAdapter.notifyDataSetChanged();
            mGiftBottomLayout.setVisibility(giftData.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    //刷新背包时间 为显示后处理
    public void updateBagFragmentShowTime() {
        // Starts the 1000 ms window in which grid taps are ignored, so a tap that lands during a
        // rebuild does not select a shifted item.
        showTime = System.currentTimeMillis();
    }

    /**
     * 显示背包礼物
     *
     * @param bagItems 背包数据
     */
    public void showGiftGridView(List<BagItemList.BagItem> bagItems) {
        // Pages are built only once per data set. If mViewList already has pages, the call
        // returns, so clear() must run first, as initData does. The call is also skipped when the
        // fragment is detached, because inflation needs the activity.
        if (bagItems == null || bagItems.size() == 0) return;
        if (!mViewList.isEmpty()) return;
        if (getActivity() == null) return;
        updateBagFragmentShowTime();
        mBagItemList = bagItems;
        // Pages = ceil(size / 8). For example, 17 items give ceil(2.125) = 3 pages, and the last
        // page holds one item.
        pageCount = (int) Math.ceil(mBagItemList.size() / (GIFT_PER_PAGE * 1.0f));

        for (int i = 0; i < pageCount; i++) {
            final RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.room_setting_performance_view, null, false);
            // Each page's adapter gets the whole list plus a start offset of i * 8, so page 2
            // starts at item 16.
            final BagGiftAdapter adapter = new BagGiftAdapter(this, getActivity(), mBagItemList, i * GIFT_PER_PAGE);
            // Copied into a final local so each page's listener knows which page it belongs to.
            final int pageIndex = i;
            recyclerView.addOnItemTouchListener(new OnItemTouchListener(recyclerView) {

                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                    // Ignores taps that arrive shortly after the grid is rebuilt.
                    if (System.currentTimeMillis() - showTime < 1000) {
                        return;
                    }
                    // Converts the on-page position to a global index. For example, position 3 on
                    // page 1 is item 11.
                    int curSelectedItem = pageIndex * GIFT_PER_PAGE + position;
                    setDefaultSelected(curSelectedItem);
                    int curPageNumber = curSelectedItem / GIFT_PER_PAGE;
                    // Redraws the page holding the new selection so its highlight appears.
                    if (mViewList.get(curPageNumber).getAdapter() != null) {
                        mViewList.get(curPageNumber).getAdapter().notifyDataSetChanged();
                    }
                    // When the selection moves to another page, the old page is redrawn to drop
                    // its highlight and the stored page is updated. Within the same page, the
                    // stored page is left as it is.
                    if (mLastSelectedPage != curPageNumber && mLastSelectedPage < mViewList.size()) {
                        if (mViewList.get(mLastSelectedPage).getAdapter() != null) {
                            mViewList.get(mLastSelectedPage).getAdapter().notifyDataSetChanged();
                        }
                        setDefaultSelectedPage(curPageNumber);
                    }
                    BagItemList.BagItem bagItem = getSelectedGift();
                    if (bagItem != null && bagItem.getItem() != null) {
                        //礼物简介
                        updateIntro();
                        // Items that can be sent to oneself hide the combo button and show both
                        // the exchange and send buttons. Other items only hide the exchange
                        // button.
                        if (bagItem.getItem().getTo_myself() == 1) {//是否赠送自己
                            //设置连发按钮隐藏
                            if (getParentFragment() instanceof GiftPickerDialogFragment) {
                                GiftEffectButton effectButton = ((GiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
                                if (effectButton != null) {
                                    effectButton.setVisibility(View.GONE);
                                }
                            } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                                GiftEffectButton effectButton = ((AVChatGiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
                                if (effectButton != null) {
                                    effectButton.setVisibility(View.GONE);
                                }
                            }

                            buttonExchange.setVisibility(View.VISIBLE);
                            button_send.setVisibility(View.VISIBLE);
                        } else {
                            buttonExchange.setVisibility(View.GONE);
                        }

                        //刷新数量
                        setGiftViewReset(bagItem.getItem().getSend_number());
                    }
                }

                @Override
                public void onLongItemClick(RecyclerView.ViewHolder vh, int position) {

                }

            });
            // Four columns per page, matching GIFT_SIZE.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            recyclerView.setAdapter(adapter);
            mViewList.add(recyclerView);
        }
        // getItemPosition returns POSITION_NONE, so this makes the pager recreate its pages from
        // the new mViewList.
        mPagerAdapter.notifyDataSetChanged();
        // Jumps without animation to the page holding the restored selection.
        resetGiftPager();
        // Restores the intro, the exchange button and the counts for the selection carried over
        // from RoomStateInfo. An index beyond the new list yields no selection, and these are left
        // unchanged.
        BagItemList.BagItem bagItem = getSelectedGift();
        if (bagItem != null) {//设置默认数据简介
            updateIntro();
            //设置赠送数据
            buttonExchange.setVisibility(bagItem.getItem().getTo_myself() == 1 ? View.VISIBLE : View.GONE);
            //刷新数量
            setGiftViewReset(bagItem.getItem().getSend_number());
        }
    }

    @Nullable
    private String getSelectedGiftId() {
        // Returns the type id of the selected entry, or null when the index is out of range, for
        // example after the list shrank on reload.
        if (mDefaultSelected > -1 && mDefaultSelected < mBagItemList.size()) {
            BagItemList.BagItem bagItem = mBagItemList.get(mDefaultSelected);
            if (bagItem != null) {
                return bagItem.getType_id();
            }
        }
        return null;
    }

    @Nullable
    private BagItemList.BagItem getSelectedGift() {
        // Uses the same range check as getSelectedGiftId. It returns whatever element sits at that
        // index.
        if (mDefaultSelected > -1 && mDefaultSelected < mBagItemList.size()) {
            return mBagItemList.get(mDefaultSelected);
        }
        return null;
    }

    private void resetGiftPager() {
        // Derives the page from the index; for example, item 11 maps to page 1. The indicator and
        // intro are updated directly because ViewPager does not fire onPageSelected when it is
        // already on that page.
        int curPage = mDefaultSelected / GIFT_PER_PAGE;
        setCurGiftPage(curPage);
        mGiftViewPager.setCurrentItem(curPage, false);
    }

    private void setCurGiftPage(int curPage) {
        setCurPage(curPage, pageCount);
        updateIntro();
    }

    private void setCurPage(int curPage, int pageCount) {
        // Reuses existing indicator dots and adds new ones only when more pages are needed.
        // Surplus dots are hidden, never removed. With 3 dots and 2 pages, dot 2 is hidden. With 2
        // dots and 4 pages, dots 2 and 3 are created at 10dp by 4dp.
        int viewCount = pageNumberLayout.getChildCount();
        int maxCount = Math.max(viewCount, pageCount);
        for (int i = 0; i < maxCount; i++) {
            ImageView dotImg;
            if (pageCount <= viewCount) {
                if (i >= pageCount) {
                    pageNumberLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                }
                dotImg = (ImageView) pageNumberLayout.getChildAt(i);
            } else {
                if (i < viewCount) {
                    dotImg = (ImageView) pageNumberLayout.getChildAt(i);
                } else {
                    dotImg = new ImageView(getActivity());
                    dotImg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.view_pager_indicator_selector));
                    pageNumberLayout.addView(dotImg, OtherUtils.dpToPx(10), OtherUtils.dpToPx(4));
                }
            }

            // Each dot's id is its page index.
            dotImg.setId(i);
            // Only the dot of the current page is marked selected, which the selector drawable
            // shows differently.
            dotImg.setSelected(i == curPage);
            dotImg.setVisibility(View.VISIBLE);
        }
    }


    private void initData() {
        // Fetches the bag over Volley. The reply is decoded through MySingleton, parsed with
        // fastjson and filtered to type "gift" before display. Callbacks may run after the
        // fragment detaches; showGiftGridView returns at its getActivity check, and setEmpty
        // returns at its check after clearing.
        String url = ApiUtils.getApiUserInfo("bag_item_list");
        JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A null decode result leaves the current pages as they are.
                    JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                    if (jsonObject != null) {
                        String respString = jsonObject.toString();
                        BagItemList bagItemList = JSON.parseObject(respString, BagItemList.class);
                        List<BagItemList.BagItem> bagItems = bagItemList.getBag_item_list();
                        // A reply with no items at all shows the empty page.
                        if (bagItems == null || bagItems.isEmpty()) {
                            setEmpty();
                            return;
                        }

                        // An unchanged reply skips the rebuild. Any change clears every page and
                        // rebuilds from scratch. mDefaultSelected survives clear, so the same
                        // index is selected again if it still exists.
                        if (!TextUtils.equals(mLastRequestJson, respString)) {
                            clear();
                            for (BagItemList.BagItem bagItem : bagItems) {
                                // Only entries whose type is "gift", ignoring case, are kept.
                                // Other bag entries are dropped.
                                if ("gift".equalsIgnoreCase(bagItem.getType())) {
                                    mBagItemList.add(bagItem);
                                }
                            }

                            if (!mBagItemList.isEmpty()) {
                                showGiftGridView(mBagItemList);
                            } else {
                                // A bag holding only non-gift entries is shown as empty.
                                setEmpty();
                            }
                            // Recorded after rendering, so the next identical reply is skipped.
                            mLastRequestJson = respString;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A network failure shows the empty page and discards any items already on screen.
                setEmpty();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));//超时5s，重试3次
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    private void clear() {
        // Drops the data and all page views and resets the response cache. The selected index and
        // page are kept. The pager is notified at once so it stops showing the removed pages.
        mLastRequestJson = null;
        pageCount = 0;
        mBagItemList.clear();
        mViewList.clear();

        mPagerAdapter.notifyDataSetChanged();
    }

    private void setEmpty() {
        // Replaces the pages with a single page holding one empty-bag view, and hides the
        // indicator and the bottom bar. pageCount is set to 1 after clear so the pager and
        // resetGiftPager see exactly one page.
        clear();
        pageCount = 1;
        // clear has already run, so a detached fragment is left with no pages at all.
        if (getActivity() == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.room_setting_performance_view, null, false);
        mViewList.add(recyclerView);
        // One column, since the empty page shows a single full-width view.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.room_bag_gift_empty, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public int getItemCount() {
                // Always one row: the empty-bag layout.
                return 1;
            }

            class ViewHolder extends RecyclerView.ViewHolder {

                public ViewHolder(View itemView) {
                    super(itemView);
                }
            }
        });
        mPagerAdapter.notifyDataSetChanged();
        // Moves to the page for mDefaultSelected. ViewPager clamps that page to the single page
        // present.
        resetGiftPager();
        // instantiateItem sets the indicator back to visible whenever the pager creates a page.
        pageNumberLayout.setVisibility(View.INVISIBLE);
        mGiftBottomLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // button_exchange calls sendGift with isSendToMyself true, and button_send calls it with
        // false.
        switch (v.getId()) {
            case R.id.button_send_gift:
                //点击赠送
                sendGift(false);
                break;
            case R.id.button_exchange:
                sendGift(true);
                break;
        }
    }

    public void setGiftAction(int action) {
        // Action 1 or 4 plays the parent dialog's animation and sends again. Action 2 does
        // nothing. Action 3 ends combo mode by hiding the hint and the combo button and showing
        // the send button. Other values are ignored.
        switch (action) {
            case 1:
            case 4:
                //点击连击
                if (getParentFragment() instanceof GiftPickerDialogFragment) {
                    ((GiftPickerDialogFragment) getParentFragment()).launchAnimator();
                } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                    ((AVChatGiftPickerDialogFragment) getParentFragment()).launchAnimator();
                }
                sendGift(false);
                break;
            case 2:
                //连击一次结束
                break;
            case 3:
                //点击的赠送按钮弹出一次
                if (mTiShiYuView == null) {
                    // Returns before the views exist, because mTiShiYuView is only set in
                    // initView.
                    return;
                }
                mTiShiYuView.setVisibility(View.GONE);
                if (getParentFragment() instanceof GiftPickerDialogFragment) {
                    GiftEffectButton effectButton = ((GiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
                    if (effectButton != null) {
                        //设置送礼按钮可见隐藏
                        effectButton.setVisibility(View.GONE);
                    }
                } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                    GiftEffectButton effectButton = ((AVChatGiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
                    if (effectButton != null) {
                        effectButton.setVisibility(View.GONE);
                    }
                }
                button_send.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sends the selected bag item through the parent's picker view, either as an all-mic send or
     * as a single send. For combo items that are not for oneself, it switches the parent into
     * combo mode. The count comes from mGiftAdapter, not from mSelectednumber.
     */
    private void sendGift(boolean isSendToMyself) {
        CommonGiftPickerView giftPickerView = null;
        GiftEffectButton effectButton = null;
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            effectButton = ((GiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            giftPickerView = ((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView();
            effectButton = ((AVChatGiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
        }
        // Without the parent's combo button, nothing is sent.
        if (effectButton == null) {
            return;
        }
        // If the user swiped away from the page holding the selection, the first press only
        // scrolls back to that page. A second press then sends.
        if (mLastSelectedPage != mGiftViewPager.getCurrentItem() && mLastSelectedPage < pageCount) {
            mGiftViewPager.setCurrentItem(mLastSelectedPage);
            return;
        }
        int giftNumber = mGiftAdapter.getGiftNumber();
        if (giftPickerView != null) {
            boolean allMic = giftPickerView.isAllMicSelected();
            BagItemList.BagItem selectedGift = getSelectedGift();
            // All-mic branch. Combo items set up combo mode here too, but unlike the single-send
            // branch they skip the host animation and the 1000 ms throttle.
            if (allMic) {//全麦
                if (selectedGift == null) {
                    ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.send_gift_select_limit));
                    return;
                }
                if (selectedGift.getItem().isCombo() && selectedGift.getItem().getTo_myself() != 1) {
                    // The first send of a combo run swaps the send button for the combo button and
                    // starts its progress. Later sends while it is visible only replay the sound
                    // and set the image.
                    if (effectButton.getVisibility() != View.VISIBLE) {
                        button_send.setVisibility(View.INVISIBLE);
                        effectButton.setVisibility(View.VISIBLE);
                        effectButton.startProgressAnimation();
                        //设置展示一次点击提示
                        if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
                            mTiShiYuView.setVisibility(View.VISIBLE);
                        }
                    }

                    // The sound plays only when the key-press sound preference is on.
                    if (PreferenceManager.getInstance().getSettingVoicePressKey()) {
                        RoomSoundPool.INSTANCE.startSound(getContext(), "send_gift_music", 0, R.raw.send_gift_music, 0.6f, null);
                    }
                    if (getParentFragment() instanceof GiftPickerDialogFragment) {
                        ((GiftPickerDialogFragment) getParentFragment()).setSendCombGift(true);
                    } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                        ((AVChatGiftPickerDialogFragment) getParentFragment()).setSendCombGift(true);
                    }
                    effectButton.setGiftImage(selectedGift.getItem().getPic());
                }
                // Only items whose type is exactly "gift" are sent in the all-mic branch. Anything
                // else returns without a request, after any combo setup above.
                if (TextUtils.equals(selectedGift.getType(), "gift")) {
                    final GiftEffectButton comboButton = effectButton;
                    // The returned combo number updates the combo button only while it is still
                    // showing.
                    giftPickerView.sendAllMicGift(giftNumber, getSelectedGiftId(), selectedGift, giftModel -> {
                        if (giftModel != null) {
                            if (comboButton != null && comboButton.getVisibility() == View.VISIBLE) {
                                comboButton.updateCombo(giftModel.getCombo_number());
                            }
                        }
                    });
                }
            } else {
                // 剩余情况, 是送给主播互动或非全麦送背包礼物
                if (selectedGift == null) {
                    ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.send_gift_select_limit));
                    return;
                }
                // Single-send combo path. Unlike the all-mic path, the room dialog also receives
                // sendToHostAnimation with the picture and count.
                if (selectedGift.getItem().isCombo() && selectedGift.getItem().getTo_myself() != 1) {
                    //是连击礼物 并且不是送给自己的礼物
                    if (effectButton.getVisibility() != View.VISIBLE) {
                        button_send.setVisibility(View.INVISIBLE);
                        effectButton.setVisibility(View.VISIBLE);
                        effectButton.startProgressAnimation();
                        //设置展示一次点击提示
                        if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
                            mTiShiYuView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (PreferenceManager.getInstance().getSettingVoicePressKey()) {
                        RoomSoundPool.INSTANCE.startSound(getContext(), "send_gift_music", 0, R.raw.send_gift_music, 0.6f, null);
                    }
                    effectButton.setGiftImage(selectedGift.getItem().getPic());
                    if (getParentFragment() instanceof GiftPickerDialogFragment) {
                        ((GiftPickerDialogFragment) getParentFragment()).sendToHostAnimation(selectedGift.getItem().getPic(), giftNumber);
                        ((GiftPickerDialogFragment) getParentFragment()).setSendCombGift(true);
                    } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                        ((AVChatGiftPickerDialogFragment) getParentFragment()).setSendCombGift(true);
                    }

                } else {
                    // Non-combo path. In a room whose gift view is not locked, or for items that
                    // can be sent to oneself, the picker closes. With a locked gift view, or no
                    // room state, the combo button is shown instead so repeated sends stay in the
                    // picker. The video-call dialog always closes.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        RoomManager roomManager = RoomController.getInstance().getRoomManager();
                        if (roomManager != null) {
                            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                            if (roomStateInfo != null
                                    && (!roomStateInfo.isLock_gift_view() || selectedGift.getItem().getTo_myself() == 1)) {
                                giftPickerView.hideGiftPickerView();
                            } else {
                                if (effectButton.getVisibility() != View.VISIBLE) {
                                    button_send.setVisibility(View.INVISIBLE);
                                    effectButton.setVisibility(View.VISIBLE);
                                    effectButton.startProgressAnimation();
                                    //设置展示一次点击提示
                                    if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
                                        mTiShiYuView.setVisibility(View.VISIBLE);
                                    }
                                }
                                effectButton.setGiftImage(selectedGift.getItem().getPic());
                            }
                        }
                        if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                            giftPickerView.hideGiftPickerView();
                        }
                    }
                    //防止赠送礼物过快
                    if (System.currentTimeMillis() - clickGiftTime < 1000) return;
                    // Only this non-combo path is throttled. A press within 1000 ms of the last
                    // returns before the request, after the UI above has already changed.
                    clickGiftTime = System.currentTimeMillis();
                }
                final GiftEffectButton comboButton = effectButton;
                // Both single-send paths end here. isSendToMyself is passed through to the picker
                // view along with the count and selected entry.
                giftPickerView.sendBagGift(giftNumber, isSendToMyself, getSelectedGiftId(), selectedGift, giftModel -> {
                    if (giftModel != null) {
                        if (comboButton != null && comboButton.getVisibility() == View.VISIBLE) {
                            comboButton.updateCombo(giftModel.getCombo_number());
                        }
                    }
                });
            }
        }
    }


    /**
     * One RecyclerView per page, indexed by page number. This fragment owns them, and
     * GiftViewPaperAdapter hands them to the pager. Only clear() empties the list.
     */
    private ArrayList<RecyclerView> mViewList = new ArrayList<>();

    /**
     * 刷新背包数据
     *
     * @param giftId 礼物id
     * @param count  需要刷新数量
     */
    public void refreshBagItem(String giftId, long count) {
        // Subtracts a sent count from the entry whose type id matches, ignoring case. For example,
        // number "5" minus 2 stores "3". If the result is zero or below, the whole bag is reloaded
        // instead of removing one entry. The number is stored as a string, so a non-numeric value
        // makes Long.parseLong throw. Only the first match is handled.
        for (int i = 0; i < mBagItemList.size(); i++) {
            if (mBagItemList.get(i).getType_id().equalsIgnoreCase(giftId)) {
                long updateCount = Long.parseLong(mBagItemList.get(i).getNumber()) - count;
                if (updateCount <= 0) {
                    //数量用完，重新调接口初始化数据
                    if (getParentFragment() instanceof GiftPickerDialogFragment) {//判断是否显示
                        if (((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView() != null) {
                            initData();
                        }
                    } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {//判断是否显示
                        if (((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView() != null) {
                            initData();
                        }
                    }
                    return;
                } else {
                    mBagItemList.get(i).setNumber("" + updateCount);
                    if (mBagItemList.size() > 0) {
                        int curSelectedItem = mDefaultSelected;
                        // The page to redraw is taken from the current selection, not from the
                        // index i of the matched entry.
                        int curPageNumber = curSelectedItem / GIFT_PER_PAGE;
                        if (mViewList.get(curPageNumber).getAdapter() != null) {
                            mViewList.get(curPageNumber).getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        setEmpty();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Serves the prebuilt RecyclerViews from mViewList. It never creates page views itself.
     */
    private class GiftViewPaperAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports one page even with no data, so the pager always has a page slot.
            return (pageCount == 0) ? 1 : pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page creation also shows the dot indicator again, which undoes the hiding in
            // setEmpty.
            pageNumberLayout.setVisibility(View.VISIBLE);
            if (mViewList.size() > position) {
                // A page view may still be attached to an old container. A view can have only one
                // parent, so that whole old parent is emptied before the view is added here.
                ViewGroup parent = (ViewGroup) mViewList.get(position).getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                RecyclerView recyclerView = mViewList.get(position);
                container.addView(mViewList.get(position));
                return recyclerView;
            }
            // Returned when no view exists for this position, for example after clear() and before
            // the pages are rebuilt.
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged recreate all pages. clear, setEmpty
            // and showGiftGridView depend on this because they replace the views in mViewList.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the RecyclerViews themselves, so identity is the match.
            return arg0 == arg1;
        }
    }
}
