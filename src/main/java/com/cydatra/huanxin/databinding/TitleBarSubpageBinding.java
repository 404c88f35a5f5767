/*
 * Binds the title_bar_subpage layout, whose root must be a RelativeLayout; bind also exposes that
 * root as floatTop. inflate builds the tree and delegates to bind. bind checks eight ids in order:
 * backBtn, bottom_line, title, the three topBarRightBtn ids and the two top_left_back ids. It
 * throws on the first missing one, so the constructor runs only when all are present. getRoot and
 * floatTop return the same object.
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

public final class TitleBarSubpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the id backBtn, not back_btn as in the simple title bar; code or layouts that
   * find this view by id must use this spelling.
   */
  @NonNull
  public final LinearLayout backBtn;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomLine;

  /**
   * Same object as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout floatTop;

  @NonNull
  public final TextView title;

  /**
   * A LinearLayout, and the image and text next to it are bound as separate fields, so callers can
   * change either one without walking the view tree.
   */
  @NonNull
  public final LinearLayout topBarRightBtn;

  @NonNull
  public final ImageView topBarRightBtnImg;

  @NonNull
  public final TextView topBarRightBtnTxt;

  @NonNull
  public final ImageView topLeftBackImg;

  @NonNull
  public final TextView topLeftBackTxt;

  private TitleBarSubpageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backBtn,
      @NonNull View bottomLine, @NonNull RelativeLayout floatTop, @NonNull TextView title,
      @NonNull LinearLayout topBarRightBtn, @NonNull ImageView topBarRightBtnImg,
      @NonNull TextView topBarRightBtnTxt, @NonNull ImageView topLeftBackImg,
      @NonNull TextView topLeftBackTxt) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomLine = bottomLine;
    this.floatTop = floatTop;
    this.title = title;
    this.topBarRightBtn = topBarRightBtn;
    this.topBarRightBtnImg = topBarRightBtnImg;
    this.topBarRightBtnTxt = topBarRightBtnTxt;
    this.topLeftBackImg = topLeftBackImg;
    this.topLeftBackTxt = topLeftBackTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarSubpageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into LayoutParams; they must
    // be supplied when the bar is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarSubpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the binding's root is the bar and not parent.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.title_bar_subpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarSubpageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Each step stores its id before the lookup, so after a break id names the missing view. For
    // example, if top_left_back_img is absent, six lookups succeed and the message names that id.
    missingId: {
      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // Casting leaves id at R.id.bottom_line, which is harmless because the title step overwrites
      // it before its own lookup. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout floatTop = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBarRightBtn;
      LinearLayout topBarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBarRightBtn == null) {
        break missingId;
      }

      id = R.id.topBarRightBtnImg;
      ImageView topBarRightBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (topBarRightBtnImg == null) {
        break missingId;
      }

      id = R.id.topBarRightBtnTxt;
      TextView topBarRightBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (topBarRightBtnTxt == null) {
        break missingId;
      }

      id = R.id.top_left_back_img;
      ImageView topLeftBackImg = ViewBindings.findChildViewById(rootView, id);
      if (topLeftBackImg == null) {
        break missingId;
      }

      id = R.id.top_left_back_txt;
      TextView topLeftBackTxt = ViewBindings.findChildViewById(rootView, id);
      if (topLeftBackTxt == null) {
        break missingId;
      }

      // Several arguments share a type (two LinearLayouts, two ImageViews, three TextViews), so
      // reordering them would still compile and silently swap fields; keep this list in line with
      // the constructor.
      return new TitleBarSubpageBinding((RelativeLayout) rootView, backBtn, bottomLine, floatTop,
          title, topBarRightBtn, topBarRightBtnImg, topBarRightBtnTxt, topLeftBackImg,
          topLeftBackTxt);
    }
    // getResourceName gives the package:id/entry form for the message and throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
