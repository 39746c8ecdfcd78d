/*
 * Checks PhoneUtils.isPhoneNumber and CacheUtils. A phone number passes only with exactly eleven
 * digits starting 13 to 19, and null is rejected. The cache size adds the files in both the
 * external and the internal cache folders and is shown in K, M or G. Clearing brings the size back
 * to 0K.
 */
package com.nornevo.jinshang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void phoneNumbersAreElevenDigitsFrom13To19() {
        assertTrue(PhoneUtils.isPhoneNumber("13800000101"));
        assertTrue(PhoneUtils.isPhoneNumber("19912345678"));
        assertFalse(PhoneUtils.isPhoneNumber("12800000101"));
        assertFalse(PhoneUtils.isPhoneNumber("1380000010"));
        assertFalse(PhoneUtils.isPhoneNumber("138000001011"));
        assertFalse(PhoneUtils.isPhoneNumber(null));
    }

    @Test
    public void cacheSizeIsCountedInBothCacheFoldersAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing first keeps files left by earlier tests out of the expected total.
        CacheUtils.clearAllCache(context);
        File folder = new File(context.getExternalCacheDir(), "images");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "a.png"))) {
            out.write(new byte[1536]);
        }
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "b"))) {
            out.write(new byte[1024]);
        }
        // 1536 + 1024 = 2560 bytes, and 2560 / 1024 = 2.50, shown with two decimals and a K.
        assertEquals("2.50K", CacheUtils.getTotalCacheSize(context));
        CacheUtils.clearAllCache(context);
        assertEquals("0K", CacheUtils.getTotalCacheSize(context));

        // Sizes under 1024 bytes show as 0K, not in bytes. 1024 * 1024 bytes is 1.00M. The G case
        // needs the 2L literal because 2 * 1024^3 = 2147483648 overflows int.
        assertEquals("0K", CacheUtils.getFormatSize(1023));
        assertEquals("1.00M", CacheUtils.getFormatSize(1024 * 1024));
        assertEquals("2.00G", CacheUtils.getFormatSize(2L * 1024 * 1024 * 1024));
    }
}
