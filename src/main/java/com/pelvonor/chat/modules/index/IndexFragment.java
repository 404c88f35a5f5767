/*
 * Hosts the home screen as a row of tab titles over a ViewPager of child fragments, both built
 * from a menu config stored in preferences. Each known menu type adds one fragment, one title view
 * and one entry in mTypeList in the same order, so index i means the same tab everywhere. Page
 * changes slide the underline, recolor the titles, switch the right-hand button between search and
 * posting, and release videos when the page is not the dynamic one. The host activity uses the
 * public methods to rebuild after login, refresh the visible page, and route back presses and the
 * nearby request result to the matching child.
 */
package com.pelvonor.chat.modules.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.customview.BaseFragment;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.customview.NoScrollViewPager;
import com.pelvonor.chat.model.UserStartData;
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity;
import com.pelvonor.chat.modules.imagepicker.ImagePicker;
import com.pelvonor.chat.modules.imagepicker.filter.model.ImageModel;
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.rank.activity.RankActivity;
import com.pelvonor.chat.modules.search.SearchActivity;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment {

    private static final String INDEX_CATEGORY_FAV = "fav";//关注
    private static final String INDEX_CATEGORY_INDEX = "live";//首页
    private static final String INDEX_CATEGORY_DYNAMIC = "dynamic";//动态
    private static final String INDEX_CATEGORY_NEAR = "near";//附近
    private static final String INDEX_CATEGORY_VOICE = "room";//语聊房
    /**
     * Kept across view recreation so the pager and its child fragments are built only once.
     */
    private View rootView;
    private LinearLayout mIndexTab;
    private IndexFragmentStatePagerAdapter mIndexAdapter;
    /**
     * Copy of the last parsed menu; replaced only when the stored config has a non-empty menu.
     */
    private List<UserStartData.MenuBean> menuBeans = new ArrayList<>();
    private NoScrollViewPager mIndexVp;
    private ImageView iv_right;//右部图片
    private View mLine;
    private ArrayList<String> mTypeList = new ArrayList<>();//添加的item顺序和服务器purse获取的顺序是一样的,添加item 是通过遍历menuBeans 的List
    /**
     * Width of the first tab title, or -1 until one is measured; the underline offsets use it for
     * every tab, which assumes equal widths.
     */
    private int mRadioButtonWidth = -1;//按钮宽度
    private Context mContext;
    /**
     * Result code the host uses for the nearby screen; onActivityResult forwards only this code,
     * and only when the nearby page is showing.
     */
    public static final int REQUEST_CODE_NEAR = 501;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_index2, null);
            initView();
        }
        // A reused rootView may still be attached to the container from the previous view; Android
        // throws if a view with a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if(parent != null){
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if(activity != null){
            ((MainActivity)activity).setStatusBarStyle(R.color.white, false,true);
        }

        // Only the unread refresh is guarded with instanceof; the status bar call above casts
        // whenever an activity exists.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setMsgUnread();
        }
    }

    private void initView() {
        mIndexTab = rootView.findViewById(R.id.tab_index);
        mIndexVp = rootView.findViewById(R.id.vp_index);
        iv_right = rootView.findViewById(R.id.iv_right);
        mLine = rootView.findViewById(R.id.line);
        rootView.findViewById(R.id.rank).setOnClickListener(v -> mContext.startActivity(new Intent(mContext, RankActivity.class)));
        View top = rootView.findViewById(com.fy.tablayout.R.id.top);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) top.getLayoutParams();
        // Pushes the top bar down by the status bar height so it is not drawn under it.
        params.setMargins(0,ScreenUtil.getStatusBarHeight(getActivity()),0,0);
        top.setLayoutParams(params);

        // initPager must run first, because it measures the first tab width that initLine uses.
        initPager();
        initLine();
    }

    private void initPager() {
        //如果用户没有登录  就禁止 滑动
        mIndexVp.setNoScroll(PreferenceManager.getInstance().getUserId() == 0);
        mIndexAdapter = new IndexFragmentStatePagerAdapter(getChildFragmentManager());
        ArrayList<Fragment> fragments = new ArrayList<>();

        // Cleared because loginPage calls this again; otherwise types would pile up and stop
        // matching the tab indices.
        mTypeList.clear();
        String indexMenu = PreferenceManager.getInstance().getIndexMenu();
        if (!indexMenu.isEmpty()) {
            try {
                UserStartData.MenuConfigBean.IndexMenuBean indexMenuBean = JSON.parseObject(indexMenu, UserStartData.MenuConfigBean.IndexMenuBean.class);
                if (indexMenuBean != null && indexMenuBean.getMenu() != null && indexMenuBean.getMenu().size() != 0) {
                    menuBeans.clear();
                    menuBeans.addAll(indexMenuBean.getMenu());
                    // Menu types not matched below get no page, title or mTypeList entry; they are
                    // simply skipped.
                    for (UserStartData.MenuBean menu : indexMenuBean.getMenu()) {
                        if (INDEX_CATEGORY_FAV.equals(menu.getType())) {
                            fragments.add(new IndexFavFragment());
                            mTypeList.add(INDEX_CATEGORY_FAV);
                            mIndexTab.addView(newTitle(menu.getLabel()));
                        } else if (INDEX_CATEGORY_INDEX.equals(menu.getType())) {
                            fragments.add(new IndexLiveFragment());
                            mTypeList.add(INDEX_CATEGORY_INDEX);
                            mIndexTab.addView(newTitle(menu.getLabel()));
                        } else if (INDEX_CATEGORY_DYNAMIC.equals(menu.getType())) {
                            fragments.add(new IndexDynamicFragment());
                            mTypeList.add(INDEX_CATEGORY_DYNAMIC);
                            mIndexTab.addView(newTitle(menu.getLabel()));
                        } else if (INDEX_CATEGORY_NEAR.equals(menu.getType())) {
                            fragments.add(new IndexNearFragment());
                            mTypeList.add(INDEX_CATEGORY_NEAR);
                            mIndexTab.addView(newTitle(menu.getLabel()));
                        } else if (INDEX_CATEGORY_VOICE.equals(menu.getType())) {
                            fragments.add(new IndexVoiceFragment());
                            mTypeList.add(INDEX_CATEGORY_VOICE);
                            mIndexTab.addView(newTitle(menu.getLabel()));
                        }
                    }
                    mIndexAdapter.setFragments(fragments);
                    mIndexVp.setAdapter(mIndexAdapter);
                    //滚动的最大的数量
                    mIndexVp.setOffscreenPageLimit(fragments.size() - 1);
                    // The config's first index selects the opening page; the bounds check below
                    // guards only the right-button lookup.
                    mIndexVp.setCurrentItem(indexMenuBean.getFirst());
                    setTabColor(indexMenuBean.getFirst());
                    if (mTypeList.size() != 0 && indexMenuBean.getFirst() < mTypeList.size()) {
                        setIvRight(mTypeList.get(indexMenuBean.getFirst()));
                    }
                }
            } catch (Exception e) {
                // A malformed stored config is only logged, leaving the pager without an adapter
                // and the tab row empty.
                e.printStackTrace();
            }
        }

        /**
         * 设置滚动监听器
         */
        mIndexVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The underline moves by one tab width per page: with 60px tabs, position 1 and
                // offset 0.5 it sits at 60 + 30 = 90px. Nothing moves until a title has been
                // measured.
                if (mRadioButtonWidth != -1)
                    mLine.setTranslationX(mRadioButtonWidth * position + mRadioButtonWidth * positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (mTypeList.size() != 0 && position < mTypeList.size()) {
                    setIvRight(mTypeList.get(position));
                    // Videos keep playing only when the newly selected page is the dynamic tab.
                    if (!TextUtils.equals(INDEX_CATEGORY_DYNAMIC, mTypeList.get(position))) {
                        Jzvd.releaseAllVideos();
                    }
                }
                setTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initLine() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mLine.getLayoutParams();
        // Centers the 16dp underline under the first tab. With 60px tabs and 16dp being 32px, the
        // left margin is (60 - 32) / 2 = 14px; a bottom margin of 2dp is also set.
        params.setMargins((mRadioButtonWidth - OtherUtils.dpToPx(16)) / 2, 0, 0, OtherUtils.dpToPx(2));
        mLine.setLayoutParams(params);
    }

    private TextView newTitle(String title) {
        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.index_textview, mIndexTab, false);
        textView.setText(title);
        //设置监听器
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the tapped title's index by identity, since titles are added in the same
                // order as pages.
                for (int i = 0; i < mIndexTab.getChildCount(); i++) {
                    if (v == mIndexTab.getChildAt(i)) {
                        //当前view是否为show的view
                        if (mIndexVp.getCurrentItem() == i) {
                            Fragment fragment = ((BaseLazyFragment) mIndexAdapter.getItem(i));
                            ((BaseLazyFragment) fragment).onFragmentRefresh();
                        }
                        mIndexVp.setCurrentItem(i);
                        setTabColor(i);
                        break;
                    }
                }
            }
        });
        // Measuring with 0 specs, which mean unspecified, gives the title's natural width before
        // it is laid out. Only the first title's width is kept.
        textView.measure(0, 0);
        if (mRadioButtonWidth == -1) {
            mRadioButtonWidth = textView.getMeasuredWidth();
        }
        return textView;
    }

    /**
     * 设置切换Tab的颜色
     *
     * @param position
     */
    private void setTabColor(int position) {
        // The selected title is drawn black and every other title in the unselected color.
        for (int i = 0; i < mIndexTab.getChildCount(); i++) {
            if (position == i) {
                TextView radioButton = (TextView) mIndexTab.getChildAt(i);
                radioButton.setTextColor(getResources().getColor(R.color.black));
            } else {
                TextView radioButton = (TextView) mIndexTab.getChildAt(i);
                radioButton.setTextColor(getResources().getColor(R.color.index_no_selected_color));
            }
        }
    }

    /**
     * 设置右边按钮的样式
     * @param category
     */
    private void setIvRight(String category) {
        // The dynamic tab turns the button into a posting entry; every other known tab makes it
        // open search. An unknown category leaves the button unchanged.
        switch (category) {
            case INDEX_CATEGORY_DYNAMIC:
                iv_right.setImageResource(R.drawable.shouye_jiahao);
                iv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap goes through the multi-image picker first and opens the editor
                        // with has_img true. It starts the editor for a result from the activity
                        // the picker passes back.
                        ImagePicker.getInstance().pickMultiFilter(mContext, new ImagePicker.OnImagePickFilterCompleteListener() {
                            @Override
                            public void onImagePickFilterComplete(Context activity, List<ImageModel> images) {
                                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                                Intent intent = new Intent(activity, DynamicEditActivity.class);
                                intent.putExtra("has_img", true);
                                appCompatActivity.startActivityForResult(intent, DynamicEditActivity.REQUEST_CODE);
                            }
                        });
                    }
                });
                iv_right.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press skips the picker and opens the editor with has_img false.
                        Intent intent = new Intent(mContext, DynamicEditActivity.class);
                        intent.putExtra("has_img", false);
                        mContext.startActivity(intent);
                        return true;
                    }
                });
                break;
            case INDEX_CATEGORY_INDEX:
            case INDEX_CATEGORY_NEAR:
            case INDEX_CATEGORY_FAV:
            case INDEX_CATEGORY_VOICE:
                iv_right.setImageResource(R.drawable.icon_shouye_search);
                iv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, SearchActivity.class));
                    }
                });
                break;
            default:
                break;

        }
    }

    /**
     * The old titles must be removed before rebuilding, or the new ones would be appended after
     * them and tab indices would no longer match pages.
     */
    public void loginPage() {
        mIndexTab.removeAllViews();
        //页面重新载入
        initPager();
    }

    /**
     * The null checks let the host call this before the view and pager have been built.
     */
    public void refreshTop() {
        if (mIndexVp != null && mIndexAdapter != null) {
            Fragment fragment = mIndexAdapter.getItem(mIndexVp.getCurrentItem());
            if (fragment instanceof BaseLazyFragment) {
                ((BaseLazyFragment) fragment).onFragmentRefresh();
            }
        }
    }

    /**
     * onBack  动态中发布界面
     *
     * @return
     */
    public boolean onBackPressDynamic() {
        // Returns false when the pager is not built or the visible page is not the dynamic one;
        // otherwise that page's own answer is returned.
        if (mIndexVp != null && mIndexAdapter != null) {
            Fragment fragment = mIndexAdapter.getItem(mIndexVp.getCurrentItem());
            if (fragment instanceof IndexDynamicFragment) {
                return ((IndexDynamicFragment) fragment).onBackPressDynamic();
            }
        }
        return false;
    }

    /**
     * True only when the visible page is the live fragment.
     */
    public boolean isLiveItem() {
        if (mIndexVp != null && mIndexAdapter != null) {
            Fragment fragment = mIndexAdapter.getItem(mIndexVp.getCurrentItem());
            if (fragment instanceof IndexLiveFragment) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes go only to the super implementation. This one reaches the nearby
        // fragment only when it is the visible page, and is dropped otherwise.
        if (requestCode == REQUEST_CODE_NEAR) {
            if (mIndexVp != null && mIndexAdapter != null) {
                Fragment fragment = mIndexAdapter.getItem(mIndexVp.getCurrentItem());
                if (fragment instanceof IndexNearFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
