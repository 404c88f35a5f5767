/*
 * Shows a list of nearby users, loaded once the fragment is both visible and prepared. When
 * coordinates are already known it requests at once; otherwise it checks location permission and
 * starts the shared locate helper, whose callback triggers the request. initData builds the "near"
 * query from coordinates, page, an online window and optional extra parameters, then clears the
 * list on page one or appends later pages. Refresh resets the page to 1, load more increments it,
 * and failures or empty pages roll it back. Returning from the system location screen retries
 * location when GPS is on, and onDestroy detaches the callback from the shared helper.
 */
package com.pelvonor.chat.modules.index;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.NearData;
import com.pelvonor.chat.modules.index.adapter.IndexNearAdapter;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.PermissionUtil;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class IndexNearFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Set at the end of initView; lazyLoad returns until both this and isVisible are true.
     */
    private boolean isPrepared;
    private IndexNearAdapter indexNearAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Appended raw after "&" as extra query text when not empty.
     */
    private String mType;
    private int page = 1;
    private LinearLayout ll_loading_view;
    /**
     * 15 * 60 = 900, sent as online_in.
     */
    private int mTime = 15 * 60;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(R.layout.fragment_index_near, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = rootView.findViewById(R.id.lrv_list);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter exists only if an activity is attached; the wrapper below is built either
        // way.
        if (getActivity() != null) {
            indexNearAdapter = new IndexNearAdapter(getActivity());
        }
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(indexNearAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        setScrollTop();
        if (getArguments() != null) {
            mType = getArguments().getString("params");
        }
        ((SimpleItemAnimator) mLRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mLRecyclerView.setHasFixedSize(true);
        View view = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        mLRecyclerViewAdapter.addFooterView(view);
        ll_loading_view = view.findViewById(R.id.loading_view);
        //设置底部view外边距
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutParams.setMargins(0, 0, 0, OtherUtils.dpToPx(49));
        ll_loading_view.setLayoutParams(layoutParams);
        isPrepared = true;
        // Runs the first load if the fragment is already visible by the time the view is ready.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared)
            return;

        // A positive value in either coordinate is treated as a known location.
        if (LocateHelper.LONGITUDE > 0 || LocateHelper.LATITUDE > 0) {
            initData();
        }else{
            initLocation();
        }
    }

    private void initLocation() {
        if(!(getActivity() instanceof BaseActivity)) {
            return;
        }
        // Permission check against the helper's required list; a denial takes the else branch
        // below.
        boolean isPermissionAgree = ((BaseActivity) getActivity()).permissionCheck(MyApplication.locateHelper.permissionMustNeedManifest, 3);
        if (isPermissionAgree) {
            MyApplication.locateHelper.start();
            MyApplication.locateHelper.setLocCallBack(new LocateHelper.LocCallBack() {
                @Override
                public void locComplete() {
                    // The helper has updated the shared coordinates, so the request can use them.
                    initData();
                }
                @Override
                public void locFailed(int errorCode) {
                    // 错误码62时打开系统定位设置
                    if(errorCode == 62){
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 501);
                    }
                    // Shows a no-location state whose tap retries the whole location flow.
                    showNewNoNetWorkView(indexNearAdapter.getItemCount()>0, getActivity().getResources().getString(R.string.no_location), R.drawable.kongbai_guanzhu, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initLocation();
                        }
                    });
                }
            });
        } else {
            // Denied: shows the same retry state, then opens the permission settings page at most
            // once, for the first permission that still needs a rationale.
            showNewNoNetWorkView(indexNearAdapter.getItemCount()>0, getActivity().getResources().getString(R.string.no_location), R.drawable.kongbai_guanzhu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initLocation();
                }
            });
            for (String permission : MyApplication.locateHelper.permissionMustNeedManifest) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                    //提示用户打开设置页面手动打开权限
                    PermissionUtil.gotoPermission(getActivity());
                    break;
                }
            }
        }
    }

    /**
     * With coordinates 30.5 and 120.1 on page 1 the query is
     * "near&x=30.5&y=120.1&page=1&online_in=900", with "&" + mType added when set.
     */
    public void initData() {
        if (indexNearAdapter.getItemCount()==0) {
            showLoadingView();
        }
        if (this.page != 1) {
            ll_loading_view.setVisibility(View.VISIBLE);
        }
        String url = "near&x=" + LocateHelper.LATITUDE + "&y=" + LocateHelper.LONGITUDE + "&page=" + page + "&online_in=" + mTime;
        if(!TextUtils.isEmpty(mType)){
            url  += "&" + mType;
        }
        url = ApiUtils.getApiUserInfo(url);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                hideLoadingView();
                JSONObject json = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                JSONObject result = json;
                if (result != null) {
                    // The whole decoded reply is mapped to NearData and the users are read from
                    // getNear.
                    NearData nearData = JSON.parseObject(result.toString(), NearData.class);
                    if (this.page == 1) {
                        indexNearAdapter.clear();
                    }
                    // A missing or empty list rolls the page back so the next load more asks for
                    // it again; on page one the list stays cleared.
                    if (nearData == null || nearData.getNear() == null || nearData.getNear().size() == 0) {
                        if (this.page != 1) {
                            this.page -= 1;
                        }
                    } else {
                        indexNearAdapter.addAll(nearData.getNear());
                    }
                }
                // Shows the empty state with the no-data text when nothing is listed; tapping it
                // reloads the current page.
                showNewNoNetWorkView(indexNearAdapter.getItemCount() > 0, getResources().getString(R.string.no_data_click), R.drawable.kongbai_guanzhu, v -> initData());
                mLRecyclerView.refreshComplete();
                ll_loading_view.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // Failure clears both spinners, rolls the page back and offers a retry of the same
            // request.
            hideLoadingView();
            if (this.page != 1) {
                this.page -= 1;
            }
            mLRecyclerView.refreshComplete();
            ll_loading_view.setVisibility(View.GONE);
            showNewNoNetWorkView(indexNearAdapter.getItemCount() > 0, v -> initData());
        });
        request.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    /**
     * Also used by onFragmentRefresh.
     */
    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        page++;
        initData();
    }

    /**
     * Reloads page one and jumps to the top at once when the list has anything to show.
     */
    @Override
    public void onFragmentRefresh() {
        onRefresh();
        if (mLRecyclerView != null && mLRecyclerView.getAdapter() != null && mLRecyclerView.getAdapter().getItemCount() > 0) {
            mLRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Handles any request code and retries location only when the GPS provider is enabled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() != null) {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // getting GPS status
            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                initLocation();
            }
        }
    }

    /**
     * The locate helper is shared, so clearing the callback keeps it from calling back into this
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.locateHelper.setLocCallBack(null);
    }
}
