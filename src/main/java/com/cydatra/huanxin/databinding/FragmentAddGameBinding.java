/*
 * Binds the fragment_add_game tree to eleven typed fields: a ViewStub, six TextViews, two
 * RecyclerViews, an EditText and a NestedScrollView. inflate creates the tree and hands its root
 * to bind. bind resolves each ID under the root in a fixed order and builds the binding only after
 * all are found, so an instance never holds a null field.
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

public final class FragmentAddGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the stub as it was found at bind time. ViewStub.inflate removes the stub from its
   * parent, so this reference does not follow the view that replaces it.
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

  @NonNull
  public final EditText gameNicknameEidt;

  @NonNull
  public final TextView gameTittle;

  @NonNull
  public final TextView gameTittleText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The constructor is private, so bind, after its checks, is the only way to get an instance.
   */
  private FragmentAddGameBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAddGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not turned into LayoutParams,
    // because the inflater has no parent to generate them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than parent, so bind
    // gets the right view even when attaching.
    View root = inflater.inflate(R.layout.fragment_add_game, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddGameBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when the block breaks out, id still names the view
    // that was not found.
    missingId: {
      id = R.id.error_empty;
      // Each lookup searches descendants at any depth under the root, not only its direct
      // children. The result is cast to this local's type, so a view of another class with this ID
      // throws ClassCastException here.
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
      // game_nickname_eidt must be an EditText; a plain TextView with this ID passes the null
      // check but fails the cast at this assignment.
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

      // Casting to ConstraintLayout throws ClassCastException when bind is given a root of another
      // class.
      return new FragmentAddGameBinding((ConstraintLayout) rootView, errorEmpty, finish, gameAera,
          gameAeraRecyclerview, gameLevel, gameLevelRecyclerview, gameNickname, gameNicknameEidt,
          gameTittle, gameTittleText, scrollView);
    }
    // Lookups follow the IDs' alphabetical order. With both finish and scroll_view absent, the
    // message names finish, as a full name ending in id/finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
