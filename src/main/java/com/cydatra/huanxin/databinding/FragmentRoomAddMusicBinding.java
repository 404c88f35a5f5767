/*
 * Binds the fragment_room_add_music layout, whose tree holds a text view, a view stub, an included
 * loading layout, a RecyclerView and a CheckBox. bind looks each one up by id beneath the root in
 * a fixed order and wraps the loading view in its own LayoutLoadingBinding. It constructs the
 * binding only after every view was found, and the first absent id ends it with a
 * NullPointerException naming that resource.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentRoomAddMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ViewStub errorEmpty;

  /**
   * Holds the nested binding of the included loading layout rather than its root view.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CheckBox selectAll;

  /**
   * Private; only bind calls it, after checking every argument for null.
   */
  private FragmentRoomAddMusicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commit,
      @NonNull ViewStub errorEmpty, @NonNull LayoutLoadingBinding loading,
      @NonNull RecyclerView recyclerview, @NonNull CheckBox selectAll) {
    this.rootView = rootView;
    this.commit = commit;
    this.errorEmpty = errorEmpty;
    this.loading = loading;
    this.recyclerview = recyclerview;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomAddMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomAddMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not the parent that LayoutInflater would
    // return when attaching, goes to bind; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_room_add_music, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomAddMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the missing view's id behind for the message
    // after the block.
    missingId: {
      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.loading;
      // Kept as a plain View only long enough to wrap it; the binding built below is what gets
      // stored.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.select_all;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      return new FragmentRoomAddMusicBinding((ConstraintLayout) rootView, commit, errorEmpty,
          binding_loading, recyclerview, selectAll);
    }
    // getResourceName gives the full name, for example <package>:id/select_all when only the
    // CheckBox is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
