/*
 * Holds the four child views of the item_room_wish_record2 layout, including a RecyclerView for a
 * nested list, under its ConstraintLayout root. Callers inflate through either inflate method or
 * pass an existing root to bind. bind looks up image, intro, item_recyclerview and line in that
 * order and throws on the first one missing. Otherwise the constructor stores all four as non-null
 * final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemRoomWishRecord2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView intro;

  /**
   * The binding only holds the RecyclerView. The caller must set its layout manager and adapter
   * before it shows any rows.
   */
  @NonNull
  public final RecyclerView itemRecyclerview;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View line;

  private ItemRoomWishRecord2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView intro, @NonNull RecyclerView itemRecyclerview, @NonNull View line) {
    this.rootView = rootView;
    this.image = image;
    this.intro = intro;
    this.itemRecyclerview = itemRecyclerview;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomWishRecord2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomWishRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching happens below. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_room_wish_record2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomWishRecord2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Setting id before each lookup leaves the failing id in place at a break. Example: with
      // image and intro present but item_recyclerview absent, the message ends with
      // id/item_recyclerview, and line is never searched.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.item_recyclerview;
      RecyclerView itemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemRoomWishRecord2Binding((ConstraintLayout) rootView, image, intro,
          itemRecyclerview, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
