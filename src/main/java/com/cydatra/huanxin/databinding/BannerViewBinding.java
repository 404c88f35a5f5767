/*
 * Gives typed access to the banner_view layout: a ConstraintLayout root holding three CardView
 * slots, banner_layout_1 to banner_layout_3. inflate creates the layout and hands its root to
 * bind, which checks the three ids in order and builds the holder only when all are present.
 * Otherwise it throws with the resource name of the first absent card.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class BannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three cards are separate fields rather than an array, so any code that picks a card by
   * position has to map it onto these names itself.
   */
  @NonNull
  public final CardView bannerLayout1;

  @NonNull
  public final CardView bannerLayout2;

  @NonNull
  public final CardView bannerLayout3;

  private BannerViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView bannerLayout1,
      @NonNull CardView bannerLayout2, @NonNull CardView bannerLayout3) {
    this.rootView = rootView;
    this.bannerLayout1 = bannerLayout1;
    this.bannerLayout2 = bannerLayout2;
    this.bannerLayout3 = bannerLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent, so the inflater returns the banner root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each lookup; if banner_layout_2 is missing, the first card is found but
    // discarded and the message names banner_layout_2.
    missingId: {
      id = R.id.banner_layout_1;
      CardView bannerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout1 == null) {
        break missingId;
      }

      id = R.id.banner_layout_2;
      CardView bannerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout2 == null) {
        break missingId;
      }

      id = R.id.banner_layout_3;
      CardView bannerLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout3 == null) {
        break missingId;
      }

      // Built only after all three cards were found; the cast requires the root to be a
      // ConstraintLayout.
      return new BannerViewBinding((ConstraintLayout) rootView, bannerLayout1, bannerLayout2,
          bannerLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
