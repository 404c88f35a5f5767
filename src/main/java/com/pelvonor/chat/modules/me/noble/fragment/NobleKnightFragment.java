/*
 * Shows noble level 1 as a top icon above a two-column NobleAdapter grid of intro entries. Data
 * comes either from a NobleLevelData passed under the "data" argument or from a Volley request
 * that initData sends and fastjson parses. Both paths go through setData, which fills the view,
 * marks the page prepared for lazyLoad and passes the level bean to the hosting NobleActivity or
 * NobleFragmentDialog.
 */
package com.pelvonor.chat.modules.me.noble.fragment;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.NobleLevelData;
import com.pelvonor.chat.modules.me.noble.NobleActivity;
import com.pelvonor.chat.modules.me.noble.adapter.NobleAdapter;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

/**
 * 贵族骑士
 */
public class NobleKnightFragment extends BaseLazyFragment {
    private NobleAdapter mAdapter;
    private ImageView mIcon;
    private RecyclerView mRecycleview;
    /**
     * Set by setData when data is shown, or by initView when the fragment has no arguments;
     * lazyLoad needs it.
     */
    private boolean isPrepared;
    /**
     * Holds the latest level data so getUrlAction can read the buy action.
     */
    private NobleLevelData mNobleData;

    /**
     * Runs initData only when the page is visible and prepared, so arguments without "data" mean
     * no fetch from here.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = createView(R.layout.fragment_noble_view, inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        mIcon = rootView.findViewById(R.id.noble_image);
        mRecycleview = rootView.findViewById(R.id.noble_recycleview);

        mAdapter = new NobleAdapter(getActivity());
        // With change animations off, updated rows are redrawn in place without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecycleview.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecycleview.setAdapter(mAdapter);
        // Cells get 7dp left and right, giving 14dp between the two columns, and 14dp above each
        // one.
        mRecycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            int paddingRight = OtherUtils.dpToPx(7);
            int paddingLeft = OtherUtils.dpToPx(7);
            int paddingTop = OtherUtils.dpToPx(14);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.set(paddingLeft, paddingTop, paddingRight, 0);
            }
        });

        // Passed data is shown right away; because setData then sets isPrepared, becoming visible
        // still triggers a network refresh.
        if (getArguments() != null) {
            NobleLevelData nobleData = (NobleLevelData) getArguments().getSerializable("data");
            if (nobleData != null) {
                this.mNobleData = nobleData;
                setData(nobleData.getNoble_level_data());
            }
        } else {
            isPrepared = true;
        }
    }

    /**
     * Fetches on every refresh, whatever isPrepared holds.
     */
    @Override
    public void onFragmentRefresh() {
        super.onFragmentRefresh();
        initData();
    }

    public void initData() {
        // This fragment always requests level 1.
        String url = "noble_level_data&level=1";
        // Inside room 42 this yields "noble_level_data&level=1&created_in=room&created_in_id=42";
        // it needs an active room with a non-null room id.
        if (RoomController.getInstance().isRoomIn() && RoomController.getInstance().getRoomManager() != null && RoomController.getInstance().getRoomManager().getRoomId() != null) {
            url += "&created_in=room&created_in_id=" + RoomController.getInstance().getRoomManager().getRoomId();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUtils.getApiUserInfo(url), null,
                response -> {
                    try {
                        JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(),response);
                        if (jsonObject != null) {
                            NobleLevelData nobleLevelData = JSON.parseObject(jsonObject.toString(), NobleLevelData.class);
                            // Assigned before the null test, so a null parse result clears the
                            // stored data.
                            this.mNobleData = nobleLevelData;
                            if (nobleLevelData != null) {
                                setData(nobleLevelData.getNoble_level_data());
                            }
                        }
                    } catch (Exception e) {
                        // Parse and decode exceptions are only logged. The error listener is
                        // empty, so a failed request leaves the page unchanged.
                        e.printStackTrace();
                    }
                },
                error -> {

                });
        // Configured through the project's DefaultRetryPolicy with 5000 ms, 3 and 1.0f.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Returns null unless a level bean with a non-empty buy-button action is stored.
     */
    @Override
    public String getUrlAction() {
        return mNobleData != null && mNobleData.getNoble_level_data() != null && !TextUtils.isEmpty(mNobleData.getNoble_level_data().getBuy_button_action()) ? mNobleData.getNoble_level_data().getBuy_button_action() : null;
    }


    private void setData(NobleLevelData.NobleLevelDataBean noble_level_data) {
        // A null bean exits early, leaving the page unprepared and its views untouched.
        if (noble_level_data == null) {
            return;
        }
        isPrepared = true;
        OtherUtils.glideLoadImage(noble_level_data.getIcon(), getActivity(), new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Unlike the other level pages, this one keeps the view's layout width and only
                // swaps the bitmap.
                mIcon.setImageBitmap(resource);
            }
        });
        // Feeds the intro entries into the grid's adapter.
        mAdapter.addAll(noble_level_data.getIntro_list());
        // Forwards the bean to the host only when it is a NobleActivity, or a room activity
        // hosting this page inside NobleFragmentDialog.
        if (getActivity() instanceof NobleActivity) {
            ((NobleActivity) getActivity()).updateData(noble_level_data);
        } else if (getActivity() instanceof BaseRoomActivity && getParentFragment() instanceof NobleFragmentDialog) {
            ((NobleFragmentDialog) getParentFragment()).updateData(noble_level_data);
        }
    }

}
