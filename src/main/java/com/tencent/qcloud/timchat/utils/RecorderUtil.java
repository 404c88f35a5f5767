package com.tencent.qcloud.timchat.utils;

import android.media.MediaRecorder;

/**
 * Records one voice message into the voice cache (AAC). time is the seconds recorded so far,
 * timeInterval the length of the last finished recording, filePath its file.
 */
public class RecorderUtil {
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long timeInterval;

    public void startRecording() {
        stopRecording();
        filePath = FileUtil.getCacheFilePath("voice_" + System.currentTimeMillis() + ".aac");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            timeInterval = 0;
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        timeInterval = getTime();
        release();
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public String getFilePath() {
        return filePath;
    }

    /** Seconds recorded so far, or 0 when not recording. */
    public long getTime() {
        return recorder == null ? 0 : (System.currentTimeMillis() - startTime) / 1000;
    }

    public long getTimeInterval() {
        return timeInterval;
    }
}
