/*
 * Wraps the emotion_vertical_view layout, whose only bound child is a RecyclerView: inflate builds
 * the tree, and bind finds that child by id before the private constructor stores it. If the child
 * cannot be found, binding fails with a NullPointerException naming its id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class EmotionVerticalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView emotionRecyclerview;

  private EmotionVerticalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView emotionRecyclerview) {
    this.rootView = rootView;
    this.emotionRecyclerview = emotionRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionVerticalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmotionVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next line, and it
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.emotion_vertical_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionVerticalViewBinding bind(@NonNull View rootView) {
    // A child view that is not found breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.emotion_recyclerview;
      RecyclerView emotionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (emotionRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or this throws
      // ClassCastException.
      return new EmotionVerticalViewBinding((ConstraintLayout) rootView, emotionRecyclerview);
    }
    // Reached only through the break above, so id is always R.id.emotion_recyclerview here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
