/*
 * Creates a game voice room from the main screen's plus panel and starts its paid web game, then
 * checks the refusals for a user who cannot pay. The room activity is kept in gameRoom and the
 * main screen in mainScreen, so the @After method can leave the room and destroy both whatever a
 * test did. open builds the room from a start intent and waits for room state that has game data.
 * payDialog goes from the game icon through the game picker to the pay dialog. Results are read
 * from RoomStateInfo in RoomController, server coins and toasts.
 */
package com.pelvonor.chat.modules.chatroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.model.RoomStateInfo;
import com.pelvonor.chat.modules.chatroom.RoomTestCase;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.main.plus.PlusDialogFragment;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Open a game voice room from "+", then start its web game (paid) from the room's game icon. */
@RunWith(RobolectricTestRunner.class)
public class RoomGameStartDialogTest extends RoomTestCase {
    /**
     * Set by open; while it is null the teardown does nothing.
     */
    private ActivityController<BaseRoomActivity> gameRoom;
    /**
     * Only the first test creates a main screen, so teardown destroys it only when this is set.
     */
    private ActivityController<MainActivity> mainScreen;

    private BaseRoomActivity open(Intent start) {
        gameRoom = Robolectric.buildActivity(BaseRoomActivity.class, start).setup();
        // Entering counts as done only once the state carries game data, because both tests go on
        // to use the game icon.
        waitUntil("room/in", () -> RoomController.getInstance().getRoomManager().getRoomStateInfo() != null
                && RoomController.getInstance().getRoomManager().getRoomStateInfo().getGame_data() != null);
        return gameRoom.get();
    }

    @After
    public void leaveGameRoom() {
        if (gameRoom == null) return;
        // Logs out of the room and marks it closed before the activity is taken down.
        RoomController.getInstance().logoutBeforeRoom();
        RoomController.getInstance().setClose(true);
        // Drives the room activity through pause, stop and destroy in that order.
        gameRoom.pause().stop().destroy();
        if (mainScreen != null) mainScreen.destroy();
        // Runs main-thread work still queued from teardown before the next test starts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the room's game icon (the anchor, no game running) and confirms the chosen game: the pay dialog opens. */
    private static DialogFragment payDialog(BaseRoomActivity room) {
        View icon = room.findViewById(R.id.game).findViewById(R.id.image);
        waitUntil("game icon", () -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        DialogFragment select = shown(room.getSupportFragmentManager(), "RoomGameSelectDialog");
        RecyclerView games = select.getView().findViewById(R.id.recyclerview);
        // Both games must be in the adapter and laid out as two child rows before confirm is
        // pressed.
        waitUntil("games drawn", () -> games.getAdapter() != null && games.getAdapter().getItemCount() == 2 && games.getChildCount() == 2);
        select.getView().findViewById(R.id.confirm).performClick();
        DialogFragment pay = shown(room.getSupportFragmentManager(), "RoomWebGamePayDialog");
        // A filled title shows that the pay dialog's options have loaded.
        waitUntil("pay options", () -> ((android.widget.TextView) pay.getView().findViewById(R.id.title)).getText().length() > 0);
        return pay;
    }

    @Test
    public void openGameRoomFromPlusThenStartTheGameWithCoins() throws Exception {
        long me = signIn("13800000001");
        grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WAKE_LOCK, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // the main screen refreshes the user (and the chat server) a second after it opens, as before any tap
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Waits for the MQTT connection before the plus panel is opened.
        waitForMqtt();
        PlusDialogFragment plus = new PlusDialogFragment();
        plus.show(main.getSupportFragmentManager(), "PlusDialogFragment");
        waitUntil("plus panel", () -> plus.getView() != null);
        // The voice game room button opens the game picker under the tag RoomGameStartDialog.
        plus.getView().findViewById(R.id.btn_voice_game_room).performClick();
        View picker = shown(main.getSupportFragmentManager(), "RoomGameStartDialog").getView();
        RecyclerView games = picker.findViewById(R.id.recyclerview);
        waitUntil("games drawn", () -> games.getAdapter() != null && games.getAdapter().getItemCount() == 2 && games.getChildCount() == 2);
        picker.findViewById(R.id.confirm).performClick();
        // Confirming fires an intent for BaseRoomActivity, and the confirmed game travels as
        // gameId "1".
        Intent start = waitForStart(main, BaseRoomActivity.class);
        assertEquals("1", start.getStringExtra("gameId"));
        // The main screen is paused and stopped but not destroyed, so teardown can still destroy
        // it.
        mainScreen.pause().stop();

        BaseRoomActivity room = open(start);
        RoomStateInfo state = RoomController.getInstance().getRoomManager().getRoomStateInfo();
        // The new room's id is the creator's uid, and no game URL is set before payment.
        assertEquals(String.valueOf(me), state.getId());
        assertEquals("你画我猜", state.getGame_data().getName());
        assertTrue(state.getGame_url() == null || state.getGame_url().isEmpty());

        long coins = server.coins(me);
        DialogFragment pay = payDialog(room);
        pay.getView().findViewById(R.id.coin_pay_layout).performClick();
        pay.getView().findViewById(R.id.confirm).performClick();
        waitUntil("game started", () -> room.getSupportFragmentManager().findFragmentByTag("RoomWebGamePayDialog") == null);
        // Paying with coins takes 100 and sets a game URL ending in web_game/1.html.
        assertEquals(coins - 100, server.coins(me));
        assertTrue(state.getGame_url().endsWith("web_game/1.html"));
        assertTrue(state.isShowWebGame());
        // Waits for the presenter's widgets helper to report the web game view as initialised.
        waitUntil("game view", () -> RoomController.getInstance().getBaseRoomHelper().getVoiceRoomPresenter().getWidgetsHelper().isRoomWebGameViewInit());

        // the game page ends the game through the app's signing bridge: everyone in the room hears game_close
        assertTrue(call("game/close", "&room_id=" + me) != null);
        // The same state object read before is updated when the close message arrives: URL back to
        // null and game id to 0.
        waitUntil("game closed", () -> state.getGame_url() == null && state.getGame_data().getId() == 0);
    }

    @Test
    public void startingWithoutCoinsOrEarningsIsRefused() throws Exception {
        signIn("13800000003");
        // Enters room "2" through RoomController as a user whom the checks below expect to lack
        // both earnings and coins.
        RoomController.getInstance().startVoiceRoom("2", MyApplication.applicationContext);
        BaseRoomActivity room = open(waitForStart(null, BaseRoomActivity.class));
        RoomStateInfo state = RoomController.getInstance().getRoomManager().getRoomStateInfo();

        DialogFragment pay = payDialog(room);
        // The earnings option is tried first and refused with a toast; the coin option is tried
        // next and opens recharge.
        pay.getView().findViewById(R.id.money_pay_layout).performClick();
        pay.getView().findViewById(R.id.confirm).performClick();
        waitUntil("refusal", () -> "收益不足".equals(ShadowToast.getTextOfLatestToast()));
        pay.getView().findViewById(R.id.coin_pay_layout).performClick();
        pay.getView().findViewById(R.id.confirm).performClick();
        waitUntil("recharge dialog", () -> room.getSupportFragmentManager().findFragmentByTag("RoomRechargeDialog") != null);
        // Neither attempt may set a game URL.
        assertTrue(state.getGame_url() == null || state.getGame_url().isEmpty());
        // game/close is sent for this room and must return a response.
        assertTrue(call("game/close", "&room_id=" + state.getId()) != null);
    }
}
