/*
 * Checks how RxObserver turns failures into toasts. onError maps a connection failure, a timeout,
 * a JSON parse error and another exception (here IllegalStateException) to their string resources.
 * onNext with a BaseBean whose success is false shows the server's message and code, and the bean
 * never reaches onSuccess.
 */
package com.nornevo.jinshang;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nornevo.jinshang.bean.BaseBean;
import com.nornevo.jinshang.global.App;
import com.nornevo.jinshang.net.callback.RxObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

@RunWith(RobolectricTestRunner.class)
public class RxObserverTest {

    /**
     * Collects every value that reaches onSuccess, so the empty string at the end proves the
     * failed bean was not passed on.
     */
    private final StringBuilder successes = new StringBuilder();

    private final RxObserver<Object> observer = new RxObserver<Object>() {
        @Override
        protected void onSuccess(Object o) {
            successes.append(o);
        }
    };

    @Test
    public void failuresBecomeToasts() {
        observer.onError(new ConnectException());
        assertEquals(App.getInstance().getString(R.string.connect_error), ShadowToast.getTextOfLatestToast());
        observer.onError(new SocketTimeoutException());
        assertEquals(App.getInstance().getString(R.string.request_timeout), ShadowToast.getTextOfLatestToast());
        observer.onError(new JsonParseException("x"));
        assertEquals(App.getInstance().getString(R.string.parse_error), ShadowToast.getTextOfLatestToast());
        observer.onError(new IllegalStateException());
        assertEquals(App.getInstance().getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());

        observer.onNext(new Gson().fromJson("{\"success\":false,\"error_code\":\"300001\",\"error_msg\":\"企业不存在\"}", BaseBean.class));
        // The toast is error_msg, three spaces, then error_code: 企业不存在 followed by 300001.
        assertEquals("企业不存在   300001", ShadowToast.getTextOfLatestToast());
        assertEquals("", successes.toString());
    }
}
