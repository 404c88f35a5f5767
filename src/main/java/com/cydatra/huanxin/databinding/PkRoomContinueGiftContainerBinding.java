/*
 * Binds the pk_room_continue_gift_container layout, which holds three PKRoomGiftViewRight views,
 * three PKRoomGiftViewLeft views, a ConstraintLayout, a FrameLayout and two Space views. Either
 * inflate overload inflates the layout and passes its root to bind. bind resolves all ten children
 * by id in a fixed order before the private constructor stores them. A missing child stops binding
 * with a NullPointerException naming its id, so every field of a returned binding is filled, and
 * getRoot returns the top ConstraintLayout.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.chatroom.widget.PKRoomGiftViewLeft;
import com.pelvonor.chat.modules.chatroom.widget.PKRoomGiftViewRight;
import com.cydatra.huanxin.R;

public final class PkRoomContinueGiftContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * giftEnemyView1 to 3 are declared as the Right class and giftView1 to 3 as the Left class; a
   * view of another class under those ids would fail with ClassCastException at its lookup in
   * bind.
   */
  @NonNull
  public final PKRoomGiftViewRight giftEnemyView1;

  @NonNull
  public final PKRoomGiftViewRight giftEnemyView2;

  @NonNull
  public final PKRoomGiftViewRight giftEnemyView3;

  @NonNull
  public final PKRoomGiftViewLeft giftView1;

  @NonNull
  public final PKRoomGiftViewLeft giftView2;

  @NonNull
  public final PKRoomGiftViewLeft giftView3;

  @NonNull
  public final ConstraintLayout giftViewEnemyLayout;

  @NonNull
  public final FrameLayout giftViewLayout;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final Space spaceRight;

  private PkRoomContinueGiftContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PKRoomGiftViewRight giftEnemyView1, @NonNull PKRoomGiftViewRight giftEnemyView2,
      @NonNull PKRoomGiftViewRight giftEnemyView3, @NonNull PKRoomGiftViewLeft giftView1,
      @NonNull PKRoomGiftViewLeft giftView2, @NonNull PKRoomGiftViewLeft giftView3,
      @NonNull ConstraintLayout giftViewEnemyLayout, @NonNull FrameLayout giftViewLayout,
      @NonNull Space spaceLeft, @NonNull Space spaceRight) {
    this.rootView = rootView;
    this.giftEnemyView1 = giftEnemyView1;
    this.giftEnemyView2 = giftEnemyView2;
    this.giftEnemyView3 = giftEnemyView3;
    this.giftView1 = giftView1;
    this.giftView2 = giftView2;
    this.giftView3 = giftView3;
    this.giftViewEnemyLayout = giftViewEnemyLayout;
    this.giftViewLayout = giftViewLayout;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRoomContinueGiftContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is attached nowhere
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkRoomContinueGiftContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the result even when a parent is given; attaching is done
    // separately, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pk_room_continue_gift_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkRoomContinueGiftContainerBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block and skips the constructor; id still holds the
    // failing id, which the throw reports.
    missingId: {
      // The order is fixed, so with gift_enemy_view_2 and space_right both absent, only
      // gift_enemy_view_2 is named in the exception.
      id = R.id.gift_enemy_view_1;
      PKRoomGiftViewRight giftEnemyView1 = ViewBindings.findChildViewById(rootView, id);
      if (giftEnemyView1 == null) {
        break missingId;
      }

      id = R.id.gift_enemy_view_2;
      PKRoomGiftViewRight giftEnemyView2 = ViewBindings.findChildViewById(rootView, id);
      if (giftEnemyView2 == null) {
        break missingId;
      }

      id = R.id.gift_enemy_view_3;
      PKRoomGiftViewRight giftEnemyView3 = ViewBindings.findChildViewById(rootView, id);
      if (giftEnemyView3 == null) {
        break missingId;
      }

      id = R.id.gift_view_1;
      PKRoomGiftViewLeft giftView1 = ViewBindings.findChildViewById(rootView, id);
      if (giftView1 == null) {
        break missingId;
      }

      id = R.id.gift_view_2;
      PKRoomGiftViewLeft giftView2 = ViewBindings.findChildViewById(rootView, id);
      if (giftView2 == null) {
        break missingId;
      }

      id = R.id.gift_view_3;
      PKRoomGiftViewLeft giftView3 = ViewBindings.findChildViewById(rootView, id);
      if (giftView3 == null) {
        break missingId;
      }

      id = R.id.gift_view_enemy_layout;
      ConstraintLayout giftViewEnemyLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftViewEnemyLayout == null) {
        break missingId;
      }

      id = R.id.gift_view_layout;
      FrameLayout giftViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftViewLayout == null) {
        break missingId;
      }

      id = R.id.space_left;
      Space spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.space_right;
      Space spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; it runs only after all ten
      // lookups have succeeded.
      return new PkRoomContinueGiftContainerBinding((ConstraintLayout) rootView, giftEnemyView1,
          giftEnemyView2, giftEnemyView3, giftView1, giftView2, giftView3, giftViewEnemyLayout,
          giftViewLayout, spaceLeft, spaceRight);
    }
    // Converts the numeric id into its package:id/entry name so that the message identifies the
    // missing view, such as one ending in id/space_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
