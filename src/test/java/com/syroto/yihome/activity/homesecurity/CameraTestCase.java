/*
 * Adds until, which alternates settle with 50 ms of simulated main-looper time and then checks a
 * condition, for camera screens whose answers arrive on worker threads; it fails after twenty
 * seconds of wall time.
 */
package com.syroto.yihome.activity.homesecurity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syroto.yihome.AppTestCase;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Camera screens answer from a worker thread: wait for what the screen should show. */
public abstract class CameraTestCase extends AppTestCase {

    public static void until(BooleanSupplier shown) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            settle();
            // settle runs only messages that are already due; advancing the clock also fires
            // delayed posts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (shown.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("not shown in time");
    }
}
