/*
 * Wraps a layout whose root is a ConstraintLayout and exposes two RadioButtons, a RadioGroup, a
 * TextView, a plain View and a ViewPager as typed final fields. Both inflate overloads inflate the
 * layout and hand the root to bind. bind finds each child by id in field order and either builds
 * the binding or throws with the resource name of the first child not found.
 */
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

public final class DialogRoomSelectMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton itemRoomRecord;

  @NonNull
  public final RadioButton itemSelect;

  @NonNull
  public final View line;

  @NonNull
  public final TextView selectRecord;

  @NonNull
  public final RadioGroup titleLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Called only from bind once all six children were found, so every argument is non-null.
   */
  private DialogRoomSelectMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton itemRoomRecord, @NonNull RadioButton itemSelect, @NonNull View line,
      @NonNull TextView selectRecord, @NonNull RadioGroup titleLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.itemRoomRecord = itemRoomRecord;
    this.itemSelect = itemSelect;
    this.line = line;
    this.selectRecord = selectRecord;
    this.titleLayout = titleLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomSelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; addView below attaches the root,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_select_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomSelectMusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.item_room_record;
      // The lookup searches the whole tree below the root, so the two RadioButtons are found
      // whether or not they sit inside titleLayout; assignment casts the result, so a wrong view
      // class under this id throws ClassCastException.
      RadioButton itemRoomRecord = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomRecord == null) {
        break missingId;
      }

      id = R.id.item_select;
      RadioButton itemSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemSelect == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.select_record;
      TextView selectRecord = ViewBindings.findChildViewById(rootView, id);
      if (selectRecord == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RadioGroup titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups succeeded.
      return new DialogRoomSelectMusicBinding((ConstraintLayout) rootView, itemRoomRecord,
          itemSelect, line, selectRecord, titleLayout, viewpager);
    }
    // If select_record were the first id with no view, id would hold R.id.select_record and the
    // message would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
