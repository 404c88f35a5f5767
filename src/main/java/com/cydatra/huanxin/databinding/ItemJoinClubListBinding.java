/*
 * Holds typed references to the twenty child views of the item_join_club_list layout under its
 * ConstraintLayout root. Each inflate path inflates the layout and hands the root to bind. bind
 * looks up every required child by id in a fixed order. It either builds the binding from all of
 * them or, at the first absent view, throws with that view's resource name. All fields are final,
 * so a binding stays tied to the one view tree it was made from.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class ItemJoinClubListBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. All the public fields below sit inside it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemAvatar;

    @NonNull
    public final View itemAvatarBg;

    @NonNull
    public final TextView itemBadge;

    @NonNull
    public final View itemBadgeBg;

    @NonNull
    public final ImageView itemClubBg;

    @NonNull
    public final TextView itemClubLevel;

    @NonNull
    public final TextView itemClubName;

    @NonNull
    public final TextView itemEndAtText;

    @NonNull
    public final TextView itemExpText;

    @NonNull
    public final View itemLine;

    /**
     * Typed as SimpleDraweeView, so the layout must declare that class for this id. Any other
     * class makes the assignment in bind fail with ClassCastException.
     */
    @NonNull
    public final SimpleDraweeView itemLivingAni;

    @NonNull
    public final View itemLivingBg;

    @NonNull
    public final ImageView itemLivingImage;

    @NonNull
    public final LinearLayout itemLivingLayout;

    @NonNull
    public final TextView itemLivingText;

    @NonNull
    public final TextView itemNickname;

    @NonNull
    public final ImageView itemRemind;

    @NonNull
    public final TextView itemRemindTitle;

    @NonNull
    public final TextView itemRenew;

    @NonNull
    public final View itemTopLine;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null. The argument order must match the call in bind: several neighbouring parameters
     * share a type, so a swap would still compile.
     */
    private ItemJoinClubListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg, @NonNull TextView itemBadge,
            @NonNull View itemBadgeBg, @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel,
            @NonNull TextView itemClubName, @NonNull TextView itemEndAtText,
            @NonNull TextView itemExpText, @NonNull View itemLine,
            @NonNull SimpleDraweeView itemLivingAni, @NonNull View itemLivingBg,
            @NonNull ImageView itemLivingImage, @NonNull LinearLayout itemLivingLayout,
            @NonNull TextView itemLivingText, @NonNull TextView itemNickname,
            @NonNull ImageView itemRemind, @NonNull TextView itemRemindTitle,
            @NonNull TextView itemRenew, @NonNull View itemTopLine) {
        this.rootView = rootView;
        this.itemAvatar = itemAvatar;
        this.itemAvatarBg = itemAvatarBg;
        this.itemBadge = itemBadge;
        this.itemBadgeBg = itemBadgeBg;
        this.itemClubBg = itemClubBg;
        this.itemClubLevel = itemClubLevel;
        this.itemClubName = itemClubName;
        this.itemEndAtText = itemEndAtText;
        this.itemExpText = itemExpText;
        this.itemLine = itemLine;
        this.itemLivingAni = itemLivingAni;
        this.itemLivingBg = itemLivingBg;
        this.itemLivingImage = itemLivingImage;
        this.itemLivingLayout = itemLivingLayout;
        this.itemLivingText = itemLivingText;
        this.itemNickname = itemNickname;
        this.itemRemind = itemRemind;
        this.itemRemindTitle = itemRemindTitle;
        this.itemRenew = itemRenew;
        this.itemTopLine = itemTopLine;
    }

    /**
     * Returns the same root that bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it.
     */
    @NonNull
    public static ItemJoinClubListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so layout_width and layout_height resolve from it, then binds.
     * attachToParent decides whether the root is also added to parent.
     */
    @NonNull
    public static ItemJoinClubListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_join_club_list, parent, false);
        // The root is added by hand after inflating with attachToRoot false, so inflate still
        // returns the layout's own root rather than parent. This path requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree was inflated from this layout, such as a recycled item view. It
     * performs twenty lookups and throws NullPointerException on the first one that finds nothing.
     */
    @NonNull
    public static ItemJoinClubListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is read after the block only when a lookup
        // failed.
        int id;
        // Labeled block: break jumps past the return to the error code below and skips every
        // remaining lookup. The label shares its name with the String below, which Java allows
        // because labels and variables live in separate namespaces.
        missingId: {
            // Lookups run in field order, so when several views are missing only the first one
            // here is reported. For example, if item_badge and item_renew are both absent, the
            // message names item_badge.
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

            id = R.id.item_badge;
            TextView itemBadge = ViewBindings.findChildViewById(rootView, id);
            if (itemBadge == null) {
                break missingId;
            }

            id = R.id.item_badge_bg;
            View itemBadgeBg = ViewBindings.findChildViewById(rootView, id);
            if (itemBadgeBg == null) {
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

            id = R.id.item_end_at_text;
            TextView itemEndAtText = ViewBindings.findChildViewById(rootView, id);
            if (itemEndAtText == null) {
                break missingId;
            }

            id = R.id.item_exp_text;
            TextView itemExpText = ViewBindings.findChildViewById(rootView, id);
            if (itemExpText == null) {
                break missingId;
            }

            id = R.id.item_line;
            View itemLine = ViewBindings.findChildViewById(rootView, id);
            if (itemLine == null) {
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

            // The element with this id must be a LinearLayout. Any other class fails the
            // assignment with ClassCastException rather than reaching the missing-id path.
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

            id = R.id.item_remind;
            ImageView itemRemind = ViewBindings.findChildViewById(rootView, id);
            if (itemRemind == null) {
                break missingId;
            }

            id = R.id.item_remind_title;
            TextView itemRemindTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemRemindTitle == null) {
                break missingId;
            }

            id = R.id.item_renew;
            TextView itemRenew = ViewBindings.findChildViewById(rootView, id);
            if (itemRenew == null) {
                break missingId;
            }

            id = R.id.item_top_line;
            View itemTopLine = ViewBindings.findChildViewById(rootView, id);
            if (itemTopLine == null) {
                break missingId;
            }

            // All twenty lookups succeeded. The root cast throws ClassCastException if the layout
            // root is not a ConstraintLayout.
            return new ItemJoinClubListBinding((ConstraintLayout) rootView, itemAvatar, itemAvatarBg,
                    itemBadge, itemBadgeBg, itemClubBg, itemClubLevel, itemClubName, itemEndAtText,
                    itemExpText, itemLine, itemLivingAni, itemLivingBg, itemLivingImage,
                    itemLivingLayout, itemLivingText, itemNickname, itemRemind, itemRemindTitle,
                    itemRenew, itemTopLine);
        }
        // getResourceName gives the id's full package:type/entry name, so a missing item_avatar_bg
        // reports a name ending in id/item_avatar_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
