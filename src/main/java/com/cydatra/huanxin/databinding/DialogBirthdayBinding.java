/*
 * Binds the layout R.layout.dialog_birthday to a GregorianLunarCalendarView, two TextViews and the
 * root RelativeLayout. Both inflate overloads end in bind, which looks up three ids in order and
 * throws NullPointerException naming the first one not found. Two fields, rootView and dialogRoot,
 * refer to the same view.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbs.android.gregorianlunarcalendar.library.view.GregorianLunarCalendarView;

import com.cydatra.huanxin.R;

public final class DialogBirthdayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GregorianLunarCalendarView dialogCalendar;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  /**
   * The same object as rootView, set by a cast in bind rather than by a lookup. It is public,
   * whereas rootView is reached only through getRoot.
   */
  @NonNull
  public final RelativeLayout dialogRoot;

  private DialogBirthdayBinding(@NonNull RelativeLayout rootView,
      @NonNull GregorianLunarCalendarView dialogCalendar, @NonNull TextView dialogCancel,
      @NonNull TextView dialogConfirm, @NonNull RelativeLayout dialogRoot) {
    this.rootView = rootView;
    this.dialogCalendar = dialogCalendar;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogRoot = dialogRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root comes back without layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_calendar;
      // The generic lookup enforces GregorianLunarCalendarView. A view of another class under
      // dialog_calendar throws ClassCastException here.
      GregorianLunarCalendarView dialogCalendar = ViewBindings.findChildViewById(rootView, id);
      if (dialogCalendar == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      // Only the three ids above are checked. Lookups search the root's children and never the
      // root, so the root is taken by casting rootView. A root that is not a RelativeLayout fails
      // here with ClassCastException.
      RelativeLayout dialogRoot = (RelativeLayout) rootView;

      // rootView and dialogRoot are passed as the same object, so getRoot and dialogRoot always
      // agree.
      return new DialogBirthdayBinding((RelativeLayout) rootView, dialogCalendar, dialogCancel,
          dialogConfirm, dialogRoot);
    }
    // Reached only through a break. The failing id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
