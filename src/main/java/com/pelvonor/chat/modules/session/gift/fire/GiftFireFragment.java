/*
 * Shows a paged grid of gifts inside a parent gift-picker dialog, tracks which gifts the user has
 * tapped, and sends the selection through the parent's picker view. showGiftGridView builds one
 * four-column RecyclerView per page of eight gifts and hands them to a ViewPager, while a row of
 * small ImageViews marks the current page. selectList holds absolute indices into mGiftItemList
 * and is shared by the tap handler, the page refresh code and sendGift. The last entry in
 * selectList drives the intro text, the end-time text and the quantity strip. Parent-specific
 * behaviour is chosen by checking whether the parent fragment is GiftPickerDialogFragment or
 * AVChatGiftPickerDialogFragment.
 */
package com.pelvonor.chat.modules.session.gift.fire;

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
import com.pelvonor.chat.modules.session.gift.GiftNumberAdapter;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;
import com.pelvonor.chat.modules.session.gift.GiftSelectedListener;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class GiftFireFragment extends BaseLazyFragment implements View.OnClickListener, GiftSelectedListener {

    /**
     * Gifts currently shown; page p holds indices p*8 up to p*8+7 of this list.
     */
    private List<GiftListBean> mGiftItemList = new ArrayList<>();
    /**
     * Quantity options shared with mGiftAdapter; setGiftViewReset later replaces the adapter's
     * data with the selected gift's send numbers.
     */
    private List<Integer> mGiftNumberList = new ArrayList<>();
    private Button button_send;
    private RecyclerView mGiftRecycler;
    private ConstraintLayout mGiftBottomLayout;
    private GiftNumberAdapter mGiftAdapter;
    /**
     * Eight gifts per page, matching the four-column grid that is two cells tall.
     */
    public static final int GIFT_PER_PAGE = 8;
    /**
     * Cell edge in pixels: display width minus 24dp of padding, split into four columns; the pager
     * height is twice this, so one page shows exactly two rows.
     */
    public static final int GIFT_SIZE = (ScreenUtil.getDisplayWidth() - OtherUtils.dpToPx(24)) / 4;
    /**
     * Quantity value set from outside through setSelectednumber or refreshSelectedNumber; nothing
     * in this class reads it except the getter.
     */
    private int mSelectednumber;
    private ViewPager mGiftViewPager;
    /**
     * Number of pages, ceil(gift count / 8); stays 0 until a non-empty list arrives, and the pager
     * adapter then still reports one page.
     */
    private int pageCount;  // 礼物页数
    private GiftViewPaperAdapter mPagerAdapter;
    // viewPager每一页对应的recyclerView
    private ArrayList<RecyclerView> mViewList = new ArrayList<>();
    private LinearLayout pageNumberLayout;
    /**
     * Page whose grid last received a tap, so that its highlight can be redrawn when a tap lands
     * on another page.
     */
    private int mLastSelectedPage = 0;
    /**
     * Time in milliseconds of the last non-combo send that passed the one-second throttle in
     * sendGift.
     */
    private long clickGiftTime;
    /**
     * Absolute gift indices in the order they were tapped; the last entry counts as the current
     * gift and its page is opened by resetGiftPager.
     */
    private List<Integer> selectList = new ArrayList<>();
    /**
     * True when the "select" argument equals 1; otherwise each tap replaces the previous
     * selection.
     */
    private boolean isCanMutableSelect;

    @Override
    protected void lazyLoad() {
        show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the base class field that initView and show read, so it must be assigned
        // here before those run.
        rootView = createView(R.layout.fragment_gift_layout, inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            // Argument "select" == 1 turns on multi-select; a missing argument counts as 0, which
            // is single select.
            isCanMutableSelect = getArguments().getInt("select", 0) == 1;
        }
        mGiftBottomLayout = rootView.findViewById(R.id.gift_layout_bottom);
        button_send = rootView.findViewById(R.id.button_send_gift);
        pageNumberLayout = rootView.findViewById(R.id.layout_scr_bottom);
        mGiftRecycler = rootView.findViewById(R.id.gift_layout_recycler);
        mGiftAdapter = new GiftNumberAdapter(getActivity(), mGiftNumberList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGiftRecycler.setLayoutManager(linearLayoutManager);
        mGiftRecycler.setAdapter(mGiftAdapter);

        mGiftViewPager = rootView.findViewById(R.id.gift_viewpager);
        ViewGroup.LayoutParams giftVpLayoutParams = mGiftViewPager.getLayoutParams();
        // Two rows of GIFT_SIZE cells, so a page of eight gifts fits without scrolling.
        giftVpLayoutParams.height = GIFT_SIZE * 2;
        mGiftViewPager.setLayoutParams(giftVpLayoutParams);
        mPagerAdapter = new GiftViewPaperAdapter();

        button_send.setOnClickListener(this);

        // Swiping pages updates the indicator dots and the intro and end text for the current
        // selection.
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

        // Inside ChatGiftDialog the button is used to pick a gift, so it gets a different label.
        if (getParentFragment() instanceof ChatGiftDialog) button_send.setText("选择礼物");
        mGiftViewPager.setAdapter(mPagerAdapter);
        // Keeps one page on each side attached; pages come from mViewList and are reused rather
        // than inflated again.
        mGiftViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both onStart and lazyLoad call show, which does nothing while the base class flag
        // isVisible is false.
        show();
    }

    public int getSelectednumber() {
        return mSelectednumber;
    }

    public void setSelectednumber(int selectednumber) {
        mSelectednumber = selectednumber;
    }

    /**
     * Stores the value and redraws the quantity strip; mGiftAdapter is null until initView has
     * run, so the redraw is skipped then.
     */
    public void refreshSelectedNumber(int mSelectednumber) {
        this.mSelectednumber = mSelectednumber;
        if (mGiftAdapter != null)
            mGiftAdapter.notifyDataSetChanged();
    }

    /**
     * Clears a multi-gift selection after a send. It needs a RoomManager and a RoomStateInfo, and
     * it keeps a single selection or any selection while the room locks the gift view. It then
     * redraws every page, empties the quantity strip and shows the plain send button again.
     */
    public void cleanFireGiftSelectList() {
        RoomManager roomManager = RoomController.getInstance().getRoomManager();
        if (roomManager == null) return;
        RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
        if (roomStateInfo == null) return;
        if (selectList.size() <= 1) return;
        if (roomStateInfo.isLock_gift_view()) return;
        selectList.clear();
        for (RecyclerView view : mViewList) {
            RecyclerView.Adapter adapter = view.getAdapter();
            if (adapter instanceof GiftFireAdapter) {
                adapter.notifyDataSetChanged();
            }
        }
        setGiftViewReset(null);
        resetSendButton();
    }

    public List<Integer> getSelectList() {
        return selectList;
    }

    /**
     * Runs only for the two picker dialog parents; other parents see no change here. Because it
     * passes null to showGiftGridView, it asks the parent for the list, then refreshes intro and
     * end text from any gift still selected.
     */
    private void show() {
        if (!isVisible) {
            return;
        }
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            button_send.setVisibility(View.VISIBLE);
            showGiftGridView(null);
            GiftListBean giftItemBean = getSelectedGift();
            if (giftItemBean != null) {
                if (!TextUtils.isEmpty(giftItemBean.getIntro())) {
                    setGiftIntro(giftItemBean.getIntro());
                } else {
                    setGiftIntro("");
                }
                if (!TextUtils.isEmpty(giftItemBean.getEnd_at_text())) {
                    setGiftEnd(giftItemBean.getEnd_at_text());
                } else {
                    setGiftEnd("");
                }
            }
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            button_send.setVisibility(View.VISIBLE);
            showGiftGridView(null);
            GiftListBean giftItemBean = getSelectedGift();
            if (giftItemBean != null) {
                if (!TextUtils.isEmpty(giftItemBean.getIntro())) {
                    setGiftIntro(giftItemBean.getIntro());
                } else {
                    setGiftIntro("");
                }
                if (!TextUtils.isEmpty(giftItemBean.getEnd_at_text())) {
                    setGiftEnd(giftItemBean.getEnd_at_text());
                } else {
                    setGiftEnd("");
                }
            }
        }
    }

    /**
     * A non-null list loads the quantity options and hides the strip when the list is empty; null
     * empties the adapter. The bottom layout is shown in both cases.
     */
    public void setGiftViewReset(List<Integer> giftNumberList) {
        if (giftNumberList != null) {
            mGiftAdapter.setData(giftNumberList);
            mGiftAdapter.notifyDataSetChanged();
            mGiftBottomLayout.setVisibility(View.VISIBLE);
            mGiftRecycler.setVisibility(giftNumberList.size() == 0 ? View.GONE : View.VISIBLE);
        } else {
            mGiftAdapter.clear();
            mGiftBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    public ArrayList<RecyclerView> getViewList() {
        return mViewList;
    }

    /**
     * Detaches the pages from the pager and drops them, so the next showGiftGridView starts page
     * numbering at zero.
     */
    public void clear() {
        mGiftViewPager.removeAllViews();
        mViewList.clear();
    }

    /**
     * Null or empty input builds nothing: it calls getItemList on a known parent dialog and
     * returns. A non-empty list is split into pages and the pager is refreshed, and the view opens
     * on the page of the last selection.
     */
    public void showGiftGridView(List<GiftListBean> giftItemBeans) {
        if (getActivity() == null && !mViewList.isEmpty()) {
            return;
        }
        if (giftItemBeans == null || giftItemBeans.size() == 0) {
            if (getParentFragment() instanceof GiftPickerDialogFragment) {
                ((GiftPickerDialogFragment) getParentFragment()).getItemList();
            } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                ((AVChatGiftPickerDialogFragment) getParentFragment()).getItemList();
            }
            return;
        }

        mGiftItemList = giftItemBeans;
        // Division by 8f keeps the fraction before rounding up; for example, 17 gifts give 2.125,
        // so 3 pages.
        pageCount = (int) Math.ceil(mGiftItemList.size() / 8f);

        for (int i = 0; i < pageCount; i++) { // 每个页面都是inflate出一个新实例
            RecyclerView gridView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.room_setting_performance_view, null, false);  // 装载单页面的视图控件
            // 每一个gridview的适配器
            final int finalI = i;
            // Each adapter gets the whole list plus its start offset i*8, so it can map its local
            // positions to absolute indices and check them against selectList.
            final GiftFireAdapter adapter = new GiftFireAdapter(GiftFireFragment.this, getActivity(), mGiftItemList, i * GIFT_PER_PAGE, isCanMutableSelect);
            gridView.addOnItemTouchListener(new OnItemTouchListener(gridView) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                    // Converts a position within the page to an absolute index; for example,
                    // position 3 on page 2 gives pos 19 and curPage 2.
                    int pos = finalI * GIFT_PER_PAGE + position;
                    int curPage = pos / GIFT_PER_PAGE;

                    RecyclerView.Adapter adapter = mViewList.get(curPage).getAdapter();
                    if (adapter instanceof GiftFireAdapter) {
                        if (selectList.contains(pos)) {
                            // The cast to Integer makes List.remove drop the value pos instead of
                            // the element at index pos.
                            selectList.remove((Integer) pos);
                        } else {
                            selectList.add(pos);
                            // The click sound plays only when a gift is added, and only if the
                            // tips setting is on.
                            if (PreferenceManager.getInstance().getSettingTipsNotice())
                                RoomSoundPool.INSTANCE.startSound(getActivity(), "monster_boom", 0, R.raw.monster_music_click, 0.6f, null);
                        }

                        // 单选逻辑
                        if (!isCanMutableSelect && selectList.size() != 0) {
                            // In single-select mode this leaves only the tapped gift. For example,
                            // [3] and a tap on 5 becomes [3,5] and then [5]. Tapping 5 again
                            // removes it, and the empty list skips this block, so the tap
                            // deselects.
                            selectList.clear();
                            selectList.add(pos);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    // The old page's adapter is redrawn so that a highlight left on another page
                    // disappears.
                    if (mLastSelectedPage != curPage) {
                        RecyclerView.Adapter lastAdapter = mViewList.get(mLastSelectedPage).getAdapter();
                        if (lastAdapter != null) {
                            lastAdapter.notifyDataSetChanged();
                        }
                        mLastSelectedPage = curPage;
                    }

                    GiftListBean giftItemBean = getSelectedGift();
                    if (giftItemBean != null) {
                        // Once a gift is selected the button shows the send label, even if
                        // initView set the ChatGiftDialog label.
                        button_send.setText("赠送");
                        setGiftViewReset(giftItemBean.getSend_number());
                        setGiftIntro(TextUtils.isEmpty(giftItemBean.getIntro()) ? "" : giftItemBean.getIntro());
                        if (!TextUtils.isEmpty(giftItemBean.getEnd_at_text())) {
                            setGiftEnd(giftItemBean.getEnd_at_text());
                        } else {
                            setGiftEnd("");
                        }
                    }
                }

                @Override
                public void onLongItemClick(RecyclerView.ViewHolder vh, int position) {

                }
            });
            // Four columns match the width used to work out GIFT_SIZE.
            gridView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            gridView.setAdapter(adapter);
            mViewList.add(gridView);
        }

        // getItemPosition returns POSITION_NONE, so this call makes the pager rebuild every page
        // from mViewList.
        mPagerAdapter.notifyDataSetChanged();
        resetGiftPager();
        GiftListBean giftItemBean = getSelectedGift();
        if (giftItemBean != null) {
            setGiftViewReset(giftItemBean.getSend_number());
            if (!TextUtils.isEmpty(giftItemBean.getIntro())) {
                setGiftIntro(giftItemBean.getIntro());
            } else {
                setGiftIntro("");
            }
            if (!TextUtils.isEmpty(giftItemBean.getEnd_at_text())) {
                setGiftEnd(giftItemBean.getEnd_at_text());
            } else {
                setGiftEnd("");
            }
        } else {
            setGiftViewReset(null);
        }
    }

    /**
     * Joins the ids of the selected gifts in tap order, each followed by a comma, for example
     * "12,7,". It skips -1 and indices past the list end, returns an empty string if every entry
     * is skipped, and returns null when nothing is selected.
     */
    public String getSelectedGiftId() {
        if (selectList.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (Integer selectId : selectList) {
                if (selectId != -1 && selectId < mGiftItemList.size())
                    sb.append(mGiftItemList.get(selectId).getId()).append(",");
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Uses the most recently added index. It returns null when the selection is empty or that
     * index falls outside mGiftItemList.
     */
    public GiftListBean getSelectedGift() {
        if (selectList.size() != 0) {
            int selectedIndex = selectList.get(selectList.size() - 1);
            if (selectedIndex >= 0 && selectedIndex < mGiftItemList.size()) return mGiftItemList.get(selectedIndex);
        }
        return null;
    }

    private void resetGiftPager() {
        // Falls back to page 0 when nothing is selected. For example, last selection 19 gives page
        // 19 / 8 = 2.
        int selectedPos = selectList.size() != 0 ? selectList.get(selectList.size() - 1) : 0;
        int selectedPage = selectedPos / GIFT_PER_PAGE;

        setCurGiftPage(selectedPage);
        // The dots are updated first, and then the pager jumps to the page without animation.
        mGiftViewPager.setCurrentItem(selectedPage, false);
    }

    private void setCurGiftPage(int postion) {
        setCurPage(postion, pageCount);
        GiftListBean giftItemBean = getSelectedGift();
        if (giftItemBean != null) {
            if (!TextUtils.isEmpty(giftItemBean.getIntro())) {
                setGiftIntro(giftItemBean.getIntro());
            } else {
                setGiftIntro("");
            }
            if (!TextUtils.isEmpty(giftItemBean.getEnd_at_text())) {
                setGiftEnd(giftItemBean.getEnd_at_text());
            } else {
                setGiftEnd("");
            }
        }
    }

    /**
     * Reuses the existing indicator views and adds or hides only the difference. For example, 5
     * existing views and 3 pages keep views 0 to 2 and set 3 and 4 to GONE. With 2 existing views
     * and 4 pages, views 0 and 1 are reused and two new 10dp by 4dp views are added.
     */
    private void setCurPage(int curPage, int pageCount) {
        int prePager = pageNumberLayout.getChildCount();
        int more = Math.max(prePager, pageCount);
        for (int i = 0; i < more; i++) {
            ImageView iv;
            if (pageCount <= prePager) {
                if (i < pageCount) {
                    iv = (ImageView) pageNumberLayout.getChildAt(i);
                } else {
                    pageNumberLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                }
            } else if (i < prePager) {
                iv = (ImageView) pageNumberLayout.getChildAt(i);
            } else {
                iv = new ImageView(getActivity());
                iv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.view_pager_indicator_selector));
                pageNumberLayout.addView(iv, OtherUtils.dpToPx(10), OtherUtils.dpToPx(4));
            }
            // Each dot gets its page index as view id, and only the dot of curPage is marked
            // selected, which the selector drawable shows.
            iv.setId(i);
            iv.setSelected(i == curPage);
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty input is passed on as an empty string, and the text goes to whichever known
     * picker view the parent has.
     */
    public void setGiftIntro(String input) {
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            GiftPickerView giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            if (giftPickerView != null) giftPickerView.setGiftIntro(TextUtils.isEmpty(input) ? "" : input);
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            AVChatGiftPickerView AVChatGiftPickerView = ((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView();
            if (AVChatGiftPickerView != null) AVChatGiftPickerView.setGiftIntro(TextUtils.isEmpty(input) ? "" : input);
        }
    }

    /**
     * Unlike setGiftIntro, the input is passed on unchanged, null included.
     */
    public void setGiftEnd(String input) {
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            GiftPickerView giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            if (giftPickerView != null) giftPickerView.setGiftEnd(input);
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            AVChatGiftPickerView AVChatGiftPickerView = ((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView();
            if (AVChatGiftPickerView != null) AVChatGiftPickerView.setGiftEnd(input);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_send_gift) { // 点击了赠送文字按钮
            sendGift();
        }
    }

    @Override
    public void onGiftSelected(int selectedNumber, String giftIntro, String giftEndTime) {
        int selectedPage = selectedNumber / GIFT_PER_PAGE;
        if (selectedPage == mGiftViewPager.getCurrentItem()) {
            setGiftIntro(giftIntro);
        }
    }

    /**
     * Actions 1 and 4 start the parent's animator and send, action 3 hides the combo button, and
     * action 2 or any other value does nothing.
     */
    public void setGiftAction(int action) {
        if (action == 1 || action == 4) {
            if (getParentFragment() instanceof GiftPickerDialogFragment) {
                ((GiftPickerDialogFragment) getParentFragment()).launchAnimator();
            } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                ((AVChatGiftPickerDialogFragment) getParentFragment()).launchAnimator();
            }

            sendGift();
        } else if (action == 2) {
        } else if (action == 3) {
            // 连击按钮取消显示
            resetSendButton();
        }
    }

    /**
     * Hides the parent's combo effect button and shows the plain send button in its place.
     */
    private void resetSendButton() {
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
        if (button_send != null) {
            button_send.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing unless a gift is selected and the parent supplies an effect button, and the
     * send itself also needs a picker view, a selected gift and room state. Combo gifts show the
     * effect button and skip the throttle. Other gifts may close the picker and are limited to one
     * send per second. One selected gift goes through sendStoreGift, and several go through
     * sendFireGift.
     */
    private void sendGift() {
        if (selectList.size() == 0) {
            return;
        }
        CommonGiftPickerView giftPickerView = null;
        GiftEffectButton giftEffectButton = null;
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            giftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            giftEffectButton = ((GiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();

        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            giftPickerView = ((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView();
            giftEffectButton = ((AVChatGiftPickerDialogFragment) getParentFragment()).getGiftEffectButton();
        }

        if (giftEffectButton == null)
            return;

        final GiftEffectButton finalGiftEffectButton = giftEffectButton;
        // The count sent with the gift is read from the quantity adapter at the moment of sending.
        int selectedTimes = mGiftAdapter.getGiftNumber();
        if (giftPickerView != null) {
            GiftListBean giftItemBean = getSelectedGift();
            if(giftItemBean == null) {
                // Shown when the last selection no longer maps to a gift in mGiftItemList.
                ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.send_gift_select_limit));
                return;
            }

            RoomManager roomManager = RoomController.getInstance().getRoomManager();
            if (roomManager == null) {
                return;
            }
            RoomStateInfo roomStateInfo = roomManager.getRoomStateInfo();
            if (roomStateInfo == null) {
                return;
            }

            if (giftItemBean.isCombo()) {
                // The progress animation starts only when the effect button first appears; later
                // combo sends only update its image.
                if (finalGiftEffectButton.getVisibility() != View.VISIBLE) {
                    button_send.setVisibility(View.INVISIBLE);
                    finalGiftEffectButton.setVisibility(View.VISIBLE);
                    finalGiftEffectButton.startProgressAnimation();
                }
                finalGiftEffectButton.setGiftImage(giftItemBean.getPic());
                if (PreferenceManager.getInstance().getSettingVoicePressKey()) RoomSoundPool.INSTANCE.startSound(getContext(), "send_gift_music", 0, R.raw.send_gift_music, 0.6f, null);
                if (getParentFragment() instanceof GiftPickerDialogFragment) {
                    ((GiftPickerDialogFragment) getParentFragment()).sendToHostAnimation(giftItemBean.getPic(), selectedTimes);
                    ((GiftPickerDialogFragment) getParentFragment()).setSendCombGift(true);
                } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                    ((AVChatGiftPickerDialogFragment) getParentFragment()).setSendCombGift(true);
                }
            } else {
                // While the room locks the gift view the picker stays open and shows the effect
                // button. Otherwise it closes, and it always closes under the AV chat parent.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // 送礼的时候，是否应该关闭弹窗
                    if (!roomStateInfo.isLock_gift_view()) {
                        giftPickerView.hideGiftPickerView();
                    } else {
                        if (finalGiftEffectButton.getVisibility() != View.VISIBLE) {
                            button_send.setVisibility(View.INVISIBLE);
                            finalGiftEffectButton.setVisibility(View.VISIBLE);
                            finalGiftEffectButton.startProgressAnimation();
                        }
                        finalGiftEffectButton.setGiftImage(giftItemBean.getPic());
                    }

                    if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                        giftPickerView.hideGiftPickerView();
                    }
                }
                // 防止连击，过快的点击送礼1秒最多一次
                if (System.currentTimeMillis() - clickGiftTime < 1000L) {
                    return;
                }
                clickGiftTime = System.currentTimeMillis();
            }

            // The combo counter on the effect button is updated from the callback result only
            // while the button is visible.
            if (selectList.size() == 1) {
                giftPickerView.sendStoreGift(selectedTimes, getSelectedGiftId(), giftModel -> {
                    if (giftModel != null) {
                        if (finalGiftEffectButton.getVisibility() == View.VISIBLE) {
                            finalGiftEffectButton.updateCombo(giftModel.getCombo_number());
                        }
                    }
                });
            } else {
                giftPickerView.sendFireGift(selectedTimes, getSelectedGiftId(), giftModel -> {
                    if (giftModel != null) {
                        if (finalGiftEffectButton.getVisibility() == View.VISIBLE) {
                            finalGiftEffectButton.updateCombo(giftModel.getCombo_number());
                        }
                    }
                });
                // After a multi-gift send, the selection is cleared unless the room locks the gift
                // view.
                cleanFireGiftSelectList();
            }

        }

    }


    /**
     * Each page object is the RecyclerView itself, taken from mViewList by position.
     */
    private class GiftViewPaperAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reports one page before any gifts load, so the pager is never empty; instantiateItem
            // then returns null for that page.
            return pageCount == 0 ? 1 : pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            pageNumberLayout.setVisibility(View.VISIBLE);
            // A view can have only one parent, so the grid is detached from any previous container
            // before it is added again. This removes every child of that old parent.
            if (mViewList.size() > position) {
                // 取出原先的parent
                ViewGroup parent = (ViewGroup) mViewList.get(position).getParent();

                // 移除掉原先的parent里面的全部view
                if (parent != null) {
                    parent.removeAllViews();
                }

                RecyclerView recyclerView = mViewList.get(position);

                // 放置view
                container.addView(mViewList.get(position));
                return recyclerView;
            } else {
                return null;
            }

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 刷新时让所有页面重新创建
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the same RecyclerView that
            // it adds to the container.
            return view == object;
        }
    }
}
