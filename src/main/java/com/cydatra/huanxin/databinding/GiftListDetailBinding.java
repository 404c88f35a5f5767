/*
 * Binds the gift-detail layout to typed fields: a RelativeLayout root with a CheckBox, two
 * LinearLayouts, a nested RelativeLayout, a SimpleDraweeView, two TextViews and an
 * AppCompatButton. inflate creates the tree from R.layout.gift_list_detail and passes its root to
 * bind. bind looks up the eight children by ID, takes layout from the root itself, and constructs
 * the holder only when every lookup succeeds.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cydatra.huanxin.R;

public final class GiftListDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAnonymous;

  @NonNull
  public final LinearLayout detailImg;

  @NonNull
  public final RelativeLayout detailLayout;

  /**
   * A Fresco image view. Binding only fetches the reference; no image is set here.
   */
  @NonNull
  public final SimpleDraweeView giftImg;

  @NonNull
  public final TextView giftName;

  /**
   * An alias of rootView, assigned from the root by a cast rather than found as a child.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout llAnonymous;

  @NonNull
  public final TextView price;

  @NonNull
  public final AppCompatButton send;

  private GiftListDetailBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAnonymous,
      @NonNull LinearLayout detailImg, @NonNull RelativeLayout detailLayout,
      @NonNull SimpleDraweeView giftImg, @NonNull TextView giftName, @NonNull RelativeLayout layout,
      @NonNull LinearLayout llAnonymous, @NonNull TextView price, @NonNull AppCompatButton send) {
    this.rootView = rootView;
    this.cbAnonymous = cbAnonymous;
    this.detailImg = detailImg;
    this.detailLayout = detailLayout;
    this.giftImg = giftImg;
    this.giftName = giftName;
    this.layout = layout;
    this.llAnonymous = llAnonymous;
    this.price = price;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftListDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cb_anonymous;
      CheckBox cbAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (cbAnonymous == null) {
        break missingId;
      }

      // IDs in this layout mix camelCase (detailImg) and snake_case (cb_anonymous). Each constant
      // must match the layout's android:id exactly, or the lookup returns null and bind throws.
      id = R.id.detailImg;
      LinearLayout detailImg = ViewBindings.findChildViewById(rootView, id);
      if (detailImg == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.giftImg;
      SimpleDraweeView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break. A root that is not a RelativeLayout throws
      // ClassCastException after the five preceding lookups have succeeded.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.ll_anonymous;
      LinearLayout llAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (llAnonymous == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // rootView is passed both as the private root and as layout, so getRoot() and layout return
      // the same view.
      return new GiftListDetailBinding((RelativeLayout) rootView, cbAnonymous, detailImg,
          detailLayout, giftImg, giftName, layout, llAnonymous, price, send);
    }
    // For example, a layout without send produces "Missing required view with ID: " followed by a
    // name ending in id/send. Only the first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
