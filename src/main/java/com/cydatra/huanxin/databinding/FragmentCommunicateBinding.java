/*
 * Binds the fragment_communicate layout: two RadioButtons, a RadioGroup, a ViewPager, a TextView,
 * a plain View and the root RelativeLayout. inflate builds the tree from that resource and passes
 * its root to bind. bind looks up six children by id in a fixed order, casts the root, and hands
 * everything to the private constructor. Only a complete set yields an instance; otherwise the
 * first id not found is named in a NullPointerException.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cydatra.huanxin.R;

public final class FragmentCommunicateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton fragmentChat;

  @NonNull
  public final RadioButton fragmentFav;

  @NonNull
  public final ViewPager fragmentViewpager;

  @NonNull
  public final TextView ignoreUnread;

  /**
   * Typed as plain View, so any view class under line is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RadioGroup radiogroupTop;

  /**
   * Same object as rootView and getRoot; bind passes the cast root for both, so it needs no lookup
   * and can never be missing.
   */
  @NonNull
  public final RelativeLayout root;

  private FragmentCommunicateBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton fragmentChat, @NonNull RadioButton fragmentFav,
      @NonNull ViewPager fragmentViewpager, @NonNull TextView ignoreUnread, @NonNull View line,
      @NonNull RadioGroup radiogroupTop, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.fragmentChat = fragmentChat;
    this.fragmentFav = fragmentFav;
    this.fragmentViewpager = fragmentViewpager;
    this.ignoreUnread = ignoreUnread;
    this.line = line;
    this.radiogroupTop = radiogroupTop;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunicateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; the manual attach below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_communicate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunicateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so if fragment_chat and radiogroup_top are both missing, the
      // message names fragment_chat.
      id = R.id.fragment_chat;
      RadioButton fragmentChat = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChat == null) {
        break missingId;
      }

      id = R.id.fragment_fav;
      RadioButton fragmentFav = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFav == null) {
        break missingId;
      }

      id = R.id.fragment_viewpager;
      // The assignment casts to ViewPager, so a view of another class under fragment_viewpager
      // throws ClassCastException instead of the missing-view error.
      ViewPager fragmentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentViewpager == null) {
        break missingId;
      }

      id = R.id.ignore_unread;
      TextView ignoreUnread = ViewBindings.findChildViewById(rootView, id);
      if (ignoreUnread == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.radiogroup_top;
      RadioGroup radiogroupTop = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupTop == null) {
        break missingId;
      }

      // Cast after all six lookups, so a root that is not a RelativeLayout fails only once every
      // child was found.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentCommunicateBinding((RelativeLayout) rootView, fragmentChat, fragmentFav,
          fragmentViewpager, ignoreUnread, line, radiogroupTop, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
