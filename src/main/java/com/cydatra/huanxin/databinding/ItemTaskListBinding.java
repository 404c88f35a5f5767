/*
 * Binds the item_task_list layout, whose ConstraintLayout root holds an image, a progress bar, a
 * nested RecyclerView, a Space and four text views. Callers either inflate the layout through one
 * of the two inflate overloads or pass an existing view to bind. Both routes end in bind, which
 * checks for all eight children before building the holder. The resulting object only stores
 * references and keeps no other state.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemTaskListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView itemBg;

  public final TextView itemIntro;

  public final TextView itemPercentText;

  public final ProgressBar itemProgressbar;

  public final TextView itemProgressbarText;

  /**
   * A list nested inside this item; nothing in this binding sets its adapter or layout manager.
   */
  public final RecyclerView itemRecyclerview;

  public final Space itemSpace;

  public final TextView itemTitle;

  private ItemTaskListBinding(ConstraintLayout rootView, ImageView itemBg, TextView itemIntro,
      TextView itemPercentText, ProgressBar itemProgressbar, TextView itemProgressbarText,
      RecyclerView itemRecyclerview, Space itemSpace, TextView itemTitle) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemIntro = itemIntro;
    this.itemPercentText = itemPercentText;
    this.itemProgressbar = itemProgressbar;
    this.itemProgressbarText = itemProgressbarText;
    this.itemRecyclerview = itemRecyclerview;
    this.itemSpace = itemSpace;
    this.itemTitle = itemTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller then adds getRoot() to a
   * hierarchy itself.
   */
  public static ItemTaskListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTaskListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTaskListBinding bind(View rootView) {
    int id;
    // The labeled block replaces a chain of nested ifs. Any null lookup breaks out to the code
    // after the block, and only a complete set of children reaches the return inside it.
    missingId: {
      id = R.id.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_intro;
      TextView itemIntro = ViewBindings.findChildViewById(rootView, id);
      if (itemIntro == null) {
        break missingId;
      }

      id = R.id.item_percent_text;
      TextView itemPercentText = ViewBindings.findChildViewById(rootView, id);
      if (itemPercentText == null) {
        break missingId;
      }

      id = R.id.item_progressbar;
      ProgressBar itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
        break missingId;
      }

      id = R.id.item_progressbar_text;
      TextView itemProgressbarText = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbarText == null) {
        break missingId;
      }

      id = R.id.item_recyclerview;
      RecyclerView itemRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_space;
      Space itemSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemSpace == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root cast comes last, after every child is verified, so a missing child is reported
      // before a wrong root type would be.
      return new ItemTaskListBinding((ConstraintLayout) rootView, itemBg, itemIntro,
          itemPercentText, itemProgressbar, itemProgressbarText, itemRecyclerview, itemSpace,
          itemTitle);
    }
    // For example, if item_space is absent, id holds R.id.item_space when the block is left, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
