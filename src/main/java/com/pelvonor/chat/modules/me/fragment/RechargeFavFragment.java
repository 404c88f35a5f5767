/*
 * Lists the users the current user follows, one page at a time, from the fav_list API, with
 * pull-to-refresh and load-more. The page field drives everything: onRefresh resets it to 1,
 * onLoadMore increments it, and initData builds the request from it and the last known
 * coordinates. Replies for page 1 clear the list first and later pages append; when a later page
 * brings nothing or fails, the counter is stepped back so the next load-more asks for the same
 * page again. initView also tries to start location before the first load.
 */
package com.pelvonor.chat.modules.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.base.BaseActivityKt;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.me.adapter.RechargeFavAdapter;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class RechargeFavFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    private RechargeFavAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * 1-based number of the page most recently requested; moved before each request and rolled
     * back when that page yields nothing.
     */
    private int page = 1;
    private LinearLayout ll_loading_view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(R.layout.fragment_common, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = (LRecyclerView) rootView.findViewById(R.id.lrv_one_to_one_list);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RechargeFavAdapter(getActivity(), this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        setScrollTop();
        ((SimpleItemAnimator) mLRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mLRecyclerView.setHasFixedSize(true);
        View loading_view = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        mLRecyclerViewAdapter.addFooterView(loading_view);
        ll_loading_view = loading_view.findViewById(R.id.loading_view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        params.setMargins(0, 0, 0, OtherUtils.dpToPx(49));
        ll_loading_view.setLayoutParams(params);
        initLocate();
        initData();
    }

    public void initData() {
        if (mAdapter.getItemCount() == 0) {
            showLoadingView();
        }
        // Pages after the first also show the footer spinner at the end of the list.
        if (page != 1) {
            ll_loading_view.setVisibility(View.VISIBLE);
        }
        String mUrl = "fav_list&page=" + page;
        // Coordinates are added only when at least one is positive, with latitude sent as x and
        // longitude as y; latitude 30.5 with longitude 0 still adds both, while 0 and 0 adds
        // neither.
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            mUrl += "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE;
        }
        String url = ApiUtils.getApiUserInfo(mUrl);
        // Captured so the reply can tell whether page moved while the request was in flight, for
        // example a refresh that reset page to 1 during a page-3 load.
        final int requestPage = page;
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    // A reply for a page that is no longer current is ignored.
                    if (requestPage != page) {
                        return;
                    }
                    try {
                        hideLoadingView();
                        JSONObject result = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        if (null != result) {
                            User userInfo = JSON.parseObject(result.toString(), User.class);
                            // The list is cleared only once a decodable page-1 reply arrives, so a
                            // refresh whose reply cannot be decoded keeps the old rows.
                            if (page == 1) {
                                mAdapter.clear();
                            }
                            if (null != userInfo && null != userInfo.getFav_list() && userInfo.getFav_list().size() != 0) {
                                mAdapter.addAll(userInfo.getFav_list());
                            } else {
                                // Example: pages 1 and 2 are shown, load-more sets page to 3, page
                                // 3 comes back empty, so page returns to 2 and the next load-more
                                // asks for 3 again.
                                if (page != 1) {
                                    page--;
                                }
                            }
                        } else if (page != 1) {
                            page--;
                        }
                        showNewNoNetWorkView(mAdapter.getItemCount() > 0, "还没有关注，赶快去关注一波吧~", R.drawable.kongbai_guanzhu, view -> initData());
                        mLRecyclerView.refreshComplete();
                        ll_loading_view.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rolls back the same way as an empty page, so a reply that cannot be
                        // parsed is asked for again on the next load-more.
                        if (page == requestPage && page != 1) {
                            page--;
                        }
                        mLRecyclerView.refreshComplete();
                        ll_loading_view.setVisibility(View.GONE);
                    }
                },
                error -> {
                    hideLoadingView();
                    if (page != 1) {
                        page--;
                    }
                    mLRecyclerView.refreshComplete();
                    ll_loading_view.setVisibility(View.GONE);
                    showNewNoNetWorkView(mAdapter.getItemCount() > 0, view -> initData());
                }
        );
        mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(mJsonObjectRequest);
    }

    @Override
    protected void lazyLoad() {

    }

    private void initLocate() {
        // Location is started only when either coordinate is still missing, the host is a
        // BaseActivityKt, and its permission check with request code 3 passes.
        if (LocateHelper.LONGITUDE <= 0 || LocateHelper.LATITUDE <= 0) {
            if (getActivity() instanceof BaseActivityKt) {
                if (((BaseActivityKt) getActivity()).permissionCheck(MyApplication.locateHelper.permissionMustNeedManifest, 3)) {
                    MyApplication.locateHelper.start();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; the reply and error handlers in initData undo this if
        // the page comes back empty or fails.
        page++;
        initData();
    }

    @Override
    public void onFragmentRefresh() {
        onRefresh();
        // Scrolls to the top only when the adapter has rows, after the page-1 reload has been
        // sent.
        if (mLRecyclerView != null && mLRecyclerView.getAdapter() != null && mLRecyclerView.getAdapter().getItemCount() > 0) {
            mLRecyclerView.scrollToPosition(0);
        }
    }
}
