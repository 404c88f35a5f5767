/*
 * Shows a user's posts as a paged list with pull-to-refresh and load-more, and plays inline videos
 * when scrolling stops. initView builds the list, footer spinner and scroll listener, then calls
 * initData at once. initData requests the page held in page and replaces the list on page 1 or
 * appends on later pages. onRefresh and onLoadMore only set page before calling initData, and
 * empty or failed loads step page back. The scroll listener stores the first and last visible
 * positions, which autoPlayVideo and onBackPressDynamic read; all videos are released on pause, on
 * destroy, or when no row qualifies.
 */
package com.pelvonor.chat.modules.homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.UserDynamicListData;
import com.pelvonor.chat.modules.dynamic.MyVideo;
import com.pelvonor.chat.modules.dynamic.activity.DynamicEditActivity;
import com.pelvonor.chat.modules.fav.pl.IScrollTopable;
import com.pelvonor.chat.modules.homepage.adapter.DynamicDetailAdapter;
import com.pelvonor.chat.modules.imagepicker.ImagePicker;
import com.pelvonor.chat.utils.ApiUtils;
import com.cydatra.huanxin.R;

import java.util.List;

import org.json.JSONObject;

public class HomePageDynamicDetailFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener, IScrollTopable {
    /**
     * One-based page number. onLoadMore raises it before the request, and the callbacks lower it
     * again when a later page fails or comes back empty.
     */
    private int page = 1;
    private DynamicDetailAdapter adapter;
    /**
     * Read from the "uid" argument and left at 0 without arguments, in which case no uid parameter
     * is sent. It is compared with the signed-in user id to pick the empty-list text and to decide
     * whether sendAnDynamic opens the picker.
     */
    private long mUid;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LinearLayoutManager mLayout;
    private LinearLayout mLl_recyclerview_anim;
    /**
     * Layout positions from the last onScrolled call, so both stay 0 until the list first scrolls.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(R.layout.fragment_common, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Without an activity nothing is wired and no request is sent.
        if (getActivity() == null) return;
        if (getArguments() != null) {
            mUid = getArguments().getLong("uid");
        }
        mLRecyclerView = (LRecyclerView) rootView.findViewById(R.id.lrv_one_to_one_list);
        mLayout = new LinearLayoutManager(getActivity());
        mLRecyclerView.setLayoutManager(mLayout);
        adapter = new DynamicDetailAdapter(getActivity(), mUid, this);
        mItemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        if (mItemAnimator != null) {
            // Turning off change animations makes rebinding a row swap it in place instead of
            // cross-fading, which would flicker rows that hold video players.
            mItemAnimator.setSupportsChangeAnimations(false);
        }
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerView.setHasFixedSize(true);
        // The content view is passed only so the footer's layout params resolve; with attachToRoot
        // false, it is attached only through addFooterView.
        View mInflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_recyclerview_footer_loading2, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mLl_recyclerview_anim = (LinearLayout) mInflate.findViewById(R.id.loading_view);
        mLRecyclerViewAdapter.addFooterView(mInflate);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        mLRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView == null) return;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Autoplay is checked once the scroll settles, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }
        });
        // The first page loads here because lazyLoad does nothing in this fragment.
        initData();
    }

    protected void initData() {
        // Page 1 shows the full-screen loading view; later pages show only the footer spinner.
        if (page == 1) {
            showLoadingView();
        } else {
            mLl_recyclerview_anim.setVisibility(View.VISIBLE);
        }
        // For example, page 2 with uid 42 builds "user_dynamic_list&page=2&uid=42" before ApiUtils
        // wraps it.
        String Url = "user_dynamic_list&page=" + page;
        if (mUid > 0) {
            Url = Url + "&uid=" + mUid;
        }
        String api_url = ApiUtils.getApiUserInfo(Url);
        JsonObjectRequest request = new JsonObjectRequest(api_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                    if (jsonObject != null) {
                        UserDynamicListData bean = JSON.parseObject(jsonObject.toString(), UserDynamicListData.class);
                        // Clearing happens only after a successful decode, so a refresh whose
                        // response fails to decode keeps the old items.
                        if (page == 1) {
                            adapter.clear();
                        }
                        if (bean != null && bean.getUser_dynamic_list() != null && bean.getUser_dynamic_list().size() != 0) {
                            adapter.addAll(bean.getUser_dynamic_list());
                        } else {
                            // An empty later page rolls back so the next load-more asks for the
                            // same page. For example, page 3 comes back empty, page returns to 2,
                            // and the next onLoadMore requests 3 again.
                            if (page > 1) {
                                page = page - 1;
                            }
                        }
                        // The empty state is used only when the adapter holds no items. Its text
                        // depends on whether the feed belongs to the signed-in user, and tapping
                        // it calls sendAnDynamic.
                        showNewNoNetWorkView(adapter.getItemCount() <= 0 ? false : true, getResources().getString(mUid ==
                                PreferenceManager.getInstance().getUserId() ? R.string.no_dynamic : R.string.homepage_dynamic_nodata_other), R.drawable.kongbai_wushuju, view -> sendAnDynamic());
                        mLl_recyclerview_anim.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both success and a caught exception, so the list always leaves its
                // refresh or load-more state.
                mLRecyclerView.refreshComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed later page rolls back like an empty one, and the retry view re-runs
                // initData for that same page.
                if (page != 1) {
                    page = page - 1;
                }

                mLRecyclerView.refreshComplete();
                mLl_recyclerview_anim.setVisibility(View.GONE);
                showNewNoNetWorkView(adapter.getItemCount() <= 0 ? false : true, (View.OnClickListener) view -> initData());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    public void stopVideo() {
        Jzvd.releaseAllVideos();
    }

    /**
     * Starts the first child video that is fully visible with its top within 100 px, then returns.
     * If no child qualifies, all videos are released.
     */
    private void autoPlayVideo(RecyclerView view) {
        if (view == null) return;
        // When both stored positions are 0, the list is at the top or has not scrolled yet, so the
        // first row's video is started if it is idle or paused.
        if (firstVisibleItem == 0 && lastVisibleItem == 0 && view.getChildAt(0) != null) {
            MyVideo video = null;
            if (view.getChildAt(0) != null) {
                video = (MyVideo) view.getChildAt(0).findViewById(R.id.jz_video);
            }
            if (video != null) {
                if (video.state == Jzvd.STATE_NORMAL || video.state == Jzvd.STATE_PAUSE) {
                    video.startVideo();
                }
            }
        }
        // i indexes attached children rather than adapter positions, so the null check ends the
        // loop once it runs past the last child.
        for (int i = 0; i <= lastVisibleItem; i++) {
            View childAt = view.getChildAt(i);
            if (childAt == null) break;
            MyVideo video = (MyVideo) childAt.findViewById(R.id.jz_video);
            if (video == null) {
                continue;
            }
            Rect rect = new Rect();
            // The visible rect is in the video's own coordinates. With a height of 400, a rect of
            // top 0 and bottom 400 passes the test below, while top 150 fails it.
            video.getLocalVisibleRect(rect);
            int videoHeight = video.getHeight();
            // play the first video that is fully visible near the top
            if (rect.top <= 100 && rect.bottom >= videoHeight) {
                if (video.state == Jzvd.STATE_NORMAL || video.state == Jzvd.STATE_PAUSE) {
                    video.startVideo();
                }
                return;
            }
        }
        // Jzvd.releaseAllVideos stops playback everywhere, not just in one row.
        stopVideo();
    }

    /**
     * Returns MyVideo.backPress() as soon as the top row, or any attached row up to
     * lastVisibleItem, holds a video view. It returns false when the list is not built or no such
     * row exists.
     */
    public boolean onBackPressDynamic() {
        if (mLRecyclerView == null) return false;
        if (firstVisibleItem == 0 && lastVisibleItem == 0 && mLRecyclerView.getChildAt(0) != null) {
            MyVideo video = null;
            if (mLRecyclerView.getChildAt(0) != null) {
                video = (MyVideo) mLRecyclerView.getChildAt(0).findViewById(R.id.jz_video);
            }
            if (video != null) {
                return MyVideo.backPress();
            }
        }
        for (int i = 0; i <= lastVisibleItem; i++) {
            View childAt = mLRecyclerView.getChildAt(i);
            // The children run out before a video is found, so back is not consumed.
            if (childAt == null) return false;
            MyVideo video = (MyVideo) childAt.findViewById(R.id.jz_video);
            if (video != null) {
                return MyVideo.backPress();
            }
        }
        return false;
    }


    /**
     * Acts only on the signed-in user's own feed. After the picker returns, it opens
     * DynamicEditActivity with has_img set, and the picked list is not put into the intent.
     */
    private void sendAnDynamic() {
        if (mUid == PreferenceManager.getInstance().getUserId()) {
            ImagePicker.getInstance().pickMultiFilter(getActivity(), new ImagePicker.ResultHandler() {
                @Override
                public void gotResult(Context context, List list) {
                    // The result goes to the activity passed back by the picker, not to this
                    // fragment.
                    AppCompatActivity mContext = (AppCompatActivity) context;
                    Intent intent = new Intent(context, DynamicEditActivity.class);
                    intent.putExtra("has_img", true);
                    mContext.startActivityForResult(intent, DynamicEditActivity.REQUEST_CODE);
                }
            });
        }
    }

    @Override
    protected void lazyLoad() {
    }


    @Override
    public void onClick(View view) {
    }

    /**
     * Always shows the own-feed empty message and the post action, whatever mUid is.
     */
    public void emptyDynamic() {
        showNewNoNetWorkView(false, getActivity().getResources().getString(R.string.no_dynamic), R.drawable.kongbai_wushuju, view -> sendAnDynamic());
    }

    @Override
    public void onLoadMore() {
        page++;
        initData();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes initData show the full loading view and clear the adapter on
        // success.
        page = 1;
        initData();
    }

    @Override
    public void needScrollTop() {
        if (mLRecyclerView != null) {
            mLRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Jzvd.releaseAllVideos stops every player, including any started by other screens.
        stopVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopVideo();
    }
}
