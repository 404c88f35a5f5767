/*
 * Supplies the argument-free navigation action from the audio screen to the video screen; only the
 * action's resource ID is carried.
 */
package com.pelvonor.chat.modules.avchat.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cydatra.huanxin.R;

public class AvAudioFragmentDirections {
    private AvAudioFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAudioToVideo() {
        return new ActionOnlyNavDirections(R.id.action_audio_to_video);
    }
}
