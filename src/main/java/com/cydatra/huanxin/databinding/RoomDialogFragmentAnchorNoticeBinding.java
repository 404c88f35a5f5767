/*
 * Binds the room_dialog_fragment_anchor_notice layout to typed fields. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up the three child views by ID and
 * stores them with the ConstraintLayout root. bind also works on a tree inflated elsewhere, as
 * long as its root is a ConstraintLayout holding all three IDs.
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

public final class RoomDialogFragmentAnchorNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.tv_notice_content. It is an EditText despite the tv prefix, so the user can
   * type into it and callers read what was entered.
   */
  @NonNull
  public final EditText tvNoticeContent;

  @NonNull
  public final TextView tvNoticeSave;

  @NonNull
  public final EditText tvNoticeTitle;

  private RoomDialogFragmentAnchorNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText tvNoticeContent, @NonNull TextView tvNoticeSave,
      @NonNull EditText tvNoticeTitle) {
    this.rootView = rootView;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeSave = tvNoticeSave;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentAnchorNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentAnchorNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind always gets the layout's own root and not
    // the parent. The parent, when given, still supplies layout params. attachToParent true needs
    // a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.room_dialog_fragment_anchor_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentAnchorNoticeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.tv_notice_content;
      EditText tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_save;
      TextView tvNoticeSave = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeSave == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      EditText tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      return new RoomDialogFragmentAnchorNoticeBinding((ConstraintLayout) rootView,
          tvNoticeContent, tvNoticeSave, tvNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tv_notice_content is found but tv_notice_save is not, id still holds
    // R.id.tv_notice_save at the break, so the message names that ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
