/*
 * Calls a listener about once per second from a background thread, from start until stop,
 * measuring time with elapsedRealtime.
 */
package com.pelvonor.chat.modules.avchat;

import android.os.SystemClock;

public class TimerUtils {
    private long oldTime;
    private long currentTime;
    /**
     * Volatile, so a stop from another thread is seen by the worker loop.
     */
    private volatile boolean isStop = false;
    /**
     * Each start replaces this field, so an older thread fails the identity check and exits,
     * leaving one ticking thread.
     */
    private volatile Thread worker;

    public void start() {
        isStop = false;
        oldTime = SystemClock.elapsedRealtime();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isStop && worker == Thread.currentThread()) {
                    currentTime = SystemClock.elapsedRealtime();
                    // Ticks fire on the worker thread, not the UI thread, and the listener must be
                    // set before start.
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
        });
        worker = thread;
        thread.start();
    }

    public void stop() {
        // The worker exits after its current sleep, so one more tick can arrive up to a second
        // later.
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
