/*
 * A bottom dialog fragment where the user types a performance text and picks a gift, then submits
 * both to the server. onCreateDialog builds the window, wires the click listeners and starts two
 * GET requests. The gift list arrives first into setData, which splits it into pages of
 * GIFT_PER_PAGE grids inside a ViewPager with an indicator row. The recommended texts fill a
 * two-column list. A gift tap stores its absolute index in mDefaultSelected, a recommendation tap
 * copies its text into the input, and setfinish posts the text with the selected gift's id.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.DefaultSkillListData;
import com.pelvonor.chat.model.GiftListBean;
import com.pelvonor.chat.modules.chatroom.widget.adapter.RoomRecommendAdapter;
import com.pelvonor.chat.modules.chatroom.widget.adapter.SettingPerformanceAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.CommonUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.qcloud.timchat.Interface.OnItemTouchListener;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SettingPerformanceDialog extends AppCompatDialogFragment implements View.OnClickListener, RoomRecommendAdapter.PreformRecommendClick {


    /**
     * Each page is a 4-column grid, so 8 gifts fill two rows.
     */
    public static final int GIFT_PER_PAGE = 8;

    private EditText mEditText;//文字输入框

    private Dialog dialog;
    private ConstraintLayout click_layout;
    /*推荐表演的布局*/
    private LinearLayout preform_recommend_layout;
    private ImageView perform_iv;
    /*推荐表演的LIst的布局*/
    private LinearLayout recycle_layout;

    private RecyclerView recommend_recycleview;
    /*更多礼物框*/
    private ViewPager mViewPager;
    private LinearLayout pageNumberLayout;//页面指示器
    /**
     * One RecyclerView per page, indexed by page position; setData builds them and the pager
     * adapter reuses them rather than inflating new ones.
     */
    private ArrayList<RecyclerView> mViewList = new ArrayList<>();
    /**
     * Stays 0 until setData runs; getCount and setCurPage both depend on it.
     */
    private int pageCount;
    private List<GiftListBean> mList;
    private GiftViewPaperAdapter mPagerAdapter;

    private RoomRecommendAdapter preformRecommendAdapter;

    /**
     * An absolute index into mList, not a position within one page; read by setfinish and exposed
     * through getDefaultSelected.
     */
    private int mDefaultSelected = 0;//选中的礼物位置
    /**
     * Page that held the previous selection, so its grid can be refreshed when the selection moves
     * to another page.
     */
    private int mLastSelectedPage = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        dialog.setContentView(R.layout.dialog_setting_performance);
        Window win = dialog.getWindow();

        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full height lets the root view cover the screen, so a tap on its empty area reaches
            // the root case in onClick and closes the dialog.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            win.setAttributes(params);
            win.setWindowAnimations(R.style.giftDialogAnim);

            //对话框创建的时候以，显示输入法
            win.getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInputMethod();
                }
            }, 100);
        }
        click_layout = dialog.findViewById(R.id.click_layout);

        recycle_layout = dialog.findViewById(R.id.recycle_layout);
        recommend_recycleview = dialog.findViewById(R.id.recommend_recycleview);

        preform_recommend_layout = dialog.findViewById(R.id.preform_recommend_layout);
        perform_iv = dialog.findViewById(R.id.perform_iv);

        pageNumberLayout = dialog.findViewById(R.id.layout_scr_bottom);
        mViewPager = dialog.findViewById(R.id.gift_viewpager);


        mEditText = dialog.findViewById(R.id.dialog_editext);

        preform_recommend_layout.setOnClickListener(this);
        dialog.findViewById(R.id.root).setOnClickListener(this);

        click_layout.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        //限制输入文字的个数
        mEditText.setFilters(new InputFilter[]{CommonUtil.INSTANCE.maxInputFilter(8)});
        dialog.findViewById(R.id.dialog_finish).setOnClickListener(this);
        mPagerAdapter = new GiftViewPaperAdapter();
        //页面切换监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter is attached before any gifts load; getCount then reports one page, and
        // instantiateItem returns null for it.
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        // Runs asynchronously; setData is reached only from its response handler.
        initGiftData();

        recommend_recycleview.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        preformRecommendAdapter = new RoomRecommendAdapter(getActivity());
        preformRecommendAdapter.setmPreformRecommendClick(this);
        recommend_recycleview.setAdapter(preformRecommendAdapter);
        // Called only after preformRecommendAdapter is assigned, because the response handler
        // calls addAll on it.
        initData();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preform_recommend_layout://推荐表演
                // Toggles the recommendation list and swaps the arrow icon to match its new state.
                if (recycle_layout.getVisibility() == View.VISIBLE) {
                    recycle_layout.setVisibility(View.GONE);
                    perform_iv.setImageResource(R.drawable.icon_jiantou_red_xia);
                } else {
                    recycle_layout.setVisibility(View.VISIBLE);
                    perform_iv.setImageResource(R.drawable.icon_jiantou_red_shang);
                }
                break;
            case R.id.root://空白的地方，手动关闭此dialog
                hideInputMethod();
                dismiss();
                break;
            case R.id.dialog_finish://完成按钮
                setfinish();
                break;
            case R.id.click_layout:
            case R.id.dialog_editext:
                // Tapping the input or the surrounding area only collapses an open recommendation
                // list; it never opens it.
                if (recycle_layout.getVisibility() == View.VISIBLE) {
                    recycle_layout.setVisibility(View.GONE);
                    perform_iv.setImageResource(R.drawable.icon_jiantou_red_xia);
                }
                break;

        }
    }

    //展示软件盘
    private void showInputMethod() {
        if (mEditText != null) {
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mEditText, 0);
            }
        }
    }

    //软件盘收起
    public void hideInputMethod() {
        if (mEditText != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
            mEditText.clearFocus();
        }
    }

    public int getDefaultSelected() {
        return mDefaultSelected;
    }

    private void setfinish() {
        // Blank or whitespace-only text stops here with a toast, and no request is sent.
        if (mEditText.getText().toString().trim().isEmpty()) {
            ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.setting_performance_edit));
            return;
        }

        // If the gift list has not loaded yet, or the index is out of range, the tap does nothing.
        if (mList != null && mDefaultSelected < mList.size()) {
            hideInputMethod();
            Map<String, String> params = new HashMap<>();
            params.put("content", mEditText.getText().toString().trim());
            params.put("gift_id", mList.get(mDefaultSelected).getId());
            // The trimmed text and gift id are sent twice: in the query string, with the text
            // URI-encoded, and in the POST params map.
            String url = ApiUtils.getApiUserCreateSkill("&content=" + android.net.Uri.encode(mEditText.getText().toString().trim()) + "&gift_id=" + mList.get(mDefaultSelected).getId());
            NormalPostRequest request = new NormalPostRequest(url, response -> {
                try {
                    // The success toast and dismissal happen only when decodeJson returns a
                    // non-null body; otherwise the dialog stays open with the keyboard already
                    // hidden.
                    JSONObject body = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                    if (body != null) {
                        ToastUtils.getInstance().showToast(getActivity(), getResources().getString(R.string.setting_performance_set_success));
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, (VolleyError error) -> {
                error.printStackTrace();
            }, params);
            // Uses the same retry settings as the two GET requests below.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
            MySingleton.INSTANCE.getRequestQueue().add(request);
        }


    }


    private void initGiftData() {
        String url = ApiUtils.getApiUserInfo("skill_gift_list");
        JsonObjectRequest request = new JsonObjectRequest(url, null, (response) -> {
            try {
                JSONObject body = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (body != null) {
                    // The gifts come from the "skill_gift_list" field; a null parse leaves mList
                    // unchanged, and network errors are ignored.
                    List<GiftListBean> list = JSON.parseArray(body.getString("skill_gift_list"), GiftListBean.class);
                    if (list != null) {
                        mList = list;
                        setData();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, (error) -> {

        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(request);

    }


    public void setData() {
        if (mList == null || mList.size() == 0) {
            return;
        }
        // Rounds up, so a partial last page still gets a page: 10 gifts give 10 / 8 = 1.25, which
        // rounds to 2 pages, while 8 gifts give exactly 1.
        pageCount = (int) Math.ceil((float) mList.size() / GIFT_PER_PAGE);
        for (int i = 0; i < pageCount; i++) {
            final RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(getActivity()).inflate(R.layout.room_setting_performance_view, null, false);
            // Every page adapter gets the full list plus its start offset, e.g. page 1 starts at
            // index 8.
            final SettingPerformanceAdapter adapter = new SettingPerformanceAdapter(this, getActivity(), mList, i * GIFT_PER_PAGE);
            final int curPage = i;
            recyclerView.addOnItemTouchListener(new OnItemTouchListener(recyclerView) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                    // Converts the page-local position to an absolute index: position 3 on page 1
                    // gives 1 * 8 + 3 = 11, and 11 / 8 = 1 recovers the page.
                    mDefaultSelected = curPage * GIFT_PER_PAGE + position;
                    int curClickPage = mDefaultSelected / GIFT_PER_PAGE;
                    if (mViewList.get(curClickPage).getAdapter() != null) {
                        mViewList.get(curClickPage).getAdapter().notifyDataSetChanged();
                    }
                    // When the selection crosses to another page, the old page's grid is also
                    // rebound, and that page is remembered for the next switch.
                    if (mLastSelectedPage != curClickPage) {
                        RecyclerView.Adapter lastAdapter = mViewList.get(mLastSelectedPage).getAdapter();
                        if (lastAdapter != null) {
                            lastAdapter.notifyDataSetChanged();
                        }
                        mLastSelectedPage = curClickPage;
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
        // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild its pages
        // from mViewList.
        mPagerAdapter.notifyDataSetChanged();
        // Builds the indicator row with the first page marked.
        setCurPage(0);
    }

    /**
     * Reuses existing indicator views, adds new ones when there are more pages than children, and
     * hides the surplus when there are fewer. Example: 3 children and pageCount 2 leave child 2
     * GONE; 2 children and pageCount 4 add two views; in every case only index curPage is
     * selected.
     */
    private void setCurPage(int curPage) {
        int childCount = pageNumberLayout.getChildCount();

        int loop = Math.max(childCount, pageCount);
        for (int i = 0; i < loop; i++) {
            if (pageCount <= childCount) {
                if (i >= pageCount) {
                    pageNumberLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                }
            }
            ImageView iv;
            if (pageCount > childCount && i >= childCount) {
                iv = new ImageView(getActivity());
                iv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.view_pager_indicator_black_selector));
                pageNumberLayout.addView(iv, OtherUtils.dpToPx(10), OtherUtils.dpToPx(4));
            } else {
                iv = (ImageView) pageNumberLayout.getChildAt(i);
            }
            // The indicator's id is set to its page index.
            iv.setId(i);
            iv.setSelected(i == curPage);
            iv.setVisibility(View.VISIBLE);
        }
    }


    private class GiftViewPaperAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports one page while nothing is loaded, so the pager still has a slot;
            // instantiateItem returns null for it.
            return pageCount == 0 ? 1 : pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            pageNumberLayout.setVisibility(View.VISIBLE);
            if (mViewList.size() > position) {
                // A View can have only one parent, so the page is detached first by clearing all
                // children of its old parent.
                ViewGroup parent = (ViewGroup) mViewList.get(position).getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }

                RecyclerView recyclerView = mViewList.get(position);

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
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page
            // rather than keep the old ones.
            return POSITION_NONE;
        }

    }

    private void initData() {

        Activity activity = getActivity();
        // Without an attached activity, no recommendations are requested.
        if (activity == null) {
            return;
        }
        String url = ApiUtils.getApiUserInfo("default_skill_list");
        JsonObjectRequest request = new JsonObjectRequest(url, null, (response) -> {
            try {
                JSONObject body = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (body != null) {
                    // The whole body is parsed into DefaultSkillListData; only a non-empty list is
                    // added to the adapter.
                    DefaultSkillListData data = JSON.parseObject(body.toString(), DefaultSkillListData.class);
                    if (data != null && data.getDefault_skill_list() != null && data.getDefault_skill_list().size() != 0) {
                        preformRecommendAdapter.addAll(data.getDefault_skill_list());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, (error) -> {

        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(request);

    }

    @Override
    public void RecommendClick(String content) {//推荐表演的点击事件
        // Replaces any typed text with the chosen recommendation, then collapses the list and
        // resets the arrow, as the other collapse paths do.
        mEditText.setText(content);

        recycle_layout.setVisibility(View.GONE);
        perform_iv.setImageResource(R.drawable.icon_jiantou_red_xia);

    }

}
