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

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Starts a screen (created, started, resumed, visible) that is destroyed after the test, so that it hears no later test's events. */
    protected <T extends Activity> T open(Class<T> type, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    @org.junit.After
    public void closeOpenedScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
    }

    /**
     * The rows of a list, each bound as the list binds it (Robolectric lays out no list items), header and footer views
     * of the LRecyclerViewAdapter stand-in (view types near Integer.MIN_VALUE) left out.
     */
    protected static java.util.List<android.view.View> rows(androidx.recyclerview.widget.RecyclerView list) {
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        java.util.List<android.view.View> out = new java.util.ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (type < Integer.MIN_VALUE / 2) continue;
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /** The text of a view in a row ("" when it is not shown). */
    protected static String text(android.view.View row, int id) {
        android.widget.TextView view = row.findViewById(id);
        return view.getVisibility() == android.view.View.VISIBLE ? view.getText().toString() : "";
    }

    /** Taps the item of that name in the menu shown last. */
    protected static void clickMenu(String name) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        waitUntil("menu item " + name, () -> {
            android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (menu != null && menu.isShowing()) menu.getWindow().getDecorView().findViewsWithText(found, name, android.view.View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        found.get(0).performClick();
    }

    /** Hands paho's MqttService to the app's bindService (Robolectric binds no service itself); signIn calls it. */
    protected static void bindMqttService() {
        android.app.Application app = (android.app.Application) MyApplication.applicationContext;
        org.eclipse.paho.android.service.MqttService service = Robolectric.setupService(org.eclipse.paho.android.service.MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, org.eclipse.paho.android.service.MqttService.class),
                service.onBind(new android.content.Intent(app, org.eclipse.paho.android.service.MqttService.class)));
    }

    /** Waits until the app's MQTT client (started at sign-in) is connected and has had time to subscribe. */
    protected static void waitForMqtt() throws Exception {
        Field field = com.pelvonor.chat.thridparty.LMQ.MqttReceiver.class.getDeclaredField("mqttAndroidClient");
        field.setAccessible(true);
        waitUntil("MQTT connection", () -> {
            try {
                // stubs/server names each client "app-<uid>-...": an earlier user's client does not count.
                org.eclipse.paho.android.service.MqttAndroidClient client = (org.eclipse.paho.android.service.MqttAndroidClient)
                        field.get(com.pelvonor.chat.thridparty.LMQ.MqttReceiver.getInstance());
                return client != null && client.getClientId().startsWith("app-" + PreferenceManager.getInstance().getUserId() + "-") && client.isConnected();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        long end = System.currentTimeMillis() + 500;
        waitUntil("subscription", () -> System.currentTimeMillis() > end);
    }

    /** Waits until a screen of this type is started (from the activity, or from the application when null); other starts are passed over. */
    protected static android.content.Intent waitForStart(Activity from, Class<?> type) {
        android.content.Intent[] found = new android.content.Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> {
            for (android.content.Intent i; (i = from != null ? shadowOf(from).getNextStartedActivity()
                    : shadowOf((android.app.Application) MyApplication.applicationContext).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the latest dialog to show a view with exactly this text (a menu item, a button), taps it and runs the looper. */
    protected static void tapInDialog(String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        waitUntil("\"" + text + "\" in a dialog", () -> {
            found.clear();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return false;
            dialog.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !text.equals(((android.widget.TextView) v).getText().toString()));
            return !found.isEmpty();
        });
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out a list (480 x 800) and returns the texts of its views with this id, in order (the rows shown). */
    protected static java.util.List<String> shownTexts(android.view.View list, int id) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        java.util.List<String> texts = new java.util.ArrayList<>();
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>(java.util.List.of(list));
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (v.getId() == id && v instanceof android.widget.TextView) texts.add(((android.widget.TextView) v).getText().toString());
            if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        return texts;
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
        bindMqttService();
        HttpURLConnection sms = (HttpURLConnection) new URL(server.baseUrl() + "user/sms?phone=" + phone + "&type=login").openConnection();
        try (InputStream in = sms.getInputStream()) {
            in.readAllBytes();
        }
        String code = server.lastSmsCode(phone);
        Activity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        PreferenceManager.getInstance().setUserGender(0); // a previous sign-in's gender must not end the wait early
        UserHelper.INSTANCE.loginPhone(activity, code, phone, "");
        waitUntil("sign-in of " + phone, () -> PreferenceManager.getInstance().getUserGender() > 0
                && ApiUtils.checkOnlineApiHostAvailable());
        return PreferenceManager.getInstance().getUserId();
    }
}
