/*
 * Wraps the dialog_confirm layout and gives typed access to its fifteen required views, including
 * a Chronometer and the custom CircleTextProgressbar. Control runs from either inflate overload
 * into bind. bind looks up each child under the root, in declaration order, and builds the binding
 * only when all are present. Otherwise it throws with the name of the first missing view. Every
 * field is final and non-null once construction succeeds, and the instance shares no state with
 * other bindings.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.CircleTextProgressbar;
import com.cydatra.huanxin.R;

public final class DialogConfirmBinding implements ViewBinding {
  /**
   * The layout root passed to bind; it must be a ConstraintLayout for the cast in bind to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final View confirmView;

  @NonNull
  public final Chronometer countDownTime;

  /**
   * A TextView field whose name matches the resource id id, which is why bind cannot use id for
   * its local variable of this view.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final CircleTextProgressbar progress;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView rule;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private DialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull View avatarBg, @NonNull TextView cancel, @NonNull TextView confirm,
      @NonNull View confirmView, @NonNull Chronometer countDownTime, @NonNull TextView id,
      @NonNull View line, @NonNull View line2, @NonNull TextView nickname,
      @NonNull CircleTextProgressbar progress, @NonNull TextView progressText,
      @NonNull TextView rule, @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.cancel = cancel;
    this.confirm = confirm;
    this.confirmView = confirmView;
    this.countDownTime = countDownTime;
    this.id = id;
    this.line = line;
    this.line2 = line2;
    this.nickname = nickname;
    this.progress = progress;
    this.progressText = progressText;
    this.rule = rule;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root's layout_* attributes are
    // ignored in this case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root itself; when attachToParent is true,
    // the root is added to parent afterwards and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each block sets id, looks up the view and breaks out if it is absent. With fifteen checks, a
    // missing title is reported only after the other fourteen have been found, because lookups
    // stop at the first failure.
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

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.count_down_time;
      // findChildViewById is generic, so the assignment casts to Chronometer; if the view with
      // count_down_time is some other type, this throws ClassCastException rather than the
      // missing-view error.
      Chronometer countDownTime = ViewBindings.findChildViewById(rootView, id);
      if (countDownTime == null) {
        break missingId;
      }

      id = R.id.id;
      // Named id_ because id is the int holding the resource id being looked up, and the result
      // must not overwrite it.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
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

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.progress;
      // Same typed lookup for the custom progress view; the layout must declare a
      // CircleTextProgressbar under this id, not a plain view.
      CircleTextProgressbar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // id_ is passed into the id field's slot; arguments must stay in the constructor's order,
      // since many share the type TextView or View and a swap would not be caught.
      return new DialogConfirmBinding((ConstraintLayout) rootView, avatar, avatarBg, cancel,
          confirm, confirmView, countDownTime, id_, line, line2, nickname, progress, progressText,
          rule, tips, title);
    }
    // getResourceName converts the int id held at the moment of the break into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
