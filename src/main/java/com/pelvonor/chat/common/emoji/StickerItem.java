package com.pelvonor.chat.common.emoji;

/**
 * One sticker: its file name inside its category's folder.
 */
public class StickerItem {
    private final String category;
    private final String name;

    public StickerItem(String category, String name) {
        this.category = category;
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }
}
