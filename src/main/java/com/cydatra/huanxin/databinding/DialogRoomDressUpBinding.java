/*
 * Binds the dialog_room_dress_up layout, whose ConstraintLayout root contains two RadioButtons, a
 * TextView, a plain View and a ViewPager. inflate produces the tree and bind resolves the five
 * children by ID in declaration order. A complete set yields the binding object; the first absent
 * ID ends the lookup and is reported in a NullPointerException.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class DialogRoomDressUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton itemFrame;

  @NonNull
  public final TextView itemMy;

  @NonNull
  public final RadioButton itemPet;

  @NonNull
  public final View line;

  /**
   * The lookup result is assigned to a ViewPager variable, so the view with this ID must be a
   * ViewPager or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ViewPager viewpager;

  private DialogRoomDressUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton itemFrame, @NonNull TextView itemMy, @NonNull RadioButton itemPet,
      @NonNull View line, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.itemFrame = itemFrame;
    this.itemMy = itemMy;
    this.itemPet = itemPet;
    this.line = line;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below, and only
    // when asked.
    View root = inflater.inflate(R.layout.dialog_room_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomDressUpBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code with the current
    // ID, instead of nesting five if statements.
    missingId: {
      id = R.id.item_frame;
      RadioButton itemFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemFrame == null) {
        break missingId;
      }

      id = R.id.item_my;
      TextView itemMy = ViewBindings.findChildViewById(rootView, id);
      if (itemMy == null) {
        break missingId;
      }

      id = R.id.item_pet;
      RadioButton itemPet = ViewBindings.findChildViewById(rootView, id);
      if (itemPet == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; bind on a differently rooted view fails
      // here even when every child is found.
      return new DialogRoomDressUpBinding((ConstraintLayout) rootView, itemFrame, itemMy, itemPet,
          line, viewpager);
    }
    // Resolves the ID left by the failed lookup to its resource name for the message, e.g. when
    // item_pet is absent, the message names item_pet and the later lookups are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
