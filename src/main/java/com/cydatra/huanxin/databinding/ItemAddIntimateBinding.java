/*
 * Binds the item_add_intimate layout to typed fields. Either inflate method builds the view tree
 * from that layout and hands its root to bind, which looks up twenty-one child views by id and
 * stores them, with the root, in a new holder whose fields never change. bind never builds a
 * partial holder: the first id it cannot find ends the lookups and is named in a
 * NullPointerException, so every public field of a returned instance refers to a view that was
 * found. Callers keep the instance, reach the whole item through getRoot and reach single views
 * through the fields.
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
 * The constructor is private, so bind is the only way to get an instance, and every instance has
 * passed the null check for all twenty-one child views.
 */
public final class ItemAddIntimateBinding implements ViewBinding {
    /**
     * Root of the inflated layout, held as ConstraintLayout because bind casts it to that type;
     * getRoot returns it with the narrower type, so callers need no cast.
     */
    private final ConstraintLayout rootView;

    /**
     * Each public field is the view found under the root by the matching id, for example itemBtn
     * by R.id.item_btn, and is set once in the constructor.
     */
    public final Guideline guideline;

    public final ImageView itemAvatar;

    /**
     * Declared as plain View because bind looks it up with that type, so only View methods are
     * reachable without a cast; itemLivingBg is the same.
     */
    public final View itemAvatarBg;

    public final SimpleDraweeView itemAvatarFrame;

    public final TextView itemBtn;

    public final ImageView itemClubBg;

    public final TextView itemClubLevel;

    public final TextView itemClubName;

    public final SimpleDraweeView itemLivingAni;

    public final View itemLivingBg;

    public final ImageView itemLivingImage;

    /**
     * bind assigns each lookup to a variable of the field's type, so if the view with id
     * item_living_layout is not a LinearLayout, bind fails with ClassCastException rather than
     * returning.
     */
    public final LinearLayout itemLivingLayout;

    public final TextView itemLivingText;

    public final TextView itemNickname;

    public final ImageView itemNoble;

    public final ImageView itemProtect;

    public final TextView itemProtectText;

    public final ImageView itemSex;

    public final TextView itemSign;

    public final StrokeTextView itemUserLevel;

    public final StrokeTextView itemUserLiveLevel;

    /**
     * Stores the views exactly as given, with no checks of its own, because bind has already
     * rejected every null before calling it.
     */
    private ItemAddIntimateBinding(ConstraintLayout rootView, Guideline guideline, ImageView itemAvatar,
            View itemAvatarBg, SimpleDraweeView itemAvatarFrame, TextView itemBtn, ImageView itemClubBg,
            TextView itemClubLevel, TextView itemClubName, SimpleDraweeView itemLivingAni, View itemLivingBg,
            ImageView itemLivingImage, LinearLayout itemLivingLayout, TextView itemLivingText,
            TextView itemNickname, ImageView itemNoble, ImageView itemProtect, TextView itemProtectText,
            ImageView itemSex, TextView itemSign, StrokeTextView itemUserLevel,
            StrokeTextView itemUserLiveLevel) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.itemAvatar = itemAvatar;
        this.itemAvatarBg = itemAvatarBg;
        this.itemAvatarFrame = itemAvatarFrame;
        this.itemBtn = itemBtn;
        this.itemClubBg = itemClubBg;
        this.itemClubLevel = itemClubLevel;
        this.itemClubName = itemClubName;
        this.itemLivingAni = itemLivingAni;
        this.itemLivingBg = itemLivingBg;
        this.itemLivingImage = itemLivingImage;
        this.itemLivingLayout = itemLivingLayout;
        this.itemLivingText = itemLivingText;
        this.itemNickname = itemNickname;
        this.itemNoble = itemNoble;
        this.itemProtect = itemProtect;
        this.itemProtectText = itemProtectText;
        this.itemSex = itemSex;
        this.itemSign = itemSign;
        this.itemUserLevel = itemUserLevel;
        this.itemUserLiveLevel = itemUserLiveLevel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root is inflated without layout params from a
     * parent and the caller must add it somewhere itself.
     */
    public static ItemAddIntimateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false and then adds the root itself when attachToParent
     * is true, so bind gets the same root either way. parent must be non-null in that case because
     * addView is called on it. Otherwise parent only lets inflation build matching layout params.
     */
    public static ItemAddIntimateBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_add_intimate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAddIntimateBinding bind(View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Each step sets id before its lookup, so when a lookup returns null and the break runs,
        // id still holds that view's id. Lookup order decides what is reported: if the first four
        // lookups succeed and item_btn returns null, id is left at R.id.item_btn and that view is
        // named, even if later views such as item_sign are missing too.
        missingId: {
            id = R.id.guideline;
            // The result type comes from the variable it is assigned to, so a view with this id
            // but a different class fails here with ClassCastException, not with the missing-view
            // message.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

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

            id = R.id.item_avatar_frame;
            SimpleDraweeView itemAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (itemAvatarFrame == null) {
                break missingId;
            }

            id = R.id.item_btn;
            TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
            if (itemBtn == null) {
                break missingId;
            }

            id = R.id.item_club_bg;
            ImageView itemClubBg = ViewBindings.findChildViewById(rootView, id);
            if (itemClubBg == null) {
                break missingId;
            }

            id = R.id.item_club_level;
            TextView itemClubLevel = ViewBindings.findChildViewById(rootView, id);
            if (itemClubLevel == null) {
                break missingId;
            }

            id = R.id.item_club_name;
            TextView itemClubName = ViewBindings.findChildViewById(rootView, id);
            if (itemClubName == null) {
                break missingId;
            }

            id = R.id.item_living_ani;
            SimpleDraweeView itemLivingAni = ViewBindings.findChildViewById(rootView, id);
            if (itemLivingAni == null) {
                break missingId;
            }

            id = R.id.item_living_bg;
            View itemLivingBg = ViewBindings.findChildViewById(rootView, id);
            if (itemLivingBg == null) {
                break missingId;
            }

            id = R.id.item_living_image;
            ImageView itemLivingImage = ViewBindings.findChildViewById(rootView, id);
            if (itemLivingImage == null) {
                break missingId;
            }

            id = R.id.item_living_layout;
            LinearLayout itemLivingLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLivingLayout == null) {
                break missingId;
            }

            id = R.id.item_living_text;
            TextView itemLivingText = ViewBindings.findChildViewById(rootView, id);
            if (itemLivingText == null) {
                break missingId;
            }

            id = R.id.item_nickname;
            TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
            if (itemNickname == null) {
                break missingId;
            }

            id = R.id.item_noble;
            ImageView itemNoble = ViewBindings.findChildViewById(rootView, id);
            if (itemNoble == null) {
                break missingId;
            }

            id = R.id.item_protect;
            ImageView itemProtect = ViewBindings.findChildViewById(rootView, id);
            if (itemProtect == null) {
                break missingId;
            }

            id = R.id.item_protect_text;
            TextView itemProtectText = ViewBindings.findChildViewById(rootView, id);
            if (itemProtectText == null) {
                break missingId;
            }

            id = R.id.item_sex;
            ImageView itemSex = ViewBindings.findChildViewById(rootView, id);
            if (itemSex == null) {
                break missingId;
            }

            id = R.id.item_sign;
            TextView itemSign = ViewBindings.findChildViewById(rootView, id);
            if (itemSign == null) {
                break missingId;
            }

            id = R.id.item_user_level;
            StrokeTextView itemUserLevel = ViewBindings.findChildViewById(rootView, id);
            if (itemUserLevel == null) {
                break missingId;
            }

            id = R.id.item_user_live_level;
            StrokeTextView itemUserLiveLevel = ViewBindings.findChildViewById(rootView, id);
            if (itemUserLiveLevel == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned a view; the cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemAddIntimateBinding((ConstraintLayout) rootView, guideline, itemAvatar,
                    itemAvatarBg, itemAvatarFrame, itemBtn, itemClubBg, itemClubLevel, itemClubName,
                    itemLivingAni, itemLivingBg, itemLivingImage, itemLivingLayout, itemLivingText,
                    itemNickname, itemNoble, itemProtect, itemProtectText, itemSex, itemSign,
                    itemUserLevel, itemUserLiveLevel);
        }
        // Reached only through a break. getResourceName turns the numeric id into its readable
        // resource name, in the form package:type/entry, so the message names the view by its
        // layout id.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no throws clause; binding stops here and no
        // holder is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
