/*
 * Stores and reads simple values in the app-private preferences file "user_info", fetching it
 * again from the App instance on every call. Writes use commit, so they block until saved and
 * return whether saving succeeded.
 */
package com.nornevo.jinshang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.nornevo.jinshang.global.App;

public class PreUtils {

	private static String pre_name = "user_info";

	/**
	 * Only String, Integer, Boolean, Float and Long are written; for any other type, or null, the
	 * editor stays unchanged and commit still runs.
	 */
	public static boolean put(String key, Object object) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		}
		return editor.commit();
	}

	public static String get(String key, String defaultObject) {
		return getSharedPreferences().getString(key, defaultObject);
	}

	/**
	 * The overload is chosen by the default's static type. A null Integer, Boolean, Float or Long
	 * default is unboxed for the primitive getter and throws NullPointerException, and a key
	 * stored under another type throws ClassCastException.
	 */
	public static Integer get(String key, Integer defaultObject) {
		return getSharedPreferences().getInt(key, defaultObject);
	}

	public static Boolean get(String key, Boolean defaultObject) {
		return getSharedPreferences().getBoolean(key, defaultObject);
	}

	public static Float get(String key, Float defaultObject) {
		return getSharedPreferences().getFloat(key, defaultObject);
	}

	public static Long get(String key, Long defaultObject) {
		return getSharedPreferences().getLong(key, defaultObject);
	}

	public static boolean remove(String key) {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.remove(key);
		return editor.commit();
	}

	public static boolean clearAll() {
		SharedPreferences.Editor editor = getSharedPreferences().edit();
		editor.clear();
		return editor.commit();
	}

	private static SharedPreferences getSharedPreferences() {
		return App.getInstance().getSharedPreferences(pre_name, Context.MODE_PRIVATE);
	}

}
