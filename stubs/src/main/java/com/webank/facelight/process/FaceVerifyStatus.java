// Stand-in for the WeBank face verification SDK class com.webank.facelight.process.FaceVerifyStatus (modes).
package com.webank.facelight.process;

public class FaceVerifyStatus {
    public enum Mode { GRADE }
}
