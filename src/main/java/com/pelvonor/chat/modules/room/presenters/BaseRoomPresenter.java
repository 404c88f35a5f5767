package com.pelvonor.chat.modules.room.presenters;

import android.app.Activity;

import com.pelvonor.chat.modules.room.Helper.BaseWidgetsHelper;

/**
 * Presenter for the parts every room shares (video containers, PK background, beauty panel),
 * whose views BaseWidgetsHelper looks up in the activity.
 */
public class BaseRoomPresenter extends ARoomPresenter {
    private final BaseWidgetsHelper widgetsHelper;
    private Activity activity;

    public BaseRoomPresenter() {
        this.widgetsHelper = new BaseWidgetsHelper(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public BaseWidgetsHelper getWidgetsHelper() {
        return widgetsHelper;
    }
}
