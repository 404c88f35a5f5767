package com.pelvonor.chat.modules.music.lrc.formats;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Reads one lyrics file format into timed lines, sorted by start time.
 */
public abstract class LyricsFileReader {

    /** One timed line; times are in milliseconds from the start of the song. */
    public static class LyricsLine {
        public final long startTime;
        public final long endTime;
        public final String text;

        public LyricsLine(long startTime, long endTime, String text) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.text = text;
        }
    }

    public abstract List<LyricsLine> readFile(File file) throws IOException;

    /** The file extension this reader handles, without the dot. */
    public abstract String getSupportFileExt();
}
