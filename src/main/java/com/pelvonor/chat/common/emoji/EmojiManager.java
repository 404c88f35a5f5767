package com.pelvonor.chat.common.emoji;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji of the emoticon panel: Unicode emoji, shown and sent as text. getPattern() finds them
 * in a text.
 */
public class EmojiManager {
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F618, 0x1F617, 0x1F61A, 0x1F61C, 0x1F61D,
            0x1F60E, 0x1F60F, 0x1F612, 0x1F61E, 0x1F614, 0x1F61F, 0x1F615, 0x1F623,
            0x1F616, 0x1F62B, 0x1F629, 0x1F622, 0x1F62D, 0x1F624, 0x1F620, 0x1F621,
            0x1F633, 0x1F631, 0x1F628, 0x1F630, 0x1F625, 0x1F613, 0x1F62A, 0x1F634,
            0x1F637, 0x1F635, 0x1F632, 0x1F62E, 0x1F47F, 0x1F608, 0x1F47B, 0x1F480,
            0x1F44D, 0x1F44E, 0x1F44C, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F339, 0x1F494,
            0x1F48B, 0x1F381, 0x1F389, 0x1F525, 0x1F4AF, 0x2764
    };

    private static final List<String> EMOJIS;
    private static final Pattern PATTERN;

    static {
        List<String> list = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        for (int codePoint : CODE_POINTS) {
            String emoji = new String(Character.toChars(codePoint));
            list.add(emoji);
            regex.append(regex.length() == 0 ? "" : "|").append(Pattern.quote(emoji));
        }
        EMOJIS = Collections.unmodifiableList(list);
        PATTERN = Pattern.compile(regex.toString());
    }

    static List<String> getEmojis() {
        return EMOJIS;
    }

    public static Pattern getPattern() {
        return PATTERN;
    }

    /** The length of a text as the input limits count it: each emoji 2, whatever its text length, other chars 1. */
    public static int countUnits(CharSequence cs) {
        int units = cs.length();
        Matcher m = PATTERN.matcher(cs);
        while (m.find()) {
            units = units - (m.end() - m.start()) + 2;
        }
        return units;
    }
}
