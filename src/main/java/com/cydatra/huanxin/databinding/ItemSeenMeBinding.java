/*
 * Holds typed references to the views of the R.layout.item_seen_me row so that list code can fill
 * them without its own ID lookups. Either inflate overload inflates the layout and hands the root
 * to bind. bind checks twenty-two child IDs one after another and constructs the object only after
 * all of them are found. A single missing ID aborts with an exception that names it, so a returned
 * instance never holds a null field. getRoot gives back the ConstraintLayout root that the other
 * fields are nested in.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class ItemSeenMeBinding implements ViewBinding {
    /**
     * The row's top-level view, kept private and returned by getRoot; bind casts the view it was
     * given to ConstraintLayout to fill it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.guideline; it is a layout helper that draws nothing, but a layout without
     * it still fails bind.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView itemAvatar;

    @NonNull
    public final View itemAvatarBg;

    /**
     * Typed as Fresco's SimpleDraweeView, so callers can load images into it through that
     * library's API; the lookup in bind fails with ClassCastException if the layout uses another
     * class here.
     */
    @NonNull
    public final SimpleDraweeView itemAvatarFrame;

    @NonNull
    public final TextView itemBtn;

    @NonNull
    public final ImageView itemClubBg;

    @NonNull
    public final TextView itemClubLevel;

    @NonNull
    public final TextView itemClubName;

    @NonNull
    public final TextView itemLastOnline;

    /**
     * Also a SimpleDraweeView, found under R.id.item_living_ani; it is independent of
     * itemLivingImage, which is a plain ImageView.
     */
    @NonNull
    public final SimpleDraweeView itemLivingAni;

    @NonNull
    public final View itemLivingBg;

    @NonNull
    public final ImageView itemLivingImage;

    /**
     * A LinearLayout container; callers get it as that type and can change its children or
     * orientation directly.
     */
    @NonNull
    public final LinearLayout itemLivingLayout;

    @NonNull
    public final TextView itemLivingText;

    @NonNull
    public final TextView itemNickname;

    @NonNull
    public final ImageView itemNoble;

    @NonNull
    public final ImageView itemProtect;

    @NonNull
    public final TextView itemProtectText;

    @NonNull
    public final ImageView itemSex;

    @NonNull
    public final TextView itemSign;

    /**
     * Both level views use the custom StrokeTextView class, which bind receives through the
     * generic findChildViewById without an explicit cast.
     */
    @NonNull
    public final StrokeTextView itemUserLevel;

    @NonNull
    public final StrokeTextView itemUserLiveLevel;

    private ItemSeenMeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg, @NonNull SimpleDraweeView itemAvatarFrame,
            @NonNull TextView itemBtn, @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel,
            @NonNull TextView itemClubName, @NonNull TextView itemLastOnline, @NonNull SimpleDraweeView itemLivingAni,
            @NonNull View itemLivingBg, @NonNull ImageView itemLivingImage, @NonNull LinearLayout itemLivingLayout,
            @NonNull TextView itemLivingText, @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
            @NonNull ImageView itemProtect, @NonNull TextView itemProtectText, @NonNull ImageView itemSex,
            @NonNull TextView itemSign, @NonNull StrokeTextView itemUserLevel,
            @NonNull StrokeTextView itemUserLiveLevel) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.itemAvatar = itemAvatar;
        this.itemAvatarBg = itemAvatarBg;
        this.itemAvatarFrame = itemAvatarFrame;
        this.itemBtn = itemBtn;
        this.itemClubBg = itemClubBg;
        this.itemClubLevel = itemClubLevel;
        this.itemClubName = itemClubName;
        this.itemLastOnline = itemLastOnline;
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

    /**
     * Required by ViewBinding; returns the same view that bind was given, not a copy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the inflated root has no layout parameters until a caller adds it to
     * a container.
     */
    @NonNull
    public static ItemSeenMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, addView below is called on
     * it.
     */
    @NonNull
    public static ItemSeenMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching, because LayoutInflater would then return
        // parent instead of the row, and bind needs the row as its root.
        View root = inflater.inflate(R.layout.item_seen_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSeenMeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below while id
        // keeps the last ID tried. The checks follow alphabetical ID order, so when several views
        // are missing the first one in that order is reported.
        missingId: {
            id = R.id.guideline;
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

            id = R.id.item_last_online;
            TextView itemLastOnline = ViewBindings.findChildViewById(rootView, id);
            if (itemLastOnline == null) {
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

            // The container is looked up like the other views: it must carry
            // R.id.item_living_layout itself, not just hold views with IDs.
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

            // All twenty-two views were found; the ConstraintLayout cast throws ClassCastException
            // if the layout's root is a different type.
            return new ItemSeenMeBinding((ConstraintLayout) rootView, guideline, itemAvatar, itemAvatarBg,
                    itemAvatarFrame, itemBtn, itemClubBg, itemClubLevel, itemClubName, itemLastOnline, itemLivingAni,
                    itemLivingBg, itemLivingImage, itemLivingLayout, itemLivingText, itemNickname, itemNoble,
                    itemProtect, itemProtectText, itemSex, itemSign, itemUserLevel, itemUserLiveLevel);
        }
        // getResourceName turns the numeric ID into its full resource name; for example, a missing
        // R.id.item_protect yields a message ending in package:id/item_protect after the first
        // sixteen lookups have succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
