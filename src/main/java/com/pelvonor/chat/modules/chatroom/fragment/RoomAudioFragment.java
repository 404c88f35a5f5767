/*
 * Shows a paged list of audio items from the server in a pull-to-refresh list with a loading
 * footer. The shared `page` counter drives every fetch: `onRefresh` resets it to 1, `onLoadMore`
 * advances it, and `initData` requests that page. On a page-1 response the adapter is cleared
 * first, so refresh replaces the list and later pages append to it. When a later page comes back
 * empty or fails, the counter steps back so the next load-more asks for the same page again.
 * `initView` starts the first fetch itself, and `lazyLoad` fetches again once the fragment is
 * visible and prepared.
 */
package com.pelvonor.chat.modules.chatroom.fragment;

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
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.AudioList;
import com.pelvonor.chat.modules.chatroom.adapter.RoomAudioAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class RoomAudioFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener,
        View.OnClickListener {

    private RoomAudioAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * One-based page number shared by refresh, load-more and the response handlers. For example,
     * if page 3 returns no items, the counter drops back to 2, so the next `onLoadMore` requests
     * page 3 again.
     */
    private int page = 1;
    /**
     * Set only at the end of `initView`, so `lazyLoad` cannot fetch before the list, adapter and
     * footer exist.
     */
    private boolean isPrepared;
    private LinearLayout ll_loading_view;
    private LinearLayoutManager mLayout;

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
        adapter = new RoomAudioAdapter(getActivity(), this);
        // Turns off change animations so in-place item updates redraw without a cross-fade.
        mItemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        mItemAnimator.setSupportsChangeAnimations(false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerView.setHasFixedSize(true);
        View footerView = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        // The footer's loading view is the spinner used for pages after the first. `initData`
        // shows it and both response paths hide it.
        mLRecyclerViewAdapter.addFooterView(footerView);
        ll_loading_view = footerView.findViewById(R.id.loading_view);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        isPrepared = true;
        initData();
    }

    /**
     * Page 1 shows the full-screen loading view. Any later page shows only the footer spinner, so
     * the existing items stay visible.
     */
    protected void initData() {
        if (page == 1) {
            showLoadingView();
        } else {
            ll_loading_view.setVisibility(View.VISIBLE);
        }
        // The page number rides on the query, e.g. page 2 gives `"audio_list&page=2"`.
        String url = ApiUtils.getApiUserInfo("audio_list" + "&page=" + page);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject obj = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (obj != null) {
                    AudioList audioList = JSON.parseObject(obj.toString(), AudioList.class);
                    // Clearing happens only for page 1, after a decodable response, so a failed
                    // refresh leaves the old items in place.
                    if (page == 1) {
                        adapter.clear();
                    }
                    if (audioList != null && audioList.getAudio_list() != null && audioList.getAudio_list().size() != 0) {
                        adapter.addAll(audioList.getAudio_list());
                    } else {
                        // An empty later page means the end of the list was passed, so the counter
                        // is rolled back. Page 1 never goes below 1.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }
                    // Chooses between content and the no-network/empty view by item count. The
                    // retry action re-runs `initData` with whatever page is current.
                    showNewNoNetWorkView(adapter.getItemCount() > 0, v -> initData());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sits after the try/catch so the refresh indicator and footer are reset even when
            // decoding or parsing throws.
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
        }, error -> {
            // A failed later page is rolled back so it is retried on the next load-more. Page 1
            // stays at 1.
            if (page != 1) {
                page = page - 1;
            }

            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
            showNewNoNetWorkView(adapter.getItemCount() > 0, v -> initData());
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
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

    @Override
    protected void lazyLoad() {
        // Skips the fetch while the fragment is hidden or before `initView` has built the views.
        if (!isVisible || !isPrepared) {
            return;
        }
        initData();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Sets the page that the next `initData` call will request. `onRefresh` and `onLoadMore` still
     * reset or advance it from there.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
