/*
 * Checks where SplashActivity routes, depending on the stored user id and gender. routeFromSplash
 * builds the splash, runs three seconds of main-looper time and returns the first started intent,
 * failing if there is none. With no user, or with an id but no gender, it goes to LoginActivity.
 * With both an id and a gender it goes to MainActivity and leaves a Realm instance available.
 */
package com.pelvonor.chat.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelvonor.chat.AppTestCase;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.common.db.RealmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher screen routes to sign-in, or to the main screen of a stored user. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestCase {

    private Intent routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time let delayed posts on the main thread run, so the splash has
        // started its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("splash started no screen", next);
        return next;
    }

    @Test
    public void withoutUserGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }

    @Test
    public void storedUserOpensRealmAndGoesToMain() {
        // User 7 with gender 1; only this case also grants the storage permissions.
        PreferenceManager.getInstance().setUserId(7);
        PreferenceManager.getInstance().setUserGender(1);
        grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(MainActivity.class.getName(), routeFromSplash().getComponent().getClassName());
        assertNotNull(RealmManager.getRealmInstance());
    }

    @Test
    public void storedUserWithoutGenderGoesToLogin() {
        // An id alone, with no gender set, still routes to LoginActivity.
        PreferenceManager.getInstance().setUserId(7);
        assertEquals(LoginActivity.class.getName(), routeFromSplash().getComponent().getClassName());
    }
}
