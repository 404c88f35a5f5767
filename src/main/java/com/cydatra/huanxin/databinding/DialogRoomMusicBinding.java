/*
 * Binds the dialog_room_music layout, which has twenty-one required child views, to a holder with
 * one final field per view plus the ConstraintLayout root. Both inflate overloads build the tree
 * from the same layout and pass it to bind, the only path to the private constructor. bind looks
 * up each id in a fixed order and stops at the first one that is absent, then throws a
 * NullPointerException carrying that id's resource name. A binding therefore exists only when
 * every view was found, so code holding one can use any field without a null check.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvonor.chat.customview.NoScrollViewPager;
import com.cydatra.huanxin.R;

public final class DialogRoomMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentOrder;

  /**
   * Declared as plain View, so this id may sit on a view of any class without breaking the lookup
   * below.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView musicClean;

  @NonNull
  public final TextView musicClose;

  @NonNull
  public final ImageView musicNext;

  @NonNull
  public final ImageView musicOrder;

  @NonNull
  public final TextView musicOrdered;

  @NonNull
  public final TextView musicOrderedNumber;

  @NonNull
  public final EditText musicSearch;

  @NonNull
  public final TextView musicSearchCancel;

  @NonNull
  public final TextView musicSearchStart;

  @NonNull
  public final ImageView musicStatus;

  @NonNull
  public final TextView musicStyle;

  @NonNull
  public final ImageView musicVolume;

  @NonNull
  public final ImageView musicWord;

  @NonNull
  public final HorizontalScrollView scrollLayout;

  @NonNull
  public final LinearLayout searchRightLayout;

  @NonNull
  public final LinearLayout tabIndex;

  /**
   * The lookup result is assigned to this class, so a view with this id but another class makes
   * bind throw a ClassCastException rather than the missing-id NullPointerException.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private, so every instance comes from bind after all twenty-one lookups succeeded; the fields
   * are never reassigned afterwards.
   */
  private DialogRoomMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout fragmentOrder, @NonNull View line, @NonNull ImageView musicClean,
      @NonNull TextView musicClose, @NonNull ImageView musicNext, @NonNull ImageView musicOrder,
      @NonNull TextView musicOrdered, @NonNull TextView musicOrderedNumber,
      @NonNull EditText musicSearch, @NonNull TextView musicSearchCancel,
      @NonNull TextView musicSearchStart, @NonNull ImageView musicStatus,
      @NonNull TextView musicStyle, @NonNull ImageView musicVolume, @NonNull ImageView musicWord,
      @NonNull HorizontalScrollView scrollLayout, @NonNull LinearLayout searchRightLayout,
      @NonNull LinearLayout tabIndex, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.fragmentContainer = fragmentContainer;
    this.fragmentOrder = fragmentOrder;
    this.line = line;
    this.musicClean = musicClean;
    this.musicClose = musicClose;
    this.musicNext = musicNext;
    this.musicOrder = musicOrder;
    this.musicOrdered = musicOrdered;
    this.musicOrderedNumber = musicOrderedNumber;
    this.musicSearch = musicSearch;
    this.musicSearchCancel = musicSearchCancel;
    this.musicSearchStart = musicSearchStart;
    this.musicStatus = musicStatus;
    this.musicStyle = musicStyle;
    this.musicVolume = musicVolume;
    this.musicWord = musicWord;
    this.scrollLayout = scrollLayout;
    this.searchRightLayout = searchRightLayout;
    this.tabIndex = tabIndex;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, which is the view to place in a dialog
    // or container.
    return rootView;
  }

  @NonNull
  public static DialogRoomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout params against, and
    // the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately keeps parent-based layout
    // params while still letting bind run on the detached root; attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_room_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMusicBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block; only if every lookup succeeds is the
    // return inside it reached.
    missingId: {
      id = R.id.bottom;
      // Lookups run in this order; if both music_close and view_pager are absent, the exception
      // names music_close because it is checked first.
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_order;
      FrameLayout fragmentOrder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrder == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.music_clean;
      ImageView musicClean = ViewBindings.findChildViewById(rootView, id);
      if (musicClean == null) {
        break missingId;
      }

      id = R.id.music_close;
      TextView musicClose = ViewBindings.findChildViewById(rootView, id);
      if (musicClose == null) {
        break missingId;
      }

      id = R.id.music_next;
      ImageView musicNext = ViewBindings.findChildViewById(rootView, id);
      if (musicNext == null) {
        break missingId;
      }

      id = R.id.music_order;
      ImageView musicOrder = ViewBindings.findChildViewById(rootView, id);
      if (musicOrder == null) {
        break missingId;
      }

      id = R.id.music_ordered;
      TextView musicOrdered = ViewBindings.findChildViewById(rootView, id);
      if (musicOrdered == null) {
        break missingId;
      }

      id = R.id.music_ordered_number;
      TextView musicOrderedNumber = ViewBindings.findChildViewById(rootView, id);
      if (musicOrderedNumber == null) {
        break missingId;
      }

      id = R.id.music_search;
      EditText musicSearch = ViewBindings.findChildViewById(rootView, id);
      if (musicSearch == null) {
        break missingId;
      }

      id = R.id.music_search_cancel;
      TextView musicSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (musicSearchCancel == null) {
        break missingId;
      }

      id = R.id.music_search_start;
      TextView musicSearchStart = ViewBindings.findChildViewById(rootView, id);
      if (musicSearchStart == null) {
        break missingId;
      }

      id = R.id.music_status;
      ImageView musicStatus = ViewBindings.findChildViewById(rootView, id);
      if (musicStatus == null) {
        break missingId;
      }

      id = R.id.music_style;
      TextView musicStyle = ViewBindings.findChildViewById(rootView, id);
      if (musicStyle == null) {
        break missingId;
      }

      id = R.id.music_volume;
      ImageView musicVolume = ViewBindings.findChildViewById(rootView, id);
      if (musicVolume == null) {
        break missingId;
      }

      id = R.id.music_word;
      ImageView musicWord = ViewBindings.findChildViewById(rootView, id);
      if (musicWord == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      HorizontalScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.search_right_layout;
      LinearLayout searchRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRightLayout == null) {
        break missingId;
      }

      id = R.id.tab_index;
      LinearLayout tabIndex = ViewBindings.findChildViewById(rootView, id);
      if (tabIndex == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // a ClassCastException here.
      return new DialogRoomMusicBinding((ConstraintLayout) rootView, bottom, fragmentContainer,
          fragmentOrder, line, musicClean, musicClose, musicNext, musicOrder, musicOrdered,
          musicOrderedNumber, musicSearch, musicSearchCancel, musicSearchStart, musicStatus,
          musicStyle, musicVolume, musicWord, scrollLayout, searchRightLayout, tabIndex, viewPager);
    }
    // getResourceName turns the numeric id into its readable resource name, so a missing
    // music_search view produces a message ending in id/music_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
