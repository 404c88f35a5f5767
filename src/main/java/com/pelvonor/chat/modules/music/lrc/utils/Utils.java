package com.pelvonor.chat.modules.music.lrc.utils;

import java.util.Locale;

public class Utils {
    /**
     * Lower-case extension without the dot: "song.VTT" gives "vtt"; a name without a dot gives "".
     */
    public static String getFileExt(String filename) {
        if (filename == null) {
            return "";
        }
        int dot = filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
