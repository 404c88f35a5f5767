/*
 * Binds the activity_noble layout to a holder of typed references: a back button and title, a row
 * of RadioButtons inside a RadioGroup, a ViewPager, and several text, image and layout views.
 * Callers get an instance from inflate, which inflates and delegates, or from bind on an existing
 * tree. bind runs 27 id lookups in alphabetical order of the ids and stops at the first one that
 * fails. Every field is final and non-null once constructed, so callers never need null checks.
 * They must not rely on any view outside this set being present.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.customview.CustomGradientTextView;
import com.cydatra.huanxin.R;

/**
 * Holds references only, with no listeners, adapters or state. Behaviour is wired by whatever code
 * uses the fields.
 */
public final class ActivityNobleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  /**
   * Declared as plain View, so the layout may use any view class under the id line without
   * breaking the binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView nobleAward;

  /**
   * The field type fixes the class the layout must use under noble_award_text. Another class there
   * fails bind with a ClassCastException at the lookup.
   */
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

  /**
   * Like line, this is kept as a bare View, so only its existence under noble_line is checked, not
   * its class.
   */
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
   * Only the reference is kept. Nothing here sets an adapter, so the pager shows no pages until a
   * caller provides one.
   */
  @NonNull
  public final ViewPager nobleViewpager;

  @NonNull
  public final RadioButton nobleViscount;

  /**
   * Many parameters share a type, such as the seven RadioButtons and several TextViews. The call
   * in bind must list them in exactly this order. A swapped pair would still compile but wire the
   * wrong view to a field.
   */
  private ActivityNobleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemBack,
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
      @NonNull CustomGradientTextView nobleRenewText, @NonNull ViewPager nobleViewpager,
      @NonNull RadioButton nobleViscount) {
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
    this.nobleViewpager = nobleViewpager;
    this.nobleViscount = nobleViscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNobleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means parent only supplies layout params
    // during inflation. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNobleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. When several views are missing, the error
      // always names the one earliest in that order, item_back before the others.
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

      // findChildViewById is generic, so the assignment to the local's type decides the cast. For
      // a plain View, any class matches.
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
      // If a view exists under noble_award_text but is not this class, the implicit cast throws a
      // ClassCastException here. The missing-id message is never reached.
      CustomGradientTextView nobleAwardText = ViewBindings.findChildViewById(rootView, id);
      if (nobleAwardText == null) {
        break missingId;
      }

      id = R.id.noble_baron;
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
      // The root is also a ConstraintLayout, but this lookup searches below rootView by id. It
      // returns the nested layout tagged noble_create_layout, not the root itself.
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
      // The group and each RadioButton are looked up independently under rootView. A button is
      // found whether or not it sits inside this group.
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

      id = R.id.noble_viewpager;
      // A missing pager aborts the whole bind, even though every earlier lookup succeeded. No
      // partial holder is ever returned.
      ViewPager nobleViewpager = ViewBindings.findChildViewById(rootView, id);
      if (nobleViewpager == null) {
        break missingId;
      }

      id = R.id.noble_viscount;
      RadioButton nobleViscount = ViewBindings.findChildViewById(rootView, id);
      if (nobleViscount == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only on success. An unexpected root type
      // therefore surfaces only after all 27 lookups have passed.
      return new ActivityNobleBinding((ConstraintLayout) rootView, itemBack, itemTitle, line,
          nobleAward, nobleAwardText, nobleBaron, nobleBg, nobleBootomLayout, nobleCount,
          nobleCreate, nobleCreateLayout, nobleCreateText, nobleDuke, nobleEndText, nobleHide,
          nobleHideText, nobleKing, nobleKnight, nobleLine, nobleMarquis, nobleRadiogroup,
          nobleRenew, nobleRenewBg, nobleRenewLayout, nobleRenewText, nobleViewpager, nobleViscount);
    }
    // Worked example: if every lookup up to noble_renew_text succeeds and noble_viewpager is
    // missing, id holds R.id.noble_viewpager when the block is left. The exception text then ends
    // in id/noble_viewpager, and noble_viscount is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
