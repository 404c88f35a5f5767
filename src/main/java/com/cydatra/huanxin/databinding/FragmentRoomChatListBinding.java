/*
 * Binds the fragment_room_chat_list layout, whose root is a RelativeLayout with a loading image,
 * loading container, loading text and an LRecyclerView among its descendants. bind finds those
 * four views by id beneath the root and fails with a NullPointerException naming the first one
 * absent. The root field is not looked up but taken straight from rootView, so root and getRoot()
 * return the same object.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentRoomChatListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LRecyclerView lrecyclerview;

  /**
   * Same object as rootView, because bind fills it by casting the root view, not by a lookup.
   */
  @NonNull
  public final RelativeLayout root;

  private FragmentRoomChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadingImage, @NonNull RelativeLayout loadingLayout,
      @NonNull TextView loadingText, @NonNull LRecyclerView lrecyclerview,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.lrecyclerview = lrecyclerview;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching because LayoutInflater returns the parent when it attaches, while
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_room_chat_list, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomChatListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lrecyclerview == null) {
        break missingId;
      }

      // The root is not searched for, since ViewBindings.findChildViewById skips the view it
      // starts from; this cast, like the one below, throws ClassCastException if the layout root
      // is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentRoomChatListBinding((RelativeLayout) rootView, loadingImage, loadingLayout,
          loadingText, lrecyclerview, root);
    }
    // For example, if only the LRecyclerView is absent, id still holds R.id.lrecyclerview and the
    // message ends with <package>:id/lrecyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
