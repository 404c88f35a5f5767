package com.pelvonor.chat.modules.index;

import com.pelvonor.chat.PreferenceManager;

/**
 * Home "room" tab: the zones of room_menu over the voice-room list of IndexVoiceItemFragment.
 */
public class IndexVoiceFragment extends IndexZoneMenuFragment<IndexVoiceItemFragment> {

    @Override
    protected String getMenu() {
        return PreferenceManager.getInstance().getRoomMenu();
    }

    @Override
    protected IndexVoiceItemFragment newChild() {
        return new IndexVoiceItemFragment();
    }

    @Override
    protected void setChildParams(String params) {
        mChild.setNewData(params);
    }
}
