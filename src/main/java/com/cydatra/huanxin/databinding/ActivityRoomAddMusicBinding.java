/*
 * Gives typed access to the back image and title text of the activity_room_add_music layout.
 * inflate creates the tree and passes its root to bind. bind looks up item_back, then item_title,
 * and either returns a binding or throws a NullPointerException naming the first ID not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityRoomAddMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  private ActivityRoomAddMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemBack, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomAddMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomAddMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_room_add_music, parent, false);
    // With attachToParent true, a null parent fails at addView. The view is added here rather than
    // during inflation so that root stays the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomAddMusicBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the remaining lookup and the return, leaving id at the missing view. If
    // item_back is absent, item_title is never searched.
    missingId: {
      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new ActivityRoomAddMusicBinding((ConstraintLayout) rootView, itemBack, itemTitle);
    }
    // Resolves the failed ID to its full resource name, of the form package:id/item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
