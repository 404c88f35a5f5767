/*
 * Binds the item_task_award layout, exposing eight children: two background views, an icon, a
 * progress bar and four text views. The inflate overloads create the layout and forward its root
 * to bind. bind searches for each child in the order the fields are declared and stops at the
 * first one it cannot find. Because each lookup overwrites id before searching, the exception
 * always reports exactly the missing view, and a binding is only constructed with all eight
 * references set.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemTaskAwardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View itemBottomBg;

  public final TextView itemButtonText;

  public final ImageView itemIcon;

  public final TextView itemIntro;

  public final TextView itemPrizeText;

  public final ProgressBar itemProgressbar;

  public final TextView itemTitle;

  public final View itemTopBg;

  /**
   * Private so instances come only from bind, which supplies every argument as a non-null view
   * found under the same root.
   */
  private ItemTaskAwardBinding(ConstraintLayout rootView, View itemBottomBg,
      TextView itemButtonText, ImageView itemIcon, TextView itemIntro, TextView itemPrizeText,
      ProgressBar itemProgressbar, TextView itemTitle, View itemTopBg) {
    this.rootView = rootView;
    this.itemBottomBg = itemBottomBg;
    this.itemButtonText = itemButtonText;
    this.itemIcon = itemIcon;
    this.itemIntro = itemIntro;
    this.itemPrizeText = itemPrizeText;
    this.itemProgressbar = itemProgressbar;
    this.itemTitle = itemTitle;
    this.itemTopBg = itemTopBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTaskAwardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskAwardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with parent for layout params but not attached, then added
    // explicitly. Passing attachToParent as true therefore requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_task_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskAwardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_bottom_bg;
      View itemBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomBg == null) {
        break missingId;
      }

      id = R.id.item_button_text;
      TextView itemButtonText = ViewBindings.findChildViewById(rootView, id);
      if (itemButtonText == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_intro;
      TextView itemIntro = ViewBindings.findChildViewById(rootView, id);
      if (itemIntro == null) {
        break missingId;
      }

      id = R.id.item_prize_text;
      TextView itemPrizeText = ViewBindings.findChildViewById(rootView, id);
      if (itemPrizeText == null) {
        break missingId;
      }

      id = R.id.item_progressbar;
      ProgressBar itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_top_bg;
      View itemTopBg = ViewBindings.findChildViewById(rootView, id);
      if (itemTopBg == null) {
        break missingId;
      }

      return new ItemTaskAwardBinding((ConstraintLayout) rootView, itemBottomBg, itemButtonText,
          itemIcon, itemIntro, itemPrizeText, itemProgressbar, itemTitle, itemTopBg);
    }
    // getResourceName converts the numeric id left by the failed lookup into its resource name. A
    // missing progress bar, for example, yields a package:id/item_progressbar string, so the
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
