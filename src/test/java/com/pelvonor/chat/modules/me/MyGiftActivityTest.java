/*
 * Seeds a fan who sends me two gifts, then checks the gift wall and the homepage-effect dialog
 * against my stored profile on the test server. Setting and cancelling each go through a newly
 * shown and freshly loaded effect dialog.
 */
package com.pelvonor.chat.modules.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.modules.homepage.HomepageEffectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gift wall counts the gifts I received; a received gift with an effect becomes (and stops being) my homepage effect. */
@RunWith(RobolectricTestRunner.class)
public class MyGiftActivityTest extends AppTestCase {

    /**
     * Shows a new dialog on the activity's manager each time and returns its view only once the
     * list has loaded.
     */
    private static View effects(MyGiftActivity a) {
        HomepageEffectDialog dialog = new HomepageEffectDialog();
        dialog.show(a.getSupportFragmentManager(), "effect");
        waitUntil("effect list", () -> dialog.getView() != null && findText(dialog.getView(), "爱心") != null);
        return dialog.getView();
    }

    @Test
    public void wallCountsGiftsAndEffectIsSetAndCancelled() throws Exception {
        long fan = signIn("13900000691");
        long me = signIn("13900000692");
        // 200 coins cover both sends.
        server.credit(fan, 200, 0, "test");
        server.act(fan, "msg/text", "to_uid", String.valueOf(me), "gift_id", "3", "number", "2");
        server.act(fan, "msg/text", "to_uid", String.valueOf(me), "gift_id", "1", "number", "1");

        MyGiftActivity a = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        View wall = a.findViewById(com.cydatra.huanxin.R.id.fragment_container);
        waitUntil("gift wall", () -> findText(wall, "爱心") != null);
        // The send of two shows as a count of x2 on that gift's row.
        assertEquals("x2", ((android.widget.TextView) ((View) findText(wall, "爱心").getParent()).findViewById(com.cydatra.huanxin.R.id.text_num)).getText().toString());

        View list = effects(a);
        assertNull("a gift without an effect is not offered", findText(list, "棒棒糖"));
        findText(list, "设置特效").performClick();
        waitUntil("effect set", () -> "3".equals(server.profile(me).getString("homepage_gift")));
        // Cancelling leaves the stored homepage gift as an empty string.
        findText(effects(a), "取消特效").performClick();
        waitUntil("effect cancelled", () -> "".equals(server.profile(me).getString("homepage_gift")));
    }
}
