/*
 * Binds the activity_av_chat_view layout: bind finds five required children beneath a
 * ConstraintLayout root, and the inflate methods feed freshly inflated views into it. Four of the
 * five fields are ViewStub placeholders, so the binding refers to the stubs rather than to the
 * views they later inflate into; continueGiftContainer is the only concrete view.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.chatroom.widget.RoomContinueGiftContainerView;
import com.cydatra.huanxin.R;

public final class ActivityAvChatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Once a ViewStub is inflated it removes itself from the hierarchy, so this field and the other
   * stub fields keep pointing at the detached stub, not at the inflated view.
   */
  @NonNull
  public final ViewStub commonAwardView;

  @NonNull
  public final RoomContinueGiftContainerView continueGiftContainer;

  @NonNull
  public final ViewStub doodleGiftView;

  @NonNull
  public final ViewStub islandBigView;

  @NonNull
  public final ViewStub luxuryGiftView;

  private ActivityAvChatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub commonAwardView,
      @NonNull RoomContinueGiftContainerView continueGiftContainer,
      @NonNull ViewStub doodleGiftView, @NonNull ViewStub islandBigView,
      @NonNull ViewStub luxuryGiftView) {
    this.rootView = rootView;
    this.commonAwardView = commonAwardView;
    this.continueGiftContainer = continueGiftContainer;
    this.doodleGiftView = doodleGiftView;
    this.islandBigView = islandBigView;
    this.luxuryGiftView = luxuryGiftView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested; the explicit addView below does
    // the attaching, and parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_av_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvChatViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.common_award_view;
      ViewStub commonAwardView = ViewBindings.findChildViewById(rootView, id);
      if (commonAwardView == null) {
        break missingId;
      }

      id = R.id.continue_gift_container;
      // This lookup must yield a RoomContinueGiftContainerView; a view with this id but of another
      // class fails at this assignment with a ClassCastException.
      RoomContinueGiftContainerView continueGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (continueGiftContainer == null) {
        break missingId;
      }

      id = R.id.doodle_gift_view;
      ViewStub doodleGiftView = ViewBindings.findChildViewById(rootView, id);
      if (doodleGiftView == null) {
        break missingId;
      }

      id = R.id.island_big_view;
      ViewStub islandBigView = ViewBindings.findChildViewById(rootView, id);
      if (islandBigView == null) {
        break missingId;
      }

      id = R.id.luxury_gift_view;
      ViewStub luxuryGiftView = ViewBindings.findChildViewById(rootView, id);
      if (luxuryGiftView == null) {
        break missingId;
      }

      return new ActivityAvChatViewBinding((ConstraintLayout) rootView, commonAwardView,
          continueGiftContainer, doodleGiftView, islandBigView, luxuryGiftView);
    }
    // Reached only by a break, with id left at the first lookup that returned null. For instance,
    // a missing luxury_gift_view yields "Missing required view with ID:
    // com.cydatra.huanxin:id/luxury_gift_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
