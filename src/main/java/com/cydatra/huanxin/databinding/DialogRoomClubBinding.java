/*
 * Binds the views of the dialog_room_club layout to typed public fields over its ConstraintLayout
 * root. inflate creates the layout and passes it to bind, which resolves each required id in the
 * fixed sequence written there and builds the instance only after all of them are found. The first
 * id that does not resolve aborts binding with a NullPointerException naming it. The fields are
 * final and set once by the private constructor, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class DialogRoomClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * age and meAge are separate ids, as are nickname and meNickname, sex and meSex, clubLevel and
   * meClubLevel, and progressBar and meProgressBar. Each one of a pair needs its own view in the
   * layout.
   */
  @NonNull
  public final TextView age;

  @NonNull
  public final View buttonLine;

  @NonNull
  public final ImageView clubBg;

  @NonNull
  public final ImageView clubChangeName;

  @NonNull
  public final TextView clubFail;

  @NonNull
  public final TextView clubLevel;

  @NonNull
  public final RadioButton clubListBtn;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView clubNumber;

  @NonNull
  public final RadioButton clubTaskBtn;

  @NonNull
  public final TextView createProtect;

  @NonNull
  public final TextView joinClub;

  /**
   * level, liveLevel, meUserLevel and meUserLiveLevel are declared as StrokeTextView. The layout
   * must use that class or a subclass for these ids, or bind fails with ClassCastException.
   */
  @NonNull
  public final StrokeTextView level;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final StrokeTextView liveLevel;

  /**
   * The fields whose names start with me are looked up from rootView like every other field, not
   * from meLayout, so bind never checks that they sit inside meLayout.
   */
  @NonNull
  public final TextView meAge;

  @NonNull
  public final ImageView meAvatar;

  /**
   * meAvatarBg, meCancelWearBg, topAvatarBg, buttonLine, line and line1 are typed as plain View,
   * so any view class with these ids passes bind without a cast failure.
   */
  @NonNull
  public final View meAvatarBg;

  @NonNull
  public final TextView meCancelWear;

  @NonNull
  public final View meCancelWearBg;

  @NonNull
  public final ImageView meClubBg;

  @NonNull
  public final TextView meClubLevel;

  @NonNull
  public final TextView meClubName;

  @NonNull
  public final TextView meEndAt;

  @NonNull
  public final TextView meExpText;

  /**
   * meLayout is a nested ConstraintLayout reached by id. Unlike viewRoot, it goes through the
   * normal lookup and null check.
   */
  @NonNull
  public final ConstraintLayout meLayout;

  @NonNull
  public final TextView meNickname;

  /**
   * Two bar-and-text pairs exist: meProgressBar with meProgressBarText, and progressBar with
   * progressBarText. The binding only holds references and does nothing to keep a bar and its text
   * in step.
   */
  @NonNull
  public final ProgressBar meProgressBar;

  @NonNull
  public final TextView meProgressBarText;

  @NonNull
  public final ImageView meProtect;

  @NonNull
  public final TextView meProtectText;

  @NonNull
  public final TextView meRenew;

  @NonNull
  public final ImageView meSex;

  @NonNull
  public final StrokeTextView meUserLevel;

  @NonNull
  public final StrokeTextView meUserLiveLevel;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressBarText;

  /**
   * radiogroupLayout is a RadioGroup, while clubListBtn and clubTaskBtn are RadioButtons. bind
   * does not check that those buttons are children of this group.
   */
  @NonNull
  public final RadioGroup radiogroupLayout;

  @NonNull
  public final ImageView remindButton;

  @NonNull
  public final TextView remindTitle;

  @NonNull
  public final TextView rule;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final TextView sign;

  @NonNull
  public final ImageView topAvatar;

  @NonNull
  public final View topAvatarBg;

  /**
   * viewRoot is the root itself, not a looked-up child, so it can never be missing and has no
   * entry in bind's id sequence.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, with one parameter per field in field order, and bind is its only caller. Adding a
   * view therefore means adding a field, a parameter, an assignment, a lookup and an argument
   * together, all in matching positions.
   */
  private DialogRoomClubBinding(@NonNull ConstraintLayout rootView, @NonNull TextView age,
      @NonNull View buttonLine, @NonNull ImageView clubBg, @NonNull ImageView clubChangeName,
      @NonNull TextView clubFail, @NonNull TextView clubLevel, @NonNull RadioButton clubListBtn,
      @NonNull TextView clubName, @NonNull TextView clubNumber, @NonNull RadioButton clubTaskBtn,
      @NonNull TextView createProtect, @NonNull TextView joinClub, @NonNull StrokeTextView level,
      @NonNull View line, @NonNull View line1, @NonNull StrokeTextView liveLevel,
      @NonNull TextView meAge, @NonNull ImageView meAvatar, @NonNull View meAvatarBg,
      @NonNull TextView meCancelWear, @NonNull View meCancelWearBg, @NonNull ImageView meClubBg,
      @NonNull TextView meClubLevel, @NonNull TextView meClubName, @NonNull TextView meEndAt,
      @NonNull TextView meExpText, @NonNull ConstraintLayout meLayout,
      @NonNull TextView meNickname, @NonNull ProgressBar meProgressBar,
      @NonNull TextView meProgressBarText, @NonNull ImageView meProtect,
      @NonNull TextView meProtectText, @NonNull TextView meRenew, @NonNull ImageView meSex,
      @NonNull StrokeTextView meUserLevel, @NonNull StrokeTextView meUserLiveLevel,
      @NonNull TextView nickname, @NonNull ProgressBar progressBar,
      @NonNull TextView progressBarText, @NonNull RadioGroup radiogroupLayout,
      @NonNull ImageView remindButton, @NonNull TextView remindTitle, @NonNull TextView rule,
      @NonNull ImageView sex, @NonNull TextView sign, @NonNull ImageView topAvatar,
      @NonNull View topAvatarBg, @NonNull ConstraintLayout viewRoot, @NonNull ViewPager viewpager) {
    // Only references are stored; the views stay part of the tree under rootView.
    this.rootView = rootView;
    this.age = age;
    this.buttonLine = buttonLine;
    this.clubBg = clubBg;
    this.clubChangeName = clubChangeName;
    this.clubFail = clubFail;
    this.clubLevel = clubLevel;
    this.clubListBtn = clubListBtn;
    this.clubName = clubName;
    this.clubNumber = clubNumber;
    this.clubTaskBtn = clubTaskBtn;
    this.createProtect = createProtect;
    this.joinClub = joinClub;
    this.level = level;
    this.line = line;
    this.line1 = line1;
    this.liveLevel = liveLevel;
    this.meAge = meAge;
    this.meAvatar = meAvatar;
    this.meAvatarBg = meAvatarBg;
    this.meCancelWear = meCancelWear;
    this.meCancelWearBg = meCancelWearBg;
    this.meClubBg = meClubBg;
    this.meClubLevel = meClubLevel;
    this.meClubName = meClubName;
    this.meEndAt = meEndAt;
    this.meExpText = meExpText;
    this.meLayout = meLayout;
    this.meNickname = meNickname;
    this.meProgressBar = meProgressBar;
    this.meProgressBarText = meProgressBarText;
    this.meProtect = meProtect;
    this.meProtectText = meProtectText;
    this.meRenew = meRenew;
    this.meSex = meSex;
    this.meUserLevel = meUserLevel;
    this.meUserLiveLevel = meUserLiveLevel;
    this.nickname = nickname;
    this.progressBar = progressBar;
    this.progressBarText = progressBarText;
    this.radiogroupLayout = radiogroupLayout;
    this.remindButton = remindButton;
    this.remindTitle = remindTitle;
    this.rule = rule;
    this.sex = sex;
    this.sign = sign;
    this.topAvatar = topAvatar;
    this.topAvatarBg = topAvatarBg;
    this.viewRoot = viewRoot;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. With attachToParent true the view is added below, which needs
    // a non-null parent; with false the caller must add getRoot() itself.
    View root = inflater.inflate(R.layout.dialog_room_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomClubBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw after it. id is assigned
    // before every lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.age;
      // findChildViewById searches the children of rootView, and its generic result is cast to the
      // local's type on assignment. A view with the right id but a different class therefore
      // throws ClassCastException rather than being reported as missing.
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.button_line;
      View buttonLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonLine == null) {
        break missingId;
      }

      id = R.id.club_bg;
      ImageView clubBg = ViewBindings.findChildViewById(rootView, id);
      if (clubBg == null) {
        break missingId;
      }

      id = R.id.club_change_name;
      ImageView clubChangeName = ViewBindings.findChildViewById(rootView, id);
      if (clubChangeName == null) {
        break missingId;
      }

      id = R.id.club_fail;
      TextView clubFail = ViewBindings.findChildViewById(rootView, id);
      if (clubFail == null) {
        break missingId;
      }

      id = R.id.club_level;
      TextView clubLevel = ViewBindings.findChildViewById(rootView, id);
      if (clubLevel == null) {
        break missingId;
      }

      id = R.id.club_list_btn;
      RadioButton clubListBtn = ViewBindings.findChildViewById(rootView, id);
      if (clubListBtn == null) {
        break missingId;
      }

      id = R.id.club_name;
      TextView clubName = ViewBindings.findChildViewById(rootView, id);
      if (clubName == null) {
        break missingId;
      }

      id = R.id.club_number;
      TextView clubNumber = ViewBindings.findChildViewById(rootView, id);
      if (clubNumber == null) {
        break missingId;
      }

      id = R.id.club_task_btn;
      RadioButton clubTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (clubTaskBtn == null) {
        break missingId;
      }

      id = R.id.create_protect;
      TextView createProtect = ViewBindings.findChildViewById(rootView, id);
      if (createProtect == null) {
        break missingId;
      }

      id = R.id.join_club;
      TextView joinClub = ViewBindings.findChildViewById(rootView, id);
      if (joinClub == null) {
        break missingId;
      }

      id = R.id.level;
      StrokeTextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      // line and line1 are distinct ids and both must be present. When both are missing, only
      // R.id.line is reported, because it is checked first.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.live_level;
      StrokeTextView liveLevel = ViewBindings.findChildViewById(rootView, id);
      if (liveLevel == null) {
        break missingId;
      }

      id = R.id.me_age;
      TextView meAge = ViewBindings.findChildViewById(rootView, id);
      if (meAge == null) {
        break missingId;
      }

      id = R.id.me_avatar;
      ImageView meAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
        break missingId;
      }

      id = R.id.me_avatar_bg;
      View meAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (meAvatarBg == null) {
        break missingId;
      }

      id = R.id.me_cancel_wear;
      TextView meCancelWear = ViewBindings.findChildViewById(rootView, id);
      if (meCancelWear == null) {
        break missingId;
      }

      id = R.id.me_cancel_wear_bg;
      View meCancelWearBg = ViewBindings.findChildViewById(rootView, id);
      if (meCancelWearBg == null) {
        break missingId;
      }

      id = R.id.me_club_bg;
      ImageView meClubBg = ViewBindings.findChildViewById(rootView, id);
      if (meClubBg == null) {
        break missingId;
      }

      id = R.id.me_club_level;
      TextView meClubLevel = ViewBindings.findChildViewById(rootView, id);
      if (meClubLevel == null) {
        break missingId;
      }

      id = R.id.me_club_name;
      TextView meClubName = ViewBindings.findChildViewById(rootView, id);
      if (meClubName == null) {
        break missingId;
      }

      id = R.id.me_end_at;
      TextView meEndAt = ViewBindings.findChildViewById(rootView, id);
      if (meEndAt == null) {
        break missingId;
      }

      id = R.id.me_exp_text;
      TextView meExpText = ViewBindings.findChildViewById(rootView, id);
      if (meExpText == null) {
        break missingId;
      }

      id = R.id.me_layout;
      ConstraintLayout meLayout = ViewBindings.findChildViewById(rootView, id);
      if (meLayout == null) {
        break missingId;
      }

      id = R.id.me_nickname;
      TextView meNickname = ViewBindings.findChildViewById(rootView, id);
      if (meNickname == null) {
        break missingId;
      }

      // These ids mix separators and camel case exactly as written, for example me_progressBar and
      // me_progressBar_text, and the layout must declare them with the same spelling.
      id = R.id.me_progressBar;
      ProgressBar meProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (meProgressBar == null) {
        break missingId;
      }

      id = R.id.me_progressBar_text;
      TextView meProgressBarText = ViewBindings.findChildViewById(rootView, id);
      if (meProgressBarText == null) {
        break missingId;
      }

      id = R.id.me_protect;
      ImageView meProtect = ViewBindings.findChildViewById(rootView, id);
      if (meProtect == null) {
        break missingId;
      }

      id = R.id.me_protect_text;
      TextView meProtectText = ViewBindings.findChildViewById(rootView, id);
      if (meProtectText == null) {
        break missingId;
      }

      id = R.id.me_renew;
      TextView meRenew = ViewBindings.findChildViewById(rootView, id);
      if (meRenew == null) {
        break missingId;
      }

      id = R.id.me_sex;
      ImageView meSex = ViewBindings.findChildViewById(rootView, id);
      if (meSex == null) {
        break missingId;
      }

      id = R.id.me_user_level;
      StrokeTextView meUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (meUserLevel == null) {
        break missingId;
      }

      id = R.id.me_user_live_level;
      StrokeTextView meUserLiveLevel = ViewBindings.findChildViewById(rootView, id);
      if (meUserLiveLevel == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar_text;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      id = R.id.radiogroup_layout;
      RadioGroup radiogroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupLayout == null) {
        break missingId;
      }

      id = R.id.remind_button;
      ImageView remindButton = ViewBindings.findChildViewById(rootView, id);
      if (remindButton == null) {
        break missingId;
      }

      id = R.id.remind_title;
      TextView remindTitle = ViewBindings.findChildViewById(rootView, id);
      if (remindTitle == null) {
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

      id = R.id.top_avatar;
      ImageView topAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topAvatar == null) {
        break missingId;
      }

      id = R.id.top_avatar_bg;
      View topAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (topAvatarBg == null) {
        break missingId;
      }

      // This cast runs before the viewpager lookup, so a root of another class throws
      // ClassCastException even when viewpager is also missing. The same cast is repeated in the
      // constructor call.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      id = R.id.viewpager;
      // viewpager is the last lookup, and it is the only id whose absence is detected after the
      // root cast.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets each field be
      // declared @NonNull.
      return new DialogRoomClubBinding((ConstraintLayout) rootView, age, buttonLine, clubBg,
          clubChangeName, clubFail, clubLevel, clubListBtn, clubName, clubNumber, clubTaskBtn,
          createProtect, joinClub, level, line, line1, liveLevel, meAge, meAvatar, meAvatarBg,
          meCancelWear, meCancelWearBg, meClubBg, meClubLevel, meClubName, meEndAt, meExpText,
          meLayout, meNickname, meProgressBar, meProgressBarText, meProtect, meProtectText, meRenew,
          meSex, meUserLevel, meUserLiveLevel, nickname, progressBar, progressBarText,
          radiogroupLayout, remindButton, remindTitle, rule, sex, sign, topAvatar, topAvatarBg,
          viewRoot, viewpager);
    }
    // Example: if age through topAvatarBg all resolve but viewpager does not, id is still
    // R.id.viewpager here. The message then ends with that id's resource name in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
