/*
 * Checks that formatDate turns a 24-hour "yyyy-MM-dd HH:mm:ss" time into a 12-hour one with AM or
 * PM, and that text it cannot parse gives an empty string.
 */
package com.evvator.miningexams.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestHistoryTest {

    @Test
    public void attemptDatesReadTheTwentyFourHourClockAndAnUnreadableOneShowsEmpty() {
        TestHistory history = new TestHistory();
        assertEquals("05 Jan 2020 12:30 PM", history.formatDate("2020-01-05 12:30:00"));
        // Hour 00 reads as 12 AM, so 00:30 becomes 12:30 AM.
        assertEquals("05 Jan 2020 12:30 AM", history.formatDate("2020-01-05 00:30:00"));
        assertEquals("", history.formatDate("not a date"));
    }
}
