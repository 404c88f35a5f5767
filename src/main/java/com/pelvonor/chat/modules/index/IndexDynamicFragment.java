package com.pelvonor.chat.modules.index;

import com.pelvonor.chat.PreferenceManager;

/**
 * Home "dynamic" tab: the zones of dynamic_menu over the feed of IndexDynamicItemFragment.
 */
public class IndexDynamicFragment extends IndexZoneMenuFragment<IndexDynamicItemFragment> {

    @Override
    protected String getMenu() {
        return PreferenceManager.getInstance().getDynamicMenu();
    }

    @Override
    protected IndexDynamicItemFragment newChild() {
        return new IndexDynamicItemFragment();
    }

    @Override
    protected void setChildParams(String params) {
        mChild.setNewData(params);
    }

    /**
     * Lets a playing video in the feed take the back key first.
     */
    public boolean onBackPressDynamic() {
        return mChild != null && mChild.onBackPressDynamic();
    }
}
