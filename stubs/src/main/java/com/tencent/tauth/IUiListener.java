// Stand-in for the QQ open SDK interface com.tencent.tauth.IUiListener (result of a QQ login/share/API call).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);
    void onError(UiError error);
    void onCancel();
}
