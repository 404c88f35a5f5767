/*
 * Holds typed references to the eleven views of the fragment_contact_us layout, which has the same
 * views as the reply form plus a phone number field, a line view and a second list. The inflate
 * overloads create the root and pass it to bind; bind can also be called on an existing root. bind
 * looks up each child in a fixed order and constructs the binding only when all of them are
 * present. Every public field is therefore non-null on a returned instance, and a missing view
 * ends in an exception naming its id.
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

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addItem;

  @NonNull
  public final EditText content;

  @NonNull
  public final MyVideo itemVideo;

  /**
   * Typed as a plain View, so any widget carrying the line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final RecyclerView photoRecyclerview;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView text;

  @NonNull
  public final RecyclerView typeRecyclerview;

  @NonNull
  public final LinearLayout videoLayout;

  /**
   * Private, so bind is the only way to create an instance, and it supplies only views that were
   * found.
   */
  private FragmentContactUsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addItem,
      @NonNull EditText content, @NonNull MyVideo itemVideo, @NonNull View line,
      @NonNull EditText phoneNumber, @NonNull RecyclerView photoRecyclerview,
      @NonNull NestedScrollView scrollView, @NonNull TextView send, @NonNull TextView text,
      @NonNull RecyclerView typeRecyclerview, @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.addItem = addItem;
    this.content = content;
    this.itemVideo = itemVideo;
    this.line = line;
    this.phoneNumber = phoneNumber;
    this.photoRecyclerview = photoRecyclerview;
    this.scrollView = scrollView;
    this.send = send;
    this.text = text;
    this.typeRecyclerview = typeRecyclerview;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters. The addView call
    // below does the attaching, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Holds the id being searched when the labeled block is left, so the error after the block
    // names exactly the view that failed.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: with
      // both line and text absent, only line is named, because the search stops at line first.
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

      // Declared as View, so this lookup accepts a view of any type carrying this id.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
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

      id = R.id.type_recyclerview;
      RecyclerView typeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerview == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentContactUsBinding((ConstraintLayout) rootView, addItem, content, itemVideo,
          line, phoneNumber, photoRecyclerview, scrollView, send, text, typeRecyclerview,
          videoLayout);
    }
    // Converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
