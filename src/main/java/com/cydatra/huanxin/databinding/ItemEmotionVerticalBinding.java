/*
 * Wraps the item_emotion_vertical layout, whose root is itself the only view, a TextView. The
 * binding therefore exposes that one view twice: through getRoot and through the emotion field.
 * bind does no id lookup; it only checks for null and casts.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

public final class ItemEmotionVerticalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView emotion;

  private ItemEmotionVerticalBinding(@NonNull TextView rootView, @NonNull TextView emotion) {
    this.rootView = rootView;
    this.emotion = emotion;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmotionVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmotionVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emotion_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmotionVerticalBinding bind(@NonNull View rootView) {
    // A cast of null would succeed quietly, so this check is what stops a null root from being
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // emotion and rootView become the same object. A root that is not a TextView throws
    // ClassCastException at this cast.
    TextView emotion = (TextView) rootView;

    return new ItemEmotionVerticalBinding((TextView) rootView, emotion);
  }
}
