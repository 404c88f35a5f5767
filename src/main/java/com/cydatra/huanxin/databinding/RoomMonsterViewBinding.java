/*
 * Holds typed references to every view in the room_monster_view layout so callers can reach them
 * without their own ID lookups. Instances come from inflate, which builds the layout and passes
 * its root to bind, or from bind called directly on a root that is already inflated. Bind checks
 * the named views one by one and constructs the binding only once all are present; the first
 * absent one ends the walk with an exception naming its ID. Each seat is wrapped in its own
 * ViewMonsterSeatBinding, and all fields are final and set once by the private constructor, so a
 * binding never changes after creation.
 */
package com.cydatra.huanxin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.modules.chatroom.widget.MonsterContinueButton;
import com.cydatra.huanxin.R;

public final class RoomMonsterViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the same object that it also stores in viewRoot, so
   * the two fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Chronometer countDownTime;

  @NonNull
  public final ImageView countDownTimeBg;

  @NonNull
  public final StrokeTextView countDownTimeText;

  @NonNull
  public final ImageView inputBtn;

  @NonNull
  public final TextView messageUnread;

  @NonNull
  public final TextView money;

  @NonNull
  public final SimpleDraweeView monster;

  @NonNull
  public final ImageView monsterBg;

  @NonNull
  public final ImageView monsterMatchBg;

  @NonNull
  public final CheckBox packUpBtn;

  @NonNull
  public final RecyclerView recordRecyclerview;

  /**
   * Seat fields hold nested bindings rather than raw views; bind wraps each found seat view with
   * ViewMonsterSeatBinding.bind before storing it here.
   */
  @NonNull
  public final ViewMonsterSeatBinding seat1;

  @NonNull
  public final ViewMonsterSeatBinding seat2;

  @NonNull
  public final ViewMonsterSeatBinding seat3;

  @NonNull
  public final ViewMonsterSeatBinding seat4;

  @NonNull
  public final ViewMonsterSeatBinding seat5;

  @NonNull
  public final ViewMonsterSeatBinding seat6;

  @NonNull
  public final ViewMonsterSeatBinding seat7;

  @NonNull
  public final ViewMonsterSeatBinding seat8;

  /**
   * Numbered one to eight like the seat bindings above, but looked up as separate views under
   * their own seat_click IDs rather than through the seat bindings.
   */
  @NonNull
  public final MonsterContinueButton seatClick1;

  @NonNull
  public final MonsterContinueButton seatClick2;

  @NonNull
  public final MonsterContinueButton seatClick3;

  @NonNull
  public final MonsterContinueButton seatClick4;

  @NonNull
  public final MonsterContinueButton seatClick5;

  @NonNull
  public final MonsterContinueButton seatClick6;

  @NonNull
  public final MonsterContinueButton seatClick7;

  @NonNull
  public final MonsterContinueButton seatClick8;

  @NonNull
  public final ImageView sendFire;

  @NonNull
  public final TextView sendFireText;

  @NonNull
  public final ImageView speakBg;

  @NonNull
  public final RecyclerView speakRecyclerview;

  @NonNull
  public final TextView totalFireNumberText;

  @NonNull
  public final TextView totalNumber;

  /**
   * Not found by ID: bind casts the root itself into this field, so it equals getRoot() and adds
   * no second lookup.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  @NonNull
  public final ImageView volume;

  /**
   * Private, so bind in this class is the only place instances are made; it receives every view
   * already resolved and non-null and just stores each one.
   */
  private RoomMonsterViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull Chronometer countDownTime, @NonNull ImageView countDownTimeBg,
      @NonNull StrokeTextView countDownTimeText, @NonNull ImageView inputBtn,
      @NonNull TextView messageUnread, @NonNull TextView money, @NonNull SimpleDraweeView monster,
      @NonNull ImageView monsterBg, @NonNull ImageView monsterMatchBg, @NonNull CheckBox packUpBtn,
      @NonNull RecyclerView recordRecyclerview, @NonNull ViewMonsterSeatBinding seat1,
      @NonNull ViewMonsterSeatBinding seat2, @NonNull ViewMonsterSeatBinding seat3,
      @NonNull ViewMonsterSeatBinding seat4, @NonNull ViewMonsterSeatBinding seat5,
      @NonNull ViewMonsterSeatBinding seat6, @NonNull ViewMonsterSeatBinding seat7,
      @NonNull ViewMonsterSeatBinding seat8, @NonNull MonsterContinueButton seatClick1,
      @NonNull MonsterContinueButton seatClick2, @NonNull MonsterContinueButton seatClick3,
      @NonNull MonsterContinueButton seatClick4, @NonNull MonsterContinueButton seatClick5,
      @NonNull MonsterContinueButton seatClick6, @NonNull MonsterContinueButton seatClick7,
      @NonNull MonsterContinueButton seatClick8, @NonNull ImageView sendFire,
      @NonNull TextView sendFireText, @NonNull ImageView speakBg,
      @NonNull RecyclerView speakRecyclerview, @NonNull TextView totalFireNumberText,
      @NonNull TextView totalNumber, @NonNull ConstraintLayout viewRoot,
      @NonNull ImageView volume) {
    this.rootView = rootView;
    this.close = close;
    this.countDownTime = countDownTime;
    this.countDownTimeBg = countDownTimeBg;
    this.countDownTimeText = countDownTimeText;
    this.inputBtn = inputBtn;
    this.messageUnread = messageUnread;
    this.money = money;
    this.monster = monster;
    this.monsterBg = monsterBg;
    this.monsterMatchBg = monsterMatchBg;
    this.packUpBtn = packUpBtn;
    this.recordRecyclerview = recordRecyclerview;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
    this.seat7 = seat7;
    this.seat8 = seat8;
    this.seatClick1 = seatClick1;
    this.seatClick2 = seatClick2;
    this.seatClick3 = seatClick3;
    this.seatClick4 = seatClick4;
    this.seatClick5 = seatClick5;
    this.seatClick6 = seatClick6;
    this.seatClick7 = seatClick7;
    this.seatClick8 = seatClick8;
    this.sendFire = sendFire;
    this.sendFireText = sendFireText;
    this.speakBg = speakBg;
    this.speakRecyclerview = speakRecyclerview;
    this.totalFireNumberText = totalFireNumberText;
    this.totalNumber = totalNumber;
    this.viewRoot = viewRoot;
    this.volume = volume;
  }

  /**
   * Gives the outer ConstraintLayout that inflate or bind started from, which is the view a caller
   * adds to a hierarchy or sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static RoomMonsterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplies parent to the inflater so the root receives layout parameters suited to that parent,
   * yet passes false for attachment and adds the view itself when attachToParent is true, which
   * keeps the returned root equal to the layout's own root rather than the parent.
   */
  @NonNull
  public static RoomMonsterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_monster_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same ID checks as a direct bind call, so a layout missing any expected view fails
    // here with the naming exception.
    return bind(root);
  }

  /**
   * Accepts a root already inflated from room_monster_view; the root must be a ConstraintLayout
   * because bind casts it twice further down.
   */
  @NonNull
  public static RoomMonsterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this labeled block, skipping the return and reaching the
    // throw below; a successful walk returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.close;
      // Each check searches the root's view tree for the ID and yields null when nothing matches,
      // which ends the walk at once without checking any later views.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.count_down_time;
      Chronometer countDownTime = ViewBindings.findChildViewById(rootView, id);
      if (countDownTime == null) {
        break missingId;
      }

      id = R.id.count_down_time_bg;
      ImageView countDownTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeBg == null) {
        break missingId;
      }

      id = R.id.count_down_time_text;
      StrokeTextView countDownTimeText = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimeText == null) {
        break missingId;
      }

      id = R.id.input_btn;
      ImageView inputBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputBtn == null) {
        break missingId;
      }

      id = R.id.message_unread;
      TextView messageUnread = ViewBindings.findChildViewById(rootView, id);
      if (messageUnread == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.monster;
      SimpleDraweeView monster = ViewBindings.findChildViewById(rootView, id);
      if (monster == null) {
        break missingId;
      }

      id = R.id.monster_bg;
      ImageView monsterBg = ViewBindings.findChildViewById(rootView, id);
      if (monsterBg == null) {
        break missingId;
      }

      id = R.id.monster_match_bg;
      ImageView monsterMatchBg = ViewBindings.findChildViewById(rootView, id);
      if (monsterMatchBg == null) {
        break missingId;
      }

      id = R.id.pack_up_btn;
      CheckBox packUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (packUpBtn == null) {
        break missingId;
      }

      id = R.id.record_recyclerview;
      RecyclerView recordRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recordRecyclerview == null) {
        break missingId;
      }

      // Seats are fetched as plain views because each one is wrapped right after it is found,
      // before the next ID is checked, so a seat's nested bind runs before any later view is
      // looked up.
      id = R.id.seat_1;
      View seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }
      ViewMonsterSeatBinding binding_seat1 = ViewMonsterSeatBinding.bind(seat1);

      id = R.id.seat_2;
      View seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }
      ViewMonsterSeatBinding binding_seat2 = ViewMonsterSeatBinding.bind(seat2);

      id = R.id.seat_3;
      View seat3 = ViewBindings.findChildViewById(rootView, id);
      if (seat3 == null) {
        break missingId;
      }
      ViewMonsterSeatBinding binding_seat3 = ViewMonsterSeatBinding.bind(seat3);

      id = R.id.seat_4;
      View seat4 = ViewBindings.findChildViewById(rootView, id);
      if (seat4 == null) {
        break missingId;
      }
      ViewMonsterSeatBinding binding_seat4 = ViewMonsterSeatBinding.bind(seat4);

      id = R.id.seat_5;
      View seat5 = ViewBindings.findChildViewById(rootView, id);
      if (seat5 == null) {
        break missingId;
      }
      ViewMonsterSeatBinding binding_seat5 = ViewMonsterSeatBinding.bind(seat5);

      id = R.id.seat_6;
      View seat6 = ViewBindings.findChildViewById(rootView, id);
      if (seat6 == null) {
        break missingId;
      }
      ViewMonsterSeatBinding binding_seat6 = ViewMonsterSeatBinding.bind(seat6);

      id = R.id.seat_7;
      View seat7 = ViewBindings.findChildViewById(rootView, id);
      if (seat7 == null) {
        break missingId;
      }
      ViewMonsterSeatBinding binding_seat7 = ViewMonsterSeatBinding.bind(seat7);

      id = R.id.seat_8;
      View seat8 = ViewBindings.findChildViewById(rootView, id);
      if (seat8 == null) {
        break missingId;
      }
      ViewMonsterSeatBinding binding_seat8 = ViewMonsterSeatBinding.bind(seat8);

      // The clickable seat buttons are checked only after all eight seat bindings exist, so a
      // missing seat is reported ahead of a missing seat button.
      id = R.id.seat_click_1;
      MonsterContinueButton seatClick1 = ViewBindings.findChildViewById(rootView, id);
      if (seatClick1 == null) {
        break missingId;
      }

      id = R.id.seat_click_2;
      MonsterContinueButton seatClick2 = ViewBindings.findChildViewById(rootView, id);
      if (seatClick2 == null) {
        break missingId;
      }

      id = R.id.seat_click_3;
      MonsterContinueButton seatClick3 = ViewBindings.findChildViewById(rootView, id);
      if (seatClick3 == null) {
        break missingId;
      }

      id = R.id.seat_click_4;
      MonsterContinueButton seatClick4 = ViewBindings.findChildViewById(rootView, id);
      if (seatClick4 == null) {
        break missingId;
      }

      id = R.id.seat_click_5;
      MonsterContinueButton seatClick5 = ViewBindings.findChildViewById(rootView, id);
      if (seatClick5 == null) {
        break missingId;
      }

      id = R.id.seat_click_6;
      MonsterContinueButton seatClick6 = ViewBindings.findChildViewById(rootView, id);
      if (seatClick6 == null) {
        break missingId;
      }

      id = R.id.seat_click_7;
      MonsterContinueButton seatClick7 = ViewBindings.findChildViewById(rootView, id);
      if (seatClick7 == null) {
        break missingId;
      }

      id = R.id.seat_click_8;
      MonsterContinueButton seatClick8 = ViewBindings.findChildViewById(rootView, id);
      if (seatClick8 == null) {
        break missingId;
      }

      id = R.id.send_fire;
      ImageView sendFire = ViewBindings.findChildViewById(rootView, id);
      if (sendFire == null) {
        break missingId;
      }

      id = R.id.send_fire_text;
      TextView sendFireText = ViewBindings.findChildViewById(rootView, id);
      if (sendFireText == null) {
        break missingId;
      }

      id = R.id.speak_bg;
      ImageView speakBg = ViewBindings.findChildViewById(rootView, id);
      if (speakBg == null) {
        break missingId;
      }

      id = R.id.speak_recyclerview;
      RecyclerView speakRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (speakRecyclerview == null) {
        break missingId;
      }

      id = R.id.total_fire_number_text;
      TextView totalFireNumberText = ViewBindings.findChildViewById(rootView, id);
      if (totalFireNumberText == null) {
        break missingId;
      }

      id = R.id.total_number;
      TextView totalNumber = ViewBindings.findChildViewById(rootView, id);
      if (totalNumber == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so no failure here can be reported by ID; a
      // root of another class fails with a ClassCastException instead of the missing-view message.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      id = R.id.volume;
      ImageView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so each argument is non-null as the
      // constructor's annotations require.
      return new RoomMonsterViewBinding((ConstraintLayout) rootView, close, countDownTime,
          countDownTimeBg, countDownTimeText, inputBtn, messageUnread, money, monster, monsterBg,
          monsterMatchBg, packUpBtn, recordRecyclerview, binding_seat1, binding_seat2,
          binding_seat3, binding_seat4, binding_seat5, binding_seat6, binding_seat7, binding_seat8,
          seatClick1, seatClick2, seatClick3, seatClick4, seatClick5, seatClick6, seatClick7,
          seatClick8, sendFire, sendFireText, speakBg, speakRecyclerview, totalFireNumberText,
          totalNumber, viewRoot, volume);
    }
    // id still holds the ID set just before the failed lookup, so the message names the first
    // missing view in check order; for example, with close present but count_down_time absent, id
    // was last set to R.id.count_down_time and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, which lets a mismatch between
    // layout and binding surface when the binding is created instead of at a later use of a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
