// Stand-in for NIM's com.netease.nimlib.sdk.msg.attachment.FileAttachment: a file attachment's local
// path, md5, url and size, filled by the subclass's load from JSON.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

public abstract class FileAttachment implements MsgAttachment {
    protected String path;
    protected String md5;
    protected String url;
    protected long size;

    protected abstract void load(JSONObject json);
}
