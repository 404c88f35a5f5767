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

import com.cydatra.huanxin.R;

/**
 * 聊天框列表 Item 视图绑定。
 *
 * <p>该类位于 {@code databinding} 包下，提供类型安全的视图访问方法，
 * 将 Item 布局（{@code R.layout.item_chat_frame_list}）中的子视图包装为 {@link ViewBinding}。</p>
 *
 * <p>主要视图包含：名称（{@link #itemName}）、价格（{@link #itemPrice}）、
 * 操作按钮（{@link #itemBtn}）、图标（{@link #itemIcon}）、webp 图标（{@link #itemIconWebp}）。</p>
 *
 * @see ViewBinding
 */
public final class ItemChatFrameListBinding implements ViewBinding {
  /**
   * Item 根布局，作为本 Binding 的根节点。
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** 操作按钮{@link TextView}。 */
  @NonNull
  public final TextView itemBtn;

  /** 图标{@link ImageView}。 */
  @NonNull
  public final ImageView itemIcon;

  /** 图标{@link ImageView}（webp）。 */
  @NonNull
  public final ImageView itemIconWebp;

  /** 名称{@link TextView}。 */
  @NonNull
  public final TextView itemName;

  /** 价格{@link TextView}。 */
  @NonNull
  public final TextView itemPrice;

  /**
   * Private, so bind is the only caller. All five fields are always non-null.
   */
  private ItemChatFrameListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemBtn,
      @NonNull ImageView itemIcon, @NonNull ImageView itemIconWebp, @NonNull TextView itemName,
      @NonNull TextView itemPrice) {
    this.rootView = rootView;
    this.itemBtn = itemBtn;
    this.itemIcon = itemIcon;
    this.itemIconWebp = itemIconWebp;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
  }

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
  public static ItemChatFrameListBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemChatFrameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind gets the root while parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.item_chat_frame_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatFrameListBinding bind(@NonNull View rootView) {
    // 依次查找必需的子视图，任一缺失即跳出并抛出带资源名的异常
    int id;
    // id always holds the last id tried. With several views missing, item_btn is reported first
    // and item_price last.
    missingId: {
      id = R.id.item_btn;
      TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      // item_icon and item_icon_webp are both required ImageViews. Either one missing fails the
      // whole bind.
      id = R.id.item_icon_webp;
      ImageView itemIconWebp = ViewBindings.findChildViewById(rootView, id);
      if (itemIconWebp == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_price;
      TextView itemPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrice == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout. This cast is unchecked and throws ClassCastException for
      // any other root type.
      return new ItemChatFrameListBinding((ConstraintLayout) rootView, itemBtn, itemIcon,
          itemIconWebp, itemName, itemPrice);
    }
    // Turns the numeric id into a package:type/entry name, so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
