/*
 * Binds me_edit_information_label_type_item, a LinearLayout root holding the TextView tag_category
 * and the RecyclerView tag_list. bind checks the two children in that order and builds the binding
 * only when both exist. Otherwise it throws a NullPointerException naming the first missing id.
 * Both inflate overloads go through bind.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class MeEditInformationLabelTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagCategory;

  /**
   * A RecyclerView, so the view under tag_list must be a RecyclerView or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView tagList;

  private MeEditInformationLabelTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tagCategory, @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.tagCategory = tagCategory;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditInformationLabelTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditInformationLabelTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.me_edit_information_label_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditInformationLabelTypeItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tag_category;
      TextView tagCategory = ViewBindings.findChildViewById(rootView, id);
      if (tagCategory == null) {
        break missingId;
      }

      // Checked only after tag_category was found, so a failure here names tag_list.
      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails otherwise.
      return new MeEditInformationLabelTypeItemBinding((LinearLayout) rootView, tagCategory,
          tagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
