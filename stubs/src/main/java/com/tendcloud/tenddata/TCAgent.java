// Stand-in for the TalkingData analytics class com.tendcloud.tenddata.TCAgent: analytics are not sent.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static void init(Context context, String appId, String channelId) { }

    public static void onRegister(String accountId, TDAccount.AccountType type, String name) { }
}
