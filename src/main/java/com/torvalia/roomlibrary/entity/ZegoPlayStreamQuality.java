package com.torvalia.roomlibrary.entity;

/** Quality report of a played stream; callers only take it as the signal that a report came. */
public class ZegoPlayStreamQuality {
}
