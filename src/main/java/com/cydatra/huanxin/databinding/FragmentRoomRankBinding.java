/*
 * Binds the fragment_room_rank layout to typed final fields: the tab row, selectView, a ViewPager,
 * and the root itself under a second name. inflate delegates to bind, which finds the three
 * children by ID, stops at the first absent one, and builds the object through the private
 * constructor.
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

import com.cydatra.huanxin.R;

public final class FragmentRoomRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fragementTab;

  /**
   * The same object as getRoot(). bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout rankRoot;

  @NonNull
  public final View selectView;

  @NonNull
  public final ViewPager viewpager;

  private FragmentRoomRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fragementTab, @NonNull ConstraintLayout rankRoot,
      @NonNull View selectView, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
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
  public static FragmentRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false takes layout params from it while still returning
    // the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_room_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomRankBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragement_tab;
      LinearLayout fragementTab = ViewBindings.findChildViewById(rootView, id);
      if (fragementTab == null) {
        break missingId;
      }

      // rankRoot is not looked up: it is the root itself, cast here. A root of another type throws
      // ClassCastException before selectView and viewpager are checked.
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

      // rootView and rankRoot are the same object, so both the constructor's first and third
      // arguments receive it.
      return new FragmentRoomRankBinding((ConstraintLayout) rootView, fragementTab, rankRoot,
          selectView, viewpager);
    }
    // For example, if fragement_tab and selectView are present but viewpager is absent, the last
    // assignment left id = R.id.viewpager, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
