/*
 * Shows the user's blacklist as a paged list with pull-to-refresh and load-more. The page counter
 * is shared by onRefresh, onLoadMore and initData. Refresh resets it to 1 and load-more increments
 * it, while initData rolls it back when a later page fails or comes back empty, so the next
 * load-more asks for that page again. Page 1 replaces the adapter contents and later pages append.
 * The first load waits in lazyLoad until the view is prepared and visible, and every onResume
 * reloads from page 1.
 */
package com.pelvonor.chat.modules.me.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.BlackListData;
import com.pelvonor.chat.modules.fav.pl.IScrollTopable;
import com.pelvonor.chat.modules.me.adapter.BlackListAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class BlackListFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener,IScrollTopable{
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LinearLayout mLl_recyclerview_anim;//等待动画
    private BlackListAdapter adapter;
    /**
     * The page last requested; 1 means a full reload that clears existing rows.
     */
    private int page = 1;
    private LinearLayoutManager mLayout;
    /**
     * Set at the end of initView so lazyLoad cannot fetch before the list and footer exist.
     */
    private boolean isPrepared;
    /**
     * Cleared after a decoded reply or a network error, so lazyLoad starts only the first fetch.
     */
    private boolean isFirstLoad = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(R.layout.fragment_common, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        mLRecyclerView = rootView.findViewById(R.id.lrv_one_to_one_list);
        mLayout = new LinearLayoutManager(getActivity());
        mLRecyclerView.setLayoutManager(mLayout);
        adapter = new BlackListAdapter(getActivity());
        // Change animations are turned off so item updates redraw without the default fade.
        mItemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        mItemAnimator.setSupportsChangeAnimations(false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerView.setHasFixedSize(true);

        // Inflated with no parent because it is handed to the wrapper adapter as a footer. Its
        // loading view is shown only while a page after the first loads.
        @SuppressLint("InflateParams") View footer_view = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        mLl_recyclerview_anim = footer_view.findViewById(R.id.loading_view);
        mLRecyclerViewAdapter.addFooterView(footer_view);

        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);

        mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            // Fresco image loading is paused while the list is dragged or settling and resumed
            // once it is idle.
            @Override
            public void onScrollStateChanged(int state) {
                switch (state) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().pause();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();
                        break;
                }
            }
        });
        // lazyLoad is called directly so the first fetch happens as soon as the view is ready,
        // provided the fragment is already visible.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Page 1 uses the full-screen loading view and later pages only the footer spinner. The
     * current page is sent as the page query parameter.
     */
    protected void initData() {
        if (page == 1) {
            showLoadingView();
        } else {
            mLl_recyclerview_anim.setVisibility(View.VISIBLE);
        }
        String url = ApiUtils.getApiUserInfo("black_list&page=" + page);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, (Response.Listener<JSONObject>) response -> {
            try {

                JSONObject notice_object = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (notice_object != null) {
                    BlackListData data = new Gson().fromJson(notice_object.toString(), BlackListData.class);
                    // Clearing happens only after a reply decodes, so a failed refresh keeps the
                    // old rows on screen.
                    if (page == 1) {
                        adapter.clear();
                    }
                    // Example: load-more moves page from 2 to 3; if page 3 comes back empty, page
                    // returns to 2, so the next load-more asks for 3 again.
                    if (data != null && data.getBlack_list() != null && data.getBlack_list().size() != 0) {
                        adapter.addAll(data.getBlack_list());
                    } else if (page > 1) {
                        // nothing came back for this page, so step back to the last loaded one
                        page--;
                    }
                    // The flag reflects the total rows held, not this page alone, so an empty
                    // later page still counts as content.
                    showNewNoNetWorkView(adapter.getItemCount() > 0, v -> initData());
                    isFirstLoad = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure rolls the page back like an empty one, and page 1 is never
                // decremented.
                if (page != 1) {
                    page--;
                }
                showNewNoNetWorkView(adapter.getItemCount() > 0, v -> initData());
            }
            // The footer spinner and the refresh header are stopped on every reply path, including
            // a reply that fails to decode.
            mLl_recyclerview_anim.setVisibility(View.GONE);
            mLRecyclerView.refreshComplete();
        }, (Response.ErrorListener) error -> {
            // A network error also ends the first-load state, so lazyLoad will not try again; the
            // retry action passed below re-runs initData for the same page.
            isFirstLoad = false;
            if (page != 1) {
                page--;
            }
            mLRecyclerView.refreshComplete();
            mLl_recyclerview_anim.setVisibility(View.GONE);
            showNewNoNetWorkView(adapter.getItemCount() > 0, v -> initData());
        });

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Reloads from page 1 each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        page++;
        initData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    /**
     * Delegates to the adapter and does nothing before initView has created it.
     */
    public void changeType() {
        if (adapter != null) {
            adapter.notifyType();
        }
    }

    /**
     * Returns null until initView has created the adapter.
     */
    public BlackListAdapter.Type getType() {
        if (adapter != null) {
            return adapter.getType();
        }
        return null;
    }

    @Override
    protected void lazyLoad() {
        // All three conditions must hold, so after the first fetch, loads come only from refresh,
        // load-more or onResume.
        if (isPrepared && isVisible && isFirstLoad) {
            initData();
        }
    }

    /**
     * Smooth-scrolls to the first row; before initView the list is null and the call is skipped.
     */
    @Override
    public void needScrollTop() {
        if (mLRecyclerView != null) {
            mLRecyclerView.smoothScrollToPosition(0);
        }
    }
}
