/*
 * Wraps a dialog layout whose root is a ConstraintLayout and exposes its thirty-two children as
 * typed, non-null final fields. Both inflate overloads end in bind. bind looks up each child by
 * resource id in a fixed order. It either builds the binding with every view or throws, naming the
 * first id it could not find. The binding holds references and no other state. Callers read fields
 * such as avatar or userLevel, and must show getRoot themselves unless attachToParent has already
 * added it to a parent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

/**
 * Objects come only from bind because the constructor is private, and every field is final, so one
 * binding always refers to one view tree and is never rebound.
 */
public final class DialogRoomProtectBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, which returns it already typed as ConstraintLayout
   * instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final ImageView clubBg;

  @NonNull
  public final TextView clubLevel;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView createBtn;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView intro;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View levelBg1;

  @NonNull
  public final View levelBg2;

  @NonNull
  public final View levelBg3;

  @NonNull
  public final ImageView levelImage1;

  @NonNull
  public final ImageView levelImage2;

  @NonNull
  public final ImageView levelImage3;

  @NonNull
  public final TextView levelText1;

  @NonNull
  public final TextView levelText2;

  @NonNull
  public final TextView levelText3;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView noble;

  @NonNull
  public final TextView protectTime;

  @NonNull
  public final TextView rule;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView title;

  @NonNull
  public final StrokeTextView userLevel;

  @NonNull
  public final StrokeTextView userLiveLevel;

  /**
   * Stores the root and the thirty-two children in the order bind passes them; nothing is checked
   * here, because bind calls it only after every lookup returned non-null.
   */
  private DialogRoomProtectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull ImageView avatar, @NonNull View avatarBg, @NonNull ImageView clubBg,
      @NonNull TextView clubLevel, @NonNull TextView clubName, @NonNull TextView createBtn,
      @NonNull TextView endTime, @NonNull Guideline guideline, @NonNull TextView intro,
      @NonNull ImageView itemBack, @NonNull TextView itemTitle, @NonNull View levelBg1,
      @NonNull View levelBg2, @NonNull View levelBg3, @NonNull ImageView levelImage1,
      @NonNull ImageView levelImage2, @NonNull ImageView levelImage3, @NonNull TextView levelText1,
      @NonNull TextView levelText2, @NonNull TextView levelText3, @NonNull View line,
      @NonNull View line2, @NonNull TextView nickname, @NonNull ImageView noble,
      @NonNull TextView protectTime, @NonNull TextView rule, @NonNull ImageView sex,
      @NonNull TextView sign, @NonNull TextView title, @NonNull StrokeTextView userLevel,
      @NonNull StrokeTextView userLiveLevel) {
    this.rootView = rootView;
    this.age = age;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.clubBg = clubBg;
    this.clubLevel = clubLevel;
    this.clubName = clubName;
    this.createBtn = createBtn;
    this.endTime = endTime;
    this.guideline = guideline;
    this.intro = intro;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
    this.levelBg1 = levelBg1;
    this.levelBg2 = levelBg2;
    this.levelBg3 = levelBg3;
    this.levelImage1 = levelImage1;
    this.levelImage2 = levelImage2;
    this.levelImage3 = levelImage3;
    this.levelText1 = levelText1;
    this.levelText2 = levelText2;
    this.levelText3 = levelText3;
    this.line = line;
    this.line2 = line2;
    this.nickname = nickname;
    this.noble = noble;
    this.protectTime = protectTime;
    this.rule = rule;
    this.sex = sex;
    this.sign = sign;
    this.title = title;
    this.userLevel = userLevel;
    this.userLiveLevel = userLiveLevel;
  }

  /**
   * Returns the very root given to bind, so every public field points into the tree under this
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left unattached and gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static DialogRoomProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is then added with
   * parent.addView.
   */
  @NonNull
  public static DialogRoomProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; false keeps the inflater from
    // attaching, so the addView below is the one place where attachment happens.
    View root = inflater.inflate(R.layout.dialog_room_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Takes a root already inflated from this layout. Children are looked up in field order, and the
   * first one not found decides the error: with age present and avatar absent, the block is left
   * holding R.id.avatar, and the message ends with that id's resource name.
   */
  @NonNull
  public static DialogRoomProtectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.age;
      // findChildViewById searches the views below rootView, not rootView itself, and its generic
      // result is cast to the local's type on assignment; a view of the wrong class under this id
      // throws ClassCastException rather than reaching the missing-view error.
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.club_bg;
      ImageView clubBg = ViewBindings.findChildViewById(rootView, id);
      if (clubBg == null) {
        break missingId;
      }

      id = R.id.club_level;
      TextView clubLevel = ViewBindings.findChildViewById(rootView, id);
      if (clubLevel == null) {
        break missingId;
      }

      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.create_btn;
      TextView createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guideline is looked up and required like the visible views, so removing it from the layout
      // makes bind throw with the guideline id.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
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

      id = R.id.level_bg_1;
      View levelBg1 = ViewBindings.findChildViewById(rootView, id);
      if (levelBg1 == null) {
        break missingId;
      }

      id = R.id.level_bg_2;
      View levelBg2 = ViewBindings.findChildViewById(rootView, id);
      if (levelBg2 == null) {
        break missingId;
      }

      id = R.id.level_bg_3;
      View levelBg3 = ViewBindings.findChildViewById(rootView, id);
      if (levelBg3 == null) {
        break missingId;
      }

      id = R.id.level_image_1;
      ImageView levelImage1 = ViewBindings.findChildViewById(rootView, id);
      if (levelImage1 == null) {
        break missingId;
      }

      id = R.id.level_image_2;
      ImageView levelImage2 = ViewBindings.findChildViewById(rootView, id);
      if (levelImage2 == null) {
        break missingId;
      }

      id = R.id.level_image_3;
      ImageView levelImage3 = ViewBindings.findChildViewById(rootView, id);
      if (levelImage3 == null) {
        break missingId;
      }

      id = R.id.level_text_1;
      TextView levelText1 = ViewBindings.findChildViewById(rootView, id);
      if (levelText1 == null) {
        break missingId;
      }

      id = R.id.level_text_2;
      TextView levelText2 = ViewBindings.findChildViewById(rootView, id);
      if (levelText2 == null) {
        break missingId;
      }

      id = R.id.level_text_3;
      TextView levelText3 = ViewBindings.findChildViewById(rootView, id);
      if (levelText3 == null) {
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

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.noble;
      ImageView noble = ViewBindings.findChildViewById(rootView, id);
      if (noble == null) {
        break missingId;
      }

      id = R.id.protect_time;
      TextView protectTime = ViewBindings.findChildViewById(rootView, id);
      if (protectTime == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.sex;
      ImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_level;
      // Both user level fields need a StrokeTextView under their ids; an ordinary TextView there
      // fails the cast on assignment.
      StrokeTextView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_live_level;
      StrokeTextView userLiveLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLiveLevel == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned a view; the root is cast to
      // ConstraintLayout here, last, so a root of another type throws ClassCastException only
      // after every child was found.
      return new DialogRoomProtectBinding((ConstraintLayout) rootView, age, avatar, avatarBg,
          clubBg, clubLevel, clubName, createBtn, endTime, guideline, intro, itemBack, itemTitle,
          levelBg1, levelBg2, levelBg3, levelImage1, levelImage2, levelImage3, levelText1,
          levelText2, levelText3, line, line2, nickname, noble, protectTime, rule, sex, sign,
          title, userLevel, userLiveLevel);
    }
    // getResourceName turns the int id kept from the failed step into its package:type/name form,
    // for example one ending in id/avatar, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing catches this, so the NullPointerException reaches whoever called bind or either
    // inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
