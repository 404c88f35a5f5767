/*
 * Binds the item_dialog_music layout, a ConstraintLayout root with four TextViews and two
 * ImageViews. inflate builds the tree and passes it to bind. bind looks up auth, button, collect,
 * delete, duration and name in that order and constructs the binding only when all six are found.
 * The first missing one ends the search and is named in a NullPointerException.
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

public final class ItemDialogMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView auth;

  /**
   * Declared as TextView, so the view with this ID must be a TextView or a subclass, such as
   * Button, for the lookup assignment to succeed.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView name;

  private ItemDialogMusicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView auth,
      @NonNull TextView button, @NonNull ImageView collect, @NonNull ImageView delete,
      @NonNull TextView duration, @NonNull TextView name) {
    this.rootView = rootView;
    this.auth = auth;
    this.button = button;
    this.collect = collect;
    this.delete = delete;
    this.duration = duration;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, shapes the root's layout params without attaching it; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_dialog_music, parent, false);
    // attachToParent true with a null parent throws on addView, so attaching callers must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id equal to the one that
    // failed, e.g. a missing delete is reported even if duration is also missing.
    missingId: {
      id = R.id.auth;
      TextView auth = ViewBindings.findChildViewById(rootView, id);
      if (auth == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Every argument here has passed its null check, so all six public fields of the result are
      // non-null.
      return new ItemDialogMusicBinding((ConstraintLayout) rootView, auth, button, collect, delete,
          duration, name);
    }
    // Converts the failing ID into its resource name so the exception text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
