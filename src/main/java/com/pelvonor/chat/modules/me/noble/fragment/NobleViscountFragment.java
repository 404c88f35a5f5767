/*
 * Shows one noble level's icon and intro cards in a two-column grid. The data comes from a
 * NobleLevelData passed in the "data" argument, or from fetching level 3 from the user-info API.
 * lazyLoad and onFragmentRefresh both call initData, and its response goes through setData, the
 * one place that fills the views and sets isPrepared. setData also hands the level bean to the
 * hosting NobleActivity, or to a parent NobleFragmentDialog inside a room activity. getUrlAction
 * reads the buy-button action from whatever data arrived last.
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

public class NobleViscountFragment extends BaseLazyFragment {
    private ImageView mIcon;
    private RecyclerView mRecycleview;
    private NobleAdapter mAdapter;
    /**
     * Holds the last level data received, from arguments or from the network; getUrlAction reads
     * it.
     */
    private NobleLevelData mNobleData;
    /**
     * Gates lazyLoad. It becomes true when there are no arguments or when setData accepts a
     * non-null bean. With arguments but no "data" entry it stays false, so lazyLoad never fetches.
     */
    private boolean isPrepared = false;

    @Override
    protected void lazyLoad() {
        // Fetches only when the inherited isVisible flag and isPrepared are both set. Data passed
        // in arguments is therefore still reloaded from the server once the page is visible.
        if (isVisible && isPrepared) {
            initData();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = createView(R.layout.fragment_noble_view, inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        mIcon = (ImageView) rootView.findViewById(R.id.noble_image);
        mRecycleview = (RecyclerView) rootView.findViewById(R.id.noble_recycleview);
        mAdapter = new NobleAdapter(getActivity());
        // With change animations off, a rebound item is redrawn in place instead of cross-fading.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecycleview.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecycleview.setAdapter(mAdapter);
        // Each cell gets 7dp on both sides, 14dp on top and nothing at the bottom, so two
        // neighbouring columns sit 14dp apart.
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            NobleLevelData nobleLevelData = (NobleLevelData) arguments.getSerializable("data");
            // A non-null bundled level is shown at once, and setData also marks the page prepared.
            if (nobleLevelData != null) {
                mNobleData = nobleLevelData;
                setData(nobleLevelData.getNoble_level_data());
            }
        } else {
            isPrepared = true;
        }
    }

    @Override
    public void onFragmentRefresh() {
        super.onFragmentRefresh();
        // Refetches unconditionally, without the visibility and isPrepared checks that lazyLoad
        // applies.
        initData();
    }

    public void initData() {
        String url = "noble_level_data&level=3";
        // The room parameters are added only when a room is joined and both the room manager and
        // its id are non-null; otherwise the plain level-3 query is sent.
        if (RoomController.getInstance().isRoomIn() && RoomController.getInstance().getRoomManager() != null && RoomController.getInstance().getRoomManager().getRoomId() != null) {
            url = "noble_level_data&level=3&created_in=room&created_in_id=" + RoomController.getInstance().getRoomManager().getRoomId();
        }
        String apiUrl = ApiUtils.getApiUserInfo(url);
        // With a null request body Volley sends this as a GET.
        final JsonObjectRequest request = new JsonObjectRequest(apiUrl, null,
                response -> {
                    try {
                        JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        // decodeJson can return null, and in that case nothing on the page
                        // changes.
                        if (jsonObject != null) {
                            // Replaces mNobleData before the views are filled, so getUrlAction
                            // reflects the newest response.
                            mNobleData = JSON.parseObject(jsonObject.toString(), NobleLevelData.class);
                            if (mNobleData != null) {
                                setData(mNobleData.getNoble_level_data());
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or UI exception is only printed, and the current content
                        // stays.
                        e.printStackTrace();
                    }
                },
                error -> {
                });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    @Override
    public String getUrlAction() {
        // Returns null when the data, its level bean or the action string is missing or empty.
        if (mNobleData != null && mNobleData.getNoble_level_data() != null && !TextUtils.isEmpty(mNobleData.getNoble_level_data().getBuy_button_action())) {
            return mNobleData.getNoble_level_data().getBuy_button_action();
        }
        return null;
    }

    private void setData(NobleLevelData.NobleLevelDataBean dataBean) {
        // A null bean leaves isPrepared untouched and the views unchanged.
        if (dataBean == null) {
            return;
        }
        isPrepared = true;
        OtherUtils.glideLoadImage(dataBean.getIcon(), getActivity(), new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Sets the icon view's width to the bitmap's pixel width and keeps the layout
                // height.
                ViewGroup.LayoutParams layoutParams = mIcon.getLayoutParams();
                layoutParams.width = resource.getWidth();
                mIcon.setLayoutParams(layoutParams);
                mIcon.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        // Intro items are appended through the adapter.
        mAdapter.addAll(dataBean.getIntro_list());
        // Hands the bean to whichever host shows the surrounding noble screen. That is the noble
        // activity directly, or the containing dialog fragment when the page is shown over a room.
        if (getActivity() instanceof NobleActivity) {
            ((NobleActivity) getActivity()).updateData(dataBean);
        } else if (getActivity() instanceof BaseRoomActivity) {
            if (getParentFragment() instanceof NobleFragmentDialog) {
                ((NobleFragmentDialog) getParentFragment()).updateData(dataBean);
            }
        }
    }
}
