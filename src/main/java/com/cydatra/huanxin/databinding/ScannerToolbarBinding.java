/*
 * Binds the scanner toolbar layout, exposing its back image, title text and the toolbar root. Both
 * inflate overloads end in bind, which checks back and then title under the root and throws a
 * NullPointerException naming the first one missing.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ScannerToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView scannerToolbarBack;

  @NonNull
  public final TextView scannerToolbarTitle;

  /**
   * Same object as rootView, offered under a name of its own.
   */
  @NonNull
  public final Toolbar toolbar;

  private ScannerToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView scannerToolbarBack,
      @NonNull TextView scannerToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.scannerToolbarBack = scannerToolbarBack;
    this.scannerToolbarTitle = scannerToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the toolbar root rather than the parent; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.scanner_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the two children are looked up; the root is not searched for by id but cast directly.
   */
  @NonNull
  public static ScannerToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.scanner_toolbar_back;
      ImageView scannerToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (scannerToolbarBack == null) {
        break missingId;
      }

      id = R.id.scanner_toolbar_title;
      TextView scannerToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (scannerToolbarTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      return new ScannerToolbarBinding((Toolbar) rootView, scannerToolbarBack, scannerToolbarTitle,
          toolbar);
    }
    // id names the back image or the title, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
