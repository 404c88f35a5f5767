/*
 * Shows default avatars in a three-column grid, loaded page by page from the user-info API's
 * default_avatar_list call. initView sets up the list, layout and footer and loads page 1.
 * Pull-to-refresh, load-more, and the "flag" local broadcast with data "refresh" all re-enter
 * initData after adjusting page. Each request captures the page it asked for, so a late response
 * or error rolls page back only if nothing has changed it since. The receiver is registered in
 * onActivityCreated and removed in onDestroyView.
 */
package com.pelvonor.chat.modules.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.HomePageAvatarList;
import com.pelvonor.chat.modules.homepage.adapter.HomePageAvatarAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class HomePageAvatarFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private HomePageAvatarAdapter adapter;
    /**
     * Holds the 1-based page of the latest request; it is reset by onRefresh and advanced by
     * onLoadMore.
     */
    private int page = 1;
    private BroadcastReceiver broadcastReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.createView(R.layout.fragment_common, inflater, container, savedInstanceState);
        setUserVisibleHint(true);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("flag");
        // Reacts only to data "refresh"; any other value, or a missing extra, is ignored.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String data = intent.getStringExtra("data");
                if ("refresh".equals(data)) {
                    onRefresh();
                }
            }
        };
        // The receiver is registered with the local manager only, which is why the host activity's
        // local broadcast reaches it.
        localBroadcastManager.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // The null check and reset keep a repeated onDestroyView from unregistering the same
        // receiver twice.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = rootView.findViewById(R.id.lrv_one_to_one_list);
        adapter = new HomePageAvatarAdapter(getActivity());
        // getItemAnimator can return null, hence the check. Turning off change animations and
        // setting a zero change duration keep tiles from flickering when they update.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // This must follow the creation of mLRecyclerViewAdapter, because initLayoutManager
        // attaches it and adds the footer to it.
        initLayoutManager();
        mLRecyclerView.setHasFixedSize(true);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        initData();
    }

    private LinearLayout ll_loading_view;

    /**
     * Runs its setup only while the list has no adapter, and it sets one, so a second call adds no
     * second layout manager or footer.
     */
    private void initLayoutManager() {
        if (mLRecyclerView.getAdapter() == null) {
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            mLRecyclerView.setLayoutManager(gridLayoutManager);
            // The cast assumes the list's parent is a RelativeLayout. Width fills the parent,
            // height wraps, and 2dp margins go on the left, top and right only.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLRecyclerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.setMargins(OtherUtils.dpToPx(2), OtherUtils.dpToPx(2), OtherUtils.dpToPx(2),
                    0);
            mLRecyclerView.setLayoutParams(params);
            mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
            View loadingview = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recyclerview_footer_loading, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            ll_loading_view = loadingview.findViewById(R.id.loading_view);
            mLRecyclerViewAdapter.addFooterView(loadingview);
        }
    }

    private void initData() {
        // The full-screen loader appears only while the grid is empty; later pages show the footer
        // spinner instead.
        if (adapter.getItemCount() == 0) {
            showLoadingView();
        }
        if (page != 1) {
            ll_loading_view.setVisibility(View.VISIBLE);
        }
        // The page is captured before sending. For example, load-more sends page 3, then a refresh
        // sets page to 1. When page 3 later comes back empty, page is 1, not 3, so it is left
        // alone instead of dropping to 0.
        final int requestedPage = page;
        String url = ApiUtils.getApiUserInfo("default_avatar_list&page=" + page);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject responseJson = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (responseJson != null) {
                    HomePageAvatarList homePageAvatarList = JSON.parseObject(responseJson.toString(), HomePageAvatarList.class);
                    // Clearing depends on the page this response was for, not on the current value
                    // of page.
                    if (requestedPage == 1) {
                        adapter.clear();
                    }
                    if (response != null && homePageAvatarList.getDefault_avatar_list() != null && homePageAvatarList.getDefault_avatar_list().size() != 0) {
                        adapter.addAll(homePageAvatarList.getDefault_avatar_list());
                    } else {
                        // An empty later page undoes its own load-more increment, but only while
                        // page still matches the request.
                        if (requestedPage != 1 && page == requestedPage) {
                            page--;
                        }
                    }
                    showNewNoNetWorkView(adapter.getItemCount() > 0, v -> initData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both the pull indicator and the footer spinner are reset whether parsing succeeded
            // or threw.
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
        }, error -> {
            // The error path also hides the full-screen loader before applying the same rollback
            // as the success path.
            hideLoadingView();
            if (requestedPage != 1 && page == requestedPage) {
                page--;
            }
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
            showNewNoNetWorkView(adapter.getItemCount() > 0, v -> initData());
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

    /**
     * Loading starts from initView, so nothing happens here.
     */
    @Override
    protected void lazyLoad() {

    }

}
