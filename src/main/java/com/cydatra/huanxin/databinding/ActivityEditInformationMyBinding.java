/*
 * Holds typed references to the views of the activity_edit_information_my layout, so callers reach
 * each view through a field instead of looking up ids again. Both inflate overloads inflate that
 * layout and pass its root to bind. bind looks up every required child id in a fixed order and
 * hands the results to the private constructor. If any id is absent, bind stops at the first gap
 * and throws a NullPointerException naming that id, so no instance exists with a null field. All
 * fields are final and set once, so a binding always refers to the view tree it was built from.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.MyScrollView;
import com.cydatra.huanxin.R;

/**
 * Instances come only from bind, since the constructor is private, and each one keeps the views of
 * a single inflated tree reachable for as long as it is referenced.
 */
public final class ActivityEditInformationMyBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The audio fields are a background View, an ImageView and a SimpleDraweeView for the button,
   * and two TextViews; this class only stores them, and any playback or image loading is left to
   * callers.
   */
  @NonNull
  public final View audioBg;

  @NonNull
  public final ImageView audioButton;

  @NonNull
  public final SimpleDraweeView audioButtonWebp;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final TextView audioTime;

  /**
   * The declared type must match the element in the layout: the lookup assigns the found view to a
   * LinearLayout, so an element of another class under back_btn throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space contentLayoutTop;

  /**
   * This id is written in camel case as R.id.dampView, unlike the snake_case ids used for the
   * other views.
   */
  @NonNull
  public final MyScrollView dampView;

  @NonNull
  public final TextView editBg;

  @NonNull
  public final TextView editInformationLabelTitle;

  /**
   * Like audioButtonWebp, typed as SimpleDraweeView so callers get that class's methods without a
   * cast.
   */
  @NonNull
  public final SimpleDraweeView itemAvatar;

  /**
   * The item fields follow one pattern for birthday, city, height, job, name, sign and weight: a
   * value TextView, a plain View under the matching _click id, and a TextView under the _title id.
   */
  @NonNull
  public final TextView itemBirthday;

  @NonNull
  public final View itemBirthdayClick;

  @NonNull
  public final TextView itemBirthdayTitle;

  @NonNull
  public final TextView itemCity;

  @NonNull
  public final View itemCityClick;

  @NonNull
  public final TextView itemCityTitle;

  @NonNull
  public final TextView itemHeight;

  @NonNull
  public final View itemHeightClick;

  @NonNull
  public final TextView itemHeightTitle;

  @NonNull
  public final TextView itemJob;

  @NonNull
  public final View itemJobClick;

  @NonNull
  public final TextView itemJobTitle;

  /**
   * The label entry breaks that pattern: it pairs its _click View with a RecyclerView instead of
   * value and title TextViews, and nothing here sets an adapter or layout manager on the list.
   */
  @NonNull
  public final View itemLabelClick;

  @NonNull
  public final RecyclerView itemLabelRecyclerview;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final View itemNameClick;

  @NonNull
  public final TextView itemNameTitle;

  @NonNull
  public final TextView itemSign;

  @NonNull
  public final View itemSignClick;

  @NonNull
  public final TextView itemSignTitle;

  @NonNull
  public final TextView itemWeight;

  @NonNull
  public final View itemWeightClick;

  @NonNull
  public final TextView itemWeightTitle;

  /**
   * line through line7 are plain Views; bind requires all eight, so removing any of them from the
   * layout makes bind throw.
   */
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
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView topLeftBackImg;

  private ActivityEditInformationMyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View audioBg, @NonNull ImageView audioButton, @NonNull SimpleDraweeView audioButtonWebp,
      @NonNull TextView audioText, @NonNull TextView audioTime, @NonNull LinearLayout backBtn,
      @NonNull ImageView bg, @NonNull ConstraintLayout contentLayout,
      @NonNull Space contentLayoutTop, @NonNull MyScrollView dampView, @NonNull TextView editBg,
      @NonNull TextView editInformationLabelTitle, @NonNull SimpleDraweeView itemAvatar,
      @NonNull TextView itemBirthday, @NonNull View itemBirthdayClick,
      @NonNull TextView itemBirthdayTitle, @NonNull TextView itemCity, @NonNull View itemCityClick,
      @NonNull TextView itemCityTitle, @NonNull TextView itemHeight, @NonNull View itemHeightClick,
      @NonNull TextView itemHeightTitle, @NonNull TextView itemJob, @NonNull View itemJobClick,
      @NonNull TextView itemJobTitle, @NonNull View itemLabelClick,
      @NonNull RecyclerView itemLabelRecyclerview, @NonNull TextView itemName,
      @NonNull View itemNameClick, @NonNull TextView itemNameTitle, @NonNull TextView itemSign,
      @NonNull View itemSignClick, @NonNull TextView itemSignTitle, @NonNull TextView itemWeight,
      @NonNull View itemWeightClick, @NonNull TextView itemWeightTitle, @NonNull View line,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull View line6, @NonNull View line7, @NonNull TextView title,
      @NonNull ImageView topLeftBackImg) {
    this.rootView = rootView;
    this.audioBg = audioBg;
    this.audioButton = audioButton;
    this.audioButtonWebp = audioButtonWebp;
    this.audioText = audioText;
    this.audioTime = audioTime;
    this.backBtn = backBtn;
    this.bg = bg;
    this.contentLayout = contentLayout;
    this.contentLayoutTop = contentLayoutTop;
    this.dampView = dampView;
    this.editBg = editBg;
    this.editInformationLabelTitle = editInformationLabelTitle;
    this.itemAvatar = itemAvatar;
    this.itemBirthday = itemBirthday;
    this.itemBirthdayClick = itemBirthdayClick;
    this.itemBirthdayTitle = itemBirthdayTitle;
    this.itemCity = itemCity;
    this.itemCityClick = itemCityClick;
    this.itemCityTitle = itemCityTitle;
    this.itemHeight = itemHeight;
    this.itemHeightClick = itemHeightClick;
    this.itemHeightTitle = itemHeightTitle;
    this.itemJob = itemJob;
    this.itemJobClick = itemJobClick;
    this.itemJobTitle = itemJobTitle;
    this.itemLabelClick = itemLabelClick;
    this.itemLabelRecyclerview = itemLabelRecyclerview;
    this.itemName = itemName;
    this.itemNameClick = itemNameClick;
    this.itemNameTitle = itemNameTitle;
    this.itemSign = itemSign;
    this.itemSignClick = itemSignClick;
    this.itemSignTitle = itemSignTitle;
    this.itemWeight = itemWeight;
    this.itemWeightClick = itemWeightClick;
    this.itemWeightTitle = itemWeightTitle;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.title = title;
    this.topLeftBackImg = topLeftBackImg;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root as that
   * class without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams for the root, so its layout_width and
   * layout_height attributes take effect only once a container supplies params.
   */
  @NonNull
  public static ActivityEditInformationMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws a NullPointerException.
   */
  @NonNull
  public static ActivityEditInformationMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and from returning the parent, so root is
    // always the layout's own top view, which is what bind expects; a given parent still supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_edit_information_my, parent, false);
    // Attaching by hand after inflation has the same result as letting the inflater attach, while
    // root still points at the new view rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's top ConstraintLayout, and the ids are searched beneath it. A
   * root of another class fails with ClassCastException, but only at the constructor call after
   * every lookup has succeeded.
   */
  @NonNull
  public static ActivityEditInformationMyBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block and is reported by its id below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when several views are absent the error names the
      // first in this sequence; if both item_city and line3 are missing, the message names
      // item_city.
      id = R.id.audio_bg;
      View audioBg = ViewBindings.findChildViewById(rootView, id);
      if (audioBg == null) {
        break missingId;
      }

      id = R.id.audio_button;
      ImageView audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.audio_button_webp;
      SimpleDraweeView audioButtonWebp = ViewBindings.findChildViewById(rootView, id);
      if (audioButtonWebp == null) {
        break missingId;
      }

      id = R.id.audio_text;
      TextView audioText = ViewBindings.findChildViewById(rootView, id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.audio_time;
      TextView audioTime = ViewBindings.findChildViewById(rootView, id);
      if (audioTime == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_layout_top;
      Space contentLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutTop == null) {
        break missingId;
      }

      id = R.id.dampView;
      MyScrollView dampView = ViewBindings.findChildViewById(rootView, id);
      if (dampView == null) {
        break missingId;
      }

      id = R.id.edit_bg;
      TextView editBg = ViewBindings.findChildViewById(rootView, id);
      if (editBg == null) {
        break missingId;
      }

      id = R.id.edit_information_label_title;
      TextView editInformationLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (editInformationLabelTitle == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      SimpleDraweeView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_birthday;
      TextView itemBirthday = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthday == null) {
        break missingId;
      }

      id = R.id.item_birthday_click;
      View itemBirthdayClick = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthdayClick == null) {
        break missingId;
      }

      id = R.id.item_birthday_title;
      TextView itemBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.item_city;
      TextView itemCity = ViewBindings.findChildViewById(rootView, id);
      if (itemCity == null) {
        break missingId;
      }

      id = R.id.item_city_click;
      View itemCityClick = ViewBindings.findChildViewById(rootView, id);
      if (itemCityClick == null) {
        break missingId;
      }

      id = R.id.item_city_title;
      TextView itemCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCityTitle == null) {
        break missingId;
      }

      id = R.id.item_height;
      TextView itemHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemHeight == null) {
        break missingId;
      }

      id = R.id.item_height_click;
      View itemHeightClick = ViewBindings.findChildViewById(rootView, id);
      if (itemHeightClick == null) {
        break missingId;
      }

      id = R.id.item_height_title;
      TextView itemHeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemHeightTitle == null) {
        break missingId;
      }

      id = R.id.item_job;
      TextView itemJob = ViewBindings.findChildViewById(rootView, id);
      if (itemJob == null) {
        break missingId;
      }

      id = R.id.item_job_click;
      View itemJobClick = ViewBindings.findChildViewById(rootView, id);
      if (itemJobClick == null) {
        break missingId;
      }

      id = R.id.item_job_title;
      TextView itemJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemJobTitle == null) {
        break missingId;
      }

      id = R.id.item_label_click;
      View itemLabelClick = ViewBindings.findChildViewById(rootView, id);
      if (itemLabelClick == null) {
        break missingId;
      }

      id = R.id.item_label_recyclerview;
      RecyclerView itemLabelRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (itemLabelRecyclerview == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_name_click;
      View itemNameClick = ViewBindings.findChildViewById(rootView, id);
      if (itemNameClick == null) {
        break missingId;
      }

      id = R.id.item_name_title;
      TextView itemNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTitle == null) {
        break missingId;
      }

      id = R.id.item_sign;
      TextView itemSign = ViewBindings.findChildViewById(rootView, id);
      if (itemSign == null) {
        break missingId;
      }

      id = R.id.item_sign_click;
      View itemSignClick = ViewBindings.findChildViewById(rootView, id);
      if (itemSignClick == null) {
        break missingId;
      }

      id = R.id.item_sign_title;
      TextView itemSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSignTitle == null) {
        break missingId;
      }

      id = R.id.item_weight;
      TextView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      id = R.id.item_weight_click;
      View itemWeightClick = ViewBindings.findChildViewById(rootView, id);
      if (itemWeightClick == null) {
        break missingId;
      }

      id = R.id.item_weight_title;
      TextView itemWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemWeightTitle == null) {
        break missingId;
      }

      // These ids are typed as plain View, so any element found under them passes.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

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

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_left_back_img;
      ImageView topLeftBackImg = ViewBindings.findChildViewById(rootView, id);
      if (topLeftBackImg == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view.
      return new ActivityEditInformationMyBinding((ConstraintLayout) rootView, audioBg, audioButton,
          audioButtonWebp, audioText, audioTime, backBtn, bg, contentLayout, contentLayoutTop,
          dampView, editBg, editInformationLabelTitle, itemAvatar, itemBirthday, itemBirthdayClick,
          itemBirthdayTitle, itemCity, itemCityClick, itemCityTitle, itemHeight, itemHeightClick,
          itemHeightTitle, itemJob, itemJobClick, itemJobTitle, itemLabelClick,
          itemLabelRecyclerview, itemName, itemNameClick, itemNameTitle, itemSign, itemSignClick,
          itemSignTitle, itemWeight, itemWeightClick, itemWeightTitle, line, line1, line2, line3,
          line4, line5, line6, line7, title, topLeftBackImg);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into
    // package:type/entry form, so the message shows a name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means inflate and bind never hand back a binding
    // with missing views, so callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
