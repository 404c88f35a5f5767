/*
 * Binds the fragment_room_sign_rank layout. Its ConstraintLayout root holds nine required views:
 * another ConstraintLayout, a FrameLayout, two ImageViews, four TextViews and a plain View.
 * inflate always passes through bind, which resolves ids in a fixed order and throws on the first
 * one absent. A half-filled binding is therefore never produced.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentRoomSignRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant found by id, separate from the private root even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * R.id.fragment_container is the same constant that FragmentRoomSelectMusicBinding uses, because
   * R ids are per name. Each bind searches only its own root, so the two layouts do not interfere.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemRight;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView sign;

  @NonNull
  public final ImageView signBg;

  @NonNull
  public final TextView signCoin;

  private FragmentRoomSignRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView itemBack, @NonNull TextView itemRight, @NonNull TextView itemTitle,
      @NonNull View line, @NonNull TextView sign, @NonNull ImageView signBg,
      @NonNull TextView signCoin) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.fragmentContainer = fragmentContainer;
    this.itemBack = itemBack;
    this.itemRight = itemRight;
    this.itemTitle = itemTitle;
    this.line = line;
    this.sign = sign;
    this.signBg = signBg;
    this.signCoin = signCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSignRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomSignRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than the parent, because attachToRoot is false; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_room_sign_rank, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomSignRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first failed lookup in this order decides the reported id. If bottom_layout and
      // sign_coin are both absent, only bottom_layout is named.
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_right;
      TextView itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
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

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.sign_bg;
      ImageView signBg = ViewBindings.findChildViewById(rootView, id);
      if (signBg == null) {
        break missingId;
      }

      id = R.id.sign_coin;
      TextView signCoin = ViewBindings.findChildViewById(rootView, id);
      if (signCoin == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast still throws if the root is
      // not a ConstraintLayout.
      return new FragmentRoomSignRankBinding((ConstraintLayout) rootView, bottomLayout,
          fragmentContainer, itemBack, itemRight, itemTitle, line, sign, signBg, signCoin);
    }
    // Converts the failing int id into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
