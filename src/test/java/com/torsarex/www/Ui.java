package com.torsarex.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test steps through the app as a user goes: taps, waiting for the server's answers, following to the screen
 * that the app opens.
 */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper, with the network answers as they come, until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets running requests answer and the main looper settle. */
    public static void settle() {
        long end = System.nanoTime() + 400_000_000L;
        waitFor(() -> System.nanoTime() > end);
    }

    private static long lastTap;

    /**
     * Taps the view, as a user would after a pause: the app drops taps within a second of the last one, timed by
     * the wall clock, so a tap waits until a second has passed since the previous one.
     */
    public static void tap(View view) {
        long due = lastTap + 1_050_000_000L;
        waitFor(() -> System.nanoTime() > due);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        lastTap = System.nanoTime();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text. */
    public static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity that this one started, once it has; asserts its class, and brings it up. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The intent of the activity that this one started, once it has. */
    public static Intent started(Activity from) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(intent[0]);
        return intent[0];
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }
}
