package com.bralavex.lovephotoframes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Bounded wait for background work (AsyncTask, Volley, Picasso) delivered on the main looper. */
public final class Wait {
    private Wait() {}

    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the clock moves background loopers' delays too
        }
        assertTrue("condition not reached in 15 s", condition.getAsBoolean());
    }
}
