/*
 * One gift of 1314 coins moves both the fan's wealth level and the anchor's live level. Each level
 * page and the Me page are checked for the same progress. Which user's level a page shows follows
 * who signed in last, so the sign-ins are placed around the pages with that in mind.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My wealth level (from coins spent) and live level (from gifts received), with the progress to the next level. */
@RunWith(RobolectricTestRunner.class)
public class MyWealthLevelActivityTest extends AppTestCase {

    /**
     * Waits for the level text to fill, then checks the level, the next level, and the percent in
     * both the bar and its label.
     */
    private static void assertLevel(Activity a, String level, String next, int percent) {
        TextView text = a.findViewById(R.id.item_level_text);
        waitUntil("level page", () -> text.getText().length() > 0);
        assertEquals(level, text.getText().toString());
        assertEquals(next, ((TextView) a.findViewById(R.id.item_level_next_text)).getText().toString());
        assertEquals(percent, ((ProgressBar) a.findViewById(R.id.item_progressbar)).getProgress());
        assertEquals(percent + "%", ((TextView) a.findViewById(R.id.item_progressbar_text)).getText().toString());
    }

    @Test
    public void giftRaisesGiversWealthAndReceiversLiveLevel() throws Exception {
        long fan = signIn("13900000681");
        long anchor = signIn("13900000682");
        // thresholds 1000 (Lv.3) and 2000 (Lv.4): a 1314-coin gift is 31% of the way
        server.credit(fan, 1314, 0, "test");
        server.act(fan, "msg/text", "to_uid", String.valueOf(anchor), "gift_id", "5", "number", "1");
        // The anchor signed in last, so the live-level page shows the receiver's level.
        assertLevel(Robolectric.buildActivity(MyLiveLevelActivity.class).setup().get(), "Lv.3", "Lv.4", 31);
        // Signing the fan back in makes the wealth page show the giver's level.
        signIn("13900000681");
        assertLevel(Robolectric.buildActivity(MyWealthLevelActivity.class).setup().get(), "Lv.3", "Lv.4", 31);

        // the Me page shows the same progress
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        com.pelvonor.chat.modules.me.fragment.MeFragment me = new com.pelvonor.chat.modules.me.fragment.MeFragment();
        // commitNow attaches the fragment at once, so its view exists for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        TextView wealth = me.getView().findViewById(R.id.level_coin);
        waitUntil("me page", () -> wealth.getText().length() > 0);
        // (1314 - 1000) / (2000 - 1000) = 0.314, shown as 31%.
        assertEquals("31%", wealth.getText().toString());
        assertEquals(31, ((ProgressBar) me.getView().findViewById(R.id.level_progress)).getProgress());
    }
}
