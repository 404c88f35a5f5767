/*
 * Binds the fragment_beauty_layout layout. inflate builds it, can add it to a parent, and calls
 * bind, which finds nine child views by id in a fixed order. These are TextViews, two plain Views,
 * a RecyclerView and a SeekBar. The first id bind cannot find ends the lookup and is thrown by
 * resource name in a NullPointerException. Otherwise the root is cast to ConstraintLayout and all
 * views go to the private constructor.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentBeautyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBeauty;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final TextView changeBeauty;

  @NonNull
  public final TextView itemNumber;

  /**
   * line and line2 are bound as plain View, so only View methods are available on them through
   * this binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  /**
   * Typed as the AndroidX RecyclerView; bind's assignment casts to this type, so a view of another
   * class under recyclerView throws ClassCastException there.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar sbSeekBar;

  @NonNull
  public final TextView title;

  private FragmentBeautyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBeauty, @NonNull TextView btnFilter, @NonNull TextView changeBeauty,
      @NonNull TextView itemNumber, @NonNull View line, @NonNull View line2,
      @NonNull RecyclerView recyclerView, @NonNull SeekBar sbSeekBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBeauty = btnBeauty;
    this.btnFilter = btnFilter;
    this.changeBeauty = changeBeauty;
    this.itemNumber = itemNumber;
    this.line = line;
    this.line2 = line2;
    this.recyclerView = recyclerView;
    this.sbSeekBar = sbSeekBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the caller attaches getRoot() itself, and no parent
   * layout params are applied.
   */
  @NonNull
  public static FragmentBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attachment happens in addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_beauty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id holds the id being looked up, so a break leaves the missing one. For example, if
    // sb_seek_bar is missing, the seven lookups before it succeed and id is R.id.sb_seek_bar at
    // the break.
    missingId: {
      id = R.id.btn_beauty;
      // findChildViewById is generic, so its result is cast to TextView on assignment. A view of
      // another class under btn_beauty throws ClassCastException here rather than producing null.
      TextView btnBeauty = ViewBindings.findChildViewById(rootView, id);
      if (btnBeauty == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      TextView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.change_beauty;
      TextView changeBeauty = ViewBindings.findChildViewById(rootView, id);
      if (changeBeauty == null) {
        break missingId;
      }

      id = R.id.item_number;
      TextView itemNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemNumber == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sb_seek_bar;
      SeekBar sbSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sbSeekBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the found views are passed in constructor
      // order.
      return new FragmentBeautyLayoutBinding((ConstraintLayout) rootView, btnBeauty, btnFilter,
          changeBeauty, itemNumber, line, line2, recyclerView, sbSeekBar, title);
    }
    // Resolves the failing id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
