/*
 * Tests how AccessDate turns the server's "yyyy-MM-dd HH:mm:ss" strings into a day, month name,
 * year and 12-hour time, the time alone for notifications, and an empty string for an empty input.
 */
package com.torlalin.thefleetmanager.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ride dates the history and notification screens show, from the server's timestamps. */
@RunWith(RobolectricTestRunner.class)
public class AccessDateTest {
    private final AccessDate date = new AccessDate();

    @Before
    public void english() {
        // Month names and the AM/PM marks depend on the default locale, so US is set before each
        // test.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void serverTimestampShowsAsDayMonthYearAndTwelveHourTime() {
        assertEquals("05-Mar-2026 2:05 PM", date.getDate("2026-03-05 14:05:30"));
        assertEquals("05-Mar-2026 09:30 AM", date.getDate("2026-03-05 09:30:00"));
        assertEquals("05-Mar-2026 12:10 PM", date.getDate("2026-03-05 12:10:00"));
        // Hour 00 is shown as 12 AM, and hour 12 as 12 PM.
        assertEquals("05-Mar-2026 12:20 AM", date.getDate("2026-03-05 00:20:00"));
        assertEquals("6:45 PM", date.getNotifiDate("2026-03-05 18:45:00"));
    }

    @Test
    public void emptyTimestampGivesNoDate() {
        assertEquals("", date.getDate(""));
    }
}
