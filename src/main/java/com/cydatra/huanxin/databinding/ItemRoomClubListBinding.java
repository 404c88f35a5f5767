/*
 * Binds the inflated club-list row and exposes 23 of its child views as public final fields, so
 * callers fill the row without calling findViewById themselves. Either inflate overload creates
 * the row view and passes it to bind. bind looks up each id in a nested chain, setting id before
 * every lookup so that a failure leaves the offending id in that variable. On full success it
 * casts the root to ConstraintLayout and passes all views to the private constructor. Otherwise it
 * falls through to one NullPointerException that names the missing view.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.customview.ThinTextView;
import com.cydatra.huanxin.R;

/**
 * Instances are immutable holders: every field is final and set once by the constructor, so
 * re-binding the same row view needs a new call to bind.
 */
public final class ItemRoomClubListBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which gives the interface's View result the
     * narrower ConstraintLayout type.
     */
    private final ConstraintLayout rootView;
    /**
     * Required like every other field: a layout without this guideline id fails in bind before any
     * later view is looked up.
     */
    public final Guideline guideline;
    public final ImageView itemAvatar;
    /**
     * Typed as plain View, so bind does not cast it and any view class with this id is accepted.
     */
    public final View itemAvatarBg;
    /**
     * This and the other custom-typed fields are cast in bind, so the layout must declare these
     * exact classes or subclasses of them.
     */
    public final SimpleDraweeView itemAvatarFrame;
    public final ImageView itemClubBg;
    public final TextView itemClubLevel;
    public final TextView itemClubName;
    public final TextView itemEndAtText;
    public final TextView itemExpText;
    public final SimpleDraweeView itemLivingAni;
    /**
     * Like itemAvatarBg, stored without a cast, so its concrete class in the layout does not
     * matter here.
     */
    public final View itemLivingBg;
    public final ImageView itemLivingImage;
    public final LinearLayout itemLivingLayout;
    public final TextView itemLivingText;
    public final TextView itemNickname;
    public final ImageView itemNoble;
    public final ThinTextView itemRank;
    public final ImageView itemRankImage;
    public final ImageView itemSex;
    public final TextView itemSign;
    public final TextView itemTime;
    public final StrokeTextView itemUserLevel;
    public final StrokeTextView itemUserLiveLevel;

    /**
     * Private, so bind is the only source of instances, and each argument it passes has been
     * null-checked first.
     */
    private ItemRoomClubListBinding(ConstraintLayout rootView, Guideline guideline, ImageView itemAvatar, View itemAvatarBg, SimpleDraweeView itemAvatarFrame, ImageView itemClubBg, TextView itemClubLevel, TextView itemClubName, TextView itemEndAtText, TextView itemExpText, SimpleDraweeView itemLivingAni, View itemLivingBg, ImageView itemLivingImage, LinearLayout itemLivingLayout, TextView itemLivingText, TextView itemNickname, ImageView itemNoble, ThinTextView itemRank, ImageView itemRankImage, ImageView itemSex, TextView itemSign, TextView itemTime, StrokeTextView itemUserLevel, StrokeTextView itemUserLiveLevel) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.itemAvatar = itemAvatar;
        this.itemAvatarBg = itemAvatarBg;
        this.itemAvatarFrame = itemAvatarFrame;
        this.itemClubBg = itemClubBg;
        this.itemClubLevel = itemClubLevel;
        this.itemClubName = itemClubName;
        this.itemEndAtText = itemEndAtText;
        this.itemExpText = itemExpText;
        this.itemLivingAni = itemLivingAni;
        this.itemLivingBg = itemLivingBg;
        this.itemLivingImage = itemLivingImage;
        this.itemLivingLayout = itemLivingLayout;
        this.itemLivingText = itemLivingText;
        this.itemNickname = itemNickname;
        this.itemNoble = itemNoble;
        this.itemRank = itemRank;
        this.itemRankImage = itemRankImage;
        this.itemSex = itemSex;
        this.itemSign = itemSign;
        this.itemTime = itemTime;
        this.itemUserLevel = itemUserLevel;
        this.itemUserLiveLevel = itemUserLiveLevel;
    }

    /**
     * Returns the same ConstraintLayout that bind cast from its argument, so it is never null for
     * a built binding.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent and no attachment, so layout params on the row's XML root are not applied to
     * any container. The caller must add the returned root wherever it belongs.
     */
    public static ItemRoomClubListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRoomClubListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here because inflate with true returns the parent, not the row;
        // bind needs the row itself to find children and to cast it.
        View root = inflater.inflate(R.layout.item_room_club_list, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; a null parent then throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a row view already inflated elsewhere, such as one being reused, as long as it
     * contains every required id.
     */
    public static ItemRoomClubListBinding bind(View rootView) {
        // id of the view currently being looked up, reported if it is missing
        int id = R.id.guideline;
        // ViewBindings.findChildViewById returns null when the id is not found under rootView, and
        // each null short-circuits the whole chain.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
        if (guideline != null) {
            // Assigning id before each lookup is what makes the later error accurate. For example,
            // if the first three lookups succeed and item_avatar_frame is missing, id holds
            // R.id.item_avatar_frame when control falls to the throw, and the 19 later lookups are
            // never run.
            id = R.id.item_avatar;
            ImageView itemAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_avatar);
            if (itemAvatar != null) {
                id = R.id.item_avatar_bg;
                // No cast here, matching the plain View field.
                View itemAvatarBg = ViewBindings.findChildViewById(rootView, R.id.item_avatar_bg);
                if (itemAvatarBg != null) {
                    id = R.id.item_avatar_frame;
                    // A view found with this id but of another class throws ClassCastException
                    // here, not the missing-view NullPointerException.
                    SimpleDraweeView itemAvatarFrame = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.item_avatar_frame);
                    if (itemAvatarFrame != null) {
                        id = R.id.item_club_bg;
                        ImageView itemClubBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_club_bg);
                        if (itemClubBg != null) {
                            id = R.id.item_club_level;
                            TextView itemClubLevel = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_club_level);
                            if (itemClubLevel != null) {
                                id = R.id.item_club_name;
                                TextView itemClubName = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_club_name);
                                if (itemClubName != null) {
                                    id = R.id.item_end_at_text;
                                    TextView itemEndAtText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_end_at_text);
                                    if (itemEndAtText != null) {
                                        id = R.id.item_exp_text;
                                        TextView itemExpText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_exp_text);
                                        if (itemExpText != null) {
                                            id = R.id.item_living_ani;
                                            SimpleDraweeView itemLivingAni = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.item_living_ani);
                                            if (itemLivingAni != null) {
                                                id = R.id.item_living_bg;
                                                View itemLivingBg = ViewBindings.findChildViewById(rootView, R.id.item_living_bg);
                                                if (itemLivingBg != null) {
                                                    id = R.id.item_living_image;
                                                    ImageView itemLivingImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_living_image);
                                                    if (itemLivingImage != null) {
                                                        id = R.id.item_living_layout;
                                                        LinearLayout itemLivingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.item_living_layout);
                                                        if (itemLivingLayout != null) {
                                                            id = R.id.item_living_text;
                                                            TextView itemLivingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_living_text);
                                                            if (itemLivingText != null) {
                                                                // The order is alphabetical by id name, so when
                                                                // several views are missing, the one reported is the
                                                                // alphabetically first. If item_nickname and
                                                                // item_sign are both absent, only item_nickname is
                                                                // named.
                                                                id = R.id.item_nickname;
                                                                TextView itemNickname = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_nickname);
                                                                if (itemNickname != null) {
                                                                    id = R.id.item_noble;
                                                                    ImageView itemNoble = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_noble);
                                                                    if (itemNoble != null) {
                                                                        id = R.id.item_rank;
                                                                        // Cast to the custom ThinTextView, unlike the plain
                                                                        // TextView casts elsewhere; a layout that declares a
                                                                        // plain TextView for item_rank fails at this line.
                                                                        ThinTextView itemRank = (ThinTextView) ViewBindings.findChildViewById(rootView, R.id.item_rank);
                                                                        if (itemRank != null) {
                                                                            id = R.id.item_rank_image;
                                                                            ImageView itemRankImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_rank_image);
                                                                            if (itemRankImage != null) {
                                                                                id = R.id.item_sex;
                                                                                ImageView itemSex = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_sex);
                                                                                if (itemSex != null) {
                                                                                    id = R.id.item_sign;
                                                                                    TextView itemSign = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_sign);
                                                                                    if (itemSign != null) {
                                                                                        id = R.id.item_time;
                                                                                        TextView itemTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_time);
                                                                                        if (itemTime != null) {
                                                                                            id = R.id.item_user_level;
                                                                                            // Both level views use the StrokeTextView cast, so
                                                                                            // each must be declared with that class or a
                                                                                            // subclass of it.
                                                                                            StrokeTextView itemUserLevel = (StrokeTextView) ViewBindings.findChildViewById(rootView, R.id.item_user_level);
                                                                                            if (itemUserLevel != null) {
                                                                                                id = R.id.item_user_live_level;
                                                                                                StrokeTextView itemUserLiveLevel = (StrokeTextView) ViewBindings.findChildViewById(rootView, R.id.item_user_live_level);
                                                                                                if (itemUserLiveLevel != null) {
                                                                                                    // The root cast comes last, so a root that is not a
                                                                                                    // ConstraintLayout is detected only after all 23
                                                                                                    // children have been found, and it raises
                                                                                                    // ClassCastException.
                                                                                                    return new ItemRoomClubListBinding((ConstraintLayout) rootView, guideline, itemAvatar, itemAvatarBg, itemAvatarFrame, itemClubBg, itemClubLevel, itemClubName, itemEndAtText, itemExpText, itemLivingAni, itemLivingBg, itemLivingImage, itemLivingLayout, itemLivingText, itemNickname, itemNoble, itemRank, itemRankImage, itemSex, itemSign, itemTime, itemUserLevel, itemUserLiveLevel);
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
        // Reports the last id assigned, which is the view that was missing. For example, a layout
        // without item_sign yields "Missing required view with ID:
        // com.cydatra.huanxin:id/item_sign".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
