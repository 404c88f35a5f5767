/*
 * Binds main_activity: a RelativeLayout root holding a MyFragmentTabHost, two FrameLayouts and a
 * RelativeLayout. bind checks four children in turn. Two use app ids and two use the framework ids
 * android.R.id.tabcontent and android.R.id.tabhost. It stops at the first one absent and throws
 * with that id's resource name. Both inflate overloads go through bind, so any binding they return
 * has every field set.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.MyFragmentTabHost;
import com.cydatra.huanxin.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout realtabcontent;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Looked up under the framework id android.R.id.tabcontent, not an app id.
   */
  @NonNull
  public final FrameLayout tabcontent;

  /**
   * The generic lookup result is assigned as MyFragmentTabHost, so a view of another class under
   * android.R.id.tabhost fails with ClassCastException.
   */
  @NonNull
  public final MyFragmentTabHost tabhost;

  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout realtabcontent, @NonNull RelativeLayout rlBottom,
      @NonNull FrameLayout tabcontent, @NonNull MyFragmentTabHost tabhost) {
    this.rootView = rootView;
    this.realtabcontent = realtabcontent;
    this.rlBottom = rlBottom;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; addView does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.realtabcontent;
      FrameLayout realtabcontent = ViewBindings.findChildViewById(rootView, id);
      if (realtabcontent == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // Framework ids take the same missing-id path, and getResourceName then gives a name in the
      // android package.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      MyFragmentTabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      return new MainActivityBinding((RelativeLayout) rootView, realtabcontent, rlBottom,
          tabcontent, tabhost);
    }
    // id is the last one assigned; for example, it is android.R.id.tabhost when the first three
    // lookups all succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
