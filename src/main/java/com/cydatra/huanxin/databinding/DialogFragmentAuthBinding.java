/*
 * Binds dialog_fragment_auth to typed fields: four TextViews, two EditTexts and two plain Views
 * named line and line2. inflate creates the tree from the layout and passes the root to bind. bind
 * looks up all eight ids in declaration order before calling the private constructor. A missing id
 * stops the lookups and becomes a NullPointerException naming it, so a binding either holds all
 * eight views or is never built.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogFragmentAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAuth;

  /**
   * Exposed as EditText so callers can read entered text directly. The binding itself never reads
   * or writes that text.
   */
  @NonNull
  public final EditText itemIdEdittext;

  @NonNull
  public final TextView itemIdTitle;

  @NonNull
  public final EditText itemNicknameEdittext;

  @NonNull
  public final TextView itemNicknameTitle;

  @NonNull
  public final TextView itemTitle;

  /**
   * line and line2 are held as plain View, so any view class the layout uses for these ids
   * satisfies the assignment.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  /**
   * Private, so bind is the only path to an instance, and it calls the constructor only after
   * every lookup has returned non-null.
   */
  private DialogFragmentAuthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemAuth,
      @NonNull EditText itemIdEdittext, @NonNull TextView itemIdTitle,
      @NonNull EditText itemNicknameEdittext, @NonNull TextView itemNicknameTitle,
      @NonNull TextView itemTitle, @NonNull View line, @NonNull View line2) {
    this.rootView = rootView;
    this.itemAuth = itemAuth;
    this.itemIdEdittext = itemIdEdittext;
    this.itemIdTitle = itemIdTitle;
    this.itemNicknameEdittext = itemNicknameEdittext;
    this.itemNicknameTitle = itemNicknameTitle;
    this.itemTitle = itemTitle;
    this.line = line;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. The addView below does so only when attachToParent is
    // true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run item_auth, item_id_edittext, item_id_title, item_nickname_edittext,
   * item_nickname_title, item_title, line, line2. If item_nickname_title is missing, the first
   * four have already been found, id is left at that entry, and the last three are never searched.
   */
  @NonNull
  public static DialogFragmentAuthBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.item_auth;
      TextView itemAuth = ViewBindings.findChildViewById(rootView, id);
      if (itemAuth == null) {
        break missingId;
      }

      id = R.id.item_id_edittext;
      EditText itemIdEdittext = ViewBindings.findChildViewById(rootView, id);
      if (itemIdEdittext == null) {
        break missingId;
      }

      id = R.id.item_id_title;
      TextView itemIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemIdTitle == null) {
        break missingId;
      }

      id = R.id.item_nickname_edittext;
      EditText itemNicknameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (itemNicknameEdittext == null) {
        break missingId;
      }

      id = R.id.item_nickname_title;
      TextView itemNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemNicknameTitle == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout. Any other root type throws
      // ClassCastException here, after all eight lookups have passed.
      return new DialogFragmentAuthBinding((ConstraintLayout) rootView, itemAuth, itemIdEdittext,
          itemIdTitle, itemNicknameEdittext, itemNicknameTitle, itemTitle, line, line2);
    }
    // The message holds the full resource name, for example "com.cydatra.huanxin:id/line2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
