package com.pelvonor.chat.common.util.string;

import android.text.TextUtils;

/**
 * Text helpers for the message input boxes.
 */
public class StringUtil {

    /**
     * Length in display units: an ASCII character counts 1, any other character (Chinese, emoji
     * halves) counts 2.
     */
    public static int counterChars(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            count += (c > 0 && c < 127) ? 1 : 2;
        }
        return count;
    }

    /**
     * The text with every whitespace character removed.
     */
    public static String removeBlanks(String content) {
        if (content == null) {
            return null;
        }
        return content.replaceAll("\\s", "");
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
