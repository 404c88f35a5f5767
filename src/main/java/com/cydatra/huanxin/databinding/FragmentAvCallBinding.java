/*
 * Provides final, typed fields for the thirteen child views of the fragment_av_call layout plus
 * its ConstraintLayout root. inflate inflates the layout and calls bind. bind finds each view by
 * ID in declaration order, reports the first missing one through a NullPointerException, and
 * otherwise constructs the binding in one call to the private constructor.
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

public final class FragmentAvCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Typed as plain View, so any view class under avatar_bg is accepted, but only View methods are
   * available through it.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView coinTitle;

  @NonNull
  public final TextView fav;

  /**
   * A view field named id. Inside bind that name is taken by the local int that tracks the ID
   * being looked up, so the view is held there as id_ until construction.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView introDistance;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView receive;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView statusText;

  private FragmentAvCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View avatarBg, @NonNull ImageView background, @NonNull TextView coinText,
      @NonNull TextView coinTitle, @NonNull TextView fav, @NonNull TextView id,
      @NonNull TextView intro, @NonNull TextView introDistance, @NonNull TextView nickname,
      @NonNull TextView receive, @NonNull TextView refuse, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.background = background;
    this.coinText = coinText;
    this.coinTitle = coinTitle;
    this.fav = fav;
    this.id = id;
    this.intro = intro;
    this.introDistance = introDistance;
    this.nickname = nickname;
    this.receive = receive;
    this.refuse = refuse;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself for bind; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_av_call, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvCallBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported after the block.
    int id;
    // Labelled block: the first null lookup breaks out with id still set to that ID. Example: if
    // fav and intro are both missing, the exception names fav, and id, intro and later views are
    // never searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.coin_text;
      TextView coinText = ViewBindings.findChildViewById(rootView, id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.coin_title;
      TextView coinTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinTitle == null) {
        break missingId;
      }

      id = R.id.fav;
      TextView fav = ViewBindings.findChildViewById(rootView, id);
      if (fav == null) {
        break missingId;
      }

      // id now holds R.id.id, the layout ID that shares the field's name. The error path reads
      // this int, not the view.
      id = R.id.id;
      // Named id_ because id is already the int tracker in this method; it goes to the
      // constructor's id parameter.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.intro_distance;
      TextView introDistance = ViewBindings.findChildViewById(rootView, id);
      if (introDistance == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.receive;
      TextView receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root passed to bind must be a
      // ConstraintLayout or this cast throws ClassCastException.
      return new FragmentAvCallBinding((ConstraintLayout) rootView, avatar, avatarBg, background,
          coinText, coinTitle, fav, id_, intro, introDistance, nickname, receive, refuse,
          statusText);
    }
    // getResourceName converts the last tried ID into its package:type/entry name, and the failure
    // reaches callers as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
