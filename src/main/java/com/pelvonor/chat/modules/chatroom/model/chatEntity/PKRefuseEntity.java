/*
 * Tags a PK refusal message as "pk_refuse"; the base class does all the parsing.
 */
package com.pelvonor.chat.modules.chatroom.model.chatEntity;

public class PKRefuseEntity extends PKCommonChatEntity {
    public PKRefuseEntity(String jsonStr) {
        super(jsonStr);
        setType("pk_refuse");
    }
}
