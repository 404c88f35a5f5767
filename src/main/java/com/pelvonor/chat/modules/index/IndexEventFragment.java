/*
 * Lists events in a paged LRecyclerView with an image header, pull-to-refresh and load-more.
 * initView builds the list and marks the fragment prepared, and lazyLoad fetches only once the
 * fragment is both visible and prepared. initData builds an event_list query from the page, the
 * located coordinates when known, and the optional "params" argument. It adds the parsed events to
 * the adapter, clearing it for page 1 and stepping page back when a later page brings nothing or
 * fails.
 */
package com.pelvonor.chat.modules.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.config.AssetUrl;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.EventList;
import com.pelvonor.chat.modules.index.adapter.IndexEventAdapter;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class IndexEventFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    private int page = 1;
    private IndexEventAdapter indexEventAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * This is set at the end of initView, so lazyLoad never sends a request before the views
     * exist.
     */
    private boolean isPrepared;
    /**
     * An extra query fragment from the "params" argument, appended after '&' when it is not empty.
     */
    private String mType;
    private LinearLayout ll_loading_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_event, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = (LRecyclerView) rootView.findViewById(R.id.lrv_list);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        indexEventAdapter = new IndexEventAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(indexEventAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        setScrollTop();
        ((SimpleItemAnimator) mLRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mLRecyclerView.setHasFixedSize(true);
        View footerView = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        mLRecyclerViewAdapter.addFooterView(footerView);
        ll_loading_view = footerView.findViewById(R.id.loading_view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutParams.setMargins(0, 0, 0, OtherUtils.dpToPx(49));
        ll_loading_view.setLayoutParams(layoutParams);

        // Inflating against rootView without attaching it gives the header layout params matching
        // that parent.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_event_head, (ViewGroup) rootView, false);
        ImageView image = headView.findViewById(R.id.item_image);
        OtherUtils.glideLoadImage(AssetUrl.INSTANCE.event(), image, getActivity(), false);
        mLRecyclerViewAdapter.addHeaderView(headView);

        if (getArguments() != null) {
            mType = getArguments().getString("params");
        }
        isPrepared = true;
        // Called here because visibility may already have been set before the views existed; it
        // fetches only if isVisible is true.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            initData();
        }
    }

    public void initData() {
        if (indexEventAdapter.getItemCount() == 0) {
            showLoadingView();
        }
        if (page != 1) {
            ll_loading_view.setVisibility(View.VISIBLE);
        }
        String url = "event_list&page=" + page;
        // Both coordinates are added when either one is positive. Latitude 30 with longitude 0
        // still adds both, but two negative values add neither.
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            url = url + "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE;
        }
        if (!TextUtils.isEmpty(mType)) {
            // For example, page 2 with no location and mType "a=1" gives event_list&page=2&a=1
            // before getApiUserInfo wraps it.
            url = url + "&" + mType;
        }
        url = ApiUtils.getApiUserInfo(url);
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                (JSONObject response) -> {
                    try {
                        // The loader is hidden first, so it disappears even if parsing below
                        // throws.
                        hideLoadingView();
                        JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        if (jsonObject != null) {
                            // The whole decoded object is parsed again as EventList, and its event
                            // list supplies the rows.
                            EventList eventList = JSON.parseObject(jsonObject.toString(), EventList.class);
                            // This checks the current page, so a page 1 result clears the old rows
                            // before adding new ones.
                            if (page == 1)
                                indexEventAdapter.clear();
                            if (eventList != null && eventList.getEvent_list() != null && eventList.getEvent_list().size() != 0) {
                                indexEventAdapter.addAll(eventList.getEvent_list());
                            } else {
                                if (page != 1) page--;
                            }
                        } else {
                            // A null decode result is handled like an empty page.
                            if (page != 1) page--;
                        }
                        showNewNoNetWorkView(indexEventAdapter.getItemCount() > 0, v -> initData());
                        mLRecyclerView.refreshComplete();
                        ll_loading_view.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLRecyclerView.refreshComplete();
                        ll_loading_view.setVisibility(View.GONE);
                    }
                },
                (VolleyError error) -> {
                    hideLoadingView();
                    if (page != 1) page--;
                    mLRecyclerView.refreshComplete();
                    ll_loading_view.setVisibility(View.GONE);
                    showNewNoNetWorkView(indexEventAdapter.getItemCount() > 0, v -> initData());
                });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    @Override
    public void onRefresh() {
        // Resets to the first page; the response then clears the adapter before adding rows.
        page = 1;
        initData();

    }

    @Override
    public void onLoadMore() {
        // Incremented before the request and decremented again if that page brings nothing or the
        // request fails.
        page++;
        initData();

    }

    @Override
    public void onFragmentRefresh() {
        onRefresh();
        // Scrolls to the top only when the list has any rows.
        if (mLRecyclerView != null && mLRecyclerView.getAdapter() != null && mLRecyclerView.getAdapter().getItemCount() > 0) {
            mLRecyclerView.scrollToPosition(0);
        }
    }

}
