/*
 * Binds the custmview_wheel_view layout. Its LinearLayout root, also exposed as wheelRoot, holds
 * three TextViews, a line view, a bottom LinearLayout and a WheelView. bind resolves the children
 * by id in a fixed order, and either returns a binding holding all of them or throws naming the
 * first id it could not find.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.me.task.WheelView;
import com.cydatra.huanxin.R;

public final class CustmviewWheelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomDialogCancel;

  @NonNull
  public final TextView bottomDialogSave;

  @NonNull
  public final TextView bottomDialogTitle;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout wheelBottomLl;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout wheelRoot;

  @NonNull
  public final WheelView wheelViewWv;

  private CustmviewWheelViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomDialogCancel, @NonNull TextView bottomDialogSave,
      @NonNull TextView bottomDialogTitle, @NonNull View line, @NonNull LinearLayout wheelBottomLl,
      @NonNull LinearLayout wheelRoot, @NonNull WheelView wheelViewWv) {
    this.rootView = rootView;
    this.bottomDialogCancel = bottomDialogCancel;
    this.bottomDialogSave = bottomDialogSave;
    this.bottomDialogTitle = bottomDialogTitle;
    this.line = line;
    this.wheelBottomLl = wheelBottomLl;
    this.wheelRoot = wheelRoot;
    this.wheelViewWv = wheelViewWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustmviewWheelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustmviewWheelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the parent only supplies layout params. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.custmview_wheel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustmviewWheelViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id is assigned before each lookup, so when a break leaves the block it names the view that
    // was being searched for.
    missingId: {
      id = R.id.bottom_dialog_cancel;
      TextView bottomDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogCancel == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_save;
      TextView bottomDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogSave == null) {
        break missingId;
      }

      id = R.id.bottom_dialog_title;
      TextView bottomDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomDialogTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.wheel_bottom_ll;
      LinearLayout wheelBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (wheelBottomLl == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, since findChildViewById only looks below
      // rootView. This step sets no id, so a failure after it still reports the wheel_view_wv
      // lookup.
      LinearLayout wheelRoot = (LinearLayout) rootView;

      id = R.id.wheel_view_wv;
      WheelView wheelViewWv = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewWv == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // before the binding is made.
      return new CustmviewWheelViewBinding((LinearLayout) rootView, bottomDialogCancel,
          bottomDialogSave, bottomDialogTitle, line, wheelBottomLl, wheelRoot, wheelViewWv);
    }
    // Example: with every view present except wheel_view_wv, id is R.id.wheel_view_wv and the
    // thrown message ends in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
