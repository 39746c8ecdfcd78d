package com.nornevo.jinshang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nornevo.jinshang.bean.AuthLoginBean;
import com.nornevo.jinshang.global.App;
import com.nornevo.jinshang.net.ApiServer;
import com.nornevo.jinshang.net.RxRetrofitHelper;

import java.io.IOException;
import java.io.UncheckedIOException;

import standin.Backend;

/**
 * The backend stand-in for the tests, started once and set as the app's server, and a wait for
 * the app's background work: the network, then the main looper.
 */
public final class Host {
    public static final Backend backend;

    static {
        try {
            backend = Backend.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Makes sure the stand-in runs and the app points at it. ButterKnife takes no click until the
     * main looper has turned after the last one, and a test's looper can end before that.
     */
    public static void start() {
        System.setProperty(RxRetrofitHelper.SERVER_PROPERTY, backend.url());
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void settle() throws InterruptedException {
        int quiet = 0;
        int requests = -1;
        while (quiet < 5) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = backend.inFlight.get() > 0 || backend.requests.get() != requests;
            requests = backend.requests.get();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    /** Signs a seeded member in through the app's API, as LoginActivity does. */
    public static AuthLoginBean.DataBean signIn(String mobile) {
        start();
        ApiServer api = RxRetrofitHelper.getInstance().Api();
        api.authValidateCode(mobile, "login").blockingFirst();
        AuthLoginBean.DataBean user = api.authLogin(mobile, backend.lastCode(mobile)).blockingFirst().getData();
        App.setUserBean(user);
        return user;
    }

    /** A touch at the view's centre, through its window. */
    public static void tap(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = location[0] + view.getWidth() / 2f;
        float y = location[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click, then the main looper (ButterKnife takes one click per looper turn). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window added last: an open popup or dialog. */
    @SuppressWarnings("unchecked")
    public static View topWindow() throws ReflectiveOperationException {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<View> windows = (java.util.List<View>) views.get(global);
        return windows.get(windows.size() - 1);
    }
}
