/*
 * Wraps a layout whose root is a ConstraintLayout and exposes a LinearLayout, a plain View, an
 * inner ConstraintLayout and a ViewPager as typed fields, plus the root a second time as rankRoot.
 * Both inflate overloads end in bind, which looks up the four children by id and throws naming the
 * first id it cannot find.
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

public final class DialogRoomRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fragementTab;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout rankRoot;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * bind passes the same root object as rootView and rankRoot, so the two fields always name one
   * view.
   */
  private DialogRoomRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fragementTab, @NonNull View line, @NonNull ConstraintLayout rankRoot,
      @NonNull ConstraintLayout topLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.fragementTab = fragementTab;
    this.line = line;
    this.rankRoot = rankRoot;
    this.topLayout = topLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the addView below is the single attachment step
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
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

      // The root is reused instead of looked up, because findChildViewById searches only below
      // rootView and cannot match the root's own id; id keeps R.id.line since this step cannot
      // fail.
      ConstraintLayout rankRoot = (ConstraintLayout) rootView;

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new DialogRoomRankBinding((ConstraintLayout) rootView, fragementTab, line, rankRoot,
          topLayout, viewpager);
    }
    // The name comes from the id held when the block was left, for instance top_layout when that
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
