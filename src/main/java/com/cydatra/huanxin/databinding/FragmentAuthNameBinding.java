/*
 * Holds typed references to the views of the fragment_auth_name layout, so callers reach them
 * through fields instead of repeated ID lookups. A caller either inflates the layout through one
 * of the inflate methods or hands an already inflated root to bind. Both paths end in bind, which
 * resolves every view, wraps the included loading layout in its own LayoutLoadingBinding and
 * passes everything to the private constructor. Every field is final and set once, and getRoot
 * returns the same ConstraintLayout that was bound.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentAuthNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as the ViewStub itself. Once the stub is inflated, Android replaces it in the hierarchy,
   * so this field then no longer points at a view on screen; the inflated content has to be taken
   * from the stub's inflate() result.
   */
  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final TextView itemAgreePrivate;

  @NonNull
  public final TextView itemAgreeTitle;

  @NonNull
  public final TextView itemAgreement;

  @NonNull
  public final TextView itemAnd;

  @NonNull
  public final TextView itemAuth;

  @NonNull
  public final ConstraintLayout itemAuthLayout;

  @NonNull
  public final EditText itemIdEdittext;

  @NonNull
  public final TextView itemIdTitle;

  @NonNull
  public final EditText itemNicknameEdittext;

  @NonNull
  public final TextView itemNicknameTitle;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  /**
   * Not a view but the binding of the included loading layout, built in bind from the view found
   * under vs_one_to_one_loading.
   */
  @NonNull
  public final LayoutLoadingBinding vsOneToOneLoading;

  /**
   * Private so instances only come from bind, which checks every argument for null before calling;
   * the constructor itself only stores the references.
   */
  private FragmentAuthNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub errorEmpty, @NonNull TextView itemAgreePrivate,
      @NonNull TextView itemAgreeTitle, @NonNull TextView itemAgreement, @NonNull TextView itemAnd,
      @NonNull TextView itemAuth, @NonNull ConstraintLayout itemAuthLayout,
      @NonNull EditText itemIdEdittext, @NonNull TextView itemIdTitle,
      @NonNull EditText itemNicknameEdittext, @NonNull TextView itemNicknameTitle,
      @NonNull View line, @NonNull View line2, @NonNull LayoutLoadingBinding vsOneToOneLoading) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.itemAgreePrivate = itemAgreePrivate;
    this.itemAgreeTitle = itemAgreeTitle;
    this.itemAgreement = itemAgreement;
    this.itemAnd = itemAnd;
    this.itemAuth = itemAuth;
    this.itemAuthLayout = itemAuthLayout;
    this.itemIdEdittext = itemIdEdittext;
    this.itemIdTitle = itemIdTitle;
    this.itemNicknameEdittext = itemNicknameEdittext;
    this.itemNicknameTitle = itemNicknameTitle;
    this.line = line;
    this.line2 = line2;
    this.vsOneToOneLoading = vsOneToOneLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the view will live inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // the parent, and attaches manually below. Passing parent still lets the inflater build layout
    // params of the parent's type for the root.
    View root = inflater.inflate(R.layout.fragment_auth_name, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthNameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported after the block.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the ID just tried, so only
    // the first missing view in this order is reported and later ones are never searched. Example:
    // if error_empty is present but item_agree_private, item_agree_title and item_agreement are
    // all absent, the message names item_agree_private.
    missingId: {
      id = R.id.error_empty;
      // The generic lookup is cast to the declared local type, so a view of another class under
      // this ID raises ClassCastException rather than the missing-view exception below.
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.item_agree_private;
      TextView itemAgreePrivate = ViewBindings.findChildViewById(rootView, id);
      if (itemAgreePrivate == null) {
        break missingId;
      }

      id = R.id.item_agree_title;
      TextView itemAgreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAgreeTitle == null) {
        break missingId;
      }

      id = R.id.item_agreement;
      TextView itemAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemAgreement == null) {
        break missingId;
      }

      id = R.id.item_and;
      TextView itemAnd = ViewBindings.findChildViewById(rootView, id);
      if (itemAnd == null) {
        break missingId;
      }

      id = R.id.item_auth;
      TextView itemAuth = ViewBindings.findChildViewById(rootView, id);
      if (itemAuth == null) {
        break missingId;
      }

      id = R.id.item_auth_layout;
      ConstraintLayout itemAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAuthLayout == null) {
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

      id = R.id.vs_one_to_one_loading;
      // Looked up as a plain View because only the root of the included layout is needed; it goes
      // straight to LayoutLoadingBinding.bind, and any exception from that call propagates
      // unchanged.
      View vsOneToOneLoading = ViewBindings.findChildViewById(rootView, id);
      if (vsOneToOneLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_vsOneToOneLoading = LayoutLoadingBinding.bind(vsOneToOneLoading);

      // Reached only when all fourteen lookups succeeded. The cast requires the view passed to
      // bind to be a ConstraintLayout; otherwise ClassCastException is thrown.
      return new FragmentAuthNameBinding((ConstraintLayout) rootView, errorEmpty, itemAgreePrivate,
          itemAgreeTitle, itemAgreement, itemAnd, itemAuth, itemAuthLayout, itemIdEdittext,
          itemIdTitle, itemNicknameEdittext, itemNicknameTitle, line, line2,
          binding_vsOneToOneLoading);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // the failure surfaces to callers as a NullPointerException naming that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
