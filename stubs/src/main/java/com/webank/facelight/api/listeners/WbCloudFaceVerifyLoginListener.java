// Stand-in for the WeBank face verification SDK interface com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener.
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();
    void onLoginFailed(WbFaceError error);
}
