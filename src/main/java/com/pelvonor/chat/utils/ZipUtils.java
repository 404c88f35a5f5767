/*
 * Extracts a zip file to disk. Each entry is resolved against the target folder, and any entry
 * whose canonical path falls outside that folder is refused. Directories are created as needed,
 * and file contents are streamed through one shared 8 KB buffer.
 */
package com.pelvonor.chat.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks downloaded resource zips.
 */
public class ZipUtils {

    /**
     * Extracts every entry of zipFile under folderPath, keeping the folders inside the zip and
     * overwriting files that are already there.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The canonical form resolves ".." and links, so it can be compared with each entry's
        // canonical path below.
        String root = folder.getCanonicalPath();
        try (ZipFile zf = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            byte[] buffer = new byte[8192];
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(folder, entry.getName());
                String targetPath = target.getCanonicalPath();
                // The appended separator keeps a sibling such as /data/out2 from passing as inside
                // /data/out. An entry named "../x" under /data/out resolves to /data/x and throws,
                // but entries written before it stay on disk.
                if (!targetPath.equals(root) && !targetPath.startsWith(root + File.separator)) {
                    throw new IOException("Zip entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parents are created even when the zip lists no directory entry for them, or
                // lists it later.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = zf.getInputStream(entry);
                     OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
