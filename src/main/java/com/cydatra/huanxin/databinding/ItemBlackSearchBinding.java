/*
 * Wraps one inflated item_black_search layout and keeps direct references to its 22 required child
 * views, so callers can reach them without repeated id lookups. Either inflate overload inflates
 * the layout and hands it to bind. Bind finds every child by id and then passes them all to the
 * private constructor. Bind is also the entry point for a view that was inflated elsewhere. Each
 * reference is final and set once, so a binding stays tied to the view tree it was built from, and
 * bind either returns a complete binding or throws.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

/**
 * 黑名单 - 搜索列表 Item 视图绑定。
 *
 * <p>该类位于 {@code databinding} 包下，提供类型安全的视图访问方法，
 * 将 Item 布局（{@code R.layout.item_black_search}）中的所有子视图包装为 {@link ViewBinding}。</p>
 *
 * <p>主要视图包含：头像（{@link #itemAvatar}、{@link #itemAvatarFrame}、
 * {@link #itemAvatarBg}）、俱乐部名称（{@link #itemClubName}）、俱乐部背景（{@link #itemClubBg}）、
 * 俱乐部等级（{@link #itemClubLevel}）、昵称（{@link #itemNickname}）、
 * 直播背景（{@link #itemLivingBg}）、直播图标（{@link #itemLivingImage}）、
 * 守护图标（{@link #itemProtect}）、守护文字（{@link #itemProtectText}）、
 * 等级（{@link #itemUserLevel}、{@link #itemUserLiveLevel}）、
 * 贵族标识（{@link #itemNoble}）、按钮（{@link #itemBtn}）、性别图标（{@link #itemSex}）、
 * 距离（{@link #itemDistance}）等。</p>
 *
 * @see ViewBinding
 */
public final class ItemBlackSearchBinding implements ViewBinding {
  /**
   * Item 根布局，作为本 Binding 的根节点。
   */
  @NonNull private final ConstraintLayout rootView;

  /** 参考线。 */
  @NonNull
  public final Guideline guideline;

  /** 用户头像{@link android.widget.ImageView}。 */
  @NonNull
  public final ImageView itemAvatar;

  /** 用户头像背景{@link View}。 */
  @NonNull
  public final View itemAvatarBg;

  /** 用户头像外框{@link com.facebook.drawee.view.SimpleDraweeView}。 */
  @NonNull
  public final SimpleDraweeView itemAvatarFrame;

  /** 操作按钮{@link TextView}。 */
  @NonNull
  public final TextView itemBtn;

  /** 俱乐部背景图{@link android.widget.ImageView}。 */
  @NonNull
  public final ImageView itemClubBg;

  /** 俱乐部等级文字{@link TextView}。 */
  @NonNull
  public final TextView itemClubLevel;

  /** 俱乐部名称文字{@link TextView}。 */
  @NonNull
  public final TextView itemClubName;

  /** 距离文案{@link TextView}。 */
  @NonNull
  public final TextView itemDistance;

  /** 直播动画{@link com.facebook.drawee.view.SimpleDraweeView}。 */
  @NonNull
  public final SimpleDraweeView itemLivingAni;

  /** 直播背景{@link View}。 */
  @NonNull
  public final View itemLivingBg;

  /** 直播图标{@link android.widget.ImageView}。 */
  @NonNull
  public final ImageView itemLivingImage;

  /** 直播标识布局{@link LinearLayout}。 */
  @NonNull
  public final LinearLayout itemLivingLayout;

  /** 直播文字{@link TextView}。 */
  @NonNull
  public final TextView itemLivingText;

  /** 昵称文字{@link TextView}。 */
  @NonNull
  public final TextView itemNickname;

  /** 贵族标识{@link android.widget.ImageView}。 */
  @NonNull
  public final ImageView itemNoble;

  /** 守护图标{@link android.widget.ImageView}。 */
  @NonNull
  public final ImageView itemProtect;

  /** 守护文字{@link TextView}。 */
  @NonNull
  public final TextView itemProtectText;

  /** 性别{@link ImageView}。 */
  @NonNull
  public final ImageView itemSex;

  /** 签名文字{@link TextView}。 */
  @NonNull
  public final TextView itemSign;

  /** 用户等级{@link StrokeTextView}。 */
  @NonNull
  public final StrokeTextView itemUserLevel;

  /** 用户直播等级{@link StrokeTextView}。 */
  @NonNull
  public final StrokeTextView itemUserLiveLevel;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already non-null.
   * Several neighbouring parameters share a type (two StrokeTextView, many TextView and
   * ImageView), so a swapped argument here or in bind would still compile but bind the wrong view.
   */
  private ItemBlackSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView itemAvatar, @NonNull View itemAvatarBg,
      @NonNull SimpleDraweeView itemAvatarFrame, @NonNull TextView itemBtn,
      @NonNull ImageView itemClubBg, @NonNull TextView itemClubLevel,
      @NonNull TextView itemClubName, @NonNull TextView itemDistance,
      @NonNull SimpleDraweeView itemLivingAni, @NonNull View itemLivingBg,
      @NonNull ImageView itemLivingImage, @NonNull LinearLayout itemLivingLayout,
      @NonNull TextView itemLivingText, @NonNull TextView itemNickname,
      @NonNull ImageView itemNoble, @NonNull ImageView itemProtect,
      @NonNull TextView itemProtectText, @NonNull ImageView itemSex, @NonNull TextView itemSign,
      @NonNull StrokeTextView itemUserLevel, @NonNull StrokeTextView itemUserLiveLevel) {
    // These are plain assignments with no checks or copies, so the fields hold the same view
    // objects that sit in the tree.
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemAvatar = itemAvatar;
    this.itemAvatarBg = itemAvatarBg;
    this.itemAvatarFrame = itemAvatarFrame;
    this.itemBtn = itemBtn;
    this.itemClubBg = itemClubBg;
    this.itemClubLevel = itemClubLevel;
    this.itemClubName = itemClubName;
    this.itemDistance = itemDistance;
    this.itemLivingAni = itemLivingAni;
    this.itemLivingBg = itemLivingBg;
    this.itemLivingImage = itemLivingImage;
    this.itemLivingLayout = itemLivingLayout;
    this.itemLivingText = itemLivingText;
    this.itemNickname = itemNickname;
    this.itemNoble = itemNoble;
    this.itemProtect = itemProtect;
    this.itemProtectText = itemProtectText;
    this.itemSex = itemSex;
    this.itemSign = itemSign;
    this.itemUserLevel = itemUserLevel;
    this.itemUserLiveLevel = itemUserLiveLevel;
  }

  /**
   * Covariant return narrows ViewBinding's View to ConstraintLayout, so callers get the layout
   * type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * inflate 布局但不添加至父容器，返回其 Binding 包装。
   *
   * @param inflater Context 提供的 LayoutInflater
   * @return 新创建的 Binding 实例
   */
  @NonNull
  public static ItemBlackSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means no LayoutParams are built from the root element's
    // layout_* attributes at this point.
    return inflate(inflater, null, false);
  }

  /**
   * inflate 布局并可选择是否添加至父容器（通用重载）。
   *
   * @param inflater Context 提供的 LayoutInflater
   * @param parent 父视图容器，可为 null
   * @param attachToParent 是否将 inflate 后的 View 添加至 parent
   * @return 新创建的 Binding 实例
   */
  @NonNull
  public static ItemBlackSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attach stays
    // false so that inflate returns the item root itself rather than the parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.item_black_search, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated and externally supplied views go through the same bind path, so a missing
    // id fails the same way for both.
    return bind(root);
  }

  /**
   * This looks up all 22 children by id in rootView's tree, then casts rootView itself to
   * ConstraintLayout. A missing child ends in a NullPointerException naming the id, and a root of
   * another type ends in a ClassCastException.
   */
  @NonNull
  public static ItemBlackSearchBinding bind(@NonNull View rootView) {
    // 依次查找必需的子视图，任一缺失即跳出并抛出带资源名的异常
    int id;
    // Each step writes the id into the shared local before searching. When a lookup returns null
    // and break leaves the labeled block, id still holds the view that failed. The return inside
    // the block is the only way past the throw below.
    missingId: {
      // Checks run in this fixed order, so only the earliest absent id is reported. If item_btn
      // and item_sign were both absent, the fifth lookup (item_btn) breaks out and item_sign is
      // never searched.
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

      id = R.id.item_avatar_frame;
      SimpleDraweeView itemAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarFrame == null) {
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

      id = R.id.item_distance;
      TextView itemDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemDistance == null) {
        break missingId;
      }

      // findChildViewById is generic, so the SimpleDraweeView type is checked by an implicit cast
      // at this assignment. A view of another class under this id throws ClassCastException here
      // rather than yielding null.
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

      // This is reached only after all 22 lookups succeed. The root cast happens here, so a
      // non-ConstraintLayout root fails even though every child was found.
      return new ItemBlackSearchBinding((ConstraintLayout) rootView, guideline, itemAvatar,
          itemAvatarBg, itemAvatarFrame, itemBtn, itemClubBg, itemClubLevel, itemClubName,
          itemDistance, itemLivingAni, itemLivingBg, itemLivingImage, itemLivingLayout,
          itemLivingText, itemNickname, itemNoble, itemProtect, itemProtectText, itemSex, itemSign,
          itemUserLevel, itemUserLiveLevel);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example ending in
    // id/item_btn, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
