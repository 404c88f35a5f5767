/*
 * Resolves the room_performance_view layout into typed fields: a ConstraintLayout root holding ten
 * required children, among them a Guideline, a ViewSwitcher and two further ConstraintLayouts. The
 * inflate methods only create the view tree and hand it to bind. bind checks the children in a
 * fixed order and calls the private constructor only when all ten are present. If any is absent,
 * bind throws a NullPointerException carrying the resource name of the first missing ID, so
 * callers never get a partly filled binding.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class RoomPerformanceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Kept like the other views even though a Guideline only positions its siblings, and bind still
   * fails if it is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView skillBg;

  @NonNull
  public final TextView skillContent;

  @NonNull
  public final TextView skillContent1;

  @NonNull
  public final TextView skillGift;

  @NonNull
  public final TextView skillGift1;

  @NonNull
  public final ConstraintLayout skillLayout1;

  @NonNull
  public final ConstraintLayout skillLayout2;

  @NonNull
  public final ViewSwitcher skillSwitcher;

  /**
   * Private, and called only from bind once all ten lookups have returned non-null views.
   */
  private RoomPerformanceViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull Guideline guideline, @NonNull ImageView skillBg, @NonNull TextView skillContent,
      @NonNull TextView skillContent1, @NonNull TextView skillGift, @NonNull TextView skillGift1,
      @NonNull ConstraintLayout skillLayout1, @NonNull ConstraintLayout skillLayout2,
      @NonNull ViewSwitcher skillSwitcher) {
    this.rootView = rootView;
    this.content = content;
    this.guideline = guideline;
    this.skillBg = skillBg;
    this.skillContent = skillContent;
    this.skillContent1 = skillContent1;
    this.skillGift = skillGift;
    this.skillGift1 = skillGift1;
    this.skillLayout1 = skillLayout1;
    this.skillLayout2 = skillLayout2;
    this.skillSwitcher = skillSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPerformanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPerformanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that fit
    // parent while still returning the new root. Attaching is done by the addView that follows,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.room_performance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPerformanceViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the error code after it, skipping the
    // constructor call. id is assigned before each search, so it names the view that was missing.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.skill_bg;
      ImageView skillBg = ViewBindings.findChildViewById(rootView, id);
      if (skillBg == null) {
        break missingId;
      }

      id = R.id.skill_content;
      TextView skillContent = ViewBindings.findChildViewById(rootView, id);
      if (skillContent == null) {
        break missingId;
      }

      id = R.id.skill_content1;
      TextView skillContent1 = ViewBindings.findChildViewById(rootView, id);
      if (skillContent1 == null) {
        break missingId;
      }

      id = R.id.skill_gift;
      TextView skillGift = ViewBindings.findChildViewById(rootView, id);
      if (skillGift == null) {
        break missingId;
      }

      id = R.id.skill_gift1;
      TextView skillGift1 = ViewBindings.findChildViewById(rootView, id);
      if (skillGift1 == null) {
        break missingId;
      }

      id = R.id.skill_layout_1;
      ConstraintLayout skillLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (skillLayout1 == null) {
        break missingId;
      }

      id = R.id.skill_layout_2;
      ConstraintLayout skillLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (skillLayout2 == null) {
        break missingId;
      }

      id = R.id.skill_switcher;
      ViewSwitcher skillSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (skillSwitcher == null) {
        break missingId;
      }

      // Reached only when all ten children were found, and the cast requires the root view itself
      // to be a ConstraintLayout or it throws ClassCastException.
      return new RoomPerformanceViewBinding((ConstraintLayout) rootView, content, guideline,
          skillBg, skillContent, skillContent1, skillGift, skillGift1, skillLayout1, skillLayout2,
          skillSwitcher);
    }
    // Example: if content through skill_gift1 resolve but skill_layout_1 does not, id is
    // R.id.skill_layout_1 and the message reads Missing required view with ID: followed by that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
