package com.pelvonor.chat.modules.index;

import com.pelvonor.chat.PreferenceManager;

/**
 * Home "live" tab: the zones of live_menu over the room grid of IndexLiveZoneFragment.
 */
public class IndexLiveFragment extends IndexZoneMenuFragment<IndexLiveZoneFragment> {

    @Override
    protected String getMenu() {
        return PreferenceManager.getInstance().getIndexLiveMenu();
    }

    @Override
    protected IndexLiveZoneFragment newChild() {
        return new IndexLiveZoneFragment();
    }

    @Override
    protected void setChildParams(String params) {
        mChild.setNewData(params);
    }
}
