/*
 * Callback with a single no-argument method that signals a login has finished.
 */
package com.pelvonor.chat.thridparty.ilive;

public interface OnLoginListener {
    void onComplete();
}
