/*
 * Binds the layout R.layout.dialog_avchat_gift_popwindow to four typed view fields under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each id in a fixed
 * order. bind then either builds the binding through the private constructor or throws
 * NullPointerException naming the first id with no view.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.GiftEffectButton;
import com.pelvonor.chat.modules.avchat.widgets.AVChatGiftPickerView;
import com.cydatra.huanxin.R;

public final class DialogAvchatGiftPopwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View, so any view class under the id emitter is accepted.
   */
  @NonNull
  public final View emitter;

  /**
   * GiftEffectButton and AVChatGiftPickerView are enforced at the assignments in bind. A different
   * class under these ids throws ClassCastException there.
   */
  @NonNull
  public final GiftEffectButton giftEffectButton;

  @NonNull
  public final AVChatGiftPickerView giftPickView;

  @NonNull
  public final FrameLayout particleParentView;

  private DialogAvchatGiftPopwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emitter, @NonNull GiftEffectButton giftEffectButton,
      @NonNull AVChatGiftPickerView giftPickView, @NonNull FrameLayout particleParentView) {
    this.rootView = rootView;
    this.emitter = emitter;
    this.giftEffectButton = giftEffectButton;
    this.giftPickView = giftPickView;
    this.particleParentView = particleParentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvchatGiftPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvchatGiftPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false so that the layout root, not parent, is returned and bound. addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_avchat_gift_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvchatGiftPopwindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With emitter present and giftPickView missing,
      // the message names giftPickView, even if particleParentView is also missing.
      id = R.id.emitter;
      View emitter = ViewBindings.findChildViewById(rootView, id);
      if (emitter == null) {
        break missingId;
      }

      id = R.id.giftEffectButton;
      GiftEffectButton giftEffectButton = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectButton == null) {
        break missingId;
      }

      id = R.id.giftPickView;
      AVChatGiftPickerView giftPickView = ViewBindings.findChildViewById(rootView, id);
      if (giftPickView == null) {
        break missingId;
      }

      id = R.id.particleParentView;
      FrameLayout particleParentView = ViewBindings.findChildViewById(rootView, id);
      if (particleParentView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed. A root of another
      // ViewGroup type fails here with ClassCastException.
      return new DialogAvchatGiftPopwindowBinding((ConstraintLayout) rootView, emitter,
          giftEffectButton, giftPickView, particleParentView);
    }
    // id still holds the failing lookup's id. Its full resource name is added to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
