/*
 * Builds asset URIs for stickers. Its single shared instance holds no state and joins both names
 * into the path unchanged, with no checks.
 */
package com.pelvonor.chat.common.emoji;

/**
 * Where sticker images are: assets/sticker/&lt;category&gt;/&lt;name&gt;.
 */
public class StickerManager {
    private static final StickerManager instance = new StickerManager();

    public static StickerManager getInstance() {
        return instance;
    }

    public String getStickerBitmapUri(String categoryName, String stickerName) {
        return "file:///android_asset/sticker/" + categoryName + "/" + stickerName;
    }
}
