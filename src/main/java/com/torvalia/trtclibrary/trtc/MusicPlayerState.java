package com.torvalia.trtclibrary.trtc;

/**
 * bgm 播放状态
 */
public enum MusicPlayerState {
    //    播放结束
    Music_PlayerState_Stopped,
    //正在停止
    Music_PlayerState_Stopping,
    //正在播放
    Music_PlayerState_Playing,
    //暂停播放
    Music_PlayerState_Pause,
}
