package com.pelvonor.chat.db.interfaces;

/**
 * Result of an asynchronous database write.
 */
public interface IOnDbSaveListener {
    void saveSuccess();

    void savFail();
}
