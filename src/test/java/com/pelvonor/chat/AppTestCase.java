package com.pelvonor.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelvonor.chat.modules.login.PhoneLoginActivity;
import com.pelvonor.chat.utils.ApiUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What every test of the app shares: the backend's stand-in (stubs/server) running in this JVM, and
 * the app pointed at it through its stored domain setting, as the start command does.
 */
public abstract class AppTestCase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
    }

    @Before
    public void pointAppAtServer() throws Exception {
        // Robolectric gives each test a new application and empty preferences, but the app keeps its
        // preferences in a static singleton: bind it to this test's application.
        Field field = PreferenceManager.class.getDeclaredField("mPreferencemManager");
        field.setAccessible(true);
        field.set(null, null);
        PreferenceManager.init(MyApplication.applicationContext);
        PreferenceManager.getInstance().setDomain(server.baseUrl());
        PreferenceManager.getInstance().setFileDomain(server.baseUrl());
        MyApplication.flag = 0;
    }

    /** Runs the main looper until the condition holds; answers reach it from Volley's own threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in as the user of this phone number through the app's own phone login (UserHelper), with the
     * code the server sent, and waits until the start page has been stored; returns the uid.
     */
    protected static long signIn(String phone) throws IOException {
        HttpURLConnection sms = (HttpURLConnection) new URL(server.baseUrl() + "user/sms?phone=" + phone + "&type=login").openConnection();
        try (InputStream in = sms.getInputStream()) {
            in.readAllBytes();
        }
        String code = server.lastSmsCode(phone);
        Activity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        UserHelper.INSTANCE.loginPhone(activity, code, phone, "");
        waitUntil("sign-in of " + phone, () -> PreferenceManager.getInstance().getUserGender() > 0
                && ApiUtils.checkOnlineApiHostAvailable());
        return PreferenceManager.getInstance().getUserId();
    }
}
