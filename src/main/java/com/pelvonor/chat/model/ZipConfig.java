/*
 * Holds a frame setting: repeat_count and a list of FramesBean, each with one duration. Absent
 * keys leave repeat_count and the durations at 0 and frames null, so readers must allow for a
 * missing frame list.
 */
package com.pelvonor.chat.model;

import java.util.List;

public class ZipConfig {
    private int repeat_count;
    private List<FramesBean> frames;

    public int getRepeat_count() {
        return repeat_count;
    }

    public void setRepeat_count(int repeat_count) {
        this.repeat_count = repeat_count;
    }

    public List<FramesBean> getFrames() {
        return frames;
    }

    public void setFrames(List<FramesBean> frames) {
        this.frames = frames;
    }

    public static class FramesBean {
        private int duration;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
