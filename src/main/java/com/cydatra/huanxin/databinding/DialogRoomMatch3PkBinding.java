/*
 * Binds the views of the dialog_room_match3_pk layout to typed final fields, so callers can reach
 * them without lookups of their own. Callers either inflate the layout with one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * required child by id in a fixed order and only then calls the private constructor. A missing
 * child stops the lookups at once and raises a NullPointerException naming that id, so a returned
 * binding always holds every view. The root view must be a ConstraintLayout, because bind casts it
 * without a check.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.modules.chatroom.widget.RoomMatch3AnnView;
import com.cydatra.huanxin.R;

/**
 * Holds one reference per required child view. Instances come only from bind, because the
 * constructor is private, so no field is ever left null.
 */
public final class DialogRoomMatch3PkBinding implements ViewBinding {
  /**
   * The layout's own top view. It is exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Custom RoomMatch3AnnView found under ann_view. The generic lookup is cast at the assignment,
   * so a view of another type with that id throws ClassCastException there.
   */
  @NonNull
  public final RoomMatch3AnnView annView;

  @NonNull
  public final ImageView award;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final TextView coin;

  /**
   * Chronometer found under count_down_time. The binding only holds it and never starts, stops or
   * sets its base.
   */
  @NonNull
  public final Chronometer countDownTime;

  @NonNull
  public final ImageView crazyBg;

  @NonNull
  public final ImageView crazyLevel1;

  @NonNull
  public final ImageView crazyLevel2;

  @NonNull
  public final ImageView crazyLevel3;

  @NonNull
  public final StrokeTextView crazyTime;

  @NonNull
  public final TextView crazyTitle;

  @NonNull
  public final SimpleDraweeView crazyWebp;

  @NonNull
  public final TextView level;

  @NonNull
  public final ImageView rank;

  /**
   * This list and skillRecyclerview come from two separate ids. Each shows nothing until the
   * caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView roomMatch3;

  @NonNull
  public final ImageView rule;

  @NonNull
  public final ImageView skill1;

  @NonNull
  public final View skill1Bg;

  @NonNull
  public final TextView skill1Number;

  @NonNull
  public final ImageView skill2;

  @NonNull
  public final View skill2Bg;

  @NonNull
  public final TextView skill2Number;

  @NonNull
  public final RecyclerView skillRecyclerview;

  @NonNull
  public final TextView skillTitle;

  @NonNull
  public final ImageView title;

  private DialogRoomMatch3PkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoomMatch3AnnView annView, @NonNull ImageView award, @NonNull View bottomLayout,
      @NonNull TextView coin, @NonNull Chronometer countDownTime, @NonNull ImageView crazyBg,
      @NonNull ImageView crazyLevel1, @NonNull ImageView crazyLevel2,
      @NonNull ImageView crazyLevel3, @NonNull StrokeTextView crazyTime,
      @NonNull TextView crazyTitle, @NonNull SimpleDraweeView crazyWebp, @NonNull TextView level,
      @NonNull ImageView rank, @NonNull RecyclerView recyclerview, @NonNull ImageView roomMatch3,
      @NonNull ImageView rule, @NonNull ImageView skill1, @NonNull View skill1Bg,
      @NonNull TextView skill1Number, @NonNull ImageView skill2, @NonNull View skill2Bg,
      @NonNull TextView skill2Number, @NonNull RecyclerView skillRecyclerview,
      @NonNull TextView skillTitle, @NonNull ImageView title) {
    this.rootView = rootView;
    this.annView = annView;
    this.award = award;
    this.bottomLayout = bottomLayout;
    this.coin = coin;
    this.countDownTime = countDownTime;
    this.crazyBg = crazyBg;
    this.crazyLevel1 = crazyLevel1;
    this.crazyLevel2 = crazyLevel2;
    this.crazyLevel3 = crazyLevel3;
    this.crazyTime = crazyTime;
    this.crazyTitle = crazyTitle;
    this.crazyWebp = crazyWebp;
    this.level = level;
    this.rank = rank;
    this.recyclerview = recyclerview;
    this.roomMatch3 = roomMatch3;
    this.rule = rule;
    this.skill1 = skill1;
    this.skill1Bg = skill1Bg;
    this.skill1Number = skill1Number;
    this.skill2 = skill2;
    this.skill2Bg = skill2Bg;
    this.skill2Number = skill2Number;
    this.skillRecyclerview = skillRecyclerview;
    this.skillTitle = skillTitle;
    this.title = title;
  }

  /**
   * Returns the same ConstraintLayout that bind was given, so showing it shows every bound child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The layout_ attributes on the layout's root therefore get no
   * LayoutParams until the caller attaches the view somewhere.
   */
  @NonNull
  public static DialogRoomMatch3PkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMatch3PkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams from the
    // parent. It still returns the layout's own root, which bind needs, and attaching is then done
    // by hand.
    View root = inflater.inflate(R.layout.dialog_room_match3_pk, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and keeps the current one in id. When a lookup returns null,
   * the break leaves the labelled block with id still naming the first missing view.
   */
  @NonNull
  public static DialogRoomMatch3PkBinding bind(@NonNull View rootView) {
    int id;
    // The label only gives break a target. It lives in a different namespace from the String
    // missingId declared after the block, so the two names do not clash.
    missingId: {
      id = R.id.ann_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no view has the id.
      RoomMatch3AnnView annView = ViewBindings.findChildViewById(rootView, id);
      if (annView == null) {
        break missingId;
      }

      id = R.id.award;
      ImageView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.count_down_time;
      Chronometer countDownTime = ViewBindings.findChildViewById(rootView, id);
      if (countDownTime == null) {
        break missingId;
      }

      id = R.id.crazy_bg;
      ImageView crazyBg = ViewBindings.findChildViewById(rootView, id);
      if (crazyBg == null) {
        break missingId;
      }

      id = R.id.crazy_level_1;
      ImageView crazyLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (crazyLevel1 == null) {
        break missingId;
      }

      id = R.id.crazy_level_2;
      ImageView crazyLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (crazyLevel2 == null) {
        break missingId;
      }

      id = R.id.crazy_level_3;
      ImageView crazyLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (crazyLevel3 == null) {
        break missingId;
      }

      id = R.id.crazy_time;
      StrokeTextView crazyTime = ViewBindings.findChildViewById(rootView, id);
      if (crazyTime == null) {
        break missingId;
      }

      id = R.id.crazy_title;
      TextView crazyTitle = ViewBindings.findChildViewById(rootView, id);
      if (crazyTitle == null) {
        break missingId;
      }

      id = R.id.crazy_webp;
      SimpleDraweeView crazyWebp = ViewBindings.findChildViewById(rootView, id);
      if (crazyWebp == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.rank;
      ImageView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.room_match3;
      ImageView roomMatch3 = ViewBindings.findChildViewById(rootView, id);
      if (roomMatch3 == null) {
        break missingId;
      }

      id = R.id.rule;
      ImageView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      // skill_1, skill_1_bg and skill_1_number are checked one after another. If several are
      // absent, the message names skill_1.
      id = R.id.skill_1;
      ImageView skill1 = ViewBindings.findChildViewById(rootView, id);
      if (skill1 == null) {
        break missingId;
      }

      id = R.id.skill_1_bg;
      View skill1Bg = ViewBindings.findChildViewById(rootView, id);
      if (skill1Bg == null) {
        break missingId;
      }

      id = R.id.skill_1_number;
      TextView skill1Number = ViewBindings.findChildViewById(rootView, id);
      if (skill1Number == null) {
        break missingId;
      }

      id = R.id.skill_2;
      ImageView skill2 = ViewBindings.findChildViewById(rootView, id);
      if (skill2 == null) {
        break missingId;
      }

      id = R.id.skill_2_bg;
      View skill2Bg = ViewBindings.findChildViewById(rootView, id);
      if (skill2Bg == null) {
        break missingId;
      }

      id = R.id.skill_2_number;
      TextView skill2Number = ViewBindings.findChildViewById(rootView, id);
      if (skill2Number == null) {
        break missingId;
      }

      id = R.id.skill_recyclerview;
      RecyclerView skillRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (skillRecyclerview == null) {
        break missingId;
      }

      id = R.id.skill_title;
      TextView skillTitle = ViewBindings.findChildViewById(rootView, id);
      if (skillTitle == null) {
        break missingId;
      }

      // title is the last lookup, so its absence is reported only when every earlier id was found.
      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. It runs
      // only after all twenty-six lookups have succeeded.
      return new DialogRoomMatch3PkBinding((ConstraintLayout) rootView, annView, award, bottomLayout,
          coin, countDownTime, crazyBg, crazyLevel1, crazyLevel2, crazyLevel3, crazyTime, crazyTitle,
          crazyWebp, level, rank, recyclerview, roomMatch3, rule, skill1, skill1Bg, skill1Number,
          skill2, skill2Bg, skill2Number, skillRecyclerview, skillTitle, title);
    }
    // Reached only through a break. getResourceName turns the int id into its full name, so an
    // absent award view gives a name of the form package:id/award.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract. A caller that wants to
    // tolerate a missing view must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
