package com.pelvonor.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;

import com.cydatra.huanxin.BuildConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.ishumei.smantifraud.SmAntiFraud;
import com.pelvonor.chat.config.Constants;
import com.pelvonor.chat.receiver.NetworkChangeReceiver;
import com.pelvonor.chat.thridparty.BaiduLoc.LocateHelper;
import com.pelvonor.chat.thridparty.miit.OAIDListener;
import com.pelvonor.chat.utils.EventBusUtils;
import com.pelvonor.common.http.HttpDns;
import com.pelvonor.common.log.Log;
import com.tencent.tendinsv.OneKeyLoginManager;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The application: sets up preferences, Fresco (without native code), the event bus and the
 * location helper, keeps the stack of open BaseActivity screens, the device ids sent with
 * requests, and the PK invitation countdown. The third-party SDKs (Shumei, TalkingData, one-key
 * login) start only after the user has accepted the privacy terms: from LoginActivity, or here when
 * a signed-in user starts the app.
 */
public class MyApplication extends Application {

    private static final String TAG = "MyApplication";
    /**
     * Code the one-key login SDK reports when its start-up or number prefetch succeeded.
     */
    private static final int ONE_KEY_OK = 1022;
    /**
     * Reported to OAID listeners: this build has no OAID provider.
     */
    private static final int OAID_NOT_SUPPORTED = -1;

    public static Context applicationContext;
    public static final String CHANNEL_NAME = "hx_" + BuildConfig.FLAVOR;
    public static final int VERSION_CODE = BuildConfig.VERSION_CODE;
    public static final String VERSION_NAME = BuildConfig.VERSION_NAME;
    /**
     * Beauty engine of the rooms: "XIANGXIN" (FaceUnity on TRTC) or "UNKNOW" (the TRTC panel).
     */
    public static String BeautyStyle = "XIANGXIN";
    /**
     * -1 until SplashActivity runs; a screen created while it is still -1 was restored after the
     * process died and restarts the app from the splash.
     */
    public static int flag = -1;
    public static LocateHelper locateHelper;
    /**
     * Open BaseActivity screens, oldest first.
     */
    public static List<Activity> activityList = new ArrayList<>();
    public static int oneKeyLoginStatus = Constants.OneKeyLogin.EMPTY;

    private static MyApplication instance;
    private static String smid = "";

    public String oaid = "";
    public long mPkCreatAtTime;
    public long mMonsterCreatAtTime;
    private CountDownTimer pkTimeCount;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
        activityList.clear();
        flag = -1;

        PreferenceManager.init(this);
        // Without native code: Java-heap memory chunks and the Java transcoder.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
        try {
            EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).installDefaultEventBus();
        } catch (EventBusException e) {
            // The default bus of this process was set up already.
        }
        locateHelper = new LocateHelper();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Connectivity changes reach only receivers registered at run time from Android 7 on.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(new NetworkChangeReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(new NetworkChangeReceiver(), filter);
            }
        }

        // A signed-in user has accepted the privacy terms before.
        if (PreferenceManager.getInstance().getUserId() != 0) {
            initSmid();
            HttpDns.INSTANCE.init(this, CHANNEL_NAME);
            initSmAntiFraud();
            initTalkingData();
            initOneKey();
        }
    }

    // ---------------------------------------------------------------- screens

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * The screen opened last, or null.
     */
    public Activity getTopActivityStance() {
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /**
     * The newest open screen whose class has this simple name, or null.
     */
    public Activity getActivity(String simpleName) {
        for (int i = activityList.size() - 1; i >= 0; i--) {
            Activity activity = activityList.get(i);
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return activity;
            }
        }
        return null;
    }

    public boolean hasActivity(String simpleName) {
        return getActivity(simpleName) != null;
    }

    /**
     * Closes every open screen.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    // ---------------------------------------------------------------- device ids and SDKs

    /**
     * Creates this install's device id (sm_id) once and keeps it.
     */
    public void initSmid() {
        SharedPreferences prefs = getSharedPreferences("smid", MODE_PRIVATE);
        String id = prefs.getString("smid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("smid", id).apply();
        }
        smid = id;
    }

    /**
     * This install's device id; "" until initSmid has run.
     */
    public static String getSMID() {
        return smid;
    }

    /**
     * The device id sent with requests for the user uid: the id belongs to the device, so it is
     * the same for every user.
     */
    public static String getSMID(String uid) {
        return smid;
    }

    /**
     * The phone's IMEI, or "" where the system does not give it out.
     */
    public static String getIMEI() {
        try {
            TelephonyManager manager = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return "";
            }
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.getImei() : manager.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Asks for the advertising id (OAID). This build has no OAID provider: the listener, if any,
     * hears OAID_NOT_SUPPORTED and oaid stays "".
     */
    public void asyncGetOaid(OAIDListener listener) {
        if (listener != null) {
            listener.err(OAID_NOT_SUPPORTED);
        }
    }

    public void initSmAntiFraud() {
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(Constants._SHUMEI_ORGANIZATION_);
        option.setAppId(Constants._SHUMEI_APP_ID_);
        SmAntiFraud.create(applicationContext, option);
    }

    public void initTalkingData() {
        TCAgent.init(applicationContext, Constants._TALKING_DATA_APP_ID_, CHANNEL_NAME);
    }

    /**
     * Starts the one-key login SDK and prefetches the carrier number; oneKeyLoginStatus becomes
     * SUCCESS when both succeed, else the SDK's failure code.
     */
    public void initOneKey() {
        oneKeyLoginStatus = Constants.OneKeyLogin.EMPTY;
        OneKeyLoginManager.getInstance().init(applicationContext, Constants._ONE_KEY_APP_ID_, (code, result) -> {
            Log.d(TAG, "initOneKey: " + code + " " + result);
            if (code != ONE_KEY_OK) {
                oneKeyLoginStatus = code;
                return;
            }
            OneKeyLoginManager.getInstance().getPhoneInfo((phoneCode, phoneResult) ->
                    oneKeyLoginStatus = phoneCode == ONE_KEY_OK ? Constants.OneKeyLogin.SUCCESS : phoneCode);
        });
    }

    // ---------------------------------------------------------------- PK invitation countdown

    /**
     * Counts the invitation's seconds down, posting the seconds left each second and 0 at the end.
     */
    public void startPkTimeCount(int timeoutSeconds) {
        stopPkTimeCount();
        pkTimeCount = new CountDownTimer(timeoutSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                EventBusUtils.INSTANCE.updateInvitePkTime((millisUntilFinished + 999) / 1000);
            }

            @Override
            public void onFinish() {
                EventBusUtils.INSTANCE.updateInvitePkTime(0);
            }
        }.start();
    }

    public void stopPkTimeCount() {
        if (pkTimeCount != null) {
            pkTimeCount.cancel();
            pkTimeCount = null;
        }
    }

    /**
     * Called on sign-out. No heartbeat runs in this version, so there is nothing to stop.
     */
    public void removeHeartBeat() {
    }
}
