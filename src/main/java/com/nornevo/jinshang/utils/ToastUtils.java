/*
 * Shows short toasts through one reused Toast built on the application context, so a new message
 * replaces the current toast's text instead of queueing another.
 */
package com.nornevo.jinshang.utils;

import android.widget.Toast;

import com.nornevo.jinshang.global.App;

public class ToastUtils {

    private static Toast toast;

    public static void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    public static void showToast(int msgId) {
        showToast(App.getInstance().getString(msgId));
    }

}
