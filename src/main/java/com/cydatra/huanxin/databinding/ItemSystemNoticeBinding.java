/*
 * Holds the views of the item_system_notice layout: a LinearLayout root with a RelativeLayout and
 * two text views. inflate creates the layout, optionally adds it to a parent, and hands it to
 * bind. bind finds the three children by id, casts the root, and returns the holder or throws
 * naming the first absent id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemSystemNoticeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout rlItemSystemNotice;

  public final TextView tvItemTime;

  public final TextView tvItemTitle;

  private ItemSystemNoticeBinding(LinearLayout rootView, RelativeLayout rlItemSystemNotice,
      TextView tvItemTime, TextView tvItemTitle) {
    this.rootView = rootView;
    this.rlItemSystemNotice = rlItemSystemNotice;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSystemNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload calls this with a null parent and false, so nothing is attached and
   * the inflated root gets no layout params derived from a parent.
   */
  public static ItemSystemNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSystemNoticeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rl_item_system_notice;
      RelativeLayout rlItemSystemNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlItemSystemNotice == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the cast to LinearLayout fails if the layout
      // root is a different view type.
      return new ItemSystemNoticeBinding((LinearLayout) rootView, rlItemSystemNotice, tvItemTime,
          tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
