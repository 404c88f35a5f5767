/*
 * Binds the view_monster_seat layout to typed fields, so callers reach its nine child views and
 * its root without calling findViewById themselves. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required id under the root and, only when all are found,
 * hands them to the private constructor. The resulting object holds final references and does not
 * change after that. A missing id stops binding with a NullPointerException that names the view.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class ViewMonsterSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView boom;

  @NonNull
  public final TextView comboText;

  @NonNull
  public final TextView fireNumber;

  @NonNull
  public final SimpleDraweeView monsterDown;

  @NonNull
  public final ImageView monsterResult;

  /**
   * The layout's own top view rather than a child: bind casts rootView into it instead of
   * searching for it, so this entry can never be the missing one.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView seatAddImage;

  @NonNull
  public final ImageView seatLable;

  @NonNull
  public final TextView seatTotalNumber;

  @NonNull
  public final SimpleDraweeView seatWebp;

  private ViewMonsterSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView boom, @NonNull TextView comboText, @NonNull TextView fireNumber,
      @NonNull SimpleDraweeView monsterDown, @NonNull ImageView monsterResult,
      @NonNull ConstraintLayout root, @NonNull ImageView seatAddImage, @NonNull ImageView seatLable,
      @NonNull TextView seatTotalNumber, @NonNull SimpleDraweeView seatWebp) {
    this.rootView = rootView;
    this.boom = boom;
    this.comboText = comboText;
    this.fireNumber = fireNumber;
    this.monsterDown = monsterDown;
    this.monsterResult = monsterResult;
    this.root = root;
    this.seatAddImage = seatAddImage;
    this.seatLable = seatLable;
    this.seatTotalNumber = seatTotalNumber;
    this.seatWebp = seatWebp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonsterSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonsterSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it, and false stops the
    // inflater from attaching; the addView below does the attaching, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_monster_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonsterSeatBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the first id, in this
    // order, that was not found; for example, if boom exists but combo_text does not, id is
    // R.id.combo_text and the later lookups never run.
    missingId: {
      id = R.id.boom;
      SimpleDraweeView boom = ViewBindings.findChildViewById(rootView, id);
      if (boom == null) {
        break missingId;
      }

      id = R.id.combo_text;
      TextView comboText = ViewBindings.findChildViewById(rootView, id);
      if (comboText == null) {
        break missingId;
      }

      id = R.id.fire_number;
      TextView fireNumber = ViewBindings.findChildViewById(rootView, id);
      if (fireNumber == null) {
        break missingId;
      }

      id = R.id.monster_down;
      SimpleDraweeView monsterDown = ViewBindings.findChildViewById(rootView, id);
      if (monsterDown == null) {
        break missingId;
      }

      id = R.id.monster_result;
      ImageView monsterResult = ViewBindings.findChildViewById(rootView, id);
      if (monsterResult == null) {
        break missingId;
      }

      // Cast instead of looked up; this throws ClassCastException if the layout's top view is not
      // a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.seat_add_image;
      ImageView seatAddImage = ViewBindings.findChildViewById(rootView, id);
      if (seatAddImage == null) {
        break missingId;
      }

      id = R.id.seat_lable;
      ImageView seatLable = ViewBindings.findChildViewById(rootView, id);
      if (seatLable == null) {
        break missingId;
      }

      id = R.id.seat_total_number;
      TextView seatTotalNumber = ViewBindings.findChildViewById(rootView, id);
      if (seatTotalNumber == null) {
        break missingId;
      }

      id = R.id.seat_webp;
      SimpleDraweeView seatWebp = ViewBindings.findChildViewById(rootView, id);
      if (seatWebp == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the first argument and root are
      // the same object.
      return new ViewMonsterSeatBinding((ConstraintLayout) rootView, boom, comboText, fireNumber,
          monsterDown, monsterResult, root, seatAddImage, seatLable, seatTotalNumber, seatWebp);
    }
    // The message names the missing view by resource name, for example
    // "com.cydatra.huanxin:id/boom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
