/*
 * Binds the dialog_room_match_skill layout's children to typed final fields, reached through the
 * inflate overloads or directly through bind. bind looks up five required children by id and fails
 * fast with a NullPointerException naming the first one missing. The sixth field, root, is the top
 * view itself.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRoomMatchSkillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final ImageView left;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView right;

  /**
   * Refers to the same object as rootView, so getRoot() and root are interchangeable.
   */
  @NonNull
  public final ConstraintLayout root;

  private DialogRoomMatchSkillBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull ConstraintLayout layoutBg, @NonNull ImageView left,
      @NonNull RecyclerView recyclerview, @NonNull ImageView right,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.layoutBg = layoutBg;
    this.left = left;
    this.recyclerview = recyclerview;
    this.right = right;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMatchSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMatchSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build LayoutParams. The view is attached afterwards, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_match_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMatchSkillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent, the exception names the
      // earliest one, starting with bottom.
      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      ConstraintLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // Shares its id name with the list in the match3 pk layout. The search is limited to this
      // rootView, so the two never mix.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // findChildViewById only searches descendants and cannot return the top view, so root is
      // taken by casting rootView. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DialogRoomMatchSkillBinding((ConstraintLayout) rootView, bottom, layoutBg, left,
          recyclerview, right, root);
    }
    // Reached only through a break, with id still holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
