/*
 * Robolectric tests that lay out real screens at a fixed pixel size, save each as a PNG under
 * target/screens and check where the controls land. drawScreen forces the measure, layout and draw
 * that a device would do, and assertShownApart then reads each view's on-screen rectangle from
 * that layout, so it must run after drawScreen. The screen tests sign in or reset preferences
 * through AppTestCase before building an activity. The main-screen test swaps in two empty shadows
 * so the tab row is built as the framework builds it, then checks the five tabs and the home page
 * above them.
 */
package com.pelvonor.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Screens drawn at 720 x 1280 show their controls, each with a size and apart from the others. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest extends AppTestCase {

    /** Draws the screen's decor view at 720 x 1280 into target/screens/name.png. */
    public static File drawScreen(Activity a, String name) throws IOException {
        View root = a.getWindow().getDecorView();
        // EXACTLY specs fix the size at 720 x 1280 px, which matches the qualifiers: 360 dp and
        // 640 dp at xhdpi (2 px per dp).
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // ARGB_8888 keeps full colour and alpha; the bitmap matches the layout size, so nothing is
        // cropped or left blank.
        Bitmap bmp = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first call; later calls find it already there.
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        return out;
    }

    /**
     * Looks each id up on the activity and fails with the id's resource name when it is missing,
     * before the list check runs.
     */
    private static void assertShownApart(Activity a, int... ids) {
        List<View> views = new ArrayList<>();
        for (int id : ids) {
            assertTrue(a.getResources().getResourceEntryName(id) + " found", a.findViewById(id) != null);
            views.add(a.findViewById(id));
        }
        assertShownApart(views);
    }

    /** Each view is shown with a size on the screen, and no two of them overlap. */
    public static void assertShownApart(List<View> views) {
        // Rectangles of the views checked so far; each new view is compared against all earlier
        // ones, so n views make n(n-1)/2 checks.
        List<Rect> seen = new ArrayList<>();
        for (View v : views) {
            Rect r = new Rect();
            String name = v.getResources().getResourceEntryName(v.getId());
            // isShown needs the view and all its ancestors visible; the visible rectangle must
            // also exceed 8 px each way, so a 4 dp control (8 px here) fails.
            assertTrue(name + " shown", v.isShown() && v.getGlobalVisibleRect(r) && r.width() > 8 && r.height() > 8);
            // Rect.intersects uses strict comparisons, so two controls that only share an edge
            // still count as apart.
            for (Rect other : seen) assertTrue(name + " apart", !Rect.intersects(r, other));
            seen.add(r);
        }
    }

    @Test
    public void signInShowsItsChannelsAndAgreement() throws IOException {
        // Set before the activity is built, so the preference is already in place while
        // LoginActivity is created.
        PreferenceManager.getInstance().setShowAppNotice(false);
        // setup() takes the activity through create, start, resume and making it visible.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        drawScreen(login, "login");
        assertShownApart(login, R.id.btn_wx, R.id.btn_qq, R.id.btn_phone, R.id.btn_quick, R.id.auth_privacy_checkbox, R.id.tv_agreement, R.id.tv_private);
    }

    @Test
    public void settingsShowEachItem() throws IOException {
        // Settings are opened as a user signed in through AppTestCase.
        signIn("13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        drawScreen(settings, "settings");
        assertShownApart(settings, R.id.item_clear_cache_btn, R.id.item_user_select, R.id.item_teenager_btn, R.id.item_login_out);
    }

    /** Robolectric's own TabHost shadows put the tab indicators into the TabHost; these let TabHost put them into its TabWidget, as on a device. */
    @Implements(TabHost.class)
    public static class DeviceTabHost extends ShadowViewGroup {
    }

    /**
     * Declares no methods, so TabSpec calls run the framework's own code instead of Robolectric's
     * default shadow.
     */
    @Implements(TabHost.TabSpec.class)
    public static class DeviceTabSpec {
    }

    @Test
    @Config(shadows = {DeviceTabHost.class, DeviceTabSpec.class})
    public void mainShowsFiveTabsSideBySideBelowTheHomePage() throws IOException {
        signIn("13800000001");
        MainActivity main = open(MainActivity.class, null);
        // Advances the paused main looper by one second so posted and delayed work (fragments, tab
        // setup) runs before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawScreen(main, "main");
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // Labels in tab order; the loop matches them to tabs by index.
        String[] words = {main.getString(R.string.index), main.getString(R.string.near), main.getString(R.string.plus), "消息", main.getString(R.string.me)};
        assertEquals(words.length, tabs.getTabCount());
        Rect last = null;
        for (int i = 0; i < words.length; i++) {
            Rect r = new Rect(), w = new Rect();
            TextView word = tabs.getChildTabViewAt(i).findViewById(R.id.tv_tab);
            assertEquals(words[i], word.getText().toString());
            // The tab's visible rectangle must contain its label's, so the label sits inside its
            // own tab.
            assertTrue(words[i] + " shown", tabs.getChildTabViewAt(i).getGlobalVisibleRect(r) && word.getGlobalVisibleRect(w) && w.width() > 8 && r.contains(w));
            // Each tab starts at or right of the previous tab's right edge on the same top line;
            // last ends as the final tab's rectangle.
            assertTrue(words[i] + " beside the one before", last == null || (r.left >= last.right && r.top == last.top));
            last = r;
        }
        Rect home = new Rect();
        View index = main.getSupportFragmentManager().findFragmentByTag("index").getView();
        // More than 640 px means over half of the 1280 px screen, and its bottom must not pass the
        // top of the tab row.
        assertTrue("home page shown above the tabs", index.isShown() && index.getGlobalVisibleRect(home) && home.height() > 640 && home.bottom <= last.top);
    }
}
