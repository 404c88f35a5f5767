/*
 * Holds references to the four text views of the dialog_teenagers_model layout under a
 * ConstraintLayout root. inflate creates the view tree and passes it to bind, which finds confirm,
 * content, enter_teenager_model and title in that order. It builds the binding only if all four
 * are present, and otherwise throws, naming the first missing id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogTeenagersModelBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView enterTeenagerModel;

  @NonNull
  public final TextView title;

  private DialogTeenagersModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull TextView content, @NonNull TextView enterTeenagerModel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.content = content;
    this.enterTeenagerModel = enterTeenagerModel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenagersModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenagersModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the root's layout params; when attachToParent is true the parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_teenagers_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagersModelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    // If content is missing, for example, confirm is found, id then holds R.id.content, and the
    // error names content.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.enter_teenager_model;
      TextView enterTeenagerModel = ViewBindings.findChildViewById(rootView, id);
      if (enterTeenagerModel == null) {
        break missingId;
      }

      // Other layouts use the title id too; the lookup is limited to this root's descendants, so
      // only a title inside this dialog counts.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this layout's top-level element must be of that
      // type.
      return new DialogTeenagersModelBinding((ConstraintLayout) rootView, confirm, content,
          enterTeenagerModel, title);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
