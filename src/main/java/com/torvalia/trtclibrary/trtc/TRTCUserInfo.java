package com.torvalia.trtclibrary.trtc;

import android.text.TextUtils;

/**
 * A user whose stream is played through the CDN: the user id and the stream id. Two infos are
 * equal when both ids are equal, which is how user lists are compared.
 */
public class TRTCUserInfo {
    public String userId;
    public String streamId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TRTCUserInfo)) return false;
        TRTCUserInfo other = (TRTCUserInfo) o;
        return TextUtils.equals(userId, other.userId) && TextUtils.equals(streamId, other.streamId);
    }

    @Override
    public int hashCode() {
        return (userId == null ? 0 : userId.hashCode()) * 31 + (streamId == null ? 0 : streamId.hashCode());
    }

    @Override
    public String toString() {
        return "TRTCUserInfo{userId='" + userId + "', streamId='" + streamId + "'}";
    }
}
