/*
 * Wraps one inflated item_chat layout and keeps direct references to its 16 required child views.
 * These form two mirrored left and right sets (avatar, image, image text, layout, message) plus
 * send-state, system-message and time views. Either inflate overload inflates the layout and
 * delegates to bind. Bind locates every child by id, casts the root to ConstraintLayout and passes
 * all the views to the private constructor. The references are final, so each binding is fixed to
 * the tree it was built from, and bind throws rather than return a binding with gaps.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

/**
 * 聊天页中单条消息的 Item 视图绑定。
 *
 * <p>该类位于 {@code databinding} 包下，提供类型安全的视图访问方法，
 * 将 Item 布局（{@code R.layout.item_chat}）中的子视图包装为 {@link ViewBinding}。</p>
 *
 * <p>主要视图包含：左侧消息（{@link #leftMessage}）、左侧图片（{@link #leftImage}）、
 * 左侧头像（{@link #leftAvatar}）、右侧消息（{@link #rightMessage}）、
 * 右侧图片（{@link #rightImage}）、右侧头像（{@link #rightAvatar}）、
 * 发送失败标识（{@link #sendError}）、发送中进度（{@link #sending}）、
 * 系统消息（{@link #systemMessage}）及时间（{@link #time}）。</p>
 *
 * @see ViewBinding
 */
public final class ItemChatBinding implements ViewBinding {
  /**
   * Item 根布局，作为本 Binding 的根节点。
   */
  @NonNull private final ConstraintLayout rootView;

  /** 参考线。 */
  @NonNull
  public final Guideline guideline;

  /** 参考线。 */
  @NonNull
  public final Guideline guideline1;

  /** 左侧头像控件{@link ImageView}。 */
  @NonNull
  public final ImageView leftAvatar;

  /** 左侧图片{@link ImageView}。 */
  @NonNull
  public final ImageView leftImage;

  /** 左侧图片文字{@link TextView}。 */
  @NonNull
  public final TextView leftImageText;

  /** 左侧消息条目布局{@link ConstraintLayout}。 */
  @NonNull
  public final ConstraintLayout leftLayout;

  /** 左侧消息内容{@link RelativeLayout}。 */
  @NonNull
  public final RelativeLayout leftMessage;

  /** 右侧头像控件{@link ImageView}。 */
  @NonNull
  public final ImageView rightAvatar;

  /** 右侧图片{@link ImageView}。 */
  @NonNull
  public final ImageView rightImage;

  /** 右侧图片文字{@link TextView}。 */
  @NonNull
  public final TextView rightImageText;

  /** 右侧消息条目布局{@link ConstraintLayout}。 */
  @NonNull
  public final ConstraintLayout rightLayout;

  /** 右侧消息内容{@link RelativeLayout}。 */
  @NonNull
  public final RelativeLayout rightMessage;

  /** 发送失败标识{@link ImageView}。 */
  @NonNull
  public final ImageView sendError;

  /** 发送中状态提示{@link ProgressBar}。 */
  @NonNull
  public final ProgressBar sending;

  /** 系统消息提示{@link TextView}。 */
  @NonNull
  public final TextView systemMessage;

  /** 消息时间文字{@link TextView}。 */
  @NonNull
  public final TextView time;

  /**
   * This is called only from bind, with views that are already verified. guideline and guideline1
   * share a type, as do the left and right groups, so swapping adjacent arguments would compile
   * and silently bind the wrong view.
   */
  private ItemChatBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline1, @NonNull ImageView leftAvatar, @NonNull ImageView leftImage,
      @NonNull TextView leftImageText, @NonNull ConstraintLayout leftLayout,
      @NonNull RelativeLayout leftMessage, @NonNull ImageView rightAvatar,
      @NonNull ImageView rightImage, @NonNull TextView rightImageText,
      @NonNull ConstraintLayout rightLayout, @NonNull RelativeLayout rightMessage,
      @NonNull ImageView sendError, @NonNull ProgressBar sending, @NonNull TextView systemMessage,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.leftAvatar = leftAvatar;
    this.leftImage = leftImage;
    this.leftImageText = leftImageText;
    this.leftLayout = leftLayout;
    this.leftMessage = leftMessage;
    this.rightAvatar = rightAvatar;
    this.rightImage = rightImage;
    this.rightImageText = rightImageText;
    this.rightLayout = rightLayout;
    this.rightMessage = rightMessage;
    this.sendError = sendError;
    this.sending = sending;
    this.systemMessage = systemMessage;
    this.time = time;
  }

  /**
   * Returns the root held since construction, typed as ConstraintLayout instead of View.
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
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no parent-built LayoutParams here.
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
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater call always uses attach false, so the result is the item root itself.
    // Attaching, when requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only if its tree holds all 16 ids and the view itself is a
   * ConstraintLayout. leftLayout and rightLayout are separate ConstraintLayouts found inside that
   * root.
   */
  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // 依次查找必需的子视图，任一缺失即跳出并抛出带资源名的异常
    int id;
    // id is reassigned before each search, so breaking out leaves it on the first failed lookup.
    // For example, it stays at R.id.sending when the 13 views before it were found but the
    // progress bar is absent.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      ImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.left_image_text;
      TextView leftImageText = ViewBindings.findChildViewById(rootView, id);
      if (leftImageText == null) {
        break missingId;
      }

      id = R.id.left_layout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_message;
      RelativeLayout leftMessage = ViewBindings.findChildViewById(rootView, id);
      if (leftMessage == null) {
        break missingId;
      }

      id = R.id.right_avatar;
      ImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_image_text;
      TextView rightImageText = ViewBindings.findChildViewById(rootView, id);
      if (rightImageText == null) {
        break missingId;
      }

      id = R.id.right_layout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_message;
      RelativeLayout rightMessage = ViewBindings.findChildViewById(rootView, id);
      if (rightMessage == null) {
        break missingId;
      }

      id = R.id.send_error;
      ImageView sendError = ViewBindings.findChildViewById(rootView, id);
      if (sendError == null) {
        break missingId;
      }

      id = R.id.sending;
      ProgressBar sending = ViewBindings.findChildViewById(rootView, id);
      if (sending == null) {
        break missingId;
      }

      id = R.id.system_message;
      TextView systemMessage = ViewBindings.findChildViewById(rootView, id);
      if (systemMessage == null) {
        break missingId;
      }

      // time is the last check, and passing it is what lets control reach the return instead of
      // the throw.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, since many adjacent
      // parameters share a type.
      return new ItemChatBinding((ConstraintLayout) rootView, guideline, guideline1, leftAvatar,
          leftImage, leftImageText, leftLayout, leftMessage, rightAvatar, rightImage,
          rightImageText, rightLayout, rightMessage, sendError, sending, systemMessage, time);
    }
    // Converts the failing id into its resource name, so the exception message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
