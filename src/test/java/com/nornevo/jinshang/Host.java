package com.nornevo.jinshang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
        System.setProperty("jinshang.server", backend.url());
    }

    /** Makes sure the stand-in runs and the app points at it. */
    public static void start() {
        System.setProperty("jinshang.server", backend.url());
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
}
