/*
 * Binds dialog_fragment_all_photos, a layout with a RelativeLayout root and one required
 * RecyclerView child. inflate creates the views and calls bind. bind returns the binding, or
 * throws a NullPointerException naming dialog_fragment_all_photos when that child is absent.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogFragmentAllPhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dialogFragmentAllPhotos;

  private DialogFragmentAllPhotosBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dialogFragmentAllPhotos) {
    this.rootView = rootView;
    this.dialogFragmentAllPhotos = dialogFragmentAllPhotos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAllPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAllPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from it without attaching. addView then attaches on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_all_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAllPhotosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.dialog_fragment_all_photos;
      RecyclerView dialogFragmentAllPhotos = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentAllPhotos == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new DialogFragmentAllPhotosBinding((RelativeLayout) rootView, dialogFragmentAllPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
