/*
 * Decides for each incoming private message whether and how to alert the user, then builds the
 * alert from the sender's uid, nickname and avatar and a one-line summary of the message. The
 * checks run in a fixed order: missing message or context, then a chat already open with the
 * sender, then a locked screen, then a foreground app. The first check that matches ends the call.
 * settingPermission is separate from this path and only shows a prompt.
 */
package com.tencent.qcloud.timchat.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.common.im.model.LKMessage;
import com.pelvonor.chat.common.im.model.Message;
import com.pelvonor.chat.common.im.other.ChatViewHelper;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.modules.LockPushActivity;
import com.tencent.qcloud.timchat.ui.ChatViewActivity;
import com.cydatra.huanxin.R;

/**
 * Tells the user of a private message received while they are not in that chat: on the lock
 * screen through LockPushActivity, with the app in the background as a notification that opens the
 * chat. Also asks for the notification permission.
 */
public class PushUtils {
    /**
     * One channel id serves every chat notice; on Android 8 and later a notice needs an existing
     * channel with this id, so showNotification creates it before posting.
     */
    private static final String CHANNEL_ID = "chat_message";

    /** roomCover is the sender's room cover when the sender is in a room; the notice shows the sender. */
    public static void showNotification(Message message, String roomCover) {
        Context context = MyApplication.applicationContext;
        LKMessage msg = message.getMessage();
        // Without the wrapped message or an application context there is nothing to show, so the
        // call ends quietly.
        if (msg == null || context == null) {
            return;
        }
        Activity top = MyApplication.getInstance() == null ? null : MyApplication.getInstance().getTopActivityStance();
        // A chat already open with the same uid shows the message itself, so no alert is made; a
        // chat open with someone else still gets one.
        if (top instanceof ChatViewActivity && ((ChatViewActivity) top).getUid() == msg.getMsg_uid()) {
            return;
        }
        // The summary is computed once and used as both the lock-screen text and the notification
        // text.
        String content = ChatViewHelper.INSTANCE.getLastMessageSummary(msg);
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // This branch runs before the foreground check, so the lock-screen view is started
        // whatever state the app was in.
        if (keyguard != null && keyguard.isKeyguardLocked()) {
            Intent intent = new Intent(context, LockPushActivity.class);
            // NEW_TASK is needed because the start comes from the application context, not an
            // activity; SINGLE_TOP reuses a LockPushActivity already on top instead of stacking
            // one per message.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("uid", msg.getMsg_uid());
            intent.putExtra("nickname", msg.getNickname());
            intent.putExtra("avatar", msg.getAvatar());
            intent.putExtra("content", content);
            context.startActivity(intent);
            return;
        }
        // getMyMemoryState fills in this process's importance; when it is foreground, the user is
        // in another screen of the app and gets no notice.
        ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(state);
        if (state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, ChatViewActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing ChatViewActivity in the task is brought up
        // with the new intent, and the screens above it are closed, rather than a second copy
        // being made.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("uid", msg.getMsg_uid());
        intent.putExtra("nickname", msg.getNickname());
        intent.putExtra("avatar", msg.getAvatar());
        // The sender's uid, cast to int, is the request code, so each sender keeps a separate
        // PendingIntent whose extras FLAG_UPDATE_CURRENT refreshes; Android 12 and later require a
        // mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) msg.getMsg_uid(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(msg.getNickname())
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // Using the same uid as the notice id means a new message from one sender replaces that
        // sender's previous notice, while different senders' notices stay side by side.
        manager.notify((int) msg.getMsg_uid(), builder.build());
    }

    /** When notifications are off, offers to open the app's notification settings. */
    public static void settingPermission(Activity activity) {
        if (activity == null || NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        PopConfirmView.getInstance()
                .setTitle("开启通知")
                .setText("开启通知后，可及时收到消息提醒")
                .setNoText("取消")
                .setYesText("去开启")
                .setYesClickListener(v -> {
                    // This app-details page is the fallback before Android 8; from Android 8 it is
                    // replaced by the app's own notification settings page.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    }
                    activity.startActivity(intent);
                })
                .show(activity);
    }
}
