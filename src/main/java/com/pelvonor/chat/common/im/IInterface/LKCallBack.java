/*
 * Generic result callback: onSuccess delivers a value of type T, and onError delivers an int code,
 * such as the constants declared here, plus a message.
 */
package com.pelvonor.chat.common.im.IInterface;

/**
 * 自定义回调
 * */
public interface LKCallBack<T> {

    /**
     * 成功的回调
     * */
    void onSuccess(T msg);

    int CallBack_ERROR_STATUS = 2;
    int CallBack_ERROR_JSON = 3;//json解析错误
    int CALLBACK_ERROR_ERRORRESPONSE = 4;//服务器返回错误数据
    int CALLBACK_ERROR_NO_USER = 5;//用户不存在
    int CallBack_ERROR_STATUS_MSG = 6;

    /**
     * 失败的回调
     * */
    void onError(int errorCode,String eroMsg);
}
