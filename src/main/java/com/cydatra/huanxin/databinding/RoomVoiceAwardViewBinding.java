/*
 * Binds the room_voice_award_view layout: a ConstraintLayout root holding two ImageViews, a
 * TextView and a SimpleDraweeView, each exposed as a public final field. inflate creates the tree
 * and optionally attaches it. bind then looks up every child by ID in a fixed order and builds the
 * binding only when all four are present. A missing child aborts with an exception that names its
 * resource ID.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class RoomVoiceAwardViewBinding implements ViewBinding {
    @NonNull
    public final ImageView awardBg;
    @NonNull
    public final ImageView awardCoin;
    @NonNull
    public final TextView awardInfo;
    @NonNull
    public final SimpleDraweeView giftImage;
    @NonNull
    private final ConstraintLayout rootView;

    private RoomVoiceAwardViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView awardBg, @NonNull ImageView awardCoin, @NonNull TextView awardInfo, @NonNull SimpleDraweeView giftImage) {
        this.rootView = rootView;
        this.awardBg = awardBg;
        this.awardCoin = awardCoin;
        this.awardInfo = awardInfo;
        this.giftImage = giftImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoomVoiceAwardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomVoiceAwardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // As with a root-only layout, attach is false here so the inflated root is returned. A
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.room_voice_award_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomVoiceAwardViewBinding bind(@NonNull View rootView) {
        // id holds the first child that could not be found, for the error message
        int id = R.id.award_bg;
        // Each lookup searches rootView's children, not rootView itself. A child whose ID exists
        // but whose class differs throws ClassCastException instead of reaching the missing-view
        // message.
        ImageView awardBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.award_bg);
        if (awardBg != null) {
            id = R.id.award_coin;
            ImageView awardCoin = (ImageView) ViewBindings.findChildViewById(rootView, R.id.award_coin);
            if (awardCoin != null) {
                id = R.id.award_info;
                TextView awardInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.award_info);
                if (awardInfo != null) {
                    id = R.id.gift_image;
                    SimpleDraweeView giftImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.gift_image);
                    if (giftImage != null) {
                        return new RoomVoiceAwardViewBinding((ConstraintLayout) rootView, awardBg, awardCoin, awardInfo, giftImage);
                    }
                }
            }
        }
        // For example, if award_bg and award_coin are found but award_info is not, id still holds
        // award_info, so the message reports that name as returned by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
