package com.pelvonor.chat.modules.avchat;

import android.os.SystemClock;

public class TimerUtils {
    private long oldTime;
    private long currentTime;
    private boolean isStop = false;

    public void start() {
        isStop = false;
        oldTime = SystemClock.elapsedRealtime();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isStop) {
                    currentTime = SystemClock.elapsedRealtime();
                    if ((currentTime - oldTime) >= 1000) {
                        oldTime = currentTime;
                        onTimeTickListener.onTimeTickListener();
                    }
                    try {
                        Thread.currentThread().sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void stop() {
        isStop = true;
    }

    public void setOnTimeTickListener(OnTimeTickListener onTimeTickListener) {
        this.onTimeTickListener = onTimeTickListener;
    }

    public OnTimeTickListener onTimeTickListener;

    public interface OnTimeTickListener {
        void onTimeTickListener();
    }

}
