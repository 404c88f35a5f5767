/*
 * Turns an inflated activity_me_setting tree into one object with twenty-eight typed, final
 * references: text rows, divider views, toggle buttons, a guideline, a scroll view and a back
 * image. Control flows from inflate, which creates the tree, into bind, which finds each child by
 * id in declaration order. The private constructor then stores the results. Any missing id aborts
 * binding with a NullPointerException that names the resource. As a result, an instance always
 * carries every view it declares and holds no other state.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class ActivityMeSettingBinding implements ViewBinding {
  /**
   * Root handed back by getRoot. bind casts the incoming view to ConstraintLayout, so this
   * layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView and;

  /**
   * A ConstraintLayout Guideline is a positioning helper view. It is still a child with an id, so
   * it goes through the same required-view check as the visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemClearCacheBtn;

  /**
   * Typed as plain View, so bind checks only that this id exists, not which class it is; the same
   * applies to the other ..._line fields.
   */
  @NonNull
  public final View itemClearCacheLine;

  @NonNull
  public final TextView itemLoginOut;

  @NonNull
  public final TextView itemMsgNoticeTitle;

  @NonNull
  public final TextView itemOtherTitle;

  @NonNull
  public final TextView itemSafeBtn;

  @NonNull
  public final View itemSafeLine;

  @NonNull
  public final TextView itemTeenagerBtn;

  @NonNull
  public final View itemTeenagerLine;

  /**
   * Typed ToggleButton, so its checked state is reachable through the field. The typed assignment
   * in bind means the view under item_tips_btn must be a ToggleButton or a subclass; the same rule
   * holds for item_vibration_btn and item_voice_btn.
   */
  @NonNull
  public final ToggleButton itemTipsBtn;

  @NonNull
  public final View itemTipsLine;

  @NonNull
  public final TextView itemTipsVoice;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemUserSelect;

  @NonNull
  public final View itemUserSelectLine;

  @NonNull
  public final ToggleButton itemVibrationBtn;

  @NonNull
  public final View itemVibrationLine;

  @NonNull
  public final TextView itemVideo;

  /**
   * Unlike the other ..._btn entries, which are TextView or ToggleButton, this one is bound as an
   * ImageView, so item_video_btn must be an ImageView or a subclass for bind to succeed.
   */
  @NonNull
  public final ImageView itemVideoBtn;

  @NonNull
  public final View itemVideoLine;

  @NonNull
  public final ToggleButton itemVoiceBtn;

  @NonNull
  public final View itemVoiceLine;

  @NonNull
  public final TextView privateText;

  /**
   * Found by id like the other views, so it may sit anywhere below the root, not only as a direct
   * child.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The only constructor, and private, so every instance comes from a successful bind. The
   * twenty-eight view arguments must keep this order; many share the types TextView and View, so a
   * mismatch would still compile but wire the wrong views.
   */
  private ActivityMeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementText, @NonNull TextView and, @NonNull Guideline guideline,
      @NonNull ImageView itemBack, @NonNull TextView itemClearCacheBtn,
      @NonNull View itemClearCacheLine, @NonNull TextView itemLoginOut,
      @NonNull TextView itemMsgNoticeTitle, @NonNull TextView itemOtherTitle,
      @NonNull TextView itemSafeBtn, @NonNull View itemSafeLine, @NonNull TextView itemTeenagerBtn,
      @NonNull View itemTeenagerLine, @NonNull ToggleButton itemTipsBtn,
      @NonNull View itemTipsLine, @NonNull TextView itemTipsVoice, @NonNull TextView itemTitle,
      @NonNull TextView itemUserSelect, @NonNull View itemUserSelectLine,
      @NonNull ToggleButton itemVibrationBtn, @NonNull View itemVibrationLine,
      @NonNull TextView itemVideo, @NonNull ImageView itemVideoBtn, @NonNull View itemVideoLine,
      @NonNull ToggleButton itemVoiceBtn, @NonNull View itemVoiceLine,
      @NonNull TextView privateText, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.agreementText = agreementText;
    this.and = and;
    this.guideline = guideline;
    this.itemBack = itemBack;
    this.itemClearCacheBtn = itemClearCacheBtn;
    this.itemClearCacheLine = itemClearCacheLine;
    this.itemLoginOut = itemLoginOut;
    this.itemMsgNoticeTitle = itemMsgNoticeTitle;
    this.itemOtherTitle = itemOtherTitle;
    this.itemSafeBtn = itemSafeBtn;
    this.itemSafeLine = itemSafeLine;
    this.itemTeenagerBtn = itemTeenagerBtn;
    this.itemTeenagerLine = itemTeenagerLine;
    this.itemTipsBtn = itemTipsBtn;
    this.itemTipsLine = itemTipsLine;
    this.itemTipsVoice = itemTipsVoice;
    this.itemTitle = itemTitle;
    this.itemUserSelect = itemUserSelect;
    this.itemUserSelectLine = itemUserSelectLine;
    this.itemVibrationBtn = itemVibrationBtn;
    this.itemVibrationLine = itemVibrationLine;
    this.itemVideo = itemVideo;
    this.itemVideoBtn = itemVideoBtn;
    this.itemVideoLine = itemVideoLine;
    this.itemVoiceBtn = itemVoiceBtn;
    this.itemVoiceLine = itemVoiceLine;
    this.privateText = privateText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call. This is the view to place on screen, since the
    // other fields are its descendants.
    return rootView;
  }

  @NonNull
  public static ActivityMeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the tree is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used only so the inflater can build matching layout params. The later
    // addView does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_me_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The block runs the twenty-eight lookups in a row; any null result breaks out with id set to
    // the step that failed, and only a full pass reaches the return statement.
    missingId: {
      // Order matters for the error: with both agreement_text and scroll_view absent, this first
      // step fails and the message names agreement_text, while scroll_view is never checked.
      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.and;
      TextView and = ViewBindings.findChildViewById(rootView, id);
      if (and == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_clear_cache_btn;
      TextView itemClearCacheBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCacheBtn == null) {
        break missingId;
      }

      id = R.id.item_clear_cache_line;
      View itemClearCacheLine = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCacheLine == null) {
        break missingId;
      }

      id = R.id.item_login_out;
      TextView itemLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (itemLoginOut == null) {
        break missingId;
      }

      id = R.id.item_msg_notice_title;
      TextView itemMsgNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMsgNoticeTitle == null) {
        break missingId;
      }

      id = R.id.item_other_title;
      TextView itemOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemOtherTitle == null) {
        break missingId;
      }

      id = R.id.item_safe_btn;
      TextView itemSafeBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemSafeBtn == null) {
        break missingId;
      }

      id = R.id.item_safe_line;
      View itemSafeLine = ViewBindings.findChildViewById(rootView, id);
      if (itemSafeLine == null) {
        break missingId;
      }

      id = R.id.item_teenager_btn;
      TextView itemTeenagerBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemTeenagerBtn == null) {
        break missingId;
      }

      id = R.id.item_teenager_line;
      View itemTeenagerLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTeenagerLine == null) {
        break missingId;
      }

      id = R.id.item_tips_btn;
      // The result is cast to ToggleButton at this assignment, so a view of another class here
      // throws a ClassCastException before the null check rather than the missing-view error.
      ToggleButton itemTipsBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemTipsBtn == null) {
        break missingId;
      }

      id = R.id.item_tips_line;
      View itemTipsLine = ViewBindings.findChildViewById(rootView, id);
      if (itemTipsLine == null) {
        break missingId;
      }

      id = R.id.item_tips_voice;
      TextView itemTipsVoice = ViewBindings.findChildViewById(rootView, id);
      if (itemTipsVoice == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_user_select;
      TextView itemUserSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemUserSelect == null) {
        break missingId;
      }

      id = R.id.item_user_select_line;
      View itemUserSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (itemUserSelectLine == null) {
        break missingId;
      }

      id = R.id.item_vibration_btn;
      ToggleButton itemVibrationBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemVibrationBtn == null) {
        break missingId;
      }

      id = R.id.item_vibration_line;
      View itemVibrationLine = ViewBindings.findChildViewById(rootView, id);
      if (itemVibrationLine == null) {
        break missingId;
      }

      id = R.id.item_video;
      TextView itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }

      id = R.id.item_video_btn;
      ImageView itemVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoBtn == null) {
        break missingId;
      }

      id = R.id.item_video_line;
      View itemVideoLine = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoLine == null) {
        break missingId;
      }

      id = R.id.item_voice_btn;
      ToggleButton itemVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemVoiceBtn == null) {
        break missingId;
      }

      id = R.id.item_voice_line;
      View itemVoiceLine = ViewBindings.findChildViewById(rootView, id);
      if (itemVoiceLine == null) {
        break missingId;
      }

      id = R.id.private_text;
      TextView privateText = ViewBindings.findChildViewById(rootView, id);
      if (privateText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded; the cast of rootView enforces the
      // ConstraintLayout root that getRoot promises.
      return new ActivityMeSettingBinding((ConstraintLayout) rootView, agreementText, and,
          guideline, itemBack, itemClearCacheBtn, itemClearCacheLine, itemLoginOut,
          itemMsgNoticeTitle, itemOtherTitle, itemSafeBtn, itemSafeLine, itemTeenagerBtn,
          itemTeenagerLine, itemTipsBtn, itemTipsLine, itemTipsVoice, itemTitle, itemUserSelect,
          itemUserSelectLine, itemVibrationBtn, itemVibrationLine, itemVideo, itemVideoBtn,
          itemVideoLine, itemVoiceBtn, itemVoiceLine, privateText, scrollView);
    }
    // getResourceName gives the readable package:type/entry name for the id left by the failed
    // step, which is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
