/*
 * Binds the views of the xx_beauty_view_item layout so callers can read them as fields instead of
 * looking each one up. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds the icon, the progress bar and the title by id and wraps them together with the root
 * LinearLayout. If any of the three is absent, bind throws a NullPointerException that names the
 * first missing id.
 */
package com.faceunity.nama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faceunity.nama.R;
import com.faceunity.nama.view.BeautyProgressBar;

public final class XxBeautyViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BeautyProgressBar progressbar;

  @NonNull
  public final TextView title;

  private XxBeautyViewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull BeautyProgressBar progressbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.progressbar = progressbar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XxBeautyViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XxBeautyViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand below. This makes the returned
    // root the layout's own LinearLayout rather than the parent, which is what inflating with
    // attach set to true would return.
    View root = inflater.inflate(R.layout.xx_beauty_view_item, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XxBeautyViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. After a break, id therefore names the
    // first missing view. Success returns from inside the block.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressbar;
      BeautyProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new XxBeautyViewItemBinding((LinearLayout) rootView, icon, progressbar, title);
    }
    // getResourceName gives the full package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
