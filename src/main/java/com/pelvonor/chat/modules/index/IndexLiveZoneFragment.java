/*
 * Shows a two-column grid of user entries loaded page by page from a URL built from the "params"
 * argument, with the page number, any known coordinates and pull-refresh statistics appended.
 * Pull-to-refresh, programmatic reloads and near-end scroll preloading all move the shared page
 * counter and funnel into initData, which sends a Volley request whose reply goes to setData. The
 * isLoading flag stops the scroll listener from firing repeated loads while one is pending. A
 * receiver registered in initView and unregistered in onDestroy reloads page one after the device
 * is unlocked, but only while the parent index screen has the live tab selected.
 */
package com.pelvonor.chat.modules.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.IndexUserData;
import com.pelvonor.chat.modules.index.adapter.IndexLiveChildAdapter;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.List;

import org.json.JSONObject;

public class IndexLiveZoneFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Preload threshold in items from the end: with 20 items, a downward scroll whose last visible
     * position reaches 20 - 1 - 3 = 16 starts the next page.
     */
    private static final int MAX_PRELOAD_NUMBER = 3;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LinearLayout ll_loading_view;
    private IndexLiveChildAdapter mLiveAdapter;
    private boolean isPrepared;
    /**
     * One-based page; refresh paths reset it to 1, load more increments it before the request, and
     * a failed or empty page rolls it back so the same page is asked for again.
     */
    private int page = 1;
    /**
     * Serves both as the request URL prefix and as the JSON key holding the list in the reply;
     * while empty, initData does nothing.
     */
    private String mParams = "";
    private BroadcastReceiver mBatInfoReceiver;
    // 记录刷新用户行为
    private long mRefreshInterval;
    /**
     * Number of pull refreshes since the last setNewData, sent as refresh_count.
     */
    private int mRefreshCount;
    // 是否加载中
    private boolean isLoading;

    /**
     * Reloads page one without refresh statistics and jumps to the top at once, before the reply
     * arrives, when the list has anything to show.
     */
    @Override
    public void onFragmentRefresh() {
        onRefreshByNoScroll();
        if (mLRecyclerView != null && mLRecyclerView.getAdapter() != null && mLRecyclerView.getAdapter().getItemCount() > 0) {
            mLRecyclerView.scrollToPosition(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(R.layout.live_zone_fragment, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Without a "params" argument mParams stays empty and the load at the end of this method
        // returns early.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mParams = bundle.getString("params");
        }
        mLRecyclerView = rootView.findViewById(R.id.lrv_one_to_one_list);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        mLRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast holds because the GridLayoutManager set below extends
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Only downward scrolls count, and isLoading keeps a pending request from being
                // duplicated on every scroll event.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= mLiveAdapter.getItemCount() - 1 - MAX_PRELOAD_NUMBER) {
                    if (!isLoading) {
                        isLoading = true;
                        onLoadMore();
                    }
                }
            }
        });
        setScrollTop();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        mLRecyclerView.setLayoutManager(layoutManager);
        mLiveAdapter = new IndexLiveChildAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mLiveAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Turning off change animations stops the cross-fade RecyclerView plays when an item is
        // rebound.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
        mLRecyclerView.setHasFixedSize(true);
        // This footer shows a spinner only for pages after the first; every completion path hides
        // it again.
        View view = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        ll_loading_view = view.findViewById(R.id.loading_view);
        mLRecyclerViewAdapter.addFooterView(view);
        isPrepared = true;
        // Adds 3dp on each side and 6dp below every item except the last position of the adapter
        // attached to the view, which is the wrapper rather than mLiveAdapter.
        mLRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int padding = OtherUtils.dpToPx(3);
            int paddingBottom = OtherUtils.dpToPx(6);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int count = parent.getAdapter().getItemCount();
                if (position == count - 1) {
                    outRect.set(padding, 0, padding, 0);
                } else {
                    outRect.set(padding, 0, padding, paddingBottom);
                }
            }
        });
        addScreenBroadcast();
        // Starting point for the first refresh_interval measurement.
        mRefreshInterval = System.currentTimeMillis();
        // lazyLoad is empty, so the first page is requested as soon as the view is built.
        initData(false);
    }

    /**
     * ACTION_USER_PRESENT is broadcast after the user unlocks the device; registration is skipped
     * when the fragment has no activity.
     */
    private void addScreenBroadcast() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_USER_PRESENT);
        mBatInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    if (getParentFragment() instanceof IndexLiveFragment && getParentFragment().getParentFragment() instanceof IndexFragment) {
                        IndexFragment indexFragment = ((IndexFragment) getParentFragment().getParentFragment());
                        if (indexFragment.isLiveItem()) {
                            onRefreshByNoScroll();
                        }
                    }
                }
            }
        };
        if (getActivity() != null) {
            getActivity().registerReceiver(mBatInfoReceiver, mFilter);
        }
    }

    /**
     * An empty value is ignored; otherwise the source switches, the refresh statistics restart and
     * page one is reloaded.
     */
    public void setNewData(String params) {
        if (!TextUtils.isEmpty(params)) {
            mParams = params;
            mRefreshInterval = System.currentTimeMillis();
            mRefreshCount = 0;
            onRefreshByNoScroll();
        }
    }

    /**
     * Builds the request URL: with page 2, coordinates 30.5 and 120.1 and isRefresh false it is
     * mParams + "&page=2&x=30.5&y=120.1" before ApiUtils.getApiUserInfo wraps it.
     */
    public void initData(boolean isRefresh) {
        if (TextUtils.isEmpty(mParams))
            return;
        // The full-page loading view appears only for an empty list; later pages use the footer
        // spinner instead.
        if (mLiveAdapter.getItemCount() == 0) {
            showLoadingView();
        }
        if (this.page != 1) {
            ll_loading_view.setVisibility(View.VISIBLE);
        }
        String url = mParams + "&page=" + page;
        // Coordinates are added when either is positive, with latitude sent as x and longitude as
        // y.
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            url = url + "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE;
        }
        // The interval is whole seconds since the previous refresh, e.g. 12 500 ms gives 12, and
        // the clock restarts for the next one.
        if (isRefresh) {
            mRefreshCount++;
            url = url + "&refresh_count=" + mRefreshCount +
                    "&refresh_interval=" + (System.currentTimeMillis() - mRefreshInterval) / 1000 +
                    "&created_by_action=refresh";
            mRefreshInterval = System.currentTimeMillis();
        }
        url = ApiUtils.getApiUserInfo(url);
        // A null from decodeJson ends the loading state without touching the list.
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            hideLoadingView();
            JSONObject json = MySingleton.INSTANCE.decodeJson(getActivity(), response);
            JSONObject result = json;
            if (result != null) {
                setData(result, isRefresh);
            } else {
                isLoading = false;
                mLRecyclerView.refreshComplete();
                ll_loading_view.setVisibility(View.GONE);
            }
        }, error -> {
            // Clears loading state and offers a retry that repeats the call with the same
            // isRefresh flag.
            isLoading = false;
            if (this.page != 1) {
                this.page -= 1;
            }
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
            showNewNoNetWorkView(mLiveAdapter.getItemCount() > 0, v -> initData(isRefresh));
        });
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    /**
     * Parses the array under the mParams key; page one clears the adapter first so a refresh
     * replaces the list, while an empty page rolls back the counter and reports the reply through
     * showErrorCode.
     */
    private void setData(JSONObject result, boolean isRefresh) {
        try {
            List<IndexUserData> dataList = JSON.parseArray(result.getString(mParams), IndexUserData.class);
            if (this.page == 1) {
                mLiveAdapter.clear();
            }
            if (dataList == null || dataList.size() == 0) {
                if (this.page != 1) {
                    this.page -= 1;
                }
                MySingleton.INSTANCE.showErrorCode(getActivity(), result);
            } else {
                isLoading = false;
                mLiveAdapter.addAll(dataList);
            }
            showNewNoNetWorkView(mLiveAdapter.getItemCount() > 0, v -> initData(isRefresh));
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
            isLoading = false;
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
        }
    }

    /**
     * Calls the adapter's stop whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mLiveAdapter != null) {
            mLiveAdapter.stop();
        }
    }

    /**
     * Loading starts from initView, so nothing is done here.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Pull-to-refresh is the only path that passes isRefresh true, so only user pulls raise
     * refresh_count.
     */
    @Override
    public void onRefresh() {
        page = 1;
        isLoading = true;
        initData(true);
    }

    /**
     * Same reset as onRefresh but without refresh statistics in the request.
     */
    private void onRefreshByNoScroll() {
        page = 1;
        isLoading = true;
        initData(false);
    }

    /**
     * Reached both from the list's load-more callback and from the preload scroll listener.
     */
    @Override
    public void onLoadMore() {
        page++;
        initData(false);
    }

    /**
     * Takes effect on the next initData call.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The unlock receiver is unregistered only while an activity is still attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            if (mBatInfoReceiver != null) {
                getActivity().unregisterReceiver(mBatInfoReceiver);
            }
        }
    }
}
