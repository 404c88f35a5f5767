/*
 * The activity lists system announcements in an LRecyclerView with pull-to-refresh and load-more.
 * initTitle sets up the list, a footer loading view and both listeners. onResume and onRefresh
 * reset page to 1, onLoadMore sets isPullUpRefresh and advances page, and all three call initData.
 * initData requests that page, clears the adapter on page 1 and appends the results. An empty
 * load-more page, a failed decode, an exception or a network error steps page back, so the next
 * load-more asks for the same page again.
 */
package com.pelvonor.chat.modules.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Announcement;
import com.pelvonor.chat.modules.me.adapter.SystemNoticeAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class SystemNoticeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private LRecyclerView systemNoticeRcyclerView;
    /**
     * One-based page number sent in the request query.
     */
    private int page = 1;
    private Announcement anns;
    /**
     * Set to 2 after a decoded response. On a network error it becomes 1 if a load succeeded
     * before, otherwise 3.
     */
    private int loadStatus = 0;
    /**
     * True only from onLoadMore until its response or error arrives. It picks range notification
     * over a full refresh.
     */
    private boolean isPullUpRefresh;
    /**
     * Limits the loading popup to the first request of this activity.
     */
    private boolean isFirstLoad = true;

    private SystemNoticeAdapter mSystemNoticeAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View mInflate;
    private LinearLayout mFooterView;
    private SimpleItemAnimator mItemAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notice);
        initTitle();
    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.title);
        ImageView topBarRightBtnImg = (ImageView) findViewById(R.id.topBarRightBtnImg);
        title.setText("系统公告");
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBarRightBtnImg.setVisibility(View.GONE);

        systemNoticeRcyclerView = (LRecyclerView) findViewById(R.id.lrv_system_notice);
        systemNoticeRcyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSystemNoticeAdapter = new SystemNoticeAdapter(this);

        // Turning off change animations stops rows from cross-fading when they are notified as
        // changed.
        mItemAnimator = (SimpleItemAnimator) systemNoticeRcyclerView.getItemAnimator();
        mItemAnimator.setSupportsChangeAnimations(false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mSystemNoticeAdapter);
        systemNoticeRcyclerView.setAdapter(mLRecyclerViewAdapter);
        systemNoticeRcyclerView.setHasFixedSize(true);
        // 添加底部加载
        mInflate = LayoutInflater.from(this).inflate(R.layout.layout_recyclerview_footer_loading, (ViewGroup) findViewById(android.R.id.content), false);
        mFooterView = (LinearLayout) mInflate.findViewById(R.id.loading_view);
        mLRecyclerViewAdapter.addFooterView(mInflate);
        // 添加下拉刷新控件

        systemNoticeRcyclerView.setOnRefreshListener(this);
        // 添加上拉加载事件
        systemNoticeRcyclerView.setOnLoadMoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the response replaces the list.
        page = 1;
        initData();
    }

    private void initData() {
        if (isFirstLoad) {
            PopLoading.getInstance().show(this);
            isFirstLoad = false;
        }
        // The footer spinner shows only for pages after the first, because page 1 loads use the
        // refresh indicator or the popup.
        if (page != 1) {
            mFooterView.setVisibility(View.VISIBLE);
        }
        String url = ApiUtils.getApiUserInfo("anns&page=" + page);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {

            try {
                PopLoading.getInstance().hide(this);
                JSONObject decodeJson = MySingleton.INSTANCE.decodeJson(this, response);
                if (decodeJson != null) {
                    anns = new Announcement();
                    anns.setAnns(JSON.parseArray(decodeJson.get("anns").toString(), Announcement.AnnsBean.class));
                    // A page-1 response clears the adapter before appending, so a refresh or
                    // resume replaces the list.
                    if (page == 1) {
                        mSystemNoticeAdapter.clear();
                    }
                    if (anns != null && anns.getAnns() != null && anns.getAnns().size() != 0) {
                        mSystemNoticeAdapter.addAll(anns.getAnns());
                        if (isFirstLoad) {
                            isFirstLoad = false;
                        }
                    }
                    if (isPullUpRefresh) {
                        // For example, with 20 items before and 10 added, the count is 30. The
                        // range then starts at 21, with 10 as the second argument.
                        int added = anns.getAnns() == null ? 0 : anns.getAnns().size();
                        mLRecyclerViewAdapter.notifyItemRangeChanged(mSystemNoticeAdapter.getItemCount() - added + 1, added);
                        // An empty load-more page rolls page back, so the last real page stays
                        // current.
                        if (anns == null || anns.getAnns() == null || anns.getAnns().size() == 0) {
                            page--;
                        }
                    } else {
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    }
                    // Every response path and the error path stop the refresh indicator and hide
                    // the footer, so no spinner is left running.
                    systemNoticeRcyclerView.refreshComplete();
                    mFooterView.setVisibility(View.GONE);
                    isPullUpRefresh = false;
                    loadStatus = 2;
                } else {
                    // A response that fails to decode on a later page rolls page back. Page 1
                    // never goes below 1.
                    if (page != 1) {
                        page--;
                    }
                    isPullUpRefresh = false;
                    systemNoticeRcyclerView.refreshComplete();
                    mFooterView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (page != 1) {
                    page--;
                }
                isPullUpRefresh = false;
                systemNoticeRcyclerView.refreshComplete();
                mFooterView.setVisibility(View.GONE);
            }
        }, error -> {
            PopLoading.getInstance().hide(this);
            if (loadStatus == 2 || loadStatus == 1) {
                loadStatus = 1;
            } else {
                loadStatus = 3;
            }
            if (isFirstLoad) {
                isFirstLoad = false;
            }
            isPullUpRefresh = false;
            if (page != 1) {
                page--;
            }
            systemNoticeRcyclerView.refreshComplete();
            mFooterView.setVisibility(View.GONE);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The flag is set before page advances, so the response uses range notification instead of
        // a full refresh.
        isPullUpRefresh = true;
        page++;
        initData();
    }
}
