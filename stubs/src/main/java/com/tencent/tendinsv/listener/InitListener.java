// Stand-in for the one-key login SDK listener com.tencent.tendinsv.listener.InitListener (status code and result text).
package com.tencent.tendinsv.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
