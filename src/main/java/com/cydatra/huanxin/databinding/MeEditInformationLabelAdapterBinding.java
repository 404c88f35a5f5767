/*
 * Binds me_edit_information_label_adapter, a LinearLayout root whose single required child is the
 * TextView me_edit_item_label_text. inflate creates the tree and passes it to bind. bind returns
 * the binding, or throws a NullPointerException naming that id when the child is absent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class MeEditInformationLabelAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child that bind checks, so it is never null in a constructed binding.
   */
  @NonNull
  public final TextView meEditItemLabelText;

  private MeEditInformationLabelAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView meEditItemLabelText) {
    this.rootView = rootView;
    this.meEditItemLabelText = meEditItemLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeEditInformationLabelAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeEditInformationLabelAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches the view and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.me_edit_information_label_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeEditInformationLabelAdapterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.me_edit_item_label_text;
      TextView meEditItemLabelText = ViewBindings.findChildViewById(rootView, id);
      if (meEditItemLabelText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new MeEditInformationLabelAdapterBinding((LinearLayout) rootView, meEditItemLabelText);
    }
    // Only one lookup exists, so any message thrown here names me_edit_item_label_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
