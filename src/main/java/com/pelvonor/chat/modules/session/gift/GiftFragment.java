/*
 * Shows a paged grid of gifts inside a parent gift dialog, tracks which gift is selected, and
 * sends it through the parent's picker view. Each ViewPager page is a four-column RecyclerView
 * grid holding up to GIFT_PER_PAGE gifts. mDefaultSelected is an absolute index into
 * mGiftItemList, and the current page is derived from it by dividing by GIFT_PER_PAGE. Almost
 * every action is routed by the runtime type of the parent fragment: GiftPickerDialogFragment,
 * AVChatGiftPickerDialogFragment or ChatGiftDialog. The quantity to send comes from the horizontal
 * GiftNumberAdapter, which is refilled with each selected gift's send_number list.
 */
package com.pelvonor.chat.modules.session.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.im.gift.ChatGiftDialog;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.customview.CommonGiftPickerView;
import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.model.GiftListBean;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.avchat.fragment.AVChatGiftPickerDialogFragment;
import com.pelvonor.chat.modules.avchat.widgets.AVChatGiftPickerView;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.helper.giftEffect.RoomSoundPool;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.modules.room.manager.RoomManager;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends BaseLazyFragment implements View.OnClickListener, GiftSelectedListener {

    /**
     * Page capacity of four columns by two rows, matching the four-span GridLayoutManager and the
     * pager height of two GIFT_SIZE rows.
     */
    public static final int GIFT_PER_PAGE = 8;

    /**
     * Cell edge in pixels: the screen width less 24dp, split into four columns. For example, a
     * 1080 px screen where 24dp is 72 px gives (1080 - 72) / 4 = 252, so the pager is 504 px tall.
     */
    public static final int GIFT_SIZE = (ScreenUtil.getDisplayWidth() - OtherUtils.dpToPx(24)) / 4;
    private GiftViewPaperAdapter mPagerAdapter;
    /**
     * Holds the list passed to showGiftGridView by reference, and is empty until the first
     * non-empty list arrives; all selection lookups index into it.
     */
    private List<GiftListBean> mGiftItemList = new ArrayList<>();

    /**
     * Shared with mGiftAdapter through its constructor; setGiftViewReset later replaces the
     * adapter's data through setData instead of this field.
     */
    private List<Integer> mGiftNumberList = new ArrayList<>();
    private RecyclerView mGiftRecycler;
    /**
     * One grid per page, in page order; the pager adapter serves pages straight from this list.
     */
    private ArrayList<RecyclerView> mViewList = new ArrayList<RecyclerView>();

    private GiftNumberAdapter mGiftAdapter;
    private Button button_send;
    private LinearLayout pageNumberLayout;
    private int pageCount;
    /**
     * Only read through getSelectednumber; refreshSelectedNumber also redraws the number row.
     */
    private int mSelectednumber;
    /**
     * Absolute index of the selected gift across all pages, not a position within a page; it
     * starts from the "first_gift" argument.
     */
    private int mDefaultSelected = 0;
    /**
     * Page of the most recent selection; it is used to redraw the old page's grid when the
     * selection moves, and to scroll back to it before sending.
     */
    private int mLastSelectedPage = 0;
    private ConstraintLayout mGiftBottomLayout;
    private ViewPager mGiftViewPager;
    private ImageView mTiShiYuView;
    /**
     * Timestamp in milliseconds of the last accepted non-combo send on an unlocked room, used for
     * the one-second debounce in sendGift.
     */
    private long clickGiftTime;

    /**
     * Lazy-load hook of the base fragment; show() itself returns early unless the fragment is
     * visible.
     */
    @Override
    protected void lazyLoad() {
        show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base-class field that initView and every later findViewById reads.
        rootView = createView(R.layout.fragment_gift_layout, inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Binds views, builds the number row and the pager, and applies the "first_gift" argument as
     * the initial selection.
     */
    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            mDefaultSelected = getArguments().getInt("first_gift", 0);
        }
        mGiftBottomLayout = (ConstraintLayout) rootView.findViewById(R.id.gift_layout_bottom);
        button_send = rootView.findViewById(R.id.button_send_gift);
        pageNumberLayout = (LinearLayout) rootView.findViewById(R.id.layout_scr_bottom);
        mGiftRecycler = (RecyclerView) rootView.findViewById(R.id.gift_layout_recycler);
        mGiftAdapter = new GiftNumberAdapter(getActivity(), mGiftNumberList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mGiftRecycler.setLayoutManager(linearLayoutManager);
        mGiftRecycler.setAdapter(mGiftAdapter);
        mGiftViewPager = rootView.findViewById(R.id.gift_viewpager);
        ViewGroup.LayoutParams params = mGiftViewPager.getLayoutParams();
        // Sizes the pager to exactly two cell rows, so each eight-gift page fits without
        // scrolling.
        params.height = GIFT_SIZE * 2;
        mGiftViewPager.setLayoutParams(params);
        mPagerAdapter = new GiftViewPaperAdapter();
        button_send.setOnClickListener(this);
        // Each page change redraws the indicator dots and pushes the intro and end text of the
        // currently selected gift, even when that gift sits on another page.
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
        // Under ChatGiftDialog the send button only picks a gift, so it gets that dialog's label;
        // sendGift handles that parent separately.
        if (getParentFragment() instanceof ChatGiftDialog) {
            button_send.setText("选择礼物");
        }
        mGiftViewPager.setAdapter(mPagerAdapter);
        // Keeps one neighbour page attached on each side.
        mGiftViewPager.setOffscreenPageLimit(1);
        mTiShiYuView = rootView.findViewById(R.id.tishiyu);
    }

    /**
     * Re-runs show() every time the fragment starts, so a returning dialog refreshes its data
     * request and detail text.
     */
    @Override
    public void onStart() {
        super.onStart();
        show();
    }

    public int getSelectednumber() {
        return mSelectednumber;
    }

    public void setSelectednumber(int mSelectednumber) {
        this.mSelectednumber = mSelectednumber;
    }

    /**
     * Unlike setSelectednumber, this also redraws the number row so it reflects the new value.
     */
    public void refreshSelectedNumber(int selectedNumber) {
        mSelectednumber = selectedNumber;
        if (mGiftAdapter != null) {
            mGiftAdapter.notifyDataSetChanged();
        }
    }

    public int getDefaultSelected() {
        return mDefaultSelected;
    }

    /**
     * Runs only for the two picker-dialog parents and only while isVisible is set. It asks the
     * parent for the gift list through showGiftGridView(null), then pushes details for whatever
     * gift is already selected in mGiftItemList.
     */
    private void show() {
        if (!isVisible) {
            return;
        }
        // The two branches differ only in the parent type; any other parent, such as
        // ChatGiftDialog, is left untouched here.
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            button_send.setVisibility(View.VISIBLE);
            mTiShiYuView.setVisibility(View.GONE);
            showGiftGridView(null);

            GiftListBean giftItemModel = getSelectedGift();

            if (giftItemModel != null) {
                if (!TextUtils.isEmpty(giftItemModel.getIntro())) {
                    setGiftIntro(giftItemModel.getIntro());
                } else {
                    setGiftIntro("");
                }
                if (!TextUtils.isEmpty(giftItemModel.getEnd_at_text())) {
                    setGiftEnd(giftItemModel.getEnd_at_text());
                } else {
                    setGiftEnd("");
                }
                setDoodleStatus(giftItemModel);
            }
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            button_send.setVisibility(View.VISIBLE);
            mTiShiYuView.setVisibility(View.GONE);
            showGiftGridView(null);

            // Before any list has loaded, mGiftItemList is empty and this is null, so no detail
            // text is pushed.
            GiftListBean giftItemModel = getSelectedGift();

            if (giftItemModel != null) {
                if (!TextUtils.isEmpty(giftItemModel.getIntro())) {
                    setGiftIntro(giftItemModel.getIntro());
                } else {
                    setGiftIntro("");
                }
                if (!TextUtils.isEmpty(giftItemModel.getEnd_at_text())) {
                    setGiftEnd(giftItemModel.getEnd_at_text());
                } else {
                    setGiftEnd("");
                }
                setDoodleStatus(giftItemModel);
            }
        }
    }

    /**
     * A null list leaves the number row as it is; an empty list clears it and hides the bottom
     * layout holding it.
     */
    public void setGiftViewReset(List<Integer> list) {
        if (list != null) {
            mGiftAdapter.setData(list);
            mGiftAdapter.notifyDataSetChanged();

            mGiftBottomLayout.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    public ArrayList<RecyclerView> getViewList() {
        return mViewList;
    }


    /**
     * Detaches every page view from the pager and drops all built grids; showGiftGridView
     * otherwise only appends to mViewList.
     */
    public void clear() {
        mGiftViewPager.removeAllViews();
        mViewList.clear();
    }

    /**
     * With no list, asks the parent dialog to load one and returns. With a list, builds one grid
     * per page, refreshes the pager, jumps to the selected gift's page and pushes that gift's
     * details.
     */
    public void showGiftGridView(List<GiftListBean> list) {
        // Returns early whenever the fragment is detached, since pages cannot be built without an
        // activity.
        if (getActivity() == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            // No data yet: ask the parent dialog to load the gift list
            if (getParentFragment() instanceof GiftPickerDialogFragment) {
                ((GiftPickerDialogFragment) getParentFragment()).getItemList();
            } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                ((AVChatGiftPickerDialogFragment) getParentFragment()).getItemList();
            }
            return;
        }

        // Stored by reference, so every page's GiftAdapter and the selection lookups share this
        // same list.
        mGiftItemList = list;
        // Rounds up so a partly filled last page still gets a grid; for example, 17 gifts give
        // ceil(17 / 8.0) = 3 pages, and an exact 16 gives 2.
        pageCount = (int) Math.ceil(mGiftItemList.size() / (float) GIFT_PER_PAGE);
        for (int i = 0; i < pageCount; i++) {
            // Inflated with a null parent because the pager adapter attaches each grid when its
            // page is instantiated.
            RecyclerView grid = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.room_setting_performance_view, null, false);

            // The last argument is the page's starting offset into the shared list; for page 2 it
            // is 16.
            GiftAdapter adapter = new GiftAdapter(this, getActivity(), mGiftItemList, i * GiftFragment.GIFT_PER_PAGE);
            final int finalI = i;
            grid.addOnItemTouchListener(new OnItemTouchListener(grid) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                    // Converts the tapped position within the page into an absolute index; a tap
                    // on position 3 of page 2 gives 2 * 8 + 3 = 19, and 19 / 8 gives page 2 back.
                    mDefaultSelected = finalI * GIFT_PER_PAGE + position;
                    int newSelectPage = mDefaultSelected / GIFT_PER_PAGE;

                    // Redraws the tapped page so the new selection highlight shows.
                    if (mViewList.get(newSelectPage).getAdapter() != null){
                        mViewList.get(newSelectPage).getAdapter().notifyDataSetChanged();
                    }
                    // When the selection moves to another page, the old page is redrawn as well so
                    // its highlight clears, with a bounds check in case the grid list changed.
                    if (mLastSelectedPage != newSelectPage) {
                        if (mLastSelectedPage < mViewList.size() && mViewList.get(mLastSelectedPage).getAdapter() != null){
                            mViewList.get(mLastSelectedPage).getAdapter().notifyDataSetChanged();
                        }
                        mLastSelectedPage = newSelectPage;
                    }
                    // Applies the tapped gift: the send button label for the parent type, the
                    // gift's quantity options, intro, end text and doodle state.
                    GiftListBean giftItemModel = getSelectedGift();
                    if (giftItemModel != null) {
                        if (getParentFragment() instanceof ChatGiftDialog) {
                            button_send.setText("选择礼物");
                        } else {
                            button_send.setText("赠送");
                        }
                        setGiftViewReset(giftItemModel.getSend_number());
                        setGiftIntro(TextUtils.isEmpty(giftItemModel.getIntro()) ? "" : giftItemModel.getIntro());

                        if (!TextUtils.isEmpty(giftItemModel.getEnd_at_text())) {
                            setGiftEnd(giftItemModel.getEnd_at_text());
                        } else {
                            setGiftEnd("");
                        }
                        setDoodleStatus(giftItemModel);
                    }
                }

                @Override
                public void onLongItemClick(RecyclerView.ViewHolder vh, int position) {
                }
            });

            // Four spans by the two rows set in initView give the GIFT_PER_PAGE layout.
            grid.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            grid.setAdapter(adapter);
            mViewList.add(grid);
        }
        // The pager adapter answers POSITION_NONE, so this call makes the pager rebuild every page
        // from mViewList.
        mPagerAdapter.notifyDataSetChanged();
        resetGiftPager();
        // Same detail push as in the item click, but for the preset selection, so details show
        // without a tap.
        GiftListBean giftItemModel = getSelectedGift();
        if (giftItemModel != null) {
            setGiftViewReset(giftItemModel.getSend_number());
            if (!TextUtils.isEmpty(giftItemModel.getIntro())) {
                setGiftIntro(giftItemModel.getIntro());
            } else {
                setGiftIntro("");
            }
            if (!TextUtils.isEmpty(giftItemModel.getEnd_at_text())) {
                setGiftEnd(giftItemModel.getEnd_at_text());
            } else {
                setGiftEnd("");
            }
            setDoodleStatus(giftItemModel);
        }
        // Redraws the first grid, so its selection highlight matches mDefaultSelected.
        if (mViewList != null && mViewList.size() != 0) {
            if (mViewList.get(0).getAdapter() != null){
                mViewList.get(0).getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns null when the index is out of range, including before any list has loaded, or when
     * the stored item is null.
     */
    public String getSelectedGiftId() {
        if (mDefaultSelected > -1 && mDefaultSelected < mGiftItemList.size()) {
            GiftListBean itemModel = mGiftItemList.get(mDefaultSelected);
            if (itemModel != null) {
                return itemModel.getId();
            }
        }
        return null;
    }

    /**
     * Same range check as getSelectedGiftId; every caller in this fragment treats null as "nothing
     * selected".
     */
    public GiftListBean getSelectedGift() {
        if (mDefaultSelected > -1 && mDefaultSelected < mGiftItemList.size()) {
            GiftListBean itemModel = mGiftItemList.get(mDefaultSelected);
            return itemModel;
        }
        return null;
    }

    /**
     * Aligns the indicator, mLastSelectedPage and the visible page with mDefaultSelected; the jump
     * is not animated.
     */
    private void resetGiftPager() {
        int selectedPage = mDefaultSelected / GIFT_PER_PAGE;
        mLastSelectedPage = selectedPage;
        setCurGiftPage(selectedPage);
        mGiftViewPager.setCurrentItem(selectedPage, false);
    }

    /**
     * Redraws the dots for the page, then refreshes intro and end text from the selected gift,
     * which may lie on another page.
     */
    private void setCurGiftPage(int selectedPage) {
        setCurPage(selectedPage, pageCount);
        GiftListBean itemModel = getSelectedGift();
        if (itemModel != null) {
            if (!TextUtils.isEmpty(itemModel.getIntro())) {
                setGiftIntro(itemModel.getIntro());
            } else {
                setGiftIntro("");
            }
            if (!TextUtils.isEmpty(itemModel.getEnd_at_text())) {
                setGiftEnd(itemModel.getEnd_at_text());
            } else {
                setGiftEnd("");
            }
        }
    }

    /**
     * Reuses the existing dot views and only adds or hides dots as needed, so repeated calls do
     * not stack extra indicators.
     */
    private void setCurPage(int select, int sum) {
        int old = pageNumberLayout.getChildCount();
        for (int i = 0, max = Math.max(old, sum); i < max; i++) {
            ImageView newNum;
            // Fewer pages than dots: dots at or beyond sum are hidden. For example, with 5 dots
            // and 3 pages, dots 3 and 4 become GONE.
            if (sum <= old) {
                if (i >= sum) {
                    pageNumberLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                }
                newNum = (ImageView) pageNumberLayout.getChildAt(i);
            } else if (i < old) {
                newNum = (ImageView) pageNumberLayout.getChildAt(i);
            } else {
                // More pages than dots: each missing dot is created with the selector drawable at
                // 10dp by 4dp and appended.
                newNum = new ImageView(getActivity());
                newNum.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.view_pager_indicator_selector));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(OtherUtils.dpToPx(10), OtherUtils.dpToPx(4));

                pageNumberLayout.addView(newNum, lp);
            }
            // The view id is set to the page index, and the selector state marks only the current
            // page.
            newNum.setId(i);
            newNum.setSelected(i == select);
            newNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards the intro to the parent's picker view, with a null or empty intro turned into "";
     * under other parents it does nothing.
     */
    public void setGiftIntro(String giftIntro) {
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            GiftPickerView giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            if (giftPickerView != null) {
                giftPickerView.setGiftIntro(TextUtils.isEmpty(giftIntro) ? "" : giftIntro);
            }
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            AVChatGiftPickerView giftPickerView = ((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView();
            if (giftPickerView != null) {
                giftPickerView.setGiftIntro(TextUtils.isEmpty(giftIntro) ? "" : giftIntro);
            }
        }
    }

    /**
     * Forwards the end text unchanged to the parent's picker view, when one is present.
     */
    public void setGiftEnd(String endAtText) {
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            GiftPickerView giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            if (giftPickerView != null) {
                giftPickerView.setGiftEnd(endAtText);
            }
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            AVChatGiftPickerView giftPickerView = ((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView();
            if (giftPickerView != null) {
                giftPickerView.setGiftEnd(endAtText);
            }
        }
    }

    /**
     * Hands the whole selected gift, which may be null, to the parent's picker view so it can set
     * its doodle state.
     */
    public void setDoodleStatus(GiftListBean selectedGift) {
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            GiftPickerView giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            if (giftPickerView != null) {
                giftPickerView.setDoodleStatus(selectedGift);
            }
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            AVChatGiftPickerView giftPickerView = ((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView();
            if (giftPickerView != null) {
                giftPickerView.setDoodleStatus(selectedGift);
            }
        }
    }

    /**
     * Only the send button is dispatched; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.button_send_gift) {
            sendGift();
        }
    }

    /**
     * Entry point for parent-driven actions. Values 1 and 4 launch the parent's animator and then
     * send, and value 3 restores the plain send button. Any other value does nothing.
     */
    public void setGiftAction(int giftAction) {
        switch (giftAction) {
            case 1:
            case 4:
                if (getParentFragment() instanceof GiftPickerDialogFragment) {
                    ((GiftPickerDialogFragment) getParentFragment()).launchAnimator();
                } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                    ((AVChatGiftPickerDialogFragment) getParentFragment()).launchAnimator();
                }
                sendGift();
                break;
            // Hides mTiShiYuView and the parent's effect button and shows the send button again,
            // undoing the combo display that sendGift sets up.
            case 3:
                if (mTiShiYuView == null) {
                    break;
                }
                mTiShiYuView.setVisibility(View.GONE);
                if (getParentFragment() instanceof GiftPickerDialogFragment) {
                    GiftEffectButton giftEffectButton = ((GiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
                    if (giftEffectButton != null) {
                        giftEffectButton.setVisibility(View.GONE);
                    }
                } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                    GiftEffectButton giftEffectButton = ((AVChatGiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
                    if (giftEffectButton != null) {
                        giftEffectButton.setVisibility(View.GONE);
                    }
                }
                button_send.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sends the selected gift through the parent's picker view. The path depends on the parent
     * type, whether all mics are selected, whether the gift is a combo gift, and the room's
     * lock_gift_view state.
     */
    private void sendGift() {
        GiftEffectButton giftEffectButton = null;
        CommonGiftPickerView giftPickerView = null;
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            giftEffectButton = ((GiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            giftPickerView = ((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView();
            giftEffectButton = ((AVChatGiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
        } else if (getParentFragment() instanceof ChatGiftDialog) {
            // The ChatGiftDialog path only hands over the choice (quantity, id and picture) and
            // closes the picker; it needs no effect button and skips the pager check.
            GiftListBean selectedGift = getSelectedGift();
            if (selectedGift == null) {
                ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.send_gift_select_limit));
                return;
            }
            giftPickerView = ((ChatGiftDialog) getParentFragment()).getChatGiftView();
            if (giftPickerView != null) {
                giftPickerView.hideGiftPickerView();
                giftPickerView.selectChatGift(mGiftAdapter.getGiftNumber(), getSelectedGiftId(), selectedGift.getPic());
            }
            return;
        }
        // Under an unrecognised parent, or when the parent has no effect button yet, nothing is
        // sent.
        if (giftEffectButton == null) {
            return;
        }
        // If the user has paged away from the selected gift, the first tap only scrolls back to
        // its page and sends nothing; a second tap sends.
        if (mLastSelectedPage != mGiftViewPager.getCurrentItem() && mLastSelectedPage < pageCount) {
            mGiftViewPager.setCurrentItem(mLastSelectedPage);
            return;
        }
        // Quantity currently picked in the number row.
        final int count = mGiftAdapter.getGiftNumber();
        if (giftPickerView != null) {
            // Sending to all mics goes through sendAllMicGift; otherwise the gift goes through
            // sendStoreGift.
            boolean isAllToMicSelected = giftPickerView.isAllMicSelected();
            GiftListBean selectedGift = getSelectedGift();
            if (selectedGift == null) {
                ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.send_gift_select_limit));
                return;
            }
            if (isAllToMicSelected) {
                // Combo gifts swap the send button for the effect button, start its progress
                // animation and show mTiShiYuView if that preference is on. This setup runs only
                // when the effect button is not already visible, so later taps just resend.
                if (selectedGift.isCombo()) {
                    if (giftEffectButton.getVisibility() != View.VISIBLE) {
                        button_send.setVisibility(View.INVISIBLE);
                        giftEffectButton.setVisibility(View.VISIBLE);
                        giftEffectButton.startProgressAnimation();

                        if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
                            mTiShiYuView.setVisibility(View.VISIBLE);
                        }
                    }
                    // Plays the send sound at volume 0.6 when the key-sound setting is on.
                    if (PreferenceManager.getInstance().getSettingVoicePressKey()) {
                        RoomSoundPool.INSTANCE.startSound(getContext(), "send_gift_music", 0, R.raw.send_gift_music, 0.6f, null);
                    }
                    giftEffectButton.setGiftImage(selectedGift.getPic());
                    if (getParentFragment() instanceof GiftPickerDialogFragment) {
                        ((GiftPickerDialogFragment) getParentFragment()).setSendCombGift(true);
                    } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                        ((AVChatGiftPickerDialogFragment) getParentFragment()).setSendCombGift(true);
                    }
                }
                // The callback updates the effect button's combo count only while that button is
                // still visible.
                final GiftEffectButton button = giftEffectButton;
                giftPickerView.sendAllMicGift(count, getSelectedGiftId(), null, model -> {
                    if (model != null && button != null) {
                        if (button.getVisibility() == View.VISIBLE) {
                            button.updateCombo(model.getCombo_number());
                        }
                    }
                });
            } else {
                // Single-target path: combo gifts get the same effect-button setup; on
                // GiftPickerDialogFragment they also start the send-to-host animation with the
                // picture and quantity.
                if (selectedGift.isCombo()) {
                    if (giftEffectButton.getVisibility() != View.VISIBLE) {
                        button_send.setVisibility(View.INVISIBLE);
                        giftEffectButton.setVisibility(View.VISIBLE);
                        giftEffectButton.startProgressAnimation();

                        if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
                            mTiShiYuView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (PreferenceManager.getInstance().getSettingVoicePressKey()) {
                        RoomSoundPool.INSTANCE.startSound(getContext(), "send_gift_music", 0, R.raw.send_gift_music, 0.6f, null);
                    }
                    giftEffectButton.setGiftImage(selectedGift.getPic());
                    if (getParentFragment() instanceof GiftPickerDialogFragment) {
                        ((GiftPickerDialogFragment) getParentFragment()).sendToHostAnimation(selectedGift.getPic(), count);
                        ((GiftPickerDialogFragment) getParentFragment()).setSendCombGift(true);
                    } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                        ((AVChatGiftPickerDialogFragment) getParentFragment()).setSendCombGift(true);
                    }
                } else {
                    // Non-combo gifts only change the UI while the activity is alive and not
                    // finishing; sendStoreGift below still runs either way.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        RoomManager roomManager = RoomController.getInstance().getRoomManager();
                        if (roomManager != null) {
                            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
                            // With an unlocked gift view the picker closes after the send. With a
                            // locked view, or a null room state, the effect button is shown as for
                            // combos, so the picker stays open for repeat sends.
                            if (roomStateInfo != null && !roomStateInfo.isLock_gift_view()) {
                                giftPickerView.hideGiftPickerView();
                                giftEffectButton.setGiftImage(selectedGift.getPic());
                                // Ignore repeated taps within one second
                                if (System.currentTimeMillis() - clickGiftTime < 1000) {
                                    return;
                                }
                                // Only accepted taps refresh the timestamp. For example, taps at 0
                                // ms and 600 ms send once, and a tap at 1200 ms sends again.
                                clickGiftTime = System.currentTimeMillis();
                            } else {
                                if (giftEffectButton.getVisibility() != View.VISIBLE) {
                                    button_send.setVisibility(View.INVISIBLE);
                                    giftEffectButton.setVisibility(View.VISIBLE);
                                    giftEffectButton.startProgressAnimation();

                                    if (PreferenceManager.getInstance().getLianSongTiShiYu()) {
                                        mTiShiYuView.setVisibility(View.VISIBLE);
                                    }
                                }
                                giftEffectButton.setGiftImage(selectedGift.getPic());
                            }
                        }
                        // The AV chat parent always closes its picker for non-combo gifts,
                        // whatever the room state.
                        if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                            giftPickerView.hideGiftPickerView();
                        }
                    }
                }

                // The callback dereferences the button without a null check; that value is
                // non-null here because a null button returned earlier.
                final GiftEffectButton button = giftEffectButton;
                giftPickerView.sendStoreGift(count, getSelectedGiftId(), model -> {
                    if (model != null) {
                        if (button.getVisibility() == View.VISIBLE) {
                            button.updateCombo(model.getCombo_number());
                        }
                    }
                });
            }
        }
    }

    /**
     * Called by a page's GiftAdapter; the intro is shown only when the selected position is on the
     * page currently in view.
     */
    @Override
    public void onGiftSelected(int position, String intro, String endAtText) {
        // For example, position 19 is on page 19 / 8 = 2.
        int curPage = position / GIFT_PER_PAGE;
        int selectedPage = mGiftViewPager.getCurrentItem();
        if (curPage == selectedPage) {
            setGiftIntro(intro);
        }
    }

    /**
     * Serves the prebuilt grids from mViewList, with no recycling of its own.
     */
    private class GiftViewPaperAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reports one page while no grids are built, so the pager still has an item to lay
            // out.
            return pageCount == 0 ? 1 : pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            pageNumberLayout.setVisibility(View.VISIBLE);
            if (mViewList.size() > position) {
                // A view can only have one parent, so the grid is first detached from wherever it
                // is; note that this clears every child of that old parent.
                ViewGroup parent = (ViewGroup) mViewList.get(position).getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                RecyclerView recyclerView = mViewList.get(position);
                container.addView(mViewList.get(position));
                return recyclerView;
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged destroy and re-create all pages, which is
         * how newly built grids replace the old ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
