/*
 * Binds the six child views of the fragment_room_music layout to typed final fields; one of them
 * is an included loading layout. Either inflate overload builds the tree and delegates to bind.
 * bind checks the IDs in a fixed order and leaves its labeled block at the first absent one, so
 * callers get either a complete object or an exception.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentRoomMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the stub, not what it inflates. ViewStub.inflate() removes the stub from its parent
   * and returns the new view, which this field never points to.
   */
  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final LayoutLoadingBinding loading;

  /**
   * An LRecyclerView from the com.github.jdsjlzx library, found by ID like the other children.
   * This class sets up no adapter or layout manager for it.
   */
  @NonNull
  public final LRecyclerView lrecyclerview;

  @NonNull
  public final ImageView musicAdd;

  @NonNull
  public final TextView startAll;

  @NonNull
  public final View startBg;

  private FragmentRoomMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub errorEmpty, @NonNull LayoutLoadingBinding loading,
      @NonNull LRecyclerView lrecyclerview, @NonNull ImageView musicAdd, @NonNull TextView startAll,
      @NonNull View startBg) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.loading = loading;
    this.lrecyclerview = lrecyclerview;
    this.musicAdd = musicAdd;
    this.startAll = startAll;
    this.startBg = startBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens below, so that
    // inflate hands bind the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_room_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomMusicBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // The included view is wrapped at once, so any exception from LayoutLoadingBinding.bind
      // stops binding before lrecyclerview and the later IDs are checked.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lrecyclerview == null) {
        break missingId;
      }

      id = R.id.music_add;
      ImageView musicAdd = ViewBindings.findChildViewById(rootView, id);
      if (musicAdd == null) {
        break missingId;
      }

      id = R.id.start_all;
      TextView startAll = ViewBindings.findChildViewById(rootView, id);
      if (startAll == null) {
        break missingId;
      }

      id = R.id.start_bg;
      View startBg = ViewBindings.findChildViewById(rootView, id);
      if (startBg == null) {
        break missingId;
      }

      return new FragmentRoomMusicBinding((ConstraintLayout) rootView, errorEmpty, binding_loading,
          lrecyclerview, musicAdd, startAll, startBg);
    }
    // id keeps its last assignment before the break. For example, if music_add is absent,
    // error_empty, loading and lrecyclerview pass, and the exception names <package>:id/music_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
