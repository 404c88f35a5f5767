/*
 * Checks the ID-card upload screen, opened here as UpLoadAuthActivity. Each side's slot starts the
 * image picker, and one picture from the media store is chosen. Commit sends the chosen sides,
 * sets RESULT_OK and finishes. The server then holds each side's path under card_pic/<uid>/. A
 * side already on file has its slot hidden and keeps its stored path.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.AppTestCase;
import com.renredex.imagepicker.ui.activity.ImagesGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ID-card photos (the real-name page's title button): only the sides the server lacks are sent. */
@RunWith(RobolectricTestRunner.class)
public class UpLoadAuthActivityTest extends AppTestCase {

    /** Taps a side's slot (once the screen has the server's state) and picks the one picture. */
    private static void pick(UpLoadAuthActivity a, int slot) {
        // Clicks again on each poll until the tap starts an activity. peek leaves the intent
        // queued, so getNextStartedActivity below takes that same one.
        waitUntil("picker", () -> {
            a.findViewById(slot).performClick();
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        // The picker is built from the intent the slot started, and the single picture is picked
        // in it.
        pickTheOnePicture(Robolectric.buildActivity(ImagesGridActivity.class, shadowOf(a).getNextStartedActivity()).setup().get());
    }

    @Test
    public void bothSidesAreUploadedAndFiled() throws Exception {
        long me = signIn("13900062003");
        // Puts the one picture in the media store for the picker to offer.
        pictureInMediaStore();
        UpLoadAuthActivity a = Robolectric.buildActivity(UpLoadAuthActivity.class).setup().get();
        pick(a, R.id.add_top_image_bg);
        pick(a, R.id.add_bottom_image_bg);
        a.findViewById(R.id.commit).performClick();
        waitUntil("filed", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(server.profile(me).getString("card_front").startsWith("card_pic/" + me + "/"));
        assertTrue(server.profile(me).getString("card_back").startsWith("card_pic/" + me + "/"));
    }

    @Test
    public void aSideOnFileIsNotAskedAgain() throws Exception {
        long me = signIn("13900062004");
        // The front is already on file before the screen opens, so only the back slot can be
        // picked.
        server.set(me, "card_front", "card_pic/" + me + "/front.png");
        pictureInMediaStore();
        UpLoadAuthActivity a = Robolectric.buildActivity(UpLoadAuthActivity.class).setup().get();
        pick(a, R.id.add_bottom_image_bg);
        assertEquals(View.GONE, a.findViewById(R.id.add_top_image_bg).getVisibility());
        a.findViewById(R.id.commit).performClick();
        waitUntil("filed", a::isFinishing);
        // The exact old path, unchanged, shows that the front was not sent again.
        assertEquals("card_pic/" + me + "/front.png", server.profile(me).getString("card_front"));
        assertTrue(server.profile(me).getString("card_back").startsWith("card_pic/" + me + "/"));
    }
}
