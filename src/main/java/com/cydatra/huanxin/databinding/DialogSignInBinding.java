/*
 * Holds direct references to the views of the dialog_sign_in layout, so callers can reach them
 * without their own lookups. A caller gets an instance from inflate, which inflates the layout and
 * hands the root to bind, or calls bind on a root that is already inflated. bind resolves fifteen
 * children by id in a fixed order and passes them, with the root, to the private constructor. An
 * instance therefore exists only when every one of those views was found. The layout's top-level
 * view must be a LinearLayout, because bind casts the root to that type twice.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class DialogSignInBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind also stores the same object in
   * dialogSignInRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogSignInContinue;

  @NonNull
  public final TextView dialogSignInDescrible;

  @NonNull
  public final RelativeLayout dialogSignInNogainLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same instance as
   * rootView.
   */
  @NonNull
  public final LinearLayout dialogSignInRoot;

  @NonNull
  public final RelativeLayout dialogSignInSucccessLayout;

  @NonNull
  public final RelativeLayout dialogSignInSucccessMoreLayout;

  @NonNull
  public final TextView roomSignInCoin;

  @NonNull
  public final TextView roomSignInContent;

  @NonNull
  public final LinearLayout roomSignInContentLayout;

  @NonNull
  public final SimpleDraweeView roomSignInImage;

  @NonNull
  public final ImageView roomSignInImageBg;

  @NonNull
  public final TextView roomSignInNogainDescrible;

  @NonNull
  public final ImageView roomSignInNogainImage;

  @NonNull
  public final RecyclerView roomSignInRecyclerview;

  @NonNull
  public final TextView roomSignInSuccess;

  @NonNull
  public final TextView roomSignInSuccessMore;

  /**
   * Private, so every instance comes from bind, which only supplies views it has checked for null;
   * each field is final and set once here.
   */
  private DialogSignInBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogSignInContinue, @NonNull TextView dialogSignInDescrible,
      @NonNull RelativeLayout dialogSignInNogainLayout, @NonNull LinearLayout dialogSignInRoot,
      @NonNull RelativeLayout dialogSignInSucccessLayout,
      @NonNull RelativeLayout dialogSignInSucccessMoreLayout, @NonNull TextView roomSignInCoin,
      @NonNull TextView roomSignInContent, @NonNull LinearLayout roomSignInContentLayout,
      @NonNull SimpleDraweeView roomSignInImage, @NonNull ImageView roomSignInImageBg,
      @NonNull TextView roomSignInNogainDescrible, @NonNull ImageView roomSignInNogainImage,
      @NonNull RecyclerView roomSignInRecyclerview, @NonNull TextView roomSignInSuccess,
      @NonNull TextView roomSignInSuccessMore) {
    this.rootView = rootView;
    this.dialogSignInContinue = dialogSignInContinue;
    this.dialogSignInDescrible = dialogSignInDescrible;
    this.dialogSignInNogainLayout = dialogSignInNogainLayout;
    this.dialogSignInRoot = dialogSignInRoot;
    this.dialogSignInSucccessLayout = dialogSignInSucccessLayout;
    this.dialogSignInSucccessMoreLayout = dialogSignInSucccessMoreLayout;
    this.roomSignInCoin = roomSignInCoin;
    this.roomSignInContent = roomSignInContent;
    this.roomSignInContentLayout = roomSignInContentLayout;
    this.roomSignInImage = roomSignInImage;
    this.roomSignInImageBg = roomSignInImageBg;
    this.roomSignInNogainDescrible = roomSignInNogainDescrible;
    this.roomSignInNogainImage = roomSignInNogainImage;
    this.roomSignInRecyclerview = roomSignInRecyclerview;
    this.roomSignInSuccess = roomSignInSuccess;
    this.roomSignInSuccessMore = roomSignInSuccessMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller decides where getRoot() goes, for example as a dialog's content.
   */
  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are built for it. Attaching is
    // always false here and is handled separately below, so a null parent works as long as
    // attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs against the freshly inflated root, so a layout that lacks any required id fails
    // here as well.
    return bind(root);
  }

  /**
   * Resolves each required child among the root's descendants. Each local's declared type is what
   * the found view is cast to, so a view of another class under the same id fails with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    // id is set before each lookup, so on a break it still names the view that was not found. The
    // checks run in the order written, so only the first missing id is reported. For example, if
    // room_sign_in_coin is absent, the five lookups before it succeed, id holds
    // R.id.room_sign_in_coin, and the message ends with that id's resource name.
    missingId: {
      id = R.id.dialog_sign_in_continue;
      TextView dialogSignInContinue = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignInContinue == null) {
        break missingId;
      }

      id = R.id.dialog_sign_in_describle;
      TextView dialogSignInDescrible = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignInDescrible == null) {
        break missingId;
      }

      id = R.id.dialog_sign_in_nogain_layout;
      RelativeLayout dialogSignInNogainLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignInNogainLayout == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing; this cast requires the layout's top-level
      // element to be a LinearLayout.
      LinearLayout dialogSignInRoot = (LinearLayout) rootView;

      id = R.id.dialog_sign_in_succcess_layout;
      RelativeLayout dialogSignInSucccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignInSucccessLayout == null) {
        break missingId;
      }

      id = R.id.dialog_sign_in_succcess_more_layout;
      RelativeLayout dialogSignInSucccessMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogSignInSucccessMoreLayout == null) {
        break missingId;
      }

      id = R.id.room_sign_in_coin;
      TextView roomSignInCoin = ViewBindings.findChildViewById(rootView, id);
      if (roomSignInCoin == null) {
        break missingId;
      }

      id = R.id.room_sign_in_content;
      TextView roomSignInContent = ViewBindings.findChildViewById(rootView, id);
      if (roomSignInContent == null) {
        break missingId;
      }

      id = R.id.room_sign_in_content_layout;
      LinearLayout roomSignInContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomSignInContentLayout == null) {
        break missingId;
      }

      id = R.id.room_sign_in_image;
      SimpleDraweeView roomSignInImage = ViewBindings.findChildViewById(rootView, id);
      if (roomSignInImage == null) {
        break missingId;
      }

      id = R.id.room_sign_in_image_bg;
      ImageView roomSignInImageBg = ViewBindings.findChildViewById(rootView, id);
      if (roomSignInImageBg == null) {
        break missingId;
      }

      id = R.id.room_sign_in_nogain_describle;
      TextView roomSignInNogainDescrible = ViewBindings.findChildViewById(rootView, id);
      if (roomSignInNogainDescrible == null) {
        break missingId;
      }

      id = R.id.room_sign_in_nogain_image;
      ImageView roomSignInNogainImage = ViewBindings.findChildViewById(rootView, id);
      if (roomSignInNogainImage == null) {
        break missingId;
      }

      id = R.id.room_sign_in_recyclerview;
      RecyclerView roomSignInRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (roomSignInRecyclerview == null) {
        break missingId;
      }

      id = R.id.room_sign_in_success;
      TextView roomSignInSuccess = ViewBindings.findChildViewById(rootView, id);
      if (roomSignInSuccess == null) {
        break missingId;
      }

      id = R.id.room_sign_in_success_more;
      TextView roomSignInSuccessMore = ViewBindings.findChildViewById(rootView, id);
      if (roomSignInSuccessMore == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the root is cast again to fill the
      // rootView field.
      return new DialogSignInBinding((LinearLayout) rootView, dialogSignInContinue,
          dialogSignInDescrible, dialogSignInNogainLayout, dialogSignInRoot,
          dialogSignInSucccessLayout, dialogSignInSucccessMoreLayout, roomSignInCoin,
          roomSignInContent, roomSignInContentLayout, roomSignInImage, roomSignInImageBg,
          roomSignInNogainDescrible, roomSignInNogainImage, roomSignInRecyclerview,
          roomSignInSuccess, roomSignInSuccessMore);
    }
    // getResourceName turns the numeric id still held in id into a readable package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract on bind and on both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
