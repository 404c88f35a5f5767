/*
 * Static logging helpers that send each level (e, w, d, i, v) to Log, with a fixed default tag
 * when none is given. They also provide a named stopwatch: beg stores the current wall-clock time
 * under a key, and end logs the elapsed milliseconds at error level, using that key as the tag.
 */
package com.pelvonor.common.utils;

import com.pelvonor.common.log.Log;

import java.util.HashMap;

public class D {
	
	static final boolean DEBUG	  = true;
	private static final String DEF_TAG = "WuTa";
	/**
	 * Start times keyed by name; calling beg again with the same key overwrites the earlier start.
	 */
	private static final HashMap<String, Long> mStartTimesMap = new HashMap<>();
	
	public static void e(String msg) {
		e(DEF_TAG, msg);
	}
	
	public static void e(String tag, String msg) {
		Log.e(tag, msg);	
	}
	
	public static void w(String msg) {
		w(DEF_TAG, msg);
	}
	
	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
	
	public static void d(String msg) {
		d(DEF_TAG, msg);
	}
	
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
	
	public static void i(String msg) {
		i(DEF_TAG, msg);
	}
	
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
	
	public static void v(String msg) {
		v(DEF_TAG, msg);
	}
	
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
	
	public static void beg (String key)
	{
		long startTime = System.currentTimeMillis();
		mStartTimesMap.put(key, startTime);
	}
	
	public static void end (String key)
	{
		// For a key never passed to beg, get returns null, and unboxing it to long throws
		// NullPointerException.
		long startTime = mStartTimesMap.get(key);
		long spendTime = System.currentTimeMillis()-startTime;
		e(key, key + " spend time: " + spendTime);
	}
}
