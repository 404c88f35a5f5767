/*
 * Binds the custmview_wheel_view_city layout, which has the same children as the
 * custmview_wheel_view binding plus a second WheelView. The LinearLayout root doubles as
 * wheelRoot. bind finds the other children by id in a fixed order, ending with wheel_view_wv1 and
 * then wheel_view_wv2, and throws naming the first one it cannot find.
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

public final class CustmviewWheelViewCityBinding implements ViewBinding {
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
  public final WheelView wheelViewWv1;

  @NonNull
  public final WheelView wheelViewWv2;

  private CustmviewWheelViewCityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomDialogCancel, @NonNull TextView bottomDialogSave,
      @NonNull TextView bottomDialogTitle, @NonNull View line, @NonNull LinearLayout wheelBottomLl,
      @NonNull LinearLayout wheelRoot, @NonNull WheelView wheelViewWv1,
      @NonNull WheelView wheelViewWv2) {
    this.rootView = rootView;
    this.bottomDialogCancel = bottomDialogCancel;
    this.bottomDialogSave = bottomDialogSave;
    this.bottomDialogTitle = bottomDialogTitle;
    this.line = line;
    this.wheelBottomLl = wheelBottomLl;
    this.wheelRoot = wheelRoot;
    this.wheelViewWv1 = wheelViewWv1;
    this.wheelViewWv2 = wheelViewWv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustmviewWheelViewCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustmviewWheelViewCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation, so parent only supplies layout params. A requested
    // attach uses addView, which throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.custmview_wheel_view_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustmviewWheelViewCityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labelled block lets each failed lookup skip the constructor, leaving id set to the id
    // that was not found.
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

      // Reuses the root because findChildViewById never matches rootView itself. No id is set
      // here, so later failures report their own ids.
      LinearLayout wheelRoot = (LinearLayout) rootView;

      id = R.id.wheel_view_wv1;
      WheelView wheelViewWv1 = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewWv1 == null) {
        break missingId;
      }

      // Checked after wheel_view_wv1, so if both wheels are missing the message names
      // wheel_view_wv1.
      id = R.id.wheel_view_wv2;
      WheelView wheelViewWv2 = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewWv2 == null) {
        break missingId;
      }

      // The root is cast without a check; a non-LinearLayout root throws ClassCastException.
      return new CustmviewWheelViewCityBinding((LinearLayout) rootView, bottomDialogCancel,
          bottomDialogSave, bottomDialogTitle, line, wheelBottomLl, wheelRoot, wheelViewWv1,
          wheelViewWv2);
    }
    // Example: if wheel_view_wv1 is found but wheel_view_wv2 is absent, id is R.id.wheel_view_wv2
    // and the message ends with the full resource name of wheel_view_wv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
