/*
 * Builds the navigation action from the call screen to the audio screen, which carries a required
 * long "base_time". actionCallToAudio creates the action and setBaseTime can overwrite the value
 * before navigating. getArguments turns the map into a Bundle under the same key name that
 * AvAudioFragmentArgs.fromBundle requires. Both sides must keep that key string identical.
 */
package com.pelvonor.chat.modules.avchat.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.cydatra.huanxin.R;

import java.util.HashMap;

public class AvCallFragmentDirections {
    private AvCallFragmentDirections() {
    }

    @NonNull
    public static ActionCallToAudio actionCallToAudio(long j) {
        return new ActionCallToAudio(j);
    }

    public static class ActionCallToAudio implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The constructor is private and always stores base_time, so getBaseTime and getArguments
         * never see a missing value.
         */
        private ActionCallToAudio(long j) {
            this.arguments.put("base_time", Long.valueOf(j));
        }

        @NonNull
        public ActionCallToAudio setBaseTime(long j) {
            this.arguments.put("base_time", Long.valueOf(j));
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("base_time")) {
                bundle.putLong("base_time", ((Long) this.arguments.get("base_time")).longValue());
            }
            return bundle;
        }

        public long getBaseTime() {
            return ((Long) this.arguments.get("base_time")).longValue();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionCallToAudio actionCallToAudio = (ActionCallToAudio) obj;
            if (this.arguments.containsKey("base_time") != actionCallToAudio.arguments.containsKey("base_time")) {
                return false;
            }
            if (getBaseTime() != actionCallToAudio.getBaseTime()) {
                return false;
            }
            // The action ID is part of equality, so two directions are equal only when both the
            // time and the action match.
            if (getActionId() == actionCallToAudio.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Computes (31 + folded base_time) * 31 + action ID; for example, base_time 0 gives
            // 961 plus the ID.
            return ((((int) (getBaseTime() ^ (getBaseTime() >>> 32))) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionCallToAudio(actionId=" + getActionId() + "){baseTime=" + getBaseTime() + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_call_to_audio;
        }
    }
}
