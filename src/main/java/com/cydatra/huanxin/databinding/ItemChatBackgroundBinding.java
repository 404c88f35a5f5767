package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

/**
 * 聊天背景 Item 视图绑定。
 *
 * <p>该类位于 {@code databinding} 包下，提供类型安全的视图访问方法，
 * 将 Item 布局（{@code R.layout.item_chat_background}）中的子视图包装为 {@link ViewBinding}。</p>
 *
 * <p>主要视图包含：背景图片（{@link #img}）。</p>
 *
 * @see ViewBinding
 */
public final class ItemChatBackgroundBinding implements ViewBinding {
  /**
   * Item 根布局，作为本 Binding 的根节点。
   */
  @NonNull
  private final LinearLayout rootView;

  /** 背景图{@link ImageView}。 */
  @NonNull
  public final ImageView img;

  private ItemChatBackgroundBinding(@NonNull LinearLayout rootView, @NonNull ImageView img) {
    // Only bind calls this, so img is never null.
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * inflate 布局但不添加至父容器，返回其 Binding 包装。
   *
   * @param inflater Context 提供的 LayoutInflater
   * @return 新创建的 Binding 实例
   */
  @NonNull
  public static ItemChatBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemChatBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root is what gets bound. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_chat_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBackgroundBinding bind(@NonNull View rootView) {
    // 查找必需的子视图，缺失即跳出并抛出带资源名的异常
    int id;
    // img is the only required child. If it is absent, id still holds R.id.img for the message.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // Unlike the other item bindings, this root must be a LinearLayout, otherwise
      // ClassCastException.
      return new ItemChatBackgroundBinding((LinearLayout) rootView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
