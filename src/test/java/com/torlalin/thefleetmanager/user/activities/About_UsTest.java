/*
 * Tests the passenger About screen, opened as drawer item 6. Its pager holds two pages, and the
 * terms and privacy links each open Web_Browser with a fixed title and page. The share button must
 * start a chooser that wraps a plain-text ACTION_SEND whose text begins with a fixed phrase.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlalin.thefleetmanager.Passenger;
import com.torlalin.thefleetmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About: two pages whose links open Web_Browser with the page, and Share. */
@RunWith(RobolectricTestRunner.class)
public class About_UsTest {

    @Test
    public void termsAndPrivacyOpenInWebBrowserAndShareSendsTheShareIntent() throws Exception {
        // 6 is the About entry's position in the drawer.
        Activity about = Passenger.drawer(Passenger.loggedIn("Nia Ortiz", "Secret@123"), 6);
        assertEquals(2, ((ViewPager) about.findViewById(R.id.viewpager)).getAdapter().getCount());

        about.findViewById(R.id.terms_condition).performClick();
        Activity terms = Passenger.next(about);
        assertEquals(Web_Browser.class, terms.getClass());
        assertEquals("Terms & Conditions", ((TextView) terms.findViewById(R.id.web_browser_title)).getText().toString());
        assertEquals("https://fleetapp.example/terms-conditions/", shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());

        ((ViewPager) about.findViewById(R.id.viewpager)).setCurrentItem(1);
        about.findViewById(R.id.privacy_policy).performClick();
        Activity privacy = Passenger.next(about);
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.web_browser_title)).getText().toString());
        assertEquals("https://fleetapp.example/app-privacy-policy/", shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());

        about.findViewById(R.id.share).performClick();
        // Share starts a chooser, and the actual send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out Fleet Manager"));
    }
}
