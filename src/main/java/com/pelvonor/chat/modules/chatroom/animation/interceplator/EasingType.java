package com.pelvonor.chat.modules.chatroom.animation.interceplator;

/**
 * Which end of an easing curve is eased: the start (IN), the end (OUT) or both (INOUT).
 */
public class EasingType {
    public enum Type {
        IN, OUT, INOUT
    }
}
