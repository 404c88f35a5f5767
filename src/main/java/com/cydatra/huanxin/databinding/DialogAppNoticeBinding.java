/*
 * Binds the five views of the dialog_app_notice layout: a title, a content text, a footer
 * LinearLayout, and cancel and ok texts. Either inflate overload creates the tree and hands its
 * root to bind; bind can also be given a tree inflated elsewhere. bind fills the fields in
 * declared order, and an instance exists only if all five ids resolve under the root.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogAppNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appNoticeCancel;

  @NonNull
  public final TextView appNoticeContent;

  /**
   * Held as a LinearLayout, so the view carrying this id must be one, or a subclass of one, for
   * the lookup assignment to succeed.
   */
  @NonNull
  public final LinearLayout appNoticeFoot;

  @NonNull
  public final TextView appNoticeOk;

  @NonNull
  public final TextView appNoticeTitle;

  private DialogAppNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appNoticeCancel, @NonNull TextView appNoticeContent,
      @NonNull LinearLayout appNoticeFoot, @NonNull TextView appNoticeOk,
      @NonNull TextView appNoticeTitle) {
    this.rootView = rootView;
    this.appNoticeCancel = appNoticeCancel;
    this.appNoticeContent = appNoticeContent;
    this.appNoticeFoot = appNoticeFoot;
    this.appNoticeOk = appNoticeOk;
    this.appNoticeTitle = appNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here for layout params only. It receives the root through addView just
    // when attachToParent is true, and in that case it must not be null.
    View root = inflater.inflate(R.layout.dialog_app_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_notice_cancel;
      TextView appNoticeCancel = ViewBindings.findChildViewById(rootView, id);
      if (appNoticeCancel == null) {
        break missingId;
      }

      id = R.id.app_notice_content;
      TextView appNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (appNoticeContent == null) {
        break missingId;
      }

      id = R.id.app_notice_foot;
      // If this lookup fails, the cancel and content texts found above are dropped, and the
      // message names app_notice_foot.
      LinearLayout appNoticeFoot = ViewBindings.findChildViewById(rootView, id);
      if (appNoticeFoot == null) {
        break missingId;
      }

      id = R.id.app_notice_ok;
      TextView appNoticeOk = ViewBindings.findChildViewById(rootView, id);
      if (appNoticeOk == null) {
        break missingId;
      }

      id = R.id.app_notice_title;
      TextView appNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (appNoticeTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups, so a wrong root
      // type surfaces only once every id has been found.
      return new DialogAppNoticeBinding((ConstraintLayout) rootView, appNoticeCancel,
          appNoticeContent, appNoticeFoot, appNoticeOk, appNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
