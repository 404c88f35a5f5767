/*
 * Runs two scenarios on the game-card screen, each checked against my stored profile on the test
 * server. The first goes through the add flow across two dialogs. It shows that the form checks
 * the nickname before the area and level, then deletes the new card. The second seeds a card on
 * the server, edits it, and closes the edit dialog before the save replies. The late reply must
 * still end in the success toast rather than a crash.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.homepage.widget.EditGameDialog;
import com.pelvonor.chat.modules.me.fragment.GameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Add a game card (game, area, level, nickname), see it listed and on my homepage data, then delete it. */
@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest extends AppTestCase {

    @Test
    public void addThenDeleteAGameCard() throws Exception {
        long me = signIn("13900000751");
        MyGameActivity a = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        GameFragment games = fragment(a, GameFragment.class);
        waitUntil("game list", () -> games.getView() != null);
        games.getView().findViewById(R.id.add_new_game).performClick();
        // The game picker is shown on the fragment's child manager, but the add form it opens next
        // is shown on the activity's manager.
        View select = shown(games.getChildFragmentManager(), "AddGameSelectDialog").getView();
        waitUntil("games", () -> findText(select, "谁是卧底") != null);
        ((View) findText(select, "谁是卧底").getParent()).performClick();
        select.findViewById(R.id.add_new_game).performClick();

        View add = shown(a.getSupportFragmentManager(), "AddGameDialog").getView();
        waitUntil("areas and levels", () -> findText(add, "QQ区") != null && findText(add, "王者") != null);
        // With nothing filled in, the nickname check fires first.
        add.findViewById(R.id.finish).performClick();
        assertEquals(a.getString(R.string.game_name_toast), ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.game_nickname_eidt)).setText("小鹿");
        // The nickname is now set, but no area or level is picked yet.
        add.findViewById(R.id.finish).performClick();
        assertEquals(a.getString(R.string.game_aera_toast), ShadowToast.getTextOfLatestToast());
        ((View) findText(add, "QQ区").getParent()).performClick();
        ((View) findText(add, "王者").getParent()).performClick();
        add.findViewById(R.id.finish).performClick();
        // The new card's row shows its area and level joined by a space.
        waitUntil("card listed", () -> findText(games.getView(), "QQ区 王者") != null);
        JSONArray cards = server.profile(me).getJSONArray("game_cards");
        assertEquals("2", cards.getJSONObject(0).getString("game_id"));

        ((View) findText(games.getView(), "QQ区 王者").getParent()).findViewById(R.id.item_delete).performClick();
        waitUntil("card deleted", () -> server.profile(me).getJSONArray("game_cards").isEmpty());
        // A deleted row may stay in the view tree without being shown, so either outcome counts as
        // removed.
        waitUntil("row removed", () -> findText(games.getView(), "QQ区 王者") == null || !findText(games.getView(), "QQ区 王者").isShown());
    }

    @Test
    public void closingTheEditDialogBeforeTheSaveAnswersDoesNotCrash() throws Exception {
        long me = signIn("13900000752");
        server.act(me, "user-game/create", "game_id", "2", "area_id", "2", "level_id", "5", "nickname", "小鹿");
        MyGameActivity a = open(MyGameActivity.class, null);
        GameFragment games = fragment(a, GameFragment.class);
        // The seeded card is found by the same area and level text as the card added in the first
        // test.
        waitUntil("card listed", () -> games.getView() != null && findText(games.getView(), "QQ区 王者") != null);
        ((View) findText(games.getView(), "QQ区 王者").getParent()).findViewById(R.id.item_edit).performClick();
        EditGameDialog edit = shown(games.getChildFragmentManager(), "EditGameDialog");
        View form = edit.getView();
        waitUntil("form loaded", () -> findText(form, "小鹿") != null);
        ((TextView) form.findViewById(R.id.game_nickname_eidt)).setText("大鹿");
        form.findViewById(R.id.finish).performClick();
        // Dismissing right after the save click and then flushing the transaction removes the
        // dialog before the save's reply can arrive.
        edit.dismiss();
        games.getChildFragmentManager().executePendingTransactions();
        waitUntil("edit saved", () -> "大鹿".equals(server.profile(me).getJSONArray("game_cards").getJSONObject(0).getString("nickname")));
        // The reply lands after the dialog is gone and still shows the success toast.
        waitUntil("late answer handled", () -> a.getString(R.string.game_edit_success_toast).equals(ShadowToast.getTextOfLatestToast()));
    }
}
