/*
 * The fragment lets the user write a performance text, pick one gift from a paged grid, and submit
 * both. initView wires the click handlers and the dot indicator, requests the skill gift list and
 * opens the soft keyboard 100 ms later. When the list arrives, measureViewPager fixes how many
 * gifts fit on one page, and setData builds one four-column RecyclerView per page into mViewList,
 * which the inner pager adapter hands to the ViewPager. A tap on a gift stores its index across
 * all pages in mDefaultSelected and redraws the affected pages. setFinish posts the trimmed text
 * with the selected gift's id.
 */
package com.pelvonor.chat.modules.me.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.GiftList;
import com.pelvonor.chat.model.GiftListBean;
import com.pelvonor.chat.modules.chatroom.widget.adapter.SettingPerformanceAdapter;
import com.pelvonor.chat.modules.chatroom.widget.dialog.RecommendPopupWindow;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SettingPerformanceFragment extends BaseLazyFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView perform_iv;
    private EditText mEditText;
    private RecommendPopupWindow mRecommendPopupWindow;

    private ViewPager mViewPager;
    private GiftViewPaperAdapter mPagerAdapter;
    private ArrayList<RecyclerView> mViewList = new ArrayList<>();
    private LinearLayout pageNumberLayout;
    private LinearLayout preform_recommend_layout;

    private List<GiftListBean> mList;

    /**
     * Gifts per page. It stays 0 until measureViewPager runs, and setData divides by it, so it
     * must be measured before pages are built.
     */
    private int mGiftPage;

    /**
     * Number of pages setData built. While it is 0 the pager adapter still reports one empty page.
     */
    private int pageCount;

    // 默认选中的gift
    private int mDefaultSelected = 0;
    /**
     * Page that held the previous selection, so its grid is also redrawn when the selection moves
     * to another page.
     */
    private int mLastSelectedPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_setting_performance, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        preform_recommend_layout = rootView.findViewById(R.id.preform_recommend_layout);
        perform_iv = rootView.findViewById(R.id.perform_iv);
        pageNumberLayout = rootView.findViewById(R.id.layout_scr_bottom);
        mViewPager = rootView.findViewById(R.id.gift_viewpager);
        mEditText = (EditText) rootView.findViewById(R.id.dialog_editext);
        preform_recommend_layout.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Created before any data exists. getCount returns 1 while pageCount is 0, so the pager
        // starts with one empty page.
        mPagerAdapter = new GiftViewPaperAdapter();

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dot indicator in step with swipes.
                setCurPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(1); // 至少提前加载一页
        // Asynchronous: pages are built later, in the request's response callback.
        initGiftData();

        rootView.findViewById(R.id.dialog_finish).setOnClickListener(this);

        // The keyboard is shown 100 ms later through a Handler on the looper of the thread running
        // initView, not immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputMethod();
            }
        }, 100);
    }

    /**
     * 分页：
     * 1.如果不知道gift的height，那么就默认一页放16个
     * 2.如果知道gift高度，由高度算出一行放多少，一页放多少
     */
    private void measureViewPager() {
        // A height of 0 means the pager has not been laid out yet, so the fixed fallback of 16 per
        // page is used.
        if (mViewPager.getHeight() != 0) {
            // Computed only once. Later calls keep an already measured value, while the fallback
            // branch reassigns 16 each time. Example: if dpToPx(24) gives 72 and dpToPx(10) gives
            // 30 on a 1080 px wide display, the item height is (1080-72)/4+30 = 282. A 900 px
            // pager then fits 3 lines, which is 12 gifts.
            if (mGiftPage == 0) {
                int itemHeight = (ScreenUtil.getDisplayWidth() - OtherUtils.dpToPx(24)) / 4 + OtherUtils.dpToPx(10); // 宽高一样
                int lines = mViewPager.getHeight() / itemHeight;
                mGiftPage = 4 * lines;
            }
        } else {
            mGiftPage = 16;
        }
    }

    public int getmGiftPage() {
        return mGiftPage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_finish:
                setFinish();
                break;
            case R.id.preform_recommend_layout:
                // A null popup means none is showing, so the tap opens it and turns the arrow icon
                // up. onDismiss turns the arrow back and clears the field, so the next tap reopens
                // it.
                if (mRecommendPopupWindow == null) {
                    perform_iv.setImageResource(R.drawable.icon_jiantou_red_shang);
                    mRecommendPopupWindow = new RecommendPopupWindow();
                    mRecommendPopupWindow.showRecommendPop(getActivity(), preform_recommend_layout, new RecommendPopupWindow.onClickListener() {
                        @Override
                        public void onClick(String msg) {
                            // A picked suggestion replaces the whole text, and the cursor moves to
                            // its end.
                            mEditText.setText(msg);
                            mEditText.setSelection(mEditText.getText().length());
                        }

                        @Override
                        public void onDismiss() {
                            perform_iv.setImageResource(R.drawable.icon_jiantou_red_xia);
                            mRecommendPopupWindow = null;
                        }
                    });
                } else {
                    // A tap while the popup is open closes it.
                    mRecommendPopupWindow.dismiss();
                }
                break;
        }
    }

    private void showInputMethod() {
        if (mEditText != null) {
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mEditText, 0);
            }
        }
    }


    public int getDefaultSelected() {
        return mDefaultSelected;
    }

    private void setFinish() {
        // Whitespace-only text counts as empty: a toast is shown and nothing is sent.
        if (mEditText.getText().toString().trim().isEmpty()) {  //内容必须填
            ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.setting_performance_edit));
            return;
        } else {
            // The request is silently skipped if the gift list has not arrived or the selected
            // index lies past its end.
            if (mList == null || mDefaultSelected >= mList.size()) {
                return;
            }
            Map<String, String> post = new HashMap<String, String>();
            post.put("content", mEditText.getText().toString().trim());
            post.put("gift_id", mList.get(mDefaultSelected).getId());
            // The content and gift id go both into the URL query, with the text URI-encoded, and
            // into the POST body map.
            String url = ApiUtils.getApiUserCreateSkill("&content=" + android.net.Uri.encode(mEditText.getText().toString().trim()) + "&gift_id=" + mList.get(mDefaultSelected).getId());
            // Only a response that decodes to non-null counts as success. It shows a toast, sets
            // RESULT_OK on the host activity and finishes it. Otherwise the screen stays open.
            NormalPostRequest request = new NormalPostRequest(url, response -> {
                try {
                    JSONObject decodeJson = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                    if (decodeJson != null) {
                        ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.setting_performance_set_success));
                        if (getActivity() != null) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> error.printStackTrace(), post);
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
            MySingleton.INSTANCE.getRequestQueue().add(request);
        }
    }


    private void initGiftData() {
        // Asks for the gift list with created_from=skill. Network errors are ignored, so on
        // failure the pager keeps its single empty page.
        String url = ApiUtils.getApiUserInfo(GiftList.REQUEST_CODE + "&created_from=skill");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject decodeJson = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (decodeJson != null) {
                    // The gifts are read from the skill_gift_list field of the decoded response.
                    List<GiftListBean> list = JSON.parseArray(decodeJson.getString("skill_gift_list"), GiftListBean.class);
                    if (list != null) {
                        mList = list;
                        // The order is required: setData divides by mGiftPage, which
                        // measureViewPager sets.
                        measureViewPager();
                        setData();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    public void setData() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Example: 30 gifts at 12 per page gives ceil(2.5) = 3 pages, and the last page shows 6
        // gifts.
        pageCount = (int) Math.ceil((float) mList.size() / mGiftPage);
        for (int i = 0; i < pageCount; i++) {
            RecyclerView rv = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.room_setting_performance_view, null, false);
            // Each page's adapter receives the whole list plus the index of that page's first
            // gift.
            SettingPerformanceAdapter adapter = new SettingPerformanceAdapter(this, getActivity(), mList, i * mGiftPage);
            final int finalI = i;
            rv.addOnItemTouchListener(new OnItemTouchListener(rv) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                    // Turns the position within this page into an index across all pages. For
                    // example, position 3 on page 1 with 12 per page gives 15, and 15/12 maps back
                    // to page 1.
                    mDefaultSelected = finalI * mGiftPage + position;
                    int page = mDefaultSelected / mGiftPage;
                    // Views are appended in page order, so the index in mViewList equals the page
                    // number.
                    RecyclerView.Adapter cur_adapter = mViewList.get(page).getAdapter();
                    if (cur_adapter != null) {
                        cur_adapter.notifyDataSetChanged();
                    }
                    // When the selection leaves another page, that page is redrawn too and becomes
                    // the new last page.
                    if (mLastSelectedPage != page) {
                        RecyclerView.Adapter last_adapter = mViewList.get(mLastSelectedPage).getAdapter();
                        if (last_adapter != null) {
                            last_adapter.notifyDataSetChanged();
                        }
                        mLastSelectedPage = page;
                    }
                }

                @Override
                public void onLongItemClick(RecyclerView.ViewHolder vh, int position) {
                }
            });
            // Adds a 10 dp gap below every grid item.
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                int padding = ScreenUtil.dip2px(10);

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.set(0, 0, 0, padding);
                }
            });
            rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            rv.setAdapter(adapter);
            mViewList.add(rv);
        }
        // getItemPosition returns POSITION_NONE, so this notification makes the pager rebuild
        // every page from mViewList.
        mPagerAdapter.notifyDataSetChanged();
        setCurPage(0);
    }

    /**
     * 设置页码
     */
    private void setCurPage(int position) {
        // Reuses existing indicator children, hides any beyond pageCount, and creates missing ones
        // 10×4 dp with the selector drawable. Example: with 2 children and 3 pages, children 0 and
        // 1 are reused and a third is added. With 5 children and 3 pages, children 3 and 4 are
        // hidden.
        int iconQuantity = pageNumberLayout.getChildCount();
        int maxQuantity = Math.max(iconQuantity, pageCount);
        for (int i = 0; i < maxQuantity; i++) {
            ImageView imageView = null;
            if (pageCount <= iconQuantity) {
                if (i >= pageCount) {
                    pageNumberLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                } else {
                    imageView = (ImageView) pageNumberLayout.getChildAt(i);
                }
            } else if (i < iconQuantity) {
                imageView = (ImageView) pageNumberLayout.getChildAt(i);
            } else {
                imageView = new ImageView(getActivity());
                imageView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.view_pager_indicator_black_selector));
                pageNumberLayout.addView(imageView, OtherUtils.dpToPx(10), OtherUtils.dpToPx(4));
            }

            // Indicator ids run from 0, matching page positions.
            imageView.setId(i);
            // The selected state picks the selector's look, so only the current page's dot appears
            // selected.
            imageView.setSelected(i == position);

            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void lazyLoad() {

    }

    private class GiftViewPaperAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount == 0 ? 1 : pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Any page being instantiated reveals the indicator row.
            pageNumberLayout.setVisibility(View.VISIBLE);
            // Before the data arrives, the placeholder page has no view, so null is returned and
            // nothing is added.
            if (mViewList.size() <= position) return null;
            // A view can have only one parent. If the page view is still attached elsewhere, that
            // parent is emptied before the view is added here.
            ViewGroup parent = (ViewGroup) mViewList.get(position).getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            RecyclerView recyclerView = mViewList.get(position);
            container.addView(mViewList.get(position));
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so notifyDataSetChanged destroys and recreates
            // all pages.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself, so a page matches only by identity.
            return arg0 == arg1;
        }
    }


}
