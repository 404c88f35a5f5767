// Stand-in for NIM's com.netease.nimlib.sdk.msg.attachment.MsgAttachment: a message attachment that
// serialises itself (send = true leaves out local-only fields).
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
