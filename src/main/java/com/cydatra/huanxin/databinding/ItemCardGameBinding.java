package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.modules.chatroom.widget.Rotate3dView;
import com.cydatra.huanxin.R;

/**
 * 卡牌游戏 Item 视图绑定。
 *
 * <p>该类位于 {@code databinding} 包下，提供类型安全的视图访问方法，
 * 将 Item 布局（{@code R.layout.item_card_game}）中的子视图包装为 {@link ViewBinding}。</p>
 *
 * <p>主要视图包含：奖励背景图（{@link #itemAwardBg}）、卡牌 3D 视图（{@link #itemBg}）。</p>
 *
 * @see ViewBinding
 */
public final class ItemCardGameBinding implements ViewBinding {
  /**
   * Item 根布局，作为本 Binding 的根节点。
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** 奖励背景图{@link com.facebook.drawee.view.SimpleDraweeView}。 */
  @NonNull
  public final SimpleDraweeView itemAwardBg;

  /** 卡牌背景 3D 视图{@link Rotate3dView}。 */
  @NonNull
  public final Rotate3dView itemBg;

  /**
   * Private, so bind is the only caller and both fields are always non-null.
   */
  private ItemCardGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView itemAwardBg, @NonNull Rotate3dView itemBg) {
    this.rootView = rootView;
    this.itemAwardBg = itemAwardBg;
    this.itemBg = itemBg;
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
  public static ItemCardGameBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemCardGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the root, not parent, is returned to bind. parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.item_card_game, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardGameBinding bind(@NonNull View rootView) {
    // 依次查找必需的子视图，任一缺失即跳出并抛出带资源名的异常
    int id;
    // id keeps the last id tried, so a break reports item_award_bg before item_bg when both are
    // missing.
    missingId: {
      id = R.id.item_award_bg;
      SimpleDraweeView itemAwardBg = ViewBindings.findChildViewById(rootView, id);
      if (itemAwardBg == null) {
        break missingId;
      }

      id = R.id.item_bg;
      Rotate3dView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast is unchecked and throws ClassCastException
      // for any other root.
      return new ItemCardGameBinding((ConstraintLayout) rootView, itemAwardBg, itemBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
