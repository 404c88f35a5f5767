/*
 * Gives typed access to the views of the fragment_invite layout, so callers use fields instead of
 * repeated findViewById calls. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up each required id under the root and either builds the binding
 * from all of them or throws, naming the first id it did not find. Once built, the binding does
 * not change. getRoot returns the root ConstraintLayout for the caller to place in the screen or
 * return as the fragment's view, and the public final fields stay tied to that one tree.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.BannerView;
import com.cydatra.huanxin.R;

/**
 * Every field is final and set once in the private constructor, so a binding refers to exactly one
 * inflated tree; a new tree needs a new call to bind.
 */
public final class FragmentInviteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the layout declares a different view class under banner_layout, the implicit cast on the
   * generic lookup in bind throws ClassCastException instead of the missing-view
   * NullPointerException; the same holds for every typed field here.
   */
  @NonNull
  public final BannerView bannerLayout;

  @NonNull
  public final TextView contributionLevel;

  @NonNull
  public final TextView contributionLevelText;

  @NonNull
  public final TextView contributionLevelTitle;

  @NonNull
  public final TextView cumulativeIncomeText;

  @NonNull
  public final TextView cumulativeIncomeTitle;

  @NonNull
  public final TextView introText;

  @NonNull
  public final TextView inviteCodeText;

  @NonNull
  public final TextView inviteCodeTitle;

  @NonNull
  public final TextView inviteCountText;

  @NonNull
  public final TextView inviteCountTitle;

  @NonNull
  public final NestedScrollView itemScrollView;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView levelProgressText;

  /**
   * The line fields are typed as plain View, so bind accepts any view class under these ids. They
   * sort by name (line, line10, line11, line2, and so on) rather than by number, and the
   * constructor and bind use that same order.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line10;

  @NonNull
  public final View line11;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final TextView moneyBtn;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final TextView moneyTitle;

  @NonNull
  public final TextView ruleTitle;

  @NonNull
  public final TextView toInvite;

  @NonNull
  public final TextView toTeacher;

  @NonNull
  public final TextView todayIncomeText;

  @NonNull
  public final TextView todayIncomeTitle;

  @NonNull
  public final ImageView uplineAvatar;

  @NonNull
  public final TextView uplineId;

  @NonNull
  public final TextView uplineInviteTask;

  @NonNull
  public final ImageView uplineLock;

  @NonNull
  public final TextView uplineNickname;

  @NonNull
  public final TextView uplineTask;

  @NonNull
  public final TextView uplineTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null. The parameter order must match the argument order in bind's final call: most
   * parameters share the types TextView or View, so swapping two of them would still compile but
   * wire the wrong view to a field.
   */
  private FragmentInviteBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView bannerLayout,
      @NonNull TextView contributionLevel, @NonNull TextView contributionLevelText,
      @NonNull TextView contributionLevelTitle, @NonNull TextView cumulativeIncomeText,
      @NonNull TextView cumulativeIncomeTitle, @NonNull TextView introText,
      @NonNull TextView inviteCodeText, @NonNull TextView inviteCodeTitle,
      @NonNull TextView inviteCountText, @NonNull TextView inviteCountTitle,
      @NonNull NestedScrollView itemScrollView, @NonNull ProgressBar levelProgress,
      @NonNull TextView levelProgressText, @NonNull View line, @NonNull View line10,
      @NonNull View line11, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull View line6, @NonNull View line7, @NonNull View line8,
      @NonNull View line9, @NonNull TextView moneyBtn, @NonNull TextView moneyText,
      @NonNull TextView moneyTitle, @NonNull TextView ruleTitle, @NonNull TextView toInvite,
      @NonNull TextView toTeacher, @NonNull TextView todayIncomeText,
      @NonNull TextView todayIncomeTitle, @NonNull ImageView uplineAvatar,
      @NonNull TextView uplineId, @NonNull TextView uplineInviteTask,
      @NonNull ImageView uplineLock, @NonNull TextView uplineNickname,
      @NonNull TextView uplineTask, @NonNull TextView uplineTitle) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.contributionLevel = contributionLevel;
    this.contributionLevelText = contributionLevelText;
    this.contributionLevelTitle = contributionLevelTitle;
    this.cumulativeIncomeText = cumulativeIncomeText;
    this.cumulativeIncomeTitle = cumulativeIncomeTitle;
    this.introText = introText;
    this.inviteCodeText = inviteCodeText;
    this.inviteCodeTitle = inviteCodeTitle;
    this.inviteCountText = inviteCountText;
    this.inviteCountTitle = inviteCountTitle;
    this.itemScrollView = itemScrollView;
    this.levelProgress = levelProgress;
    this.levelProgressText = levelProgressText;
    this.line = line;
    this.line10 = line10;
    this.line11 = line11;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.moneyBtn = moneyBtn;
    this.moneyText = moneyText;
    this.moneyTitle = moneyTitle;
    this.ruleTitle = ruleTitle;
    this.toInvite = toInvite;
    this.toTeacher = toTeacher;
    this.todayIncomeText = todayIncomeText;
    this.todayIncomeTitle = todayIncomeTitle;
    this.uplineAvatar = uplineAvatar;
    this.uplineId = uplineId;
    this.uplineInviteTask = uplineInviteTask;
    this.uplineLock = uplineLock;
    this.uplineNickname = uplineNickname;
    this.uplineTask = uplineTask;
    this.uplineTitle = uplineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so a parent does not turn the root element's layout attributes into
   * layout params; the caller attaches getRoot itself.
   */
  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root afterwards. Inflating with
    // attach set to true would return the parent instead of the layout's own root, and bind needs
    // that root. parent is still passed so that the root gets layout params generated from it.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called directly
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the newly inflated root whether or not it was attached.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the required ids, provided the view itself is a
   * ConstraintLayout; otherwise the cast in the final constructor call throws ClassCastException.
   */
  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can report which lookup
    // failed. Each step stores its id here before searching.
    int id;
    // The labeled block acts as a single exit. Any null lookup breaks out to the error path, and
    // success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.banner_layout;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when no view carries the id.
      BannerView bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.contribution_level;
      TextView contributionLevel = ViewBindings.findChildViewById(rootView, id);
      if (contributionLevel == null) {
        break missingId;
      }

      id = R.id.contribution_level_text;
      TextView contributionLevelText = ViewBindings.findChildViewById(rootView, id);
      if (contributionLevelText == null) {
        break missingId;
      }

      id = R.id.contribution_level_title;
      TextView contributionLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (contributionLevelTitle == null) {
        break missingId;
      }

      id = R.id.cumulative_income_text;
      TextView cumulativeIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeIncomeText == null) {
        break missingId;
      }

      id = R.id.cumulative_income_title;
      TextView cumulativeIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeIncomeTitle == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.invite_code_text;
      TextView inviteCodeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeText == null) {
        break missingId;
      }

      id = R.id.invite_code_title;
      TextView inviteCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeTitle == null) {
        break missingId;
      }

      id = R.id.invite_count_text;
      TextView inviteCountText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCountText == null) {
        break missingId;
      }

      id = R.id.invite_count_title;
      TextView inviteCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteCountTitle == null) {
        break missingId;
      }

      id = R.id.item_scroll_view;
      NestedScrollView itemScrollView = ViewBindings.findChildViewById(rootView, id);
      if (itemScrollView == null) {
        break missingId;
      }

      id = R.id.level_progress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.level_progress_text;
      TextView levelProgressText = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressText == null) {
        break missingId;
      }

      // Lookups run in the same name-sorted order as the fields, so the first missing id in that
      // order is the one reported. For example, if both line and upline_title are absent, the
      // error names line.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line10;
      View line10 = ViewBindings.findChildViewById(rootView, id);
      if (line10 == null) {
        break missingId;
      }

      id = R.id.line11;
      View line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.money_btn;
      TextView moneyBtn = ViewBindings.findChildViewById(rootView, id);
      if (moneyBtn == null) {
        break missingId;
      }

      id = R.id.money_text;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.money_title;
      TextView moneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyTitle == null) {
        break missingId;
      }

      id = R.id.rule_title;
      TextView ruleTitle = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitle == null) {
        break missingId;
      }

      id = R.id.to_invite;
      TextView toInvite = ViewBindings.findChildViewById(rootView, id);
      if (toInvite == null) {
        break missingId;
      }

      id = R.id.to_teacher;
      TextView toTeacher = ViewBindings.findChildViewById(rootView, id);
      if (toTeacher == null) {
        break missingId;
      }

      id = R.id.today_income_text;
      TextView todayIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (todayIncomeText == null) {
        break missingId;
      }

      id = R.id.today_income_title;
      TextView todayIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (todayIncomeTitle == null) {
        break missingId;
      }

      id = R.id.upline_avatar;
      ImageView uplineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (uplineAvatar == null) {
        break missingId;
      }

      id = R.id.upline_id;
      TextView uplineId = ViewBindings.findChildViewById(rootView, id);
      if (uplineId == null) {
        break missingId;
      }

      id = R.id.upline_invite_task;
      TextView uplineInviteTask = ViewBindings.findChildViewById(rootView, id);
      if (uplineInviteTask == null) {
        break missingId;
      }

      id = R.id.upline_lock;
      ImageView uplineLock = ViewBindings.findChildViewById(rootView, id);
      if (uplineLock == null) {
        break missingId;
      }

      id = R.id.upline_nickname;
      TextView uplineNickname = ViewBindings.findChildViewById(rootView, id);
      if (uplineNickname == null) {
        break missingId;
      }

      id = R.id.upline_task;
      TextView uplineTask = ViewBindings.findChildViewById(rootView, id);
      if (uplineTask == null) {
        break missingId;
      }

      id = R.id.upline_title;
      TextView uplineTitle = ViewBindings.findChildViewById(rootView, id);
      if (uplineTitle == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed, so a root of the wrong class
      // shows up only when all the child ids were found.
      return new FragmentInviteBinding((ConstraintLayout) rootView, bannerLayout,
          contributionLevel, contributionLevelText, contributionLevelTitle, cumulativeIncomeText,
          cumulativeIncomeTitle, introText, inviteCodeText, inviteCodeTitle, inviteCountText,
          inviteCountTitle, itemScrollView, levelProgress, levelProgressText, line, line10, line11,
          line2, line3, line4, line5, line6, line7, line8, line9, moneyBtn, moneyText, moneyTitle,
          ruleTitle, toInvite, toTeacher, todayIncomeText, todayIncomeTitle, uplineAvatar, uplineId,
          uplineInviteTask, uplineLock, uplineNickname, uplineTask, uplineTitle);
    }
    // getResourceName turns the stored int id into its package:type/entry name. For example, if
    // money_text is absent, the name ends in id/money_text.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null or a partly filled binding, so every field of a
    // returned binding holds a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
