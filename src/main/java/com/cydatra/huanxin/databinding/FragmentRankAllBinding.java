/*
 * Binds the fragment_rank_all layout, whose root is a ConstraintLayout, to 24 typed child views
 * plus one nested binding for an included loading layout. Both inflate overloads end in bind,
 * which resolves every child by ID in a fixed order and builds the instance only when all are
 * found. The first ID that resolves to nothing ends the search and is reported by resource name in
 * a NullPointerException. A layout edit that drops or renames one of these views therefore fails
 * at bind time rather than at first use.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.customview.ThinTextView;
import com.cydatra.huanxin.R;

/**
 * Instances come only from bind, because the constructor is private, and bind passes it only
 * non-null references, so callers can treat every public field as present.
 */
public final class FragmentRankAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bottomLine;

    /**
     * Holds the ViewStub itself. Once inflated, a ViewStub removes itself from its parent and puts
     * its layout in its place. After that, this reference no longer points at a displayed view,
     * and inflating it a second time throws IllegalStateException.
     */
    @NonNull
    public final ViewStub errorEmpty;

    @NonNull
    public final LRecyclerView fragmentRankingRecyclerview;

    /**
     * A ConstraintLayout Guideline is never drawn; it only anchors other children's constraints,
     * so moving it shifts every view constrained to it.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView itemAvatar;

    @NonNull
    public final View itemAvatarBg;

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
    public final TextView itemNickname;

    @NonNull
    public final ImageView itemNoble;

    @NonNull
    public final ImageView itemProtect;

    @NonNull
    public final TextView itemProtectText;

    @NonNull
    public final ThinTextView itemRank;

    @NonNull
    public final ImageView itemRankImage;

    @NonNull
    public final TextView itemRule;

    @NonNull
    public final ImageView itemSex;

    @NonNull
    public final TextView itemSubDescrible;

    @NonNull
    public final StrokeTextView itemUserLevel;

    @NonNull
    public final StrokeTextView itemUserLiveLevel;

    @NonNull
    public final ConstraintLayout rankAllMeLayout;

    @NonNull
    public final TextView tips;

    /**
     * Holds a binding, not a view. bind finds the view under R.id.vs_one_to_one_loading and
     * converts it with LayoutLoadingBinding.bind, so the included layout's children are reached
     * through this object.
     */
    @NonNull
    public final LayoutLoadingBinding vsOneToOneLoading;

    /**
     * Stores each reference unchanged. Many parameters share a type, such as the TextViews and
     * ImageViews. If the argument order at the end of bind drifts from this list, the code still
     * compiles but the fields hold the wrong views.
     */
    private FragmentRankAllBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
            @NonNull ViewStub errorEmpty, @NonNull LRecyclerView fragmentRankingRecyclerview,
            @NonNull Guideline guideline, @NonNull ImageView itemAvatar,
            @NonNull View itemAvatarBg, @NonNull SimpleDraweeView itemAvatarFrame,
            @NonNull TextView itemBtn, @NonNull ImageView itemClubBg,
            @NonNull TextView itemClubLevel, @NonNull TextView itemClubName,
            @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
            @NonNull ImageView itemProtect, @NonNull TextView itemProtectText,
            @NonNull ThinTextView itemRank, @NonNull ImageView itemRankImage,
            @NonNull TextView itemRule, @NonNull ImageView itemSex,
            @NonNull TextView itemSubDescrible, @NonNull StrokeTextView itemUserLevel,
            @NonNull StrokeTextView itemUserLiveLevel, @NonNull ConstraintLayout rankAllMeLayout,
            @NonNull TextView tips, @NonNull LayoutLoadingBinding vsOneToOneLoading) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.errorEmpty = errorEmpty;
        this.fragmentRankingRecyclerview = fragmentRankingRecyclerview;
        this.guideline = guideline;
        this.itemAvatar = itemAvatar;
        this.itemAvatarBg = itemAvatarBg;
        this.itemAvatarFrame = itemAvatarFrame;
        this.itemBtn = itemBtn;
        this.itemClubBg = itemClubBg;
        this.itemClubLevel = itemClubLevel;
        this.itemClubName = itemClubName;
        this.itemNickname = itemNickname;
        this.itemNoble = itemNoble;
        this.itemProtect = itemProtect;
        this.itemProtectText = itemProtectText;
        this.itemRank = itemRank;
        this.itemRankImage = itemRankImage;
        this.itemRule = itemRule;
        this.itemSex = itemSex;
        this.itemSubDescrible = itemSubDescrible;
        this.itemUserLevel = itemUserLevel;
        this.itemUserLiveLevel = itemUserLiveLevel;
        this.rankAllMeLayout = rankAllMeLayout;
        this.tips = tips;
        this.vsOneToOneLoading = vsOneToOneLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRankAllBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes in the XML have no container to turn
        // them into layout params, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRankAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. With false, a non-null parent only
        // supplies layout params for the root, and the attach is done separately below.
        View root = inflater.inflate(R.layout.fragment_rank_all, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which therefore requires a non-null
            // parent; with null, this call throws NullPointerException.
            parent.addView(root);
        }
        // Binding runs after attaching, so if a child is missing and bind throws, the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentRankAllBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required child that is missing.
        int id;
        // The labeled block lets any failed lookup jump straight past the return to the throw
        // below. The block never ends by falling through, since its last statement returns.
        missingId: {
            // id is set before each lookup so that, on a break, it already names the view not
            // found. For example, if bottom_line and error_empty exist but
            // fragment_ranking_recyclerview does not, the third check breaks with id equal to
            // R.id.fragment_ranking_recyclerview.
            id = R.id.bottom_line;
            // findChildViewById checks each direct child of rootView and that child's subtree. The
            // ID can sit at any depth below the root, but the root itself is never matched.
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.error_empty;
            // The result's type is inferred from this assignment. If the view under error_empty is
            // not a ViewStub, a ClassCastException is thrown here instead of the missing-view
            // exception.
            ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
            if (errorEmpty == null) {
                break missingId;
            }

            id = R.id.fragment_ranking_recyclerview;
            LRecyclerView fragmentRankingRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (fragmentRankingRecyclerview == null) {
                break missingId;
            }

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

            id = R.id.item_rank;
            // The layout must use ThinTextView or a subclass for item_rank, or this assignment
            // throws ClassCastException.
            ThinTextView itemRank = ViewBindings.findChildViewById(rootView, id);
            if (itemRank == null) {
                break missingId;
            }

            id = R.id.item_rank_image;
            ImageView itemRankImage = ViewBindings.findChildViewById(rootView, id);
            if (itemRankImage == null) {
                break missingId;
            }

            id = R.id.item_rule;
            TextView itemRule = ViewBindings.findChildViewById(rootView, id);
            if (itemRule == null) {
                break missingId;
            }

            id = R.id.item_sex;
            ImageView itemSex = ViewBindings.findChildViewById(rootView, id);
            if (itemSex == null) {
                break missingId;
            }

            id = R.id.item_sub_describle;
            TextView itemSubDescrible = ViewBindings.findChildViewById(rootView, id);
            if (itemSubDescrible == null) {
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

            id = R.id.rank_all_me_layout;
            ConstraintLayout rankAllMeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankAllMeLayout == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = R.id.vs_one_to_one_loading;
            View vsOneToOneLoading = ViewBindings.findChildViewById(rootView, id);
            if (vsOneToOneLoading == null) {
                break missingId;
            }
            // Runs only after the null check above, so LayoutLoadingBinding.bind is never handed
            // null; any exception it throws propagates out of this bind unchanged.
            LayoutLoadingBinding binding_vsOneToOneLoading = LayoutLoadingBinding.bind(vsOneToOneLoading);

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException even when every child was found.
            return new FragmentRankAllBinding((ConstraintLayout) rootView, bottomLine, errorEmpty,
                    fragmentRankingRecyclerview, guideline, itemAvatar, itemAvatarBg, itemAvatarFrame,
                    itemBtn, itemClubBg, itemClubLevel, itemClubName, itemNickname, itemNoble,
                    itemProtect, itemProtectText, itemRank, itemRankImage, itemRule, itemSex,
                    itemSubDescrible, itemUserLevel, itemUserLiveLevel, rankAllMeLayout, tips,
                    binding_vsOneToOneLoading);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the rule that a returned binding has no null
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
