// Stand-in for the WeBank face verification SDK class com.webank.facelight.api.result.WbFaceError.
package com.webank.facelight.api.result;

/**
 * No getters here, unlike the SDK class.
 */
public class WbFaceError {
    private final String domain, code, desc, reason;

    public WbFaceError(String domain, String code, String desc, String reason) {
        this.domain = domain;
        this.code = code;
        this.desc = desc;
        this.reason = reason;
    }

    @Override
    public String toString() { return domain + " " + code + ": " + desc + " (" + reason + ")"; }
}
