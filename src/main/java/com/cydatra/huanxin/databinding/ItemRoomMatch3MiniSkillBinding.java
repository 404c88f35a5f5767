/*
 * Binds the item_room_match3_mini_skill layout: both inflate overloads inflate it and pass the
 * root to bind. bind resolves six children in declaration order and either returns the binding or
 * throws, naming the first absent ID. The binding keeps only final references to those views.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemRoomMatch3MiniSkillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView skill;

  /**
   * A plain View, so the layout may use any view class for this ID.
   */
  @NonNull
  public final View skillBg;

  @NonNull
  public final TextView skillNumber;

  /**
   * This is the androidx.legacy Space, so a platform android.widget.Space under this ID would make
   * bind throw ClassCastException.
   */
  @NonNull
  public final Space space;

  private ItemRoomMatch3MiniSkillBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView add, @NonNull TextView name, @NonNull ImageView skill,
      @NonNull View skillBg, @NonNull TextView skillNumber, @NonNull Space space) {
    this.rootView = rootView;
    this.add = add;
    this.name = name;
    this.skill = skill;
    this.skillBg = skillBg;
    this.skillNumber = skillNumber;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMatch3MiniSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMatch3MiniSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives layout params for that parent type while still returning
    // the layout's own root for bind.
    View root = inflater.inflate(R.layout.item_room_match3_mini_skill, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMatch3MiniSkillBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.skill;
      ImageView skill = ViewBindings.findChildViewById(rootView, id);
      if (skill == null) {
        break missingId;
      }

      id = R.id.skill_bg;
      View skillBg = ViewBindings.findChildViewById(rootView, id);
      if (skillBg == null) {
        break missingId;
      }

      id = R.id.skill_number;
      TextView skillNumber = ViewBindings.findChildViewById(rootView, id);
      if (skillNumber == null) {
        break missingId;
      }

      id = R.id.space;
      // If skill_bg is absent, add, name and skill are found, the fourth lookup breaks, and the
      // message names skill_bg.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemRoomMatch3MiniSkillBinding((ConstraintLayout) rootView, add, name, skill,
          skillBg, skillNumber, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
