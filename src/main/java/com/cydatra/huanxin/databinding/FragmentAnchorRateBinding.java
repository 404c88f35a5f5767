/*
 * Binds fragment_anchor_rate, a ConstraintLayout tree with twenty-five required descendants. They
 * are eight plain View lines, eleven TextViews, a ProgressBar, a RadioGroup, two RadioButtons, a
 * RecyclerView and a NestedScrollView. inflate creates the tree and passes its root to bind. bind
 * resolves every ID in a fixed alphabetical order and only then calls the private constructor, so
 * each public field is non-null on any instance.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public final class FragmentAnchorRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is declared as a plain View, so any view class with this ID satisfies the lookup,
   * and the binding exposes only View methods for it.
   */
  @NonNull
  public final View buttonLine;

  @NonNull
  public final TextView level;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView levelProgressText;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View lineTop;

  @NonNull
  public final RadioGroup radiogroupLayout;

  @NonNull
  public final TextView rateIntroduce;

  @NonNull
  public final TextView rateIntroduceText;

  @NonNull
  public final TextView rateLevel;

  @NonNull
  public final TextView rateLevelText;

  @NonNull
  public final TextView rateLevelTips;

  @NonNull
  public final TextView rateNow;

  @NonNull
  public final TextView rateNowText;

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
   * The root plus twenty-five views are passed positionally. Many share a type, so swapping two
   * TextView or View arguments here or in bind's call would still compile but would bind the wrong
   * views.
   */
  private FragmentAnchorRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonLine, @NonNull TextView level, @NonNull ProgressBar levelProgress,
      @NonNull TextView levelProgressText, @NonNull View line, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View lineTop, @NonNull RadioGroup radiogroupLayout, @NonNull TextView rateIntroduce,
      @NonNull TextView rateIntroduceText, @NonNull TextView rateLevel,
      @NonNull TextView rateLevelText, @NonNull TextView rateLevelTips, @NonNull TextView rateNow,
      @NonNull TextView rateNowText, @NonNull TextView rateTask, @NonNull TextView rateTaskText,
      @NonNull RadioButton rateTaskToday, @NonNull RadioButton rateTaskTomorrow,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.buttonLine = buttonLine;
    this.level = level;
    this.levelProgress = levelProgress;
    this.levelProgressText = levelProgressText;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.lineTop = lineTop;
    this.radiogroupLayout = radiogroupLayout;
    this.rateIntroduce = rateIntroduce;
    this.rateIntroduceText = rateIntroduceText;
    this.rateLevel = rateLevel;
    this.rateLevelText = rateLevelText;
    this.rateLevelTips = rateLevelTips;
    this.rateNow = rateNow;
    this.rateNowText = rateNowText;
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
  public static FragmentAnchorRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not turned into LayoutParams,
    // since there is no parent to generate them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than parent, so bind
    // receives the ConstraintLayout itself.
    View root = inflater.inflate(R.layout.fragment_anchor_rate, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and it requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorRateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the first failed lookup skip all later ones, with id left on the ID
    // that failed.
    missingId: {
      id = R.id.button_line;
      // The local is typed View, so the inferred cast from findChildViewById cannot fail; only a
      // missing ID can stop here.
      View buttonLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonLine == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_progress;
      // Typed as ProgressBar, so a view of another class with level_progress throws
      // ClassCastException at this assignment rather than reaching the missing-ID message.
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.level_progress_text;
      TextView levelProgressText = ViewBindings.findChildViewById(rootView, id);
      if (levelProgressText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The order compares characters one by one: line comes before line1, and line_top comes
      // after line5 because '_' sorts after the digits.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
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

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.radiogroup_layout;
      // radiogroup_layout is found the same way as the other views, by searching every depth under
      // the root.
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

      id = R.id.rate_level;
      TextView rateLevel = ViewBindings.findChildViewById(rootView, id);
      if (rateLevel == null) {
        break missingId;
      }

      id = R.id.rate_level_text;
      TextView rateLevelText = ViewBindings.findChildViewById(rootView, id);
      if (rateLevelText == null) {
        break missingId;
      }

      id = R.id.rate_level_tips;
      TextView rateLevelTips = ViewBindings.findChildViewById(rootView, id);
      if (rateLevelTips == null) {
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
      // Each RadioButton is found by its own ID under the root. The lookup does not check which
      // parent it sits in.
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

      // scroll_view is tried last, so a failure here means all twenty-four earlier lookups
      // succeeded.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Arguments follow the same order as the constructor's parameters, and the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentAnchorRateBinding((ConstraintLayout) rootView, buttonLine, level,
          levelProgress, levelProgressText, line, line1, line2, line3, line4, line5, lineTop,
          radiogroupLayout, rateIntroduce, rateIntroduceText, rateLevel, rateLevelText,
          rateLevelTips, rateNow, rateNowText, rateTask, rateTaskText, rateTaskToday,
          rateTaskTomorrow, recyclerView, scrollView);
    }
    // With both line3 and rate_now absent, the first break happens at line3. The message then ends
    // in id/line3, and rate_now is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
