/*
 * Runs the app from SplashActivity, follows each activity the current screen starts, and prints
 * every screen reached until none starts another. main runs the test through JUnitCore and turns
 * its result into the exit code. The base class starts the server and points the app at it before
 * start runs.
 */
package com.pelvonor.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelvonor.chat.modules.login.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command (README): runs the app under Robolectric, its host here, from its launcher screen
 * through its own flow, against stubs/server, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestCase {

    public static void main(String[] args) {
        // Robolectric reads this property when the run begins, so it is set before JUnitCore
        // starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit code is 0 only when the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("stubs/server at " + server.baseUrl());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        while (true) {
            // Each round advances the main looper by three seconds, which runs delayed posts such
            // as timed screen changes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Reading the next started intent consumes it; null means the current screen started
            // nothing, which ends the walk.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed on so the next screen gets its extras; earlier screens are left
            // as they are.
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("screen: " + screen.getClass().getSimpleName());
        }
        System.out.println("reached: " + screen.getClass().getName());
    }
}
