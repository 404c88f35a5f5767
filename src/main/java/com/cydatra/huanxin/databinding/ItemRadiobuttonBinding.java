/*
 * Wraps an item_radiobutton layout whose root is itself a RadioButton, so the binding holds only
 * that root and looks up no children. Both inflate overloads end in bind, which casts the root.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydatra.huanxin.R;

public final class ItemRadiobuttonBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    private ItemRadiobuttonBinding(@NonNull RadioButton rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
      return rootView;
    }

    @NonNull
    public static ItemRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so inflate returns the RadioButton itself, the view bind casts.
      View root = inflater.inflate(R.layout.item_radiobutton, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ItemRadiobuttonBinding bind(@NonNull View rootView) {
      // With no children to look up, this explicit check is the only null guard; a root that is
      // not a RadioButton fails at the cast below with ClassCastException.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      return new ItemRadiobuttonBinding((RadioButton) rootView);
    }
  }
