/*
 * Wraps an empty Serializable nested type; the outer class holds no state.
 */
package com.pelvonor.chat.model;

import java.io.Serializable;

public class HeartData {

    public static class RankTextListBean implements Serializable {
    }
}
