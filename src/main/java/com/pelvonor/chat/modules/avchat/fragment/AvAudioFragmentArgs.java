/*
 * Moves the required long argument "base_time" between a navigation Bundle and a typed object.
 * fromBundle reads and checks the key, toBundle writes it back under the same name, and Builder
 * makes instances from a raw value or from an existing instance. Each object keeps its value in a
 * name-keyed HashMap that is copied when it is built.
 */
package com.pelvonor.chat.modules.avchat.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AvAudioFragmentArgs implements NavArgs {
    /**
     * Every public way of creating an instance puts "base_time" here, so the unboxing in
     * getBaseTime never meets a missing entry.
     */
    private final HashMap arguments = new HashMap();

    private AvAudioFragmentArgs() {
    }

    private AvAudioFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @NonNull
    public static AvAudioFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AvAudioFragmentArgs avAudioFragmentArgs = new AvAudioFragmentArgs();
        // The class loader is set before any value is read, so the Bundle can unparcel its
        // contents with this app's classes.
        bundle.setClassLoader(AvAudioFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("base_time")) {
            long j = bundle.getLong("base_time");
            avAudioFragmentArgs.arguments.put("base_time", Long.valueOf(j));
            return avAudioFragmentArgs;
        }
        // Reached only when the key is absent; there is no default, so every caller has to supply
        // base_time.
        throw new IllegalArgumentException("Required argument \"base_time\" is missing and does not have an android:defaultValue");
    }

    public long getBaseTime() {
        return ((Long) this.arguments.get("base_time")).longValue();
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("base_time")) {
            // All construction paths store the key, so the output always holds base_time and
            // fromBundle can read it back unchanged.
            bundle.putLong("base_time", ((Long) this.arguments.get("base_time")).longValue());
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AvAudioFragmentArgs avAudioFragmentArgs = (AvAudioFragmentArgs) obj;
        if (this.arguments.containsKey("base_time") != avAudioFragmentArgs.arguments.containsKey("base_time")) {
            return false;
        }
        return getBaseTime() == avAudioFragmentArgs.getBaseTime();
    }

    public int hashCode() {
        // Folds the 64-bit value into an int by XORing its high and low halves and then adds 31;
        // for example, base_time 5 gives 5 + 31 = 36.
        return ((int) (getBaseTime() ^ (getBaseTime() >>> 32))) + 31;
    }

    public String toString() {
        return "AvAudioFragmentArgs{baseTime=" + getBaseTime() + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(long j) {
            this.arguments.put("base_time", Long.valueOf(j));
        }

        public Builder(@NonNull AvAudioFragmentArgs avAudioFragmentArgs) {
            // The map is copied, so a later setBaseTime on the builder leaves the source instance
            // as it was.
            this.arguments.putAll(avAudioFragmentArgs.arguments);
        }

        @NonNull
        public AvAudioFragmentArgs build() {
            return new AvAudioFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setBaseTime(long j) {
            this.arguments.put("base_time", Long.valueOf(j));
            return this;
        }

        public long getBaseTime() {
            return ((Long) this.arguments.get("base_time")).longValue();
        }
    }
}
