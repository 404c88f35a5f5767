/*
 * Holds typed references to the upush_notification layout: a RelativeLayout root containing two
 * nested RelativeLayout groups, two large-icon ImageViews, and title and text TextViews. The
 * inflate overloads create the tree detached, optionally add it to a parent, and delegate to bind.
 * bind must find all six children by id or it throws NullPointerException. Lookups follow field
 * order, so the first absent id in that order is the one reported, and the ones after it are not
 * searched.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class UpushNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notificationLargeIcon1;

  @NonNull
  public final ImageView notificationLargeIcon2;

  @NonNull
  public final TextView notificationText;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Found by id beneath the root rather than taken from it, so this group and the root returned by
   * getRoot are different views.
   */
  @NonNull
  public final RelativeLayout upushNotification1;

  @NonNull
  public final RelativeLayout upushNotification2;

  private UpushNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notificationLargeIcon1, @NonNull ImageView notificationLargeIcon2,
      @NonNull TextView notificationText, @NonNull TextView notificationTitle,
      @NonNull RelativeLayout upushNotification1, @NonNull RelativeLayout upushNotification2) {
    this.rootView = rootView;
    this.notificationLargeIcon1 = notificationLargeIcon1;
    this.notificationLargeIcon2 = notificationLargeIcon2;
    this.notificationText = notificationText;
    this.notificationTitle = notificationTitle;
    this.upushNotification1 = upushNotification1;
    this.upushNotification2 = upushNotification2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment is done once, by addView, and
    // only when attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.upush_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpushNotificationBinding bind(@NonNull View rootView) {
    int id;
    // For example, if notification_large_icon1 is present but notification_large_icon2 is not, the
    // second break fires with id still set to notification_large_icon2, and the remaining four
    // lookups never run.
    missingId: {
      id = R.id.notification_large_icon1;
      ImageView notificationLargeIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationLargeIcon1 == null) {
        break missingId;
      }

      id = R.id.notification_large_icon2;
      ImageView notificationLargeIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationLargeIcon2 == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.upush_notification1;
      RelativeLayout upushNotification1 = ViewBindings.findChildViewById(rootView, id);
      if (upushNotification1 == null) {
        break missingId;
      }

      id = R.id.upush_notification2;
      RelativeLayout upushNotification2 = ViewBindings.findChildViewById(rootView, id);
      if (upushNotification2 == null) {
        break missingId;
      }

      // All six children were found non-null; the root must still be a RelativeLayout for this
      // cast to succeed.
      return new UpushNotificationBinding((RelativeLayout) rootView, notificationLargeIcon1,
          notificationLargeIcon2, notificationText, notificationTitle, upushNotification1,
          upushNotification2);
    }
    // Resource name of the id left by the break, used so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
