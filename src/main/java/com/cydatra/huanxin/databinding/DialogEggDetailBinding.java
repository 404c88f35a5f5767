/*
 * Wraps the dialog_egg_detail layout. inflate builds the views and passes the root to bind, which
 * resolves two image views and two text views by id in a fixed order. It returns a binding that
 * holds them plus the root. Lookups stop at the first id that is not found, and bind then throws
 * instead of returning a partial binding.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogEggDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogName;

  @NonNull
  public final TextView dialogNumber;

  /**
   * Holds the same object as rootView, because bind passes the one cast rootView for both. Since
   * the constructor is private and only bind calls it, root and getRoot() always refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout root;

  private DialogEggDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogBg,
      @NonNull ImageView dialogImage, @NonNull TextView dialogName, @NonNull TextView dialogNumber,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.dialogBg = dialogBg;
    this.dialogImage = dialogImage;
    this.dialogName = dialogName;
    this.dialogNumber = dialogNumber;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEggDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEggDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root gets no layout params from a container. With a parent they come
    // from it, even though attaching waits for the addView below.
    View root = inflater.inflate(R.layout.dialog_egg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run dialog_bg, dialog_image, dialog_name, dialog_number. If dialog_name is absent, id
   * still holds R.id.dialog_name at the break, so the message names it and dialog_number is never
   * looked up.
   */
  @NonNull
  public static DialogEggDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.dialog_bg;
      ImageView dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.dialog_image;
      ImageView dialogImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogImage == null) {
        break missingId;
      }

      id = R.id.dialog_name;
      TextView dialogName = ViewBindings.findChildViewById(rootView, id);
      if (dialogName == null) {
        break missingId;
      }

      id = R.id.dialog_number;
      TextView dialogNumber = ViewBindings.findChildViewById(rootView, id);
      if (dialogNumber == null) {
        break missingId;
      }

      // The root field takes rootView itself rather than a looked-up child, so it cannot be
      // missing. The cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DialogEggDetailBinding((ConstraintLayout) rootView, dialogBg, dialogImage,
          dialogName, dialogNumber, root);
    }
    // The message holds the full resource name, for example "com.cydatra.huanxin:id/dialog_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
