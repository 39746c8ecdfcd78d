/*
 * Forwards messages to Logger at info level; init must add the Android adapter before any output
 * appears.
 */
package com.nornevo.jinshang.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class LogUtils {

    public static void init() {
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static void i(String msg){
        Logger.i(msg);
    }
}
