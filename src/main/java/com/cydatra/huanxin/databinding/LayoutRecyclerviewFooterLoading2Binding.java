/*
 * Binds the layout_recyclerview_footer_loading2 tree: a LinearLayout root holding a
 * SimpleViewSwitcher and two TextViews, each exposed as a final field. inflate creates the tree,
 * optionally adds it to a parent, and passes it to bind. bind finds the three id-based children
 * and throws a NullPointerException for the first absent one. loadingView is the root itself.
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

import com.github.jdsjlzx.view.SimpleViewSwitcher;
import com.cydatra.huanxin.R;

public final class LayoutRecyclerviewFooterLoading2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleViewSwitcher loadingProgressbar;

  @NonNull
  public final TextView loadingText;

  /**
   * Same object as the private root; set in bind by casting, not by lookup.
   */
  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView tvLoadingEnd;

  private LayoutRecyclerviewFooterLoading2Binding(@NonNull LinearLayout rootView,
      @NonNull SimpleViewSwitcher loadingProgressbar, @NonNull TextView loadingText,
      @NonNull LinearLayout loadingView, @NonNull TextView tvLoadingEnd) {
    this.rootView = rootView;
    this.loadingProgressbar = loadingProgressbar;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
    this.tvLoadingEnd = tvLoadingEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewFooterLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds the footer with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewFooterLoading2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return this footer's root rather than the parent;
    // attaching is explicit below.
    View root = inflater.inflate(R.layout.layout_recyclerview_footer_loading2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewFooterLoading2Binding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.loading_progressbar;
      SimpleViewSwitcher loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // No lookup, so id keeps R.id.loading_text. A root that is not a LinearLayout throws
      // ClassCastException here, between the second and third lookups.
      LinearLayout loadingView = (LinearLayout) rootView;

      id = R.id.tv_loading_end;
      TextView tvLoadingEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingEnd == null) {
        break missingId;
      }

      return new LayoutRecyclerviewFooterLoading2Binding((LinearLayout) rootView,
          loadingProgressbar, loadingText, loadingView, tvLoadingEnd);
    }
    // If loading_progressbar and loading_text are found but tv_loading_end is not, id equals
    // R.id.tv_loading_end and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
