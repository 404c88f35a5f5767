/*
 * Binds the invite_head layout, a ConstraintLayout holding 23 required children: TextViews,
 * ImageViews and five plain View lines. The two inflate overloads and a direct bind call all lead
 * to bind. bind looks each child up by its ID in the order the fields are declared, stops at the
 * first one that is absent and reports it, and otherwise passes all 23 to the private constructor
 * with the root. So callers can rely on every public field being non-null after binding.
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

import com.cydatra.huanxin.R;

/**
 * Holds the root and its 23 children as final fields set once in the constructor. The type of each
 * field also fixes the view class that bind expects for that ID.
 */
public final class InviteHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInviteReceive;

  @NonNull
  public final TextView inviteDetailTitle;

  @NonNull
  public final View inviteLine;

  @NonNull
  public final View inviteLine2;

  @NonNull
  public final View inviteLine3;

  @NonNull
  public final View inviteLine4;

  @NonNull
  public final View inviteLine5;

  @NonNull
  public final TextView inviteMyCode;

  @NonNull
  public final TextView inviteMyCodeCopy;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final TextView llInviteCount;

  @NonNull
  public final TextView llInviteDiscipleCount;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final ImageView tvInviteCountRow;

  @NonNull
  public final TextView tvInviteDiscipleCount;

  @NonNull
  public final ImageView tvInviteDiscipleCountRow;

  @NonNull
  public final TextView tvInviteMoney;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSumMoney;

  @NonNull
  public final TextView tvSumMoneyTitle;

  @NonNull
  public final TextView tvTodayMoney;

  @NonNull
  public final TextView tvTodayMoneyTitle;

  /**
   * Takes the root first and then the children in the same order as the field declarations and the
   * lookups in bind. If a child is added or reordered, this list, the assignments and the call in
   * bind must change together, since several neighbouring parameters share a type and would swap
   * without any compile error.
   */
  private InviteHeadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnInviteReceive,
      @NonNull TextView inviteDetailTitle, @NonNull View inviteLine, @NonNull View inviteLine2,
      @NonNull View inviteLine3, @NonNull View inviteLine4, @NonNull View inviteLine5,
      @NonNull TextView inviteMyCode, @NonNull TextView inviteMyCodeCopy,
      @NonNull ImageView ivHeadBg, @NonNull TextView llInviteCount,
      @NonNull TextView llInviteDiscipleCount, @NonNull TextView tvInviteCount,
      @NonNull ImageView tvInviteCountRow, @NonNull TextView tvInviteDiscipleCount,
      @NonNull ImageView tvInviteDiscipleCountRow, @NonNull TextView tvInviteMoney,
      @NonNull TextView tvLabel, @NonNull TextView tvNoData, @NonNull TextView tvSumMoney,
      @NonNull TextView tvSumMoneyTitle, @NonNull TextView tvTodayMoney,
      @NonNull TextView tvTodayMoneyTitle) {
    this.rootView = rootView;
    this.btnInviteReceive = btnInviteReceive;
    this.inviteDetailTitle = inviteDetailTitle;
    this.inviteLine = inviteLine;
    this.inviteLine2 = inviteLine2;
    this.inviteLine3 = inviteLine3;
    this.inviteLine4 = inviteLine4;
    this.inviteLine5 = inviteLine5;
    this.inviteMyCode = inviteMyCode;
    this.inviteMyCodeCopy = inviteMyCodeCopy;
    this.ivHeadBg = ivHeadBg;
    this.llInviteCount = llInviteCount;
    this.llInviteDiscipleCount = llInviteDiscipleCount;
    this.tvInviteCount = tvInviteCount;
    this.tvInviteCountRow = tvInviteCountRow;
    this.tvInviteDiscipleCount = tvInviteDiscipleCount;
    this.tvInviteDiscipleCountRow = tvInviteDiscipleCountRow;
    this.tvInviteMoney = tvInviteMoney;
    this.tvLabel = tvLabel;
    this.tvNoData = tvNoData;
    this.tvSumMoney = tvSumMoney;
    this.tvSumMoneyTitle = tvSumMoneyTitle;
    this.tvTodayMoney = tvTodayMoney;
    this.tvTodayMoneyTitle = tvTodayMoneyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until some later
    // code adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root rather than the
    // parent, and bind below receives the right view. The parent is needed only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.invite_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteHeadBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById returns its result as the type of the receiving variable, so an element
      // with this ID of another class fails with ClassCastException rather than being reported as
      // missing.
      TextView btnInviteReceive = ViewBindings.findChildViewById(rootView, R.id.btn_invite_receive);
      if (btnInviteReceive == null) {
        id = R.id.btn_invite_receive;
        break missingId;
      }
      TextView inviteDetailTitle = ViewBindings.findChildViewById(rootView, R.id.invite_detail_title);
      if (inviteDetailTitle == null) {
        id = R.id.invite_detail_title;
        break missingId;
      }
      View inviteLine = ViewBindings.findChildViewById(rootView, R.id.invite_line);
      if (inviteLine == null) {
        id = R.id.invite_line;
        break missingId;
      }
      View inviteLine2 = ViewBindings.findChildViewById(rootView, R.id.invite_line2);
      if (inviteLine2 == null) {
        id = R.id.invite_line2;
        break missingId;
      }
      View inviteLine3 = ViewBindings.findChildViewById(rootView, R.id.invite_line3);
      if (inviteLine3 == null) {
        id = R.id.invite_line3;
        break missingId;
      }
      View inviteLine4 = ViewBindings.findChildViewById(rootView, R.id.invite_line4);
      if (inviteLine4 == null) {
        id = R.id.invite_line4;
        break missingId;
      }
      // The field is named inviteLine5 but the resource is invite_line_5, unlike invite_line2 to
      // invite_line4. An error for this child therefore shows invite_line_5.
      View inviteLine5 = ViewBindings.findChildViewById(rootView, R.id.invite_line_5);
      if (inviteLine5 == null) {
        id = R.id.invite_line_5;
        break missingId;
      }
      TextView inviteMyCode = ViewBindings.findChildViewById(rootView, R.id.invite_my_code);
      if (inviteMyCode == null) {
        id = R.id.invite_my_code;
        break missingId;
      }
      TextView inviteMyCodeCopy = ViewBindings.findChildViewById(rootView, R.id.invite_my_code_copy);
      if (inviteMyCodeCopy == null) {
        id = R.id.invite_my_code_copy;
        break missingId;
      }
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, R.id.iv_head_bg);
      if (ivHeadBg == null) {
        id = R.id.iv_head_bg;
        break missingId;
      }
      // These two are typed as TextView despite their prefix; the layout elements with these IDs
      // must be TextViews, or the assignment fails.
      TextView llInviteCount = ViewBindings.findChildViewById(rootView, R.id.ll_invite_count);
      if (llInviteCount == null) {
        id = R.id.ll_invite_count;
        break missingId;
      }
      TextView llInviteDiscipleCount = ViewBindings.findChildViewById(rootView, R.id.ll_invite_disciple_count);
      if (llInviteDiscipleCount == null) {
        id = R.id.ll_invite_disciple_count;
        break missingId;
      }
      TextView tvInviteCount = ViewBindings.findChildViewById(rootView, R.id.tv_invite_count);
      if (tvInviteCount == null) {
        id = R.id.tv_invite_count;
        break missingId;
      }
      // This ID is bound as an ImageView even though its name starts like the TextView fields
      // around it.
      ImageView tvInviteCountRow = ViewBindings.findChildViewById(rootView, R.id.tv_invite_count_row);
      if (tvInviteCountRow == null) {
        id = R.id.tv_invite_count_row;
        break missingId;
      }
      TextView tvInviteDiscipleCount = ViewBindings.findChildViewById(rootView, R.id.tv_invite_disciple_count);
      if (tvInviteDiscipleCount == null) {
        id = R.id.tv_invite_disciple_count;
        break missingId;
      }
      ImageView tvInviteDiscipleCountRow = ViewBindings.findChildViewById(rootView, R.id.tv_invite_disciple_count_row);
      if (tvInviteDiscipleCountRow == null) {
        id = R.id.tv_invite_disciple_count_row;
        break missingId;
      }
      TextView tvInviteMoney = ViewBindings.findChildViewById(rootView, R.id.tv_invite_money);
      if (tvInviteMoney == null) {
        id = R.id.tv_invite_money;
        break missingId;
      }
      TextView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tv_label);
      if (tvLabel == null) {
        id = R.id.tv_label;
        break missingId;
      }
      TextView tvNoData = ViewBindings.findChildViewById(rootView, R.id.tv_no_data);
      if (tvNoData == null) {
        id = R.id.tv_no_data;
        break missingId;
      }
      TextView tvSumMoney = ViewBindings.findChildViewById(rootView, R.id.tv_sum_money);
      if (tvSumMoney == null) {
        id = R.id.tv_sum_money;
        break missingId;
      }
      TextView tvSumMoneyTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sum_money_title);
      if (tvSumMoneyTitle == null) {
        id = R.id.tv_sum_money_title;
        break missingId;
      }
      TextView tvTodayMoney = ViewBindings.findChildViewById(rootView, R.id.tv_today_money);
      if (tvTodayMoney == null) {
        id = R.id.tv_today_money;
        break missingId;
      }
      TextView tvTodayMoneyTitle = ViewBindings.findChildViewById(rootView, R.id.tv_today_money_title);
      if (tvTodayMoneyTitle == null) {
        id = R.id.tv_today_money_title;
        break missingId;
      }
      // Reached only when all 23 lookups return non-null views. The root cast needs the layout's
      // top element to be a ConstraintLayout.
      return new InviteHeadBinding((ConstraintLayout) rootView, btnInviteReceive, inviteDetailTitle,
          inviteLine, inviteLine2, inviteLine3, inviteLine4, inviteLine5, inviteMyCode,
          inviteMyCodeCopy, ivHeadBg, llInviteCount, llInviteDiscipleCount, tvInviteCount,
          tvInviteCountRow, tvInviteDiscipleCount, tvInviteDiscipleCountRow, tvInviteMoney, tvLabel,
          tvNoData, tvSumMoney, tvSumMoneyTitle, tvTodayMoney, tvTodayMoneyTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message shows where the ID is
    // defined, not only the bare name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
