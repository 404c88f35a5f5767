/*
 * Gives typed access to the chat_msg_flow_image layout, whose root is an ImageView with no child
 * lookups. Both inflate overloads end in bind, which checks for null and casts the root.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

public final class ChatMsgFlowImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ChatMsgFlowImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgFlowImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgFlowImageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply only layout params, and attaching is done
    // below. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.chat_msg_flow_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgFlowImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with ClassCastException.
    return new ChatMsgFlowImageBinding((ImageView) rootView);
  }
}
