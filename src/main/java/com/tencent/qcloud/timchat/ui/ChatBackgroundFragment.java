/*
 * Shows default chat backgrounds in a paged three-column grid, choosing the endpoint from the host
 * ChatBackgroundActivity's type. The fragment must therefore be attached to that activity when
 * initView runs. lazyLoad starts the first fetch only once the fragment is visible, prepared and
 * not yet loaded. Pull-to-refresh resets page to 1 and load-more advances it, and both go through
 * initData. initData sends the request to one of two loaders that differ only in endpoint,
 * response model and error handling. page is shared state: it is raised before a request and
 * lowered again when a later page comes back empty or fails, so the next load-more asks for the
 * same page.
 */
package com.tencent.qcloud.timchat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.pelvonor.chat.model.ChatBackgroundList;
import com.pelvonor.chat.model.RoomBackgroundList;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.tencent.qcloud.timchat.adapters.ChatBackgroundAdapter;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class ChatBackgroundFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * One-based number of the page being requested or last loaded.
     */
    private int page = 1;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private ChatBackgroundAdapter adapter;
    private LinearLayout ll_loading_view;
    private View mInflate;
    /**
     * Set at the end of view setup; lazyLoad will not fetch before it is true.
     */
    private boolean isPrepared = false;
    /**
     * Cleared after the first response that decodes or fails, which stops lazyLoad from fetching
     * again.
     */
    private boolean isFirstLoad = true;

    /**
     * Endpoint names; mRequireUrl takes one of them, or stays null when the activity's type
     * matches neither.
     */
    private static final String SELECT_CHAT_TYPE_PRIVAT_REQUIRE_URL = "default_chat_background_list";
    private static final String SELECT_CHAT_TYPE_SPEEK_REQUIRE_URL = "default_room_background_list";
    private String mRequireUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(R.layout.fragment_common, inflater, container, savedInstanceState);
        // Marks the fragment visible right away, since it is added straight into a container and
        // not through a pager.
        setUserVisibleHint(true);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = (LRecyclerView) rootView.findViewById(R.id.lrv_one_to_one_list);
        adapter = new ChatBackgroundAdapter(getActivity());
        mItemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        // Turning off change animations stops updated grid cells from flashing when they rebind.
        mItemAnimator.setSupportsChangeAnimations(false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        initLayoutManager();
        mLRecyclerView.setHasFixedSize(true);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        // Set before mRequireUrl is chosen, so mRequireUrl must be assigned before any load
        // actually runs.
        isPrepared = true;
        if (((ChatBackgroundActivity) getActivity()).getType().equals(ChatBackgroundActivity.SELECT_CHAT_TYPE_PRIVATE_URL)) {
            mRequireUrl = SELECT_CHAT_TYPE_PRIVAT_REQUIRE_URL;
        } else if (((ChatBackgroundActivity) getActivity()).getType().equals(ChatBackgroundActivity.SELECT_CHAT_TYPE_SPEEK_URL)) {
            mRequireUrl = SELECT_CHAT_TYPE_SPEEK_REQUIRE_URL;
        }
    }

    private boolean initLayoutManager() {
        // Configures the grid, adapter and footer only while no adapter is set, so repeated calls
        // cannot add a second footer; it always returns true.
        if (mLRecyclerView.getAdapter() == null) {
            mLRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLRecyclerView.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            // Leaves a 2dp margin on the left, top and right, and none at the bottom.
            layoutParams.setMargins(OtherUtils.dpToPx(2), OtherUtils.dpToPx(2), OtherUtils.dpToPx(2), 0);
            mLRecyclerView.setLayoutParams(layoutParams);

            mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
            // The content view is passed only to give the footer layout params; it is not attached
            // there but added as the list footer, shown only while a later page loads.
            mInflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recyclerview_footer_loading,
                    (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            ll_loading_view = (LinearLayout) mInflate.findViewById(R.id.loading_view);
            mLRecyclerViewAdapter.addFooterView(mInflate);
        }
        return true;
    }

    private void initData() {
        // When mRequireUrl matches neither endpoint, no request is sent.
        if (mRequireUrl.equals(SELECT_CHAT_TYPE_PRIVAT_REQUIRE_URL)) {
            initDataPrivateChat();
        } else if (mRequireUrl.equals(SELECT_CHAT_TYPE_SPEEK_REQUIRE_URL)) {
            initDataSpeekChat();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared && isFirstLoad) {
            initData();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1, and the response then clears the old items.
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; the response handlers lower it again if nothing
        // new arrives.
        page++;
        initData();
    }

    private void initDataPrivateChat() {
        // The full loading view appears only while the list is empty, and the footer spinner only
        // for pages after the first.
        if (adapter.getItemCount() == 0) showLoadingView();
        if (page != 1) ll_loading_view.setVisibility(View.VISIBLE);
        // Page 2 gives the path "default_chat_background_list&page=2".
        String url = ApiUtils.getApiUserInfo(mRequireUrl + "&page=" + page);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        if (jsonObject != null) {
                            ChatBackgroundList chatBackgroundList = JSON.parseObject(jsonObject.toString(), ChatBackgroundList.class);
                            // Clearing only for page 1 makes a refresh replace the list while
                            // later pages append to it.
                            if (page == 1) {
                                adapter.clear();
                            }
                            if (chatBackgroundList == null || chatBackgroundList.getDefault_chat_background_list() == null ||
                                    chatBackgroundList.getDefault_chat_background_list().size() == 0) {
                                // An empty later page rolls back, for example from 3 to 2, so the
                                // next load-more requests page 3 again.
                                if (page != 1) page--;
                            } else {
                                adapter.addAll(chatBackgroundList.getDefault_chat_background_list());
                            }
                            // Passes true when the list has items and false when it is empty; the
                            // retry click reloads the current page.
                            showNewNoNetWorkView(adapter.getItemCount() <= 0 ? false : true, v -> initData());
                            isFirstLoad = false;
                        } else if (page != 1) {
                            page--;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after a decoded response, an undecodable one and a caught exception, so
                    // the pull indicator and footer never stay on.
                    mLRecyclerView.refreshComplete();
                    ll_loading_view.setVisibility(View.GONE);
                }, error -> {
            isFirstLoad = false;
            // Failure on a later page rolls page back; on page 1 it stays 1.
            if (page != 1) page--;
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
            showNewNoNetWorkView(adapter.getItemCount() <= 0 ? false : true, v -> initData());
        });
        // Allows a 5-second timeout with up to 3 retries and a backoff multiplier of 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Same flow as the private loader, but it reads the room list model from the room endpoint.
     */
    private void initDataSpeekChat() {
        if (adapter.getItemCount() == 0) showLoadingView();
        if (page != 1) ll_loading_view.setVisibility(View.VISIBLE);
        String url = ApiUtils.getApiUserInfo(mRequireUrl + "&page=" + page);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        if (jsonObject != null) {
                            RoomBackgroundList roomBackgroundList = JSON.parseObject(jsonObject.toString(), RoomBackgroundList.class);
                            if (page == 1) {
                                adapter.clear();
                            }
                            if (roomBackgroundList == null || roomBackgroundList.getDefault_room_background_list() == null ||
                                    roomBackgroundList.getDefault_room_background_list().size() == 0) {
                                if (page != 1) page--;
                            } else {
                                adapter.addAll(roomBackgroundList.getDefault_room_background_list());
                            }
                            showNewNoNetWorkView(adapter.getItemCount() <= 0 ? false : true, v -> initData());
                            isFirstLoad = false;
                        } else if (page != 1) {
                            page--;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLRecyclerView.refreshComplete();
                    ll_loading_view.setVisibility(View.GONE);
                }, error -> {
            // Only the room loader's error path hides the full loading view itself.
            hideLoadingView();
            isFirstLoad = false;
            if (page != 1) page--;
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
            showNewNoNetWorkView(adapter.getItemCount() <= 0 ? false : true, v -> initData());
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }
}
