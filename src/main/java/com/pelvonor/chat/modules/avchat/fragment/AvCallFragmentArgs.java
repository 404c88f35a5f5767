/*
 * Parses, holds and writes back the single required String argument "topic_json". fromBundle
 * rejects both a missing key and a null value. Builder rejects null in its constructor and in its
 * setter, so no instance ever holds a null. equals and hashCode compare the string by content, so
 * two instances built from identical JSON text are interchangeable.
 */
package com.pelvonor.chat.modules.avchat.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AvCallFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private AvCallFragmentArgs() {
    }

    private AvCallFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @NonNull
    public static AvCallFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AvCallFragmentArgs avCallFragmentArgs = new AvCallFragmentArgs();
        // The class loader is set before reading so the Bundle can unparcel its values with this
        // app's classes.
        bundle.setClassLoader(AvCallFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("topic_json")) {
            String string = bundle.getString("topic_json");
            // containsKey already passed, so null here means the key was stored with a null value;
            // it is rejected just like a missing key.
            if (string == null) {
                throw new IllegalArgumentException("Argument \"topic_json\" is marked as non-null but was passed a null value.");
            }
            avCallFragmentArgs.arguments.put("topic_json", string);
            return avCallFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"topic_json\" is missing and does not have an android:defaultValue");
    }

    public String getTopicJson() {
        return (String) this.arguments.get("topic_json");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("topic_json")) {
            bundle.putString("topic_json", (String) this.arguments.get("topic_json"));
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
        AvCallFragmentArgs avCallFragmentArgs = (AvCallFragmentArgs) obj;
        // Presence is compared first, so an instance that has the key never equals one that lacks
        // it, even when both getters return null.
        if (this.arguments.containsKey("topic_json") != avCallFragmentArgs.arguments.containsKey("topic_json")) {
            return false;
        }
        // Null-safe content check: two nulls count as equal, and a null never equals a non-null
        // string.
        if (getTopicJson() != null ? !getTopicJson().equals(avCallFragmentArgs.getTopicJson()) : avCallFragmentArgs.getTopicJson() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is 31 plus the string's hash, or 31 alone for null, which agrees with equals.
        return 31 + (getTopicJson() != null ? getTopicJson().hashCode() : 0);
    }

    public String toString() {
        return "AvCallFragmentArgs{topicJson=" + getTopicJson() + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * No null check is needed here, because the source instance could only have been built
         * through the checked paths.
         */
        public Builder(@NonNull AvCallFragmentArgs avCallFragmentArgs) {
            this.arguments.putAll(avCallFragmentArgs.arguments);
        }

        public Builder(@NonNull String str) {
            // @NonNull is not enforced at runtime, so this explicit check is what actually rejects
            // null.
            if (str != null) {
                this.arguments.put("topic_json", str);
                return;
            }
            throw new IllegalArgumentException("Argument \"topic_json\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public AvCallFragmentArgs build() {
            return new AvCallFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setTopicJson(@NonNull String str) {
            if (str != null) {
                this.arguments.put("topic_json", str);
                return this;
            }
            throw new IllegalArgumentException("Argument \"topic_json\" is marked as non-null but was passed a null value.");
        }

        public String getTopicJson() {
            return (String) this.arguments.get("topic_json");
        }
    }
}
