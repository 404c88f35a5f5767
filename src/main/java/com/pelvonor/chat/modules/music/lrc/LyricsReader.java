package com.pelvonor.chat.modules.music.lrc;

import com.pelvonor.chat.modules.music.lrc.formats.LyricsFileReader;
import com.pelvonor.chat.modules.music.lrc.utils.LyricsIOUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a lyrics file with the reader LyricsIOUtils picks for it and keeps its timed lines.
 */
public class LyricsReader {
    private List<LyricsFileReader.LyricsLine> lines = new ArrayList<>();

    public void loadLrc(File file) throws IOException {
        LyricsFileReader reader = LyricsIOUtils.getLyricsFileReader(file);
        lines = reader == null ? new ArrayList<>() : reader.readFile(file);
    }

    public List<LyricsFileReader.LyricsLine> getLines() {
        return lines;
    }
}
