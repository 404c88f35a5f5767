/*
 * Shows one level's page: an icon over a two-column grid of intro entries, filled from a
 * NobleLevelData in the "data" argument or fetched with level 6. initView builds the grid and
 * renders passed data at once; lazyLoad and onFragmentRefresh call initData, whose Volley reply is
 * parsed with fastjson and handed to setData. setData loads the icon, fills NobleAdapter and
 * pushes the bean to the host screen, while mNobleData feeds getUrlAction.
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

public class NobleDukeFragment extends BaseLazyFragment {

    private RecyclerView mRecycleview;
    private NobleAdapter mAdapter;
    private ImageView mIcon;
    private NobleLevelData mNobleData;
    /**
     * Gate for lazyLoad: true without arguments, or once setData gets a non-null bean; with
     * arguments lacking a usable "data" entry it stays false.
     */
    private boolean isPrepared;

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
        initData();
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
        // Change animations are off so the full notifyDataSetChanged in NobleAdapter.addAll
        // redraws items in place without cross-fading.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecycleview.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
        mRecycleview.setHasFixedSize(true);
        mRecycleview.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecycleview.setAdapter(mAdapter);
        // Each item gets 7dp left and right, 14dp on top and none below, so neighbours in the
        // two-column grid sit 7 + 7 = 14dp apart, as do rows.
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

        // Passed data is rendered at once and setData sets isPrepared; without arguments only
        // isPrepared is set, so lazyLoad makes the first fetch.
        if (getArguments() != null) {
            NobleLevelData data = (NobleLevelData) getArguments().getSerializable("data");
            if (data != null) {
                this.mNobleData = data;
                setData(data.getNoble_level_data());
            }
        }else {
            isPrepared = true;
        }
    }

    @Override
    public void onFragmentRefresh() {
        super.onFragmentRefresh();
        initData();
    }

    public void initData() {
        // Level is fixed at 6; in a room with a known id, say 88,
        // "&created_in=room&created_in_id=88" is appended before ApiUtils.getApiUserInfo builds
        // the URL.
        String url = "noble_level_data&level=6";
        if (RoomController.getInstance().isRoomIn()&&RoomController.getInstance().getRoomManager()!=null&& RoomController.getInstance().getRoomManager().getRoomId() !=null){
            url +="&created_in=room&created_in_id="+RoomController.getInstance().getRoomManager().getRoomId();
        }
        // An empty error listener leaves the content and mNobleData unchanged on failure.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(ApiUtils.getApiUserInfo(url), null,
                response -> {
                    try {
                        // A null decodeJson result ends the handler with nothing changed;
                        // exceptions while parsing or binding are caught and only printed.
                        JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(),response);
                        if (jsonObject == null) {
                            return;
                        }
                        // The parsed reply replaces mNobleData, so getUrlAction reflects the
                        // latest successful response.
                        mNobleData = JSON.parseObject(jsonObject.toString(), NobleLevelData.class);
                        if (mNobleData != null) {
                            setData(mNobleData.getNoble_level_data());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3,
                1f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    public String getUrlAction() {
        // Null when there is no data, no level bean, or an empty or null action.
        if (mNobleData != null && mNobleData.getNoble_level_data() != null && !TextUtils.isEmpty(mNobleData.getNoble_level_data().getBuy_button_action())){
            return mNobleData.getNoble_level_data().getBuy_button_action();
        }
        return null;
    }

    private void setData(NobleLevelData.NobleLevelDataBean bean){
        if (bean == null) {
            return;
        }

        isPrepared = true;
        OtherUtils.glideLoadImage(bean.getIcon(), getActivity(), new CustomTarget<Bitmap>(){
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The view takes the bitmap's pixel width, so a 180-pixel bitmap gives a 180-pixel
                // view; its height stays as laid out.
                ViewGroup.LayoutParams layoutParams = mIcon.getLayoutParams();
                layoutParams.width = resource.getWidth();
                mIcon.setLayoutParams(layoutParams);
                mIcon.setImageBitmap(resource);
            }
        });
        // The intro list must be non-null, since NobleAdapter.addAll hands it to ArrayList.addAll.
        mAdapter.addAll(bean.getIntro_list());

        // Forwards the bean to the host: NobleActivity directly, or a NobleFragmentDialog parent
        // when inside a BaseRoomActivity; any other host gets nothing.
        if (getActivity() instanceof NobleActivity) {
            ((NobleActivity) getActivity()).updateData(bean);
        } else if (getActivity() instanceof BaseRoomActivity && getParentFragment() instanceof NobleFragmentDialog){
            ((NobleFragmentDialog) getParentFragment()).updateData(bean);
        }
    }
}
