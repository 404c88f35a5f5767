/*
 * Decides where the app goes on launch and first prepares the per-user local database. onCreate
 * drops repeat and non-root launches. For a stored user with storage access it opens the Realm
 * file chat_<userId>.realm and starts migrating SQLite data; without that access it asks, and
 * onRequestPermissionsResult does the same setup. The first onResume starts a MyHandler loop that
 * polls every 100 ms until migration ends and, for a stored user, the online API host is
 * available; it then opens MainActivity or LoginActivity and finishes.
 */
package com.pelvonor.chat.modules.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.db.MigrateDBFromSqlite;
import com.pelvonor.chat.db.Migration;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.common.db.RealmManager;
import com.pelvonor.common.log.Log;
import com.cydatra.huanxin.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    public static final String TAG = "SplashActivity";

    private static final long SPLASH_DELAY_MILLIS = 100;
    /**
     * Static, so once set to 0 for a launch with no user it stays 0 for later splash screens in
     * the same process.
     */
    private static long OPEN_NEXT_SCREEN_DELAY_MILLIS = 1500;

    private static final int PERMISSION_REQUEST_CODE = 1;
    private boolean onCreate = true;
    private boolean onResume = true;
    private MyHandler mHandler;

    private static final int MESSAGE_WHAT_LOCATION_TO_MAIN = 0;
    private static final int MESSAGE_WHAT_OPEN_NEXT_SCREEN = 1;

    /**
     * Holds the activity weakly so queued messages don't keep a destroyed splash alive; messages
     * arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<SplashActivity> mSplashActivity;

        private MyHandler(SplashActivity activity) {
            mSplashActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = mSplashActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_WHAT_LOCATION_TO_MAIN:
                    // Re-posts itself every SPLASH_DELAY_MILLIS while migration runs, so routing
                    // never starts on a half-migrated database.
                    if (activity.migrateDBFromSqlite.isMigrateDB()) {
                        activity.mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_LOCATION_TO_MAIN, SPLASH_DELAY_MILLIS);
                        return;
                    }
                    if (PreferenceManager.getInstance().getUserId() != 0 && !ApiUtils.checkOnlineApiHostAvailable()) {
                        activity.mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_LOCATION_TO_MAIN, SPLASH_DELAY_MILLIS);
                        return;
                    }
                    if (PreferenceManager.getInstance().getUserId() <= 0) {
                        OPEN_NEXT_SCREEN_DELAY_MILLIS = 0;
                    }
                    activity.mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_OPEN_NEXT_SCREEN, OPEN_NEXT_SCREEN_DELAY_MILLIS);
                    break;

                case MESSAGE_WHAT_OPEN_NEXT_SCREEN:
                    Intent intent;
                    // Both a positive user id and a positive gender are needed for the main
                    // screen, e.g. id 5 with gender 0 goes to LoginActivity. CLEAR_TOP with
                    // SINGLE_TOP reuses a MainActivity already in the task, and a "uid" extra from
                    // the launch intent is forwarded.
                    if (PreferenceManager.getInstance().getUserId() > 0 && PreferenceManager.getInstance().getUserGender() > 0) {
                        intent = new Intent(activity, MainActivity.class);
                        if (activity.getIntent() != null && activity.getIntent().hasExtra("uid")) {
                            intent.putExtra("uid", activity.getIntent().getLongExtra("uid", 0));
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    } else {
                        intent = new Intent(activity, LoginActivity.class);
                    }
                    activity.startActivity(intent);
                    activity.finish();
                    break;
            }
        }
    }

    private MigrateDBFromSqlite migrateDBFromSqlite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.w(TAG, "onCreate: ");

        // Finishes when onCreate runs a second time on the same instance.
        if (onCreate) {
            onCreate = false;
        } else {
            finish();
            return;
        }

        MyApplication.flag = 0;

        super.onCreate(savedInstanceState);

        // A splash that isn't its task's root closes without routing; mHandler then stays null,
        // which onDestroy allows for.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // On restore the launch intent is replaced by an empty one, so an old "uid" extra isn't
        // forwarded to MainActivity.
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }

        mHandler = new MyHandler(this);
        MyApplication.CHANNEL_NAME.hashCode();
        migrateDBFromSqlite = new MigrateDBFromSqlite();
        boolean initRealm = false;
        // Below API 23 permissions are granted at install, so only the user check applies;
        // otherwise permissionCheck may request storage access, and setup then happens in
        // onRequestPermissionsResult.
        if (PreferenceManager.getInstance().getUserId() > 0 && ((Build.VERSION.SDK_INT < 23) || permissionCheck(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE))) {
            initRealm = true;
        }
        if (initRealm) {
            AppHelper.getLBRootCachePathDir();
            RealmManager.init(MyApplication.applicationContext, "chat_" + PreferenceManager.getInstance().getUserId() + ".realm", AppHelper.getDatabaseCachePathDir(), new Migration());
            migrateDBFromSqlite.migrateDB();
        }
        PreferenceManager.getInstance().setNobleDomain("");
    }

    /**
     * Returns true only when every listed permission is granted; otherwise it requests just the
     * missing ones, e.g. read granted and write denied requests only WRITE_EXTERNAL_STORAGE and
     * returns false.
     */
    public boolean permissionCheck(String[] permissions, int requestCode) {
        ArrayList<String> lackPermission = new ArrayList<>();
        boolean permission = true;
        for (String s : permissions) {
            if (ActivityCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                lackPermission.add(s);
                permission = false;
            }
        }
        String[] a = new String[lackPermission.size()];
        lackPermission.toArray(a);
        if (!permission) {
            ActivityCompat.requestPermissions(this, a, requestCode);
        }
        return permission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Setup is skipped only when a storage permission was denied under
        // PERMISSION_REQUEST_CODE; the toast shows once per denied storage permission, so two
        // denials show it twice.
        boolean initRealm = true;
        if (requestCode == PERMISSION_REQUEST_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    int message = 0;
                    if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])
                            || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                        initRealm = false;
                        message = R.string.no_write_external_storate;
                    }
                    if (message != 0) {
                        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        if (initRealm) {
            AppHelper.getLBRootCachePathDir();
            RealmManager.init(MyApplication.applicationContext, "chat_" + PreferenceManager.getInstance().getUserId() + ".realm", AppHelper.getDatabaseCachePathDir(), new Migration());
            migrateDBFromSqlite.migrateDB();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.w(TAG, "onResume: ");
        // Only the first resume starts the routing loop, so coming back to this screen doesn't
        // queue a second chain of messages.
        if (onResume) {
            onResume = false;
            mHandler.sendEmptyMessage(MESSAGE_WHAT_LOCATION_TO_MAIN);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.w(TAG, "onNewIntent: ");
        super.onNewIntent(intent);
        setIntent(intent);

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all pending messages so no navigation runs after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
