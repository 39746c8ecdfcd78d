/*
 * Checks for eleven digits, a 1 then 3 to 9 next; null fails.
 */
package com.nornevo.jinshang.utils;

import java.util.regex.Pattern;

public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 是否为11位手机号 */
    public static boolean isPhoneNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
