/*
 * Abstract base for room presenters: subclasses supply the hosting Activity and widgets helper,
 * while the mic, kick and mic-list callbacks do nothing by default.
 */
package com.pelvonor.chat.modules.room.presenters;

import android.app.Activity;

import com.pelvonor.chat.modules.room.Helper.AWidgetsHelper;

public abstract class ARoomPresenter {
    public abstract Activity getActivity();

    public abstract AWidgetsHelper getWidgetsHelper();

    public void onClickMic() {

    }

    public void onKick() {

    }

    public void beInvitedMic(int switchX) {

    }

    public void refreshMicList(String data) {

    }

    public void upUserMic(int uid) {

    }
}
