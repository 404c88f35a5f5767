/*
 * Binds the dialog_job layout, whose root is a LinearLayout, to typed fields for its cancel and
 * confirm texts and its RecyclerView. The inflate overloads create the tree and call bind. Bind
 * looks up the three children by ID and throws a NullPointerException naming the first one
 * missing. dialogRoot and getRoot refer to the same LinearLayout object.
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

public final class DialogJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final RecyclerView dialogRecycleview;

  /**
   * The same LinearLayout instance that getRoot returns, exposed again under the root's own ID
   * name.
   */
  @NonNull
  public final LinearLayout dialogRoot;

  private DialogJobBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCancel,
      @NonNull TextView dialogConfirm, @NonNull RecyclerView dialogRecycleview,
      @NonNull LinearLayout dialogRoot) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.dialogRecycleview = dialogRecycleview;
    this.dialogRoot = dialogRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value for bind. Attaching happens afterwards,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_recycleview;
      RecyclerView dialogRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecycleview == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, because findChildViewById searches only
      // below rootView and would not match the root itself. id is not updated here, and the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      return new DialogJobBinding((LinearLayout) rootView, dialogCancel, dialogConfirm,
          dialogRecycleview, dialogRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
