/*
 * Holds typed references to the views of the fragment_base_beauty layout. inflate inflates the
 * layout and hands its root to bind. bind finds each required child by id in a fixed order and
 * builds the object only when all nine are present; otherwise it throws NullPointerException with
 * the resource name of the first missing id.
 */
package com.faceunity.nama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.nama.R;

public final class FragmentBaseBeautyBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is not among the ids bind looks up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout beautyRlSeekBar;

  @NonNull
  public final SeekBar beautySeekBarThird;

  @NonNull
  public final TextView beautyTextName;

  @NonNull
  public final TextView beautyTvSeekBarValue;

  @NonNull
  public final RecyclerView itemMakeUpRecyclerview;

  @NonNull
  public final TextView itemMakeUpType;

  @NonNull
  public final RecyclerView itemRecyclerview;

  @NonNull
  public final ImageView levelAdd;

  @NonNull
  public final ImageView levelReduce;

  /**
   * Private: only bind calls it, once every view has been found.
   */
  private FragmentBaseBeautyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout beautyRlSeekBar, @NonNull SeekBar beautySeekBarThird,
      @NonNull TextView beautyTextName, @NonNull TextView beautyTvSeekBarValue,
      @NonNull RecyclerView itemMakeUpRecyclerview, @NonNull TextView itemMakeUpType,
      @NonNull RecyclerView itemRecyclerview, @NonNull ImageView levelAdd,
      @NonNull ImageView levelReduce) {
    this.rootView = rootView;
    this.beautyRlSeekBar = beautyRlSeekBar;
    this.beautySeekBarThird = beautySeekBarThird;
    this.beautyTextName = beautyTextName;
    this.beautyTvSeekBarValue = beautyTvSeekBarValue;
    this.itemMakeUpRecyclerview = itemMakeUpRecyclerview;
    this.itemMakeUpType = itemMakeUpType;
    this.itemRecyclerview = itemRecyclerview;
    this.levelAdd = levelAdd;
    this.levelReduce = levelReduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout's root comes back and is handed to bind; the
    // parent, when given, is used only to resolve the root's layout params.
    View root = inflater.inflate(R.layout.fragment_base_beauty, parent, false);
    // With attachToParent set to true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBeautyBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error below can name the view that is missing.
    int id;
    // A lookup that returns null breaks out of this labelled block, which skips the constructor
    // call.
    missingId: {
      id = R.id.beauty_rl_seek_bar;
      RelativeLayout beautyRlSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (beautyRlSeekBar == null) {
        break missingId;
      }

      id = R.id.beauty_seek_bar_third;
      SeekBar beautySeekBarThird = ViewBindings.findChildViewById(rootView, id);
      if (beautySeekBarThird == null) {
        break missingId;
      }

      id = R.id.beauty_text_name;
      TextView beautyTextName = ViewBindings.findChildViewById(rootView, id);
      if (beautyTextName == null) {
        break missingId;
      }

      id = R.id.beauty_tv_seek_bar_value;
      TextView beautyTvSeekBarValue = ViewBindings.findChildViewById(rootView, id);
      if (beautyTvSeekBarValue == null) {
        break missingId;
      }

      id = R.id.item_make_up_recyclerview;
      RecyclerView itemMakeUpRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemMakeUpRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_make_up_type;
      TextView itemMakeUpType = ViewBindings.findChildViewById(rootView, id);
      if (itemMakeUpType == null) {
        break missingId;
      }

      id = R.id.item_recyclerview;
      RecyclerView itemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerview == null) {
        break missingId;
      }

      id = R.id.level_add;
      ImageView levelAdd = ViewBindings.findChildViewById(rootView, id);
      if (levelAdd == null) {
        break missingId;
      }

      id = R.id.level_reduce;
      ImageView levelReduce = ViewBindings.findChildViewById(rootView, id);
      if (levelReduce == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentBaseBeautyBinding((ConstraintLayout) rootView, beautyRlSeekBar,
          beautySeekBarThird, beautyTextName, beautyTvSeekBarValue, itemMakeUpRecyclerview,
          itemMakeUpType, itemRecyclerview, levelAdd, levelReduce);
    }
    // The name comes out in package:id/name form, for example the entry for level_reduce when that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
