/*
 * Shows a paged, pull-to-refresh list of events, optionally narrowed by the current location and
 * by an extra query fragment passed in as an argument. A shared `page` counter is reset by
 * `onRefresh`, advanced by `onLoadMore`, and rolled back when a later page is empty or fails.
 * `initView` ends by calling `lazyLoad`, so the first fetch waits until the fragment is both
 * visible and prepared. `onFragmentRefresh` reloads from page 1 and jumps the list to the top.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.EventList;
import com.pelvonor.chat.modules.index.adapter.IndexEventAdapter;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class RoomEventFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    private IndexEventAdapter indexEventAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private int page = 1;
    private boolean isPrepared;
    private LinearLayout ll_loading_view;
    /**
     * Raw query fragment from the "params" argument, appended after an "&". For example, "type=2"
     * adds "&type=2" to every request.
     */
    private String mType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_common, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = rootView.findViewById(R.id.lrv_one_to_one_list);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexEventAdapter = new IndexEventAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(indexEventAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        setScrollTop();
        SimpleItemAnimator mItemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        mItemAnimator.setSupportsChangeAnimations(false);
        mLRecyclerView.setHasFixedSize(true);
        View footerView = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        mLRecyclerViewAdapter.addFooterView(footerView);
        ll_loading_view = footerView.findViewById(R.id.loading_view);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mType = bundle.getString("params");
        }
        isPrepared = true;
        // Goes through `lazyLoad` rather than `initData`, so a fragment built while hidden does
        // not fetch until it becomes visible.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
        initData();
    }


    public void initData() {
        // The full-screen loader appears only when the list is empty, so a refresh over existing
        // items keeps them on screen.
        if (indexEventAdapter.getItemCount() == 0) {
            showLoadingView();
        }
        // Later pages show the footer spinner instead.
        if (page != 1) {
            ll_loading_view.setVisibility(View.VISIBLE);
        }
        String query = "event_list" + "&page=" + page;
        // Location is sent only when at least one coordinate is positive, so 0.0/0.0 counts as "no
        // fix". For example, latitude 31.2 and longitude 121.5 append "&x=31.2&y=121.5", with
        // latitude as x and longitude as y.
        if (LocateHelper.LATITUDE > 0.0 || LocateHelper.LONGITUDE > 0.0) {
            query += "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE;
        }
        // A null or empty `mType` adds nothing to the query.
        if (!TextUtils.isEmpty(mType)) {
            query += "&" + mType;
        }
        String url = ApiUtils.getApiUserInfo(query);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                // Hidden before decoding, so a parse failure still removes the full-screen loader.
                hideLoadingView();
                JSONObject obj = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (obj != null) {
                    EventList eventList = JSON.parseObject(obj.toString(), EventList.class);
                    // Only page 1 replaces the list, and only once a decodable response has
                    // arrived.
                    if (page == 1) {
                        indexEventAdapter.clear();
                    }
                    if (eventList != null && eventList.getEvent_list() != null && eventList.getEvent_list().size() != 0) {
                        indexEventAdapter.addAll(eventList.getEvent_list());
                    } else {
                        // An empty later page means there are no more events, so the counter drops
                        // back and the next load-more retries it.
                        if (page != 1) {
                            page = page - 1;
                        }
                    }
                }

                // Chooses between content and the no-network/empty view by item count. The retry
                // action re-runs `initData` on the current page.
                showNewNoNetWorkView(indexEventAdapter.getItemCount() > 0, v -> initData());

                // An exception thrown earlier in this try skips these two lines; the catch runs them.
                mLRecyclerView.refreshComplete();
                ll_loading_view.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                mLRecyclerView.refreshComplete();
                ll_loading_view.setVisibility(View.GONE);
            }
        }, error -> {
            // The error path mirrors the success cleanup: loader hidden, a later page rolled back,
            // refresh and footer stopped, and the empty view chosen by item count.
            hideLoadingView();
            if (page != 1) {
                page = page - 1;
            }
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
            showNewNoNetWorkView(indexEventAdapter.getItemCount() > 0, v -> initData());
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
        // `onRefresh` only queues the request, so the scroll below acts on the items present
        // before the new page 1 arrives.
        onRefresh();
        // The count comes from the wrapping `LRecyclerViewAdapter`, not from the event adapter
        // directly.
        if (mLRecyclerView != null && mLRecyclerView.getAdapter() != null && mLRecyclerView.getAdapter().getItemCount() > 0) {
            mLRecyclerView.scrollToPosition(0);
        }
    }
}
