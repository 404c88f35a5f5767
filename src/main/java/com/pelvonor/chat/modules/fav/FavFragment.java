/*
 * Shows a paged list of favourites, with an ad banner as a header and a loading or end footer, all
 * fetched from the user-info API. initView builds the list, header and footer, asks for location
 * when no position is known, then calls initData for the first page. Pull-to-refresh resets page
 * to 1 and load-more adds one before calling initData again. The response handler clears the list
 * only for page 1, appends rows for later pages, and steps page back when a later page returns
 * nothing or fails. The banner's auto-scroll runs only between onResume and onPause.
 */
package com.pelvonor.chat.modules.fav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.BannerView;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.FavListData;
import com.pelvonor.chat.modules.fav.pl.IScrollTopable;
import com.pelvonor.chat.modules.index.adapter.IndexFavAdapter;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FavFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener, IScrollTopable {
    private IndexFavAdapter adapter;
    /**
     * Holds the 1-based page of the current request. onRefresh resets it, onLoadMore advances it,
     * and initData's callbacks undo that advance when a later page yields no rows or fails, so it
     * ends up as the last page that actually loaded.
     */
    private int page = 1;
    private LinearLayoutManager mLayout;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Footer container shown while a later page loads or when the end is reached; loading_text and
     * tv_loading_end inside it are toggled so that only one of them shows.
     */
    private LinearLayout mLl_recyclerview_anim;
    private TextView loading_text;
    private TextView tv_loading_end;
    private BannerView mBannerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(R.layout.fragment_fav_list2, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        // mLRecyclerView and mItemAnimator are not declared here, so they are base-class fields
        // that initView fills in.
        mLRecyclerView = rootView.findViewById(R.id.lrv_one_to_one_list);
        mLayout = new LinearLayoutManager(getActivity());
        mLRecyclerView.setLayoutManager(mLayout);
        adapter = new IndexFavAdapter(getActivity());
        mItemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        // Turning off change animations keeps rows from flashing when they are updated in place.
        mItemAnimator.setSupportsChangeAnimations(false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerView.setHasFixedSize(true);

        // The list is passed as parent only to get layout params (attach is false). The banner is
        // then added as a header of the wrapping adapter, so it scrolls with the rows but is not
        // counted by adapter.getItemCount().
        mBannerView = (BannerView) LayoutInflater.from(getContext())
                .inflate(R.layout.head_fragment_fav, (ViewGroup) mLRecyclerView, false);
        mLRecyclerViewAdapter.addHeaderView(mBannerView);

        // The activity's content view serves only as the parent for layout params; the footer is
        // attached through addFooterView.
        View loadingview = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recyclerview_footer_loading2, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mLl_recyclerview_anim = loadingview.findViewById(R.id.loading_view);
        loading_text = loadingview.findViewById(com.chad.library.R.id.loading_text);
        tv_loading_end = loadingview.findViewById(R.id.tv_loading_end);
        mLRecyclerViewAdapter.addFooterView(loadingview);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);

        // Location is requested before the first page is loaded.
        initLocate();
        initData();
    }

    protected void initData() {
        loading_text.setVisibility(View.VISIBLE);
        tv_loading_end.setVisibility(View.GONE);
        // The first page uses the full-screen loading view; later pages show only the footer
        // spinner.
        if (page == 1) {
            showLoadingView();
        } else {
            mLl_recyclerview_anim.setVisibility(View.VISIBLE);
        }

        String url = ApiUtils.getApiUserInfo("fav_count|fav_list|fav_ad&page=" + page);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                // A null decode result skips every list and footer update, but refreshComplete
                // below still runs.
                JSONObject responseJson = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (responseJson != null) {
                    FavListData favListData = JSON.parseObject(responseJson.toString(), FavListData.class);
                    // Only the first page replaces content: the adapter is cleared, and the banner
                    // is rebuilt, or hidden when fav_ad is null or empty.
                    if (page == 1) {
                        adapter.clear();
                        if (favListData == null || favListData.getFav_ad() == null
                                || favListData.getFav_ad().size() == 0) {
                            mBannerView.setVisibility(View.GONE);
                        } else {
                            mBannerView.initView(favListData.getFav_ad());
                        }
                    }
                    // data stays empty when this response brought no rows; the end-of-list footer
                    // below depends on it.
                    List<FavListData.FavListBean> data = new ArrayList<>();
                    if (favListData != null && favListData.getFav_list() != null && favListData.getFav_list().size() != 0) {
                        adapter.addAll(favListData.getFav_list());
                        data = favListData.getFav_list();
                    } else {
                        // An empty later page undoes onLoadMore's increment. For example, if page
                        // 3 comes back empty, page returns to 2, so the next load-more asks for
                        // page 3 again.
                        if (page > 1) {
                            page--;
                        }
                    }
                    // Passes whether any rows exist, together with the no-favourites text and
                    // image, and a retry action that runs initData again for the current page.
                    showNewNoNetWorkView(adapter.getItemCount() > 0, getResources().getString(R.string.me_fav_nodata), R.drawable.kongbai_wushuju, v -> initData());

                    // The end footer shows only when this response added nothing and earlier rows
                    // exist; an empty first page hides the footer instead.
                    if (data.size() == 0 && adapter.getItemCount() > 0) {
                        mLl_recyclerview_anim.setVisibility(View.VISIBLE);
                        loading_text.setVisibility(View.GONE);
                        tv_loading_end.setVisibility(View.VISIBLE);
                    } else {
                        mLl_recyclerview_anim.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This call is reached even when parsing throws, so the pull or load-more indicator is
            // released on the success path.
            mLRecyclerView.refreshComplete();
        }, error -> {
            // A failed later page rolls page back by one; a failed first page keeps page at 1.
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
     * Starts the shared location helper only when a coordinate is zero or negative, the host is a
     * BaseActivity, and its permission check passes.
     */
    private void initLocate() {
        if ((LocateHelper.LONGITUDE <= 0 || LocateHelper.LATITUDE <= 0)
                && getActivity() instanceof BaseActivity) {
            if (((BaseActivity) getActivity()).permissionCheck(MyApplication.locateHelper.permissionMustNeedManifest, 3)) {
                MyApplication.locateHelper.start();
            }
        }
    }

    /**
     * Forwards to the adapter's notifyType; does nothing before initView has created the adapter.
     */
    public void changeType() {
        if (adapter != null) {
            adapter.notifyType();
        }
    }

    /**
     * Returns null until initView has created the adapter.
     */
    public IndexFavAdapter.Type getType() {
        if (adapter != null) {
            return adapter.getType();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Loading starts from initView instead, so this hook stays empty.
     */
    @Override
    protected void lazyLoad() {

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
     * Sets the page without loading anything. The next initData uses this value, while onLoadMore
     * adds one to it first.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Does nothing before the list view exists.
     */
    @Override
    public void needScrollTop() {
        if (mLRecyclerView != null) {
            mLRecyclerView.smoothScrollToPosition(0);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mBannerView != null)
            mBannerView.startBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBannerView != null)
            mBannerView.stopBanner();
    }
}
