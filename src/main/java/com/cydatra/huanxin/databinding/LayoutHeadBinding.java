/*
 * Binds the layout_head header bar and exposes its views as final fields: a RelativeLayout root
 * holding two LinearLayouts, two ImageViews, three TextViews and a plain View. Both inflate
 * overloads end in bind. bind looks up the eight id-based children in order and stops with a
 * NullPointerException at the first one it cannot find. floatTop and the private root are the same
 * object, so the root is reachable both through getRoot and as a public field.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class LayoutHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final RelativeLayout floatTop;

  /**
   * Typed as plain View, so any view class under head_line passes; only its presence is checked.
   */
  @NonNull
  public final View headLine;

  @NonNull
  public final LinearLayout rightBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topLeftBackImg;

  @NonNull
  public final TextView topLeftBackText;

  @NonNull
  public final ImageView topRightImg;

  @NonNull
  public final TextView topRightText;

  private LayoutHeadBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull RelativeLayout floatTop, @NonNull View headLine, @NonNull LinearLayout rightBtn,
      @NonNull TextView title, @NonNull ImageView topLeftBackImg,
      @NonNull TextView topLeftBackText, @NonNull ImageView topRightImg,
      @NonNull TextView topRightText) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.floatTop = floatTop;
    this.headLine = headLine;
    this.rightBtn = rightBtn;
    this.title = title;
    this.topLeftBackImg = topLeftBackImg;
    this.topLeftBackText = topLeftBackText;
    this.topRightImg = topRightImg;
    this.topRightText = topRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root and not the parent; adding to
    // the parent happens right after, only on request.
    View root = inflater.inflate(R.layout.layout_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so id still holds R.id.backBtn here. A root that is
      // not a RelativeLayout throws ClassCastException after backBtn has already been found.
      RelativeLayout floatTop = (RelativeLayout) rootView;

      id = R.id.head_line;
      View headLine = ViewBindings.findChildViewById(rootView, id);
      if (headLine == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      LinearLayout rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_left_back_img;
      ImageView topLeftBackImg = ViewBindings.findChildViewById(rootView, id);
      if (topLeftBackImg == null) {
        break missingId;
      }

      id = R.id.top_left_back_text;
      TextView topLeftBackText = ViewBindings.findChildViewById(rootView, id);
      if (topLeftBackText == null) {
        break missingId;
      }

      id = R.id.top_right_img;
      ImageView topRightImg = ViewBindings.findChildViewById(rootView, id);
      if (topRightImg == null) {
        break missingId;
      }

      id = R.id.top_right_text;
      TextView topRightText = ViewBindings.findChildViewById(rootView, id);
      if (topRightText == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as floatTop.
      return new LayoutHeadBinding((RelativeLayout) rootView, backBtn, floatTop, headLine, rightBtn,
          title, topLeftBackImg, topLeftBackText, topRightImg, topRightText);
    }
    // id names the first failed lookup. For example, with backBtn, head_line and rightBtn present
    // but title absent, the message reports title regardless of the four later ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
