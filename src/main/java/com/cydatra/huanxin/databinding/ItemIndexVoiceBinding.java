/*
 * Wraps one inflated item_index_voice layout as a set of typed references, so callers reach its
 * views without repeated lookups. The inflate overloads create the view tree and pass it to bind.
 * Bind looks up each required child by ID and turns the ten include slots into nested
 * IncludeItemVoiceTalkUserBinding objects. Only after every lookup succeeds does it call the
 * private constructor. So an instance exists only when all views were found, and the first absent
 * one ends bind with a NullPointerException naming its resource.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.cydatra.huanxin.R;

public final class ItemIndexVoiceBinding implements ViewBinding {
  /**
   * Root of the inflated tree: the same object bind received, cast to ConstraintLayout there, and
   * exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Ten nested bindings, one per include slot. Each is built by
   * IncludeItemVoiceTalkUserBinding.bind on the view found under its own ID, so a slot's
   * references point into that included subtree.
   */
  @NonNull
  public final IncludeItemVoiceTalkUserBinding includeItemTalk1;

  @NonNull
  public final IncludeItemVoiceTalkUserBinding includeItemTalk10;

  @NonNull
  public final IncludeItemVoiceTalkUserBinding includeItemTalk2;

  @NonNull
  public final IncludeItemVoiceTalkUserBinding includeItemTalk3;

  @NonNull
  public final IncludeItemVoiceTalkUserBinding includeItemTalk4;

  @NonNull
  public final IncludeItemVoiceTalkUserBinding includeItemTalk5;

  @NonNull
  public final IncludeItemVoiceTalkUserBinding includeItemTalk6;

  @NonNull
  public final IncludeItemVoiceTalkUserBinding includeItemTalk7;

  @NonNull
  public final IncludeItemVoiceTalkUserBinding includeItemTalk8;

  @NonNull
  public final IncludeItemVoiceTalkUserBinding includeItemTalk9;

  /**
   * The remaining fields point straight at views of this layout. Their declared types must match
   * the classes the layout gives those IDs, because bind assigns each lookup result to this type.
   */
  @NonNull
  public final SimpleDraweeView itemAni;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final ImageView itemGame;

  @NonNull
  public final StrokeTextView itemLevel;

  @NonNull
  public final StrokeTextView itemLiveLevel;

  @NonNull
  public final ImageView itemLock;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View itemRoomBg;

  @NonNull
  public final TextView itemRoomIntro;

  @NonNull
  public final TextView itemRoomTitle;

  @NonNull
  public final ImageView itemSex;

  /**
   * Private, so bind is the only way to create an instance. The constructor stores references
   * without checking them and relies on bind having rejected nulls first.
   */
  private ItemIndexVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeItemVoiceTalkUserBinding includeItemTalk1,
      @NonNull IncludeItemVoiceTalkUserBinding includeItemTalk10,
      @NonNull IncludeItemVoiceTalkUserBinding includeItemTalk2,
      @NonNull IncludeItemVoiceTalkUserBinding includeItemTalk3,
      @NonNull IncludeItemVoiceTalkUserBinding includeItemTalk4,
      @NonNull IncludeItemVoiceTalkUserBinding includeItemTalk5,
      @NonNull IncludeItemVoiceTalkUserBinding includeItemTalk6,
      @NonNull IncludeItemVoiceTalkUserBinding includeItemTalk7,
      @NonNull IncludeItemVoiceTalkUserBinding includeItemTalk8,
      @NonNull IncludeItemVoiceTalkUserBinding includeItemTalk9,
      @NonNull SimpleDraweeView itemAni, @NonNull ImageView itemAvatar, @NonNull TextView itemCount,
      @NonNull ImageView itemGame, @NonNull StrokeTextView itemLevel,
      @NonNull StrokeTextView itemLiveLevel, @NonNull ImageView itemLock, @NonNull View itemRoomBg,
      @NonNull TextView itemRoomIntro, @NonNull TextView itemRoomTitle, @NonNull ImageView itemSex) {
    this.rootView = rootView;
    this.includeItemTalk1 = includeItemTalk1;
    this.includeItemTalk10 = includeItemTalk10;
    this.includeItemTalk2 = includeItemTalk2;
    this.includeItemTalk3 = includeItemTalk3;
    this.includeItemTalk4 = includeItemTalk4;
    this.includeItemTalk5 = includeItemTalk5;
    this.includeItemTalk6 = includeItemTalk6;
    this.includeItemTalk7 = includeItemTalk7;
    this.includeItemTalk8 = includeItemTalk8;
    this.includeItemTalk9 = includeItemTalk9;
    this.itemAni = itemAni;
    this.itemAvatar = itemAvatar;
    this.itemCount = itemCount;
    this.itemGame = itemGame;
    this.itemLevel = itemLevel;
    this.itemLiveLevel = itemLiveLevel;
    this.itemLock = itemLock;
    this.itemRoomBg = itemRoomBg;
    this.itemRoomIntro = itemRoomIntro;
    this.itemRoomTitle = itemRoomTitle;
    this.itemSex = itemSex;
  }

  /**
   * Returns the stored root, the same object bind was given, so it never changes for this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the inflater cannot build
   * LayoutParams for the root from its layout attributes.
   */
  @NonNull
  public static ItemIndexVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies the root's LayoutParams and the
    // explicit addView does the attaching. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_index_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after the optional addView, so a missing view throws with the root already added
    // to parent.
    return bind(root);
  }

  /**
   * Checks IDs in a fixed order and reports only the first missing one. For example, if
   * include_item_talk_10 and include_item_talk_2 are both absent, the message names
   * include_item_talk_10, because it is checked second. rootView must also be a ConstraintLayout,
   * or the final cast throws ClassCastException after every lookup succeeded.
   */
  @NonNull
  public static ItemIndexVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.include_item_talk_1;
      View includeItemTalk1 = ViewBindings.findChildViewById(rootView, id);
      if (includeItemTalk1 == null) {
        break missingId;
      }
      // The nested bind runs as soon as a slot view is found, before later IDs are checked, and
      // anything it throws leaves this method uncaught.
      IncludeItemVoiceTalkUserBinding binding_includeItemTalk1 = IncludeItemVoiceTalkUserBinding.bind(includeItemTalk1);

      // Slot 10 is looked up right after slot 1, so the slot order is 1, 10, then 2 through 9
      // rather than numeric.
      id = R.id.include_item_talk_10;
      View includeItemTalk10 = ViewBindings.findChildViewById(rootView, id);
      if (includeItemTalk10 == null) {
        break missingId;
      }
      IncludeItemVoiceTalkUserBinding binding_includeItemTalk10 = IncludeItemVoiceTalkUserBinding.bind(includeItemTalk10);

      id = R.id.include_item_talk_2;
      View includeItemTalk2 = ViewBindings.findChildViewById(rootView, id);
      if (includeItemTalk2 == null) {
        break missingId;
      }
      IncludeItemVoiceTalkUserBinding binding_includeItemTalk2 = IncludeItemVoiceTalkUserBinding.bind(includeItemTalk2);

      id = R.id.include_item_talk_3;
      View includeItemTalk3 = ViewBindings.findChildViewById(rootView, id);
      if (includeItemTalk3 == null) {
        break missingId;
      }
      IncludeItemVoiceTalkUserBinding binding_includeItemTalk3 = IncludeItemVoiceTalkUserBinding.bind(includeItemTalk3);

      id = R.id.include_item_talk_4;
      View includeItemTalk4 = ViewBindings.findChildViewById(rootView, id);
      if (includeItemTalk4 == null) {
        break missingId;
      }
      IncludeItemVoiceTalkUserBinding binding_includeItemTalk4 = IncludeItemVoiceTalkUserBinding.bind(includeItemTalk4);

      id = R.id.include_item_talk_5;
      View includeItemTalk5 = ViewBindings.findChildViewById(rootView, id);
      if (includeItemTalk5 == null) {
        break missingId;
      }
      IncludeItemVoiceTalkUserBinding binding_includeItemTalk5 = IncludeItemVoiceTalkUserBinding.bind(includeItemTalk5);

      id = R.id.include_item_talk_6;
      View includeItemTalk6 = ViewBindings.findChildViewById(rootView, id);
      if (includeItemTalk6 == null) {
        break missingId;
      }
      IncludeItemVoiceTalkUserBinding binding_includeItemTalk6 = IncludeItemVoiceTalkUserBinding.bind(includeItemTalk6);

      id = R.id.include_item_talk_7;
      View includeItemTalk7 = ViewBindings.findChildViewById(rootView, id);
      if (includeItemTalk7 == null) {
        break missingId;
      }
      IncludeItemVoiceTalkUserBinding binding_includeItemTalk7 = IncludeItemVoiceTalkUserBinding.bind(includeItemTalk7);

      id = R.id.include_item_talk_8;
      View includeItemTalk8 = ViewBindings.findChildViewById(rootView, id);
      if (includeItemTalk8 == null) {
        break missingId;
      }
      IncludeItemVoiceTalkUserBinding binding_includeItemTalk8 = IncludeItemVoiceTalkUserBinding.bind(includeItemTalk8);

      id = R.id.include_item_talk_9;
      View includeItemTalk9 = ViewBindings.findChildViewById(rootView, id);
      if (includeItemTalk9 == null) {
        break missingId;
      }
      IncludeItemVoiceTalkUserBinding binding_includeItemTalk9 = IncludeItemVoiceTalkUserBinding.bind(includeItemTalk9);

      // From here on, found views are stored as they are; no nested binding is built for them.
      id = R.id.item_ani;
      SimpleDraweeView itemAni = ViewBindings.findChildViewById(rootView, id);
      if (itemAni == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_count;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.item_game;
      ImageView itemGame = ViewBindings.findChildViewById(rootView, id);
      if (itemGame == null) {
        break missingId;
      }

      id = R.id.item_level;
      StrokeTextView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.item_live_level;
      StrokeTextView itemLiveLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveLevel == null) {
        break missingId;
      }

      id = R.id.item_lock;
      ImageView itemLock = ViewBindings.findChildViewById(rootView, id);
      if (itemLock == null) {
        break missingId;
      }

      id = R.id.item_room_bg;
      View itemRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomBg == null) {
        break missingId;
      }

      id = R.id.item_room_intro;
      TextView itemRoomIntro = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomIntro == null) {
        break missingId;
      }

      id = R.id.item_room_title;
      TextView itemRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomTitle == null) {
        break missingId;
      }

      id = R.id.item_sex;
      ImageView itemSex = ViewBindings.findChildViewById(rootView, id);
      if (itemSex == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null. The argument order must match the
      // constructor's, because neighbours share types and a swap would still compile.
      return new ItemIndexVoiceBinding((ConstraintLayout) rootView, binding_includeItemTalk1,
          binding_includeItemTalk10, binding_includeItemTalk2, binding_includeItemTalk3,
          binding_includeItemTalk4, binding_includeItemTalk5, binding_includeItemTalk6,
          binding_includeItemTalk7, binding_includeItemTalk8, binding_includeItemTalk9, itemAni,
          itemAvatar, itemCount, itemGame, itemLevel, itemLiveLevel, itemLock, itemRoomBg,
          itemRoomIntro, itemRoomTitle, itemSex);
    }
    // Reached only through a break, so id holds the first ID that was not found. getResourceName
    // turns it into a package:id/name string, for example ending in id/item_sex when only item_sex
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
