/*
 * Wraps the view tree of the fragment_room_rate layout in an object whose final fields hold
 * twenty-two child views found inside it, plus its ConstraintLayout root. Both inflate overloads
 * funnel into bind, which looks each view up by id and only then calls the private constructor.
 * Any instance a caller holds therefore has every field filled from one root. A layout that lacks
 * one of the ids makes bind throw instead of returning a partly filled binding.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Only bind creates instances, because the constructor is private, so the views in one binding
 * always come from the same root.
 */
public final class FragmentRoomRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonLine;

  @NonNull
  public final TextView itemBtn;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line7;

  @NonNull
  public final View lineTop;

  @NonNull
  public final RadioGroup radiogroupLayout;

  @NonNull
  public final TextView rateIntroduce;

  @NonNull
  public final TextView rateIntroduceText;

  @NonNull
  public final TextView rateMoney;

  @NonNull
  public final TextView rateNow;

  @NonNull
  public final TextView rateNowText;

  @NonNull
  public final TextView rateReceiveTitle;

  @NonNull
  public final TextView rateTask;

  @NonNull
  public final TextView rateTaskText;

  @NonNull
  public final RadioButton rateTaskToday;

  @NonNull
  public final RadioButton rateTaskTomorrow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only stores references and does no checking of its own, because bind has already rejected
   * every null before it gets here.
   */
  private FragmentRoomRateBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonLine,
      @NonNull TextView itemBtn, @NonNull View line, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull View line5, @NonNull View line7, @NonNull View lineTop,
      @NonNull RadioGroup radiogroupLayout, @NonNull TextView rateIntroduce,
      @NonNull TextView rateIntroduceText, @NonNull TextView rateMoney, @NonNull TextView rateNow,
      @NonNull TextView rateNowText, @NonNull TextView rateReceiveTitle, @NonNull TextView rateTask,
      @NonNull TextView rateTaskText, @NonNull RadioButton rateTaskToday,
      @NonNull RadioButton rateTaskTomorrow, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.buttonLine = buttonLine;
    this.itemBtn = itemBtn;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line7 = line7;
    this.lineTop = lineTop;
    this.radiogroupLayout = radiogroupLayout;
    this.rateIntroduce = rateIntroduce;
    this.rateIntroduceText = rateIntroduceText;
    this.rateMoney = rateMoney;
    this.rateNow = rateNow;
    this.rateNowText = rateNowText;
    this.rateReceiveTitle = rateReceiveTitle;
    this.rateTask = rateTask;
    this.rateTaskText = rateTaskText;
    this.rateTaskToday = rateTaskToday;
    this.rateTaskTomorrow = rateTaskTomorrow;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from a parent and stays
    // detached until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's LayoutParams are built for it, but attachToRoot is always
    // false. With true, LayoutInflater would return the parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_room_rate, parent, false);
    // Attaching with a null parent fails at addView with a NullPointerException, so a non-null
    // parent is a precondition whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout with a missing id throws only after its root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRoomRateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed; the message below reports that id.
    int id;
    // Each null lookup breaks out of this block and skips the constructor. The block is left
    // normally only through the return at its end, so reaching the code after it always means a
    // view was missing.
    missingId: {
      id = R.id.button_line;
      // Lookups run in this fixed order and stop at the first null. For example, if both line3 and
      // rate_money are absent, the break happens at line3, id holds R.id.line3, and only that id
      // is reported.
      View buttonLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonLine == null) {
        break missingId;
      }

      id = R.id.item_btn;
      TextView itemBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn == null) {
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

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.radiogroup_layout;
      // findChildViewById returns whatever view has this id. If that view is not a RadioGroup, the
      // assignment throws ClassCastException rather than returning null. The same holds for every
      // typed lookup here.
      RadioGroup radiogroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupLayout == null) {
        break missingId;
      }

      id = R.id.rate_introduce;
      TextView rateIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (rateIntroduce == null) {
        break missingId;
      }

      id = R.id.rate_introduce_text;
      TextView rateIntroduceText = ViewBindings.findChildViewById(rootView, id);
      if (rateIntroduceText == null) {
        break missingId;
      }

      id = R.id.rate_money;
      TextView rateMoney = ViewBindings.findChildViewById(rootView, id);
      if (rateMoney == null) {
        break missingId;
      }

      id = R.id.rate_now;
      TextView rateNow = ViewBindings.findChildViewById(rootView, id);
      if (rateNow == null) {
        break missingId;
      }

      id = R.id.rate_now_text;
      TextView rateNowText = ViewBindings.findChildViewById(rootView, id);
      if (rateNowText == null) {
        break missingId;
      }

      id = R.id.rate_receive_title;
      TextView rateReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateReceiveTitle == null) {
        break missingId;
      }

      id = R.id.rate_task;
      TextView rateTask = ViewBindings.findChildViewById(rootView, id);
      if (rateTask == null) {
        break missingId;
      }

      id = R.id.rate_task_text;
      TextView rateTaskText = ViewBindings.findChildViewById(rootView, id);
      if (rateTaskText == null) {
        break missingId;
      }

      id = R.id.rate_task_today;
      RadioButton rateTaskToday = ViewBindings.findChildViewById(rootView, id);
      if (rateTaskToday == null) {
        break missingId;
      }

      id = R.id.rate_task_tomorrow;
      RadioButton rateTaskTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (rateTaskTomorrow == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all twenty-two lookups have succeeded.
      return new FragmentRoomRateBinding((ConstraintLayout) rootView, buttonLine, itemBtn, line,
          line2, line3, line4, line5, line7, lineTop, radiogroupLayout, rateIntroduce,
          rateIntroduceText, rateMoney, rateNow, rateNowText, rateReceiveTitle, rateTask,
          rateTaskText, rateTaskToday, rateTaskTomorrow, recyclerView, scrollView);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
