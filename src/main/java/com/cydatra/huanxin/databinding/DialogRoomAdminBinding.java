package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class DialogRoomAdminBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton itemAdmin;

  @NonNull
  public final RadioButton itemJoy;

  @NonNull
  public final TextView itemUserAdmin;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View line;

  @NonNull
  public final RadioGroup radiogroupTop;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stores the views found by bind unchanged. It performs no checks itself, so the non-null fields
   * depend on bind being the only caller.
   */
  private DialogRoomAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton itemAdmin, @NonNull RadioButton itemJoy,
      @NonNull TextView itemUserAdmin, @NonNull ConstraintLayout layout, @NonNull View line,
      @NonNull RadioGroup radiogroupTop, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.itemAdmin = itemAdmin;
    this.itemJoy = itemJoy;
    this.itemUserAdmin = itemUserAdmin;
    this.layout = layout;
    this.line = line;
    this.radiogroupTop = radiogroupTop;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomAdminBinding bind(@NonNull View rootView) {
    int id;
    // Lookups use ViewBindings.findChildViewById, which searches beneath rootView. The order
    // item_admin, item_joy, item_user_admin, layout, line, radiogroup_top, viewpager decides which
    // ID the error reports when several are missing.
    missingId: {
      id = R.id.item_admin;
      RadioButton itemAdmin = ViewBindings.findChildViewById(rootView, id);
      if (itemAdmin == null) {
        break missingId;
      }

      id = R.id.item_joy;
      RadioButton itemJoy = ViewBindings.findChildViewById(rootView, id);
      if (itemJoy == null) {
        break missingId;
      }

      id = R.id.item_user_admin;
      TextView itemUserAdmin = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAdmin == null) {
        break missingId;
      }

      // R.id.layout is a child ConstraintLayout, separate from the root. The root comes from the
      // cast in the constructor call, and a root of any other type makes that cast throw
      // ClassCastException.
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.radiogroup_top;
      RadioGroup radiogroupTop = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupTop == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new DialogRoomAdminBinding((ConstraintLayout) rootView, itemAdmin, itemJoy,
          itemUserAdmin, layout, line, radiogroupTop, viewpager);
    }
    // For a missing pager the message ends with "com.cydatra.huanxin:id/viewpager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
