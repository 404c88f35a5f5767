/*
 * Binds the fragment_chat_list layout to typed fields: inflate builds the view tree from that
 * resource and passes its root to bind, which looks up twenty-two child views by id and hands them
 * with the root to the private constructor. An instance exists only when every lookup succeeds,
 * and bind throws otherwise, so each public field is non-null on any binding a caller holds. The
 * fields are final, so they keep pointing at the views found at bind time even if the tree later
 * changes.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelvonor.chat.customview.BannerView;
import com.cydatra.huanxin.R;

public final class FragmentChatListBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ConstraintLayout; it is the
   * very view passed to bind, cast, not a looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avchatText;

  @NonNull
  public final TextView avchatTitle;

  @NonNull
  public final ImageView avchatVideoBtn;

  @NonNull
  public final BannerView bannerLayout;

  /**
   * Typed as plain View, so any view class under dating_click is accepted and only View methods
   * are available without a cast; line, line2 and line3 are held the same way.
   */
  @NonNull
  public final View datingClick;

  @NonNull
  public final TextView datingText;

  @NonNull
  public final TextView datingTitle;

  @NonNull
  public final ImageView deleteMsg;

  @NonNull
  public final TextView errorContent;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LRecyclerView lrecyclerview;

  @NonNull
  public final ConstraintLayout noDataLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topAnnClose;

  @NonNull
  public final RelativeLayout topAnnLayout;

  @NonNull
  public final TextView topAnnTitle;

  /**
   * Private, so bind is the only way to get an instance; it stores the arguments unchecked and
   * relies on bind having rejected every null.
   */
  private FragmentChatListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avchatText,
      @NonNull TextView avchatTitle, @NonNull ImageView avchatVideoBtn,
      @NonNull BannerView bannerLayout, @NonNull View datingClick, @NonNull TextView datingText,
      @NonNull TextView datingTitle, @NonNull ImageView deleteMsg, @NonNull TextView errorContent,
      @NonNull ImageView errorImage, @NonNull View line, @NonNull View line2, @NonNull View line3,
      @NonNull ImageView loadingImage, @NonNull RelativeLayout loadingLayout,
      @NonNull TextView loadingText, @NonNull LRecyclerView lrecyclerview,
      @NonNull ConstraintLayout noDataLayout, @NonNull TextView title, @NonNull ImageView topAnnClose,
      @NonNull RelativeLayout topAnnLayout, @NonNull TextView topAnnTitle) {
    this.rootView = rootView;
    this.avchatText = avchatText;
    this.avchatTitle = avchatTitle;
    this.avchatVideoBtn = avchatVideoBtn;
    this.bannerLayout = bannerLayout;
    this.datingClick = datingClick;
    this.datingText = datingText;
    this.datingTitle = datingTitle;
    this.deleteMsg = deleteMsg;
    this.errorContent = errorContent;
    this.errorImage = errorImage;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.lrecyclerview = lrecyclerview;
    this.noDataLayout = noDataLayout;
    this.title = title;
    this.topAnnClose = topAnnClose;
    this.topAnnLayout = topAnnLayout;
    this.topAnnTitle = topAnnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater does not turn the root's layout_ attributes into layout
    // params; use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the inflater returns
    // the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly; the
    // null parent of the one-argument form works only because that form passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching and finds the same children either way, because it searches
    // below root, not in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported:
      // if both avchat_text and title are absent, the message names avchat_text.
      id = R.id.avchat_text;
      TextView avchatText = ViewBindings.findChildViewById(rootView, id);
      if (avchatText == null) {
        break missingId;
      }

      id = R.id.avchat_title;
      TextView avchatTitle = ViewBindings.findChildViewById(rootView, id);
      if (avchatTitle == null) {
        break missingId;
      }

      id = R.id.avchat_video_btn;
      ImageView avchatVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (avchatVideoBtn == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      // The result is cast to BannerView at this assignment, so a view of another class under
      // banner_layout throws ClassCastException here instead of the missing-view error.
      BannerView bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.dating_click;
      View datingClick = ViewBindings.findChildViewById(rootView, id);
      if (datingClick == null) {
        break missingId;
      }

      id = R.id.dating_text;
      TextView datingText = ViewBindings.findChildViewById(rootView, id);
      if (datingText == null) {
        break missingId;
      }

      id = R.id.dating_title;
      TextView datingTitle = ViewBindings.findChildViewById(rootView, id);
      if (datingTitle == null) {
        break missingId;
      }

      id = R.id.delete_msg;
      ImageView deleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (deleteMsg == null) {
        break missingId;
      }

      id = R.id.error_content;
      TextView errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.lrecyclerview;
      LRecyclerView lrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lrecyclerview == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      // Found by id like the others, so this ConstraintLayout is a child below the root, a
      // different view from the one getRoot returns.
      ConstraintLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_ann_close;
      ImageView topAnnClose = ViewBindings.findChildViewById(rootView, id);
      if (topAnnClose == null) {
        break missingId;
      }

      id = R.id.top_ann_layout;
      RelativeLayout topAnnLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAnnLayout == null) {
        break missingId;
      }

      id = R.id.top_ann_title;
      TextView topAnnTitle = ViewBindings.findChildViewById(rootView, id);
      if (topAnnTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the root cast comes last, so a root
      // that is not a ConstraintLayout throws ClassCastException only once every child was found.
      return new FragmentChatListBinding((ConstraintLayout) rootView, avchatText, avchatTitle,
          avchatVideoBtn, bannerLayout, datingClick, datingText, datingTitle, deleteMsg,
          errorContent, errorImage, line, line2, line3, loadingImage, loadingLayout, loadingText,
          lrecyclerview, noDataLayout, title, topAnnClose, topAnnLayout, topAnnTitle);
    }
    // The message names the id in package:type/entry form, e.g. "Missing required view with ID:
    // com.cydatra.huanxin:id/title".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null makes a layout that lost one of these ids fail at
    // bind time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
