/*
 * Application that keeps the signed-in user in a static field and mirrors it to preferences as
 * JSON, so the user is restored in onCreate after a restart.
 */
package com.nornevo.jinshang.global;

import android.app.Application;

import com.google.gson.Gson;
import com.nornevo.jinshang.bean.AuthLoginBean;
import com.nornevo.jinshang.utils.LogUtils;
import com.nornevo.jinshang.utils.PreUtils;

/**
 * 全局Application, 保存当前登录用户(存于PreUtils, 重启后仍在)
 */
public class App extends Application {

    private static final String KEY_USER = "user";

    private static App sInstance;
    private static AuthLoginBean.DataBean sUserBean;

    public static App getInstance() {
        return sInstance;
    }

    public static AuthLoginBean.DataBean getUserBean() {
        return sUserBean;
    }

    public static void setUserBean(AuthLoginBean.DataBean userBean) {
        sUserBean = userBean;
        // Passing null signs out and also deletes the stored entry.
        if (userBean == null) {
            PreUtils.remove(KEY_USER);
        } else {
            PreUtils.put(KEY_USER, new Gson().toJson(userBean));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        LogUtils.init();
        // With no stored entry the string is null, Gson.fromJson returns null, and the app starts
        // signed out.
        sUserBean = new Gson().fromJson(PreUtils.get(KEY_USER, (String) null), AuthLoginBean.DataBean.class);
    }
}
