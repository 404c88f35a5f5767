/*
 * Binds the item_homepage_game_list layout: delete and edit texts, game name, an image, level, a
 * divider view and a nickname. inflate produces the root, attaches it to the parent only when
 * asked, and passes it to bind. bind looks up all seven children in declaration order and either
 * builds the holder or throws, naming the first missing id.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemHomepageGameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final TextView itemEdit;

  @NonNull
  public final TextView itemGamename;

  @NonNull
  public final ImageView itemImageview;

  @NonNull
  public final TextView itemLevel;

  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemNickname;

  private ItemHomepageGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemDelete, @NonNull TextView itemEdit, @NonNull TextView itemGamename,
      @NonNull ImageView itemImageview, @NonNull TextView itemLevel, @NonNull View itemLine,
      @NonNull TextView itemNickname) {
    this.rootView = rootView;
    this.itemDelete = itemDelete;
    this.itemEdit = itemEdit;
    this.itemGamename = itemGamename;
    this.itemImageview = itemImageview;
    this.itemLevel = itemLevel;
    this.itemLine = itemLine;
    this.itemNickname = itemNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomepageGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomepageGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes inflate return the item's own root; parent only supplies layout params
    // until the optional addView below.
    View root = inflater.inflate(R.layout.item_homepage_game_list, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomepageGameListBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // Each lookup reassigns id before searching, so after a break id identifies exactly one
    // missing view, the earliest in this order.
    missingId: {
      id = R.id.item_delete;
      TextView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_edit;
      TextView itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.item_gamename;
      TextView itemGamename = ViewBindings.findChildViewById(rootView, id);
      if (itemGamename == null) {
        break missingId;
      }

      id = R.id.item_imageview;
      ImageView itemImageview = ViewBindings.findChildViewById(rootView, id);
      if (itemImageview == null) {
        break missingId;
      }

      id = R.id.item_level;
      TextView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.item_line;
      // itemLine is a plain View, so any widget type with item_line is accepted.
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      // Both an absent view and a non-TextView item_nickname stop binding, but only the absent
      // case reaches the named error below; a wrong type throws ClassCastException on assignment.
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemHomepageGameListBinding((ConstraintLayout) rootView, itemDelete, itemEdit,
          itemGamename, itemImageview, itemLevel, itemLine, itemNickname);
    }
    // getResourceName maps the int id left by the failed step to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
