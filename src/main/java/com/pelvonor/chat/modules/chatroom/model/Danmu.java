package com.pelvonor.chat.modules.chatroom.model;

import java.io.Serializable;

/**
 * One bullet-screen line for DanmuControl: the sender's avatar, level badge, name and text.
 * Serializable because lists of them travel in a Bundle to the bullet thread.
 */
public class Danmu implements Serializable {
    public String avatar_url;
    public int level_res;
    public String nickname;
    public String content;
}
