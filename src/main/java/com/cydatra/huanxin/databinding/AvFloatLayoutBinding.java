/*
 * Binds the av_float_layout layout: a ConstraintLayout root with five required children, namely an
 * ImageView, two TextViews, a SimpleDraweeView and a nested ConstraintLayout with id top.
 * Inflation and binding follow one path: inflate builds the view tree, adds it to the parent if
 * asked, then bind resolves each child in declaration order and constructs the holder only if all
 * were found. Because the holder is immutable and built only from non-null lookups, callers can
 * use any field without null checks.
 */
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class AvFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView intro;

  /**
   * Typed as SimpleDraweeView, so the element with id iv_float_online must be of that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView ivFloatOnline;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout top;

  private AvFloatLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView intro, @NonNull SimpleDraweeView ivFloatOnline,
      @NonNull TextView nickname, @NonNull ConstraintLayout top) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.intro = intro;
    this.ivFloatOnline = ivFloatOnline;
    this.nickname = nickname;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, then added by hand; this keeps the return value the
    // layout root while parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.av_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvFloatLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the lookup in progress; a failure at iv_float_online, for instance, leaves avatar
    // and intro found but discarded, and the exception reports iv_float_online.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.iv_float_online;
      SimpleDraweeView ivFloatOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatOnline == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; top is a separate ConstraintLayout
      // found beneath it, not the root itself.
      return new AvFloatLayoutBinding((ConstraintLayout) rootView, avatar, intro, ivFloatOnline,
          nickname, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
