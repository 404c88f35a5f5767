/*
 * Holds references to the views of the dialog_start_live_time layout, whose top-level view must be
 * a ConstraintLayout. inflate builds the view tree and passes it to bind. bind finds six children
 * by id in a fixed order and builds the binding only when every one exists; otherwise it throws,
 * naming the first id that is missing.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.chatroom.widget.RoomStartLiveWheelView;
import com.cydatra.huanxin.R;

public final class DialogStartLiveTimeBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView save;

  /**
   * Typed as RoomStartLiveWheelView, so the view under start_time must be of that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RoomStartLiveWheelView startTime;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private DialogStartLiveTimeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTime,
      @NonNull TextView save, @NonNull RoomStartLiveWheelView startTime,
      @NonNull LinearLayout timeLayout, @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.save = save;
    this.startTime = startTime;
    this.timeLayout = timeLayout;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartLiveTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartLiveTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens on the next lines
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_start_live_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartLiveTimeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    // Lookups run in the order end_time, save, start_time, time_layout, tips, title. If tips is
    // missing, for example, the first four succeed and the error names tips.
    missingId: {
      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.start_time;
      RoomStartLiveWheelView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with any other root type throws
      // ClassCastException even when all six children exist.
      return new DialogStartLiveTimeBinding((ConstraintLayout) rootView, endTime, save, startTime,
          timeLayout, tips, title);
    }
    // Converts the id left in id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
