/*
 * Wraps the activity_bind_anchor layout so its child views can be reached through typed final
 * fields instead of repeated findViewById calls. Either inflate overload builds the view tree from
 * R.layout.activity_bind_anchor and hands its root to bind. bind looks up each required child by
 * id in a fixed order, stops at the first one it cannot find, and throws a NullPointerException
 * carrying that view's resource name. When every lookup succeeds, bind passes the root, cast to
 * ConstraintLayout, and all found children to the private constructor, so a returned instance
 * never holds a null field. Callers show getRoot and reach the widgets through the public fields.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

/**
 * Holds one reference per id'd view of the layout; each field is assigned once in the constructor
 * and never changes, so the binding stays tied to the single view tree it was built from.
 */
public final class ActivityBindAnchorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its static type requires the layout's root to be a
   * ConstraintLayout, which bind enforces with a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final EditText editId;

  @NonNull
  public final TextView haveDevice;

  /**
   * haveDeviceNo and haveDeviceYes are separate RadioButton fields, and nothing in this class
   * links them, so any either-or behaviour between them comes from the layout or the caller; the
   * same holds for the havePerformance and haveRichBrother pairs.
   */
  @NonNull
  public final RadioButton haveDeviceNo;

  @NonNull
  public final RadioButton haveDeviceYes;

  @NonNull
  public final TextView havePerformance;

  @NonNull
  public final RadioButton havePerformanceNo;

  @NonNull
  public final RadioButton havePerformanceYes;

  @NonNull
  public final TextView haveRichBrother;

  @NonNull
  public final RadioButton haveRichBrotherNo;

  @NonNull
  public final RadioButton haveRichBrotherYes;

  @NonNull
  public final TextView id;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final EditText itemDescribeOtherPlatformEditText;

  @NonNull
  public final TextView itemFirstStartLiveTime;

  @NonNull
  public final TextView itemId;

  /**
   * The RecyclerView fields are only found and stored; the binding sets no adapter or layout
   * manager, so callers must set these before any items show.
   */
  @NonNull
  public final RecyclerView itemIntroduceRecyclerview;

  @NonNull
  public final RecyclerView itemIntroduceStartliveRecyclerview;

  @NonNull
  public final RecyclerView itemIntroduceWechatRecyclerview;

  @NonNull
  public final TextView itemNickname;

  @NonNull
  public final RecyclerView itemOtherPlatformChatRecyclerview;

  @NonNull
  public final EditText itemOtherPlatformEditText;

  @NonNull
  public final RecyclerView itemOtherPlatformRecyclerview;

  @NonNull
  public final TextView itemRight;

  /**
   * Typed as NestedScrollView, so callers get its scrolling methods directly without a cast.
   */
  @NonNull
  public final NestedScrollView itemScrollView;

  @NonNull
  public final RecyclerView itemStartLiveRecyclerview;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final RecyclerView itemWeChatIdRecyclerview;

  @NonNull
  public final RecyclerView itemWechatRecyclerview;

  /**
   * Every line field is typed as plain View, so only base View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line10;

  @NonNull
  public final View line11;

  @NonNull
  public final View line12;

  @NonNull
  public final View line13;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView search;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Arguments are
   * positional and many share a type (every line parameter is a View, and several are
   * RecyclerView, TextView or RadioButton), so a reordered argument list would still compile while
   * wiring widgets to the wrong fields.
   */
  private ActivityBindAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull EditText editId, @NonNull TextView haveDevice,
      @NonNull RadioButton haveDeviceNo, @NonNull RadioButton haveDeviceYes,
      @NonNull TextView havePerformance, @NonNull RadioButton havePerformanceNo,
      @NonNull RadioButton havePerformanceYes, @NonNull TextView haveRichBrother,
      @NonNull RadioButton haveRichBrotherNo, @NonNull RadioButton haveRichBrotherYes,
      @NonNull TextView id, @NonNull ImageView itemAvatar, @NonNull ImageView itemBack,
      @NonNull EditText itemDescribeOtherPlatformEditText,
      @NonNull TextView itemFirstStartLiveTime, @NonNull TextView itemId,
      @NonNull RecyclerView itemIntroduceRecyclerview,
      @NonNull RecyclerView itemIntroduceStartliveRecyclerview,
      @NonNull RecyclerView itemIntroduceWechatRecyclerview, @NonNull TextView itemNickname,
      @NonNull RecyclerView itemOtherPlatformChatRecyclerview,
      @NonNull EditText itemOtherPlatformEditText,
      @NonNull RecyclerView itemOtherPlatformRecyclerview, @NonNull TextView itemRight,
      @NonNull NestedScrollView itemScrollView, @NonNull RecyclerView itemStartLiveRecyclerview,
      @NonNull TextView itemTitle, @NonNull RecyclerView itemWeChatIdRecyclerview,
      @NonNull RecyclerView itemWechatRecyclerview, @NonNull View line, @NonNull View line1,
      @NonNull View line10, @NonNull View line11, @NonNull View line12, @NonNull View line13,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull View line7, @NonNull View line8, @NonNull View line9,
      @NonNull TextView nickname, @NonNull ImageView search) {
    // Plain stores with no checks; the non-null guarantee comes from bind, not from this
    // constructor.
    this.rootView = rootView;
    this.avatar = avatar;
    this.editId = editId;
    this.haveDevice = haveDevice;
    this.haveDeviceNo = haveDeviceNo;
    this.haveDeviceYes = haveDeviceYes;
    this.havePerformance = havePerformance;
    this.havePerformanceNo = havePerformanceNo;
    this.havePerformanceYes = havePerformanceYes;
    this.haveRichBrother = haveRichBrother;
    this.haveRichBrotherNo = haveRichBrotherNo;
    this.haveRichBrotherYes = haveRichBrotherYes;
    this.id = id;
    this.itemAvatar = itemAvatar;
    this.itemBack = itemBack;
    this.itemDescribeOtherPlatformEditText = itemDescribeOtherPlatformEditText;
    this.itemFirstStartLiveTime = itemFirstStartLiveTime;
    this.itemId = itemId;
    this.itemIntroduceRecyclerview = itemIntroduceRecyclerview;
    this.itemIntroduceStartliveRecyclerview = itemIntroduceStartliveRecyclerview;
    this.itemIntroduceWechatRecyclerview = itemIntroduceWechatRecyclerview;
    this.itemNickname = itemNickname;
    this.itemOtherPlatformChatRecyclerview = itemOtherPlatformChatRecyclerview;
    this.itemOtherPlatformEditText = itemOtherPlatformEditText;
    this.itemOtherPlatformRecyclerview = itemOtherPlatformRecyclerview;
    this.itemRight = itemRight;
    this.itemScrollView = itemScrollView;
    this.itemStartLiveRecyclerview = itemStartLiveRecyclerview;
    this.itemTitle = itemTitle;
    this.itemWeChatIdRecyclerview = itemWeChatIdRecyclerview;
    this.itemWechatRecyclerview = itemWechatRecyclerview;
    this.line = line;
    this.line1 = line1;
    this.line10 = line10;
    this.line11 = line11;
    this.line12 = line12;
    this.line13 = line13;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.nickname = nickname;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; without a parent, LayoutInflater builds no layout
   * params for the root, so its layout_ attributes take effect only once the caller adds getRoot
   * somewhere.
   */
  @NonNull
  public static ActivityBindAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityBindAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater returns the layout's own root rather
    // than parent; a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.activity_bind_anchor, parent, false);
    // Attaching by hand after inflation keeps root as the value handed to bind; addView places it
    // as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id; when attachToParent was true, the
    // view has already been added to parent by then.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, not only one made by inflate. rootView
   * itself must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityBindAnchorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the missing view's id.
    int id;
    // The labeled block is a single exit for every failure: each null check breaks to the code
    // after it, and only a full pass reaches the return inside.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it names exactly the view that
      // was missing. Example: if avatar is found but edit_id is not, id ends as R.id.edit_id and
      // the exception text ends with id/edit_id.
      id = R.id.avatar;
      // findChildViewById returns null when no view below rootView has this id. Its result is
      // assigned to the declared widget type, so a view with this id but of another class fails
      // with ClassCastException instead of the missing-view error.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.edit_id;
      EditText editId = ViewBindings.findChildViewById(rootView, id);
      if (editId == null) {
        break missingId;
      }

      id = R.id.have_device;
      TextView haveDevice = ViewBindings.findChildViewById(rootView, id);
      if (haveDevice == null) {
        break missingId;
      }

      id = R.id.have_device_no;
      RadioButton haveDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (haveDeviceNo == null) {
        break missingId;
      }

      id = R.id.have_device_yes;
      RadioButton haveDeviceYes = ViewBindings.findChildViewById(rootView, id);
      if (haveDeviceYes == null) {
        break missingId;
      }

      id = R.id.have_performance;
      TextView havePerformance = ViewBindings.findChildViewById(rootView, id);
      if (havePerformance == null) {
        break missingId;
      }

      id = R.id.have_performance_no;
      RadioButton havePerformanceNo = ViewBindings.findChildViewById(rootView, id);
      if (havePerformanceNo == null) {
        break missingId;
      }

      id = R.id.have_performance_yes;
      RadioButton havePerformanceYes = ViewBindings.findChildViewById(rootView, id);
      if (havePerformanceYes == null) {
        break missingId;
      }

      id = R.id.have_rich_brother;
      TextView haveRichBrother = ViewBindings.findChildViewById(rootView, id);
      if (haveRichBrother == null) {
        break missingId;
      }

      id = R.id.have_rich_brother_no;
      RadioButton haveRichBrotherNo = ViewBindings.findChildViewById(rootView, id);
      if (haveRichBrotherNo == null) {
        break missingId;
      }

      id = R.id.have_rich_brother_yes;
      RadioButton haveRichBrotherYes = ViewBindings.findChildViewById(rootView, id);
      if (haveRichBrotherYes == null) {
        break missingId;
      }

      id = R.id.id;
      // The local is named id_ because id is already the int that tracks the current lookup; it is
      // passed to the field named id.
      TextView id_ = ViewBindings.findChildViewById(rootView, id);
      if (id_ == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      ImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_describe_other_platform_edit_text;
      EditText itemDescribeOtherPlatformEditText = ViewBindings.findChildViewById(rootView, id);
      if (itemDescribeOtherPlatformEditText == null) {
        break missingId;
      }

      id = R.id.item_first_start_live_time;
      TextView itemFirstStartLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (itemFirstStartLiveTime == null) {
        break missingId;
      }

      id = R.id.item_id;
      TextView itemId = ViewBindings.findChildViewById(rootView, id);
      if (itemId == null) {
        break missingId;
      }

      id = R.id.item_introduce_recyclerview;
      RecyclerView itemIntroduceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroduceRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_introduce_startlive_recyclerview;
      RecyclerView itemIntroduceStartliveRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroduceStartliveRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_introduce_wechat_recyclerview;
      RecyclerView itemIntroduceWechatRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroduceWechatRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      TextView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_other_platform_chat_recyclerview;
      RecyclerView itemOtherPlatformChatRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherPlatformChatRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_other_platform_edit_text;
      EditText itemOtherPlatformEditText = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherPlatformEditText == null) {
        break missingId;
      }

      id = R.id.item_other_platform_recyclerview;
      RecyclerView itemOtherPlatformRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherPlatformRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_right;
      TextView itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      id = R.id.item_scroll_view;
      NestedScrollView itemScrollView = ViewBindings.findChildViewById(rootView, id);
      if (itemScrollView == null) {
        break missingId;
      }

      id = R.id.item_start_live_recyclerview;
      RecyclerView itemStartLiveRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemStartLiveRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_we_chat_id_recyclerview;
      RecyclerView itemWeChatIdRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemWeChatIdRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_wechat_recyclerview;
      RecyclerView itemWechatRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemWechatRecyclerview == null) {
        break missingId;
      }

      // Lookups follow the field order, with line10 to line13 before line2, so when several line
      // views are missing, the one reported is the first in this order, not in numeric order.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line10;
      View line10 = ViewBindings.findChildViewById(rootView, id);
      if (line10 == null) {
        break missingId;
      }

      id = R.id.line11;
      View line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.line12;
      View line12 = ViewBindings.findChildViewById(rootView, id);
      if (line12 == null) {
        break missingId;
      }

      id = R.id.line13;
      View line13 = ViewBindings.findChildViewById(rootView, id);
      if (line13 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // Last lookup; once search is found, every local is non-null and the return below is
      // reached.
      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups pass, so a layout that has every
      // id but a different root class fails here with ClassCastException, not with the
      // missing-view message. Arguments must match the constructor's parameter order exactly,
      // since a swap between same-typed views compiles.
      return new ActivityBindAnchorBinding((ConstraintLayout) rootView, avatar, editId, haveDevice,
          haveDeviceNo, haveDeviceYes, havePerformance, havePerformanceNo, havePerformanceYes,
          haveRichBrother, haveRichBrotherNo, haveRichBrotherYes, id_, itemAvatar, itemBack,
          itemDescribeOtherPlatformEditText, itemFirstStartLiveTime, itemId,
          itemIntroduceRecyclerview, itemIntroduceStartliveRecyclerview,
          itemIntroduceWechatRecyclerview, itemNickname, itemOtherPlatformChatRecyclerview,
          itemOtherPlatformEditText, itemOtherPlatformRecyclerview, itemRight, itemScrollView,
          itemStartLiveRecyclerview, itemTitle, itemWeChatIdRecyclerview, itemWechatRecyclerview,
          line, line1, line10, line11, line12, line13, line2, line3, line4, line5, line6, line7,
          line8, line9, nickname, search);
    }
    // Reached only through a break. getResourceName turns the int into its package:type/entry name
    // using the root's Resources; for example, a missing nickname gives a name ending in
    // id/nickname.
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the resource name to the message, so a layout edited to drop or rename any of these
    // ids fails at bind time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
