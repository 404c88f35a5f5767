package com.pelvonor.chat.modules.room;

/**
 * Run by a room fragment once its activity has been created, so work that needs the fragment's
 * views can wait for them.
 */
public interface FragmentOnActivityCreated {
    void onCreated();
}
