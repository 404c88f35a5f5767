/*
 * Gives typed, non-null references to the twenty-two child views of the fragment_my_wealth_level
 * layout, whose root is a ConstraintLayout. The inflate overloads create the view tree and pass it
 * to bind, which a caller may also call directly with a root inflated elsewhere. bind resolves
 * each child id in order and stops with an exception at the first absent one. Otherwise it builds
 * the instance through the private constructor, whose final fields are set once and keep those
 * view objects for the binding's lifetime.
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

import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class FragmentMyWealthLevelBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same view object passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * Plain View type: any view class under item_avatar_bg satisfies bind, and no narrower type is
   * guaranteed to callers.
   */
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

  /**
   * The lookup result is cast to StrokeTextView, so the item_level view must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final StrokeTextView itemLevel;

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

  @NonNull
  public final View itemTopBg;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerviewExp;

  @NonNull
  public final RecyclerView recyclerviewPower;

  /**
   * Private, so the only way to get an instance is bind, which passes only views it has checked
   * for null.
   */
  private FragmentMyWealthLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg, @NonNull ImageView itemBack,
      @NonNull TextView itemExpIntroTitle, @NonNull TextView itemIntro,
      @NonNull CardView itemIntroBg, @NonNull Space itemIntroBottomSpace,
      @NonNull TextView itemIntroTitle, @NonNull StrokeTextView itemLevel,
      @NonNull TextView itemLevelIntroTitle, @NonNull TextView itemLevelNextText,
      @NonNull TextView itemLevelNextTips, @NonNull TextView itemLevelText,
      @NonNull TextView itemLevelTips, @NonNull ProgressBar itemProgressbar,
      @NonNull TextView itemProgressbarText, @NonNull NestedScrollView itemScrollView,
      @NonNull TextView itemTitle, @NonNull View itemTopBg, @NonNull View line,
      @NonNull RecyclerView recyclerviewExp, @NonNull RecyclerView recyclerviewPower) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemBack = itemBack;
    this.itemExpIntroTitle = itemExpIntroTitle;
    this.itemIntro = itemIntro;
    this.itemIntroBg = itemIntroBg;
    this.itemIntroBottomSpace = itemIntroBottomSpace;
    this.itemIntroTitle = itemIntroTitle;
    this.itemLevel = itemLevel;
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

  /**
   * No parent means the root's layout_ attributes yield no LayoutParams, and the root is returned
   * unattached.
   */
  @NonNull
  public static FragmentMyWealthLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyWealthLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root itself and
    // parent only supplies LayoutParams; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_my_wealth_level, parent, false);
    // If attachToParent is true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView is a ConstraintLayout holding all twenty-two ids, each on a view
   * assignable to the matching field type.
   */
  @NonNull
  public static FragmentMyWealthLevelBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the throw below can still read which id was being looked
    // up when the break happened.
    int id;
    // Every lookup assigns id, searches, and breaks on null; the order decides which id is
    // reported. For example, if item_progressbar and item_title are both absent, the message names
    // item_progressbar, because it is checked earlier.
    missingId: {
      id = R.id.item_avatar;
      // Returns null when no view under rootView has the id; a view of another class is not
      // treated as missing but fails the cast with ClassCastException.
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

      id = R.id.item_level;
      StrokeTextView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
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
      RecyclerView recyclerviewExp = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewExp == null) {
        break missingId;
      }

      id = R.id.recyclerview_power;
      RecyclerView recyclerviewPower = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPower == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a non-ConstraintLayout root fails with
      // ClassCastException, not with the missing-view message.
      return new FragmentMyWealthLevelBinding((ConstraintLayout) rootView, itemAvatar, itemAvatarBg,
          itemBack, itemExpIntroTitle, itemIntro, itemIntroBg, itemIntroBottomSpace, itemIntroTitle,
          itemLevel, itemLevelIntroTitle, itemLevelNextText, itemLevelNextTips, itemLevelText,
          itemLevelTips, itemProgressbar, itemProgressbarText, itemScrollView, itemTitle, itemTopBg,
          line, recyclerviewExp, recyclerviewPower);
    }
    // Only reachable by a break. getResourceName maps the numeric id to its full name, so the
    // message ends in id/item_title when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
