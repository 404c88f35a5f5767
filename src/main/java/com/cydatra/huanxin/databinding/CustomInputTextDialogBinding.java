/*
 * Binds the custom_input_text_dialog layout. Its RelativeLayout root, also exposed as
 * rlOutsideView, holds an emoticon CheckBox, an EditText, a send LinearLayout, an input
 * LinearLayout and an EmotionVerticalView. bind finds each child by id and returns a binding only
 * when all five are present; otherwise it throws with the name of the first one missing.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.common.emoji.EmotionVerticalView;
import com.cydatra.huanxin.R;

public final class CustomInputTextDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox btnEmoticon;

  /**
   * Typed as LinearLayout, so the view with id btn_send must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout btnSend;

  @NonNull
  public final EmotionVerticalView emoticonPickerView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final LinearLayout llInputView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlOutsideView;

  private CustomInputTextDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox btnEmoticon, @NonNull LinearLayout btnSend,
      @NonNull EmotionVerticalView emoticonPickerView, @NonNull EditText etInput,
      @NonNull LinearLayout llInputView, @NonNull RelativeLayout rlOutsideView) {
    this.rootView = rootView;
    this.btnEmoticon = btnEmoticon;
    this.btnSend = btnSend;
    this.emoticonPickerView = emoticonPickerView;
    this.etInput = etInput;
    this.llInputView = llInputView;
    this.rlOutsideView = rlOutsideView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInputTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInputTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so parent gives only layout params. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_input_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInputTextDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_emoticon;
      CheckBox btnEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoticon == null) {
        break missingId;
      }

      id = R.id.btn_send;
      LinearLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.emoticon_picker_view;
      // The view with this id must be an EmotionVerticalView. Any other type throws
      // ClassCastException at this assignment rather than breaking out.
      EmotionVerticalView emoticonPickerView = ViewBindings.findChildViewById(rootView, id);
      if (emoticonPickerView == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_input_view;
      LinearLayout llInputView = ViewBindings.findChildViewById(rootView, id);
      if (llInputView == null) {
        break missingId;
      }

      // Reused from the root because findChildViewById searches only below rootView and would not
      // return the root itself.
      RelativeLayout rlOutsideView = (RelativeLayout) rootView;

      return new CustomInputTextDialogBinding((RelativeLayout) rootView, btnEmoticon, btnSend,
          emoticonPickerView, etInput, llInputView, rlOutsideView);
    }
    // Example: if btn_emoticon, btn_send, emoticon_picker_view and et_input are found but
    // ll_input_view is not, id is R.id.ll_input_view and the message names ll_input_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
