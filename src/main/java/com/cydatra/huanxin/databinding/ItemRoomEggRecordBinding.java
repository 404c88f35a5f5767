/*
 * Binds the inflated egg-record row and exposes 21 of its child views, so adapters can set them
 * without repeated id lookups. Inflation goes through either inflate overload and always ends in
 * bind, which can also be called directly on an existing row view. bind checks the ids one after
 * another in a nested chain, updating id before each lookup so that the first failure is the one
 * reported. The binding is built only after every lookup succeeds. Otherwise the method throws a
 * NullPointerException naming that id.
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
import com.cydatra.huanxin.R;

/**
 * Holds final references only; nothing is looked up again after bind, so views later removed from
 * the row are still referenced here.
 */
public final class ItemRoomEggRecordBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a ConstraintLayout, the type bind casts the row to.
     */
    private final ConstraintLayout rootView;
    public final Guideline guideline;
    public final ImageView itemAvatar;
    /**
     * Plain View, so bind skips the cast and any view class declared with this id is accepted.
     */
    public final View itemAvatarBg;
    public final ImageView itemClubBg;
    public final TextView itemClubLevel;
    public final TextView itemClubName;
    /**
     * Gift image and its two text views are looked up consecutively in bind, right after the club
     * fields.
     */
    public final ImageView itemGift;
    public final TextView itemGiftCoin;
    public final TextView itemGiftName;
    /**
     * Cast to SimpleDraweeView in bind; a view of another class with this id makes bind throw
     * ClassCastException.
     */
    public final SimpleDraweeView itemLivingAni;
    /**
     * Also a plain View with no cast, like itemAvatarBg.
     */
    public final View itemLivingBg;
    public final ImageView itemLivingImage;
    public final LinearLayout itemLivingLayout;
    public final TextView itemLivingText;
    public final TextView itemNickname;
    public final ImageView itemNoble;
    public final ImageView itemRankImage;
    public final ImageView itemSex;
    public final TextView itemSign;
    /**
     * These two fields need StrokeTextView in the layout, since bind casts to that class.
     */
    public final StrokeTextView itemUserLevel;
    public final StrokeTextView itemUserLiveLevel;

    /**
     * Private; instances come only from bind, after each argument has been checked as non-null.
     */
    private ItemRoomEggRecordBinding(ConstraintLayout rootView, Guideline guideline, ImageView itemAvatar, View itemAvatarBg, ImageView itemClubBg, TextView itemClubLevel, TextView itemClubName, ImageView itemGift, TextView itemGiftCoin, TextView itemGiftName, SimpleDraweeView itemLivingAni, View itemLivingBg, ImageView itemLivingImage, LinearLayout itemLivingLayout, TextView itemLivingText, TextView itemNickname, ImageView itemNoble, ImageView itemRankImage, ImageView itemSex, TextView itemSign, StrokeTextView itemUserLevel, StrokeTextView itemUserLiveLevel) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.itemAvatar = itemAvatar;
        this.itemAvatarBg = itemAvatarBg;
        this.itemClubBg = itemClubBg;
        this.itemClubLevel = itemClubLevel;
        this.itemClubName = itemClubName;
        this.itemGift = itemGift;
        this.itemGiftCoin = itemGiftCoin;
        this.itemGiftName = itemGiftName;
        this.itemLivingAni = itemLivingAni;
        this.itemLivingBg = itemLivingBg;
        this.itemLivingImage = itemLivingImage;
        this.itemLivingLayout = itemLivingLayout;
        this.itemLivingText = itemLivingText;
        this.itemNickname = itemNickname;
        this.itemNoble = itemNoble;
        this.itemRankImage = itemRankImage;
        this.itemSex = itemSex;
        this.itemSign = itemSign;
        this.itemUserLevel = itemUserLevel;
        this.itemUserLiveLevel = itemUserLiveLevel;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the row's root layout params are not resolved and the caller
     * attaches the returned root itself.
     */
    public static ItemRoomEggRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * For example, with a parent and attachToParent false, the row is inflated with the parent's
     * layout params and returned unattached, which suits adapters that add the view later.
     */
    public static ItemRoomEggRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false even when attaching keeps the return value as the row; inflate with true
        // would return the parent, which bind cannot use as its root.
        View root = inflater.inflate(R.layout.item_room_egg_record, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: lookups after the first missing id are skipped, so the error shows one problem
     * at a time.
     */
    public static ItemRoomEggRecordBinding bind(View rootView) {
        // id of the view currently being looked up, reported if it is missing
        int id = R.id.guideline;
        // findChildViewById gives null for an absent id, which sends control straight to the throw
        // with id still set to this value.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
        if (guideline != null) {
            id = R.id.item_avatar;
            ImageView itemAvatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_avatar);
            if (itemAvatar != null) {
                // As in the other lookups, id is set first; had it been set after the lookup, a
                // failure would report the previous id instead.
                id = R.id.item_avatar_bg;
                View itemAvatarBg = ViewBindings.findChildViewById(rootView, R.id.item_avatar_bg);
                if (itemAvatarBg != null) {
                    id = R.id.item_club_bg;
                    ImageView itemClubBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_club_bg);
                    if (itemClubBg != null) {
                        id = R.id.item_club_level;
                        TextView itemClubLevel = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_club_level);
                        if (itemClubLevel != null) {
                            id = R.id.item_club_name;
                            TextView itemClubName = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_club_name);
                            if (itemClubName != null) {
                                // The ids are checked alphabetically. For example, a layout
                                // missing item_gift, item_gift_coin and item_sign reports only
                                // item_gift, the sixth child looked up, and the other 15 lookups
                                // are skipped.
                                id = R.id.item_gift;
                                ImageView itemGift = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_gift);
                                if (itemGift != null) {
                                    id = R.id.item_gift_coin;
                                    TextView itemGiftCoin = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_gift_coin);
                                    if (itemGiftCoin != null) {
                                        id = R.id.item_gift_name;
                                        TextView itemGiftName = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_gift_name);
                                        if (itemGiftName != null) {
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
                                                                id = R.id.item_nickname;
                                                                TextView itemNickname = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_nickname);
                                                                if (itemNickname != null) {
                                                                    id = R.id.item_noble;
                                                                    ImageView itemNoble = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_noble);
                                                                    if (itemNoble != null) {
                                                                        // Unlike the club-list row, there is no item_rank
                                                                        // lookup between item_noble and item_rank_image.
                                                                        id = R.id.item_rank_image;
                                                                        ImageView itemRankImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_rank_image);
                                                                        if (itemRankImage != null) {
                                                                            id = R.id.item_sex;
                                                                            ImageView itemSex = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_sex);
                                                                            if (itemSex != null) {
                                                                                id = R.id.item_sign;
                                                                                TextView itemSign = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_sign);
                                                                                if (itemSign != null) {
                                                                                    id = R.id.item_user_level;
                                                                                    StrokeTextView itemUserLevel = (StrokeTextView) ViewBindings.findChildViewById(rootView, R.id.item_user_level);
                                                                                    if (itemUserLevel != null) {
                                                                                        id = R.id.item_user_live_level;
                                                                                        StrokeTextView itemUserLiveLevel = (StrokeTextView) ViewBindings.findChildViewById(rootView, R.id.item_user_live_level);
                                                                                        if (itemUserLiveLevel != null) {
                                                                                            // The ConstraintLayout cast on rootView happens only
                                                                                            // here, after all 21 children are found; a root of
                                                                                            // another class throws ClassCastException at this
                                                                                            // point.
                                                                                            return new ItemRoomEggRecordBinding((ConstraintLayout) rootView, guideline, itemAvatar, itemAvatarBg, itemClubBg, itemClubLevel, itemClubName, itemGift, itemGiftCoin, itemGiftName, itemLivingAni, itemLivingBg, itemLivingImage, itemLivingLayout, itemLivingText, itemNickname, itemNoble, itemRankImage, itemSex, itemSign, itemUserLevel, itemUserLiveLevel);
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
        // Names the id of the first view not found. For instance, without item_gift_coin the
        // message ends in "com.cydatra.huanxin:id/item_gift_coin".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
