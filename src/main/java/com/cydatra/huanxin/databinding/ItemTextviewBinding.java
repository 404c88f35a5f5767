/*
 * Binds the item_textview layout, a lone TextView root exposed both through getRoot and as
 * itemButton.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

public final class ItemTextviewBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView itemButton;

  private ItemTextviewBinding(TextView rootView, TextView itemButton) {
    this.rootView = rootView;
    this.itemButton = itemButton;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemTextviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTextviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTextviewBinding bind(View rootView) {
    // Rejects null up front with a NullPointerException whose message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the button, so no child lookup happens, and a root that is not a TextView
    // throws ClassCastException here.
    TextView itemButton = (TextView) rootView;

    return new ItemTextviewBinding((TextView) rootView, itemButton);
  }
}
