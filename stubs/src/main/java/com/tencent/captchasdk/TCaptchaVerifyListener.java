// Stand-in for the Tencent captcha SDK interface com.tencent.captchasdk.TCaptchaVerifyListener (verify result JSON).
package com.tencent.captchasdk;

import org.json.JSONObject;

public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject result);
}
