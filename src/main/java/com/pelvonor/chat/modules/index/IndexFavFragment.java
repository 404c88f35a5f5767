/*
 * Shows the followed-users list as a lazily loaded, paged list with a banner header and a loading
 * footer. initView builds the list, header and footer, then marks the fragment prepared. lazyLoad
 * starts the first request only once the fragment is both visible and prepared. Pull-to-refresh
 * and load-more only adjust the shared page counter and then call initData. initData sends one
 * request; its callbacks fill or clear the adapter, hide or fill the banner, and roll the counter
 * back when a later page brings nothing.
 */
package com.pelvonor.chat.modules.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.customview.BannerView;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.FavListData;
import com.pelvonor.chat.modules.index.adapter.IndexFavAdapter;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class IndexFavFragment extends BaseLazyFragment implements OnRefreshListener,OnLoadMoreListener{

    private BannerView mBannerView;
    /**
     * Set only at the end of initView, so lazyLoad cannot touch views before they exist.
     */
    private boolean isPrepared;
    private LinearLayout ll_loading_view;
    private IndexFavAdapter indexFavAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * One-based page to request next; rolled back by one when a later page returns nothing or
     * fails, so the next load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_fav, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = (LRecyclerView) rootView.findViewById(R.id.lrv_list);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexFavAdapter = new IndexFavAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(indexFavAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        setScrollTop();
        //防止频繁刷新闪屏
        ((SimpleItemAnimator)mLRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mLRecyclerView.setHasFixedSize(true);

        // Passing the list as parent with attachToRoot false gives the header proper layout params
        // without adding it, since the wrapper adapter places it.
        mBannerView = (BannerView) LayoutInflater.from(getContext()).inflate(R.layout.head_fragment_fav, mLRecyclerView, false);
        mLRecyclerViewAdapter.addHeaderView(mBannerView);


        View recyclerview_footer = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        mLRecyclerViewAdapter.addFooterView(recyclerview_footer);

        ll_loading_view = (LinearLayout) recyclerview_footer.findViewById(R.id.loading_view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The 49dp bottom margin keeps the loading footer from sitting flush with the bottom of
        // the screen.
        params.setMargins(0, 0, 0, OtherUtils.dpToPx(49));
        ll_loading_view.setLayoutParams(params);

        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if(!isVisible || !isPrepared){
            return;
        }
        initData();
    }

    /**
     * The full-screen loading view appears only while the list is empty, and the footer spinner
     * only for pages after the first. A refresh of a filled list therefore shows neither.
     */
    public void initData() {

        if (indexFavAdapter.getItemCount() == 0) {
            showLoadingView();
        }

        if (page != 1) {
            ll_loading_view.setVisibility(View.VISIBLE);
        }

        String url;
        // Only page 1 also asks for the banner ads; later pages fetch just the count and list.
        if (page == 1) {
            url = "fav_count|fav_list|fav_ad" + "&page=" + page;
        } else {
            url = "fav_count|fav_list" + "&page=" + page;
        }

        // Coordinates are appended only when either static value is positive, so a zero, unset
        // location sends none.
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            url += "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE;
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUtils.getApiUserInfo(url),
                null, response -> {
            try {
                hideLoadingView();
                // decodeJson may return null; then nothing is parsed or added, but the empty-state
                // check below still runs.
                JSONObject obj = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (obj != null) {
                    FavListData favListData = JSON.parseObject(obj.toString(), FavListData.class);
                    if (page == 1) {
                        // Page 1 replaces the list, so it is cleared before the new items are
                        // added.
                        indexFavAdapter.clear();

                        if (favListData == null || favListData.getFav_ad() == null || favListData.getFav_ad().size() == 0) {
                            mBannerView.setVisibility(View.GONE);
                        } else {
                            mBannerView.initView(favListData.getFav_ad());
                        }
                    }
                    if (favListData == null || favListData.getFav_list() == null || favListData.getFav_list().size() == 0) {
                        if (page != 1) {
                            // An empty later page means the end was reached; stepping back stops
                            // the counter from running ahead of the data.
                            page--;
                        }
                    } else {
                        indexFavAdapter.addAll(favListData.getFav_list());
                    }
                }

                // The empty-state view is shown when the adapter holds no items, and tapping it
                // reloads with the current page.
                showNewNoNetWorkView(indexFavAdapter.getItemCount() > 0, "还没有关注，去关注一波吧~", R.drawable.kongbai_guanzhu, v -> initData());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Placed after the try block so the refresh indicator and footer are reset even when
            // parsing throws.
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
        }, error -> {
            hideLoadingView();
            // A failed later page rolls the counter back as well, so a retry requests the same
            // page.
            if (page != 1) {
                page--;
            }
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
            showNewNoNetWorkView(indexFavAdapter.getItemCount() > 0, v -> initData());
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);

    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        page++;
        initData();
    }

    @Override
    public void onFragmentRefresh() {
        onRefresh();
        // Scrolls back to the top only when the wrapped adapter reports items; its count includes
        // header and footer views.
        if(mLRecyclerView != null && mLRecyclerView.getAdapter() != null && mLRecyclerView.getAdapter().getItemCount()>0){
            mLRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is null until initView has run, so resume and pause can arrive before it
        // exists.
        if (mBannerView != null) {
            mBannerView.startBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerView != null) {
            mBannerView.stopBanner();
        }
    }
}
