package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.torlalin.thefleetmanager.StartApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start job: the launcher opens the splash, which hands on to LoginScreen, or asks for a network. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void connectedStartShowsLoginAfterTheSplash() throws Exception {
        Activity splash = StartApp.show(StartApp.launcher());
        assertEquals(SplashScreen.class, splash.getClass());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginScreen.class, StartApp.show(next).getClass());
    }

    @Test
    public void noNetworkAsksToExitOrOpenSettingsAndStays() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        Activity splash = StartApp.show(StartApp.launcher());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Settings", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
