/*
 * Shows a paged feed of Dynamic posts in an LRecyclerView, with pull-to-refresh, load-more and
 * inline video autoplay. The query comes from the "params" argument or from setNewData. initData
 * appends the page number to it, fetches through Volley, and fills the adapter from the response
 * array whose key equals that same query string. page is advanced before a request and rolled back
 * when a later page is empty or fails, so the next load-more asks for the same page again. A
 * scroll listener records the visible positions that autoPlayVideo and onBackPressDynamic use to
 * find a MyVideo player.
 */
package com.pelvonor.chat.modules.index;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Dynamic;
import com.pelvonor.chat.modules.dynamic.MyVideo;
import com.pelvonor.chat.modules.dynamic.adapter.IndexDynamicAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.List;

import org.json.JSONObject;

public class IndexDynamicItemFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Positions come from the layout manager on each scroll; both stay 0 until the first scroll
     * event.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * 1-based page to request; onRefresh resets it to 1 and onLoadMore increments it before
     * calling initData.
     */
    private int page = 1;
    private IndexDynamicAdapter mIndexDynamicAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private int mDynamicId;
    /**
     * Serves both as the query fragment sent to the API and as the JSON key of the result list;
     * while it is empty, initData does nothing.
     */
    private String mParams;
    private LinearLayout ll_loading_view;
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Releases every Jzvd player when the fragment is hidden or paused, so no video keeps
        // playing off screen.
        stopVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVideo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_common, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // If the fragment is detached, it returns before reading arguments or wiring the list,
        // which leaves every view field unset.
        if (getActivity() == null) {
            return;
        }
        if (getArguments() != null) mParams = getArguments().getString("params");
        mLRecyclerView = (LRecyclerView) rootView.findViewById(R.id.lrv_one_to_one_list);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mIndexDynamicAdapter = new IndexDynamicAdapter(getActivity(), this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mIndexDynamicAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mLRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Autoplay is decided only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(rv);
                }
            }
        });
        // With change animations off, item change notifications redraw rows in place instead of
        // cross-fading them.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        if (simpleItemAnimator != null) simpleItemAnimator.setSupportsChangeAnimations(false);

        mLRecyclerView.setHasFixedSize(true);
        View headView = new View(getActivity());
        headView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, OtherUtils.dpToPx(8)));
        headView.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        mLRecyclerViewAdapter.addHeaderView(headView);
        View footerView = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        ll_loading_view = (LinearLayout) footerView.findViewById(R.id.loading_view);
        mLRecyclerViewAdapter.addFooterView(footerView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutParams.setMargins(0, 0, 0, OtherUtils.dpToPx(49));
        ll_loading_view.setLayoutParams(layoutParams);
        // The first load starts here, because lazyLoad in this class is empty.
        initData();
    }

    public void stopVideo() {
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Scans child views from index 0 up to lastVisibleItem and starts the first MyVideo whose
     * whole height is on screen. Each child before it that lacks a player or is only partly
     * visible causes stopVideo, which releases all players. The scan ends early at the first
     * missing child, since it compares child indexes against an adapter-position bound.
     */
    private void autoPlayVideo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        // When nothing has scrolled yet, or only one row shows, the first child's player is tried
        // directly; the loop below still runs afterwards.
        if (firstVisibleItem == 0 && lastVisibleItem == 0) {
            if (recyclerView.getChildAt(0) == null) {
                return;
            }
            MyVideo jzVideoPlayer = null;
            if (recyclerView.getChildAt(0) != null) {
                jzVideoPlayer = recyclerView.getChildAt(0).findViewById(R.id.jz_video);
            }
            // state 0 / 6: not started yet or stopped
            if (jzVideoPlayer != null && (jzVideoPlayer.state == Jzvd.STATE_NORMAL || jzVideoPlayer.state == Jzvd.STATE_PAUSE)) {
                jzVideoPlayer.startVideo();
            }
        }

        for (int i = 0; i <= lastVisibleItem; i++) {
            if (recyclerView.getChildAt(i) == null) {
                return;
            }

            MyVideo jzVideoPlayer = recyclerView.getChildAt(i).findViewById(R.id.jz_video);
            if (jzVideoPlayer != null) {
                Rect rect = new Rect();
                jzVideoPlayer.getLocalVisibleRect(rect);
                int videoHeight = jzVideoPlayer.getHeight();
                // "Fully visible" here means the visible rectangle starts within 100 px of the
                // player's top and reaches its bottom. For a 600 px player, top 40 and bottom 600
                // qualify, while top 150 does not.
                if (rect.top <= 100 && rect.bottom >= videoHeight) {
                    if (jzVideoPlayer.state == Jzvd.STATE_NORMAL || jzVideoPlayer.state == Jzvd.STATE_PAUSE) {
                        jzVideoPlayer.startVideo();
                    }
                    // Returning after the first qualifying player keeps it to one autoplay per
                    // pass.
                    return;
                } else {
                    stopVideo();
                }
            } else {
                stopVideo();
            }
        }
    }

    public void initData() {
        if (TextUtils.isEmpty(mParams)) {
            return;
        }

        // The full-screen loader appears only while the list is empty; later pages show the footer
        // spinner instead.
        if (mIndexDynamicAdapter.getItemCount() == 0) {
            showLoadingView();
        }

        if (page == 1) {
            mDynamicId = 0;
        } else {
            ll_loading_view.setVisibility(View.VISIBLE);
        }
        // The page this request is for is captured, so only a response to a first-page request
        // clears the adapter, even if page changes before it arrives.
        final int requestPage = page;
        // For example, mParams "abc" on page 2 sends "abc&page=2" through getApiUserInfo.
        String url = ApiUtils.getApiUserInfo(mParams + "&page=" + page);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        if (jsonObject != null) {
                            // The list is read from the field named exactly by mParams.
                            List<Dynamic> dynamicList = JSON.parseArray(jsonObject.getString(mParams), Dynamic.class);
                            if (requestPage == 1) {
                                mIndexDynamicAdapter.clear();
                            }
                            if (dynamicList != null && dynamicList.size() > 0) {
                                mIndexDynamicAdapter.addAll(dynamicList);
                            } else {
                                // An empty later page steps page back. If page 3 comes back empty,
                                // page returns to 2, and the next load-more asks for 3 again.
                                if (page != 1) {
                                    page--;
                                }
                            }
                            // This is given whether any items exist, and a retry action that
                            // reruns initData with the current page.
                            showNewNoNetWorkView(mIndexDynamicAdapter.getItemCount() > 0, v -> initData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (page != 1) {
                            page--;
                        }
                        showNewNoNetWorkView(mIndexDynamicAdapter.getItemCount() > 0, v -> initData());
                    }

                    // This runs after both a successful parse and a caught exception, ending the
                    // refresh header and hiding the footer spinner.
                    mLRecyclerView.refreshComplete();
                    ll_loading_view.setVisibility(View.GONE);
                },
                error -> {
                    // A failed later page rolls back the same way as an empty one.
                    if (page != 1) {
                        page--;
                    }
                    mLRecyclerView.refreshComplete();
                    ll_loading_view.setVisibility(View.GONE);
                    showNewNoNetWorkView(mIndexDynamicAdapter.getItemCount() > 0, v -> initData());
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Uses the same child scan as autoPlayVideo, but hands the back press to MyVideo.backPress at
     * the first child that holds a player, whether or not it is visible. Returns false when no
     * such child is found, leaving the back press to the caller.
     */
    public boolean onBackPressDynamic() {
        if (mLRecyclerView == null) {
            return false;
        }

        if (firstVisibleItem == 0 && lastVisibleItem == 0) {
            if (mLRecyclerView.getChildAt(0) == null) {
                return false;
            }
            MyVideo jzVideoPlayer = null;
            if (mLRecyclerView.getChildAt(0) != null) {
                jzVideoPlayer = mLRecyclerView.getChildAt(0).findViewById(R.id.jz_video);
            }
            if (jzVideoPlayer != null) {
                return MyVideo.backPress();
            }
        }

        for (int i = 0; i <= lastVisibleItem; i++) {
            if (mLRecyclerView.getChildAt(i) == null) {
                return false;
            }

            MyVideo jzVideoPlayer = mLRecyclerView.getChildAt(i).findViewById(R.id.jz_video);
            if (jzVideoPlayer != null) {
                return MyVideo.backPress();
            }
        }
        return false;
    }

    /**
     * Notifies through the wrapping adapter, so header and footer rows are rebound along with the
     * items.
     */
    public void notifyDataSetChangedAdapter() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 and releases videos before reloading; the first-page response
        // then clears the old rows.
        page = 1;
        stopVideo();
        initData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; initData's callbacks step it back if this page brings
        // nothing or fails.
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

    /**
     * Empty input is ignored; otherwise the query is switched and the feed reloads from page 1.
     */
    public void setNewData(String apiUrl) {
        if (!TextUtils.isEmpty(apiUrl)) {
            mParams = apiUrl;
            onRefresh();
        }
    }
}
