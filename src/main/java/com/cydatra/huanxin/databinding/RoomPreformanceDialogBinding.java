/*
 * Exposes the child views of the room_preformance_dialog layout as public final fields on one
 * object. The object is built by inflate, which creates the tree from the layout and passes its
 * root on, or by bind given an existing root. bind requires every listed id to be present and of
 * the declared type. It throws when an id is missing, naming that view in the message.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class RoomPreformanceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivGift;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvYaoqing;

  /**
   * Declared as StrokeTextView, so the view under user_livel must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final StrokeTextView userLivel;

  private RoomPreformanceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivGift, @NonNull View line, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvSure, @NonNull TextView tvYaoqing,
      @NonNull StrokeTextView userLivel) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.line = line;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvSure = tvSure;
    this.tvYaoqing = tvYaoqing;
    this.userLivel = userLivel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPreformanceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPreformanceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root while attachToRoot stays false, so the
    // inflated root itself is returned and attaching is left to the lines below.
    View root = inflater.inflate(R.layout.room_preformance_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPreformanceDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the first missing id in the
    // order iv_gift, line, tv_content, tv_name, tv_sure, tv_yaoqing, user_livel; if line and
    // tv_sure were both absent, the error names line.
    int id;
    missingId: {
      id = R.id.iv_gift;
      SimpleDraweeView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_yaoqing;
      TextView tvYaoqing = ViewBindings.findChildViewById(rootView, id);
      if (tvYaoqing == null) {
        break missingId;
      }

      id = R.id.user_livel;
      StrokeTextView userLivel = ViewBindings.findChildViewById(rootView, id);
      if (userLivel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed; a root of another
      // type fails here with ClassCastException.
      return new RoomPreformanceDialogBinding((ConstraintLayout) rootView, ivGift, line, tvContent,
          tvName, tvSure, tvYaoqing, userLivel);
    }
    // getResourceName turns the numeric id into its package:type/name form, for example
    // com.cydatra.huanxin:id/tv_sure, so the exception message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
