/*
 * Reads this app's own version name from the package manager, returning an empty string if the
 * lookup fails.
 */
package com.nornevo.jinshang.utils;

import android.content.pm.PackageManager;

import com.nornevo.jinshang.global.App;

public class ApkUtils {

    /** 当前版本名 */
    public static String getVersionName() {
        try {
            return App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
