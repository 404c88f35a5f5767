/*
 * Collects the views of the fragment_task layout into one object with a typed field per view.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up each
 * required child by id and throws a NullPointerException naming the first one not found, so a
 * returned binding never has a null field.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.customview.SingleBannerView;
import com.cydatra.huanxin.R;

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleBannerView bannerLayout;

  @NonNull
  public final LinearLayout fragementTab;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rankRoot;

  @NonNull
  public final View selectView;

  @NonNull
  public final ViewPager viewpager;

  private FragmentTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleBannerView bannerLayout, @NonNull LinearLayout fragementTab,
      @NonNull ConstraintLayout rankRoot, @NonNull View selectView,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.fragementTab = fragementTab;
    this.rankRoot = rankRoot;
    this.selectView = selectView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached until the addView below; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id still holding the id that failed, skipping
    // the constructor call.
    missingId: {
      id = R.id.banner_layout;
      SingleBannerView bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.fragement_tab;
      LinearLayout fragementTab = ViewBindings.findChildViewById(rootView, id);
      if (fragementTab == null) {
        break missingId;
      }

      // The root doubles as rankRoot; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of reaching the missing-view error below.
      ConstraintLayout rankRoot = (ConstraintLayout) rootView;

      id = R.id.selectView;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentTaskBinding((ConstraintLayout) rootView, bannerLayout, fragementTab,
          rankRoot, selectView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if banner_layout and fragement_tab are found but selectView is not, id still
    // holds R.id.selectView and the message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
