/*
 * Inflates the fragment_my_contribution_level layout and binds the same twenty-one IDs, view types
 * and field names as FragmentMyBrokerLevelBinding. Either inflate overload ends in bind, and bind
 * may also wrap a root inflated by other means. Instances are created only through bind. It
 * returns one when every ID resolves, and otherwise throws a NullPointerException naming the first
 * missing ID.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentMyContributionLevelBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final View itemAvatarBg;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemExpIntroTitle;

  @NonNull
  public final TextView itemIntro;

  @NonNull
  public final CardView itemIntroBg;

  @NonNull
  public final Space itemIntroBottomSpace;

  @NonNull
  public final TextView itemIntroTitle;

  @NonNull
  public final TextView itemLevelIntroTitle;

  @NonNull
  public final TextView itemLevelNextText;

  @NonNull
  public final TextView itemLevelNextTips;

  @NonNull
  public final TextView itemLevelText;

  @NonNull
  public final TextView itemLevelTips;

  @NonNull
  public final ProgressBar itemProgressbar;

  @NonNull
  public final TextView itemProgressbarText;

  @NonNull
  public final NestedScrollView itemScrollView;

  @NonNull
  public final TextView itemTitle;

  /**
   * itemTopBg, like itemAvatarBg and line, is held as a bare View, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View itemTopBg;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerviewExp;

  @NonNull
  public final RecyclerView recyclerviewPower;

  /**
   * Private, and called only from bind. Each parameter is stored unchanged in the matching final
   * field.
   */
  private FragmentMyContributionLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg, @NonNull ImageView itemBack,
      @NonNull TextView itemExpIntroTitle, @NonNull TextView itemIntro,
      @NonNull CardView itemIntroBg, @NonNull Space itemIntroBottomSpace,
      @NonNull TextView itemIntroTitle, @NonNull TextView itemLevelIntroTitle,
      @NonNull TextView itemLevelNextText, @NonNull TextView itemLevelNextTips,
      @NonNull TextView itemLevelText, @NonNull TextView itemLevelTips,
      @NonNull ProgressBar itemProgressbar, @NonNull TextView itemProgressbarText,
      @NonNull NestedScrollView itemScrollView, @NonNull TextView itemTitle,
      @NonNull View itemTopBg, @NonNull View line, @NonNull RecyclerView recyclerviewExp,
      @NonNull RecyclerView recyclerviewPower) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemBack = itemBack;
    this.itemExpIntroTitle = itemExpIntroTitle;
    this.itemIntro = itemIntro;
    this.itemIntroBg = itemIntroBg;
    this.itemIntroBottomSpace = itemIntroBottomSpace;
    this.itemIntroTitle = itemIntroTitle;
    this.itemLevelIntroTitle = itemLevelIntroTitle;
    this.itemLevelNextText = itemLevelNextText;
    this.itemLevelNextTips = itemLevelNextTips;
    this.itemLevelText = itemLevelText;
    this.itemLevelTips = itemLevelTips;
    this.itemProgressbar = itemProgressbar;
    this.itemProgressbarText = itemProgressbarText;
    this.itemScrollView = itemScrollView;
    this.itemTitle = itemTitle;
    this.itemTopBg = itemTopBg;
    this.line = line;
    this.recyclerviewExp = recyclerviewExp;
    this.recyclerviewPower = recyclerviewPower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyContributionLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyContributionLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so inflate returns the layout's root rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_my_contribution_level, parent, false);
    if (attachToParent) {
      // Attachment, when asked for, happens after inflation by adding the root as parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyContributionLevelBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. It is declared before the block so the code after
    // the block can read its last value.
    int id;
    // Each break below jumps past the return to the throw, carrying the failing id. When every
    // lookup passes, control leaves through the return instead.
    missingId: {
      // Lookups go in alphabetical order of ID name. If item_avatar and recyclerview_power were
      // both absent, the error would cite item_avatar and recyclerview_power would never be tried.
      id = R.id.item_avatar;
      // The generic result is cast to ImageView on assignment. A different widget class under
      // item_avatar raises ClassCastException, not the missing-view error.
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_avatar_bg;
      View itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_exp_intro_title;
      TextView itemExpIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemExpIntroTitle == null) {
        break missingId;
      }

      id = R.id.item_intro;
      TextView itemIntro = ViewBindings.findChildViewById(rootView, id);
      if (itemIntro == null) {
        break missingId;
      }

      id = R.id.item_intro_bg;
      CardView itemIntroBg = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroBg == null) {
        break missingId;
      }

      id = R.id.item_intro_bottom_space;
      Space itemIntroBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroBottomSpace == null) {
        break missingId;
      }

      id = R.id.item_intro_title;
      TextView itemIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroTitle == null) {
        break missingId;
      }

      id = R.id.item_level_intro_title;
      TextView itemLevelIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelIntroTitle == null) {
        break missingId;
      }

      id = R.id.item_level_next_text;
      TextView itemLevelNextText = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelNextText == null) {
        break missingId;
      }

      id = R.id.item_level_next_tips;
      TextView itemLevelNextTips = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelNextTips == null) {
        break missingId;
      }

      id = R.id.item_level_text;
      TextView itemLevelText = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelText == null) {
        break missingId;
      }

      id = R.id.item_level_tips;
      TextView itemLevelTips = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelTips == null) {
        break missingId;
      }

      id = R.id.item_progressbar;
      ProgressBar itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
        break missingId;
      }

      id = R.id.item_progressbar_text;
      TextView itemProgressbarText = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbarText == null) {
        break missingId;
      }

      id = R.id.item_scroll_view;
      NestedScrollView itemScrollView = ViewBindings.findChildViewById(rootView, id);
      if (itemScrollView == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_top_bg;
      View itemTopBg = ViewBindings.findChildViewById(rootView, id);
      if (itemTopBg == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerview_exp;
      // Only the lookup by ID tells recyclerview_exp and recyclerview_power apart, since both
      // resolve to RecyclerView.
      RecyclerView recyclerviewExp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewExp == null) {
        break missingId;
      }

      id = R.id.recyclerview_power;
      RecyclerView recyclerviewPower = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPower == null) {
        break missingId;
      }

      // rootView is narrowed to ConstraintLayout only here, after every child lookup has
      // succeeded. A root of another class fails at this cast.
      return new FragmentMyContributionLevelBinding((ConstraintLayout) rootView, itemAvatar,
          itemAvatarBg, itemBack, itemExpIntroTitle, itemIntro, itemIntroBg, itemIntroBottomSpace,
          itemIntroTitle, itemLevelIntroTitle, itemLevelNextText, itemLevelNextTips, itemLevelText,
          itemLevelTips, itemProgressbar, itemProgressbarText, itemScrollView, itemTitle, itemTopBg,
          line, recyclerviewExp, recyclerviewPower);
    }
    // Converts the failing integer id to its resource name, so a missing line view produces a
    // message ending in id/line.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix and one resource name, so the first absent view is the only
    // one the exception names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
