/*
 * Inflates or wraps the dialog_noble layout and exposes its RelativeLayout root and 27 required
 * descendants as typed final fields. These are three ImageViews, six TextViews, four
 * CustomGradientTextViews, seven RadioButtons, a RadioGroup, a ViewPager, two plain Views, a
 * LinearLayout and two ConstraintLayouts. Both inflate overloads hand the root to bind, which
 * looks the children up one at a time and builds the binding only when every one was found. The
 * first missing ID aborts with a NullPointerException naming it. nobleRoot and the private
 * rootView hold the same RelativeLayout.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.customview.CustomGradientTextView;
import com.cydatra.huanxin.R;

public final class DialogNobleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All 28 public fields are final and assigned only in the constructor, so a binding keeps
   * pointing at the views under the one root it was built from.
   */
  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nobleAward;

  @NonNull
  public final CustomGradientTextView nobleAwardText;

  @NonNull
  public final RadioButton nobleBaron;

  @NonNull
  public final ImageView nobleBg;

  @NonNull
  public final LinearLayout nobleBootomLayout;

  @NonNull
  public final RadioButton nobleCount;

  @NonNull
  public final TextView nobleCreate;

  @NonNull
  public final ConstraintLayout nobleCreateLayout;

  @NonNull
  public final TextView nobleCreateText;

  @NonNull
  public final RadioButton nobleDuke;

  @NonNull
  public final TextView nobleEndText;

  @NonNull
  public final ImageView nobleHide;

  @NonNull
  public final TextView nobleHideText;

  @NonNull
  public final RadioButton nobleKing;

  @NonNull
  public final RadioButton nobleKnight;

  @NonNull
  public final View nobleLine;

  @NonNull
  public final RadioButton nobleMarquis;

  @NonNull
  public final RadioGroup nobleRadiogroup;

  @NonNull
  public final CustomGradientTextView nobleRenew;

  @NonNull
  public final CustomGradientTextView nobleRenewBg;

  @NonNull
  public final ConstraintLayout nobleRenewLayout;

  @NonNull
  public final CustomGradientTextView nobleRenewText;

  /**
   * Same object as rootView and getRoot; bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final RelativeLayout nobleRoot;

  @NonNull
  public final ViewPager nobleViewpager;

  @NonNull
  public final RadioButton nobleViscount;

  /**
   * Parameters are positional and many share a type, such as the seven RadioButtons, so swapping
   * two arguments would still compile but bind the wrong views. The root arrives twice, as
   * rootView and as nobleRoot, and every argument is non-null because bind checks each one before
   * calling.
   */
  private DialogNobleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemBack,
      @NonNull TextView itemTitle, @NonNull View line, @NonNull TextView nobleAward,
      @NonNull CustomGradientTextView nobleAwardText, @NonNull RadioButton nobleBaron,
      @NonNull ImageView nobleBg, @NonNull LinearLayout nobleBootomLayout,
      @NonNull RadioButton nobleCount, @NonNull TextView nobleCreate,
      @NonNull ConstraintLayout nobleCreateLayout, @NonNull TextView nobleCreateText,
      @NonNull RadioButton nobleDuke, @NonNull TextView nobleEndText, @NonNull ImageView nobleHide,
      @NonNull TextView nobleHideText, @NonNull RadioButton nobleKing,
      @NonNull RadioButton nobleKnight, @NonNull View nobleLine, @NonNull RadioButton nobleMarquis,
      @NonNull RadioGroup nobleRadiogroup, @NonNull CustomGradientTextView nobleRenew,
      @NonNull CustomGradientTextView nobleRenewBg, @NonNull ConstraintLayout nobleRenewLayout,
      @NonNull CustomGradientTextView nobleRenewText, @NonNull RelativeLayout nobleRoot,
      @NonNull ViewPager nobleViewpager, @NonNull RadioButton nobleViscount) {
    this.rootView = rootView;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
    this.line = line;
    this.nobleAward = nobleAward;
    this.nobleAwardText = nobleAwardText;
    this.nobleBaron = nobleBaron;
    this.nobleBg = nobleBg;
    this.nobleBootomLayout = nobleBootomLayout;
    this.nobleCount = nobleCount;
    this.nobleCreate = nobleCreate;
    this.nobleCreateLayout = nobleCreateLayout;
    this.nobleCreateText = nobleCreateText;
    this.nobleDuke = nobleDuke;
    this.nobleEndText = nobleEndText;
    this.nobleHide = nobleHide;
    this.nobleHideText = nobleHideText;
    this.nobleKing = nobleKing;
    this.nobleKnight = nobleKnight;
    this.nobleLine = nobleLine;
    this.nobleMarquis = nobleMarquis;
    this.nobleRadiogroup = nobleRadiogroup;
    this.nobleRenew = nobleRenew;
    this.nobleRenewBg = nobleRenewBg;
    this.nobleRenewLayout = nobleRenewLayout;
    this.nobleRenewText = nobleRenewText;
    this.nobleRoot = nobleRoot;
    this.nobleViewpager = nobleViewpager;
    this.nobleViscount = nobleViscount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as nobleRoot, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DialogNobleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so a null parent with attachToParent true
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNobleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so after any break it names the view that was just
    // searched for.
    missingId: {
      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.noble_award;
      TextView nobleAward = ViewBindings.findChildViewById(rootView, id);
      if (nobleAward == null) {
        break missingId;
      }

      id = R.id.noble_award_text;
      // findChildViewById is generic, so no cast is written here. If the view with this ID has
      // another type, a ClassCastException arises at this assignment instead of a null and a
      // break.
      CustomGradientTextView nobleAwardText = ViewBindings.findChildViewById(rootView, id);
      if (nobleAwardText == null) {
        break missingId;
      }

      id = R.id.noble_baron;
      // Each RadioButton is resolved by its own ID, and findChildViewById finds it at any depth
      // beneath the root, not only among direct children.
      RadioButton nobleBaron = ViewBindings.findChildViewById(rootView, id);
      if (nobleBaron == null) {
        break missingId;
      }

      id = R.id.noble_bg;
      ImageView nobleBg = ViewBindings.findChildViewById(rootView, id);
      if (nobleBg == null) {
        break missingId;
      }

      id = R.id.noble_bootom_layout;
      LinearLayout nobleBootomLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobleBootomLayout == null) {
        break missingId;
      }

      id = R.id.noble_count;
      RadioButton nobleCount = ViewBindings.findChildViewById(rootView, id);
      if (nobleCount == null) {
        break missingId;
      }

      id = R.id.noble_create;
      TextView nobleCreate = ViewBindings.findChildViewById(rootView, id);
      if (nobleCreate == null) {
        break missingId;
      }

      id = R.id.noble_create_layout;
      ConstraintLayout nobleCreateLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobleCreateLayout == null) {
        break missingId;
      }

      id = R.id.noble_create_text;
      TextView nobleCreateText = ViewBindings.findChildViewById(rootView, id);
      if (nobleCreateText == null) {
        break missingId;
      }

      id = R.id.noble_duke;
      RadioButton nobleDuke = ViewBindings.findChildViewById(rootView, id);
      if (nobleDuke == null) {
        break missingId;
      }

      id = R.id.noble_end_text;
      TextView nobleEndText = ViewBindings.findChildViewById(rootView, id);
      if (nobleEndText == null) {
        break missingId;
      }

      id = R.id.noble_hide;
      ImageView nobleHide = ViewBindings.findChildViewById(rootView, id);
      if (nobleHide == null) {
        break missingId;
      }

      id = R.id.noble_hide_text;
      TextView nobleHideText = ViewBindings.findChildViewById(rootView, id);
      if (nobleHideText == null) {
        break missingId;
      }

      id = R.id.noble_king;
      RadioButton nobleKing = ViewBindings.findChildViewById(rootView, id);
      if (nobleKing == null) {
        break missingId;
      }

      id = R.id.noble_knight;
      RadioButton nobleKnight = ViewBindings.findChildViewById(rootView, id);
      if (nobleKnight == null) {
        break missingId;
      }

      id = R.id.noble_line;
      View nobleLine = ViewBindings.findChildViewById(rootView, id);
      if (nobleLine == null) {
        break missingId;
      }

      id = R.id.noble_marquis;
      RadioButton nobleMarquis = ViewBindings.findChildViewById(rootView, id);
      if (nobleMarquis == null) {
        break missingId;
      }

      id = R.id.noble_radiogroup;
      RadioGroup nobleRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (nobleRadiogroup == null) {
        break missingId;
      }

      id = R.id.noble_renew;
      CustomGradientTextView nobleRenew = ViewBindings.findChildViewById(rootView, id);
      if (nobleRenew == null) {
        break missingId;
      }

      id = R.id.noble_renew_bg;
      CustomGradientTextView nobleRenewBg = ViewBindings.findChildViewById(rootView, id);
      if (nobleRenewBg == null) {
        break missingId;
      }

      id = R.id.noble_renew_layout;
      ConstraintLayout nobleRenewLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobleRenewLayout == null) {
        break missingId;
      }

      id = R.id.noble_renew_text;
      CustomGradientTextView nobleRenewText = ViewBindings.findChildViewById(rootView, id);
      if (nobleRenewText == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches only beneath rootView. The cast runs
      // after 25 lookups have passed, so a root that is not a RelativeLayout fails here with
      // ClassCastException only when all those children exist. A missing earlier child still
      // yields the NullPointerException.
      RelativeLayout nobleRoot = (RelativeLayout) rootView;

      // Lookups resume after the cast. If noble_viewpager is missing, id is R.id.noble_viewpager
      // when the break lands, and the message ends with id/noble_viewpager.
      id = R.id.noble_viewpager;
      ViewPager nobleViewpager = ViewBindings.findChildViewById(rootView, id);
      if (nobleViewpager == null) {
        break missingId;
      }

      id = R.id.noble_viscount;
      RadioButton nobleViscount = ViewBindings.findChildViewById(rootView, id);
      if (nobleViscount == null) {
        break missingId;
      }

      // This cast repeats the one that already succeeded for nobleRoot on the same object, so it
      // cannot fail here.
      return new DialogNobleBinding((RelativeLayout) rootView, itemBack, itemTitle, line, nobleAward,
          nobleAwardText, nobleBaron, nobleBg, nobleBootomLayout, nobleCount, nobleCreate,
          nobleCreateLayout, nobleCreateText, nobleDuke, nobleEndText, nobleHide, nobleHideText,
          nobleKing, nobleKnight, nobleLine, nobleMarquis, nobleRadiogroup, nobleRenew, nobleRenewBg,
          nobleRenewLayout, nobleRenewText, nobleRoot, nobleViewpager, nobleViscount);
    }
    // With noble_bg absent, item_back through noble_baron are found and the seventh lookup returns
    // null. The message then ends with id/noble_bg, and the lookups after it never run, so other
    // absent IDs go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
