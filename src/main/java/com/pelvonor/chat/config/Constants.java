package com.pelvonor.chat.config;

/**
 * App-wide constants. The third-party app ids are placeholders: fill in the ids registered for
 * this app before a release build.
 */
public class Constants {

    /**
     * Name of the app's folder under the external cache directory (see AppHelper).
     */
    public static final String _CACHE_FOOT_DIRECTORY = "huanxin";

    public static final String _WE_CHAT_APP_ID_ = "YOUR_WECHAT_APP_ID";
    public static final String _WE_CHAT_SHARE_APP_ID_ = "YOUR_WECHAT_SHARE_APP_ID";
    public static final String _TENCENT_APP_ID_ = "YOUR_QQ_APP_ID";
    public static final String _TCAPTCHA_ID_ = "YOUR_TCAPTCHA_APP_ID";
    public static final String _ONE_KEY_APP_ID_ = "YOUR_ONE_KEY_LOGIN_APP_ID";
    public static final String _TALKING_DATA_APP_ID_ = "YOUR_TALKING_DATA_APP_ID";
    public static final String _SHUMEI_ORGANIZATION_ = "YOUR_SHUMEI_ORGANIZATION";
    public static final String _SHUMEI_APP_ID_ = "YOUR_SHUMEI_APP_ID";

    /**
     * States of the one-key login start-up, kept in MyApplication.oneKeyLoginStatus: EMPTY while
     * it runs, SUCCESS once the carrier number is ready; any other value is the SDK's failure code.
     */
    public static class OneKeyLogin {
        public static final int EMPTY = 0;
        public static final int SUCCESS = 1;
    }
}
