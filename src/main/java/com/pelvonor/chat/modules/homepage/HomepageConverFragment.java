/*
 * Shows default background images in a three-column grid loaded page by page, with pull-to-refresh
 * and load-more. Loading is lazy: initView wires the list and sets isPrepared, and lazyLoad
 * fetches the first page only when the fragment is visible and prepared and has not yet loaded.
 * isFirstLoad is cleared after a decoded response or an error. Refresh and load-more set page and
 * call initData, and empty, undecodable or failed later pages step page back.
 */
package com.pelvonor.chat.modules.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.HomepageConverList;
import com.pelvonor.chat.modules.homepage.adapter.HomepageConverAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class HomepageConverFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    private int page = 1;
    private HomepageConverAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View mInflate;
    private LinearLayout ll_loading_view;
    /**
     * Set at the end of initView, so lazyLoad cannot start a request before the list and footer
     * exist.
     */
    private boolean isPrepared = false;
    /**
     * Stays true until one response decodes or an error arrives, letting lazyLoad retry on later
     * visibility changes until then.
     */
    private boolean isFirstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.createView(R.layout.fragment_common, inflater, container, savedInstanceState);
        setUserVisibleHint(true);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = (LRecyclerView) rootView.findViewById(R.id.lrv_one_to_one_list);
        adapter = new HomepageConverAdapter(getActivity());
        mItemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        mItemAnimator.setSupportsChangeAnimations(false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        initLayoutManager();
        mLRecyclerView.setHasFixedSize(true);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        isPrepared = true;
    }

    /**
     * Guarded by the adapter being unset, so a second call does not add another footer. It always
     * returns true.
     */
    private boolean initLayoutManager() {
        if (mLRecyclerView.getAdapter() == null) {
            mLRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

            // The cast requires the list's parent in fragment_common to be a RelativeLayout. It
            // gives 2 dp margins on the left, top and right.
            RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) mLRecyclerView.getLayoutParams();
            mLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            mLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mLayoutParams.setMargins(OtherUtils.dpToPx(2), OtherUtils.dpToPx(2), OtherUtils.dpToPx(2), 0);
            mLRecyclerView.setLayoutParams(mLayoutParams);

            mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
            mInflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recyclerview_footer_loading, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            ll_loading_view = (LinearLayout) mInflate.findViewById(R.id.loading_view);
            mLRecyclerViewAdapter.addFooterView(mInflate);
        }
        return true;
    }

    private void initData() {
        // The full loading view appears only when the grid is empty, so a refresh over existing
        // items shows just the pull header.
        if (adapter.getItemCount() == 0) {
            showLoadingView();
        }
        if (page != 1) {
            ll_loading_view.setVisibility(View.VISIBLE);
        }
        // For example, page 3 sends "default_background_list&page=3".
        String url = "default_background_list&page=" + page;
        String api_url = ApiUtils.getApiUserInfo(url);
        JsonObjectRequest request = new JsonObjectRequest(api_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                    if (jsonObject != null) {
                        HomepageConverList bean = JSON.parseObject(jsonObject.toString(), HomepageConverList.class);
                        if (page == 1) {
                            adapter.clear();
                        }
                        if (response != null && bean.getDefault_background_list() != null && bean.getDefault_background_list().size() != 0) {
                            adapter.addAll(bean.getDefault_background_list());
                        } else {
                            // An empty later page rolls back so the next load-more asks for it
                            // again.
                            if (page != 1) {
                                page = page - 1;
                            }
                        }
                        showNewNoNetWorkView(adapter.getItemCount() <= 0 ? false : true, (View.OnClickListener) view -> initData());
                        isFirstLoad = false;
                    } else if (page != 1) {
                        page = page - 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (page != 1) {
                        page = page - 1;
                    }
                }
                // Runs on every path, including caught exceptions, so refresh and footer states
                // always end.
                mLRecyclerView.refreshComplete();
                ll_loading_view.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors hide the loading view before showing the retry view, whose click re-runs
                // initData for the rolled-back page.
                hideLoadingView();
                isFirstLoad = false;
                if (page != 1) {
                    page = page - 1;
                }
                mLRecyclerView.refreshComplete();
                ll_loading_view.setVisibility(View.GONE);
                showNewNoNetWorkView(adapter.getItemCount() <= 0 ? false : true, (View.OnClickListener) view -> initData());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    @Override
    protected void lazyLoad() {
        // All three checks must pass, so a visible fragment that has already loaded does not fetch
        // again.
        if (!isVisible || !isPrepared || !isFirstLoad) {
            return;
        }
        initData();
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
}
