/*
 * Binds the views of the me_fragment layout to typed, non-null fields so callers can reach each
 * widget without their own id lookups. A caller inflates the layout through one of the inflate
 * overloads, or passes an already inflated root to bind. bind looks up every required child by id
 * in a fixed order and stops at the first one that is absent, reporting it by resource name. Only
 * when every lookup succeeds does it call the private constructor, so an instance exists only with
 * every field filled. getRoot hands back the FrameLayout that holds the whole tree.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.BannerView;
import com.cydatra.huanxin.R;

/**
 * Holds one reference per required child of the layout plus the root, with every field final so
 * the set of views stays fixed for the life of the instance; to change the views after inflation,
 * callers use these references rather than rebinding.
 */
public final class MeFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the root already typed as
   * FrameLayout; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView anchorPlit;

  @NonNull
  public final TextView anchorPlitReceive;

  @NonNull
  public final TextView anchorPlitTitle;

  @NonNull
  public final TextView bank;

  @NonNull
  public final TextView bankReceive;

  @NonNull
  public final TextView bankTitle;

  /**
   * Typed as BannerView from the com.pelvonor.chat.customview package rather than a platform
   * widget, so the layout entry with id banner_layout must inflate to that class or a subclass or
   * bind fails at the assignment.
   */
  @NonNull
  public final BannerView bannerLayout;

  @NonNull
  public final TextView bindPhoneReceive;

  @NonNull
  public final TextView bindPhoneTitle;

  @NonNull
  public final TextView blackNameTitle;

  @NonNull
  public final ImageView brokerArrow;

  /**
   * Declared as a plain View, so only View methods such as click listeners and visibility are
   * reachable without a cast; the same applies to userAvatarClick, topLayout and the line fields.
   */
  @NonNull
  public final View brokerClick;

  @NonNull
  public final ImageView brokerImage;

  @NonNull
  public final TextView brokerTitle;

  @NonNull
  public final TextView clubTitle;

  @NonNull
  public final TextView coin;

  @NonNull
  public final TextView coinRecharge;

  @NonNull
  public final TextView coinTitle;

  @NonNull
  public final ImageView connectStaffArrow;

  @NonNull
  public final TextView connectStaffTitle;

  @NonNull
  public final ImageView contactThemArrow;

  @NonNull
  public final TextView contactThemTitle;

  @NonNull
  public final TextView dressUpTitle;

  @NonNull
  public final TextView dynamic;

  /**
   * The one field typed as ConstraintLayout, so callers can reach layout-specific methods on it,
   * and the layout entry egg_click_layout must inflate to that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout eggClickLayout;

  @NonNull
  public final TextView eggTitle;

  @NonNull
  public final TextView gameTitle;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views rather than showing
   * content; it is still required, so bind fails when the layout lacks it like any other missing
   * id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView homepage;

  @NonNull
  public final TextView invite;

  @NonNull
  public final TextView inviteReceive;

  @NonNull
  public final TextView inviteTitle;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView levelCoin;

  @NonNull
  public final TextView levelPrivilege;

  /**
   * Exposed as a ProgressBar so callers can set progress and maximum directly; liveLevelProgress
   * below has the same type and is checked the same way in bind.
   */
  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView levelTitle;

  /**
   * line1 through line6 are bound by the ids line_1 through line_6 and typed only as View, so any
   * view class in the layout satisfies them.
   */
  @NonNull
  public final View line1;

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
  public final TextView liveLevel;

  @NonNull
  public final TextView liveLevelCoin;

  @NonNull
  public final TextView liveLevelPrivilege;

  @NonNull
  public final ProgressBar liveLevelProgress;

  @NonNull
  public final TextView liveLevelTitle;

  @NonNull
  public final TextView money;

  @NonNull
  public final ImageView moneyImage;

  @NonNull
  public final TextView moneyTitle;

  @NonNull
  public final TextView moneyWithdrawal;

  @NonNull
  public final TextView moneyWithdrawalAuth;

  @NonNull
  public final TextView myGiftTitle;

  @NonNull
  public final TextView myNobleTitle;

  @NonNull
  public final TextView myOrderTitle;

  @NonNull
  public final TextView myRoom;

  @NonNull
  public final TextView nameAuthen;

  @NonNull
  public final TextView nameAuthenReceive;

  @NonNull
  public final TextView nameAuthenTitle;

  @NonNull
  public final TextView orderAddressTitle;

  @NonNull
  public final TextView protectTitle;

  @NonNull
  public final TextView recentVisitor;

  @NonNull
  public final ImageView recentVisitor1;

  @NonNull
  public final ImageView recentVisitor2;

  @NonNull
  public final ImageView recentVisitor3;

  @NonNull
  public final TextView recentVisitorTitle;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final TextView roomPlitTitle;

  /**
   * The scrolling container is bound as a NestedScrollView, so scroll position can be read or set
   * through this field while the root stays the FrameLayout returned by getRoot.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView settingHomepageEffect;

  @NonNull
  public final TextView startLive;

  @NonNull
  public final TextView task;

  @NonNull
  public final TextView taskReceive;

  @NonNull
  public final TextView taskTitle;

  @NonNull
  public final TextView topEdit;

  @NonNull
  public final View topLayout;

  @NonNull
  public final TextView topNickname;

  @NonNull
  public final TextView topSetting;

  @NonNull
  public final TextView userAge;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final View userAvatarClick;

  @NonNull
  public final TextView userFansCount;

  @NonNull
  public final TextView userFansLabel;

  @NonNull
  public final TextView userFavCount;

  @NonNull
  public final TextView userFavLabel;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userIntro;

  @NonNull
  public final TextView userInviteCount;

  @NonNull
  public final TextView userInviteLabel;

  @NonNull
  public final TextView userNickname;

  @NonNull
  public final ImageView userSex;

  @NonNull
  public final TextView userSign;

  @NonNull
  public final TextView versionReceive;

  @NonNull
  public final TextView versionTitle;

  @NonNull
  public final TextView withdrawal;

  /**
   * Reachable only from bind, which is the sole place that can vindicate that none of the
   * arguments is null. Arguments are positional and most share the TextView type, so two swapped
   * TextView arguments in the call at the end of bind would still compile but would wire each
   * field to the wrong view; the parameter order here and the argument order there must stay
   * aligned.
   */
  private MeFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView anchorPlit,
      @NonNull TextView anchorPlitReceive, @NonNull TextView anchorPlitTitle,
      @NonNull TextView bank, @NonNull TextView bankReceive, @NonNull TextView bankTitle,
      @NonNull BannerView bannerLayout, @NonNull TextView bindPhoneReceive,
      @NonNull TextView bindPhoneTitle, @NonNull TextView blackNameTitle,
      @NonNull ImageView brokerArrow, @NonNull View brokerClick, @NonNull ImageView brokerImage,
      @NonNull TextView brokerTitle, @NonNull TextView clubTitle, @NonNull TextView coin,
      @NonNull TextView coinRecharge, @NonNull TextView coinTitle,
      @NonNull ImageView connectStaffArrow, @NonNull TextView connectStaffTitle,
      @NonNull ImageView contactThemArrow, @NonNull TextView contactThemTitle,
      @NonNull TextView dressUpTitle, @NonNull TextView dynamic,
      @NonNull ConstraintLayout eggClickLayout, @NonNull TextView eggTitle,
      @NonNull TextView gameTitle, @NonNull Guideline guideline, @NonNull TextView homepage,
      @NonNull TextView invite, @NonNull TextView inviteReceive, @NonNull TextView inviteTitle,
      @NonNull TextView level, @NonNull TextView levelCoin, @NonNull TextView levelPrivilege,
      @NonNull ProgressBar levelProgress, @NonNull TextView levelTitle, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull TextView liveLevel, @NonNull TextView liveLevelCoin,
      @NonNull TextView liveLevelPrivilege, @NonNull ProgressBar liveLevelProgress,
      @NonNull TextView liveLevelTitle, @NonNull TextView money, @NonNull ImageView moneyImage,
      @NonNull TextView moneyTitle, @NonNull TextView moneyWithdrawal,
      @NonNull TextView moneyWithdrawalAuth, @NonNull TextView myGiftTitle,
      @NonNull TextView myNobleTitle, @NonNull TextView myOrderTitle, @NonNull TextView myRoom,
      @NonNull TextView nameAuthen, @NonNull TextView nameAuthenReceive,
      @NonNull TextView nameAuthenTitle, @NonNull TextView orderAddressTitle,
      @NonNull TextView protectTitle, @NonNull TextView recentVisitor,
      @NonNull ImageView recentVisitor1, @NonNull ImageView recentVisitor2,
      @NonNull ImageView recentVisitor3, @NonNull TextView recentVisitorTitle,
      @NonNull TextView recharge, @NonNull TextView roomPlitTitle,
      @NonNull NestedScrollView scrollView, @NonNull TextView settingHomepageEffect,
      @NonNull TextView startLive, @NonNull TextView task, @NonNull TextView taskReceive,
      @NonNull TextView taskTitle, @NonNull TextView topEdit, @NonNull View topLayout,
      @NonNull TextView topNickname, @NonNull TextView topSetting, @NonNull TextView userAge,
      @NonNull ImageView userAvatar, @NonNull View userAvatarClick,
      @NonNull TextView userFansCount, @NonNull TextView userFansLabel,
      @NonNull TextView userFavCount, @NonNull TextView userFavLabel, @NonNull TextView userId,
      @NonNull TextView userIntro, @NonNull TextView userInviteCount,
      @NonNull TextView userInviteLabel, @NonNull TextView userNickname,
      @NonNull ImageView userSex, @NonNull TextView userSign, @NonNull TextView versionReceive,
      @NonNull TextView versionTitle, @NonNull TextView withdrawal) {
    // Each assignment copies one argument into the field of the same name; nothing is created or
    // looked up here, so the constructor cannot fail once bind has checked every view.
    this.rootView = rootView;
    this.anchorPlit = anchorPlit;
    this.anchorPlitReceive = anchorPlitReceive;
    this.anchorPlitTitle = anchorPlitTitle;
    this.bank = bank;
    this.bankReceive = bankReceive;
    this.bankTitle = bankTitle;
    this.bannerLayout = bannerLayout;
    this.bindPhoneReceive = bindPhoneReceive;
    this.bindPhoneTitle = bindPhoneTitle;
    this.blackNameTitle = blackNameTitle;
    this.brokerArrow = brokerArrow;
    this.brokerClick = brokerClick;
    this.brokerImage = brokerImage;
    this.brokerTitle = brokerTitle;
    this.clubTitle = clubTitle;
    this.coin = coin;
    this.coinRecharge = coinRecharge;
    this.coinTitle = coinTitle;
    this.connectStaffArrow = connectStaffArrow;
    this.connectStaffTitle = connectStaffTitle;
    this.contactThemArrow = contactThemArrow;
    this.contactThemTitle = contactThemTitle;
    this.dressUpTitle = dressUpTitle;
    this.dynamic = dynamic;
    this.eggClickLayout = eggClickLayout;
    this.eggTitle = eggTitle;
    this.gameTitle = gameTitle;
    this.guideline = guideline;
    this.homepage = homepage;
    this.invite = invite;
    this.inviteReceive = inviteReceive;
    this.inviteTitle = inviteTitle;
    this.level = level;
    this.levelCoin = levelCoin;
    this.levelPrivilege = levelPrivilege;
    this.levelProgress = levelProgress;
    this.levelTitle = levelTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.liveLevel = liveLevel;
    this.liveLevelCoin = liveLevelCoin;
    this.liveLevelPrivilege = liveLevelPrivilege;
    this.liveLevelProgress = liveLevelProgress;
    this.liveLevelTitle = liveLevelTitle;
    this.money = money;
    this.moneyImage = moneyImage;
    this.moneyTitle = moneyTitle;
    this.moneyWithdrawal = moneyWithdrawal;
    this.moneyWithdrawalAuth = moneyWithdrawalAuth;
    this.myGiftTitle = myGiftTitle;
    this.myNobleTitle = myNobleTitle;
    this.myOrderTitle = myOrderTitle;
    this.myRoom = myRoom;
    this.nameAuthen = nameAuthen;
    this.nameAuthenReceive = nameAuthenReceive;
    this.nameAuthenTitle = nameAuthenTitle;
    this.orderAddressTitle = orderAddressTitle;
    this.protectTitle = protectTitle;
    this.recentVisitor = recentVisitor;
    this.recentVisitor1 = recentVisitor1;
    this.recentVisitor2 = recentVisitor2;
    this.recentVisitor3 = recentVisitor3;
    this.recentVisitorTitle = recentVisitorTitle;
    this.recharge = recharge;
    this.roomPlitTitle = roomPlitTitle;
    this.scrollView = scrollView;
    this.settingHomepageEffect = settingHomepageEffect;
    this.startLive = startLive;
    this.task = task;
    this.taskReceive = taskReceive;
    this.taskTitle = taskTitle;
    this.topEdit = topEdit;
    this.topLayout = topLayout;
    this.topNickname = topNickname;
    this.topSetting = topSetting;
    this.userAge = userAge;
    this.userAvatar = userAvatar;
    this.userAvatarClick = userAvatarClick;
    this.userFansCount = userFansCount;
    this.userFansLabel = userFansLabel;
    this.userFavCount = userFavCount;
    this.userFavLabel = userFavLabel;
    this.userId = userId;
    this.userIntro = userIntro;
    this.userInviteCount = userInviteCount;
    this.userInviteLabel = userInviteLabel;
    this.userNickname = userNickname;
    this.userSex = userSex;
    this.userSign = userSign;
    this.versionReceive = versionReceive;
    this.versionTitle = versionTitle;
    this.withdrawal = withdrawal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout instance on every call; it is the view a fragment or activity
    // would use as its content.
    return rootView;
  }

  /**
   * Convenience overload with no parent: the layout is inflated detached, and because no parent is
   * given the root's own layout parameters from the XML are not applied until the caller adds the
   * view to a container.
   */
  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false keeps the two-argument case on the same path as the full overload,
    // so inflation and binding happen in one place.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is then called on it directly;
   * with false, parent may be null and is used only when inflating.
   */
  @NonNull
  public static MeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot always false, even when attaching is requested: LayoutInflater
    // returns the parent instead of the new view when it attaches, and bind needs the layout's own
    // root. Passing parent still lets the inflater build layout parameters that match that parent.
    View root = inflater.inflate(R.layout.me_fragment, parent, false);
    // Attaching here, after inflation, is what gives the caller the attach-to-parent result while
    // still returning the inflated root to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws after the root has already
    // been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a FrameLayout: the cast at the end throws
   * ClassCastException otherwise, and it does so only after all the child lookups have succeeded.
   * Returns a fresh binding on each call, so binding the same root twice yields two instances that
   * refer to the same views.
   */
  @NonNull
  public static MeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code below with
    // id still holding the id that failed. The first absent view ends the search, so at most one
    // missing id is reported per call even when several are absent.
    missingId: {
      // Lookups run in alphabetical order of the id names, from anchor_plit to withdrawal, so when
      // more than one view is absent the one reported is the earliest name in that order, not the
      // earliest in the layout.
      id = R.id.anchor_plit;
      // findChildViewById looks for the id among the views under rootView and returns null when
      // none matches; the return type is inferred from the variable, so a view with the right id
      // but an unrelated class throws ClassCastException here instead of reaching the null check.
      TextView anchorPlit = ViewBindings.findChildViewById(rootView, id);
      if (anchorPlit == null) {
        break missingId;
      }

      id = R.id.anchor_plit_receive;
      TextView anchorPlitReceive = ViewBindings.findChildViewById(rootView, id);
      if (anchorPlitReceive == null) {
        break missingId;
      }

      id = R.id.anchor_plit_title;
      TextView anchorPlitTitle = ViewBindings.findChildViewById(rootView, id);
      if (anchorPlitTitle == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.bank_receive;
      TextView bankReceive = ViewBindings.findChildViewById(rootView, id);
      if (bankReceive == null) {
        break missingId;
      }

      id = R.id.bank_title;
      TextView bankTitle = ViewBindings.findChildViewById(rootView, id);
      if (bankTitle == null) {
        break missingId;
      }

      // A banner_layout view of a different class fails at this assignment with
      // ClassCastException, not through the missing-id path, so the error message names a class
      // rather than an id.
      id = R.id.banner_layout;
      BannerView bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bind_phone_receive;
      TextView bindPhoneReceive = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneReceive == null) {
        break missingId;
      }

      id = R.id.bind_phone_title;
      TextView bindPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneTitle == null) {
        break missingId;
      }

      id = R.id.black_name_title;
      TextView blackNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (blackNameTitle == null) {
        break missingId;
      }

      id = R.id.broker_arrow;
      ImageView brokerArrow = ViewBindings.findChildViewById(rootView, id);
      if (brokerArrow == null) {
        break missingId;
      }

      // Typed as View, this lookup accepts any widget class with the id broker_click; only absence
      // can make it fail.
      id = R.id.broker_click;
      View brokerClick = ViewBindings.findChildViewById(rootView, id);
      if (brokerClick == null) {
        break missingId;
      }

      id = R.id.broker_image;
      ImageView brokerImage = ViewBindings.findChildViewById(rootView, id);
      if (brokerImage == null) {
        break missingId;
      }

      id = R.id.broker_title;
      TextView brokerTitle = ViewBindings.findChildViewById(rootView, id);
      if (brokerTitle == null) {
        break missingId;
      }

      id = R.id.club_title;
      TextView clubTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubTitle == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coin_recharge;
      TextView coinRecharge = ViewBindings.findChildViewById(rootView, id);
      if (coinRecharge == null) {
        break missingId;
      }

      id = R.id.coin_title;
      TextView coinTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinTitle == null) {
        break missingId;
      }

      id = R.id.connect_staff_arrow;
      ImageView connectStaffArrow = ViewBindings.findChildViewById(rootView, id);
      if (connectStaffArrow == null) {
        break missingId;
      }

      id = R.id.connect_staff_title;
      TextView connectStaffTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectStaffTitle == null) {
        break missingId;
      }

      id = R.id.contact_them_arrow;
      ImageView contactThemArrow = ViewBindings.findChildViewById(rootView, id);
      if (contactThemArrow == null) {
        break missingId;
      }

      id = R.id.contact_them_title;
      TextView contactThemTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactThemTitle == null) {
        break missingId;
      }

      id = R.id.dress_up_title;
      TextView dressUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (dressUpTitle == null) {
        break missingId;
      }

      id = R.id.dynamic;
      TextView dynamic = ViewBindings.findChildViewById(rootView, id);
      if (dynamic == null) {
        break missingId;
      }

      // Like every lookup here, a missing egg_click_layout leaves id equal to
      // R.id.egg_click_layout, and the message then names that entry; the views after it are never
      // searched.
      id = R.id.egg_click_layout;
      ConstraintLayout eggClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (eggClickLayout == null) {
        break missingId;
      }

      id = R.id.egg_title;
      TextView eggTitle = ViewBindings.findChildViewById(rootView, id);
      if (eggTitle == null) {
        break missingId;
      }

      id = R.id.game_title;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      // A Guideline fails the same way as a visible widget when absent, because bind makes no
      // distinction between helper views and content views.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.homepage;
      TextView homepage = ViewBindings.findChildViewById(rootView, id);
      if (homepage == null) {
        break missingId;
      }

      id = R.id.invite;
      TextView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.invite_receive;
      TextView inviteReceive = ViewBindings.findChildViewById(rootView, id);
      if (inviteReceive == null) {
        break missingId;
      }

      id = R.id.invite_title;
      TextView inviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitle == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_coin;
      TextView levelCoin = ViewBindings.findChildViewById(rootView, id);
      if (levelCoin == null) {
        break missingId;
      }

      id = R.id.level_privilege;
      TextView levelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (levelPrivilege == null) {
        break missingId;
      }

      id = R.id.level_progress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.level_title;
      TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      // The six separator lookups differ only in the numeric suffix of the id; each must be
      // present, so a layout with five separators fails at line_6.
      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line_4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line_5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line_6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.live_level;
      TextView liveLevel = ViewBindings.findChildViewById(rootView, id);
      if (liveLevel == null) {
        break missingId;
      }

      id = R.id.live_level_coin;
      TextView liveLevelCoin = ViewBindings.findChildViewById(rootView, id);
      if (liveLevelCoin == null) {
        break missingId;
      }

      id = R.id.live_level_privilege;
      TextView liveLevelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (liveLevelPrivilege == null) {
        break missingId;
      }

      id = R.id.live_level_progress;
      ProgressBar liveLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (liveLevelProgress == null) {
        break missingId;
      }

      id = R.id.live_level_title;
      TextView liveLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveLevelTitle == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.money_image;
      ImageView moneyImage = ViewBindings.findChildViewById(rootView, id);
      if (moneyImage == null) {
        break missingId;
      }

      id = R.id.money_title;
      TextView moneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (moneyTitle == null) {
        break missingId;
      }

      id = R.id.money_withdrawal;
      TextView moneyWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (moneyWithdrawal == null) {
        break missingId;
      }

      id = R.id.money_withdrawal_auth;
      TextView moneyWithdrawalAuth = ViewBindings.findChildViewById(rootView, id);
      if (moneyWithdrawalAuth == null) {
        break missingId;
      }

      id = R.id.my_gift_title;
      TextView myGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (myGiftTitle == null) {
        break missingId;
      }

      id = R.id.my_noble_title;
      TextView myNobleTitle = ViewBindings.findChildViewById(rootView, id);
      if (myNobleTitle == null) {
        break missingId;
      }

      id = R.id.my_order_title;
      TextView myOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (myOrderTitle == null) {
        break missingId;
      }

      id = R.id.my_room;
      TextView myRoom = ViewBindings.findChildViewById(rootView, id);
      if (myRoom == null) {
        break missingId;
      }

      id = R.id.name_authen;
      TextView nameAuthen = ViewBindings.findChildViewById(rootView, id);
      if (nameAuthen == null) {
        break missingId;
      }

      id = R.id.name_authen_receive;
      TextView nameAuthenReceive = ViewBindings.findChildViewById(rootView, id);
      if (nameAuthenReceive == null) {
        break missingId;
      }

      id = R.id.name_authen_title;
      TextView nameAuthenTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameAuthenTitle == null) {
        break missingId;
      }

      id = R.id.order_address_title;
      TextView orderAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressTitle == null) {
        break missingId;
      }

      id = R.id.protect_title;
      TextView protectTitle = ViewBindings.findChildViewById(rootView, id);
      if (protectTitle == null) {
        break missingId;
      }

      id = R.id.recent_visitor;
      TextView recentVisitor = ViewBindings.findChildViewById(rootView, id);
      if (recentVisitor == null) {
        break missingId;
      }

      // The three visitor images are checked one by one; if only recent_visitor_2 is missing,
      // recent_visitor_1 succeeds, id becomes R.id.recent_visitor_2, and the error names that id.
      id = R.id.recent_visitor_1;
      ImageView recentVisitor1 = ViewBindings.findChildViewById(rootView, id);
      if (recentVisitor1 == null) {
        break missingId;
      }

      id = R.id.recent_visitor_2;
      ImageView recentVisitor2 = ViewBindings.findChildViewById(rootView, id);
      if (recentVisitor2 == null) {
        break missingId;
      }

      id = R.id.recent_visitor_3;
      ImageView recentVisitor3 = ViewBindings.findChildViewById(rootView, id);
      if (recentVisitor3 == null) {
        break missingId;
      }

      id = R.id.recent_visitor_title;
      TextView recentVisitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentVisitorTitle == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.room_plit_title;
      TextView roomPlitTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomPlitTitle == null) {
        break missingId;
      }

      // The scroll view is looked up like any other child, so in this layout it sits under the
      // root FrameLayout and is not the root itself.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setting_homepage_effect;
      TextView settingHomepageEffect = ViewBindings.findChildViewById(rootView, id);
      if (settingHomepageEffect == null) {
        break missingId;
      }

      id = R.id.start_live;
      TextView startLive = ViewBindings.findChildViewById(rootView, id);
      if (startLive == null) {
        break missingId;
      }

      id = R.id.task;
      TextView task = ViewBindings.findChildViewById(rootView, id);
      if (task == null) {
        break missingId;
      }

      id = R.id.task_receive;
      TextView taskReceive = ViewBindings.findChildViewById(rootView, id);
      if (taskReceive == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.top_edit;
      TextView topEdit = ViewBindings.findChildViewById(rootView, id);
      if (topEdit == null) {
        break missingId;
      }

      // Typed only as View, so the check confirms that top_layout exists but places no demand on
      // its class.
      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_nickname;
      TextView topNickname = ViewBindings.findChildViewById(rootView, id);
      if (topNickname == null) {
        break missingId;
      }

      id = R.id.top_setting;
      TextView topSetting = ViewBindings.findChildViewById(rootView, id);
      if (topSetting == null) {
        break missingId;
      }

      id = R.id.user_age;
      TextView userAge = ViewBindings.findChildViewById(rootView, id);
      if (userAge == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_click;
      View userAvatarClick = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarClick == null) {
        break missingId;
      }

      id = R.id.user_fans_count;
      TextView userFansCount = ViewBindings.findChildViewById(rootView, id);
      if (userFansCount == null) {
        break missingId;
      }

      id = R.id.user_fans_label;
      TextView userFansLabel = ViewBindings.findChildViewById(rootView, id);
      if (userFansLabel == null) {
        break missingId;
      }

      id = R.id.user_fav_count;
      TextView userFavCount = ViewBindings.findChildViewById(rootView, id);
      if (userFavCount == null) {
        break missingId;
      }

      id = R.id.user_fav_label;
      TextView userFavLabel = ViewBindings.findChildViewById(rootView, id);
      if (userFavLabel == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_intro;
      TextView userIntro = ViewBindings.findChildViewById(rootView, id);
      if (userIntro == null) {
        break missingId;
      }

      id = R.id.user_invite_count;
      TextView userInviteCount = ViewBindings.findChildViewById(rootView, id);
      if (userInviteCount == null) {
        break missingId;
      }

      id = R.id.user_invite_label;
      TextView userInviteLabel = ViewBindings.findChildViewById(rootView, id);
      if (userInviteLabel == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNickname = ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.user_sex;
      ImageView userSex = ViewBindings.findChildViewById(rootView, id);
      if (userSex == null) {
        break missingId;
      }

      id = R.id.user_sign;
      TextView userSign = ViewBindings.findChildViewById(rootView, id);
      if (userSign == null) {
        break missingId;
      }

      id = R.id.version_receive;
      TextView versionReceive = ViewBindings.findChildViewById(rootView, id);
      if (versionReceive == null) {
        break missingId;
      }

      id = R.id.version_title;
      TextView versionTitle = ViewBindings.findChildViewById(rootView, id);
      if (versionTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id from anchor_plit through withdrawal
      // was found with a matching type.
      id = R.id.withdrawal;
      TextView withdrawal = ViewBindings.findChildViewById(rootView, id);
      if (withdrawal == null) {
        break missingId;
      }

      // The root is cast here rather than at entry, so a non-FrameLayout root is reported only
      // after all child views were found. The argument order mirrors the constructor parameters
      // one for one.
      return new MeFragmentBinding((FrameLayout) rootView, anchorPlit, anchorPlitReceive,
          anchorPlitTitle, bank, bankReceive, bankTitle, bannerLayout, bindPhoneReceive,
          bindPhoneTitle, blackNameTitle, brokerArrow, brokerClick, brokerImage, brokerTitle,
          clubTitle, coin, coinRecharge, coinTitle, connectStaffArrow, connectStaffTitle,
          contactThemArrow, contactThemTitle, dressUpTitle, dynamic, eggClickLayout, eggTitle,
          gameTitle, guideline, homepage, invite, inviteReceive, inviteTitle, level, levelCoin,
          levelPrivilege, levelProgress, levelTitle, line1, line2, line3, line4, line5, line6,
          liveLevel, liveLevelCoin, liveLevelPrivilege, liveLevelProgress, liveLevelTitle, money,
          moneyImage, moneyTitle, moneyWithdrawal, moneyWithdrawalAuth, myGiftTitle, myNobleTitle,
          myOrderTitle, myRoom, nameAuthen, nameAuthenReceive, nameAuthenTitle, orderAddressTitle,
          protectTitle, recentVisitor, recentVisitor1, recentVisitor2, recentVisitor3,
          recentVisitorTitle, recharge, roomPlitTitle, scrollView, settingHomepageEffect, startLive,
          task, taskReceive, taskTitle, topEdit, topLayout, topNickname, topSetting, userAge,
          userAvatar, userAvatarClick, userFansCount, userFansLabel, userFavCount, userFavLabel,
          userId, userIntro, userInviteCount, userInviteLabel, userNickname, userSex, userSign,
          versionReceive, versionTitle, withdrawal);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName gives a string
    // of the form package:type/entry, for example a name ending in :id/bank_receive when
    // bank_receive was the first absent view. The local String shares its name with the block
    // label without a clash, as Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that catch it see the resource
    // name of the absent view in its message rather than a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
