/*
 * Binds the rank_fragment layout to typed fields. Both inflate overloads build the layout and pass
 * its root to bind. bind looks up six required descendants by ID in a fixed order and stores them,
 * with the root, in a new instance. The constructor is private, so every field is non-null once an
 * object exists. The first lookup that returns null stops bind and throws, naming the missing ID.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.customview.BannerView;
import com.cydatra.huanxin.R;

public final class RankFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView bannerLayout;

  @NonNull
  public final ConstraintLayout flTitle;

  @NonNull
  public final LinearLayout fragementTab;

  @NonNull
  public final ViewPager fragementViewpager;

  @NonNull
  public final View line;

  @NonNull
  public final HorizontalScrollView top;

  private RankFragmentBinding(@NonNull LinearLayout rootView, @NonNull BannerView bannerLayout,
      @NonNull ConstraintLayout flTitle, @NonNull LinearLayout fragementTab,
      @NonNull ViewPager fragementViewpager, @NonNull View line,
      @NonNull HorizontalScrollView top) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.flTitle = flTitle;
    this.fragementTab = fragementTab;
    this.fragementViewpager = fragementViewpager;
    this.line = line;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is left
    // to the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in id.
    int id;
    // For example, if banner_layout is found but fl_title is not, id still holds R.id.fl_title
    // when the break runs, and the later checks are skipped.
    missingId: {
      id = R.id.banner_layout;
      BannerView bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.fl_title;
      ConstraintLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.fragement_tab;
      LinearLayout fragementTab = ViewBindings.findChildViewById(rootView, id);
      if (fragementTab == null) {
        break missingId;
      }

      id = R.id.fragement_viewpager;
      ViewPager fragementViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fragementViewpager == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.top;
      HorizontalScrollView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast runs only after all six children are found. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than the missing-view error.
      return new RankFragmentBinding((LinearLayout) rootView, bannerLayout, flTitle, fragementTab,
          fragementViewpager, line, top);
    }
    // getResourceName gives a package:type/entry name, such as one ending in id/fl_title, so the
    // message shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
