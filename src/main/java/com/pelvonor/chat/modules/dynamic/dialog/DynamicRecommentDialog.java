/*
 * Dialog at the bottom of the screen that lists the comments on a dynamic, paged through refresh
 * and load-more in the same way as the like list. Tapping the edit area asks the adapter to open a
 * reply input. The adapter is built with this dialog and the dynamic's id and uid. The title shows
 * how many comments the adapter currently holds, not a total sent by the server. Unlike the like
 * dialog, the response callback reads mPage when the reply arrives instead of using a captured
 * value.
 */
package com.pelvonor.chat.modules.dynamic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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
import com.pelvonor.chat.modules.dynamic.adapter.DynamicRecommentAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class DynamicRecommentDialog extends Dialog implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private Context mContext;
    private TextView mRecommentTitle;
    private DynamicRecommentAdapter mRecommentAdapter;
    private LRecyclerView mRecommentRecyclerview;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LinearLayout mRecyclerviewBootAnim;
    private int mDynamicId;
    /**
     * Holds the most recent parsed reply and is overwritten by every page.
     */
    private Dynamic mDynamic;
    private long mDynamicUid;
    private String mDynamicCreatedName;
    private int mPage = 1;

    public DynamicRecommentDialog(Context context, String createdName, long dynamicUid, int dynamicId) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mDynamicId = dynamicId;
        this.mDynamicCreatedName = createdName;
        this.mDynamicUid = dynamicUid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // getWindow can return null, so each use of the window is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.setContentView(R.layout.dialog_recomment);
        // Bottom gravity, full width and wrap-content height place the dialog along the bottom
        // edge of the screen.
        if (window != null) {
            window.setWindowAnimations(R.style.beautyDialogAnim);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        mRecommentTitle = (TextView) findViewById(R.id.dialog_recomment_title);
        mRecommentRecyclerview = (LRecyclerView) findViewById(R.id.dialog_recomment_list);
        mRecommentAdapter = new DynamicRecommentAdapter(this, mContext, mDynamicId, mDynamicUid);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRecommentAdapter);
        mRecommentRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mRecommentRecyclerview.setOnRefreshListener(this);
        mRecommentRecyclerview.setOnLoadMoreListener(this);
        mRecommentRecyclerview.setAdapter(mLRecyclerViewAdapter);
        SimpleItemAnimator animator = (SimpleItemAnimator) mRecommentRecyclerview.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        animator.setChangeDuration(0);
        mRecommentRecyclerview.setHasFixedSize(true);
        View footerView = View.inflate(mContext, R.layout.layout_recyclerview_footer_loading, null);
        mRecyclerviewBootAnim = footerView.findViewById(R.id.loading_view);
        mLRecyclerViewAdapter.addFooterView(footerView);
        findViewById(R.id.dialog_recomment_close).setOnClickListener(this);
        findViewById(R.id.dialog_recomment_root).setOnClickListener(this);
        // A tap on the edit area opens the reply input instead of closing the dialog.
        findViewById(R.id.dialog_recomment_edit_layout).setOnClickListener(this);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_recomment_close:
            case R.id.dialog_recomment_root:
                dismiss();
                break;
            case R.id.dialog_recomment_edit_layout:
                // The adapter receives the localized reply label and an empty string.
                mRecommentAdapter.showInputDialog(mContext.getResources().getString(R.string.dynamic_reply), "");
                break;
        }
    }

    public void initData() {
        if (mDynamicId == 0) return;
        // The footer loader is shown only for pages after the first.
        if (mPage != 1) mRecyclerviewBootAnim.setVisibility(View.VISIBLE);
        String params = "&id=" + mDynamicId + "&comment-page=" + mPage;
        String url = ApiUtils.getApiDynamicComment(params);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject body = MySingleton.INSTANCE.decodeJson(mContext, response);
                if (body != null) {
                    mDynamic = JSON.parseObject(body.toString(), Dynamic.class);
                    // mPage is read when the reply arrives, so whether the list is cleared depends
                    // on the page value at that moment, not the one that was requested.
                    if (mPage == 1) {
                        mRecommentAdapter.clear();
                    }
                    // An empty reply leaves the title unchanged and undoes a load-more increment,
                    // so the same page is asked for next time.
                    if (mDynamic == null || mDynamic.getComment_list() == null || mDynamic.getComment_list().size() == 0) {
                        if (mPage > 1) {
                            --mPage;
                        }
                    } else {
                        mRecommentAdapter.addAll(mDynamic.getComment_list());
                        // Example: after two pages of 10 comments the title shows 20, taken from
                        // the adapter's item count after appending.
                        setRecommentTitle();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after any reply, including a null body or a parse exception.
            mRecommentRecyclerview.refreshComplete();
            mRecyclerviewBootAnim.setVisibility(View.GONE);
        }, error -> {
            // A failed request lowers the page again unless it is already the first.
            if (mPage > 1)
                --mPage;
            mRecommentRecyclerview.refreshComplete();
            mRecyclerviewBootAnim.setVisibility(View.GONE);
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    /**
     * Returns early when the adapter has not been built yet, which is the case before onCreate has
     * run.
     */
    public void setRecommentTitle() {
        if (mRecommentAdapter == null) {
            return;
        }
        mRecommentTitle.setText(String.format(mContext.getResources().getString(R.string.homepage_dynamic_recomment_title), mRecommentAdapter.getItemCount()));
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page, which clears the list once the reply
        // arrives.
        mPage = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised first and lowered again in initData's callbacks if the new page is
        // empty or fails.
        ++mPage;
        initData();
    }
}
