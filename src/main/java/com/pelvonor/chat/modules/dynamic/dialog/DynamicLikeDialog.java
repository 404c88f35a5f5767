/*
 * Dialog that lists the users who liked a dynamic, paged through pull-to-refresh and load-more.
 * onRefresh resets mPage to 1 and onLoadMore increments it, and both then call initData, which
 * requests that page. A first-page response clears the list and sets the title from the like
 * count, and later pages are appended. An empty or failed later page rolls mPage back, so the next
 * load-more asks for the same page again.
 */
package com.pelvonor.chat.modules.dynamic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Dynamic;
import com.pelvonor.chat.modules.dynamic.adapter.DynamicLikeAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class DynamicLikeDialog extends Dialog implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private Context mContext;
    private TextView mLikeTitle;
    private DynamicLikeAdapter mLikeAdapter;
    private LRecyclerView mLikeRecyclerview;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LinearLayout mRecyclerviewBootAnim;
    private int mDynamicId;
    /**
     * One-based page index, shared by the paging listeners and the response callbacks.
     */
    private int mPage = 1;

    public DynamicLikeDialog(Context context, int dynamicId) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mDynamicId = dynamicId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag only exists from KitKat on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The content must be set before the findViewById calls below, or they would return null.
        super.setContentView(R.layout.dialog_fav);
        getWindow().setWindowAnimations(R.style.beautyDialogAnim);
        mLikeTitle = (TextView) findViewById(R.id.dialog_fav_title);
        mLikeRecyclerview = (LRecyclerView) findViewById(R.id.dialog_fav_list);
        mLikeAdapter = new DynamicLikeAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mLikeAdapter);
        mLikeRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mLikeRecyclerview.setOnRefreshListener(this);
        mLikeRecyclerview.setOnLoadMoreListener(this);
        mLikeRecyclerview.setAdapter(mLRecyclerViewAdapter);
        // The cast assumes the default item animator; turning off change animations makes item
        // updates redraw at once.
        SimpleItemAnimator animator = (SimpleItemAnimator) mLikeRecyclerview.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        animator.setChangeDuration(0);
        mLikeRecyclerview.setHasFixedSize(true);
        // The footer holds a loading view that initData shows only while a page after the first is
        // loading.
        View footerView = View.inflate(mContext, R.layout.layout_recyclerview_footer_loading, null);
        mRecyclerviewBootAnim = footerView.findViewById(R.id.loading_view);
        mLRecyclerViewAdapter.addFooterView(footerView);
        findViewById(R.id.dialog_fav_close).setOnClickListener(this);
        findViewById(R.id.dialog_fav_root).setOnClickListener(this);
        // The first page is requested as soon as the dialog is created.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_fav_close:
            case R.id.dialog_fav_root:
                dismiss();
                break;
        }
    }

    public void initData() {
        // With id 0 no request is made and the list stays empty.
        if (mDynamicId == 0) return;
        if (mPage != 1) mRecyclerviewBootAnim.setVisibility(View.VISIBLE);
        // The page is captured, so the callback judges this request by the page it asked for. If a
        // refresh sets mPage to 1 while page 2 is in flight, the page-2 reply still appends
        // instead of clearing.
        final int page = mPage;
        String param = "&id=" + mDynamicId + "&like-page=" + page;
        String url = ApiUtils.getApiDynamicLikes(param);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject data = MySingleton.INSTANCE.decodeJson(mContext, response);
                if (data != null) {
                    Dynamic dynamic = JSON.parseObject(data.toString(), Dynamic.class);
                    // Only the first page replaces the list and updates the title with the total
                    // like count.
                    if (page == 1) {
                        mLikeAdapter.clear();
                        mLikeTitle.setText(String.format(mContext.getResources().getString(R.string.homepage_dynamic_like_title), dynamic.getLike_count()));
                    }
                    // Example: load-more raised mPage to 3 and the reply has no likes, so mPage
                    // drops back to 2 and the next load-more asks for page 3 again.
                    if (dynamic == null || dynamic.getLikes() == null || dynamic.getLikes().size() == 0) {
                        if (mPage > 1) {
                            --mPage;
                        }
                    } else {
                        mLikeAdapter.addAll(dynamic.getLikes());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after any response, including a null body or a parse exception, so the
            // refresh state and footer loader are reset.
            mLikeRecyclerview.refreshComplete();
            mRecyclerviewBootAnim.setVisibility(View.GONE);
        }, error -> {
            // A failed request undoes the page increment in the same way an empty page does.
            if (mPage > 1) {
                --mPage;
            }
            mLikeRecyclerview.refreshComplete();
            mRecyclerviewBootAnim.setVisibility(View.GONE);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request and lowered again if that page comes back empty or
        // fails.
        ++mPage;
        initData();
    }
}
