/*
 * Wraps the view tree of the room_user_list layout so callers reach its named child views through
 * typed fields instead of repeated findViewById calls. Instances come only from bind: both inflate
 * overloads build the tree from R.layout.room_user_list and hand its root to bind, and a caller
 * that already holds an inflated root can call bind directly. bind resolves each required child id
 * in a fixed order and either returns a fully populated binding or throws an exception naming the
 * first id it could not find, so a binding never holds a partly filled set of views. The binding
 * itself keeps only these references and has no other state.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.FadingRecyclerView;
import com.pelvonor.chat.modules.chatroom.widget.RoomPlayGameView;
import com.pelvonor.chat.modules.chatroom.widget.VoiceRoomMotionView;
import com.cydatra.huanxin.R;

/**
 * The class is final and its constructor private, so the static factories below are the only way
 * to get an instance; the root is typed ConstraintLayout because bind casts the root view to that
 * class.
 */
public final class RoomUserListBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; it is the view passed to bind, not one of the
   * children looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor from a lookup in bind that already
   * passed a null check, so holders of a binding may use any field without testing for null. The
   * declared class of each field must be the class, or a superclass of the class, that the layout
   * declares under the same id.
   */
  @NonNull
  public final ImageView anchorStyleTopRound;

  /**
   * This Space is the androidx.legacy class, so the layout's base_line view has to be that class
   * rather than android.widget.Space.
   */
  @NonNull
  public final Space baseLine;

  @NonNull
  public final RoomPlayGameView game;

  @NonNull
  public final RelativeLayout hostAniLayout;

  @NonNull
  public final VoiceRoomMotionView hostMotion;

  @NonNull
  public final ImageView itemRankArrow;

  @NonNull
  public final TextSwitcher itemRankContentSwitcher;

  @NonNull
  public final ConstraintLayout itemRankLayout;

  @NonNull
  public final ImageView ivVolumeClose;

  /**
   * Typed as plain View, so any view class under iv_volume_close_bg passes the lookup; the same
   * holds for the other View-typed fields such as roomHostAvatarBg and roomOnlineLine.
   */
  @NonNull
  public final View ivVolumeCloseBg;

  @NonNull
  public final ConstraintLayout onlineLayout;

  @NonNull
  public final TextView roomAnchorCleanDistance;

  @NonNull
  public final TextView roomAnchorCleanTask;

  @NonNull
  public final TextView roomAnchorTask;

  @NonNull
  public final FadingRecyclerView roomAudience;

  @NonNull
  public final TextView roomClose;

  @NonNull
  public final ImageView roomHostAvatar;

  @NonNull
  public final ImageView roomHostAvatarAni;

  @NonNull
  public final View roomHostAvatarBg;

  @NonNull
  public final View roomHostAvatarCleanBg;

  @NonNull
  public final ImageView roomHostAvatarCleanFav;

  @NonNull
  public final SimpleDraweeView roomHostAvatarFrame;

  @NonNull
  public final ImageView roomHostCleanClose;

  @NonNull
  public final TextView roomHostCleanId;

  @NonNull
  public final LinearLayout roomHostCleanLayout;

  @NonNull
  public final TextView roomHostCleanNickname;

  @NonNull
  public final TextView roomHostClub;

  @NonNull
  public final TextView roomHostLabel;

  @NonNull
  public final ImageView roomHostMatch;

  @NonNull
  public final TextView roomHostNameDistance;

  @NonNull
  public final ImageView roomHostNobleLevel;

  @NonNull
  public final TextView roomOnline;

  @NonNull
  public final ImageView roomOnlineBg;

  @NonNull
  public final TextView roomOnlineClean;

  @NonNull
  public final TextView roomOnlineCleanBg;

  @NonNull
  public final TextView roomOnlineCleanHide;

  @NonNull
  public final View roomOnlineCleanLine;

  @NonNull
  public final TextView roomOnlineContent;

  @NonNull
  public final TextView roomOnlineHide;

  @NonNull
  public final View roomOnlineLine;

  /**
   * Only stores the references it is given and does no checking, relying on bind to reject every
   * null first; the argument order must match the order in which bind passes its locals.
   */
  private RoomUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView anchorStyleTopRound, @NonNull Space baseLine,
      @NonNull RoomPlayGameView game, @NonNull RelativeLayout hostAniLayout,
      @NonNull VoiceRoomMotionView hostMotion, @NonNull ImageView itemRankArrow,
      @NonNull TextSwitcher itemRankContentSwitcher, @NonNull ConstraintLayout itemRankLayout,
      @NonNull ImageView ivVolumeClose, @NonNull View ivVolumeCloseBg,
      @NonNull ConstraintLayout onlineLayout, @NonNull TextView roomAnchorCleanDistance,
      @NonNull TextView roomAnchorCleanTask, @NonNull TextView roomAnchorTask,
      @NonNull FadingRecyclerView roomAudience, @NonNull TextView roomClose,
      @NonNull ImageView roomHostAvatar, @NonNull ImageView roomHostAvatarAni,
      @NonNull View roomHostAvatarBg, @NonNull View roomHostAvatarCleanBg,
      @NonNull ImageView roomHostAvatarCleanFav, @NonNull SimpleDraweeView roomHostAvatarFrame,
      @NonNull ImageView roomHostCleanClose, @NonNull TextView roomHostCleanId,
      @NonNull LinearLayout roomHostCleanLayout, @NonNull TextView roomHostCleanNickname,
      @NonNull TextView roomHostClub, @NonNull TextView roomHostLabel,
      @NonNull ImageView roomHostMatch, @NonNull TextView roomHostNameDistance,
      @NonNull ImageView roomHostNobleLevel, @NonNull TextView roomOnline,
      @NonNull ImageView roomOnlineBg, @NonNull TextView roomOnlineClean,
      @NonNull TextView roomOnlineCleanBg, @NonNull TextView roomOnlineCleanHide,
      @NonNull View roomOnlineCleanLine, @NonNull TextView roomOnlineContent,
      @NonNull TextView roomOnlineHide, @NonNull View roomOnlineLine) {
    this.rootView = rootView;
    this.anchorStyleTopRound = anchorStyleTopRound;
    this.baseLine = baseLine;
    this.game = game;
    this.hostAniLayout = hostAniLayout;
    this.hostMotion = hostMotion;
    this.itemRankArrow = itemRankArrow;
    this.itemRankContentSwitcher = itemRankContentSwitcher;
    this.itemRankLayout = itemRankLayout;
    this.ivVolumeClose = ivVolumeClose;
    this.ivVolumeCloseBg = ivVolumeCloseBg;
    this.onlineLayout = onlineLayout;
    this.roomAnchorCleanDistance = roomAnchorCleanDistance;
    this.roomAnchorCleanTask = roomAnchorCleanTask;
    this.roomAnchorTask = roomAnchorTask;
    this.roomAudience = roomAudience;
    this.roomClose = roomClose;
    this.roomHostAvatar = roomHostAvatar;
    this.roomHostAvatarAni = roomHostAvatarAni;
    this.roomHostAvatarBg = roomHostAvatarBg;
    this.roomHostAvatarCleanBg = roomHostAvatarCleanBg;
    this.roomHostAvatarCleanFav = roomHostAvatarCleanFav;
    this.roomHostAvatarFrame = roomHostAvatarFrame;
    this.roomHostCleanClose = roomHostCleanClose;
    this.roomHostCleanId = roomHostCleanId;
    this.roomHostCleanLayout = roomHostCleanLayout;
    this.roomHostCleanNickname = roomHostCleanNickname;
    this.roomHostClub = roomHostClub;
    this.roomHostLabel = roomHostLabel;
    this.roomHostMatch = roomHostMatch;
    this.roomHostNameDistance = roomHostNameDistance;
    this.roomHostNobleLevel = roomHostNobleLevel;
    this.roomOnline = roomOnline;
    this.roomOnlineBg = roomOnlineBg;
    this.roomOnlineClean = roomOnlineClean;
    this.roomOnlineCleanBg = roomOnlineCleanBg;
    this.roomOnlineCleanHide = roomOnlineCleanHide;
    this.roomOnlineCleanLine = roomOnlineCleanLine;
    this.roomOnlineContent = roomOnlineContent;
    this.roomOnlineHide = roomOnlineHide;
    this.roomOnlineLine = roomOnlineLine;
  }

  /**
   * Returns the root held since construction, so repeated calls give the same ConstraintLayout
   * instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent and the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static RoomUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null because parent.addView is
   * called on it; when it is false, parent may be null and only serves to give the root layout
   * parameters.
   */
  @NonNull
  public static RoomUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout parameters for the
    // root from the parent while leaving it detached, which keeps root pointing at the layout's
    // own top view instead of at parent.
    View root = inflater.inflate(R.layout.room_user_list, parent, false);
    // Attaching is done by hand before bind runs, so if bind then throws, the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child id under rootView with ViewBindings.findChildViewById, one at a time in
   * field order, and builds the binding only after all of them are found. The first lookup that
   * returns null ends the labelled block, and the code after the block turns that lookup's id into
   * an exception.
   */
  @NonNull
  public static RoomUserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every null check jump to the same error path with break; id is
    // assigned before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.anchor_style_top_round;
      // findChildViewById searches the views below rootView for the id and casts the match to the
      // local's type; a view found under the id but of an unrelated class makes this assignment
      // throw ClassCastException instead of taking the missing-id path.
      ImageView anchorStyleTopRound = ViewBindings.findChildViewById(rootView, id);
      if (anchorStyleTopRound == null) {
        break missingId;
      }

      id = R.id.base_line;
      Space baseLine = ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }

      id = R.id.game;
      RoomPlayGameView game = ViewBindings.findChildViewById(rootView, id);
      if (game == null) {
        break missingId;
      }

      id = R.id.host_ani_layout;
      RelativeLayout hostAniLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostAniLayout == null) {
        break missingId;
      }

      id = R.id.host_motion;
      VoiceRoomMotionView hostMotion = ViewBindings.findChildViewById(rootView, id);
      if (hostMotion == null) {
        break missingId;
      }

      id = R.id.item_rank_arrow;
      ImageView itemRankArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemRankArrow == null) {
        break missingId;
      }

      id = R.id.item_rank_content_switcher;
      TextSwitcher itemRankContentSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (itemRankContentSwitcher == null) {
        break missingId;
      }

      id = R.id.item_rank_layout;
      ConstraintLayout itemRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRankLayout == null) {
        break missingId;
      }

      id = R.id.iv_volume_close;
      ImageView ivVolumeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeClose == null) {
        break missingId;
      }

      id = R.id.iv_volume_close_bg;
      View ivVolumeCloseBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeCloseBg == null) {
        break missingId;
      }

      id = R.id.online_layout;
      ConstraintLayout onlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineLayout == null) {
        break missingId;
      }

      id = R.id.room_anchor_clean_distance;
      TextView roomAnchorCleanDistance = ViewBindings.findChildViewById(rootView, id);
      if (roomAnchorCleanDistance == null) {
        break missingId;
      }

      id = R.id.room_anchor_clean_task;
      TextView roomAnchorCleanTask = ViewBindings.findChildViewById(rootView, id);
      if (roomAnchorCleanTask == null) {
        break missingId;
      }

      id = R.id.room_anchor_task;
      TextView roomAnchorTask = ViewBindings.findChildViewById(rootView, id);
      if (roomAnchorTask == null) {
        break missingId;
      }

      id = R.id.room_audience;
      FadingRecyclerView roomAudience = ViewBindings.findChildViewById(rootView, id);
      if (roomAudience == null) {
        break missingId;
      }

      id = R.id.room_close;
      TextView roomClose = ViewBindings.findChildViewById(rootView, id);
      if (roomClose == null) {
        break missingId;
      }

      id = R.id.room_host_avatar;
      // Worked case: if the layout lacks room_host_avatar, the sixteen lookups above succeed, id
      // is set to R.id.room_host_avatar here, the null check breaks out, and the exception names
      // that id; later ids such as room_host_avatar_ani are never looked up, so only the first
      // missing id is reported even when several are absent.
      ImageView roomHostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomHostAvatar == null) {
        break missingId;
      }

      id = R.id.room_host_avatar_ani;
      ImageView roomHostAvatarAni = ViewBindings.findChildViewById(rootView, id);
      if (roomHostAvatarAni == null) {
        break missingId;
      }

      id = R.id.room_host_avatar_bg;
      View roomHostAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (roomHostAvatarBg == null) {
        break missingId;
      }

      id = R.id.room_host_avatar_clean_bg;
      View roomHostAvatarCleanBg = ViewBindings.findChildViewById(rootView, id);
      if (roomHostAvatarCleanBg == null) {
        break missingId;
      }

      id = R.id.room_host_avatar_clean_fav;
      ImageView roomHostAvatarCleanFav = ViewBindings.findChildViewById(rootView, id);
      if (roomHostAvatarCleanFav == null) {
        break missingId;
      }

      id = R.id.room_host_avatar_frame;
      SimpleDraweeView roomHostAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (roomHostAvatarFrame == null) {
        break missingId;
      }

      id = R.id.room_host_clean_close;
      ImageView roomHostCleanClose = ViewBindings.findChildViewById(rootView, id);
      if (roomHostCleanClose == null) {
        break missingId;
      }

      id = R.id.room_host_clean_id;
      TextView roomHostCleanId = ViewBindings.findChildViewById(rootView, id);
      if (roomHostCleanId == null) {
        break missingId;
      }

      id = R.id.room_host_clean_layout;
      LinearLayout roomHostCleanLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomHostCleanLayout == null) {
        break missingId;
      }

      id = R.id.room_host_clean_nickname;
      TextView roomHostCleanNickname = ViewBindings.findChildViewById(rootView, id);
      if (roomHostCleanNickname == null) {
        break missingId;
      }

      id = R.id.room_host_club;
      TextView roomHostClub = ViewBindings.findChildViewById(rootView, id);
      if (roomHostClub == null) {
        break missingId;
      }

      id = R.id.room_host_label;
      TextView roomHostLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomHostLabel == null) {
        break missingId;
      }

      id = R.id.room_host_match;
      ImageView roomHostMatch = ViewBindings.findChildViewById(rootView, id);
      if (roomHostMatch == null) {
        break missingId;
      }

      id = R.id.room_host_name_distance;
      TextView roomHostNameDistance = ViewBindings.findChildViewById(rootView, id);
      if (roomHostNameDistance == null) {
        break missingId;
      }

      id = R.id.room_host_noble_level;
      ImageView roomHostNobleLevel = ViewBindings.findChildViewById(rootView, id);
      if (roomHostNobleLevel == null) {
        break missingId;
      }

      id = R.id.room_online;
      TextView roomOnline = ViewBindings.findChildViewById(rootView, id);
      if (roomOnline == null) {
        break missingId;
      }

      id = R.id.room_online_bg;
      ImageView roomOnlineBg = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineBg == null) {
        break missingId;
      }

      id = R.id.room_online_clean;
      TextView roomOnlineClean = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineClean == null) {
        break missingId;
      }

      id = R.id.room_online_clean_bg;
      // room_online_clean_bg is typed TextView even though neighbouring ids ending in _bg are View
      // or ImageView, so the layout must declare a TextView or a subclass under this id.
      TextView roomOnlineCleanBg = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineCleanBg == null) {
        break missingId;
      }

      id = R.id.room_online_clean_hide;
      TextView roomOnlineCleanHide = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineCleanHide == null) {
        break missingId;
      }

      id = R.id.room_online_clean_line;
      View roomOnlineCleanLine = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineCleanLine == null) {
        break missingId;
      }

      id = R.id.room_online_content;
      TextView roomOnlineContent = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineContent == null) {
        break missingId;
      }

      id = R.id.room_online_hide;
      TextView roomOnlineHide = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineHide == null) {
        break missingId;
      }

      id = R.id.room_online_line;
      // Last lookup; once its null check passes, every argument the constructor needs is non-null.
      View roomOnlineLine = ViewBindings.findChildViewById(rootView, id);
      if (roomOnlineLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed, so a root of another
      // class throws ClassCastException here rather than the missing-view exception.
      return new RoomUserListBinding((ConstraintLayout) rootView, anchorStyleTopRound, baseLine,
          game, hostAniLayout, hostMotion, itemRankArrow, itemRankContentSwitcher, itemRankLayout,
          ivVolumeClose, ivVolumeCloseBg, onlineLayout, roomAnchorCleanDistance,
          roomAnchorCleanTask, roomAnchorTask, roomAudience, roomClose, roomHostAvatar,
          roomHostAvatarAni, roomHostAvatarBg, roomHostAvatarCleanBg, roomHostAvatarCleanFav,
          roomHostAvatarFrame, roomHostCleanClose, roomHostCleanId, roomHostCleanLayout,
          roomHostCleanNickname, roomHostClub, roomHostLabel, roomHostMatch, roomHostNameDistance,
          roomHostNobleLevel, roomOnline, roomOnlineBg, roomOnlineClean, roomOnlineCleanBg,
          roomOnlineCleanHide, roomOnlineCleanLine, roomOnlineContent, roomOnlineHide,
          roomOnlineLine);
    }
    // Reached only through a break; getResourceName turns the failing int id into its full
    // package:id/entry name, which makes the message readable where the raw number would not be.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to handle a layout that does not match
    // must catch that type; no binding is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
