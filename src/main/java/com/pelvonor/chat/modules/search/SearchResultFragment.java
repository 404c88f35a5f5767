/*
 * Loads the users matching one search key from the near API, page by page, into an LRecyclerView
 * whose wrapping adapter carries a loading footer. The key arrives through newInstance's arguments
 * and is read in onCreate; initView then builds the list, sends the first request and asks for a
 * location fix when none is known, so later requests can carry coordinates. Load-more raises page,
 * and initData's callbacks step it back when a page fails or comes back empty. On a SearchActivity
 * host, initView also calls hideView to clear the recently-viewed section.
 */
package com.pelvonor.chat.modules.search;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.base.BaseActivityKt;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.NearData;
import com.pelvonor.chat.modules.search.adapter.SearchResultAdapter;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class SearchResultFragment extends BaseLazyFragment implements OnLoadMoreListener {

    private static final String SEARCH_KEY = "search_key";
    private Activity mActivity;
    private SearchResultAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Next page to request, from 1; see onLoadMore and the rollbacks in initData.
     */
    private int page = 1;
    private LinearLayout recyclerview_footer_anim;
    private String key = "";

    /**
     * Keeping the key in the arguments Bundle lets the framework restore it when it recreates the
     * fragment.
     */
    public static SearchResultFragment newInstance(String key) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the key stays the empty string.
        if (getArguments() != null) {
            key = getArguments().getString(SEARCH_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(R.layout.fragment_common,inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = rootView.findViewById(R.id.lrv_one_to_one_list);
        mItemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        // Turns off change animations so rows updated in place do not cross-fade.
        mItemAnimator.setSupportsChangeAnimations(false);
        initLayoutManager();
        mLRecyclerView.setHasFixedSize(true);
        mLRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerView.setOnLoadMoreListener(this);
        initData();
        initLocate();
        if (mActivity instanceof SearchActivity) {
            ((SearchActivity) mActivity).hideView();
        }
    }

    private void initLayoutManager() {
        // The adapter check makes this wrapping run only once; the footer is inflated against the
        // content view for its layout params but not attached to it, then added to the wrapper.
        if (mLRecyclerView != null && mLRecyclerView.getAdapter() == null) {
            mLRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(getAdapter());
            mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
            View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recyclerview_footer_loading, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            recyclerview_footer_anim = footer.findViewById(R.id.loading_view);

            mLRecyclerViewAdapter.addFooterView(footer);
        }
    }

    private SearchResultAdapter getAdapter() {
        if (adapter == null) {
            // Without a context no adapter is built and null is returned; once built, the same
            // instance is reused.
            if (getContext() == null) {
                return null;
            }
            adapter = new SearchResultAdapter(getContext());
        }
        return adapter;
    }

    private void initData() {
        // The full loading view appears only while nothing is listed; later pages show the footer
        // spinner instead.
        if (getAdapter().getItemCount() == 0) {
            showLoadingView();
        }
        if (page != 1) {
            recyclerview_footer_anim.setVisibility(View.VISIBLE);
        }
        String key = this.key;
        // The key is percent-encoded before it goes into the URL. ASCII '%' is first replaced with
        // the full-width '％'.
        key = key.replace('%', "％".charAt(0));
        String url = "near&search=" + Uri.encode(key) + "&page=" + page;
        // Coordinates are added when either one is positive; x gets the latitude and y the
        // longitude.
        if (LocateHelper.LATITUDE > 0 || LocateHelper.LONGITUDE > 0) {
            url = url + "&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE;
        }
        url = ApiUtils.getApiUserInfo(url);
        JsonObjectRequest jor = new JsonObjectRequest(url, null,
                (JSONObject response) -> {
                    try {
                        JSONObject result = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        if (result != null) {
                            NearData data = JSON.parseObject(result.toString(), NearData.class);
                            // Page 1 replaces the current results; later pages append.
                            if (page == 1) {
                                getAdapter().clear();
                            }
                            if (data != null && data.getNear() != null && data.getNear().size() != 0) {
                                getAdapter().addAll(data.getNear());
                            }
                            // An empty page past the first rolls page back: an empty page 3 leaves
                            // page at 2, so the next load-more asks for page 3 again.
                            if (data.getNear() == null || data.getNear().size() == 0) {
                                if (page > 1) {
                                    page = page - 1;
                                }
                            }
                        } else {
                            // A null decoded result is treated as a failed page.
                            hideLoadingView();
                            if (page > 1) {
                                page = page - 1;
                            }
                        }
                        // Passes whether the adapter holds any rows, together with the
                        // empty-search message and image.
                        showNewNoNetWorkView(getAdapter().getItemCount() <= 0 ? false : true, "没有找到你要搜索的用户哦~", R.drawable.kongbai_sousuo, null);
                        mLRecyclerView.refreshComplete();
                        recyclerview_footer_anim.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideLoadingView();
                        if (page > 1) {
                            page = page - 1;
                        }
                        mLRecyclerView.refreshComplete();
                        recyclerview_footer_anim.setVisibility(View.GONE);
                    }
                }, (VolleyError error) -> {
            if (page > 1) {
                page = page - 1;
            }
            mLRecyclerView.refreshComplete();
            recyclerview_footer_anim.setVisibility(View.GONE);
            // The retry click runs initData again with the page already rolled back.
            showNewNoNetWorkView(getAdapter().getItemCount() <= 0 ? false : true, view -> initData());
        });
        //设置超时时长
        jor.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(jor);
    }

    private void initLocate() {
        // Locating starts only when a coordinate is not yet positive, the host is a
        // BaseActivityKt, and its permissionCheck with the locate helper's required permissions
        // returns true.
        if (LocateHelper.LONGITUDE <= 0 || LocateHelper.LATITUDE <= 0) {
            if (getActivity() instanceof BaseActivityKt) {
                if (((BaseActivityKt) getActivity()).permissionCheck(MyApplication.locateHelper.permissionMustNeedManifest, 3)) {
                    MyApplication.locateHelper.start();
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Raises the page before fetching; the failure and empty paths in initData undo this step.
        page = page + 1;
        initData();
    }

    @Override
    protected void lazyLoad() {

    }
}
