package com.torvalia.zegolibrary.callback;

/**
 * 播放器Listener
 */

public interface IZegoMediaPlayerCallback {
    /**
     * 播放器开始
     */
    void onPlayStart();

    /**
     * 播放器暂停
     */
    void onPlayPause();
    /**
     * 播放器继续
     */
    void onPlayResume();

    /**
     * 播放停止
     */
    void onPlayStop();

    /**
     * 音频开始
     */
    void onAudioBegin();

    /**
     * 视频开始
     */
    void onVideoBegin();

    /**
     * 播放器错误
     */
    void onPlayError(int errorCode);

    /**
     * 当前流播放结束
     */
    void onPlayEnd();

    /**
     * 开始缓冲
     */
    void onBufferBegin();

    /**
     * 缓冲结束
     */
    void onBufferEnd();

    /**
     * 跳转
     *
     * @param errorCode   错误码
     * @param millisecond 跳转后的时间戳
     */
    void onSeekComplete(int errorCode, long millisecond);
}
