/*
 * Binds the me_video_set_cover_activity layout, a RelativeLayout root holding a ViewPager
 * big_img_vpager, a TextView info_save, a LinearLayout ll and a RecyclerView recyclerView. inflate
 * builds the tree, and bind resolves those four children in that order, returning a holder only
 * when every lookup succeeds. A missing child ends the search at once and is reported by resource
 * name in a NullPointerException.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class MeVideoSetCoverActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager bigImgVpager;

  @NonNull
  public final TextView infoSave;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recyclerView;

  private MeVideoSetCoverActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager bigImgVpager, @NonNull TextView infoSave, @NonNull LinearLayout ll,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bigImgVpager = bigImgVpager;
    this.infoSave = infoSave;
    this.ll = ll;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeVideoSetCoverActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeVideoSetCoverActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attachToRoot false yields layout params suited to parent
    // without adding the view; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.me_video_set_cover_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeVideoSetCoverActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup. For example, with big_img_vpager and info_save found
      // but ll missing, the block is left with id equal to R.id.ll, and the message names ll.
      id = R.id.big_img_vpager;
      ViewPager bigImgVpager = ViewBindings.findChildViewById(rootView, id);
      if (bigImgVpager == null) {
        break missingId;
      }

      id = R.id.info_save;
      TextView infoSave = ViewBindings.findChildViewById(rootView, id);
      if (infoSave == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found, so a root of another
      // type throws ClassCastException here.
      return new MeVideoSetCoverActivityBinding((RelativeLayout) rootView, bigImgVpager, infoSave,
          ll, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
