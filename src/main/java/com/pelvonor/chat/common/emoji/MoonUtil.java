package com.pelvonor.chat.common.emoji;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;

/**
 * Turns message text into the spannable the text views show. The emoji of EmojiManager are
 * Unicode text and show as they are, so the text passes through unchanged (null becomes empty);
 * scale and align are for image emoticons, which this set has none of. Callers add their own
 * spans on the result at the text's offsets.
 */
public class MoonUtil {

    public static SpannableString identifyFaceExpression(Context context, String value, int align, float scale) {
        return new SpannableString(value == null ? "" : value);
    }

    public static SpannableString makeSpannableStringTags(Context context, String value, float scale, int align) {
        return makeSpannableStringTags(context, value, scale, align, false);
    }

    public static SpannableString makeSpannableStringTags(Context context, String value, float scale, int align, boolean bTagClickable) {
        return identifyFaceExpression(context, value, align, scale);
    }

    /** Typed or pasted emoji in an edit box already show as themselves: nothing to replace. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
    }
}
