/*
 * Wraps the dialog_live_clean layout so callers reach its ten required child views through typed
 * final fields instead of repeated lookups. Callers either use inflate, which builds the view
 * tree, optionally adds it to a parent and hands it to bind, or call bind directly on a tree they
 * already hold. bind is the only path to the private constructor, so an instance exists only once
 * every view has been found. getRoot then hands back the RelativeLayout root to place on screen.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class DialogLiveCleanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final CheckBox checkBg;

  @NonNull
  public final ImageView clean;

  @NonNull
  public final TextView content;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout tishi;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  @NonNull
  public final AppCompatButton yes;

  /**
   * Private so bind's checks cannot be bypassed: every field set here has already been found
   * non-null.
   */
  private DialogLiveCleanBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnLayout,
      @NonNull AppCompatButton cancel, @NonNull CheckBox checkBg, @NonNull ImageView clean,
      @NonNull TextView content, @NonNull View line, @NonNull LinearLayout tishi,
      @NonNull TextView title, @NonNull View view, @NonNull AppCompatButton yes) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cancel = cancel;
    this.checkBg = checkBg;
    this.clean = clean;
    this.content = content;
    this.line = line;
    this.tishi = tishi;
    this.title = title;
    this.view = view;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not built against any container, so sizing
    // attributes on the root can be lost until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that fit it, while false keeps the
    // inflater from attaching; attachment happens below only when asked.
    View root = inflater.inflate(R.layout.dialog_live_clean, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveCleanBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.check_bg;
      CheckBox checkBg = ViewBindings.findChildViewById(rootView, id);
      if (checkBg == null) {
        break missingId;
      }

      id = R.id.clean;
      ImageView clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tishi;
      LinearLayout tishi = ViewBindings.findChildViewById(rootView, id);
      if (tishi == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.yes;
      AppCompatButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another type throws
      // ClassCastException here.
      return new DialogLiveCleanBinding((RelativeLayout) rootView, btnLayout, cancel, checkBg, clean,
          content, line, tishi, title, view, yes);
    }
    // Reached only through a break, so id still holds the ID whose lookup failed. For example, if
    // btn_layout and cancel are found but check_bg is not, the message ends with the name of
    // R.id.check_bg, in the form package:id/check_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
