/*
 * Keeps a static list of lyrics file readers, filled with a single VTT reader when the class
 * loads. It reports the extensions those readers support and maps a file, or a file name, to a
 * reader from that list, or to null when the list is empty.
 */
package com.pelvonor.chat.modules.music.lrc.utils;

import com.pelvonor.chat.modules.music.lrc.formats.LyricsFileReader;
import com.pelvonor.chat.modules.music.lrc.formats.vtt.VttLyricsFileReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LyricsIOUtils {
    /**
     * Filled once in the static block below, and walked in insertion order by both lookups.
     */
    private static ArrayList<LyricsFileReader> readers = new ArrayList<>();

    static {
        readers.add(new VttLyricsFileReader());
    }

    /**
     * Builds a new list with one extension per reader, so callers can change it without touching
     * the registry.
     */
    public static List<String> getSupportLyricsExts() {
        List<String> exts = new ArrayList<>();
        for (LyricsFileReader reader : readers) {
            exts.add(reader.getSupportFileExt());
        }
        return exts;
    }

    public static LyricsFileReader getLyricsFileReader(File file) {
        // Only the file's name is passed on, so the rest of the path plays no part.
        return getLyricsFileReader(file.getName());
    }

    public static LyricsFileReader getLyricsFileReader(String filename) {
        filename = Utils.getFileExt(filename);
        for (LyricsFileReader reader : readers) {
            return reader;
        }
        return null;
    }
}
