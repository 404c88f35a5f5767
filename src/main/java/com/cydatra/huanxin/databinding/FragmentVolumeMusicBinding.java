/*
 * Binds the volume-music layout to typed fields: a ConstraintLayout root holding two SeekBars,
 * five TextViews, one ImageView and one plain View. inflate builds the tree from
 * R.layout.fragment_volume_music and passes the root to bind. bind resolves the nine children by
 * ID in declaration order and constructs the holder only when all are found. Otherwise it throws
 * with the first missing ID in the message.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

/**
 * The root and all nine child references are final and non-null, because bind is the only caller
 * of the private constructor.
 */
public final class FragmentVolumeMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar accompanySeekbar;

  @NonNull
  public final TextView accompanyTitle;

  @NonNull
  public final TextView accompanyVolume;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  /**
   * Declared as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final SeekBar originSeekbar;

  @NonNull
  public final TextView originTitle;

  @NonNull
  public final TextView originVolume;

  private FragmentVolumeMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar accompanySeekbar, @NonNull TextView accompanyTitle,
      @NonNull TextView accompanyVolume, @NonNull ImageView itemBack, @NonNull TextView itemTitle,
      @NonNull View line, @NonNull SeekBar originSeekbar, @NonNull TextView originTitle,
      @NonNull TextView originVolume) {
    this.rootView = rootView;
    this.accompanySeekbar = accompanySeekbar;
    this.accompanyTitle = accompanyTitle;
    this.accompanyVolume = accompanyVolume;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
    this.line = line;
    this.originSeekbar = originSeekbar;
    this.originTitle = originTitle;
    this.originVolume = originVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVolumeMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVolumeMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root's layout_* attributes, while attachment stays
    // manual. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_volume_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVolumeMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup. After a break, it still holds the ID whose lookup
    // returned null.
    missingId: {
      id = R.id.accompany_seekbar;
      SeekBar accompanySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (accompanySeekbar == null) {
        break missingId;
      }

      id = R.id.accompany_title;
      TextView accompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (accompanyTitle == null) {
        break missingId;
      }

      id = R.id.accompany_volume;
      TextView accompanyVolume = ViewBindings.findChildViewById(rootView, id);
      if (accompanyVolume == null) {
        break missingId;
      }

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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.origin_seekbar;
      SeekBar originSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (originSeekbar == null) {
        break missingId;
      }

      id = R.id.origin_title;
      TextView originTitle = ViewBindings.findChildViewById(rootView, id);
      if (originTitle == null) {
        break missingId;
      }

      id = R.id.origin_volume;
      TextView originVolume = ViewBindings.findChildViewById(rootView, id);
      if (originVolume == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout fails here
      // with ClassCastException, even though every child was found.
      return new FragmentVolumeMusicBinding((ConstraintLayout) rootView, accompanySeekbar,
          accompanyTitle, accompanyVolume, itemBack, itemTitle, line, originSeekbar, originTitle,
          originVolume);
    }
    // For example, a missing origin_volume yields "Missing required view with ID: " followed by a
    // name ending in id/origin_volume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
