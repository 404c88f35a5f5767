/*
 * Builds a tabbed rank screen: a row of text tabs, a ViewPager of RankItemFragment pages, a
 * sliding underline and an ad banner. The tab menu is a JSON string read from PreferenceManager,
 * and each menu item becomes one tab label and one page whose "type" argument comes from that
 * item. The banner is requested only after the menu parses. The underline's offset and movement
 * use mRadioButtonWidth, which is measured from the first tab label, so initMenu has to run before
 * initLine. The banner is started in onResume and stopped in onPause.
 */
package com.pelvonor.chat.modules.rank.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.BannerView;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RankBannerData;
import com.pelvonor.chat.model.UserStartData;
import com.pelvonor.chat.modules.index.adapter.IndexFragmentStatePagerAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class RankFragment extends BaseLazyFragment {
    private LinearLayout mTabLayout;
    private View mLine;
    private ViewPager mViewPager;
    private BannerView mBannerView;

    private IndexFragmentStatePagerAdapter mIndexAdapter;
    /**
     * -1 means not yet measured. newTitle sets it from the first label only, and the underline
     * math treats every tab as this width.
     */
    private int mRadioButtonWidth = -1;// 标签自身宽度

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(R.layout.rank_fragment, inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        mTabLayout = rootView.findViewById(R.id.fragement_tab);
        mBannerView = rootView.findViewById(R.id.banner_layout);
        mLine = rootView.findViewById(R.id.line);
        mViewPager = rootView.findViewById(R.id.fragement_viewpager);
        mIndexAdapter = new IndexFragmentStatePagerAdapter(getChildFragmentManager());
        // This order matters: initMenu creates the tabs and measures mRadioButtonWidth before
        // initLine reads it. With no menu, the width stays -1.
        initMenu();
        initLine();
    }

    @Override
    protected void lazyLoad() {

    }

    private void initLine() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLine.getLayoutParams();
        // Offsets the line by half of the tab width minus 16dp. For example, a 120px tab at 3x
        // density gives (120 - 48) / 2 = 36px. The bottom margin is 2dp.
        layoutParams.setMargins((mRadioButtonWidth - OtherUtils.dpToPx(16)) / 2, 0, 0, OtherUtils.dpToPx(2));
        mLine.setLayoutParams(layoutParams);
    }

    private void initMenu() {
        String mRankMenu = PreferenceManager.getInstance().getRankMenu();
        // An empty stored menu leaves the screen with no tabs, no pages and no banner request.
        if (!TextUtils.isEmpty(mRankMenu)) {
            try {
                UserStartData.MenuConfigBean.RankMenuBean rankConfig = JSON.parseObject(mRankMenu, UserStartData.MenuConfigBean.RankMenuBean.class);
                setRankData(rankConfig);
                // Runs only if parsing and setRankData did not throw; any exception there skips
                // the banner request.
                initAdData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initAdData() {
        String url = ApiUtils.getApiUserInfo("rank_ad");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (jsonObject != null) {
                    RankBannerData data = JSON.parseObject(jsonObject.toString(), RankBannerData.class);
                    // A missing or empty ad list hides the banner. A network error shows the empty
                    // view, whose retry calls only initAdData again.
                    if (data != null && data.getRank_ad() != null && data.getRank_ad().size() != 0) {
                        mBannerView.initView(data.getRank_ad());
                    } else {
                        mBannerView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> showNewNoNetWorkView(false, view -> initAdData()));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    private void setRankData(UserStartData.MenuConfigBean.RankMenuBean rankConfig) {
        if (rankConfig == null) return;
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Tabs are added in the same order as the fragments, so child index i of mTabLayout always
        // matches page i.
        for (UserStartData.MenuBean item : rankConfig.getMenu()) {
            RankItemFragment fragment = new RankItemFragment();
            Bundle args = new Bundle();
            args.putString("type", item.getType());
            fragment.setArguments(args);
            fragments.add(fragment);
            mTabLayout.addView(newTitle(item.getLabel()));
        }
        mIndexAdapter.setFragments(fragments);
        mViewPager.setAdapter(mIndexAdapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mRadioButtonWidth != -1) {
                    // The underline follows the swipe. At position 1 with offset 0.5 and a 120px
                    // tab, it moves to 120 * 1 + 120 * 0.5 = 180px.
                    mLine.setTranslationX(mRadioButtonWidth * position + mRadioButtonWidth * positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                setTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // first is a string holding a page index, so "2" opens and highlights the third tab. If it
        // is null, no tab is coloured until a page is selected.
        if (rankConfig.getFirst() != null) {
            mViewPager.setCurrentItem(Integer.parseInt(rankConfig.getFirst()));
            setTabColor(Integer.parseInt(rankConfig.getFirst()));
        }
    }

    private TextView newTitle(String str) {
        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.index_textview, mTabLayout, false);
        textView.setText(str);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the clicked tab's index by identity. Tapping the tab that is already
                // showing also asks that page's fragment to refresh.
                for (int i = 0; i < mTabLayout.getChildCount(); i++) {
                    if (v == mTabLayout.getChildAt(i)) {
                        if (mViewPager.getCurrentItem() == i) {
                            //当点击的tab和VP当前指向的tab相同，就刷新。
                            ((BaseLazyFragment) mIndexAdapter.getItem(i)).onFragmentRefresh();
                        }
                        mViewPager.setCurrentItem(i);
                        setTabColor(i);
                        break;
                    }
                }
            }
        });
        // measure(0, 0) uses UNSPECIFIED specs, so the label reports its natural width before
        // layout. Only the first tab's width is kept.
        textView.measure(0, 0);
        if (mRadioButtonWidth == -1) {
            mRadioButtonWidth = textView.getMeasuredWidth();
        }
        return textView;
    }

    /**
     * The selected tab is drawn in black, and every other tab in black30.
     */
    private void setTabColor(int position) {
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            if (position == i) {
                ((TextView) mTabLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.black));
            } else {
                ((TextView) mTabLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.black30));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerView != null) mBannerView.stopBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerView != null) mBannerView.startBanner();
    }
}
