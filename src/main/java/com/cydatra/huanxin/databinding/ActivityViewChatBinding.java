/*
 * Binds the activity_view_chat layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind finds each required descendant by ID and passes all of
 * them to the private constructor. The result holds 45 view references that never change for its
 * lifetime, and getRoot returns the top ConstraintLayout, which is also stored as viewRoot. Lookup
 * stops at the first ID with no matching view, and bind then throws instead of returning a partly
 * filled binding, so a holder of an instance can use every field without null checks.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.tencent.qcloud.ui.ChatGiftEffectView;
import com.tencent.qcloud.ui.ChatInputText;
import com.cydatra.huanxin.R;

public final class ActivityViewChatBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed only through getRoot, and it is the same
   * object as viewRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer audioChronometer;

  @NonNull
  public final SimpleDraweeView btnSign;

  @NonNull
  public final ChatInputText chatInput;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ChatGiftEffectView giftEffectView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView itemAll;

  @NonNull
  public final ImageView itemAvatar;

  /**
   * Declared as plain View, so bind accepts whatever view class carries this ID; only the ID has
   * to be present.
   */
  @NonNull
  public final View itemAvatarBg;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final ImageView itemClubBg;

  @NonNull
  public final TextView itemClubLevel;

  @NonNull
  public final TextView itemClubName;

  @NonNull
  public final RecyclerView itemDynamicRecyclerview;

  @NonNull
  public final TextView itemHeight;

  @NonNull
  public final LinearLayout itemInfo;

  @NonNull
  public final CardView itemIntroLayout;

  @NonNull
  public final ConstraintLayout itemIntroMainLayout;

  @NonNull
  public final ConstraintLayout itemIntroOpenLayout;

  @NonNull
  public final TextView itemIntroText;

  @NonNull
  public final TextView itemJob;

  /**
   * Like itemAvatarBg, typed as plain View, so only the presence of the ID is checked.
   */
  @NonNull
  public final View itemLivingBg;

  @NonNull
  public final ImageView itemLivingImage;

  @NonNull
  public final TextView itemLivingText;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final ImageView itemProtect;

  @NonNull
  public final TextView itemProtectText;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final TextView itemSign;

  @NonNull
  public final ImageView itemSmallAvatar;

  /**
   * Also a plain View, so no class check applies to this lookup.
   */
  @NonNull
  public final View itemSmallAvatarBg;

  @NonNull
  public final TextView itemStarSign;

  @NonNull
  public final StrokeTextView itemUserLevel;

  @NonNull
  public final StrokeTextView itemUserLiveLevel;

  @NonNull
  public final TextView itemWeight;

  @NonNull
  public final RecyclerView lrecyclerview;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView topAvatar;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Holds the same ConstraintLayout as rootView, because bind fills it by casting the root rather
   * than searching for it.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * Private, so instances come only from bind. It stores each argument unchanged and checks
   * nothing, relying on bind to have already rejected every null.
   */
  private ActivityViewChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer audioChronometer, @NonNull SimpleDraweeView btnSign,
      @NonNull ChatInputText chatInput, @NonNull TextView distance,
      @NonNull ChatGiftEffectView giftEffectView, @NonNull Guideline guideline,
      @NonNull Guideline guidelineStart, @NonNull TextView itemAll, @NonNull ImageView itemAvatar,
      @NonNull View itemAvatarBg, @NonNull ImageView itemBack, @NonNull TextView itemBtn,
      @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel,
      @NonNull TextView itemClubName, @NonNull RecyclerView itemDynamicRecyclerview,
      @NonNull TextView itemHeight, @NonNull LinearLayout itemInfo,
      @NonNull CardView itemIntroLayout, @NonNull ConstraintLayout itemIntroMainLayout,
      @NonNull ConstraintLayout itemIntroOpenLayout, @NonNull TextView itemIntroText,
      @NonNull TextView itemJob, @NonNull View itemLivingBg, @NonNull ImageView itemLivingImage,
      @NonNull TextView itemLivingText, @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
      @NonNull ImageView itemProtect, @NonNull TextView itemProtectText, @NonNull ImageView itemSex,
      @NonNull TextView itemSign, @NonNull ImageView itemSmallAvatar,
      @NonNull View itemSmallAvatarBg, @NonNull TextView itemStarSign,
      @NonNull StrokeTextView itemUserLevel, @NonNull StrokeTextView itemUserLiveLevel,
      @NonNull TextView itemWeight, @NonNull RecyclerView lrecyclerview, @NonNull ImageView more,
      @NonNull TextView nickname, @NonNull ImageView topAvatar,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout viewRoot) {
    // Each assignment copies a reference, and no view is changed here, so binding has no visible
    // effect on the layout.
    this.rootView = rootView;
    this.audioChronometer = audioChronometer;
    this.btnSign = btnSign;
    this.chatInput = chatInput;
    this.distance = distance;
    this.giftEffectView = giftEffectView;
    this.guideline = guideline;
    this.guidelineStart = guidelineStart;
    this.itemAll = itemAll;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemBack = itemBack;
    this.itemBtn = itemBtn;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemDynamicRecyclerview = itemDynamicRecyclerview;
    this.itemHeight = itemHeight;
    this.itemInfo = itemInfo;
    this.itemIntroLayout = itemIntroLayout;
    this.itemIntroMainLayout = itemIntroMainLayout;
    this.itemIntroOpenLayout = itemIntroOpenLayout;
    this.itemIntroText = itemIntroText;
    this.itemJob = itemJob;
    this.itemLivingBg = itemLivingBg;
    this.itemLivingImage = itemLivingImage;
    this.itemLivingText = itemLivingText;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemSex = itemSex;
    this.itemSign = itemSign;
    this.itemSmallAvatar = itemSmallAvatar;
    this.itemSmallAvatarBg = itemSmallAvatarBg;
    this.itemStarSign = itemStarSign;
    this.itemUserLevel = itemUserLevel;
    this.itemUserLiveLevel = itemUserLiveLevel;
    this.itemWeight = itemWeight;
    this.lrecyclerview = lrecyclerview;
    this.more = more;
    this.nickname = nickname;
    this.topAvatar = topAvatar;
    this.topLayout = topLayout;
    this.viewRoot = viewRoot;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the typed root without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root's layout attributes are not turned into layout
   * params by a container, and the root is never attached.
   */
  @NonNull
  public static ActivityViewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent, while the attach decision is left to the next step.
    View root = inflater.inflate(R.layout.activity_view_chat, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation happen in bind in both cases. A layout that lacks a required ID
    // therefore fails here, possibly after it has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate. The view must be a ConstraintLayout or the casts
   * at the end throw ClassCastException, and it must contain every ID below as a descendant.
   */
  @NonNull
  public static ActivityViewChatBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be named in the error.
    int id;
    // The labeled block gives a single failure exit: any null lookup breaks out to the code after
    // the block, where id still holds the ID that failed.
    missingId: {
      // IDs are checked in this fixed order, so only the first missing one is reported. If both
      // audio_chronometer and more are absent, the error names audio_chronometer.
      id = R.id.audio_chronometer;
      // findChildViewById returns whatever type the assignment asks for without checking it. A
      // view with this ID but of another class therefore fails here with ClassCastException rather
      // than with the missing-ID error.
      Chronometer audioChronometer = ViewBindings.findChildViewById(rootView, id);
      if (audioChronometer == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      SimpleDraweeView btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.chat_input;
      ChatInputText chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.gift_effect_view;
      ChatGiftEffectView giftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A Guideline is looked up like any other child. It must exist in the layout even though it
      // only positions other views.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.item_all;
      TextView itemAll = ViewBindings.findChildViewById(rootView, id);
      if (itemAll == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_avatar_bg;
      // Typed as View, so this step fails only when the ID is absent, never on a class mismatch.
      View itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_btn;
      TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
        break missingId;
      }

      id = R.id.item_club_bg;
      ImageView itemClubBg = ViewBindings.findChildViewById(rootView, id);
      if (itemClubBg == null) {
        break missingId;
      }

      id = R.id.item_club_level;
      TextView itemClubLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemClubLevel == null) {
        break missingId;
      }

      id = R.id.item_club_name;
      TextView itemClubName = ViewBindings.findChildViewById(rootView, id);
      if (itemClubName == null) {
        break missingId;
      }

      id = R.id.item_dynamic_recyclerview;
      // The RecyclerView is only located here. No adapter or layout manager is set, so the caller
      // must attach them before it can show items.
      RecyclerView itemDynamicRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_height;
      TextView itemHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemHeight == null) {
        break missingId;
      }

      id = R.id.item_info;
      LinearLayout itemInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemInfo == null) {
        break missingId;
      }

      id = R.id.item_intro_layout;
      CardView itemIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroLayout == null) {
        break missingId;
      }

      id = R.id.item_intro_main_layout;
      ConstraintLayout itemIntroMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroMainLayout == null) {
        break missingId;
      }

      id = R.id.item_intro_open_layout;
      ConstraintLayout itemIntroOpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroOpenLayout == null) {
        break missingId;
      }

      id = R.id.item_intro_text;
      TextView itemIntroText = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroText == null) {
        break missingId;
      }

      id = R.id.item_job;
      TextView itemJob = ViewBindings.findChildViewById(rootView, id);
      if (itemJob == null) {
        break missingId;
      }

      id = R.id.item_living_bg;
      View itemLivingBg = ViewBindings.findChildViewById(rootView, id);
      if (itemLivingBg == null) {
        break missingId;
      }

      id = R.id.item_living_image;
      ImageView itemLivingImage = ViewBindings.findChildViewById(rootView, id);
      if (itemLivingImage == null) {
        break missingId;
      }

      id = R.id.item_living_text;
      TextView itemLivingText = ViewBindings.findChildViewById(rootView, id);
      if (itemLivingText == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_noble;
      ImageView itemNoble = ViewBindings.findChildViewById(rootView, id);
      if (itemNoble == null) {
        break missingId;
      }

      id = R.id.item_protect;
      ImageView itemProtect = ViewBindings.findChildViewById(rootView, id);
      if (itemProtect == null) {
        break missingId;
      }

      id = R.id.item_protect_text;
      TextView itemProtectText = ViewBindings.findChildViewById(rootView, id);
      if (itemProtectText == null) {
        break missingId;
      }

      id = R.id.item_sex;
      ImageView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      id = R.id.item_sign;
      TextView itemSign = ViewBindings.findChildViewById(rootView, id);
      if (itemSign == null) {
        break missingId;
      }

      id = R.id.item_small_avatar;
      ImageView itemSmallAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSmallAvatar == null) {
        break missingId;
      }

      id = R.id.item_small_avatar_bg;
      View itemSmallAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemSmallAvatarBg == null) {
        break missingId;
      }

      id = R.id.item_star_sign;
      TextView itemStarSign = ViewBindings.findChildViewById(rootView, id);
      if (itemStarSign == null) {
        break missingId;
      }

      id = R.id.item_user_level;
      // StrokeTextView lookups follow the same rule: the ID decides presence, and the view found
      // must be of the declared class.
      StrokeTextView itemUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemUserLevel == null) {
        break missingId;
      }

      id = R.id.item_user_live_level;
      StrokeTextView itemUserLiveLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemUserLiveLevel == null) {
        break missingId;
      }

      id = R.id.item_weight;
      TextView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      id = R.id.lrecyclerview;
      RecyclerView lrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lrecyclerview == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.top_avatar;
      ImageView topAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topAvatar == null) {
        break missingId;
      }

      // Last search. Reaching the next line means all 43 searched IDs were found.
      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // viewRoot is the root itself, not a descendant, so it is taken by casting rather than
      // searched for; findChildViewById looks only below rootView.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      // rootView is cast a second time for the private root field, so getRoot and viewRoot return
      // the same object.
      return new ActivityViewChatBinding((ConstraintLayout) rootView, audioChronometer, btnSign,
          chatInput, distance, giftEffectView, guideline, guidelineStart, itemAll, itemAvatar,
          itemAvatarBg, itemBack, itemBtn, itemClubBg, itemClubLevel, itemClubName,
          itemDynamicRecyclerview, itemHeight, itemInfo, itemIntroLayout, itemIntroMainLayout,
          itemIntroOpenLayout, itemIntroText, itemJob, itemLivingBg, itemLivingImage,
          itemLivingText, itemNickname, itemNoble, itemProtect, itemProtectText, itemSex, itemSign,
          itemSmallAvatar, itemSmallAvatarBg, itemStarSign, itemUserLevel, itemUserLiveLevel,
          itemWeight, lrecyclerview, more, nickname, topAvatar, topLayout, viewRoot);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view from the layout instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so bind and both inflate methods
    // never hand back an incomplete binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
