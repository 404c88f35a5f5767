/*
 * Binds the item_live_view layout to sixteen typed references; its ConstraintLayout root doubles
 * as the flLive field. Both inflate overloads produce a root, detached or attached, and pass it to
 * bind. bind first casts the root, then searches for fifteen child views in a fixed order and
 * stops at the first missing one. The layout must declare the custom ThinTextView and
 * RoundAngleFrameLayout classes for their ids.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.RoundAngleFrameLayout;
import com.pelvonor.chat.customview.ThinTextView;
import com.cydatra.huanxin.R;

public final class ItemLiveViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind fills both from the root, so changes made through either
     * reference affect the one view.
     */
    @NonNull
    public final ConstraintLayout flLive;

    @NonNull
    public final ImageView itemAvatar;

    @NonNull
    public final View itemAvatarBg;

    @NonNull
    public final ImageView itemGameImage;

    /**
     * Must be a ThinTextView in the layout. A plain TextView at this id fails the assignment in
     * bind with ClassCastException.
     */
    @NonNull
    public final ThinTextView itemLiveCount;

    @NonNull
    public final TextView itemLiveCountTitle;

    @NonNull
    public final ImageView itemLiveCover;

    @NonNull
    public final TextView itemLiveNickname;

    @NonNull
    public final TextView itemNote;

    /**
     * Declared as TextView, unlike the View-typed itemAvatarBg, so the layout element at
     * item_note_bg must be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView itemNoteBg;

    @NonNull
    public final TextView itemSay;

    @NonNull
    public final TextView itemTips1;

    @NonNull
    public final TextView itemTips2;

    @NonNull
    public final TextView itemTips3;

    @NonNull
    public final TextView itemTips4;

    @NonNull
    public final RoundAngleFrameLayout itemVideoContainer;

    /**
     * Private. bind is the only caller and passes the root twice, once as rootView and once as
     * flLive.
     */
    private ItemLiveViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout flLive, @NonNull ImageView itemAvatar,
            @NonNull View itemAvatarBg, @NonNull ImageView itemGameImage,
            @NonNull ThinTextView itemLiveCount, @NonNull TextView itemLiveCountTitle,
            @NonNull ImageView itemLiveCover, @NonNull TextView itemLiveNickname,
            @NonNull TextView itemNote, @NonNull TextView itemNoteBg, @NonNull TextView itemSay,
            @NonNull TextView itemTips1, @NonNull TextView itemTips2, @NonNull TextView itemTips3,
            @NonNull TextView itemTips4, @NonNull RoundAngleFrameLayout itemVideoContainer) {
        this.rootView = rootView;
        this.flLive = flLive;
        this.itemAvatar = itemAvatar;
        this.itemAvatarBg = itemAvatarBg;
        this.itemGameImage = itemGameImage;
        this.itemLiveCount = itemLiveCount;
        this.itemLiveCountTitle = itemLiveCountTitle;
        this.itemLiveCover = itemLiveCover;
        this.itemLiveNickname = itemLiveNickname;
        this.itemNote = itemNote;
        this.itemNoteBg = itemNoteBg;
        this.itemSay = itemSay;
        this.itemTips1 = itemTips1;
        this.itemTips2 = itemTips2;
        this.itemTips3 = itemTips3;
        this.itemTips4 = itemTips4;
        this.itemVideoContainer = itemVideoContainer;
    }

    /**
     * Returns the root, which is the same object as flLive.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_live_view, parent, false);
        // attachToParent true requires a non-null parent. The add happens after inflation, so the
        // returned root is still this layout's own.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveViewBinding bind(@NonNull View rootView) {
        // This cast happens before any lookup, so a root of the wrong class fails with
        // ClassCastException even when every child is present. It never reaches the missing-id
        // message.
        ConstraintLayout flLive = (ConstraintLayout) rootView;

        int id;
        // Each failed lookup breaks here with id naming the view just tried, and the later lookups
        // are skipped.
        missingId: {
            id = R.id.item_avatar;
            ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
            if (itemAvatar == null) {
                break missingId;
            }

            id = R.id.item_avatar_bg;
            View itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (itemAvatarBg == null) {
                break missingId;
            }

            id = R.id.item_game_image;
            ImageView itemGameImage = ViewBindings.findChildViewById(rootView, id);
            if (itemGameImage == null) {
                break missingId;
            }

            id = R.id.item_live_count;
            ThinTextView itemLiveCount = ViewBindings.findChildViewById(rootView, id);
            if (itemLiveCount == null) {
                break missingId;
            }

            id = R.id.item_live_count_title;
            TextView itemLiveCountTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemLiveCountTitle == null) {
                break missingId;
            }

            id = R.id.item_live_cover;
            ImageView itemLiveCover = ViewBindings.findChildViewById(rootView, id);
            if (itemLiveCover == null) {
                break missingId;
            }

            id = R.id.item_live_nickname;
            TextView itemLiveNickname = ViewBindings.findChildViewById(rootView, id);
            if (itemLiveNickname == null) {
                break missingId;
            }

            id = R.id.item_note;
            TextView itemNote = ViewBindings.findChildViewById(rootView, id);
            if (itemNote == null) {
                break missingId;
            }

            id = R.id.item_note_bg;
            TextView itemNoteBg = ViewBindings.findChildViewById(rootView, id);
            if (itemNoteBg == null) {
                break missingId;
            }

            id = R.id.item_say;
            TextView itemSay = ViewBindings.findChildViewById(rootView, id);
            if (itemSay == null) {
                break missingId;
            }

            // The four tips views are looked up in numeric order. With item_tips_2 and item_tips_4
            // missing, the message names item_tips_2.
            id = R.id.item_tips_1;
            TextView itemTips1 = ViewBindings.findChildViewById(rootView, id);
            if (itemTips1 == null) {
                break missingId;
            }

            id = R.id.item_tips_2;
            TextView itemTips2 = ViewBindings.findChildViewById(rootView, id);
            if (itemTips2 == null) {
                break missingId;
            }

            id = R.id.item_tips_3;
            TextView itemTips3 = ViewBindings.findChildViewById(rootView, id);
            if (itemTips3 == null) {
                break missingId;
            }

            id = R.id.item_tips_4;
            TextView itemTips4 = ViewBindings.findChildViewById(rootView, id);
            if (itemTips4 == null) {
                break missingId;
            }

            id = R.id.item_video_container;
            // findChildViewById searches below the root, so the root itself cannot satisfy this
            // id. This is the last of the fifteen lookups.
            RoundAngleFrameLayout itemVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoContainer == null) {
                break missingId;
            }

            // rootView is cast again here; it is the same object already held as flLive.
            return new ItemLiveViewBinding((ConstraintLayout) rootView, flLive, itemAvatar,
                    itemAvatarBg, itemGameImage, itemLiveCount, itemLiveCountTitle, itemLiveCover,
                    itemLiveNickname, itemNote, itemNoteBg, itemSay, itemTips1, itemTips2, itemTips3,
                    itemTips4, itemVideoContainer);
        }
        // Runs only after a break. getResourceName turns the failed id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
