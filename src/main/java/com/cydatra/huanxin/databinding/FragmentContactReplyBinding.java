/*
 * Holds typed references to the views of the fragment_contact_reply layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new root to bind, or passes an existing root straight to bind. bind
 * looks up each required child in a fixed order and builds an instance only when every lookup
 * succeeds. That way every public field is non-null once an instance exists, and otherwise bind
 * throws with the name of the first missing id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.modules.dynamic.MyVideo;
import com.cydatra.huanxin.R;

public final class FragmentContactReplyBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addItem;

  @NonNull
  public final EditText content;

  @NonNull
  public final MyVideo itemVideo;

  @NonNull
  public final RecyclerView photoRecyclerview;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout videoLayout;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private FragmentContactReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addItem, @NonNull EditText content, @NonNull MyVideo itemVideo,
      @NonNull RecyclerView photoRecyclerview, @NonNull NestedScrollView scrollView,
      @NonNull TextView send, @NonNull TextView text, @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.addItem = addItem;
    this.content = content;
    this.itemVideo = itemVideo;
    this.photoRecyclerview = photoRecyclerview;
    this.scrollView = scrollView;
    this.send = send;
    this.text = text;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so the root's layout parameters
    // can be built for it. Attaching is done by hand below, so bind always works on the layout's
    // own root view.
    View root = inflater.inflate(R.layout.fragment_contact_reply, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactReplyBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so when the block is left early it still holds the id that was
    // not found, and the code after the block reports that id.
    int id;
    missingId: {
      // Lookups stop at the first miss: if add_item is found but content is not, id is
      // R.id.content when the block exits and the message ends in id/content.
      id = R.id.add_item;
      ImageView addItem = ViewBindings.findChildViewById(rootView, id);
      if (addItem == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_video;
      MyVideo itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }

      id = R.id.photo_recyclerview;
      RecyclerView photoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerview == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentContactReplyBinding((ConstraintLayout) rootView, addItem, content,
          itemVideo, photoRecyclerview, scrollView, send, text, videoLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
