/*
 * Binds the dialog_room_pk_select layout: inflate builds the tree and passes it to bind, which
 * looks up eight required children by id, including two Guideline views, and stores them with the
 * ConstraintLayout root. Lookups run in a fixed order, and the first id that is absent ends bind
 * with a NullPointerException naming it. The private constructor runs only after every lookup
 * succeeds, so each field of a returned binding is non-null, and the fields are final.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRoomPkSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView introText;

  /**
   * A Guideline is a ConstraintLayout helper view, so it counts as a required child just like the
   * text views; a view with this id but another class makes bind throw a ClassCastException.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final TextView rankPk;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView roomMatch3;

  @NonNull
  public final TextView roomPk;

  @NonNull
  public final TextView title;

  private DialogRoomPkSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView introText, @NonNull Guideline leftGuide, @NonNull TextView rankPk,
      @NonNull RecyclerView recyclerview, @NonNull Guideline rightGuide,
      @NonNull TextView roomMatch3, @NonNull TextView roomPk, @NonNull TextView title) {
    this.rootView = rootView;
    this.introText = introText;
    this.leftGuide = leftGuide;
    this.rankPk = rankPk;
    this.recyclerview = recyclerview;
    this.rightGuide = rightGuide;
    this.roomMatch3 = roomMatch3;
    this.roomPk = roomPk;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomPkSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomPkSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached through addView below, which
    // throws a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_room_pk_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomPkSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each failed lookup breaks out of the labeled block with id holding the failing id, so
      // later lookups are skipped.
      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.left_guide;
      // The lookup result is assigned to the declared class, so the view under left_guide must be
      // a Guideline.
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.rank_pk;
      TextView rankPk = ViewBindings.findChildViewById(rootView, id);
      if (rankPk == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.room_match3;
      TextView roomMatch3 = ViewBindings.findChildViewById(rootView, id);
      if (roomMatch3 == null) {
        break missingId;
      }

      id = R.id.room_pk;
      TextView roomPk = ViewBindings.findChildViewById(rootView, id);
      if (roomPk == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both guideline ids sit in the same chain of checks; if right_guide is absent while
      // intro_text is present, the exception names right_guide. A root that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new DialogRoomPkSelectBinding((ConstraintLayout) rootView, introText, leftGuide,
          rankPk, recyclerview, rightGuide, roomMatch3, roomPk, title);
    }
    // Reached only through a break; for example, a missing room_match3 produces a message ending
    // in id/room_match3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
