/*
 * Gives typed access to the four required views of the item_club_task layout. The inflate
 * overloads create the layout and pass its root to bind. bind finds each view in field order and
 * constructs only when all four are present; otherwise it throws an exception naming the first
 * missing id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemClubTaskBinding implements ViewBinding {
  /**
   * ConstraintLayout because bind casts its argument to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ProgressBar bound from item_progress; the layout must declare this class or a subclass under
   * that id, or the assignment in bind fails.
   */
  @NonNull
  public final ProgressBar itemProgress;

  @NonNull
  public final TextView itemProgressText;

  @NonNull
  public final TextView itemRate;

  @NonNull
  public final TextView itemTitle;

  private ItemClubTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar itemProgress, @NonNull TextView itemProgressText,
      @NonNull TextView itemRate, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemProgress = itemProgress;
    this.itemProgressText = itemProgressText;
    this.itemRate = itemRate;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClubTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClubTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the layout root, not the parent, is what bind receives; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_club_task, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClubTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.item_progress;
      ProgressBar itemProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemProgress == null) {
        break missingId;
      }

      id = R.id.item_progress_text;
      TextView itemProgressText = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressText == null) {
        break missingId;
      }

      id = R.id.item_rate;
      TextView itemRate = ViewBindings.findChildViewById(rootView, id);
      if (itemRate == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // Requires rootView itself to be a ConstraintLayout; otherwise this cast throws even with
      // all four children found.
      return new ItemClubTaskBinding((ConstraintLayout) rootView, itemProgress, itemProgressText,
          itemRate, itemTitle);
    }
    // id still holds the lookup that failed, so its resource name identifies the absent view in
    // the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
