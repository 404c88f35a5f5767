package com.pelvonor.chat.modules.room;

/**
 * Called by RoomController once the password typed for a locked room has been accepted.
 */
public abstract class CheckPwdCallBack {
    public abstract void onPwdOK();
}
