/*
 * Binds the item_upline_invite layout to typed view fields, using the same inflate-then-bind flow
 * as ItemUplineBinding. It adds a ProgressBar, its text view and a last-online text view, and has
 * no distance view. bind looks up every child by id in a fixed order and throws on the first one
 * missing. The private constructor runs only after all lookups succeed, and every field is final.
 * Callers either inflate a fresh tree or bind an existing one, and then read the public fields
 * directly.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.CircleTextProgressbar;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

/**
 * Instances come only from bind, so holding one means every listed child existed in the bound tree
 * with its expected class.
 */
public final class ItemUplineInviteBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline has no visible content; it only positions other children in the ConstraintLayout,
   * but bind still treats it as required.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final View itemAvatarBg;

  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final ImageView itemClubBg;

  @NonNull
  public final TextView itemClubLevel;

  @NonNull
  public final TextView itemClubName;

  /**
   * Unlike itemProgress further down, this is the platform ProgressBar, so its value is driven
   * through setMax and setProgress on android.widget.ProgressBar.
   */
  @NonNull
  public final ProgressBar itemInviteProgress;

  @NonNull
  public final TextView itemInviteProgressText;

  @NonNull
  public final TextView itemLastOnline;

  /**
   * A Fresco SimpleDraweeView; images for it usually go through setImageURI or a Fresco controller
   * rather than the ImageView setters.
   */
  @NonNull
  public final SimpleDraweeView itemLivingAni;

  @NonNull
  public final View itemLivingBg;

  @NonNull
  public final ImageView itemLivingImage;

  @NonNull
  public final LinearLayout itemLivingLayout;

  @NonNull
  public final TextView itemLivingText;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final ImageView itemNoble;

  @NonNull
  public final CircleTextProgressbar itemProgress;

  @NonNull
  public final TextView itemProgressText;

  @NonNull
  public final ImageView itemProtect;

  @NonNull
  public final TextView itemProtectText;

  @NonNull
  public final ImageView itemSex;

  @NonNull
  public final TextView itemSign;

  @NonNull
  public final StrokeTextView itemUserLevel;

  @NonNull
  public final StrokeTextView itemUserLiveLevel;

  /**
   * Only bind calls this, after all lookups succeed. The parameter order must match bind's call
   * exactly, because adjacent parameters often share a type and a swap would compile silently.
   */
  private ItemUplineInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg,
      @NonNull TextView itemBtn, @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel,
      @NonNull TextView itemClubName, @NonNull ProgressBar itemInviteProgress,
      @NonNull TextView itemInviteProgressText, @NonNull TextView itemLastOnline,
      @NonNull SimpleDraweeView itemLivingAni, @NonNull View itemLivingBg,
      @NonNull ImageView itemLivingImage, @NonNull LinearLayout itemLivingLayout,
      @NonNull TextView itemLivingText, @NonNull TextView itemNickname, @NonNull ImageView itemNoble,
      @NonNull CircleTextProgressbar itemProgress, @NonNull TextView itemProgressText,
      @NonNull ImageView itemProtect, @NonNull TextView itemProtectText, @NonNull ImageView itemSex,
      @NonNull TextView itemSign, @NonNull StrokeTextView itemUserLevel,
      @NonNull StrokeTextView itemUserLiveLevel) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemBtn = itemBtn;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemInviteProgress = itemInviteProgress;
    this.itemInviteProgressText = itemInviteProgressText;
    this.itemLastOnline = itemLastOnline;
    this.itemLivingAni = itemLivingAni;
    this.itemLivingBg = itemLivingBg;
    this.itemLivingImage = itemLivingImage;
    this.itemLivingLayout = itemLivingLayout;
    this.itemLivingText = itemLivingText;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemProgress = itemProgress;
    this.itemProgressText = itemProgressText;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemSex = itemSex;
    this.itemSign = itemSign;
    this.itemUserLevel = itemUserLevel;
    this.itemUserLiveLevel = itemUserLiveLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes from the XML are dropped, and whatever
   * container receives the view later decides its LayoutParams.
   */
  @NonNull
  public static ItemUplineInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUplineInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns this layout's root, not parent;
    // parent still supplies the root's LayoutParams when it is non-null.
    View root = inflater.inflate(R.layout.item_upline_invite, parent, false);
    // The explicit addView does the attaching, so attachToParent true with a null parent fails at
    // this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in lookup order decides the exception message, and later lookups are
   * skipped. Because findChildViewById is generic over its return type, a view of the wrong class
   * under a known id fails with ClassCastException at the assignment rather than here.
   */
  @NonNull
  public static ItemUplineInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block is the only route to the throw; falling through to the return at
    // its end means every child was found.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_avatar_bg;
      View itemAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarBg == null) {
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

      // These three lookups sit between item_club_name and item_living_ani. When several views are
      // missing, their position decides which id the exception reports.
      id = R.id.item_invite_progress;
      ProgressBar itemInviteProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteProgress == null) {
        break missingId;
      }

      id = R.id.item_invite_progress_text;
      TextView itemInviteProgressText = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteProgressText == null) {
        break missingId;
      }

      // Example: if item_last_online is absent but both invite progress views exist, id holds
      // R.id.item_last_online at the break, and that name ends up in the message.
      id = R.id.item_last_online;
      TextView itemLastOnline = ViewBindings.findChildViewById(rootView, id);
      if (itemLastOnline == null) {
        break missingId;
      }

      id = R.id.item_living_ani;
      SimpleDraweeView itemLivingAni = ViewBindings.findChildViewById(rootView, id);
      if (itemLivingAni == null) {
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

      id = R.id.item_living_layout;
      LinearLayout itemLivingLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLivingLayout == null) {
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

      id = R.id.item_progress;
      CircleTextProgressbar itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.item_progress_text;
      TextView itemProgressText = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressText == null) {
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

      id = R.id.item_user_level;
      StrokeTextView itemUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemUserLevel == null) {
        break missingId;
      }

      id = R.id.item_user_live_level;
      StrokeTextView itemUserLiveLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemUserLiveLevel == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a different root
      // type throws ClassCastException only here, after the child checks pass.
      return new ItemUplineInviteBinding((ConstraintLayout) rootView, guideline, itemAvatar,
          itemAvatarBg, itemBtn, itemClubBg, itemClubLevel, itemClubName, itemInviteProgress,
          itemInviteProgressText, itemLastOnline, itemLivingAni, itemLivingBg, itemLivingImage,
          itemLivingLayout, itemLivingText, itemNickname, itemNoble, itemProgress,
          itemProgressText, itemProtect, itemProtectText, itemSex, itemSign, itemUserLevel,
          itemUserLiveLevel);
    }
    // Converts the numeric id to its package:type/entry resource name so the message is readable.
    // This call throws Resources.NotFoundException for an id the resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name, so it always identifies exactly one
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
