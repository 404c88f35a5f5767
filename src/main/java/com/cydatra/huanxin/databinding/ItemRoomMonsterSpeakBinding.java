/*
 * Gives typed access to the nickname text view of the item_room_monster_speak layout; inflate
 * creates the tree and optionally adds it to a parent, and bind resolves the child once, failing
 * at once when the layout lacks it.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ItemRoomMonsterSpeakBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nickname;

  private ItemRoomMonsterSpeakBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nickname) {
    this.rootView = rootView;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMonsterSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height from the XML are dropped
    // rather than turned into layout parameters, so the container it is later added to decides its
    // size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMonsterSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_monster_speak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMonsterSpeakBinding bind(@NonNull View rootView) {
    // On a missing child view, the block exits with its id, which is reported below.
    int id;
    missingId: {
      // findChildViewById returns null rather than throwing when no view under the root has this
      // id, and that null is what sends control to the error path.
      TextView nickname = ViewBindings.findChildViewById(rootView, R.id.nickname);
      if (nickname == null) {
        id = R.id.nickname;
        break missingId;
      }

      return new ItemRoomMonsterSpeakBinding((ConstraintLayout) rootView, nickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
