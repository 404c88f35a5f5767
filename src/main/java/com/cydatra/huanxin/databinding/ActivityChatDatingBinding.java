/*
 * Holds typed references to the root ConstraintLayout of activity_chat_dating and to its avatar,
 * back, title and RadarView children. inflate creates the layout and hands the root to bind, and
 * bind can also wrap a tree that is already built. bind verifies each id in turn and throws naming
 * the first absent one, so no returned field is null.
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
import com.pelvonor.chat.modules.avchat.widgets.RadarView;

public final class ActivityChatDatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RadarView radar;

  /**
   * Only bind calls this, after all four lookups have succeeded.
   */
  private ActivityChatDatingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView itemBack, @NonNull TextView itemTitle, @NonNull RadarView radar) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
    this.radar = radar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the call returns the new root rather than parent;
    // attaching, when asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_dating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDatingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that a break carries the failing id to the message
    // below; if radar is absent, the first three lookups pass and the exception names radar.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.radar;
      // RadarView comes from another package; a view with this id of another class throws
      // ClassCastException on this assignment instead of returning null.
      RadarView radar = ViewBindings.findChildViewById(rootView, id);
      if (radar == null) {
        break missingId;
      }

      return new ActivityChatDatingBinding((ConstraintLayout) rootView, avatar, itemBack, itemTitle,
          radar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
