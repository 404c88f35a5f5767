package com.pelvonor.chat.modules.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.UserHelper;
import com.pelvonor.chat.base.BaseActivity;
import com.pelvonor.chat.common.im.other.ChatViewHelper;
import com.pelvonor.chat.customview.MyFragmentTabHost;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.modules.avchat.avchatfloat.FloatAvChatManager;
import com.pelvonor.chat.modules.chatroom.widget.dialog.ConfirmDialog;
import com.pelvonor.chat.modules.index.IndexFragment;
import com.pelvonor.chat.modules.index.NearFragment;
import com.pelvonor.chat.modules.login.SplashActivity;
import com.pelvonor.chat.modules.main.activity.TeenagersModelActivity;
import com.pelvonor.chat.modules.main.fragment.TeenagersModelDialog;
import com.pelvonor.chat.modules.main.plus.PlusDialogFragment;
import com.pelvonor.chat.modules.me.fragment.MeFragment;
import com.pelvonor.chat.modules.room.floating.FloatManager;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.chat.utils.LocalBroadcastUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;
import com.tencent.qcloud.timchat.ui.ChatListFragment;
import com.tencent.qcloud.timchat.ui.ChatViewActivity;
import com.cydatra.huanxin.R;

import java.lang.ref.WeakReference;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    private final String TAG = this.getClass().getSimpleName();
    private MyFragmentTabHost mTabHost;
    private TextView unReadMsgCountView;
    // 打开聊天界面
    static final int SHOW_CHAT_ACTIVITY = 2;
    private int mUnReads;
    private final String[] permissionManifest = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.SYSTEM_ALERT_WINDOW,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MyApplication.flag == -1) {
            return;
        }
        setSwipeBackEnable(false);
        setContentView(R.layout.main_activity);
        hideStatusBar();
        PopLoading.getInstance().hide(this);
        MyHandler myHandler = new MyHandler(this);

        View indicatorView = getLayoutInflater().inflate(R.layout.tab_item_chat_view, null);
        unReadMsgCountView = indicatorView.findViewById(R.id.unread_number_tip);
        unReadMsgCountView.setTag(0);

        mTabHost = findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        View[] indexView = getIndicatorView(getResources().getString(R.string.index), getResources().getColorStateList(R.color.main_color_selector));
        View[] nearView = getIndicatorView(getResources().getString(R.string.near), getResources().getColorStateList(R.color.main_color_selector));
        View[] plusView = getIndicatorView(getResources().getString(R.string.plus), getResources().getColorStateList(R.color.main_color_selector));
        View[] meView = getIndicatorView(getResources().getString(R.string.me), getResources().getColorStateList(R.color.main_color_selector));

        ((ImageView) indexView[1]).setImageResource(R.drawable.main_bottom_nav_icon_index_selector);
        ((ImageView) nearView[1]).setImageResource(R.drawable.main_bottom_nav_icon_near_selector);
        ((ImageView) plusView[1]).setImageResource(R.drawable.main_bottom_nav_icon_plus_selector);
        ((ImageView) meView[1]).setImageResource(R.drawable.main_bottom_nav_icon_me_selector);
        mTabHost.addTab(mTabHost.newTabSpec("index").setIndicator(indexView[0]), IndexFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("near").setIndicator(nearView[0]), NearFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("plus").setIndicator(plusView[0]), Fragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("msg").setIndicator(indicatorView), ChatListFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("me").setIndicator(meView[0]), MeFragment.class, null);
        mTabHost.getTabWidget().setDividerDrawable(null);

        myHandler.postDelayed(() -> {
            ChatViewHelper.INSTANCE.updateChatMessage(MainActivity.this);
        }, 1000);

        long uid = this.getIntent().getLongExtra("uid", 0);
        if (uid != 0) {
            Message message = Message.obtain();
            message.obj = uid;
            message.what = SHOW_CHAT_ACTIVITY;
            myHandler.sendMessageDelayed(message, 1000);
        }
        if ("login".equals(getFrom())) {
            LocalBroadcastUtil.sendLoginReceive();
        } else if (PreferenceManager.getInstance().getUserId() != 0) {
            setOnLoginListener();
            UserHelper.INSTANCE.userAddToLocal();
            myHandler.postDelayed(() -> {
                UserHelper.INSTANCE.getUserInfo();
            }, 1000);
        }
    }

    private static class MyHandler extends Handler {
        private final WeakReference<MainActivity> mMainActivity;

        private MyHandler(MainActivity activity) {
            mMainActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity mainActivity = mMainActivity.get();
            if (mainActivity == null) {
                return;
            }
            switch (msg.what) {

                case SHOW_CHAT_ACTIVITY:
                    try {
                        long uid = (long) msg.obj;
                        if (MyApplication.getInstance().hasActivity("ChatViewActivity")) {
                            Activity chatViewActivity = MyApplication.getInstance().getActivity("ChatViewActivity");
                            if (chatViewActivity instanceof ChatViewActivity) {
                                if (((ChatViewActivity) chatViewActivity).getUid() != uid) {
                                    ((ChatViewActivity) chatViewActivity).closeActivity();
                                    ((ChatViewActivity) chatViewActivity).finish();
                                }
                                ChatViewHelper.INSTANCE.startActivity(mainActivity, uid, "", "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    public static void start(Context context) {
        start(context, null);
    }

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null)
            intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onBackPressIndexFragment()) return false;
            if (FloatManager.Companion.get().minimizeWindow(this)) return false;
            if (FloatAvChatManager.Companion.get().minimizeWindow(this)) return false;
            PopConfirmView.getInstance().setText(getString(R.string.exit_app)).setTitle(getString(R.string.set_clear_title))
                    .setYesClickListener(view -> MyApplication.getInstance().exit())
                    .show(MainActivity.this);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CheckUpdateVersionHelper.checkVersionUpdate(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PopLoading.getInstance().hide(this);
        setIntent(intent);
        if ("login".equals(getFrom())) {
            LocalBroadcastUtil.sendLoginReceive();
        }
        onParseIntent();
        if (TextUtils.equals(intent.getStringExtra("chat_video_task"), getString(R.string.chat_video_task))) {
            if (mTabHost != null) {
                mTabHost.setCurrentTabByTag("index");
            }
        }
    }

    private void onParseIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            long uid = intent.getLongExtra("uid", 0);
            if (uid != 0) {
                if (MyApplication.getInstance().hasActivity("ChatViewActivity")) {
                    Activity chatViewActivity = MyApplication.getInstance().getActivity("ChatViewActivity");
                    if (chatViewActivity instanceof ChatViewActivity) {
                        if (((ChatViewActivity) chatViewActivity).getUid() != uid) {
                            ((ChatViewActivity) chatViewActivity).closeActivity();
                            ((ChatViewActivity) chatViewActivity).finish();
                        }
                        ChatViewHelper.INSTANCE.startActivity(this, uid, "", "");
                    }
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private View[] getIndicatorView(String label, ColorStateList textColor) {
        View view = getLayoutInflater().inflate(R.layout.main_nav_item, null);
        TextView tvTab = view.findViewById(R.id.tv_tab);
        ImageView imageView = view.findViewById(R.id.iv_main_nav_item);
        tvTab.setText(label);
        tvTab.setTextColor(textColor);
        if (label.equalsIgnoreCase(getResources().getString(R.string.index))) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mTabHost != null && mTabHost.getCurrentTabTag() != null &&
                            mTabHost.getCurrentTabTag().equalsIgnoreCase("index")) {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("index");
                        if (fragment instanceof IndexFragment) {
                            ((IndexFragment) fragment).refreshTop();
                        }
                    }
                }
                return false;
            });
        }

        // "我"
        if (label.equalsIgnoreCase(getResources().getString(R.string.me))) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (PreferenceManager.getInstance().getUserId() != 0) {
                        if (mTabHost != null && mTabHost.getCurrentTabTag() != null &&
                                mTabHost.getCurrentTabTag().equalsIgnoreCase("me")) {
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag("me");
                            if (fragment instanceof MeFragment) {
                                ((MeFragment) fragment).smoothScrollTop();
                            }
                        } else {
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag("me");
                            if (fragment instanceof MeFragment) {
                                ((MeFragment) fragment).scrollTop();
                            }
                        }
                    }
                }
                return false;
            });
        }

        // "加"
        if (label.equals(getResources().getString(R.string.plus))) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 开启
                    new PlusDialogFragment().show(getSupportFragmentManager(), "PlusDialogFragment");
                }
                return true;
            });
        }

        return new View[]{view, imageView};
    }

    @Override
    protected void loginMsgReceive(Context context, Intent intent) {
        super.loginMsgReceive(context, intent);
        super.permissionManifest = permissionManifest;
        permissionCheck(permissionManifest, 1);
        initLocate();
        showTeenagerDialog();
        reLoadPage();
        ChatViewHelper.INSTANCE.updateChatMessage(MainActivity.this);
        long userId = RoomController.getInstance().getUserEnterBeforeRoom();
        if (userId != 0) {
            RoomController.getInstance().startVoiceRoom(context, String.valueOf(userId));
            RoomController.getInstance().setUserEnterBeforeRoom(0);
        }
    }

    private void showTeenagerDialog() {
        TeenagersModelDialog dialog = new TeenagersModelDialog();
        dialog.show(getSupportFragmentManager(), "TeenagersModelDialog");
        dialog.setOnDismissListener(() -> {
            jumpToRoom(true, MainActivity.this);
        });
        OtherUtils.hideSoftInputFromWindow(dialog.getView());
    }

    private void setOnLoginListener() {
        UserHelper.INSTANCE.setOnLoginListener(() -> {
            launcherCountAndTime();
            initLocate();
            
            if (PreferenceManager.getInstance().getTeenagersModel()) {
                startActivity(new Intent(this, TeenagersModelActivity.class));
            } else {
                jumpToRoom(false, MainActivity.this);
            }
        });
    }

    public void jumpToRoom(boolean isFirstRoom, Context context) {
        if (context == null) return;
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                ClipData clipData = cm.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    CharSequence sequence = item.getText();
                    if (sequence != null) {
                        JSONObject json = new JSONObject(sequence.toString());
                        if (json.has("hx_room_id")) {
                            String uid = json.getString("hx_room_id");
                            if (!TextUtils.isEmpty(uid) && !TextUtils.equals("0", uid)) {
                                ConfirmDialog dialog = new ConfirmDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("uid", uid);
                                bundle.putString("title", "是否进入Ta的直播间?");
                                dialog.setArguments(bundle);
                                ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().add(dialog, "ConfirmDialog").commitAllowingStateLoss();
                                dialog.setOnClickConfirmListener(() -> {
                                    RoomController.getInstance().startVoiceRoom(context, uid);
                                });
                                cm.setPrimaryClip(ClipData.newPlainText(null, ""));
                                return;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (isFirstRoom) {
            firstRoom();
        }
    }

    private void initLocate() {
        if (permissionCheck(MyApplication.locateHelper.permissionMustNeedManifest, 3)) {
            MyApplication.locateHelper.start();
        }
    }

    private void launcherCountAndTime() {
        if (getResources().getString(R.string.application_name).equals(getResources().getString(org.libpag.R.string.app_name))
                || OtherUtils.isComponentDisEnabled("com.pelvonor.chat.AliasSplashActivity1")) {
            return;
        }
        String appName = MyApplication.applicationContext.getString(R.string.application_name);
        PreferenceManager.getInstance().setLauncherCount(appName, PreferenceManager.getInstance().getLauncherCount(appName) + 1);
        if (PreferenceManager.getInstance().getFirstLauncherTime(appName) == 0) {
            PreferenceManager.getInstance().setFirstLauncherTime(appName, System.currentTimeMillis());
        }
        if (PreferenceManager.getInstance().getLauncherCount(appName) >= 3 && PreferenceManager.getInstance().getFirstLauncherTime(appName) <= System.currentTimeMillis() - 86400000) {
            OtherUtils.changeIcon("com.pelvonor.chat.AliasSplashActivity1", "com.pelvonor.chat.AliasSplashActivity2");
        }
    }

    @Override
    protected void protectApp() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    public String getFrom() {
        String from = getIntent().getStringExtra("from");
        if (from == null) {
            from = "";
        }
        return from;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.clear();
        }
    }

    private void reLoadPage() {
        if (mTabHost != null && mTabHost.getChildCount() > 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("index");
            if (fragment instanceof IndexFragment) {
                ((IndexFragment) fragment).loginPage();
            }
        }
    }

    /**
     * 刷新未读消息个数
     */
    public void setMsgUnread() {
        setMsgUnread(mUnReads);
    }

    public void setMsgUnread(int count) {
        setMsgUnread(count, true);
    }

    public void setMsgUnread(int count, boolean saveCount) {
        Log.e("信息", "1");
        String text;
        if (count > 99) {
            text = "…";
        } else {
            text = String.valueOf(count);
        }
        if (saveCount) {
            mUnReads = count;
            unReadMsgCountView.setTag(count);
        }
        unReadMsgCountView.setText(text);
        if ("0".equals(text)) {
            unReadMsgCountView.setVisibility(View.GONE);
        } else {
            unReadMsgCountView.setVisibility(View.VISIBLE);
            unReadMsgCountView.setBackgroundResource((count >= 10) ? R.drawable.unread_point : R.drawable.point1);
        }

        // 桌面图标角标
        ShortcutBadger.applyCount(MainActivity.this, count);
    }

    /**
     * 更新未读
     */
    @Override
    protected void refreshUnread(Intent intent) {
        super.refreshUnread(intent);
        Log.e("信息", "2");
        if (intent != null && unReadMsgCountView != null) {
            setMsgUnread(ChatViewHelper.INSTANCE.hasUnreadMessage());
        }
    }

    /**
     * 所有消息已读
     */
    @Override
    protected void readAllMessage() {
        Log.e("信息", "3");
        super.readAllMessage();
        setMsgUnread(0);
    }

    /**
     * 消息已经加载完毕
     */
    @Override
    protected void loadFinish() {
        Log.e("信息", "4");
        super.loadFinish();
        EventBusUtils.INSTANCE.loadChatListFinish();
        setMsgUnread(ChatViewHelper.INSTANCE.hasUnreadMessage());
    }

    /**
     * 当前在首页标签时,先交给首页处理返回键
     */
    private boolean onBackPressIndexFragment() {
        if (mTabHost != null && mTabHost.getCurrentTabTag() != null &&
                mTabHost.getCurrentTabTag().equalsIgnoreCase("index")) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("index");
            if (fragment instanceof IndexFragment) {
                return ((IndexFragment) fragment).onBackPressDynamic();
            }
        }
        return false;
    }

    private void firstRoom() {
        String firstScene = PreferenceManager.getInstance().getFirstScene();
        String firstRoom = PreferenceManager.getInstance().getFirstRoom();
        if (TextUtils.equals(firstScene, "home") && !TextUtils.isEmpty(firstRoom) && !TextUtils.equals("0", firstRoom)) {
            PreferenceManager.getInstance().setFirstRoom("0");
            RoomController.getInstance().startVoiceRoom(MainActivity.this, firstRoom);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mTabHost != null && mTabHost.getCurrentTabTag() != null &&
                mTabHost.getCurrentTabTag().equalsIgnoreCase("index")) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("index");
            if (fragment instanceof IndexFragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTabHost != null && mTabHost.getCurrentTabTag() != null &&
                mTabHost.getCurrentTabTag().equalsIgnoreCase("index")) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("index");
            Fragment nearFragment = getSupportFragmentManager().findFragmentByTag("near");
            if (fragment instanceof IndexFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
            if (nearFragment instanceof NearFragment) {
                nearFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
