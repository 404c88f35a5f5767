/*
 * Holds typed references to the views of the live_room_connect_mic_item layout: a ConstraintLayout
 * root and fifteen child views. The children include avatar images, a SimpleDraweeView frame, a
 * StrokeTextView level label, a VoiceRoomMotionView and nested layouts for the speaking state.
 * Both inflate overloads build the tree and call bind, which takes the root by cast and resolves
 * each child in a fixed order. bind returns a binding with every reference set, or throws a
 * NullPointerException naming the first absent child. Every field is final and set once in the
 * private constructor.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;
import com.cydatra.huanxin.R;

public final class LiveRoomConnectMicItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, exposed publicly; bind passes the cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView seatAvatar;

    @NonNull
    public final ImageView seatAvatarBg;

    @NonNull
    public final SimpleDraweeView seatAvatarFrame;

    @NonNull
    public final RelativeLayout seatLayout;

    /**
     * bind assigns the view found under seat_level here, so that layout entry must be a
     * StrokeTextView or the assignment fails with ClassCastException.
     */
    @NonNull
    public final StrokeTextView seatLevel;

    @NonNull
    public final VoiceRoomMotionView seatMotion;

    @NonNull
    public final ImageView seatNoble;

    @NonNull
    public final ConstraintLayout seatRlLayout;

    @NonNull
    public final ImageView seatSpeakingBg;

    @NonNull
    public final ConstraintLayout seatSpeakingLayout;

    @NonNull
    public final ImageView seatSpeakingRed;

    @NonNull
    public final ImageView seatVideo;

    @NonNull
    public final ImageView seatVolumeClose;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View seatVolumeCloseBg;

    @NonNull
    public final ImageView seatWard;

    /**
     * Private, so instances come only from bind; the argument order must match the call in bind,
     * since many arguments share the type ImageView or ConstraintLayout and a swap would still
     * compile.
     */
    private LiveRoomConnectMicItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout root,
            @NonNull ImageView seatAvatar,
            @NonNull ImageView seatAvatarBg,
            @NonNull SimpleDraweeView seatAvatarFrame,
            @NonNull RelativeLayout seatLayout,
            @NonNull StrokeTextView seatLevel,
            @NonNull VoiceRoomMotionView seatMotion,
            @NonNull ImageView seatNoble,
            @NonNull ConstraintLayout seatRlLayout,
            @NonNull ImageView seatSpeakingBg,
            @NonNull ConstraintLayout seatSpeakingLayout,
            @NonNull ImageView seatSpeakingRed,
            @NonNull ImageView seatVideo,
            @NonNull ImageView seatVolumeClose,
            @NonNull View seatVolumeCloseBg,
            @NonNull ImageView seatWard) {
        this.rootView = rootView;
        this.root = root;
        this.seatAvatar = seatAvatar;
        this.seatAvatarBg = seatAvatarBg;
        this.seatAvatarFrame = seatAvatarFrame;
        this.seatLayout = seatLayout;
        this.seatLevel = seatLevel;
        this.seatMotion = seatMotion;
        this.seatNoble = seatNoble;
        this.seatRlLayout = seatRlLayout;
        this.seatSpeakingBg = seatSpeakingBg;
        this.seatSpeakingLayout = seatSpeakingLayout;
        this.seatSpeakingRed = seatSpeakingRed;
        this.seatVideo = seatVideo;
        this.seatVolumeClose = seatVolumeClose;
        this.seatVolumeCloseBg = seatVolumeCloseBg;
        this.seatWard = seatWard;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object as the public root field.
        return rootView;
    }

    /**
     * Inflate live room connect mic item binding.
     *
     * @param inflater the layout inflater
     * @return the live room connect mic item binding
     */
    @NonNull
    public static LiveRoomConnectMicItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate live room connect mic item binding.
     *
     * @param inflater   the layout inflater
     * @param parent     the view group parent
     * @param attachToParent boolean indicating whether the inflated layout
     *     should be attached to the parent view group
     * @return the live room connect mic item binding
     */
    @NonNull
    public static LiveRoomConnectMicItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; attaching waits for addView below, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.live_room_connect_mic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind live room connect mic item binding.
     *
     * @param rootView the root view
     * @return the live room connect mic item binding
     */
    @NonNull
    public static LiveRoomConnectMicItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast rather than looked up, because findChildViewById skips the view it
            // is called on; a root that is not a ConstraintLayout throws ClassCastException here,
            // before id is first assigned, and no break can occur until then.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // From here each step assigns id before searching, so a break always leaves id on the
            // missing view; with seat_avatar and seat_ward both absent, the message names
            // seat_avatar.
            id = R.id.seat_avatar;
            ImageView seatAvatar = ViewBindings.findChildViewById(rootView, id);
            if (seatAvatar == null) {
                break missingId;
            }

            id = R.id.seat_avatar_bg;
            ImageView seatAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (seatAvatarBg == null) {
                break missingId;
            }

            id = R.id.seat_avatar_frame;
            SimpleDraweeView seatAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (seatAvatarFrame == null) {
                break missingId;
            }

            id = R.id.seat_layout;
            RelativeLayout seatLayout = ViewBindings.findChildViewById(rootView, id);
            if (seatLayout == null) {
                break missingId;
            }

            id = R.id.seat_level;
            StrokeTextView seatLevel = ViewBindings.findChildViewById(rootView, id);
            if (seatLevel == null) {
                break missingId;
            }

            id = R.id.seat_motion;
            VoiceRoomMotionView seatMotion = ViewBindings.findChildViewById(rootView, id);
            if (seatMotion == null) {
                break missingId;
            }

            id = R.id.seat_noble;
            ImageView seatNoble = ViewBindings.findChildViewById(rootView, id);
            if (seatNoble == null) {
                break missingId;
            }

            id = R.id.seat_rl_layout;
            ConstraintLayout seatRlLayout = ViewBindings.findChildViewById(rootView, id);
            if (seatRlLayout == null) {
                break missingId;
            }

            // The lookup matches at any depth below the root, so a view nested inside another
            // group is still found.
            id = R.id.seat_speaking_bg;
            ImageView seatSpeakingBg = ViewBindings.findChildViewById(rootView, id);
            if (seatSpeakingBg == null) {
                break missingId;
            }

            id = R.id.seat_speaking_layout;
            ConstraintLayout seatSpeakingLayout = ViewBindings.findChildViewById(rootView, id);
            if (seatSpeakingLayout == null) {
                break missingId;
            }

            id = R.id.seat_speaking_red;
            ImageView seatSpeakingRed = ViewBindings.findChildViewById(rootView, id);
            if (seatSpeakingRed == null) {
                break missingId;
            }

            id = R.id.seat_video;
            ImageView seatVideo = ViewBindings.findChildViewById(rootView, id);
            if (seatVideo == null) {
                break missingId;
            }

            id = R.id.seat_volume_close;
            ImageView seatVolumeClose = ViewBindings.findChildViewById(rootView, id);
            if (seatVolumeClose == null) {
                break missingId;
            }

            id = R.id.seat_volume_close_bg;
            // For the typed lookups above, a view of the wrong class under the right id fails with
            // ClassCastException at assignment; this one accepts any View.
            View seatVolumeCloseBg = ViewBindings.findChildViewById(rootView, id);
            if (seatVolumeCloseBg == null) {
                break missingId;
            }

            id = R.id.seat_ward;
            ImageView seatWard = ViewBindings.findChildViewById(rootView, id);
            if (seatWard == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups found a view, so no field of the binding is
            // null.
            return new LiveRoomConnectMicItemBinding((ConstraintLayout) rootView, root, seatAvatar,
                    seatAvatarBg, seatAvatarFrame, seatLayout, seatLevel, seatMotion, seatNoble,
                    seatRlLayout, seatSpeakingBg, seatSpeakingLayout, seatSpeakingRed, seatVideo,
                    seatVolumeClose, seatVolumeCloseBg, seatWard);
        }
        // getResourceName gives the full package:type/name form, for example
        // "com.cydatra.huanxin:id/seat_ward" when seat_ward is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers never receive a binding with a missing view; the caught case
        // is a failed lookup, not a null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
