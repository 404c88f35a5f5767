package com.torvalia.roomlibrary.entity;

/** Extra audio handed back from IZegoLivePublisherCallback.onAuxCallback; callers return null. */
public class AuxData {
}
