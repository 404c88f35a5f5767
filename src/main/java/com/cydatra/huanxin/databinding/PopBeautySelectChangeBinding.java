/*
 * Binds the pop_beauty_select_change layout: a RadioGroup root and three RadioButtons found
 * beneath it. inflate builds the tree and hands the root to bind. bind looks up the first, second
 * and third button in that order and builds the binding only when all three exist. Otherwise it
 * throws with the resource name of the first one missing.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class PopBeautySelectChangeBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts whatever view it is given to RadioGroup.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton itemFirst;

  @NonNull
  public final RadioButton itemSecond;

  @NonNull
  public final RadioButton itemThird;

  private PopBeautySelectChangeBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton itemFirst, @NonNull RadioButton itemSecond,
      @NonNull RadioButton itemThird) {
    this.rootView = rootView;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBeautySelectChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBeautySelectChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the RadioGroup gets layout params from parent while inflate still returns
    // the RadioGroup itself rather than parent.
    View root = inflater.inflate(R.layout.pop_beauty_select_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBeautySelectChangeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a failed check leaves the missing button's id here for the
    // error message.
    int id;
    missingId: {
      id = R.id.item_first;
      RadioButton itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = R.id.item_second;
      RadioButton itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = R.id.item_third;
      RadioButton itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if
      // rootView is not a RadioGroup.
      return new PopBeautySelectChangeBinding((RadioGroup) rootView, itemFirst, itemSecond,
          itemThird);
    }
    // Example: with item_first and item_second present but item_third absent, id is
    // R.id.item_third and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
