package com.pelvonor.chat.common.emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * A named set of stickers, paged by StickerAdapter.
 */
public class StickerCategory {
    private final List<StickerItem> stickers = new ArrayList<>();

    public List<StickerItem> getStickers() {
        return stickers;
    }
}
