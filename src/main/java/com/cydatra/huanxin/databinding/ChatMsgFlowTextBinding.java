/*
 * Gives typed access to the chat_msg_flow_text layout, whose root is a TextView, so nothing is
 * looked up by id. The short inflate passes a null parent, and every path ends in bind.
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

public final class ChatMsgFlowTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ChatMsgFlowTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMsgFlowTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMsgFlowTextBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach false. A requested attach is done
    // by addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.chat_msg_flow_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMsgFlowTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails here with ClassCastException.
    return new ChatMsgFlowTextBinding((TextView) rootView);
  }
}
