package com.pelvonor.chat.db;

/**
 * Access point for stored UploadFile records, handed out by AppHelper.getUploadFileDao(); no
 * query is run through it yet.
 */
public class UploadFileDao {
}
