package com.pelvonor.chat.common.emoji;

/**
 * Told of a pick in the emoticon panel: an emoji's text, or "/DEL" for the delete key.
 */
public interface IEmoticonSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
