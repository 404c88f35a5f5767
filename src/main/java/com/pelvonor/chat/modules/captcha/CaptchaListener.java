package com.pelvonor.chat.modules.captcha;

/**
 * Receives the result of a passed captcha, for a caller that resubmits its own request with it.
 */
public interface CaptchaListener {
    void onSuccess(String appid, String ticket, String randStr);
}
