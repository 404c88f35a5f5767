/*
 * Binds the activity_invite layout: a ConstraintLayout root holding a FrameLayout container, a
 * back ImageView and a title TextView. inflate creates the tree and defers to bind, which finds
 * the three children in order. bind throws on the first one absent and otherwise wraps them with
 * the cast root in an immutable binding.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityInviteBinding implements ViewBinding {
  /**
   * Exposed through getRoot() with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  private ActivityInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView itemBack,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the inflated view rather than the parent; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent is not supported, since addView is
      // invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast; the three children were all
      // found by this point.
      return new ActivityInviteBinding((ConstraintLayout) rootView, fragmentContainer, itemBack,
          itemTitle);
    }
    // id holds whichever of the three lookups failed first; getResourceName expands it into the
    // full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
