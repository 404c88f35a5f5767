/*
 * Binds me_editinformation_locationlist_item: a RelativeLayout root with an ImageView arrow and a
 * TextView province_city, plus the root itself exposed as iconLine. bind looks up arrow, takes
 * iconLine from the root, and then looks up province_city. It throws with the resource name of the
 * first child that is missing. inflate creates the tree and always defers to bind.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class MeEditinformationLocationlistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Holds the same object as the private root, so it is never a separate child view.
   */
  @NonNull
  public final RelativeLayout iconLine;

  @NonNull
  public final TextView provinceCity;

  private MeEditinformationLocationlistItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull RelativeLayout iconLine, @NonNull TextView provinceCity) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.iconLine = iconLine;
    this.provinceCity = provinceCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditinformationLocationlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditinformationLocationlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches the view and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.me_editinformation_locationlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditinformationLocationlistItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so iconLine and getRoot() are one object. A root
      // of any other type throws ClassCastException here, before province_city is checked.
      RelativeLayout iconLine = (RelativeLayout) rootView;

      id = R.id.province_city;
      TextView provinceCity = ViewBindings.findChildViewById(rootView, id);
      if (provinceCity == null) {
        break missingId;
      }

      return new MeEditinformationLocationlistItemBinding((RelativeLayout) rootView, arrow, iconLine,
          provinceCity);
    }
    // For example, if arrow exists but province_city does not, id was set to R.id.province_city
    // before the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
