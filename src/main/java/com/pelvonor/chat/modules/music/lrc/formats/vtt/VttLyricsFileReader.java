/*
 * A line-by-line parser that holds the current cue's start, end and text while it reads the file
 * as UTF-8. A timing line opens a cue, the non-blank lines after it add to its text, and a blank
 * line or the end of the file closes it into a LyricsLine. The result is sorted by start time
 * before it is returned.
 */
package com.pelvonor.chat.modules.music.lrc.formats.vtt;

import com.pelvonor.chat.modules.music.lrc.formats.LyricsFileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * WebVTT lyrics: each cue is a "start --> end" line (hh:mm:ss.mmm or mm:ss.mmm) followed by its
 * text lines up to a blank line. Cue numbers, the header and NOTE blocks are skipped.
 */
public class VttLyricsFileReader extends LyricsFileReader {

    @Override
    public List<LyricsLine> readFile(File file) throws IOException {
        List<LyricsLine> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            long start = -1;
            long end = -1;
            StringBuilder text = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                // Strips a byte-order mark, which would otherwise sit in front of the first line.
                line = line.replace("\uFEFF", "").trim();
                int arrow = line.indexOf("-->");
                // Any line with an arrow opens a new cue and throws away text that has not yet
                // been closed.
                if (arrow >= 0) {
                    start = parseTime(line.substring(0, arrow).trim());
                    String rest = line.substring(arrow + 3).trim();
                    int space = rest.indexOf(' ');
                    // Cue settings after the end time are cut off at the first space.
                    end = parseTime(space < 0 ? rest : rest.substring(0, space));
                    text.setLength(0);
                } else if (line.isEmpty()) {
                    // A cue with no text is dropped; start goes back to -1, so lines up to the
                    // next arrow, such as cue numbers or NOTE text, are ignored.
                    if (start >= 0 && text.length() > 0) {
                        lines.add(new LyricsLine(start, end, text.toString()));
                    }
                    start = -1;
                    text.setLength(0);
                } else if (start >= 0) {
                    if (text.length() > 0) {
                        text.append(' ');
                    }
                    // Text lines of one cue are joined with a space, and markup tags in angle
                    // brackets are removed.
                    text.append(line.replaceAll("<[^>]*>", ""));
                }
            }
            // Closes a last cue that has no blank line after it.
            if (start >= 0 && text.length() > 0) {
                lines.add(new LyricsLine(start, end, text.toString()));
            }
        }
        // Collections.sort is stable, so cues with the same start keep their file order.
        Collections.sort(lines, (a, b) -> Long.compare(a.startTime, b.startTime));
        return lines;
    }

    /** "01:02.500" gives 62500 and "1:00:00.000" gives 3600000; anything unreadable gives 0. */
    private static long parseTime(String time) {
        try {
            String[] parts = time.replace(',', '.').split(":");
            // The last part is seconds with a fraction and the ones before it minutes and hours:
            // "1:02:03.5" gives 3720000 + 3500 = 3723500.
            double seconds = Double.parseDouble(parts[parts.length - 1]);
            long minutes = parts.length > 1 ? Long.parseLong(parts[parts.length - 2]) : 0;
            long hours = parts.length > 2 ? Long.parseLong(parts[parts.length - 3]) : 0;
            return (hours * 3600 + minutes * 60) * 1000 + Math.round(seconds * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getSupportFileExt() {
        return "vtt";
    }
}
