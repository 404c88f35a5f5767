/*
 * Binds the views of the dialog_room_card_game_record layout to typed fields, so callers reach
 * them without their own lookups. Both inflate overloads inflate that layout and pass the result
 * to bind. bind checks each required id in a fixed order and either returns a fully populated
 * instance or throws, naming the first absent id. Callers may also call bind directly on a view
 * they inflated themselves.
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

public final class DialogRoomCardGameRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private DialogRoomCardGameRecordBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton all,
      @NonNull RadioButton me, @NonNull RadioGroup radiogroup, @NonNull View selectView,
      @NonNull View selectViewBg, @NonNull ViewPager viewpager) {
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
  public static DialogRoomCardGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomCardGameRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so the inflater uses parent only for layout
    // parameters. The explicit addView below does the attaching, which means attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_card_game_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomCardGameRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still holds the failing id for the message below. If both all and me are absent, only
    // R.id.all is reported.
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

      return new DialogRoomCardGameRecordBinding((ConstraintLayout) rootView, all, me, radiogroup,
          selectView, selectViewBg, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
