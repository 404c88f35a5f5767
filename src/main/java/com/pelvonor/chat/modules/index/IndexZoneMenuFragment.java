package com.pelvonor.chat.modules.index;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.model.ZoneMenu;
import com.pelvonor.chat.modules.index.adapter.IndexZoneAdapter;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A Home tab built from one cached server menu ({first, menu:[{name, type}]}, stored from
 * menu_config): the zones in a horizontal bar above one list page. The page gets the type of
 * zone "first" as its "params" and, when another zone is picked, that zone's type as its new
 * query. With fewer than two zones the bar is hidden.
 */
abstract class IndexZoneMenuFragment<T extends BaseLazyFragment> extends BaseLazyFragment implements IndexZoneAdapter.IndexZoneClick {
    protected T mChild;
    private IndexZoneAdapter mZoneAdapter;
    private final List<ZoneMenu> mZones = new ArrayList<>();

    /**
     * The cached menu JSON, or "" before the first login.
     */
    protected abstract String getMenu();

    protected abstract T newChild();

    /**
     * Reloads the page with the query of another zone.
     */
    protected abstract void setChildParams(String params);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(R.layout.fragment_dynamic, inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        int first = 0;
        String menu = getMenu();
        if (!TextUtils.isEmpty(menu)) {
            try {
                JSONObject menuJson = JSON.parseObject(menu);
                List<ZoneMenu> zones = JSON.parseArray(menuJson.getString("menu"), ZoneMenu.class);
                if (zones != null) mZones.addAll(zones);
                first = menuJson.getIntValue("first");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (first < 0 || first >= mZones.size()) first = 0;

        RecyclerView zoneBar = rootView.findViewById(R.id.dialog_recyclerview);
        zoneBar.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mZoneAdapter = new IndexZoneAdapter(getActivity());
        mZoneAdapter.setOnIndexZoneClickListener(this);
        mZoneAdapter.addAll(mZones);
        mZoneAdapter.setIndex(first);
        zoneBar.setAdapter(mZoneAdapter);
        zoneBar.setVisibility(mZones.size() > 1 ? View.VISIBLE : View.GONE);

        mChild = newChild();
        Bundle bundle = new Bundle();
        if (!mZones.isEmpty()) bundle.putString("params", mZones.get(first).getType());
        mChild.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, mChild).commitAllowingStateLoss();
    }

    @Override
    public void onZoneClick(int position) {
        // The adapter has already moved its highlight; redraw it and load the zone.
        mZoneAdapter.notifyDataSetChanged();
        setChildParams(mZones.get(position).getType());
    }

    /**
     * A second tap on the Home tab refreshes the page shown.
     */
    @Override
    public void onFragmentRefresh() {
        if (mChild != null) mChild.onFragmentRefresh();
    }

    @Override
    protected void lazyLoad() {
    }
}
