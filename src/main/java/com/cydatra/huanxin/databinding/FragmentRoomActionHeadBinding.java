/*
 * Binds the views of the fragment_room_action_head layout. inflate builds the tree and passes its
 * root to bind, which looks up five required views by id beneath that root and only then
 * constructs the binding. A missing view stops bind with a NullPointerException naming that view's
 * resource, so a returned binding has every field set.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentRoomActionHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fragementTab;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView rule;

  @NonNull
  public final ImageView topImage;

  /**
   * Found by id beneath the root, so it is a ConstraintLayout separate from the one getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  private FragmentRoomActionHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fragementTab, @NonNull View line, @NonNull ImageView rule,
      @NonNull ImageView topImage, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.fragementTab = fragementTab;
    this.line = line;
    this.rule = rule;
    this.topImage = topImage;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomActionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomActionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that bind receives the layout root, since
    // LayoutInflater would return the parent if it attached.
    View root = inflater.inflate(R.layout.fragment_room_action_head, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomActionHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first absent id in this
    // order; for example, if fragement_tab and line are found but rule is not, it holds R.id.rule.
    missingId: {
      id = R.id.fragement_tab;
      LinearLayout fragementTab = ViewBindings.findChildViewById(rootView, id);
      if (fragementTab == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rule;
      ImageView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentRoomActionHeadBinding((ConstraintLayout) rootView, fragementTab, line,
          rule, topImage, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
