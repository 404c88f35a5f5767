// Stand-in for the one-key login SDK listener com.tencent.tendinsv.listener.OneKeyLoginListener (status code and result text).
package com.tencent.tendinsv.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
