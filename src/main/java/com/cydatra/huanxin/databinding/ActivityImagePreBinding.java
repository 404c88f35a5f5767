/*
 * Gives typed access to the views of the activity_image_pre layout. These are two RelativeLayout
 * bars, an ImageView, a CheckBox, a TextView button, an inner FrameLayout container and a TextView
 * for the title. Either inflate overload builds the tree and passes its root to bind, which
 * resolves seven required ids in order and throws on the first absent one. A returned binding
 * always holds all seven views, along with the FrameLayout root exposed through getRoot.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

/**
 * Instances come only from bind, through the private constructor, so each public field is assigned
 * once and is non-null for the binding's whole life.
 */
public final class ActivityImagePreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ImageView btnBackpress;

  @NonNull
  public final CheckBox btnCheck;

  @NonNull
  public final TextView btnOk;

  /**
   * This FrameLayout is a child found by the id container; it is separate from rootView, which is
   * also a FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvTitleCount;

  private ActivityImagePreBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull ImageView btnBackpress,
      @NonNull CheckBox btnCheck, @NonNull TextView btnOk, @NonNull FrameLayout container,
      @NonNull RelativeLayout topBar, @NonNull TextView tvTitleCount) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnBackpress = btnBackpress;
    this.btnCheck = btnCheck;
    this.btnOk = btnOk;
    this.container = container;
    this.topBar = topBar;
    this.tvTitleCount = tvTitleCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree itself, which keeps the returned View the layout root.
    // addView below does the attaching, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // id is updated before each search, so a break leaves the failing view's id in it. If
    // btn_check is missing, bottom_bar and btn_backpress are found first, id then equals
    // R.id.btn_check, and the four later views are skipped.
    missingId: {
      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_backpress;
      ImageView btnBackpress = ViewBindings.findChildViewById(rootView, id);
      if (btnBackpress == null) {
        break missingId;
      }

      id = R.id.btn_check;
      CheckBox btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast. Another root type throws ClassCastException
      // even with all seven children present.
      return new ActivityImagePreBinding((FrameLayout) rootView, bottomBar, btnBackpress, btnCheck,
          btnOk, container, topBar, tvTitleCount);
    }
    // Reached only by a break. getResourceName turns the recorded int id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
