package com.pelvonor.chat.modules.me;

import static com.pelvonor.chat.modules.me.DressUpActivityTest.findText;
import static com.pelvonor.chat.modules.me.DressUpActivityTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONArray;
import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.me.fragment.GameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 75: add a game card (game, area, level, nickname), see it listed and on my homepage data, then delete it. */
@RunWith(RobolectricTestRunner.class)
public class MyGameActivityTest extends AppTestCase {

    /** The dialog shown under this tag, once its view is there. */
    private static View dialog(FragmentManager fm, String tag) {
        waitUntil(tag, () -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
        return ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void addThenDeleteAGameCard() throws Exception {
        bindMqttService();
        long me = signIn("13900000751");
        MyGameActivity a = Robolectric.buildActivity(MyGameActivity.class).setup().get();
        GameFragment games = fragment(a, GameFragment.class);
        waitUntil("game list", () -> games.getView() != null);
        games.getView().findViewById(R.id.add_new_game).performClick();
        View select = dialog(games.getChildFragmentManager(), "AddGameSelectDialog");
        waitUntil("games", () -> findText(select, "谁是卧底") != null);
        ((View) findText(select, "谁是卧底").getParent()).performClick();
        select.findViewById(R.id.add_new_game).performClick();

        View add = dialog(a.getSupportFragmentManager(), "AddGameDialog");
        waitUntil("areas and levels", () -> findText(add, "QQ区") != null && findText(add, "王者") != null);
        add.findViewById(R.id.finish).performClick();
        assertEquals(a.getString(R.string.game_name_toast), ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.game_nickname_eidt)).setText("小鹿");
        add.findViewById(R.id.finish).performClick();
        assertEquals(a.getString(R.string.game_aera_toast), ShadowToast.getTextOfLatestToast());
        ((View) findText(add, "QQ区").getParent()).performClick();
        ((View) findText(add, "王者").getParent()).performClick();
        add.findViewById(R.id.finish).performClick();
        waitUntil("card listed", () -> findText(games.getView(), "QQ区 王者") != null);
        JSONArray cards = server.profile(me).getJSONArray("game_cards");
        assertEquals("2", cards.getJSONObject(0).getString("game_id"));
        // one card per game
        assertThrows(RuntimeException.class, () -> server.act(me, "user-game/create", "game_id", "2", "area_id", "1", "level_id", "1", "nickname", "x"));

        ((View) findText(games.getView(), "QQ区 王者").getParent()).findViewById(R.id.item_delete).performClick();
        waitUntil("card deleted", () -> server.profile(me).getJSONArray("game_cards").isEmpty());
        waitUntil("row removed", () -> findText(games.getView(), "QQ区 王者") == null || !findText(games.getView(), "QQ区 王者").isShown());
    }
}
