package com.pelvonor.chat.modules.session.gift;

/**
 * Told which gift of a paged gift grid is selected, with that gift's intro and end-time texts.
 */
public interface GiftSelectedListener {
    void onGiftSelected(int position, String intro, String endAtText);
}
