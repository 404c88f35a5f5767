/*
 * Parses a PK info message into a full PKInfo object, on top of the from_user and to_user beans
 * read by the base class, and tags the entry as "pk_info".
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.model.PKInfo;

public class PKInfoEntity extends PKCommonChatEntity {
    private PKInfo pkInfo;
    public PKInfoEntity(String jsonStr) {
        super(jsonStr);
        setType("pk_info");
    }

    @Override
    protected void parseObject(JSONObject jsonObject) {
        super.parseObject(jsonObject);
        // The whole object is serialised back to JSON and bound to PKInfo. pkInfo has no
        // initialiser, so the value set here during the super constructor is kept.
        setPkInfo(JSON.parseObject(jsonObject.toJSONString(),PKInfo.class));
    }

    public PKInfo getPkInfo() {
        return pkInfo;
    }

    private void setPkInfo(PKInfo pkInfo) {
        this.pkInfo = pkInfo;
    }
}
