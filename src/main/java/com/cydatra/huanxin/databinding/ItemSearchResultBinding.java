/*
 * Binds the views of the R.layout.item_search_result row to typed, final fields so callers can use
 * them without doing their own ID lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind can also be called on a root that is already inflated. It resolves fourteen
 * child IDs in a fixed order and only then calls the private constructor. If any ID is absent,
 * bind throws rather than returning a partly filled object, so every field of a returned instance
 * is set. getRoot returns the root that bind received, which must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class ItemSearchResultBinding implements ViewBinding {
    /**
     * Root of the inflated row, exposed through getRoot as the ViewBinding interface requires; it
     * is the same object bind was given, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.guideline; a ConstraintLayout Guideline only positions other views and
     * draws nothing, but bind still requires it to exist.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView itemAvatar;

    @NonNull
    public final View itemAvatarBg;

    @NonNull
    public final TextView itemBtn;

    @NonNull
    public final TextView itemDistance;

    @NonNull
    public final View itemLivingBg;

    @NonNull
    public final ImageView itemLivingImage;

    @NonNull
    public final TextView itemLivingText;

    @NonNull
    public final TextView itemNickname;

    @NonNull
    public final ImageView itemNoble;

    @NonNull
    public final ImageView itemSex;

    @NonNull
    public final TextView itemSign;

    /**
     * This field and the next use the custom StrokeTextView type; because findChildViewById is
     * generic, a view of another class under these IDs would fail the assignment in bind with a
     * ClassCastException.
     */
    @NonNull
    public final StrokeTextView itemUserLevel;

    @NonNull
    public final StrokeTextView itemUserLiveLevel;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; the body only
     * stores each argument in its field.
     */
    private ItemSearchResultBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg, @NonNull TextView itemBtn,
            @NonNull TextView itemDistance, @NonNull View itemLivingBg, @NonNull ImageView itemLivingImage,
            @NonNull TextView itemLivingText, @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
            @NonNull ImageView itemSex, @NonNull TextView itemSign, @NonNull StrokeTextView itemUserLevel,
            @NonNull StrokeTextView itemUserLiveLevel) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.itemAvatar = itemAvatar;
        this.itemAvatarBg = itemAvatarBg;
        this.itemBtn = itemBtn;
        this.itemDistance = itemDistance;
        this.itemLivingBg = itemLivingBg;
        this.itemLivingImage = itemLivingImage;
        this.itemLivingText = itemLivingText;
        this.itemNickname = itemNickname;
        this.itemNoble = itemNoble;
        this.itemSex = itemSex;
        this.itemSign = itemSign;
        this.itemUserLevel = itemUserLevel;
        this.itemUserLiveLevel = itemUserLiveLevel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so LayoutInflater creates no layout parameters for the row's root and
     * attaches nothing; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so that parent only supplies layout parameters and the
        // returned view is the row itself, not the parent; attaching happens separately below.
        View root = inflater.inflate(R.layout.item_search_result, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step writes its ID into id before searching, so a null result that breaks out of
        // this block leaves id naming the view that was not found. The lookups run in alphabetical
        // ID order and stop at the first gap, so only one missing ID is reported even when several
        // are absent.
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

            id = R.id.item_btn;
            TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
            if (itemBtn == null) {
                break missingId;
            }

            id = R.id.item_distance;
            TextView itemDistance = ViewBindings.findChildViewById(rootView, id);
            if (itemDistance == null) {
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

            // Reached only when all fourteen lookups returned a view; the cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemSearchResultBinding((ConstraintLayout) rootView, guideline, itemAvatar, itemAvatarBg,
                    itemBtn, itemDistance, itemLivingBg, itemLivingImage, itemLivingText, itemNickname, itemNoble,
                    itemSex, itemSign, itemUserLevel, itemUserLiveLevel);
        }
        // Example: if R.id.item_distance is absent, the first four lookups succeed, id stays at
        // R.id.item_distance, and the message ends with that resource's full name in
        // package:id/item_distance form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
