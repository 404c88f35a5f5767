/*
 * Tests the app's update check against releases published to the server, signing in and opening
 * the main screen for each test. The forced case publishes a release whose support_number equals
 * its number, and it expects back to be refused and "yes" to download the file and start the
 * installer. The manual case taps the Me page's version row, first expecting the up-to-date toast,
 * then publishing an optional release with no file and expecting a failed download. The release
 * that was in place before is put back after each test.
 */
package com.pelvonor.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.cydatra.huanxin.R;
import com.pelvonor.chat.customview.MyFragmentTabHost;
import com.pelvonor.chat.modules.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app checks for a newer version (at start, or from "version" on the Me page), downloads it and installs it. */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateVersionHelperTest extends AppTestCase {

    /**
     * JUnit makes a new instance per test, so this starts null and keeps only the release replaced
     * by the test's first publish.
     */
    private JSONObject replaced;

    private void release(String name, int number, int supportNumber, byte[] apk) {
        JSONObject v = new JSONObject();
        v.put("name", name);
        v.put("number", number);
        v.put("support_number", supportNumber);
        v.put("intro", "新版本 " + name);
        v.put("filename", "apk/" + name + ".apk");
        // publishRelease returns the release it replaced, so later publishes in the same test
        // leave the saved one alone.
        JSONObject old = server.publishRelease(v, apk);
        if (replaced == null) replaced = old;
    }

    @After
    public void restoreRelease() {
        // Nothing is restored when the test published no release.
        if (replaced != null) server.publishRelease(replaced, null);
    }

    private MainActivity startMain(boolean checkAtStart) throws Exception {
        Field checked = CheckUpdateVersionHelper.class.getDeclaredField("checked");
        checked.setAccessible(true);
        // The static flag is set to the opposite of checkAtStart, so startMain(true) leaves it
        // false for the check at start to run.
        checked.set(null, !checkAtStart);
        signIn("13800000003");
        // The "from" extra of "login" is the value passed to the main screen here, right after
        // signIn.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("from", "login")).setup().get();
    }

    private static Intent installIntent(MainActivity main) {
        // Peeking leaves the intent queued until it is an ACTION_VIEW start; only then is it taken
        // off the queue.
        waitUntil("the installer", () -> shadowOf(main).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivity().getAction()));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void forcedUpdateAtStartCannotBeSkippedAndInstallsTheDownload() throws Exception {
        byte[] apk = "apk-1.2.131".getBytes(StandardCharsets.UTF_8);
        release("1.2.131.0101", 131, 131, apk);
        MainActivity main = startMain(true);
        waitUntil("the update prompt", () -> shownDialogWith(R.id.yes) != null);
        Dialog prompt = shownDialogWith(R.id.yes);
        assertEquals("新版本 1.2.131.0101", ((TextView) prompt.findViewById(R.id.content)).getText().toString());
        // Only a key-down is sent; the test expects a toast in answer and the prompt still
        // showing.
        prompt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请点击立即升级", ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isShowing());

        prompt.findViewById(R.id.yes).performClick();
        Intent install = installIntent(main);
        // This is the MIME type for Android package archives.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file name comes from the release's "filename" ("apk/1.2.131.0101.apk"), and the
        // saved file must hold exactly the published bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(AppHelper.getLBApkCachePathDir(), "1.2.131.0101.apk").toPath()));
    }

    @Test
    public void manualCheckSaysUpToDateOrOffersTheOptionalUpdate() throws Exception {
        MainActivity main = startMain(false);
        MyFragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTabByTag("me");
        waitUntil("the Me page", () -> main.getSupportFragmentManager().findFragmentByTag("me") != null
                && main.getSupportFragmentManager().findFragmentByTag("me").getView() != null);
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("me");
        me.getView().findViewById(R.id.version_title).performClick();
        // The release the server holds at this point must give the up-to-date answer.
        waitUntil("the answer", () -> main.getString(R.string.update_no_new).equals(ShadowToast.getTextOfLatestToast()));

        // Number 132 with support_number 100 makes the update optional, and the null file leaves
        // nothing to download.
        release("1.2.132.0101", 132, 100, null);
        me.getView().findViewById(R.id.version_title).performClick();
        waitUntil("the update offer", () -> shownDialogWith(R.id.update_btn) != null);
        Dialog offer = shownDialogWith(R.id.update_btn);
        assertEquals("新版本 1.2.132.0101", ((TextView) offer.findViewById(R.id.update_content)).getText().toString());
        offer.findViewById(R.id.update_btn).performClick();
        waitUntil("the failed download", () -> main.getString(R.string.update_failed).equals(ShadowToast.getTextOfLatestToast()));
        // A failed download must leave no file behind.
        assertFalse(new File(AppHelper.getLBApkCachePathDir(), "1.2.132.0101.apk").exists());
    }
}
