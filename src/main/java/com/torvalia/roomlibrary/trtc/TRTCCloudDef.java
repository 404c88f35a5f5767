package com.torvalia.roomlibrary.trtc;

/**
 * Same types as com.torvalia.trtclibrary.trtc.TRTCCloudDef: its nested classes are reached through
 * this name too (TRTCCloudDef.TRTCVolumeInfo ...), so the two libraries share one copy.
 */
public class TRTCCloudDef extends com.torvalia.trtclibrary.trtc.TRTCCloudDef {
}
