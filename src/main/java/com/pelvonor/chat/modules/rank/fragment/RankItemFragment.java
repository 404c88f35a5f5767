/*
 * Shows one ranking list, chosen by the "type" argument, in a pull-to-refresh list with a fixed
 * header, and lets a prize be claimed for a rank. initView builds the list and marks the fragment
 * prepared. lazyLoad then starts initData only when the fragment is both prepared and visible.
 * Pull-to-refresh and the retry view run initData again. getPrize sends a claim request, shows the
 * reward dialog when the server returns prizes, and then reloads the list. Both requests go
 * through the shared Volley queue and are parsed with fastjson after MySingleton decodes the
 * reply.
 */
package com.pelvonor.chat.modules.rank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.LuRecyclerViewUtils;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PrizeBean;
import com.pelvonor.chat.model.RankListBean;
import com.pelvonor.chat.model.User_Vip_Gift;
import com.pelvonor.chat.modules.rank.adapter.RankListAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import java.util.List;

import org.json.JSONObject;

public class RankItemFragment extends BaseLazyFragment implements OnRefreshListener {

    /**
     * Ranking type read from the "type" argument in initView; while it is null, initData sends no
     * request.
     */
    private String mType;

    private RankListAdapter mRankListAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter; //下拉刷新Adapter

    /**
     * Set only at the end of initView, so lazyLoad does nothing before the views exist, even if
     * the fragment is already visible.
     */
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createView(R.layout.fragment_common, inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void lazyLoad() {
        // initView calls this right after setup, so a fragment that is already visible loads at
        // once; otherwise loading waits until lazyLoad runs again while visible.
        if (isPrepared && isVisible) {
            initData();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Resets to the loading view whenever the fragment becomes invisible.
        showLoadingView();
    }

    @Override
    protected void initView() {
        super.initView();
        if (this.getArguments() != null) {
            mType = this.getArguments().getString("type");
        }
        mLRecyclerView = (LRecyclerView) rootView.findViewById(R.id.lrv_one_to_one_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mLRecyclerView.setLayoutManager(layoutManager);

        // The adapter receives this fragment, which gives it a route to getPrize.
        mRankListAdapter = new RankListAdapter(getActivity(), this);
        // The wrapping adapter holds the header, so the item count of mRankListAdapter does not
        // include the header row.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRankListAdapter);
        SimpleItemAnimator animator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        // Turns off change animations, so updated rows are redrawn in place instead of
        // cross-fading.
        animator.setSupportsChangeAnimations(false);
        animator.setChangeDuration(0);

        mLRecyclerView.setHasFixedSize(true);

        // Inflated without a parent, so no parent layout parameters are applied to the header's
        // root.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rank_item_head, null);
        mLRecyclerViewAdapter.addHeaderView(headerView);

        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // Removes the list footer; only pull-to-refresh is wired up below.
        LuRecyclerViewUtils.removeFooterView(mLRecyclerView);
        mLRecyclerView.setOnRefreshListener(this);

        isPrepared = true;
        lazyLoad();
    }

    void initData() {
        if (mType == null) return;
        showLoadingView();
        // The type is appended as a "&type=" query part to the rank list URL.
        String url = ApiUtils.getApiRankList("&type=" + mType);
        JsonObjectRequest objectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        JSONObject data = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        if (data != null) {
                            RankListBean rankListBean = JSON.parseObject(data.toString(), RankListBean.class);
                            // A missing or empty list adds nothing, so the rows already shown
                            // stay; otherwise the entries are appended through addAll.
                            if (rankListBean!=null&&rankListBean.getList()!=null && !rankListBean.getList().isEmpty()) {
                                mRankListAdapter.addAll(rankListBean.getList());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after every successful reply, even when parsing threw, so the refresh
                    // spinner always stops.
                    mLRecyclerView.refreshComplete();
                    // Passes whether the adapter holds any rows; with zero rows the retry view is
                    // offered, and tapping it calls initData again.
                    showNewNoNetWorkView(mRankListAdapter.getItemCount() > 0, v -> initData());
                },
                error -> {
                    hideLoadingView();
                    mLRecyclerView.refreshComplete();
                    showNewNoNetWorkView(false, v -> initData());
                });
        // The list request is built with a 5000 timeout and a retry count of 3, unlike the prize
        // claim below, which uses 0.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(objectRequest);
    }

    public void getPrize(String rank, String prizeType) {
        // prizeType selects the action in the common action URL, and rank is appended as "&rank=".
        if (rank == null || prizeType == null) return;
        String url = ApiUtils.getApiCommonAction(prizeType, "&rank=" + rank);
        JsonObjectRequest objectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject data = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (data != null) {
                    User_Vip_Gift user_vip_gift = JSON.parseObject(data.toString(), User_Vip_Gift.class);
                    // Calling equalsIgnoreCase on the literal tolerates a null status; a null
                    // parsed object would still throw and be caught below.
                    if ("ok".equalsIgnoreCase(user_vip_gift.getStatus())) {
                        List<PrizeBean> prizeBeanList = user_vip_gift.getPrize();
                        if (prizeBeanList != null && !prizeBeanList.isEmpty()) {
                            showPopupWindow(prizeBeanList);
                        }
                    }
                    // Reloads the list after any decoded reply, whether or not the claim returned
                    // "ok".
                    initData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            MySingleton.INSTANCE.showVolleyError(getContext(), error);
        });
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(objectRequest);
    }

    private void showPopupWindow(List<PrizeBean> list) {
        ReceiveRewardDialog rewardDialog = new ReceiveRewardDialog(getActivity(), list);
        rewardDialog.show();
    }

    @Override
    public void onRefresh() {
        initData();
    }

}
