/*
 * Binds the voice_room_video_head_view layout, a ConstraintLayout holding anchor seat views, room
 * details, music and notice rows, three ViewStubs and a nested top ConstraintLayout. It exposes
 * thirty of the layout's descendants as final public fields. Both inflate overloads create the
 * tree and pass its root to bind. bind looks up each child by id in a fixed order and builds the
 * instance through the private constructor only when every lookup succeeds. Fields are set once
 * and never change, so a binding stays tied to the tree it was bound from, and a fresh tree needs
 * a fresh call to bind.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.MarqueeTextView;
import com.pelvonor.chat.modules.chatroom.widget.RoomWishView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;
import com.cydatra.huanxin.R;

public final class VoiceRoomVideoHeadViewBinding implements ViewBinding {
    /**
     * The outer ConstraintLayout that getRoot returns. topLayout below is a separate
     * ConstraintLayout nested inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Takes the root and thirty children in the order bind finds them. It only stores them, so the
     * non-null promise on every field rests on bind having checked each reference first.
     */
    private VoiceRoomVideoHeadViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView anchorAnimBg, @NonNull ImageView anchorAvatar,
            @NonNull ImageView anchorAvatarBg, @NonNull SimpleDraweeView anchorAvatarFrame,
            @NonNull ImageView anchorCloseVolume, @NonNull View anchorLeaveBg,
            @NonNull TextView anchorLeaveText, @NonNull VoiceRoomMotionView anchorMotion,
            @NonNull ImageView anchorNoble, @NonNull ImageView anchorRedAnimBg,
            @NonNull RelativeLayout anchorSeatLayout, @NonNull ImageView anchorVideoIcon,
            @NonNull TextView musicName, @NonNull Space musicSpace,
            @NonNull MarqueeTextView notice, @NonNull SimpleDraweeView roomAction,
            @NonNull ViewStub roomEnergyBallStub, @NonNull LinearLayout roomGameMusicLayout,
            @NonNull ViewStub roomGameStub, @NonNull TextView roomId, @NonNull ImageView roomLock,
            @NonNull ViewStub roomMusicStub, @NonNull TextView roomName,
            @NonNull RelativeLayout roomNoticeLayout, @NonNull TextView roomOnline,
            @NonNull RoomWishView roomWish, @NonNull RelativeLayout seatLayout,
            @NonNull ConstraintLayout topLayout, @NonNull ImageView topRightMenu,
            @NonNull SimpleDraweeView userSignIn) {
        this.rootView = rootView;
        this.anchorAnimBg = anchorAnimBg;
        this.anchorAvatar = anchorAvatar;
        this.anchorAvatarBg = anchorAvatarBg;
        this.anchorAvatarFrame = anchorAvatarFrame;
        this.anchorCloseVolume = anchorCloseVolume;
        this.anchorLeaveBg = anchorLeaveBg;
        this.anchorLeaveText = anchorLeaveText;
        this.anchorMotion = anchorMotion;
        this.anchorNoble = anchorNoble;
        this.anchorRedAnimBg = anchorRedAnimBg;
        this.anchorSeatLayout = anchorSeatLayout;
        this.anchorVideoIcon = anchorVideoIcon;
        this.musicName = musicName;
        this.musicSpace = musicSpace;
        this.notice = notice;
        this.roomAction = roomAction;
        this.roomEnergyBallStub = roomEnergyBallStub;
        this.roomGameMusicLayout = roomGameMusicLayout;
        this.roomGameStub = roomGameStub;
        this.roomId = roomId;
        this.roomLock = roomLock;
        this.roomMusicStub = roomMusicStub;
        this.roomName = roomName;
        this.roomNoticeLayout = roomNoticeLayout;
        this.roomOnline = roomOnline;
        this.roomWish = roomWish;
        this.seatLayout = seatLayout;
        this.topLayout = topLayout;
        this.topRightMenu = topRightMenu;
        this.userSignIn = userSignIn;
    }

    /**
     * Declared to return ConstraintLayout, narrower than the View that ViewBinding asks for, so
     * callers can use ConstraintLayout methods on the root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ImageView anchorAnimBg;

    @NonNull
    public final ImageView anchorAvatar;

    @NonNull
    public final ImageView anchorAvatarBg;

    /**
     * SimpleDraweeView is Fresco's image view, and roomAction and userSignIn share that type. The
     * lookup casts to it, so the layout must declare that class at this id.
     */
    @NonNull
    public final SimpleDraweeView anchorAvatarFrame;

    @NonNull
    public final ImageView anchorCloseVolume;

    /**
     * Typed as plain View, so whatever widget carries anchor_leave_bg passes the cast. Only View
     * members are reachable through this field.
     */
    @NonNull
    public final View anchorLeaveBg;

    @NonNull
    public final TextView anchorLeaveText;

    /**
     * Cast to the app's own VoiceRoomMotionView class. A different class at anchor_motion makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final VoiceRoomMotionView anchorMotion;

    @NonNull
    public final ImageView anchorNoble;

    @NonNull
    public final ImageView anchorRedAnimBg;

    @NonNull
    public final RelativeLayout anchorSeatLayout;

    @NonNull
    public final ImageView anchorVideoIcon;

    @NonNull
    public final TextView musicName;

    /**
     * This is androidx.legacy's Space, not android.widget.Space. The cast in bind requires the
     * layout to use the same class.
     */
    @NonNull
    public final Space musicSpace;

    /**
     * Typed as the app's MarqueeTextView, so the notice text is reached through that class and not
     * a plain TextView.
     */
    @NonNull
    public final MarqueeTextView notice;

    @NonNull
    public final SimpleDraweeView roomAction;

    /**
     * A ViewStub placeholder. Its inflate() swaps the stub out of the hierarchy for its layout,
     * after which this field still points at the detached stub, and a second inflate() on it
     * throws IllegalStateException. Keep the View that inflate() returns to reach the inflated
     * content.
     */
    @NonNull
    public final ViewStub roomEnergyBallStub;

    @NonNull
    public final LinearLayout roomGameMusicLayout;

    /**
     * The same ViewStub rules as roomEnergyBallStub apply. The game content is reachable only
     * through the View returned by inflate(), not through this field.
     */
    @NonNull
    public final ViewStub roomGameStub;

    @NonNull
    public final TextView roomId;

    @NonNull
    public final ImageView roomLock;

    /**
     * The same ViewStub rules apply again. After inflation this reference no longer sits in the
     * view tree.
     */
    @NonNull
    public final ViewStub roomMusicStub;

    @NonNull
    public final TextView roomName;

    @NonNull
    public final RelativeLayout roomNoticeLayout;

    @NonNull
    public final TextView roomOnline;

    /**
     * Cast to the app's RoomWishView, so anchor_motion's rule holds here too: a different class at
     * room_wish fails the bind.
     */
    @NonNull
    public final RoomWishView roomWish;

    @NonNull
    public final RelativeLayout seatLayout;

    /**
     * A ConstraintLayout inside the root, distinct from rootView. Changing its constraints touches
     * only its own children.
     */
    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ImageView topRightMenu;

    @NonNull
    public final SimpleDraweeView userSignIn;

    /**
     * Convenience form with no parent: the root gets no parent-derived layout params and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static VoiceRoomVideoHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceRoomVideoHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root instead of the parent, which
        // is the view bind must receive. The parent, when given, only supplies layout params here.
        View root = inflater.inflate(R.layout.voice_room_video_head_view, parent, false);
        // With attachToParent true and a null parent, addView throws NullPointerException, so
        // callers that pass true must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceRoomVideoHeadViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After the labeled block it is read to name the
        // view that was missing.
        int id;
        // The labeled block lets one break leap from the end of the nested checks to the error
        // path. The local String later reuses the name missingId, which Java allows because labels
        // and variables live in separate namespaces.
        missingId: {
            id = R.id.anchor_anim_bg;
            // findChildViewById searches rootView's children and their descendants, not rootView
            // itself, and returns null when none has the id. The result is cast to the declared
            // type, so a view of another class throws ClassCastException on assignment.
            ImageView anchorAnimBg = ViewBindings.findChildViewById(rootView, id);
            if (anchorAnimBg != null) {
                id = R.id.anchor_avatar;
                ImageView anchorAvatar = ViewBindings.findChildViewById(rootView, id);
                if (anchorAvatar != null) {
                    id = R.id.anchor_avatar_bg;
                    ImageView anchorAvatarBg = ViewBindings.findChildViewById(rootView, id);
                    if (anchorAvatarBg != null) {
                        id = R.id.anchor_avatar_frame;
                        SimpleDraweeView anchorAvatarFrame = ViewBindings.findChildViewById(rootView, id);
                        if (anchorAvatarFrame != null) {
                            id = R.id.anchor_close_volume;
                            ImageView anchorCloseVolume = ViewBindings.findChildViewById(rootView, id);
                            if (anchorCloseVolume != null) {
                                id = R.id.anchor_leave_bg;
                                // With the plain View type there is no cast to fail, so this check
                                // fails only when anchor_leave_bg is absent.
                                View anchorLeaveBg = ViewBindings.findChildViewById(rootView, id);
                                if (anchorLeaveBg != null) {
                                    id = R.id.anchor_leave_text;
                                    TextView anchorLeaveText = ViewBindings.findChildViewById(rootView, id);
                                    if (anchorLeaveText != null) {
                                        id = R.id.anchor_motion;
                                        VoiceRoomMotionView anchorMotion = ViewBindings.findChildViewById(rootView, id);
                                        if (anchorMotion != null) {
                                            id = R.id.anchor_noble;
                                            ImageView anchorNoble = ViewBindings.findChildViewById(rootView, id);
                                            if (anchorNoble != null) {
                                                id = R.id.anchor_red_anim_bg;
                                                ImageView anchorRedAnimBg = ViewBindings.findChildViewById(rootView, id);
                                                if (anchorRedAnimBg != null) {
                                                    id = R.id.anchor_seat_layout;
                                                    RelativeLayout anchorSeatLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (anchorSeatLayout != null) {
                                                        id = R.id.anchor_video_icon;
                                                        ImageView anchorVideoIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (anchorVideoIcon != null) {
                                                            id = R.id.music_name;
                                                            TextView musicName = ViewBindings.findChildViewById(rootView, id);
                                                            if (musicName != null) {
                                                                id = R.id.music_space;
                                                                Space musicSpace = ViewBindings.findChildViewById(rootView, id);
                                                                if (musicSpace != null) {
                                                                    id = R.id.notice;
                                                                    MarqueeTextView notice = ViewBindings.findChildViewById(rootView, id);
                                                                    if (notice != null) {
                                                                        id = R.id.room_action;
                                                                        SimpleDraweeView roomAction = ViewBindings.findChildViewById(rootView, id);
                                                                        if (roomAction != null) {
                                                                            // Lookups run in this fixed order and stop at the
                                                                            // first miss. With thirty lookups, if
                                                                            // room_energy_ball_stub, the seventeenth, is
                                                                            // missing, the thirteen after it are never tried and
                                                                            // the message names only it.
                                                                            id = R.id.room_energy_ball_stub;
                                                                            // A ViewStub leaves the tree once it has been
                                                                            // inflated. Binding a root whose stub was already
                                                                            // inflated therefore fails on this id, or on the
                                                                            // cast if the inflated view took the same id.
                                                                            ViewStub roomEnergyBallStub = ViewBindings.findChildViewById(rootView, id);
                                                                            if (roomEnergyBallStub != null) {
                                                                                id = R.id.room_game_music_layout;
                                                                                LinearLayout roomGameMusicLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (roomGameMusicLayout != null) {
                                                                                    id = R.id.room_game_stub;
                                                                                    // The same stub rule holds: room_game_stub is found
                                                                                    // only while its stub is still uninflated in the
                                                                                    // tree.
                                                                                    ViewStub roomGameStub = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (roomGameStub != null) {
                                                                                        id = R.id.room_id;
                                                                                        TextView roomId = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (roomId != null) {
                                                                                            id = R.id.room_lock;
                                                                                            ImageView roomLock = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (roomLock != null) {
                                                                                                id = R.id.room_music_stub;
                                                                                                // The same stub rule holds for room_music_stub.
                                                                                                ViewStub roomMusicStub = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (roomMusicStub != null) {
                                                                                                    id = R.id.room_name;
                                                                                                    TextView roomName = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (roomName != null) {
                                                                                                        id = R.id.room_notice_layout;
                                                                                                        RelativeLayout roomNoticeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (roomNoticeLayout != null) {
                                                                                                            id = R.id.room_online;
                                                                                                            TextView roomOnline = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (roomOnline != null) {
                                                                                                                id = R.id.room_wish;
                                                                                                                RoomWishView roomWish = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (roomWish != null) {
                                                                                                                    id = R.id.seat_layout;
                                                                                                                    RelativeLayout seatLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (seatLayout != null) {
                                                                                                                        id = R.id.top_layout;
                                                                                                                        // The search starts at the root's children, so this
                                                                                                                        // lookup returns the nested layout, never rootView,
                                                                                                                        // even if both carried this id.
                                                                                                                        ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (topLayout != null) {
                                                                                                                            id = R.id.top_right_menu;
                                                                                                                            ImageView topRightMenu = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (topRightMenu != null) {
                                                                                                                                id = R.id.user_sign_in;
                                                                                                                                SimpleDraweeView userSignIn = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (userSignIn != null) {
                                                                                                                                    // Reached only after all thirty checks have passed.
                                                                                                                                    // The cast throws ClassCastException when bind is
                                                                                                                                    // handed a root that is not a ConstraintLayout, and
                                                                                                                                    // no partial binding is left behind.
                                                                                                                                    return new VoiceRoomVideoHeadViewBinding((ConstraintLayout) rootView,
                                                                                                                                            anchorAnimBg, anchorAvatar,
                                                                                                                                            anchorAvatarBg, anchorAvatarFrame,
                                                                                                                                            anchorCloseVolume, anchorLeaveBg,
                                                                                                                                            anchorLeaveText, anchorMotion,
                                                                                                                                            anchorNoble, anchorRedAnimBg,
                                                                                                                                            anchorSeatLayout, anchorVideoIcon,
                                                                                                                                            musicName, musicSpace, notice,
                                                                                                                                            roomAction, roomEnergyBallStub,
                                                                                                                                            roomGameMusicLayout, roomGameStub,
                                                                                                                                            roomId, roomLock, roomMusicStub,
                                                                                                                                            roomName, roomNoticeLayout,
                                                                                                                                            roomOnline, roomWish, seatLayout,
                                                                                                                                            topLayout, topRightMenu,
                                                                                                                                            userSignIn);
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any check above fails. id still holds that view's id, because each
            // assignment comes before its search.
            break missingId;
        }
        // getResourceName turns the int id into its package:type/entry name for the message. It
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException. Nothing is returned or stored,
        // so a failed bind leaves no half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
