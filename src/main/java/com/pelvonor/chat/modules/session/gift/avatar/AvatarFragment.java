/*
 * Shows dress-up items (avatar frames) as a paged grid inside one of three parent dialogs, with a
 * horizontal list of price or day options and a row of page dots below it. show() runs when the
 * fragment becomes visible and picks the data source from the parent type. For the two gift-picker
 * parents it passes null, which asks the parent to fetch items through getItemList(). For
 * GiftDressUpDialog it passes that dialog's list. showGiftGridView() splits the list into pages of
 * eight, each a four-column RecyclerView whose GiftAvatarAdapter reads the same list from an
 * offset, and mViewList feeds the pager adapter. The index mDefaultSelected is the shared
 * selection: clicks write it, the page adapters read it to draw the highlight, and sendGift()
 * sends the item at that index.
 */
package com.pelvonor.chat.modules.session.gift.avatar;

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

import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.customview.CommonGiftPickerView;
import com.pelvonor.chat.model.DressUpStoreData;
import com.pelvonor.chat.model.PriceListBean;
import com.pelvonor.chat.modules.avchat.fragment.AVChatGiftPickerDialogFragment;
import com.pelvonor.chat.modules.avchat.widgets.AVChatGiftPickerView;
import com.pelvonor.chat.modules.chatroom.fragment.GiftPickerDialogFragment;
import com.pelvonor.chat.modules.chatroom.model.GiftModel;
import com.pelvonor.chat.modules.dressup.GiftDressUpDialog;
import com.pelvonor.chat.modules.dressup.GiftDressUpView;
import com.pelvonor.chat.modules.session.gift.GiftPickerView;
import com.pelvonor.chat.modules.session.gift.GiftSelectedListener;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class AvatarFragment extends BaseLazyFragment implements View.OnClickListener, GiftSelectedListener {
    public static final int GIFT_PER_PAGE = 8;
    /**
     * Cell width is a quarter of the screen width minus 24dp, computed once when the class loads.
     * For example, a 1080px screen at density 3 gives (1080 - 72) / 4 = 252px.
     */
    public static final int GIFT_SIZE = (ScreenUtil.getDisplayWidth() - OtherUtils.dpToPx(24)) / 4;
    /**
     * The cell is 10dp taller than it is wide, so the example above gives a height of 252 + 30 =
     * 282px.
     */
    public static final int GIFT_SIZE_HEIGHT = GIFT_SIZE + OtherUtils.dpToPx(10);

    /**
     * Number of grid pages built by the last showGiftGridView() call with data. Both the page dots
     * and the pager's page count use it.
     */
    private int pageCount;
    private Button button_send;
    private ConstraintLayout mGiftBottomLayout;
    private LinearLayout pageNumberLayout;
    private ViewPager mGiftViewPager;
    /**
     * The shared item list. showGiftGridView() replaces the reference, and every page adapter
     * reads from the list passed at that time.
     */
    private List<DressUpStoreData> mGiftItemList = new ArrayList<>();
    private ArrayList<RecyclerView> mViewList = new ArrayList<>();
    /**
     * Index of the selected item in mGiftItemList across all pages, not within a single page.
     */
    private int mDefaultSelected = 0;
    private int mLastSelectedPage = 0; //记录上次选择的gift所在的page
    private GiftViewPaperAdapter mPagerAdapter;
    private GiftDayNumberAdapter mGiftAdapter;
    private RecyclerView mGiftRecycler;
    private ImageView mTiShiYuView;

    public AvatarFragment() {
    }

    @Override
    protected void lazyLoad() {
        show();
    }

    @Override
    public void onStart() {
        super.onStart();
        show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView() and initView() come from BaseLazyFragment. The view lookups in initView()
        // read from this rootView, so it must be assigned first.
        rootView = createView(R.layout.fragment_avatar_layout, inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The "first_gift" argument sets the item that starts out selected. Without it the
        // selection is index 0.
        if (getArguments() != null) {
            mDefaultSelected = getArguments().getInt("first_gift", 0);
        }
        mGiftBottomLayout = rootView.findViewById(R.id.gift_layout_bottom);
        button_send = rootView.findViewById(R.id.button_send_gift);
        pageNumberLayout = rootView.findViewById(R.id.layout_scr_bottom);
        mGiftRecycler = rootView.findViewById(R.id.gift_layout_recycler);
        // This adapter holds the price or day options of the selected item. sendGift() reads the
        // chosen value from it with getDay().
        mGiftAdapter = new GiftDayNumberAdapter(getActivity(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGiftRecycler.setLayoutManager(layoutManager);
        mGiftRecycler.setAdapter(mGiftAdapter);
        mGiftViewPager = rootView.findViewById(R.id.gift_viewpager);
        ViewGroup.LayoutParams layoutParams = mGiftViewPager.getLayoutParams();
        // A page holds eight items in four columns, which makes two rows, so the pager is set to
        // twice the cell height.
        layoutParams.height = GIFT_SIZE_HEIGHT * 2;
        mGiftViewPager.setLayoutParams(layoutParams);
        mPagerAdapter = new GiftViewPaperAdapter();
        button_send.setOnClickListener(this);
        // Changing pages only moves the dot highlight. The selected item stays the same until a
        // cell is clicked.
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
        mGiftViewPager.setOffscreenPageLimit(1);
        mTiShiYuView = rootView.findViewById(R.id.tishiyu);
        rootView.findViewById(R.id.button_buy_gift).setOnClickListener(this);
    }


    /**
     * Loads the item's price options into the horizontal list and hides the bottom bar when there
     * are none. A null price list leaves the previous options in place.
     */
    public void setGiftViewReset(PriceListBean priceList) {
        if (priceList != null) {
            mGiftAdapter.setData(priceList);
            mGiftAdapter.notifyDataSetChanged();
            mGiftBottomLayout.setVisibility(priceList.getList().size() == 0 ? View.GONE : View.VISIBLE);
        }


    }

    public int getDefaultSelected() {
        return mDefaultSelected;
    }

    /**
     * Only acts while the fragment is visible, since both lazyLoad() and onStart() call it. The
     * three branches differ only in where the item list comes from.
     */
    private void show() {
        if (!isVisible) {
            return;
        }
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            button_send.setVisibility(View.VISIBLE);
            mTiShiYuView.setVisibility(View.GONE);
            showGiftGridView(null);//先请求礼物数据
            DressUpStoreData giftItem = getSelectedGift();
            if (giftItem != null) {
                setGiftIntro(giftItem.getIntro());
            }
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            button_send.setVisibility(View.VISIBLE);
            mTiShiYuView.setVisibility(View.GONE);
            showGiftGridView(null);
            DressUpStoreData giftItem = getSelectedGift();
            if (giftItem != null) {
                setGiftIntro(giftItem.getIntro());
            }
        } else if (getParentFragment() instanceof GiftDressUpDialog) {
            button_send.setVisibility(View.VISIBLE);
            mTiShiYuView.setVisibility(View.GONE);
            // GiftDressUpDialog supplies the list directly. A null or empty list still reaches the
            // fetch branch of showGiftGridView(), which matches neither gift-picker parent, so no
            // request is made.
            showGiftGridView(((GiftDressUpDialog) getParentFragment()).getGiftList());
            DressUpStoreData giftItem = getSelectedGift();
            if (giftItem != null) {
                setGiftIntro(giftItem.getIntro());
            }
        }
    }

    public ArrayList<RecyclerView> getViewList() {
        return mViewList;
    }


    public void clear() {
        //将页面内数据全部清空
        mGiftViewPager.removeAllViews();
        mViewList.clear();
    }

    /**
     * Passing null or an empty list asks a gift-picker parent to fetch items instead of building
     * pages.
     */
    public void showGiftGridView(List<DressUpStoreData> mGiftList) {
        // Returns early only when there is no activity and pages were already built. With no
        // activity and no pages it goes on.
        if (getActivity() == null && !mViewList.isEmpty()) {
            return;
        }
        //显示礼物视图
        if (mGiftList == null || mGiftList.size() == 0) {
            //如果礼物为空 则重新请求
            if (getParentFragment() instanceof GiftPickerDialogFragment) {
                ((GiftPickerDialogFragment) getParentFragment()).getItemList();
            } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
                ((AVChatGiftPickerDialogFragment) getParentFragment()).getItemList();

            }
        } else {
            mGiftItemList = mGiftList;
            mViewList.clear();
            // Rounds up so that a partial last page is kept. For example, 17 items give ceil(17 /
            // 8) = 3 pages and 16 items give 2.
            pageCount = (int) Math.ceil((float) mGiftItemList.size() / (float) GIFT_PER_PAGE);
            for (int i = 0; i < pageCount; i++) {
                final int pageIndex = i;
                final RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.room_setting_performance_view, null, false);
                // Each page adapter gets the whole list plus its first index, so page i shows
                // items 8*i up to 8*i + 7.
                GiftAvatarAdapter adapter = new GiftAvatarAdapter(this, getActivity(), mGiftItemList, GIFT_PER_PAGE * i);
                recyclerView.addOnItemTouchListener(new OnItemTouchListener(recyclerView) {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                        // Turns the page-local position into a global index. For example, position
                        // 3 on page 2 gives 2 * 8 + 3 = 19, which lies on page 19 / 8 = 2.
                        mDefaultSelected = pageIndex * GIFT_PER_PAGE + position;
                        int curPage = mDefaultSelected / GIFT_PER_PAGE;
                        RecyclerView curView = mViewList.get(curPage);
                        RecyclerView.Adapter pageAdapter = curView.getAdapter();
                        if (pageAdapter != null) {
                            pageAdapter.notifyDataSetChanged();
                        }
                        // The previously highlighted page is also redrawn so that its old
                        // highlight disappears. The bounds check covers a page list rebuilt with
                        // fewer pages.
                        if (mLastSelectedPage != curPage) {
                            pageAdapter = mLastSelectedPage < mViewList.size() ? mViewList.get(mLastSelectedPage).getAdapter() : null;
                            if (pageAdapter != null) {
                                pageAdapter.notifyDataSetChanged();
                            }
                            mLastSelectedPage = curPage;
                        }
                        DressUpStoreData selectedGift = getSelectedGift();
                        // Sends the selected item's getFirst() value to the first page adapter it
                        // finds. The loop stops after one update, so the other pages keep their
                        // earlier price index.
                        for (RecyclerView recyclerView : mViewList) {
                            RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
                            if (recyclerAdapter instanceof GiftAvatarAdapter) {
                                PriceListBean priceList = selectedGift.getPrice_list();
                                if (priceList != null) {
                                    ((GiftAvatarAdapter) recyclerAdapter).setmDefaultSelectedCoin(priceList.getFirst());
                                    break;
                                }
                            }
                        }
                        if (selectedGift != null) {
                            setGiftViewReset(selectedGift.getPrice_list());

                            // Replaces the option list and the intro text with those of the newly
                            // chosen item.
                            setGiftIntro(TextUtils.isEmpty(selectedGift.getIntro()) ? "" : selectedGift.getIntro());
                        }
                    }

                    @Override
                    public void onLongItemClick(RecyclerView.ViewHolder vh, int position) {

                    }
                });
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                recyclerView.setAdapter(adapter);
                mViewList.add(recyclerView);
            }
            // Because getItemPosition() returns POSITION_NONE, this makes the pager drop and
            // re-create every page from the new mViewList.
            mPagerAdapter.notifyDataSetChanged();
            // Jumps to the page that holds the current selection and syncs the dots and
            // mLastSelectedPage.
            resetGiftPager();
            DressUpStoreData selectedGift = getSelectedGift();
            if (selectedGift != null && !mViewList.isEmpty()) {
                for (RecyclerView recyclerView : mViewList) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null && adapter instanceof GiftAvatarAdapter) {
                        PriceListBean priceList = selectedGift.getPrice_list();
                        if (priceList != null) {
                            ((GiftAvatarAdapter) adapter).setmDefaultSelectedCoin(priceList.getFirst());
                            break;
                        }
                    }
                }
            }
            if (selectedGift != null) {
                setGiftViewReset(selectedGift.getPrice_list());
            }
        }
    }

    /**
     * Unlike the loops in showGiftGridView(), this sets the price index on every page adapter.
     */
    public void updateSelectCoin(int coin) {
        for (RecyclerView recyclerView : mViewList) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof GiftAvatarAdapter) {
                ((GiftAvatarAdapter) adapter).setmDefaultSelectedCoin(coin);
            }
        }
    }

    /**
     * Returns null when the index is past the end of the list, for example before any items have
     * loaded.
     */
    public DressUpStoreData getSelectedGift() {
        if (mDefaultSelected < mGiftItemList.size()) {
            return mGiftItemList.get(mDefaultSelected);
        }
        return null;
    }

    private void resetGiftPager() {
        // Integer division finds the page of the selection. For example, index 10 is on page 10 /
        // 8 = 1.
        int curPage = mDefaultSelected / GIFT_PER_PAGE;
        mLastSelectedPage = curPage;
        setCurGiftPage(curPage);
        // Switches pages without smooth scrolling, so the grid opens straight on the selected
        // page.
        mGiftViewPager.setCurrentItem(curPage, false);
    }

    private void setCurGiftPage(int curPage) {
        setCurPage(curPage, pageCount);
    }

    /**
     * Reuses existing dot views, hides the extra ones and creates any that are missing. For
     * example, 5 dots and 3 pages hide dots 3 and 4, while 2 dots and 3 pages add one 10x4dp dot.
     */
    private void setCurPage(int curPage, int pageCount) {
        int totalPage = pageCount;

        int pointCount = pageNumberLayout.getChildCount();
        int maxCount = Math.max(pointCount, totalPage);
        for (int i = 0; i < maxCount; i++) {
            ImageView imageView;
            if (totalPage <= pointCount) {
                if (i >= totalPage) {
                    pageNumberLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                } else {
                    imageView = (ImageView) pageNumberLayout.getChildAt(i);
                }
            } else {
                if (i < pointCount) {
                    imageView = (ImageView) pageNumberLayout.getChildAt(i);
                } else {
                    imageView = new ImageView(getActivity());
                    imageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.view_pager_indicator_selector));
                    pageNumberLayout.addView(imageView, OtherUtils.dpToPx(10), OtherUtils.dpToPx(4));
                }
            }
            // Each dot gets its page number as its view id, and only the dot for curPage is marked
            // selected.
            imageView.setId(i);
            imageView.setSelected(i == curPage);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards the intro to the parent's picker view and turns null into an empty string. Nothing
     * happens if the parent is none of the three types.
     */
    public void setGiftIntro(String intro) {
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            GiftPickerView mGiftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
            if (mGiftPickerView != null) {
                mGiftPickerView.setGiftIntro(TextUtils.isEmpty(intro) ? "" : intro);
            }
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            AVChatGiftPickerView mGiftPickerView = ((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView();
            if (mGiftPickerView != null) {
                mGiftPickerView.setGiftIntro(TextUtils.isEmpty(intro) ? "" : intro);
            }
        } else if (getParentFragment() instanceof GiftDressUpDialog) {
            GiftDressUpView mGiftPickerView = ((GiftDressUpDialog) getParentFragment()).getGiftDressUpView();
            if (mGiftPickerView != null) {
                mGiftPickerView.setGiftIntro(TextUtils.isEmpty(intro) ? "" : intro);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_send_gift) {
            sendGift(false);
        } else if (id == R.id.button_buy_gift) {
            sendGift(true);
        }
    }

    /**
     * The picker view comes from whichever of the three parent types hosts this fragment. With any
     * other parent nothing is sent.
     */
    private void sendGift(boolean isBuy) {
        CommonGiftPickerView mGiftPickerView = null;
        if (getParentFragment() instanceof GiftPickerDialogFragment) {
            mGiftPickerView = ((GiftPickerDialogFragment) getParentFragment()).getGiftPickerView();
        } else if (getParentFragment() instanceof AVChatGiftPickerDialogFragment) {
            mGiftPickerView = ((AVChatGiftPickerDialogFragment) getParentFragment()).getAVChatGiftPickerView();
        } else if (getParentFragment() instanceof GiftDressUpDialog) {
            mGiftPickerView = ((GiftDressUpDialog) getParentFragment()).getGiftDressUpView();
        }
        // If the user has scrolled away from the selected item's page, the first press only
        // scrolls back and returns, and the next press sends.
        if (mLastSelectedPage != mGiftViewPager.getCurrentItem() && mLastSelectedPage < pageCount) {
            mGiftViewPager.setCurrentItem(mLastSelectedPage);
            return;
        }
        if (mGiftPickerView != null && mGiftAdapter != null) {
            boolean isAllMicSelected = mGiftPickerView.isAllMicSelected();
            DressUpStoreData selectedItem = getSelectedGift();
            // When every seat is selected as a recipient, a toast is shown and nothing is sent.
            if (isAllMicSelected) {
                ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.send_gift_select_no_all));
            } else if (selectedItem != null) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mGiftPickerView.hideGiftPickerView();
                }
                // Sends the option chosen in the day list, the selected item's id, and whether
                // this is a purchase. The result callback is empty.
                mGiftPickerView.sendAvatarGift(mGiftAdapter.getDay(), selectedItem.getId(), isBuy, (GiftModel model) -> {
                });
            } else {
                ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.send_gift_select_limit));
            }
        }
    }

    /**
     * Updates the intro only when the item's page is the one showing. For example, pos 9 belongs
     * to page 1.
     */
    @Override
    public void onGiftSelected(int pos, String intro, String title) {
        int currentPage = pos / GIFT_PER_PAGE;
        if (currentPage == mGiftViewPager.getCurrentItem()) {
            setGiftIntro(intro);
        }
    }

    private class GiftViewPaperAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reports at least one page so the pager has a page before data arrives. That page's
            // instantiateItem() returns null while mViewList is empty.
            return pageCount == 0 ? 1 : pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that no page keeps its position, so notifyDataSetChanged() rebuilds
            // every page.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            pageNumberLayout.setVisibility(View.VISIBLE);
            if (mViewList.size() > position) {
                // The same RecyclerView objects are reused when pages are re-created. A view can
                // have only one parent, so the old container is emptied before the view is added
                // again.
                ViewGroup parent = (ViewGroup) mViewList.get(position).getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                RecyclerView item = mViewList.get(position);
                container.addView(mViewList.get(position));
                return item;
            } else {
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
