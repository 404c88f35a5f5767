/*
 * Holds typed references to the eleven views of the fragment_edit_game layout: a view stub,
 * several text views, two lists, an editable field and a scroll container. Callers inflate the
 * layout through an inflate overload, which passes the root to bind, or call bind on a root they
 * already have. bind looks each view up in a fixed order and constructs the binding only when all
 * of them are found. Every public field is therefore non-null on a returned instance, and the
 * first missing view is reported by id in a NullPointerException.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydatra.huanxin.R;

public final class FragmentEditGameBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the ViewStub itself, not to any content it inflates later.
   */
  @NonNull
  public final ViewStub errorEmpty;

  @NonNull
  public final TextView finish;

  @NonNull
  public final TextView gameAera;

  @NonNull
  public final RecyclerView gameAeraRecyclerview;

  @NonNull
  public final TextView gameLevel;

  @NonNull
  public final RecyclerView gameLevelRecyclerview;

  @NonNull
  public final TextView gameNickname;

  /**
   * Declared as EditText, unlike gameNickname, so the layout must give this id to an EditText or a
   * subclass of it.
   */
  @NonNull
  public final EditText gameNicknameEidt;

  @NonNull
  public final TextView gameTittle;

  @NonNull
  public final TextView gameTittleText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private, so instances exist only through bind, which passes only views it has found.
   */
  private FragmentEditGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub errorEmpty, @NonNull TextView finish, @NonNull TextView gameAera,
      @NonNull RecyclerView gameAeraRecyclerview, @NonNull TextView gameLevel,
      @NonNull RecyclerView gameLevelRecyclerview, @NonNull TextView gameNickname,
      @NonNull EditText gameNicknameEidt, @NonNull TextView gameTittle,
      @NonNull TextView gameTittleText, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.errorEmpty = errorEmpty;
    this.finish = finish;
    this.gameAera = gameAera;
    this.gameAeraRecyclerview = gameAeraRecyclerview;
    this.gameLevel = gameLevel;
    this.gameLevelRecyclerview = gameLevelRecyclerview;
    this.gameNickname = gameNickname;
    this.gameNicknameEidt = gameNicknameEidt;
    this.gameTittle = gameTittle;
    this.gameTittleText = gameTittleText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only shapes the root's layout
    // parameters, and the explicit addView below attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_edit_game, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGameBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so an early exit from the block leaves the failing id here for
    // the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If error_empty and finish are found
      // but game_aera is absent, the message names game_aera and the later views are never
      // checked.
      id = R.id.error_empty;
      ViewStub errorEmpty = ViewBindings.findChildViewById(rootView, id);
      if (errorEmpty == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.game_aera;
      TextView gameAera = ViewBindings.findChildViewById(rootView, id);
      if (gameAera == null) {
        break missingId;
      }

      id = R.id.game_aera_recyclerview;
      RecyclerView gameAeraRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gameAeraRecyclerview == null) {
        break missingId;
      }

      id = R.id.game_level;
      TextView gameLevel = ViewBindings.findChildViewById(rootView, id);
      if (gameLevel == null) {
        break missingId;
      }

      id = R.id.game_level_recyclerview;
      RecyclerView gameLevelRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gameLevelRecyclerview == null) {
        break missingId;
      }

      id = R.id.game_nickname;
      TextView gameNickname = ViewBindings.findChildViewById(rootView, id);
      if (gameNickname == null) {
        break missingId;
      }

      id = R.id.game_nickname_eidt;
      EditText gameNicknameEidt = ViewBindings.findChildViewById(rootView, id);
      if (gameNicknameEidt == null) {
        break missingId;
      }

      id = R.id.game_tittle;
      TextView gameTittle = ViewBindings.findChildViewById(rootView, id);
      if (gameTittle == null) {
        break missingId;
      }

      id = R.id.game_tittle_text;
      TextView gameTittleText = ViewBindings.findChildViewById(rootView, id);
      if (gameTittleText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentEditGameBinding((ConstraintLayout) rootView, errorEmpty, finish, gameAera,
          gameAeraRecyclerview, gameLevel, gameLevelRecyclerview, gameNickname, gameNicknameEidt,
          gameTittle, gameTittleText, scrollView);
    }
    // Turns the numeric id into its package:type/entry resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
