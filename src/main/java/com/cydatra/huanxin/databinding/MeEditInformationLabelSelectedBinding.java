/*
 * Binds me_edit_information_label_selected, a RelativeLayout root with the ImageView
 * me_edit_selected_img and the TextView me_edit_selected_tv. bind checks the image first and then
 * the text. The first one missing is reported by resource name in a NullPointerException;
 * otherwise both go into the binding. inflate always hands its tree to bind.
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

public final class MeEditInformationLabelSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView meEditSelectedImg;

  @NonNull
  public final TextView meEditSelectedTv;

  private MeEditInformationLabelSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView meEditSelectedImg, @NonNull TextView meEditSelectedTv) {
    this.rootView = rootView;
    this.meEditSelectedImg = meEditSelectedImg;
    this.meEditSelectedTv = meEditSelectedTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditInformationLabelSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditInformationLabelSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent's layout params but not attached; addView does the attaching when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.me_edit_information_label_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditInformationLabelSelectedBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.me_edit_selected_img;
      ImageView meEditSelectedImg = ViewBindings.findChildViewById(rootView, id);
      if (meEditSelectedImg == null) {
        break missingId;
      }

      // Reached only if the image was found, so a failure here reports me_edit_selected_tv.
      id = R.id.me_edit_selected_tv;
      TextView meEditSelectedTv = ViewBindings.findChildViewById(rootView, id);
      if (meEditSelectedTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new MeEditInformationLabelSelectedBinding((RelativeLayout) rootView, meEditSelectedImg,
          meEditSelectedTv);
    }
    // id names the failed lookup; for example, it is R.id.me_edit_selected_img when the image is
    // missing, and then the text view is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
