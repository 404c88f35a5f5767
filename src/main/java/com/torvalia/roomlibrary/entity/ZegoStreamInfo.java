package com.torvalia.roomlibrary.entity;

/** A stream in the room and the name of the user who publishes it. */
public class ZegoStreamInfo {
    public String streamID;
    public String userName;
}
