// Stand-in for the TalkingData analytics class com.tendcloud.tenddata.TDAccount: the account types the app reports.
package com.tendcloud.tenddata;

public class TDAccount {
    public enum AccountType { QQ, WEIXIN, TYPE1 }
}
