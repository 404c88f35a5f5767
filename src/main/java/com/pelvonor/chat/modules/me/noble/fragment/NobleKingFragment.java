/*
 * Shows the details of noble level 7: a top icon plus a two-column grid of intro entries from
 * NobleAdapter. initView builds the grid, then takes a NobleLevelData passed under the "data"
 * argument or marks the page ready for loading. lazyLoad and onFragmentRefresh call initData,
 * which fetches the level over Volley and parses it with fastjson. Both paths end in setData,
 * which fills the icon and grid and hands the level bean to the hosting NobleActivity or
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
 * 贵族国王
 */
public class NobleKingFragment extends BaseLazyFragment {
    private NobleAdapter mAdapter;
    private ImageView mIcon;
    private RecyclerView mRecycleview;
    /**
     * Gates lazyLoad; set by setData once real data is shown, or by initView when there are no
     * arguments at all.
     */
    private boolean isPrepared;
    /**
     * Last level data received; getUrlAction reads the buy action from it.
     */
    private NobleLevelData mNobleData;

    /**
     * Fetches only once the page is both visible and prepared. Arguments that lack "data" leave
     * isPrepared false, so no fetch happens from here.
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
        // Turning off change animations stops rows from cross-fading when the adapter updates them
        // in place.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecycleview.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecycleview.setAdapter(mAdapter);
        // Every cell gets 7dp on each side, so two cells in a row sit 7 + 7 = 14dp apart, matching
        // the 14dp top gap; no bottom offset is added.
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

        // Preloaded data is shown at once, and setData also sets isPrepared, so lazyLoad still
        // refetches when the page becomes visible.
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
     * Unlike lazyLoad, refreshing fetches without checking isPrepared or visibility.
     */
    @Override
    public void onFragmentRefresh() {
        super.onFragmentRefresh();
        initData();
    }

    public void initData() {
        // The level number is fixed per fragment, and this one asks for level 7.
        String url = "noble_level_data&level=7";
        // Inside a room with id 123 the query becomes
        // "noble_level_data&level=7&created_in=room&created_in_id=123"; outside a room, or with no
        // room id, only the level is sent.
        if (RoomController.getInstance().isRoomIn() && RoomController.getInstance().getRoomManager() != null && RoomController.getInstance().getRoomManager().getRoomId() != null) {
            url += "&created_in=room&created_in_id=" + RoomController.getInstance().getRoomManager().getRoomId();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUtils.getApiUserInfo(url), null,
                response -> {
                    try {
                        JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(),response);
                        if (jsonObject != null) {
                            NobleLevelData nobleLevelData = JSON.parseObject(jsonObject.toString(), NobleLevelData.class);
                            // Stored before the null check, so a response that parses to null
                            // clears mNobleData and getUrlAction then returns null.
                            this.mNobleData = nobleLevelData;
                            if (nobleLevelData != null) {
                                setData(nobleLevelData.getNoble_level_data());
                            }
                        }
                    } catch (Exception e) {
                        // A decode or parse failure is only logged, and the page keeps whatever it
                        // showed before. Network errors are ignored by the empty error listener.
                        e.printStackTrace();
                    }
                },
                error -> {

                });
        // Uses the project's own DefaultRetryPolicy with a 5000 ms value, 3 and a 1.0 multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Returns the buy-button action only when the data, its level bean and a non-empty action all
     * exist; otherwise it returns null.
     */
    @Override
    public String getUrlAction() {
        return mNobleData != null && mNobleData.getNoble_level_data() != null && !TextUtils.isEmpty(mNobleData.getNoble_level_data().getBuy_button_action()) ? mNobleData.getNoble_level_data().getBuy_button_action() : null;
    }

    private void setData(NobleLevelData.NobleLevelDataBean noble_level_data) {
        // A missing bean returns before isPrepared is set, so the page stays unprepared.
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
                // Sets the image view's width to the bitmap's pixel width so the icon keeps its
                // natural width.
                ViewGroup.LayoutParams layoutParams = mIcon.getLayoutParams();
                layoutParams.width = resource.getWidth();
                mIcon.setLayoutParams(layoutParams);
                mIcon.setImageBitmap(resource);
            }
        });
        // The intro list goes to the adapter that feeds the two-column grid.
        mAdapter.addAll(noble_level_data.getIntro_list());
        // Only a NobleActivity host, or a room activity whose parent fragment is a
        // NobleFragmentDialog, receives the bean; any other host gets nothing.
        if (getActivity() instanceof NobleActivity) {
            ((NobleActivity) getActivity()).updateData(noble_level_data);
        } else if (getActivity() instanceof BaseRoomActivity && getParentFragment() instanceof NobleFragmentDialog) {
            ((NobleFragmentDialog) getParentFragment()).updateData(noble_level_data);
        }

    }

}
