package com.bralavex.lovephotoframes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Bounded waits for background work delivered on the main looper, and for the server's port. */
public final class ServerWait {
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // moves background loopers' delays too
        }
        assertTrue("condition not reached in 15 s", condition.getAsBoolean());
    }

    /** The stand-in server on the app's port 8089, once another test run frees it (up to 60 s). */
    public static server.StandInServer server() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return new server.StandInServer().start(8089);
            } catch (BindException e) {
                if (i == 120) throw e;
                Thread.sleep(500);
            }
        }
    }
}
