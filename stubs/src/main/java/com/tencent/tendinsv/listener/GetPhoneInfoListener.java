// Stand-in for the one-key login SDK listener com.tencent.tendinsv.listener.GetPhoneInfoListener (status code and result text).
package com.tencent.tendinsv.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
