/*
 * Binds the dialog_join_zone_voice layout, giving final typed access to its intro and title texts
 * and its RecyclerView under a ConstraintLayout root. Inflating always routes through bind, which
 * resolves each child by ID. Bind either returns the full binding or throws a NullPointerException
 * naming the first missing view.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogJoinZoneVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView intro;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView title;

  private DialogJoinZoneVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView intro,
      @NonNull RecyclerView recycleview, @NonNull TextView title) {
    this.rootView = rootView;
    this.intro = intro;
    this.recycleview = recycleview;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinZoneVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinZoneVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, so bind searches the right tree. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_join_zone_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinZoneVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the ID of each lookup before it runs, so a break reports the first view not
    // found. For example, with intro present and recycleview absent, the message names recycleview
    // and title is never looked up.
    missingId: {
      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogJoinZoneVoiceBinding((ConstraintLayout) rootView, intro, recycleview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
