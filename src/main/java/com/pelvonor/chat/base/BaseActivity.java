/*
 * Base activity that builds each screen inside a vertical layout whose first child is a spacer
 * view sized to the status bar height, so that subclass layouts added through setContentView sit
 * below it. onCreate sets up the window flags, layout, status bar style and startup permission
 * request, registers a local broadcast receiver and, for a logged-in user, the Tencent SDK
 * instance. The broadcast hooks and the boolean and permission fields are meant to be overridden
 * or reassigned by subclasses. The lifecycle methods show, pause or close the floating room and
 * call windows. The permission and activity-result callbacks route outcomes to room start,
 * location start or the Tencent login listener.
 */
package com.pelvonor.chat.base;

import android.Manifest;
import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.pelvonor.chat.DefaultExceptionHandler;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.common.util.ScreenUtil;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.customview.CustomInsetsLinearLayout;
import com.pelvonor.chat.customview.PopInfoView;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.customview.webview.MyWebView;
import com.pelvonor.chat.model.OpenQQInfo;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.avchat.avchatfloat.FloatAvChatManager;
import com.pelvonor.chat.modules.avchat.avchatfloat.FloatCallingManager;
import com.pelvonor.chat.modules.avchat.manager.AvChatViewController;
import com.pelvonor.chat.modules.chatroom.widget.dialog.PermissionDialog;
import com.pelvonor.chat.modules.login.LoginActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.widget.UserSelectAddDialog;
import com.pelvonor.chat.modules.room.activities.BaseRoomActivity;
import com.pelvonor.chat.modules.room.floating.FloatManager;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.thridparty.openqq.QQLoginHelper.BaseUiListener;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.PermissionUtil;
import com.pelvonor.chat.utils.ToastUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.cydatra.huanxin.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity {
    /**
     * Request codes passed to permissionCheck and matched in onRequestPermissionsResult.
     * PERMISSION_REQUEST_CODE is used by onCreate for permissionManifest. The PUSH codes start a
     * live or voice room only when every permission is granted.
     */
    public final static int PERMISSION_REQUEST_CODE = 1;
    public final static int PERMISSION_REQUEST_CODE_PUSH = 2;
    public final static int PERMISSION_REQUEST_CODE_LOCATE = 3;
    public final static int PERMISSION_REQUEST_CODE_PUSH_VOICE = 5;
    public final static int PERMISSION_REQUEST_CODE_UNKNOW = 6;
    /**
     * Starts as an empty User for every screen. Nothing in this class fills it.
     */
    public User user = new User();
    /**
     * Stays empty until the end of onCreate, so code that runs earlier in onCreate, including
     * subclass hooks, sees "" here.
     */
    protected String TAG = "";
    /**
     * Both flags are read in onCreate after super.onCreate. A subclass can change them in its
     * field initializers, which run before onCreate.
     */
    protected boolean custom_status_bar = true;
    protected boolean transparentStatusBar = true;//透明状态栏
    private BroadcastReceiver receiveBroadCast;
    private LinearLayout mainView;
    private LinearLayout.LayoutParams mmlayoutparams;
    private LayoutInflater inflater;
    private View statusBar;
    /**
     * Permissions requested at startup for logged-in users. When the array is empty,
     * permissionCheck finds nothing to request and returns true.
     */
    public String[] permissionManifest = new String[]{};
    private Tencent mOpenQQ;
    /**
     * Listener for both the login call and the forwarded activity result. It turns the token
     * response into a session and then a login.
     */
    IUiListener QQLoginListener = new BaseUiListener() {
        @Override
        protected void doComplete(Object response) {
            if (mOpenQQ == null) {
                return;
            }
            // The response is parsed as JSON into OpenQQInfo. The expiry must be passed to the SDK
            // as a string, which is why it goes through String.valueOf.
            final OpenQQInfo openQQInfo = JSON.parseObject(response.toString(), OpenQQInfo.class);
            // 设置openid和token，继续拉去用户信息
            mOpenQQ.setAccessToken(openQQInfo.getAccess_token(), String.valueOf(openQQInfo.getExpires_in()));
            mOpenQQ.setOpenId(openQQInfo.getOpenid());
            // 获取用户qq
            UserInfo userInfo = new UserInfo(BaseActivity.this, mOpenQQ.getQQToken());
            // The login is only completed after the user-info request succeeds. It is handed the
            // token info parsed above, not this second response.
            userInfo.getUserInfo(new BaseUiListener() {
                @Override
                protected void doComplete(Object response) {
                    UserHelper.INSTANCE.loginQQ(BaseActivity.this, openQQInfo);
                }
            });

        }

        @Override
        public void onCancel() {
            super.onCancel();
            // Cancelling clears isClick either on the login screen itself or on a
            // UserSelectAddDialog found by its fragment tag. If neither is present, nothing
            // changes.
            if (BaseActivity.this instanceof LoginActivity) {
                ((LoginActivity) BaseActivity.this).isClick = false;
            } else {
                Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("UserSelectAddDialog");
                if (fragmentByTag instanceof UserSelectAddDialog) {
                    ((UserSelectAddDialog) fragmentByTag).isClick = false;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A flag of -1 sends the user to MainActivity and returns before any setup. In that case
        // there is no content view and no receiver, and onDestroy tolerates the null receiver.
        if (MyApplication.flag == -1) {
            protectApp();
            return;
        }

        // Installed again on each activity creation, replacing any handler set earlier.
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler());
        MyApplication.getInstance().addActivity(this);

        // Before Lollipop the window is only made translucent. From Lollipop on, that flag is
        // cleared again and layout-fullscreen with stable flags lets content draw under the status
        // bar, while the window still paints the bar background.
        if (transparentStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                //全屏展示，状态栏不覆盖，状态栏字体为白色
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
        initView();
        //设置状态栏颜色
        if (custom_status_bar) {
            // The default style is a white spacer with light-mode system UI, which gives dark
            // status bar icons.
            setStatusBarStyle(R.color.white, false, true);
        }
        // The startup permission request and the Tencent instance are only set up when a user id
        // is stored. A value of 0 means no logged-in user.
        if (PreferenceManager.getInstance().getUserId() != 0) {
            permissionCheck(permissionManifest, PERMISSION_REQUEST_CODE);
        }
        nodeBroadcastReceiver();
        // Swipe-back only starts within 10dp of the screen edge.
        getSwipeBackLayout().setEdgeSize(OtherUtils.dpToPx(10));//设置滑动区域
        if (PreferenceManager.getInstance().getUserId() != 0) {
            initQq();
        }
        TAG = getClass().getSimpleName();
    }

    /**
     * Must run before openQQLogin, which otherwise returns silently. onCreate calls it only for
     * logged-in users, so other screens have to call it themselves.
     */
    public void initQq() {
        mOpenQQ = Tencent.createInstance(Constants._TENCENT_APP_ID_, MyApplication.applicationContext);
    }

    protected void protectApp() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity instead of stacking a
        // new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the root that every later setContentView adds to. The order is layout, then status
     * bar spacer, then attach, so the spacer is always the first child.
     */
    private void initView() {
        inflater = LayoutInflater.from(this);
        mainView = new CustomInsetsLinearLayout(this);
        mainView.setOrientation(LinearLayout.VERTICAL);
        mmlayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        initStatusBar();
        mainView.setFitsSystemWindows(true);
        setContentView(mainView, mmlayoutparams);
    }

    private void initStatusBar() {
        statusBar = new View(this);
        // The spacer's height equals the system status bar height, so content below it starts
        // where the bar ends.
        LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this));
        statusBar.setLayoutParams(statusBarParams);
        mainView.addView(statusBar);
    }

    /**
     * colorId must be a color resource id, because it is resolved through getResources().getColor.
     * On Lollipop and later the real bar is made transparent, so the spacer's color is what shows
     * behind it.
     */
    public void setStatusBarColor(int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        if (statusBar != null) {
            statusBar.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * Does nothing below Android M, where light status bar icons are not available. isLightMode
     * requests dark icons on a light bar, and isTransparent puts the translucent flag back after
     * it has been cleared.
     */
    public void setStatusBarStyle(int statusBarColor, boolean isTransparent, boolean isLightMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int light_color = statusBarColor;
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            setStatusBarColor(light_color);
            if (isLightMode) {
                // This replaces the earlier system UI flags, so LAYOUT_STABLE set in onCreate is
                // dropped here.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            if (isTransparent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }

            // The next two blocks try vendor-specific window classes and fields by reflection to
            // set the dark-icon mode. On devices without them, lookup throws and the empty catch
            // skips the block.
            Class<? extends Window> clazz = window.getClass();
            try {
                int tranceFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                tranceFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The second argument is the mask. Passing the flag as the value sets dark mode,
                // and passing 0 clears it.
                extraFlagField.invoke(window, isLightMode ? tranceFlag : 0, tranceFlag);
            } catch (Exception e) {
            }

            try {
                WindowManager.LayoutParams winParams = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The field is static, so it is read with a null instance. The bit is then set or
                // cleared in the instance field of the window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(winParams);
                if (isLightMode) {
                    // As an example, a bit of 4 and existing flags of 1 give 5 in light mode.
                    // Otherwise the flags stay 1.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(winParams, value);
                // Changes to the copied attributes take effect only once they are written back to
                // the window.
                window.setAttributes(winParams);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only affects the spacer. GONE removes its height, so the content moves up under the system
     * bar.
     */
    public void hideStatusBar() {
        if (statusBar != null) {
            statusBar.setVisibility(View.GONE);
        }
    }

    public void showStatusBar() {
        if (statusBar != null) {
            statusBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the window truly fullscreen and also hides the framework action bar if there is one.
     * Below Lollipop it does nothing.
     */
    public void statusBarHide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }

    /**
     * FLAG_SECURE also keeps the window content out of the recent-apps thumbnails.
     */
    public void forbiddenScreenCapture() {
        //禁止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Lazy setup covers calls made before onCreate's initView ran, such as after the
        // protectApp early return.
        if (inflater == null) {
            initView();
        }
        // Inflating with a null parent drops the root's layout_ attributes. Instead, the view is
        // added below the spacer with -1 for both sizes, which is MATCH_PARENT.
        View view = inflater.inflate(layoutResID, null);
        mainView.addView(view, -1, -1);
    }

    @Override
    public void finish() {
        // Popups and the shared web view that are tied to this activity are closed before it
        // finishes.
        PopInfoView.getInstance().close(this);
        PopLoading.getInstance().hide(this);
        PopMenuView.getInstance().close(this);
        MyWebView.getInstance().hide(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiveBroadCast != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiveBroadCast);
        }
        // Balances the addActivity call in onCreate. The receiver is unregistered only if
        // nodeBroadcastReceiver ran.
        MyApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToastUtils.getInstance().resumeCancelToast();
        // A pending room float is shown on any screen. Otherwise a room screen closes the float,
        // since the room itself is visible.
        if (RoomController.getInstance().isNeedFloat()) {
            FloatManager.Companion.get().show(this);
        } else if (this instanceof BaseRoomActivity) {
            FloatManager.Companion.get().close(this);
        }
        // An incoming call takes priority over an established call, so only one of the two call
        // floats is shown.
        if (AvChatViewController.Companion.get().getNowAvStatus() == AvChatViewController.AvStatus.COMING) {
            FloatCallingManager.INSTANCE.show(this);
        } else if (AvChatViewController.Companion.get().isEstablish()) { //双向视频通话中、语音通话中
            FloatAvChatManager.Companion.get().show(this);
        }
    }

    @Override
    public void onBackPressed() {
        ToastUtils.getInstance().cancelToast();
        // Cancels pending toasts and then finishes, running the exit transition if one is set.
        // super.onBackPressed is not called.
        finishAfterTransition();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each float is paused whenever any activity pauses, and onResume of the next activity
        // decides whether to show it again.
        FloatManager.Companion.get().pause(MyApplication.applicationContext);
        FloatCallingManager.INSTANCE.pause();
        FloatAvChatManager.Companion.get().pause();
    }

    /**
     * android 6.0 权限验证
     */
    public boolean permissionCheck(String[] permissionlist, int REQUEST_CODE) {
        // Below Android M, permissions are granted at install time, so the method returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasPermission = true;
            List<String> dinedPermission = new ArrayList<>();
            for (String permission : permissionlist) {
                int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(this, permission);
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    dinedPermission.add(permission);
                    hasPermission = false;
                }
            }
            // Only the missing permissions are requested. For example, with CAMERA granted and
            // RECORD_AUDIO denied, only RECORD_AUDIO is asked for, and the method returns false
            // because the answer arrives later in onRequestPermissionsResult.
            if (!hasPermission) {
                ActivityCompat.requestPermissions(this, dinedPermission.toArray(new String[dinedPermission.size()]), REQUEST_CODE);
                // For the channel equal to "hx_xiaomi", one explanatory PermissionDialog is shown
                // alongside the system prompt. Storage is checked first, then camera, then audio,
                // and it is dismissed by its tag when the result arrives.
                if (TextUtils.equals(MyApplication.CHANNEL_NAME, "hx_xiaomi")) {
                    if (dinedPermission.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || dinedPermission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionDialog permissionDialog = new PermissionDialog();
                        Bundle args = new Bundle();
                        args.putString("permission", "permission_storage");
                        permissionDialog.setArguments(args);
                        permissionDialog.show(getSupportFragmentManager(), "PermissionDialog");
                    } else if (dinedPermission.contains(Manifest.permission.CAMERA)) {
                        PermissionDialog permissionDialog = new PermissionDialog();
                        Bundle args = new Bundle();
                        args.putString("permission", "permission_camera");
                        permissionDialog.setArguments(args);
                        permissionDialog.show(getSupportFragmentManager(), "PermissionDialog");
                    } else if (dinedPermission.contains(Manifest.permission.RECORD_AUDIO)) {
                        PermissionDialog permissionDialog = new PermissionDialog();
                        Bundle args = new Bundle();
                        args.putString("permission", "permission_audio");
                        permissionDialog.setArguments(args);
                        permissionDialog.show(getSupportFragmentManager(), "PermissionDialog");
                    }
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dismisses the explanation dialog whichever request code came back.
        Fragment dialogByTag = getSupportFragmentManager().findFragmentByTag("PermissionDialog");
        if (dialogByTag instanceof PermissionDialog) {
            ((PermissionDialog) dialogByTag).dismiss();
        }
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                for (int i = 0; i < permissions.length; i++) {
                    // A denial shows a long toast for camera, audio or write-storage. If the
                    // system will no longer show a rationale, the user is sent to the settings
                    // screen through PermissionUtil.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        boolean isShow = true;
                        int resId = 0;
                        if (Manifest.permission.CAMERA.equals(permissions[i])) {
                            resId = R.string.no_camera_permission;
                            isShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        } else if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                            resId = R.string.no_record_audio_permission;
                            isShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                            isShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                            resId = R.string.no_write_external_storate;
                        }
                        if (resId != 0) {
                            Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
                        }
                        // For permissions outside these three, isShow stays true, so no toast or
                        // settings redirect happens.
                        if (!isShow) {
                            PermissionUtil.gotoPermission(this);
                        }
                    }
                }
                break;
            case PERMISSION_REQUEST_CODE_PUSH:
            case PERMISSION_REQUEST_CODE_PUSH_VOICE:
                //权限申请结果为 授予权限
                boolean result = grantResults.length > 0;
                // If the arrays come back empty, the loop runs zero times and result stays false.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        boolean isShow = true;
                        int resId = 0;
                        if (Manifest.permission.CAMERA.equals(permissions[i])) {
                            resId = R.string.no_camera_permission;
                            isShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        } else if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                            resId = R.string.no_record_audio_permission;
                            isShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                            isShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                            resId = R.string.no_write_external_storate;
                        }
                        if (resId != 0) {
                            Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
                        }
                        if (!isShow) {
                            PermissionUtil.gotoPermission(this);
                        }
                        result = false;
                    }
                }

                // The room starts only when no permission was denied. Code 2 starts a live room
                // and code 5 a voice room.
                if (result) {
                    if (requestCode == PERMISSION_REQUEST_CODE_PUSH) {
                        RoomController.getInstance().startLiveRoom(this);
                    } else if (requestCode == PERMISSION_REQUEST_CODE_PUSH_VOICE) {
                        RoomController.getInstance().startVoiceRoom(this);
                    }
                }
                break;
            // Location starts only if nothing was denied. An empty result leaves allGranted true,
            // so locateHelper starts in that case too.
            case PERMISSION_REQUEST_CODE_LOCATE: {
                boolean allGranted = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    MyApplication.locateHelper.start();
                }
                break;
            }
        }
    }

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent in-process through that
     * manager arrive. Each action maps to an empty protected hook for subclasses to override.
     */
    private void nodeBroadcastReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        receiveBroadCast = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Any exception from a hook, including a null action reaching the switch, is
                // printed instead of thrown.
                try {
                    switch (intent.getAction()) {
                        case "com.cydatra.huanxin.action_refresh_coins":
                            refreshCoinsMsgReceive(context, intent);
                            break;
                        case "com.cydatra.huanxin.action_login":
                            loginMsgReceive(context, intent);
                            break;
                        case "com.cydatra.huanxin.action_read_all_message":
                            readAllMessage();
                            break;
                        case "com.cydatra.huanxin.action_refresh_unread":
                            refreshUnread(intent);
                            break;
                        case "com.cydatra.huanxin.action_load_finish":
                            loadFinish();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The filter must list the same action strings as the switch above. An action missing here
        // never reaches onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cydatra.huanxin.action_refresh_coins");
        intentFilter.addAction("com.cydatra.huanxin.action_login");
        intentFilter.addAction("com.cydatra.huanxin.action_read_all_message");
        intentFilter.addAction("com.cydatra.huanxin.action_refresh_unread");
        intentFilter.addAction("com.cydatra.huanxin.action_load_finish");
        localBroadcastManager.registerReceiver(receiveBroadCast, intentFilter);
    }

    /**
     * Empty by default. Subclasses override only the broadcasts they care about.
     */
    protected void refreshCoinsMsgReceive(Context context, Intent intent) {}

    protected void loginMsgReceive(Context context, Intent intent) {}

    protected void readAllMessage() {}

    protected void refreshUnread(Intent intent) {}

    protected void loadFinish () {}
    /**
     * 让手机不休眠
     */
    public void acquireWakeLock() {
        // Uses the window flag rather than a system wake lock, so the screen stays on only while
        // this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 释放设备电源锁
     */
    public void releaseWakeLock() {
        // Undoes acquireWakeLock by clearing the same flag.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /***
     * QQ登录
     */
    public void openQQLogin() {
        if (mOpenQQ == null) {
            return;
        }
        // Any valid session is logged out first, so each call starts a new login with the "all"
        // scope.
        if (mOpenQQ.isSessionValid()) {
            mOpenQQ.logout(this);
        }
        mOpenQQ.login(this, "all", QQLoginListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tencent SDK request code range
        if (requestCode >= 10100 && requestCode <= 11106) {
            // Forwards the login result to the same listener that openQQLogin passed, so
            // doComplete or onCancel run for it.
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    QQLoginListener);
        }
    }
}
