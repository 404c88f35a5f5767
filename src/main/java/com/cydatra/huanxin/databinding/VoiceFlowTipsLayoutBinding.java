/*
 * Wraps the voice_flow_tips_layout layout, whose top view is a single TextView with no children to
 * look up. Inflating delegates to bind, which only checks for null and casts, so getRoot returns
 * that TextView itself.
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

import java.util.Objects;

public final class VoiceFlowTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VoiceFlowTipsLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceFlowTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, the TextView has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceFlowTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_flow_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceFlowTipsLayoutBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message "rootView" before the cast is
    // reached.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the given view is not a TextView; no child ids are checked.
    return new VoiceFlowTipsLayoutBinding((TextView) rootView);
  }
}
