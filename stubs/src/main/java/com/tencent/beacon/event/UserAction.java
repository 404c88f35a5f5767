// Stand-in for the Tencent Beacon analytics class com.tencent.beacon.event.UserAction: analytics are not sent.
package com.tencent.beacon.event;

public class UserAction {
    public static void setUserID(String userId) { }
}
