/*
 * Binds six children of the dialog_room_mix_gift_record layout to typed fields: two RadioButtons,
 * a RadioGroup, two plain Views and a ViewPager. As in the other bindings, inflate hands the new
 * view to bind. bind finds each child by id and throws a NullPointerException naming the first one
 * missing.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class DialogRoomMixGiftRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding attaches no listeners to all, me or radiogroup. Any reaction to checking them is
   * set up by the caller.
   */
  @NonNull
  public final RadioButton all;

  @NonNull
  public final RadioButton me;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final View selectView;

  @NonNull
  public final View selectViewBg;

  /**
   * androidx ViewPager, which shows nothing until a PagerAdapter is set on it.
   */
  @NonNull
  public final ViewPager viewpager;

  private DialogRoomMixGiftRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton all, @NonNull RadioButton me, @NonNull RadioGroup radiogroup,
      @NonNull View selectView, @NonNull View selectViewBg, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.all = all;
    this.me = me;
    this.radiogroup = radiogroup;
    this.selectView = selectView;
    this.selectViewBg = selectViewBg;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMixGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMixGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root. Attaching happens
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_mix_gift_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMixGiftRecordBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, and the first null lookup breaks out with id still set to that
    // view's id.
    missingId: {
      id = R.id.all;
      RadioButton all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.me;
      RadioButton me = ViewBindings.findChildViewById(rootView, id);
      if (me == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      // The ids selectView and selectView_bg mix case and map to the fields selectView and
      // selectViewBg.
      id = R.id.selectView;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.selectView_bg;
      View selectViewBg = ViewBindings.findChildViewById(rootView, id);
      if (selectViewBg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It happens only
      // after all six lookups succeed.
      return new DialogRoomMixGiftRecordBinding((ConstraintLayout) rootView, all, me, radiogroup,
          selectView, selectViewBg, viewpager);
    }
    // Reached only through a break. The message carries the full resource name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
