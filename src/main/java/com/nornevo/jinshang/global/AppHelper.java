/*
 * One shared helper that counts a stored user as logged in and maps server action names to Intents
 * for the matching screens.
 */
package com.nornevo.jinshang.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nornevo.jinshang.bean.BaseParamsBean;
import com.nornevo.jinshang.ui.activity.CompanyCommActivity;
import com.nornevo.jinshang.ui.activity.HelplineActivity;
import com.nornevo.jinshang.ui.activity.LoginActivity;
import com.nornevo.jinshang.ui.activity.MapDriveRouteActivity;
import com.nornevo.jinshang.ui.activity.WebActivity;

/**
 * 登录判断, 服务端action转跳转Intent
 */
public class AppHelper {

    private static final AppHelper INSTANCE = new AppHelper();

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return App.getUserBean() != null;
    }

    /**
     * 已登录返回true, 未登录打开登录页并返回false
     */
    public boolean nextOrLogin(Activity activity) {
        // Callers go on only on true; on false the login screen has already been started, so they
        // should just return.
        if (isLogin()) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }

    /**
     * @param action h5或空: 网页; 其它为原生页面名
     * @param params 网页标题等
     * @param url    网页地址
     */
    public Intent getAction2Intent(Context context, String action, BaseParamsBean params, String url) {
        // A null action becomes an empty string so the String switch does not throw; that string,
        // h5 and any unknown name all fall to the web page case.
        switch (action == null ? "" : action) {
            case "company_comm":
                // Company communication needs a login; without one the same action opens the login
                // screen instead.
                return new Intent(context, isLogin() ? CompanyCommActivity.class : LoginActivity.class);
            case "helpline":
                return new Intent(context, HelplineActivity.class);
            case "drive_route":
                return new Intent(context, MapDriveRouteActivity.class);
            default:
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra(WebActivity.EXTRA_URL, url);
                // Null params give a null title extra; the url is passed as given, even if null.
                intent.putExtra(WebActivity.EXTRA_TITLE, params == null ? null : params.title);
                return intent;
        }
    }
}
