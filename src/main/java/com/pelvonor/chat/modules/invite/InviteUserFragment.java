/*
 * Shows a paged list of invited users in a pull-to-refresh LRecyclerView that has a loading/end
 * footer. initView builds the list and footer, may start location, and then calls initData for
 * page 1. onRefresh resets page to 1 and onLoadMore increments it, and each then calls initData
 * again. initData requests the current page, replaces the adapter's items on page 1 or appends
 * them on later pages. It steps page back when a later page returns nothing or fails, so the next
 * load-more asks for the same page again.
 */
package com.pelvonor.chat.modules.invite;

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
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.InviterUserData;
import com.pelvonor.chat.modules.invite.adapter.InviteUserAdapter;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InviteUserFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * One-based page number sent with each request; it is changed before initData runs and rolled
     * back when a later page is empty or fails.
     */
    private int page = 1;
    private InviteUserAdapter mInviteUserAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Parts of the footer added in initView: the container, the loading text and the end-of-list
     * text, which initData shows and hides.
     */
    private LinearLayout ll_loading_view;
    private TextView loading_text;
    private TextView tv_loading_end;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(R.layout.fragment_inviter_user, inflater, container, savedInstanceState);
        return rootView;
    }


    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = (LRecyclerView) rootView.findViewById(R.id.lrv_one_to_one_list);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mInviteUserAdapter = new InviteUserAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mInviteUserAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        ((SimpleItemAnimator) mLRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mLRecyclerView.setHasFixedSize(true);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        // Inflated with no parent and added as the LRecyclerViewAdapter footer.
        View view = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading2, null);
        ll_loading_view=view.findViewById(R.id.loading_view);
        loading_text = view.findViewById(com.chad.library.R.id.loading_text);
        tv_loading_end = view.findViewById(R.id.tv_loading_end);
        mLRecyclerViewAdapter.addFooterView(view);
        // The footer was inflated without a parent, so its container gets explicit full-width,
        // wrap-content layout parameters here.
        ll_loading_view.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)));
        // Location setup comes before the first request; lazyLoad is empty, so this call to
        // initData is what loads page 1.
        initLocate();
        initData();
    }

    /**
     * Both methods delegate to the adapter and do nothing, or return null, when called before
     * initView has created it.
     */
    public void changeType() {
        if (null != mInviteUserAdapter) {
            mInviteUserAdapter.notifyType();
        }
    }
    public InviteUserAdapter.Type getType(){
        if (null != mInviteUserAdapter) {
            return   mInviteUserAdapter.getType();
        }
        return null;
    }

    private void initData() {
        // Page 1 uses the fragment's full loading view; later pages show only the footer's loading
        // text.
        if (page == 1) {
            showLoadingView();
        } else {
            loading_text.setVisibility(View.VISIBLE);
            tv_loading_end.setVisibility(View.GONE);
            ll_loading_view.setVisibility(View.VISIBLE);
        }
        // Example: page 2 gives the query inviter_number|inviter_user|share_link&page=2, which is
        // handed to ApiUtils.getApiUserInfo.
        String url = ApiUtils.getApiUserInfo("inviter_number|inviter_user|share_link&page=" + page);
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        JSONObject json = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        // A null decoded result skips all list and footer updates, but
                        // refreshComplete below still runs.
                        if (json != null) {
                            // Clearing waits until a page-1 response decodes, so the old list
                            // stays visible during a refresh and after a failed one.
                            if (page == 1) {
                                mInviteUserAdapter.clear();
                            }
                            InviterUserData oneToOneData = JSON.parseObject(json.toString(), InviterUserData.class);
                            List<InviterUserData.InviterUserBean> userBeans = new ArrayList<>();
                            if (oneToOneData != null && oneToOneData.getInviter_user() != null && oneToOneData.getInviter_user().size() > 0) {
                                userBeans = oneToOneData.getInviter_user();
                                mInviteUserAdapter.addAll(oneToOneData.getInviter_user());
                            } else {
                                // An empty later page undoes the increment from onLoadMore: if
                                // loading page 3 returns nothing, page goes back to 2 and the next
                                // load-more asks for 3 again.
                                if (page != 1) {
                                    page = page - 1;
                                }
                            }
                            // Passes whether the list holds any items, the no-data text and image,
                            // and a retry callback that reruns initData for the current page.
                            showNewNoNetWorkView(0 < mInviteUserAdapter.getItemCount(), getResources().getString(R.string.me_inviter_nodata), R.drawable.kongbai_wushuju, view -> {
                                initData();
                            });
                            // An empty page on top of a non-empty list shows the end text in the
                            // footer; in every other case the footer is hidden.
                            if (userBeans.size() == 0 && mInviteUserAdapter.getItemCount() > 0) {
                                ll_loading_view.setVisibility(View.VISIBLE);
                                loading_text.setVisibility(View.GONE);
                                tv_loading_end.setVisibility(View.VISIBLE);
                            } else {
                                ll_loading_view.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the try so the refresh or load-more indicator stops even when
                    // parsing throws.
                    mLRecyclerView.refreshComplete();
                },
                error -> {
                    // A failed later page is rolled back the same way, so retrying load-more asks
                    // for the same page.
                    if (page != 1) {
                        page = page - 1;
                    }
                    mLRecyclerView.refreshComplete();
                    ll_loading_view.setVisibility(View.GONE);
                    showNewNoNetWorkView(0 < mInviteUserAdapter.getItemCount(), view -> {
                        initData();
                    });
                });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
        MySingleton.INSTANCE.addToRequestQueue(request);
    }
    private void initLocate() {
        // Non-positive coordinates count as having no fix yet; location starts only if the host is
        // a BaseActivity and permissionCheck with request code 3 returns true.
        if (LocateHelper.LONGITUDE <= 0 || LocateHelper.LATITUDE <= 0) {
            if (getActivity() instanceof BaseActivity) {
                if (((BaseActivity) getActivity()).permissionCheck(MyApplication.locateHelper.permissionMustNeedManifest, 3)) {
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
        // Incremented before the request; the response handlers decrement it again when the page
        // is empty or the request fails.
        page++;
        initData();
    }


    @Override
    protected void lazyLoad() {

    }
}
