/*
 * Binds the dialog_room_my_dress_up layout: inflate builds the tree and calls bind, which looks up
 * six required child views by id and takes rankRoot from the root itself. Lookups run in a fixed
 * order, and the first one that comes back null ends bind with a NullPointerException naming that
 * id. The private constructor is reached only after every lookup has passed, so every field of a
 * returned binding is non-null, and rankRoot and getRoot return the same object.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class DialogRoomMyDressUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RadioButton itemFrame;

  @NonNull
  public final RadioButton itemPet;

  @NonNull
  public final View line;

  @NonNull
  public final RadioGroup radiogroup;

  /**
   * Refers to the same object as rootView, so layout changes made through either field affect the
   * same view.
   */
  @NonNull
  public final ConstraintLayout rankRoot;

  @NonNull
  public final ViewPager viewpager;

  private DialogRoomMyDressUpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RadioButton itemFrame, @NonNull RadioButton itemPet, @NonNull View line,
      @NonNull RadioGroup radiogroup, @NonNull ConstraintLayout rankRoot,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.itemFrame = itemFrame;
    this.itemPet = itemPet;
    this.line = line;
    this.radiogroup = radiogroup;
    this.rankRoot = rankRoot;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMyDressUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMyDressUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is added through addView below, which throws a
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.dialog_room_my_dress_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMyDressUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      // Each lookup searches beneath rootView; a null result breaks out of the labeled block with
      // id still set to the failing id.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.item_frame;
      RadioButton itemFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemFrame == null) {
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

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      // The root layout itself is the rank root
      ConstraintLayout rankRoot = (ConstraintLayout) rootView;

      // Because rankRoot takes no lookup, the id left after a radiogroup lookup that succeeds is
      // viewpager, so a failure here reports viewpager and never rankRoot.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting the root twice yields the same object for both rootView and rankRoot; a root that
      // is not a ConstraintLayout throws a ClassCastException.
      return new DialogRoomMyDressUpBinding((ConstraintLayout) rootView, back, itemFrame, itemPet,
          line, radiogroup, rankRoot, viewpager);
    }
    // Reached only through a break; for example, a missing item_pet gives a message ending in
    // id/item_pet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
