/*
 * Binds the item_game_list layout, a ConstraintLayout with delete and edit TextViews, a game name
 * TextView, an ImageView, and level and nickname TextViews. The inflate methods create the tree
 * from the layout and pass its root to bind. bind finds each of the six children by id, returns a
 * fully populated instance, or throws NullPointerException naming the first id that has no
 * matching view.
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

public final class ItemGameListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Delete and edit are bound as plain TextViews; the binding only finds them, and wiring click
   * behaviour is left to whoever holds the instance.
   */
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
  public final TextView itemNickname;

  /**
   * Private, so instances come only from bind, which guarantees that none of the six children
   * passed in is null.
   */
  private ItemGameListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemDelete,
      @NonNull TextView itemEdit, @NonNull TextView itemGamename,
      @NonNull ImageView itemImageview, @NonNull TextView itemLevel,
      @NonNull TextView itemNickname) {
    this.rootView = rootView;
    this.itemDelete = itemDelete;
    this.itemEdit = itemEdit;
    this.itemGamename = itemGamename;
    this.itemImageview = itemImageview;
    this.itemLevel = itemLevel;
    this.itemNickname = itemNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but never attached by the
    // inflater; the flag below decides whether addView runs.
    View root = inflater.inflate(R.layout.item_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameListBinding bind(@NonNull View rootView) {
    // The six lookups run in a fixed order, delete, edit, gamename, imageview, level, nickname,
    // and the first null leaves the block. For example, if only item_level is absent, the first
    // four lookups succeed and the message names item_level.
    int id;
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

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is then cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new ItemGameListBinding((ConstraintLayout) rootView, itemDelete, itemEdit,
          itemGamename, itemImageview, itemLevel, itemNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
