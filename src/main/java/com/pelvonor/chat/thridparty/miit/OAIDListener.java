/*
 * Callback pair that delivers either an OAID string or an integer error code.
 */
package com.pelvonor.chat.thridparty.miit;

public interface OAIDListener {
    void oaid(String oaid);
    void err(int code);
}
