package com.pelvonor.chat.modules.dynamic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.baidu.mapapi.search.core.PoiInfo;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.LuRecyclerViewUtils;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.modules.dynamic.adapter.LocateNearAdapter;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateNowHelper;
import com.cydatra.huanxin.R;

import java.util.List;

/**
 * 显示当前位置附近的地点列表
 */
public class LocateNearFragment extends BaseLazyFragment implements OnRefreshListener, View.OnClickListener {

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private LinearLayoutManager mLayout;
    private LocateNearAdapter adapter;
    private LocateNowHelper locateNowHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(R.layout.fragment_common, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = (LRecyclerView) rootView.findViewById(R.id.lrv_one_to_one_list);
        mLayout = new LinearLayoutManager(getActivity());
        mLRecyclerView.setLayoutManager(mLayout);
        adapter = new LocateNearAdapter(getActivity());
        // Change animations are turned off because addAll reports new rows as changed items.
        mItemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        mItemAnimator.setSupportsChangeAnimations(false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerView.setHasFixedSize(true);
        // Only one page of at most 20 places is ever fetched, so the load-more footer has no use.
        LuRecyclerViewUtils.removeFooterView(mLRecyclerView);
        mLRecyclerView.setOnRefreshListener(this);
        // Data loads as soon as the view is built, which is why lazyLoad is empty.
        initData();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Runs on first display, on pull to refresh and on tapping the empty view. Each run reuses the
     * helper, so it stops the previous lookup, and onDestroy stops the latest one.
     */
    protected void initData() {
        showLoadingView();

        if (locateNowHelper == null) locateNowHelper = new LocateNowHelper();

        locateNowHelper.start(new LocateNowHelper.onCallBack() {
            @Override
            public void showList(List<PoiInfo> list) {

                // Rows are cleared before the size check, so an empty result leaves no stale rows
                // behind.
                adapter.clear();

                if (list != null && list.size() > 0) {

                    // The placeholder is added only when results exist, so 20 places become 21
                    // rows. It must sit at index 0 because the adapter treats position 0 as "don't
                    // show location".
                    PoiInfo info = new PoiInfo();
                    info.setName("不显示地点");
                    list.add(0, info);
                    adapter.addAll(list);
                }
                // Passes whether any rows exist, and tapping the view starts the lookup again.
                showNewNoNetWorkView(adapter.getItemCount() > 0 ? true : false, getResources().getString(R.string.add_locate_no_data), R.drawable.kongbai_wushuju, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
                mLRecyclerView.refreshComplete();
            }

            @Override
            public void fail() {
                // A failure does not clear the adapter, so a failed refresh keeps the previous
                // list.
                showNewNoNetWorkView(adapter.getItemCount() > 0 ? true : false, getResources().getString(R.string.add_locate_no_data), R.drawable.kongbai_wushuju, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
                mLRecyclerView.refreshComplete();
            }
        });


    }

    @Override
    public void onRefresh() {
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates from the most recent helper when the fragment goes away.
        if (locateNowHelper != null) {
            locateNowHelper.stop();
        }
    }
}
