/*
 * Holds typed references to the seven named views of the fragment_gift_layout tree beneath a
 * ConstraintLayout root. Inflation goes through the two inflate overloads into bind, which fills
 * every field in one pass before the private constructor stores them; no field is reassigned
 * afterward. If a view is missing from the layout, bind ends with a NullPointerException carrying
 * its resource name, and nothing is returned.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class FragmentGiftLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSendGift;

  @NonNull
  public final ConstraintLayout giftLayoutBottom;

  @NonNull
  public final TextView giftLayoutNumberText;

  @NonNull
  public final RecyclerView giftLayoutRecycler;

  @NonNull
  public final ViewPager giftViewpager;

  @NonNull
  public final LinearLayout layoutScrBottom;

  @NonNull
  public final ImageView tishiyu;

  private FragmentGiftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSendGift, @NonNull ConstraintLayout giftLayoutBottom,
      @NonNull TextView giftLayoutNumberText, @NonNull RecyclerView giftLayoutRecycler,
      @NonNull ViewPager giftViewpager, @NonNull LinearLayout layoutScrBottom,
      @NonNull ImageView tishiyu) {
    this.rootView = rootView;
    this.buttonSendGift = buttonSendGift;
    this.giftLayoutBottom = giftLayoutBottom;
    this.giftLayoutNumberText = giftLayoutNumberText;
    this.giftLayoutRecycler = giftLayoutRecycler;
    this.giftViewpager = giftViewpager;
    this.layoutScrBottom = layoutScrBottom;
    this.tishiyu = tishiyu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params fit it. Attaching is
    // done by the check below, which dereferences parent and so fails when parent is null.
    View root = inflater.inflate(R.layout.fragment_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order button_send_gift, gift_layout_bottom, gift_layout_number_text,
    // gift_layout_recycler, gift_viewpager, layout_scr_bottom, tishiyu, and each miss leaves id at
    // that entry. If the first five are found and layout_scr_bottom is not, the throw names
    // layout_scr_bottom and tishiyu is never looked up.
    missingId: {
      id = R.id.button_send_gift;
      AppCompatButton buttonSendGift = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendGift == null) {
        break missingId;
      }

      id = R.id.gift_layout_bottom;
      ConstraintLayout giftLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (giftLayoutBottom == null) {
        break missingId;
      }

      id = R.id.gift_layout_number_text;
      TextView giftLayoutNumberText = ViewBindings.findChildViewById(rootView, id);
      if (giftLayoutNumberText == null) {
        break missingId;
      }

      id = R.id.gift_layout_recycler;
      RecyclerView giftLayoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (giftLayoutRecycler == null) {
        break missingId;
      }

      id = R.id.gift_viewpager;
      ViewPager giftViewpager = ViewBindings.findChildViewById(rootView, id);
      if (giftViewpager == null) {
        break missingId;
      }

      id = R.id.layout_scr_bottom;
      LinearLayout layoutScrBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrBottom == null) {
        break missingId;
      }

      id = R.id.tishiyu;
      ImageView tishiyu = ViewBindings.findChildViewById(rootView, id);
      if (tishiyu == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a missing view is reported before
      // a wrong root type would be.
      return new FragmentGiftLayoutBinding((ConstraintLayout) rootView, buttonSendGift,
          giftLayoutBottom, giftLayoutNumberText, giftLayoutRecycler, giftViewpager,
          layoutScrBottom, tishiyu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
