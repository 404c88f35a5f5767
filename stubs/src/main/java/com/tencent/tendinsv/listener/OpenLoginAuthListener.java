// Stand-in for the one-key login SDK listener com.tencent.tendinsv.listener.OpenLoginAuthListener (status code and result text).
package com.tencent.tendinsv.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
