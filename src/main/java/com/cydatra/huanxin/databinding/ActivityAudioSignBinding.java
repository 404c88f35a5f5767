/*
 * Holds typed references to the views of the activity_audio_sign layout, so callers do not repeat
 * id lookups. A caller either inflates the layout through one of the two inflate methods, which
 * pass the new view to bind, or passes an existing view straight to bind. bind finds all eighteen
 * child views by id and throws if any is absent, so a returned object always has every field set.
 * getRoot gives back the ConstraintLayout that the lookups ran under.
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
import com.pelvonor.chat.customview.CircleTextProgressbar;
import com.cydatra.huanxin.R;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so a binding cannot exist with a view missing.
 */
public final class ActivityAudioSignBinding implements ViewBinding {
  /**
   * The outermost view of the layout, kept private and exposed through getRoot; it is the same
   * view that bind searched beneath.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleTextProgressbar audioCountDown;

  @NonNull
  public final View audioCountDownBg;

  @NonNull
  public final ImageView audioCountDownImage;

  @NonNull
  public final View audioCountDownInBg;

  @NonNull
  public final TextView audioCountDownText;

  @NonNull
  public final TextView audioCountDownTime;

  @NonNull
  public final TextView audioCountDownTips;

  @NonNull
  public final SimpleDraweeView audioListen;

  @NonNull
  public final TextView audioRecordAgain;

  @NonNull
  public final TextView audioRecordDelete;

  @NonNull
  public final TextView audioRecordSend;

  @NonNull
  public final View bg;

  @NonNull
  public final ImageView bgBottom;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final ImageView itemBack;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView refreshSign;

  @NonNull
  public final TextView signText;

  /**
   * Stores the views bind has already checked and checks nothing itself, so the non-null promise
   * on each field rests on bind's checks.
   */
  private ActivityAudioSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleTextProgressbar audioCountDown, @NonNull View audioCountDownBg,
      @NonNull ImageView audioCountDownImage, @NonNull View audioCountDownInBg,
      @NonNull TextView audioCountDownText, @NonNull TextView audioCountDownTime,
      @NonNull TextView audioCountDownTips, @NonNull SimpleDraweeView audioListen,
      @NonNull TextView audioRecordAgain, @NonNull TextView audioRecordDelete,
      @NonNull TextView audioRecordSend, @NonNull View bg, @NonNull ImageView bgBottom,
      @NonNull ImageView bgTop, @NonNull ImageView itemBack, @NonNull TextView itemTitle,
      @NonNull ImageView refreshSign, @NonNull TextView signText) {
    this.rootView = rootView;
    this.audioCountDown = audioCountDown;
    this.audioCountDownBg = audioCountDownBg;
    this.audioCountDownImage = audioCountDownImage;
    this.audioCountDownInBg = audioCountDownInBg;
    this.audioCountDownText = audioCountDownText;
    this.audioCountDownTime = audioCountDownTime;
    this.audioCountDownTips = audioCountDownTips;
    this.audioListen = audioListen;
    this.audioRecordAgain = audioRecordAgain;
    this.audioRecordDelete = audioRecordDelete;
    this.audioRecordSend = audioRecordSend;
    this.bg = bg;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.itemBack = itemBack;
    this.itemTitle = itemTitle;
    this.refreshSign = refreshSign;
    this.signText = signText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's XML layout params against,
   * and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityAudioSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater read layout params for
    // that parent without adding the view. The add happens below only on request, so the view is
    // never attached twice.
    View root = inflater.inflate(R.layout.activity_audio_sign, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or addView fails
      // with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout for the final cast, and every id below must
   * exist somewhere beneath it. The lookups search only the root's descendants, never the root
   * itself.
   */
  @NonNull
  public static ActivityAudioSignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Each failed check breaks out of this labeled block to the throw after it, which skips the
    // constructor. Lookups run in field order, so when several views are absent the earliest one
    // here is reported.
    missingId: {
      id = R.id.audio_count_down;
      // findChildViewById returns null when no descendant has this id. Its generic result takes
      // the variable's type, so a view with this id but of another class fails here with a
      // ClassCastException rather than producing null.
      CircleTextProgressbar audioCountDown = ViewBindings.findChildViewById(rootView, id);
      if (audioCountDown == null) {
        break missingId;
      }

      id = R.id.audio_count_down_bg;
      View audioCountDownBg = ViewBindings.findChildViewById(rootView, id);
      if (audioCountDownBg == null) {
        break missingId;
      }

      id = R.id.audio_count_down_image;
      ImageView audioCountDownImage = ViewBindings.findChildViewById(rootView, id);
      if (audioCountDownImage == null) {
        break missingId;
      }

      id = R.id.audio_count_down_in_bg;
      View audioCountDownInBg = ViewBindings.findChildViewById(rootView, id);
      if (audioCountDownInBg == null) {
        break missingId;
      }

      id = R.id.audio_count_down_text;
      TextView audioCountDownText = ViewBindings.findChildViewById(rootView, id);
      if (audioCountDownText == null) {
        break missingId;
      }

      id = R.id.audio_count_down_time;
      TextView audioCountDownTime = ViewBindings.findChildViewById(rootView, id);
      if (audioCountDownTime == null) {
        break missingId;
      }

      id = R.id.audio_count_down_tips;
      TextView audioCountDownTips = ViewBindings.findChildViewById(rootView, id);
      if (audioCountDownTips == null) {
        break missingId;
      }

      id = R.id.audio_listen;
      SimpleDraweeView audioListen = ViewBindings.findChildViewById(rootView, id);
      if (audioListen == null) {
        break missingId;
      }

      id = R.id.audio_record_again;
      TextView audioRecordAgain = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordAgain == null) {
        break missingId;
      }

      id = R.id.audio_record_delete;
      TextView audioRecordDelete = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordDelete == null) {
        break missingId;
      }

      id = R.id.audio_record_send;
      TextView audioRecordSend = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordSend == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg_bottom;
      ImageView bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.item_back;
      ImageView itemBack = ViewBindings.findChildViewById(rootView, id);
      if (itemBack == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.refresh_sign;
      ImageView refreshSign = ViewBindings.findChildViewById(rootView, id);
      if (refreshSign == null) {
        break missingId;
      }

      id = R.id.sign_text;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws a ClassCastException if
      // the root is any other kind of view.
      return new ActivityAudioSignBinding((ConstraintLayout) rootView, audioCountDown,
          audioCountDownBg, audioCountDownImage, audioCountDownInBg, audioCountDownText,
          audioCountDownTime, audioCountDownTips, audioListen, audioRecordAgain, audioRecordDelete,
          audioRecordSend, bg, bgBottom, bgTop, itemBack, itemTitle, refreshSign, signText);
    }
    // Reached only through a break. The message reads like "Missing required view with ID:
    // com.cydatra.huanxin:id/audio_count_down".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause. The local name missingId can sit
    // beside the block label of the same name because Java keeps labels in a separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
