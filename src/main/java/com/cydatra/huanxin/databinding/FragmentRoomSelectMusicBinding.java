/*
 * Binds the fragment_room_select_music layout. The binding holds an EditText, two TextViews, an
 * ImageView, an LRecyclerView, a ViewStub, a FrameLayout, a LinearLayout and a nested
 * LayoutLoadingBinding. inflate builds the tree and hands it to bind, which resolves each id in
 * order and throws naming the first one it cannot find. The view under R.id.loading is wrapped in
 * its own binding rather than stored as a plain view. All fields are final and are set only
 * through the private constructor.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentRoomSelectMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A nested binding, not a View; its root is the view found under R.id.loading.
   */
  @NonNull
  public final LayoutLoadingBinding loading;

  @NonNull
  public final LRecyclerView lrecyclerview;

  @NonNull
  public final ImageView musicClean;

  @NonNull
  public final EditText musicSearch;

  @NonNull
  public final TextView musicSearchCancel;

  @NonNull
  public final TextView musicSearchStart;

  @NonNull
  public final LinearLayout searchRightLayout;

  private FragmentRoomSelectMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub errorEmpty, @NonNull FrameLayout fragmentContainer,
      @NonNull LayoutLoadingBinding loading, @NonNull LRecyclerView lrecyclerview,
      @NonNull ImageView musicClean, @NonNull EditText musicSearch,
      @NonNull TextView musicSearchCancel, @NonNull TextView musicSearchStart,
      @NonNull LinearLayout searchRightLayout) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.fragmentContainer = fragmentContainer;
    this.loading = loading;
    this.lrecyclerview = lrecyclerview;
    this.musicClean = musicClean;
    this.musicSearch = musicSearch;
    this.musicSearchCancel = musicSearchCancel;
    this.musicSearchStart = musicSearchStart;
    this.searchRightLayout = searchRightLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomSelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which is what bind
    // expects to receive.
    View root = inflater.inflate(R.layout.fragment_room_select_music, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomSelectMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      // Looked up as a plain View because only LayoutLoadingBinding.bind needs it, and that call
      // decides how to read it.
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // Wrapped before the later lookups run, so if an id further down is missing, this nested
      // binding is built and then discarded when the throw happens.
      LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lrecyclerview == null) {
        break missingId;
      }

      id = R.id.music_clean;
      ImageView musicClean = ViewBindings.findChildViewById(rootView, id);
      if (musicClean == null) {
        break missingId;
      }

      id = R.id.music_search;
      EditText musicSearch = ViewBindings.findChildViewById(rootView, id);
      if (musicSearch == null) {
        break missingId;
      }

      id = R.id.music_search_cancel;
      TextView musicSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (musicSearchCancel == null) {
        break missingId;
      }

      id = R.id.music_search_start;
      TextView musicSearchStart = ViewBindings.findChildViewById(rootView, id);
      if (musicSearchStart == null) {
        break missingId;
      }

      id = R.id.search_right_layout;
      LinearLayout searchRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRightLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentRoomSelectMusicBinding((ConstraintLayout) rootView, errorEmpty,
          fragmentContainer, binding_loading, lrecyclerview, musicClean, musicSearch,
          musicSearchCancel, musicSearchStart, searchRightLayout);
    }
    // id still holds the value from the failed step, so the message names that view, for example
    // R.id.music_search if only the EditText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
