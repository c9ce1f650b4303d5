/*
 * Checks stored values: a key never set reads "NA", and clearData wipes ordinary values but leaves
 * permanent ones in place.
 */
package com.evvator.miningexams.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void storedValuesReadNAUntilSetAndClearDataKeepsPermanentOnes() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("NA", AppUtils.getDataString(context, "TOKEN"));
        AppUtils.setDataString(context, "TOKEN", "abc");
        AppUtils.setPermanentBoolean(context, "TEMP_USER_LOGGED_IN", true);
        assertEquals("abc", AppUtils.getDataString(context, "TOKEN"));
        // After clearData the token reads "NA" again, while the permanent flag set at the same
        // time still reads true.
        AppUtils.clearData(context);
        assertEquals("NA", AppUtils.getDataString(context, "TOKEN"));
        assertTrue(AppUtils.getPermanentBoolean(context, "TEMP_USER_LOGGED_IN"));
    }
}
