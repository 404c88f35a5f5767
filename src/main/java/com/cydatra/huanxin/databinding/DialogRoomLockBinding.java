/*
 * Binds the dialog_room_lock layout: a ConstraintLayout root with an avatar image, several
 * TextViews, an EditText, and a RadioGroup plus five RadioButtons. The inflate overloads create
 * the view tree and delegate to bind. bind resolves all fifteen children by ID in declaration
 * order, holding each in a local variable, and builds the object only if every lookup succeeds.
 * The first ID whose lookup returns null is resolved to its resource name and thrown as a
 * NullPointerException, so a returned instance never has a null field.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogRoomLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final EditText editText;

  /**
   * A field named id, bound to the view with R.id.id; inside bind the same name is taken by the
   * int lookup variable, which is why the found view is held in id_ there.
   */
  @NonNull
  public final TextView id;

  @NonNull
  public final RadioButton itemForver;

  @NonNull
  public final RadioButton itemOneDay;

  @NonNull
  public final RadioButton itemOneHour;

  @NonNull
  public final RadioButton itemSevenDay;

  @NonNull
  public final RadioButton itemTwelveHour;

  @NonNull
  public final TextView nickname;

  /**
   * bind looks up the group and each of the five RadioButtons separately from the root, so each
   * field is a direct reference and is not read through the group.
   */
  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final TextView rule;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView title;

  private DialogRoomLockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView cancel, @NonNull TextView confirmView, @NonNull EditText editText,
      @NonNull TextView id, @NonNull RadioButton itemForver, @NonNull RadioButton itemOneDay,
      @NonNull RadioButton itemOneHour, @NonNull RadioButton itemSevenDay,
      @NonNull RadioButton itemTwelveHour, @NonNull TextView nickname,
      @NonNull RadioGroup radiogroup, @NonNull TextView rule, @NonNull TextView timeTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cancel = cancel;
    this.confirmView = confirmView;
    this.editText = editText;
    this.id = id;
    this.itemForver = itemForver;
    this.itemOneDay = itemOneDay;
    this.itemOneHour = itemOneHour;
    this.itemSevenDay = itemSevenDay;
    this.itemTwelveHour = itemTwelveHour;
    this.nickname = nickname;
    this.radiogroup = radiogroup;
    this.rule = rule;
    this.timeTitle = timeTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; the explicit addView below attaches
    // it when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every lookup, so the inflate path and a direct bind call on an already inflated
    // view produce identical objects.
    return bind(root);
  }

  @NonNull
  public static DialogRoomLockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the constructor parameters, avatar first and title last; the
    // first null result breaks out with id set to that view's ID, and later views are not checked.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The int variable id is reassigned to R.id.id here like any other lookup, so if this view
      // is missing, the message names the ID called id.
      id = R.id.id;
      // The underscore name avoids clashing with the local int id, which must keep its value in
      // case a later lookup fails and its ID has to be reported.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.item_forver;
      RadioButton itemForver = ViewBindings.findChildViewById(rootView, id);
      if (itemForver == null) {
        break missingId;
      }

      id = R.id.item_one_day;
      RadioButton itemOneDay = ViewBindings.findChildViewById(rootView, id);
      if (itemOneDay == null) {
        break missingId;
      }

      id = R.id.item_one_hour;
      RadioButton itemOneHour = ViewBindings.findChildViewById(rootView, id);
      if (itemOneHour == null) {
        break missingId;
      }

      id = R.id.item_seven_day;
      RadioButton itemSevenDay = ViewBindings.findChildViewById(rootView, id);
      if (itemSevenDay == null) {
        break missingId;
      }

      id = R.id.item_twelve_hour;
      RadioButton itemTwelveHour = ViewBindings.findChildViewById(rootView, id);
      if (itemTwelveHour == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.rule;
      TextView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // id_ is passed into the constructor's id parameter, which sets the public field id; the
      // argument order must match the constructor's parameter order exactly, since many arguments
      // share the TextView or RadioButton type and a swap would still compile.
      return new DialogRoomLockBinding((ConstraintLayout) rootView, avatar, cancel, confirmView,
          editText, id_, itemForver, itemOneDay, itemOneHour, itemSevenDay, itemTwelveHour,
          nickname, radiogroup, rule, timeTitle, title);
    }
    // Converts the ID left by the failed lookup into its resource name, e.g. a missing time_title
    // produces a message naming time_title, after the thirteen lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
