package com.pelvonor.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydatra.huanxin.R;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.login.PhoneLoginActivity;
import com.pelvonor.chat.thridparty.LMQ.MqttReceiver;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.modules.imagepicker.ImageCropActivity;
import com.renredex.imagepicker.ui.activity.ImagesGridActivity;
import com.tencent.qcloud.timchat.ui.ChatViewActivity;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen (created, started, resumed, visible) that is destroyed after the test, so that it hears no later test's events. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    @After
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
    protected static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (type < Integer.MIN_VALUE / 2) continue;
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
            adapter.bindViewHolder(holder, i);
            out.add(holder.itemView);
        }
        return out;
    }

    /** The bound rows of a list that have a view with this id. */
    protected static List<View> rowsShowing(RecyclerView list, int id) {
        List<View> out = new ArrayList<>();
        for (View row : rows(list)) if (row.findViewById(id) != null) out.add(row);
        return out;
    }

    /** The text of a view in a row ("" when it is not shown). */
    protected static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** Taps the item of that name in the menu shown last (as tapInDialog). */
    protected static void clickMenu(String name) {
        tapInDialog(name);
    }

    /** Hands paho's MqttService to the app's bindService (Robolectric binds no service itself); signIn calls it. */
    protected static void bindMqttService() {
        Application app = (Application) MyApplication.applicationContext;
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
    }

    /** Waits until the app's MQTT client (started at sign-in) is connected and has had time to subscribe. */
    protected static void waitForMqtt() throws Exception {
        Field field = MqttReceiver.class.getDeclaredField("mqttAndroidClient");
        field.setAccessible(true);
        waitUntil("MQTT connection", () -> {
            try {
                // stubs/server names each client "app-<uid>-...": an earlier user's client does not count.
                MqttAndroidClient client = (MqttAndroidClient)
                        field.get(MqttReceiver.getInstance());
                return client != null && client.getClientId().startsWith("app-" + PreferenceManager.getInstance().getUserId() + "-") && client.isConnected();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        long end = System.currentTimeMillis() + 500;
        waitUntil("subscription", () -> System.currentTimeMillis() > end);
    }

    /** Waits until a screen of this type is started (from the activity, or from the application when null); other starts are passed over. */
    protected static Intent waitForStart(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> {
            for (Intent i; (i = from != null ? shadowOf(from).getNextStartedActivity()
                    : shadowOf((Application) MyApplication.applicationContext).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the latest dialog to show a view with exactly this text (a menu item, a button), taps it and runs the looper. */
    protected static void tapInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        waitUntil("\"" + text + "\" in a dialog", () -> {
            found.clear();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) return false;
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
            return !found.isEmpty();
        });
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out a list (480 x 800) and returns the texts of its views with this id, in order (the rows shown). */
    protected static List<String> shownTexts(View list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        ArrayDeque<View> todo = new ArrayDeque<>(List.of(list));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v.getId() == id && v instanceof TextView) texts.add(((TextView) v).getText().toString());
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        return texts;
    }

    /** Grants the app these permissions. */
    protected static void grantPermissions(String... permissions) {
        shadowOf((Application) MyApplication.applicationContext).grantPermissions(permissions);
    }

    /** The showing dialog that holds a view with this id, or null (a screen may show several dialogs). */
    protected static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    /** Taps "yes" in the latest dialog (the app's yes/no questions). */
    protected static void confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    /** The fragment shown under this tag, once its view or its dialog is there. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentManager fm, String tag) {
        waitUntil(tag, () -> fm.findFragmentByTag(tag) != null && (fm.findFragmentByTag(tag).getView() != null
                || fm.findFragmentByTag(tag) instanceof DialogFragment && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null));
        return (T) fm.findFragmentByTag(tag);
    }

    /** A view of a dialog fragment, whether it builds a view or a whole dialog. */
    protected static <V extends View> V view(DialogFragment f, int id) {
        return f.getView() != null ? f.getView().findViewById(id) : f.getDialog().findViewById(id);
    }

    /** Taps this button (confirm_view, cancel) of the ConfirmDialog shown under the fragment manager, once it is up. */
    protected static void answer(FragmentManager fm, int button) {
        view(shown(fm, "ConfirmDialog"), button).performClick();
    }

    /** The first view under root showing this text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The first fragment of this type, among the activity's fragments and theirs. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        Fragment f = find(a.getSupportFragmentManager().getFragments(), type);
        if (f == null) throw new AssertionError("no " + type.getSimpleName());
        return type.cast(f);
    }

    /** The view of the first fragment of this type (see fragment). */
    protected static View page(FragmentActivity a, Class<? extends Fragment> type) {
        return fragment(a, type).getView();
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            Fragment found = type.isInstance(f) ? f : f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Lays a view out at 1080 x 1920 (lists lay out their rows only so). */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** Opens the chat with this user, once the user's profile has loaded. */
    protected ChatViewActivity chatWith(long uid) {
        ChatViewActivity chat = open(ChatViewActivity.class, new Intent(MyApplication.applicationContext, ChatViewActivity.class).putExtra("uid", uid));
        waitUntil("chat profile", () -> chat.findViewById(R.id.chat_input).getVisibility() == View.VISIBLE);
        return chat;
    }

    /** Opens the homepage of this user, once its profile and seats have loaded. */
    protected static HomepageActivity homepage(long uid) {
        Intent i = new Intent(MyApplication.applicationContext, HomepageActivity.class).putExtra("uid", uid);
        HomepageActivity a = Robolectric.buildActivity(HomepageActivity.class, i).setup().get();
        waitUntil("homepage", () -> ((TextView) a.findViewById(R.id.homepage_nickname)).getText().length() > 0
                && a.findViewById(R.id.seat_1).getVisibility() == View.VISIBLE);
        return a;
    }

    /** The device's media store, holding one picture. */
    public static class OnePicture extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // the pickers ask for data, name, date added (and id); no videos
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.toString().contains("images")) c.addRow(Arrays.copyOf(new Object[]{path, new File(path).getName(), 1L, 1L}, projection.length));
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts one picture (200 x 200) in the device's media store, where the app's pickers look. */
    protected static void pictureInMediaStore() throws IOException {
        File pic = new File(MyApplication.applicationContext.getCacheDir(), "face.png");
        Bitmap bmp = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(pic)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OnePicture.path = pic.getAbsolutePath();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new OnePicture());
    }

    /** Shows the picker's grid laid out and taps its picture cell (after the camera cell). */
    protected static void pickTheOnePicture(ImagesGridActivity grid) {
        RecyclerView cells = grid.findViewById(R.id.gridview);
        layout(cells);
        waitUntil("picture cell", () -> cells.getChildCount() > 1);
        cells.getChildAt(1).findViewById(R.id.iv_thumb).performClick();
    }

    /** Picks the one picture in the grid, lets the crop screen load it and confirms the crop; returns the crop screen. */
    protected static ImageCropActivity pickAndCrop(ImagesGridActivity grid) {
        pickTheOnePicture(grid);
        Intent crop = waitForStart(grid, ImageCropActivity.class);
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
        waitUntil("picture in the crop view", () -> cropper.findViewById(R.id.ucrop).getAlpha() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        cropper.findViewById(R.id.next_button_text_view).performClick();
        return cropper;
    }

    /** Runs the main looper until the condition holds; answers reach it from Volley's own threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40000;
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
