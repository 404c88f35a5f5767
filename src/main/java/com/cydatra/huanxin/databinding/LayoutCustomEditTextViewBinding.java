/*
 * Binds the layout_custom_edit_text_view layout, a FrameLayout root holding one EditText and six
 * numbered groups, each made of a RelativeLayout, a TextView and two plain View lines. inflate
 * creates the tree and gives its root to bind. bind looks up all twenty-five children by id and
 * builds the binding only if none is missing. The numbered fields are separate references, not an
 * array, so code that walks the six slots must name each one, for example textView1 through
 * textView6.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class LayoutCustomEditTextViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so only View methods such as visibility or background are available
   * without a cast; the same holds for all twelve line fields.
   */
  @NonNull
  public final View bottomLine1;

  @NonNull
  public final View bottomLine2;

  @NonNull
  public final View bottomLine3;

  @NonNull
  public final View bottomLine4;

  @NonNull
  public final View bottomLine5;

  @NonNull
  public final View bottomLine6;

  @NonNull
  public final View bottomRedLine1;

  @NonNull
  public final View bottomRedLine2;

  @NonNull
  public final View bottomRedLine3;

  @NonNull
  public final View bottomRedLine4;

  @NonNull
  public final View bottomRedLine5;

  @NonNull
  public final View bottomRedLine6;

  /**
   * The only EditText; every other child is a RelativeLayout, a TextView or a plain View.
   */
  @NonNull
  public final EditText etInput;

  /**
   * ll1 to ll6 are RelativeLayouts. Field number n pairs with id ll_n, just as textViewN pairs
   * with textViewN and bottomLineN with bottom_lineN.
   */
  @NonNull
  public final RelativeLayout ll1;

  @NonNull
  public final RelativeLayout ll2;

  @NonNull
  public final RelativeLayout ll3;

  @NonNull
  public final RelativeLayout ll4;

  @NonNull
  public final RelativeLayout ll5;

  @NonNull
  public final RelativeLayout ll6;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Twenty-six parameters, the root first. Many share a type, so only the argument order in bind
   * keeps bottomLine3 from receiving, say, bottomRedLine3.
   */
  private LayoutCustomEditTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomLine1, @NonNull View bottomLine2, @NonNull View bottomLine3,
      @NonNull View bottomLine4, @NonNull View bottomLine5, @NonNull View bottomLine6,
      @NonNull View bottomRedLine1, @NonNull View bottomRedLine2, @NonNull View bottomRedLine3,
      @NonNull View bottomRedLine4, @NonNull View bottomRedLine5, @NonNull View bottomRedLine6,
      @NonNull EditText etInput, @NonNull RelativeLayout ll1, @NonNull RelativeLayout ll2,
      @NonNull RelativeLayout ll3, @NonNull RelativeLayout ll4, @NonNull RelativeLayout ll5,
      @NonNull RelativeLayout ll6, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.bottomLine1 = bottomLine1;
    this.bottomLine2 = bottomLine2;
    this.bottomLine3 = bottomLine3;
    this.bottomLine4 = bottomLine4;
    this.bottomLine5 = bottomLine5;
    this.bottomLine6 = bottomLine6;
    this.bottomRedLine1 = bottomRedLine1;
    this.bottomRedLine2 = bottomRedLine2;
    this.bottomRedLine3 = bottomRedLine3;
    this.bottomRedLine4 = bottomRedLine4;
    this.bottomRedLine5 = bottomRedLine5;
    this.bottomRedLine6 = bottomRedLine6;
    this.etInput = etInput;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout passed to bind; with inflate this is the freshly inflated root,
    // added to parent only when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static LayoutCustomEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the layout root that bind expects, and parent, when
    // present, supplies layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_edit_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order, which is alphabetical by id name: the six bottom_line ids, the
   * six bottom_red_line ids, et_input, the six ll_ ids and the six textView ids.
   */
  @NonNull
  public static LayoutCustomEditTextViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.bottom_line1;
      View bottomLine1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine1 == null) {
        break missingId;
      }

      id = R.id.bottom_line2;
      View bottomLine2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine2 == null) {
        break missingId;
      }

      id = R.id.bottom_line3;
      View bottomLine3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine3 == null) {
        break missingId;
      }

      id = R.id.bottom_line4;
      View bottomLine4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine4 == null) {
        break missingId;
      }

      id = R.id.bottom_line5;
      View bottomLine5 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine5 == null) {
        break missingId;
      }

      id = R.id.bottom_line6;
      View bottomLine6 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine6 == null) {
        break missingId;
      }

      id = R.id.bottom_red_line1;
      View bottomRedLine1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRedLine1 == null) {
        break missingId;
      }

      // Example: if bottom_red_line2 is absent, bind has already found the six bottom lines and
      // bottom_red_line1. It then stops here on the eighth lookup and reports bottom_red_line2,
      // and later ids are not checked.
      id = R.id.bottom_red_line2;
      View bottomRedLine2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRedLine2 == null) {
        break missingId;
      }

      id = R.id.bottom_red_line3;
      View bottomRedLine3 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRedLine3 == null) {
        break missingId;
      }

      id = R.id.bottom_red_line4;
      View bottomRedLine4 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRedLine4 == null) {
        break missingId;
      }

      id = R.id.bottom_red_line5;
      View bottomRedLine5 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRedLine5 == null) {
        break missingId;
      }

      id = R.id.bottom_red_line6;
      View bottomRedLine6 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRedLine6 == null) {
        break missingId;
      }

      // If the view under et_input is not an EditText, the assignment throws ClassCastException
      // instead of reaching the missing-id path.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_1;
      RelativeLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      RelativeLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      RelativeLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      RelativeLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_5;
      RelativeLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_6;
      RelativeLayout ll6 = ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      // From here the ids are camel-cased, and the R.id field names match them as written.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null; the cast requires a
      // FrameLayout root.
      return new LayoutCustomEditTextViewBinding((FrameLayout) rootView, bottomLine1, bottomLine2,
          bottomLine3, bottomLine4, bottomLine5, bottomLine6, bottomRedLine1, bottomRedLine2,
          bottomRedLine3, bottomRedLine4, bottomRedLine5, bottomRedLine6, etInput, ll1, ll2, ll3,
          ll4, ll5, ll6, textView1, textView2, textView3, textView4, textView5, textView6);
    }
    // Throws instead of returning null, so callers of bind or inflate get either a complete
    // binding or an exception, never a partial one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
