/*
 * Shows a four-column grid of the gifts a user has collected, loaded from the gift_collect API for
 * the uid passed in the fragment arguments. initView builds the list, its adapter chain and a
 * loading footer, marks the fragment prepared, then loads once; lazyLoad and pull-to-refresh
 * reload through the same initData. Each load sends one Volley request whose reply replaces the
 * adapter contents only when it holds gifts, and every outcome ends the refresh and hides the
 * footer.
 */
package com.pelvonor.chat.modules.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.LuRecyclerViewUtils;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.GiftCollectData;
import com.pelvonor.chat.modules.homepage.adapter.GiftWallDialogAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

/**
 * 礼物墙的fragment
 */
public class MeWallFragment extends BaseLazyFragment implements OnRefreshListener {
    private LinearLayout ll_loading_view;
    /**
     * Set in initView once the views exist; lazyLoad only reloads after this is true, so it never
     * touches the adapter before it is built.
     */
    private boolean isPrepared;
    private GiftWallDialogAdapter mGiftWallDialogAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(R.layout.fragment_common, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = (LRecyclerView) rootView.findViewById(R.id.lrv_one_to_one_list);
        mLRecyclerView.setOnRefreshListener(this);
        // Drops the library's built-in load-more footer, since this list implements no load-more;
        // a custom loading footer is added below instead.
        LuRecyclerViewUtils.removeFooterView(mLRecyclerView);
        mLRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mGiftWallDialogAdapter = new GiftWallDialogAdapter(getActivity());
        // The gift adapter is wrapped so footer views can be attached; the wrapper, not the gift
        // adapter, is what the list is given.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mGiftWallDialogAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        ((SimpleItemAnimator) mLRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mLRecyclerView.setHasFixedSize(true);
        View loading_view = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        mLRecyclerViewAdapter.addFooterView(loading_view);
        ll_loading_view = loading_view.findViewById(R.id.loading_view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        params.setMargins(0, 0, 0, OtherUtils.dpToPx(49));
        ll_loading_view.setLayoutParams(params);
        isPrepared = true;
        initData();
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            initData();
        }
    }

    public void initData() {
        // The full-page loading view appears only when nothing is listed yet; a reload over
        // existing gifts keeps them on screen.
        if (mGiftWallDialogAdapter.getItemCount() == 0) {
            showLoadingView();
        }
        // Without arguments or without a uid key, the request is sent with uid=0.
        long uid = 0;
        if (null != getArguments()) {
            uid = getArguments().getLong("uid", 0);
        }
        String mUrl = ApiUtils.getApiUserInfo(("gift_collect&uid=" + uid));
        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(mUrl, null,
                response -> {
                    try {
                        hideLoadingView();
                        JSONObject result = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        if (null != result) {
                            GiftCollectData giftCollectData = JSON.parseObject(result.toString(), GiftCollectData.class);
                            if (null != giftCollectData) {
                                // An empty or missing gift list keeps the items already shown;
                                // only a non-empty list clears and replaces them.
                                if (null != giftCollectData.getGift_collect() && giftCollectData.getGift_collect().size() != 0) {
                                    mGiftWallDialogAdapter.clear();
                                    mGiftWallDialogAdapter.addAll(giftCollectData.getGift_collect());
                                }
                            }
                        }
                        // Passes whether any gifts are listed, the empty-wall message and image,
                        // and a click handler that reruns initData.
                        showNewNoNetWorkView(mGiftWallDialogAdapter.getItemCount() > 0, "还没有收到过礼物哟", R.drawable.kongbai_wushuju, view -> initData());
                        mLRecyclerView.refreshComplete();
                        ll_loading_view.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLRecyclerView.refreshComplete();
                        ll_loading_view.setVisibility(View.GONE);
                        // A reply that cannot be decoded or parsed uses the overload without
                        // message and image, still retrying through initData.
                        showNewNoNetWorkView(mGiftWallDialogAdapter.getItemCount() > 0, view -> initData());
                    }
                },
                error -> {
                    hideLoadingView();
                    mLRecyclerView.refreshComplete();
                    ll_loading_view.setVisibility(View.GONE);
                    showNewNoNetWorkView(mGiftWallDialogAdapter.getItemCount() > 0, view -> initData());
                }
        );
        mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(mJsonObjectRequest);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole wall in one request, as this list keeps no page
        // counter.
        initData();
    }
}
