/*
 * Binds the fragment_setting_performance layout. Its ConstraintLayout root holds nine required
 * views: an EditText, three TextViews, two ImageViews, two LinearLayouts and a
 * WrapContentViewPager. Both inflate overloads end in bind, which looks up each id in order, stops
 * at the first absent one and throws with its resource name. Only a complete set of views reaches
 * the private constructor.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.WrapContentViewPager;
import com.cydatra.huanxin.R;

public final class FragmentSettingPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText dialogEditext;

  @NonNull
  public final TextView dialogFinish;

  @NonNull
  public final ImageView dialogFinishBg;

  @NonNull
  public final TextView dialogGiftTitle;

  /**
   * The class comes from the com.pelvonor.chat.customview package. bind assigns the found view to
   * this type, so a view of another class under gift_viewpager throws ClassCastException at that
   * assignment.
   */
  @NonNull
  public final WrapContentViewPager giftViewpager;

  @NonNull
  public final LinearLayout layoutScrBottom;

  @NonNull
  public final ImageView performIv;

  @NonNull
  public final TextView performTv;

  @NonNull
  public final LinearLayout preformRecommendLayout;

  private FragmentSettingPerformanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText dialogEditext, @NonNull TextView dialogFinish,
      @NonNull ImageView dialogFinishBg, @NonNull TextView dialogGiftTitle,
      @NonNull WrapContentViewPager giftViewpager, @NonNull LinearLayout layoutScrBottom,
      @NonNull ImageView performIv, @NonNull TextView performTv,
      @NonNull LinearLayout preformRecommendLayout) {
    // Plain assignment with no checks; bind has already ensured none of the arguments is null.
    this.rootView = rootView;
    this.dialogEditext = dialogEditext;
    this.dialogFinish = dialogFinish;
    this.dialogFinishBg = dialogFinishBg;
    this.dialogGiftTitle = dialogGiftTitle;
    this.giftViewpager = giftViewpager;
    this.layoutScrBottom = layoutScrBottom;
    this.performIv = performIv;
    this.performTv = performTv;
    this.preformRecommendLayout = preformRecommendLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attachToRoot stays false so the returned view
    // is the layout root.
    View root = inflater.inflate(R.layout.fragment_setting_performance, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a bad layout throws after the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingPerformanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break at any step leaves id naming that step's view. With
      // dialog_finish missing, for example, the message reports dialog_finish, even if later ids
      // are absent too.
      id = R.id.dialog_editext;
      EditText dialogEditext = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditext == null) {
        break missingId;
      }

      id = R.id.dialog_finish;
      TextView dialogFinish = ViewBindings.findChildViewById(rootView, id);
      if (dialogFinish == null) {
        break missingId;
      }

      id = R.id.dialog_finish_bg;
      ImageView dialogFinishBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogFinishBg == null) {
        break missingId;
      }

      id = R.id.dialog_gift_title;
      TextView dialogGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogGiftTitle == null) {
        break missingId;
      }

      id = R.id.gift_viewpager;
      WrapContentViewPager giftViewpager = ViewBindings.findChildViewById(rootView, id);
      if (giftViewpager == null) {
        break missingId;
      }

      id = R.id.layout_scr_bottom;
      LinearLayout layoutScrBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrBottom == null) {
        break missingId;
      }

      id = R.id.perform_iv;
      ImageView performIv = ViewBindings.findChildViewById(rootView, id);
      if (performIv == null) {
        break missingId;
      }

      id = R.id.perform_tv;
      TextView performTv = ViewBindings.findChildViewById(rootView, id);
      if (performTv == null) {
        break missingId;
      }

      id = R.id.preform_recommend_layout;
      LinearLayout preformRecommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (preformRecommendLayout == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new FragmentSettingPerformanceBinding((ConstraintLayout) rootView, dialogEditext,
          dialogFinish, dialogFinishBg, dialogGiftTitle, giftViewpager, layoutScrBottom, performIv,
          performTv, preformRecommendLayout);
    }
    // getResourceName gives the package:type/entry form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
