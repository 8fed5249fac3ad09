/*
 * Checks where the splash screen routes after its delay, based on the first-start flag and the
 * stored token. routeAfter() launches the splash as the launcher would, moves the main looper's
 * clock forward by the given time, and reads which activity was started next. The first start also
 * clears the first-start flag.
 */
package com.torsarex.www.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.torsarex.www.MainActivity;
import com.torsarex.www.sp.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Advancing the main looper by the given delay runs the splash's delayed routing; the splash
     * must be finishing by then, and the returned name is the class it started.
     */
    private String routeAfter(long millis) {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartRoutesToLogin() {
        // A fresh install needs 1500 ms to route and clears the first-start flag as it goes.
        assertEquals(LoginActivity.class.getName(), routeAfter(1500));
        assertEquals(false, PreferenceManager.instance().getIsFirstIn());
    }

    @Test
    public void storedTokenRoutesToMain() {
        // With the first start over and a token stored, routing to Main happens after 1000 ms.
        PreferenceManager.instance().saveIsFirstIn(false);
        PreferenceManager.instance().saveToken("token-1");
        assertEquals(MainActivity.class.getName(), routeAfter(1000));
    }
}
