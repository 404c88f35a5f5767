package com.pelvonor.chat.common.file;

import java.io.File;

/**
 * Local attachment files (recorded video and the like).
 */
public class AttachmentStore {

    /**
     * Deletes the file at path; false when there was none or it could not be deleted.
     */
    public static boolean delete(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
