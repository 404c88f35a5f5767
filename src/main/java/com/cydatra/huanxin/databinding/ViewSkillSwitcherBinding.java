/*
 * Binds the view_skill_switcher layout, a ConstraintLayout holding two required TextViews, to
 * final fields. inflate builds the tree from the layout resource and passes its root to bind. bind
 * looks up skill_content and then skill_gift, and builds the holder only when both exist.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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

import com.cydatra.huanxin.R;

public final class ViewSkillSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView skillContent;

  @NonNull
  public final TextView skillGift;

  private ViewSkillSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView skillContent, @NonNull TextView skillGift) {
    this.rootView = rootView;
    this.skillContent = skillContent;
    this.skillGift = skillGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrowed to ConstraintLayout, so callers need no cast to use layout-specific methods on the
    // root.
    return rootView;
  }

  @NonNull
  public static ViewSkillSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkillSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when nothing is attached; attaching through addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_skill_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkillSwitcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // skill_content is checked first, so if both views are absent the error names skill_content
      // and skill_gift is never looked up.
      id = R.id.skill_content;
      TextView skillContent = ViewBindings.findChildViewById(rootView, id);
      if (skillContent == null) {
        break missingId;
      }

      id = R.id.skill_gift;
      TextView skillGift = ViewBindings.findChildViewById(rootView, id);
      if (skillGift == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and this throws ClassCastException if it is some
      // other type.
      return new ViewSkillSwitcherBinding((ConstraintLayout) rootView, skillContent, skillGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
