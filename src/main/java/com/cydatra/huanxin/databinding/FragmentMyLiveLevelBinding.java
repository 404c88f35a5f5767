/*
 * Gives typed, non-null references to the twenty-three child views of the fragment_my_live_level
 * layout, whose root must be a ConstraintLayout. Both inflate methods build the view tree and end
 * in bind, and a root inflated elsewhere can also go straight to bind. bind looks up every child
 * in a fixed order and throws on the first one that is absent. Only when all are found does it
 * call the private constructor, which stores them in final fields that never change afterwards.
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

public final class FragmentMyLiveLevelBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * Declared as a plain View, so a view of any class carrying item_avatar_bg passes the lookup;
   * callers needing a subtype must cast it themselves.
   */
  @NonNull
  public final View itemAvatarBg;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final ImageView itemBg;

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
   * Typed as the custom StrokeTextView, so the view under item_level must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentMyLiveLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemAvatar,
      @NonNull View itemAvatarBg, @NonNull ImageView itemBack, @NonNull ImageView itemBg,
      @NonNull TextView itemExpIntroTitle, @NonNull TextView itemIntro, @NonNull CardView itemIntroBg,
      @NonNull Space itemIntroBottomSpace, @NonNull TextView itemIntroTitle,
      @NonNull StrokeTextView itemLevel, @NonNull TextView itemLevelIntroTitle,
      @NonNull TextView itemLevelNextText, @NonNull TextView itemLevelNextTips,
      @NonNull TextView itemLevelText, @NonNull TextView itemLevelTips,
      @NonNull ProgressBar itemProgressbar, @NonNull TextView itemProgressbarText,
      @NonNull NestedScrollView itemScrollView, @NonNull TextView itemTitle, @NonNull View itemTopBg,
      @NonNull View line, @NonNull RecyclerView recyclerviewExp,
      @NonNull RecyclerView recyclerviewPower) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemBack = itemBack;
    this.itemBg = itemBg;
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
   * With no parent, the root's layout_ attributes have no container to build LayoutParams from, so
   * a caller adding the root somewhere later must give it params.
   */
  @NonNull
  public static FragmentMyLiveLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLiveLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent turn the root's layout_ attributes into
    // LayoutParams without adding it. The inflater then returns the layout root itself rather than
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_my_live_level, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a layout missing a required id still fails here even though its
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMyLiveLevelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step sets id first, then searches, then breaks out on null; falling off the end of
    // these checks means every view was found. Lookups follow field order, so if item_back and
    // item_title are both absent, the error names item_back.
    missingId: {
      id = R.id.item_avatar;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // Its result is cast to the local's type, so a view of the wrong class throws
      // ClassCastException instead of breaking out.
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

      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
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

      // The ConstraintLayout cast runs only after all lookups succeed, so a root of another type
      // fails with ClassCastException rather than the missing-id error.
      return new FragmentMyLiveLevelBinding((ConstraintLayout) rootView, itemAvatar, itemAvatarBg,
          itemBack, itemBg, itemExpIntroTitle, itemIntro, itemIntroBg, itemIntroBottomSpace,
          itemIntroTitle, itemLevel, itemLevelIntroTitle, itemLevelNextText, itemLevelNextTips,
          itemLevelText, itemLevelTips, itemProgressbar, itemProgressbarText, itemScrollView,
          itemTitle, itemTopBg, line, recyclerviewExp, recyclerviewPower);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so for a missing item_level the message ends in id/item_level.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; callers see a NullPointerException carrying the view's
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
