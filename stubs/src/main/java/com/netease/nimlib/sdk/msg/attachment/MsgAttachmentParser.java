// Stand-in for NIM's com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser: turns attachment JSON back into an object.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
