/*
 * Gives typed access to the seven required views of the item_contact_us_detail layout, whose root
 * is a LinearLayout. The inflate overloads create the layout and hand the root to bind. bind looks
 * up each child by id in field order and builds the binding only when every one exists. The first
 * missing id ends the search with an exception that names it. getRoot returns the inflated
 * LinearLayout.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelvonor.chat.modules.dynamic.MyVideo;
import com.cydatra.huanxin.R;

public final class ItemContactUsDetailBinding implements ViewBinding {
  /**
   * A LinearLayout rather than the ConstraintLayout roots of other bindings, because bind casts
   * its argument to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ConstraintLayout photoLayout;

  /**
   * Bound as a RadioGroup from photo_point; the layout must declare that class or a subclass under
   * the id.
   */
  @NonNull
  public final RadioGroup photoPoint;

  /**
   * The androidx ViewPager class, not ViewPager2; a different class under photo_viewpager fails
   * the assignment in bind.
   */
  @NonNull
  public final ViewPager photoViewpager;

  /**
   * MyVideo comes from the app's own dynamic module. It is bound like every other field, and its
   * lifecycle is left to the code that uses this binding.
   */
  @NonNull
  public final MyVideo video;

  @NonNull
  public final LinearLayout videoLayout;

  private ItemContactUsDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTime,
      @NonNull TextView itemTitle, @NonNull ConstraintLayout photoLayout,
      @NonNull RadioGroup photoPoint, @NonNull ViewPager photoViewpager, @NonNull MyVideo video,
      @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
    this.photoLayout = photoLayout;
    this.photoPoint = photoPoint;
    this.photoViewpager = photoViewpager;
    this.video = video;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactUsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactUsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off so the returned view is the layout root; the parent, when given,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_contact_us_detail, parent, false);
    // Attaching is manual, so attachToParent true requires a non-null parent, on which addView is
    // called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactUsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.item_time;
      // findChildViewById yields null when nothing under rootView carries the id, which triggers
      // the break and the report below.
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      ConstraintLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.photo_point;
      RadioGroup photoPoint = ViewBindings.findChildViewById(rootView, id);
      if (photoPoint == null) {
        break missingId;
      }

      id = R.id.photo_viewpager;
      ViewPager photoViewpager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewpager == null) {
        break missingId;
      }

      id = R.id.video;
      MyVideo video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; rootView must itself be a LinearLayout, or
      // this cast throws ClassCastException.
      return new ItemContactUsDetailBinding((LinearLayout) rootView, itemTime, itemTitle,
          photoLayout, photoPoint, photoViewpager, video, videoLayout);
    }
    // getResourceName maps the failing numeric id to its package:type/entry name, so the thrown
    // message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
