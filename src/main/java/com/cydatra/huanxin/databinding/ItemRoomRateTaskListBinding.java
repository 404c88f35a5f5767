/*
 * Binds the item_room_rate_task_list layout, exposing the text views tvContent, tvRateText and
 * tvStateText; bind finds them in that order under a ConstraintLayout root and throws
 * NullPointerException naming the first one it cannot find.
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

public final class ItemRoomRateTaskListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three text fields are final and assigned once in the constructor, so a binding always
   * refers to the views from the tree it was created with.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRateText;

  @NonNull
  public final TextView tvStateText;

  private ItemRoomRateTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvRateText, @NonNull TextView tvStateText) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvRateText = tvRateText;
    this.tvStateText = tvStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomRateTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, the form used when no container is known yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomRateTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater regardless of attachToParent, so the root is added to parent
    // at most once, by addView below.
    View root = inflater.inflate(R.layout.item_room_rate_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomRateTaskListBinding bind(@NonNull View rootView) {
    // On the first missing child view, the block exits with its id, which is reported below.
    int id;
    missingId: {
      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      // Reached only when tv_content was found, so a missing tv_rate_text is reported only if the
      // earlier lookup succeeded.
      TextView tvRateText = ViewBindings.findChildViewById(rootView, R.id.tv_rate_text);
      if (tvRateText == null) {
        id = R.id.tv_rate_text;
        break missingId;
      }

      TextView tvStateText = ViewBindings.findChildViewById(rootView, R.id.tv_state_text);
      if (tvStateText == null) {
        id = R.id.tv_state_text;
        break missingId;
      }

      return new ItemRoomRateTaskListBinding((ConstraintLayout) rootView, tvContent, tvRateText,
          tvStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
