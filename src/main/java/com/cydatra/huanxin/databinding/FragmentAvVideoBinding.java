/*
 * Inflates or wraps the fragment_av_video layout and resolves its child views into public final
 * fields, so callers reach them without repeated findViewById calls. An instance is created in one
 * of two ways: inflate inflates the layout and hands the root to bind, or a caller passes an
 * already inflated root to bind directly. bind looks the children up one by one in a fixed order
 * and stops at the first one it cannot find. It then throws with that view's resource name, so
 * every field of a successfully built instance holds a non-null reference. Instances keep no state
 * beyond these references and the root view.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.common.view.ViewLive;
import com.cydatra.huanxin.R;

/**
 * 视频通话界面
 */
public final class FragmentAvVideoBinding implements ViewBinding {
    /**
     * The view bind received, returned unchanged by getRoot.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final ImageView avMini;
    public final ImageView avatarLeft;
    public final View avatarLeftBg;
    public final ImageView avatarRight;
    public final View avatarRightBg;
    public final TextView beautyBtn;
    public final TextView chatEndBtn;
    public final Chronometer chronometer;
    public final TextView coinText;
    public final ImageView cover;
    public final TextView fav;
    public final TextView giftBtn;
    public final TextView micBtn;
    public final TextView nicknameLeft;
    public final TextView nicknameRight;
    public final TextView requestTips;
    public final ConstraintLayout requestVideoLayout;
    public final TextView sendVideo;
    public final TextView tips;
    /**
     * The two ViewLive fields are found the same way as the platform widgets; the declared type
     * only decides the cast applied to the lookup result.
     */
    public final ViewLive viewLiveBig;
    public final ViewLive viewLiveSmall;
    /**
     * Not looked up by id: bind fills it with the root itself, so viewRoot and getRoot() refer to
     * the same object.
     */
    public final ConstraintLayout viewRoot;

    /**
     * Private, so bind is the only way to build an instance. Arguments are positional and must
     * follow the order bind passes them in, because neighbours such as avatarLeft and avatarRight
     * share a type and a swap would still compile.
     */
    private FragmentAvVideoBinding(@NonNull ConstraintLayout rootView, ImageView avMini,
                                   ImageView avatarLeft, View avatarLeftBg, ImageView avatarRight,
                                   View avatarRightBg, TextView beautyBtn, TextView chatEndBtn,
                                   Chronometer chronometer, TextView coinText, ImageView cover,
                                   TextView fav, TextView giftBtn, TextView micBtn,
                                   TextView nicknameLeft, TextView nicknameRight,
                                   TextView requestTips, ConstraintLayout requestVideoLayout,
                                   TextView sendVideo, TextView tips, ViewLive viewLiveBig,
                                   ViewLive viewLiveSmall, ConstraintLayout viewRoot) {
        this.rootView = rootView;
        this.avMini = avMini;
        this.avatarLeft = avatarLeft;
        this.avatarLeftBg = avatarLeftBg;
        this.avatarRight = avatarRight;
        this.avatarRightBg = avatarRightBg;
        this.beautyBtn = beautyBtn;
        this.chatEndBtn = chatEndBtn;
        this.chronometer = chronometer;
        this.coinText = coinText;
        this.cover = cover;
        this.fav = fav;
        this.giftBtn = giftBtn;
        this.micBtn = micBtn;
        this.nicknameLeft = nicknameLeft;
        this.nicknameRight = nicknameRight;
        this.requestTips = requestTips;
        this.requestVideoLayout = requestVideoLayout;
        this.sendVideo = sendVideo;
        this.tips = tips;
        this.viewLiveBig = viewLiveBig;
        this.viewLiveSmall = viewLiveSmall;
        this.viewRoot = viewRoot;
    }

    /**
     * Satisfies ViewBinding by returning the root that bind received, typed as ConstraintLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root is inflated without layout params from a parent
     * and is not attached anywhere, so the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FragmentAvVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
     * because that path reaches parent.addView and throws a NullPointerException on null.
     */
    @NonNull
    public static FragmentAvVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself rather than the parent,
        // which is what bind needs. Passing parent still lets the inflater build layout params for
        // the root from it.
        View root = inflater.inflate(R.layout.fragment_av_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required child of rootView and wraps them. Any missing child ends the lookup
     * with an exception rather than returning a partial binding.
     */
    @NonNull
    public static FragmentAvVideoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is overwritten before each findChildViewById
        // call, so when the block is left early it names exactly the view that came back null.
        int id;
        // The labelled block is only a scope: no break targets it. Control leaves it either
        // through the return inside or by falling out after the first failed null check, which
        // leads to the throw.
        missingId:
        {
            // Lookups run in this fixed order and stop at the first null. If both avatar_left and
            // cover were absent, only avatar_left would be reported, because cover is never
            // reached.
            id = R.id.av_mini;
            ImageView avMini = ViewBindings.findChildViewById(rootView, id);
            if (avMini != null) {
                id = R.id.avatar_left;
                ImageView avatarLeft = ViewBindings.findChildViewById(rootView, id);
                if (avatarLeft != null) {
                    id = R.id.avatar_left_bg;
                    View avatarLeftBg = ViewBindings.findChildViewById(rootView, id);
                    if (avatarLeftBg != null) {
                        id = R.id.avatar_right;
                        ImageView avatarRight = ViewBindings.findChildViewById(rootView, id);
                        if (avatarRight != null) {
                            id = R.id.avatar_right_bg;
                            View avatarRightBg = ViewBindings.findChildViewById(rootView, id);
                            if (avatarRightBg != null) {
                                id = R.id.beauty_btn;
                                TextView beautyBtn = ViewBindings.findChildViewById(rootView, id);
                                if (beautyBtn != null) {
                                    id = R.id.chat_end_btn;
                                    TextView chatEndBtn = ViewBindings.findChildViewById(rootView, id);
                                    if (chatEndBtn != null) {
                                        id = R.id.chronometer;
                                        Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
                                        if (chronometer != null) {
                                            id = R.id.coin_text;
                                            TextView coinText = ViewBindings.findChildViewById(rootView, id);
                                            if (coinText != null) {
                                                id = R.id.cover;
                                                ImageView cover = ViewBindings.findChildViewById(rootView, id);
                                                if (cover != null) {
                                                    id = R.id.fav;
                                                    TextView fav = ViewBindings.findChildViewById(rootView, id);
                                                    if (fav != null) {
                                                        id = R.id.gift_btn;
                                                        TextView giftBtn = ViewBindings.findChildViewById(rootView, id);
                                                        if (giftBtn != null) {
                                                            id = R.id.mic_btn;
                                                            TextView micBtn = ViewBindings.findChildViewById(rootView, id);
                                                            if (micBtn != null) {
                                                                id = R.id.nickname_left;
                                                                TextView nicknameLeft = ViewBindings.findChildViewById(rootView, id);
                                                                if (nicknameLeft != null) {
                                                                    id = R.id.nickname_right;
                                                                    TextView nicknameRight = ViewBindings.findChildViewById(rootView, id);
                                                                    if (nicknameRight != null) {
                                                                        id = R.id.request_tips;
                                                                        TextView requestTips = ViewBindings.findChildViewById(rootView, id);
                                                                        if (requestTips != null) {
                                                                            id = R.id.request_video_layout;
                                                                            ConstraintLayout requestVideoLayout = ViewBindings.findChildViewById(rootView, id);
                                                                            if (requestVideoLayout != null) {
                                                                                id = R.id.send_video;
                                                                                TextView sendVideo = ViewBindings.findChildViewById(rootView, id);
                                                                                if (sendVideo != null) {
                                                                                    id = R.id.tips;
                                                                                    TextView tips = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tips != null) {
                                                                                        id = R.id.view_live_big;
                                                                                        ViewLive viewLiveBig = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (viewLiveBig != null) {
                                                                                            id = R.id.view_live_small;
                                                                                            ViewLive viewLiveSmall = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (viewLiveSmall != null) {
                                                                                                // Reached only when all 21 lookups above returned
                                                                                                // non-null. The root is cast here instead of looked
                                                                                                // up, and a root that is not a ConstraintLayout
                                                                                                // throws ClassCastException.
                                                                                                ConstraintLayout viewRoot = (ConstraintLayout) rootView;
                                                                                                return new FragmentAvVideoBinding((ConstraintLayout) rootView, avMini,
                                                                                                        avatarLeft, avatarLeftBg, avatarRight, avatarRightBg,
                                                                                                        beautyBtn, chatEndBtn, chronometer, coinText,
                                                                                                        cover, fav, giftBtn, micBtn,
                                                                                                        nicknameLeft, nicknameRight, requestTips, requestVideoLayout,
                                                                                                        sendVideo, tips, viewLiveBig, viewLiveSmall,
                                                                                                        viewRoot);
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
        // Reached only by falling out of the block above. getResourceName turns the last id tried
        // into its full resource name in package:type/entry form; for example, a missing
        // request_tips view yields a name ending in id/request_tips.
        final String missingId = rootView.getResources().getResourceName(id);
        // A plain NullPointerException is thrown rather than a dedicated type, so callers that
        // want to catch missing-view failures must catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
