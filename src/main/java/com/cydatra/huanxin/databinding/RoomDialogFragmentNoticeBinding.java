/*
 * Binds the room_dialog_fragment_notice layout. inflate builds the tree and passes its root to
 * bind, which finds three TextView children by ID and keeps them with the ConstraintLayout root.
 * It uses the same tv_notice_content and tv_notice_title IDs as the anchor notice binding, but
 * here both are TextView. It has tv_notice_no_data in place of tv_notice_save.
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

public final class RoomDialogFragmentNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNoticeContent;

  /**
   * Looked up like the others, so the layout must contain this view even if it is hidden. A GONE
   * view still counts, but a missing one makes bind throw.
   */
  @NonNull
  public final TextView tvNoticeNoData;

  @NonNull
  public final TextView tvNoticeTitle;

  private RoomDialogFragmentNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNoticeContent, @NonNull TextView tvNoticeNoData,
      @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeNoData = tvNoticeNoData;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_dialog_fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentNoticeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.tv_notice_content;
      TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tv_notice_no_data;
      TextView tvNoticeNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeNoData == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups. A root that is not a ConstraintLayout but has all
      // three IDs fails with ClassCastException, not with the missing-view error.
      return new RoomDialogFragmentNoticeBinding((ConstraintLayout) rootView, tvNoticeContent,
          tvNoticeNoData, tvNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
