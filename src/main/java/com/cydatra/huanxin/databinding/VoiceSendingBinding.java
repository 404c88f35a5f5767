/*
 * Binds the voice_sending layout: a RelativeLayout root with a microphone image, a Chronometer and
 * a text view. inflate ends in bind, which looks up the three children in order and builds the
 * binding only when all are found; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class VoiceSendingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView microphone;

  @NonNull
  public final Chronometer voiceChronometer;

  @NonNull
  public final TextView voiceContent;

  private VoiceSendingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView microphone,
      @NonNull Chronometer voiceChronometer, @NonNull TextView voiceContent) {
    this.rootView = rootView;
    this.microphone = microphone;
    this.voiceChronometer = voiceChronometer;
    this.voiceContent = voiceContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceSendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the returned view is the layout root; with attachToParent true the root
   * is added to parent by hand, so parent must then be non-null.
   */
  @NonNull
  public static VoiceSendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_sending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSendingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The lookup order microphone, voice_chronometer, voice_content decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.microphone;
      ImageView microphone = ViewBindings.findChildViewById(rootView, id);
      if (microphone == null) {
        break missingId;
      }

      id = R.id.voice_chronometer;
      Chronometer voiceChronometer = ViewBindings.findChildViewById(rootView, id);
      if (voiceChronometer == null) {
        break missingId;
      }

      id = R.id.voice_content;
      TextView voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes the lookups and then fails here with
      // ClassCastException.
      return new VoiceSendingBinding((RelativeLayout) rootView, microphone, voiceChronometer,
          voiceContent);
    }
    // Only reached through a break, so id is the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
