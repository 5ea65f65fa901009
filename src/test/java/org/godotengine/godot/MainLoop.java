/*
 * Polls the Robolectric main looper: until runs it, sleeps and runs it again until the condition
 * holds or the time limit passes. deferredCalls builds on until, gathering GodotLib's queued calls
 * and stopping at the first batch.
 */
package org.godotengine.godot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the main looper, where Volley delivers its answers, until a condition holds or time is up. */
class MainLoop {

    static boolean until(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Runs the looper once before the first check, so posted work runs even with a limit of 0.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The 20 ms sleep gives Volley's background threads time to post their answers to the
            // main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the deadline, so a result delivered in the last pass still
        // counts.
        return done.getAsBoolean();
    }

    /** The deferred calls queued until the first arrives or time is up; the main loop runs at least once. */
    static List<GodotLib.DeferredCall> deferredCalls(long millis) throws InterruptedException {
        List<GodotLib.DeferredCall> calls = new ArrayList<>();
        // addAll returns true when new calls arrived, which stops the loop; calls taken in earlier
        // passes stay in the list.
        until(millis, () -> calls.addAll(GodotLib.takeDeferredCalls()) || !calls.isEmpty());
        return calls;
    }
}
