/*
 * Binds the fragment_voice_item layout into one object with a field per required view, including a
 * ViewStub and a nested LayoutLoadingBinding. inflate creates the tree and hands its root to bind.
 * bind looks the children up in declared order, and a null result jumps to the shared error path.
 * That path throws a NullPointerException naming the first missing id, so a returned binding has
 * every field set.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cydatra.huanxin.R;

public final class FragmentVoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the stub object; after the stub is inflated it is detached from the tree, though
   * this field keeps pointing at it.
   */
  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final LRecyclerView lrvOneToOneList;

  @NonNull
  public final ImageView myAvatar;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View myRoomBg;

  @NonNull
  public final TextView myRoomIntro;

  @NonNull
  public final TextView myRoomTitle;

  /**
   * A nested binding wrapped around the child with id vs_one_to_one_loading, not the raw view.
   */
  @NonNull
  public final LayoutLoadingBinding vsOneToOneLoading;

  private FragmentVoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub errorEmpty, @NonNull LRecyclerView lrvOneToOneList,
      @NonNull ImageView myAvatar, @NonNull View myRoomBg, @NonNull TextView myRoomIntro,
      @NonNull TextView myRoomTitle, @NonNull LayoutLoadingBinding vsOneToOneLoading) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.lrvOneToOneList = lrvOneToOneList;
    this.myAvatar = myAvatar;
    this.myRoomBg = myRoomBg;
    this.myRoomIntro = myRoomIntro;
    this.myRoomTitle = myRoomTitle;
    this.vsOneToOneLoading = vsOneToOneLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params for the root; false leaves attaching to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_voice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This lookup finds the stub only while it is uninflated; calling bind after the stub has
      // inflated makes it return null and ends in the exception below.
      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.lrv_one_to_one_list;
      LRecyclerView lrvOneToOneList = ViewBindings.findChildViewById(rootView, id);
      if (lrvOneToOneList == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      ImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.my_room_bg;
      View myRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (myRoomBg == null) {
        break missingId;
      }

      id = R.id.my_room_intro;
      TextView myRoomIntro = ViewBindings.findChildViewById(rootView, id);
      if (myRoomIntro == null) {
        break missingId;
      }

      id = R.id.my_room_title;
      TextView myRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (myRoomTitle == null) {
        break missingId;
      }

      id = R.id.vs_one_to_one_loading;
      View vsOneToOneLoading = ViewBindings.findChildViewById(rootView, id);
      if (vsOneToOneLoading == null) {
        break missingId;
      }
      // Presence was checked just above; the found view is wrapped into the nested binding stored
      // in vsOneToOneLoading.
      LayoutLoadingBinding binding_vsOneToOneLoading = LayoutLoadingBinding.bind(vsOneToOneLoading);

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException here
      // even though all seven lookups passed.
      return new FragmentVoiceItemBinding((ConstraintLayout) rootView, errorEmpty, lrvOneToOneList,
          myAvatar, myRoomBg, myRoomIntro, myRoomTitle, binding_vsOneToOneLoading);
    }
    // For example, if error_empty through my_room_bg are found but my_room_intro is not, id holds
    // R.id.my_room_intro and getResourceName turns it into the full name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
