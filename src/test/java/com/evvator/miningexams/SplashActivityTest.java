package com.evvator.miningexams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {

    @Test
    public void theStartOpensTheHomeScreenLoadedFromTheBackend() throws Exception {
        HomeActivityNew home = startApp();
        RecyclerView tabs = home.findViewById(R.id.recycler_options);
        assertEquals(server.data.getJSONArray("homeTabs").length(), tabs.getAdapter().getItemCount());
        TextView firstGroup = ((View) home.findViewById(R.id.courses_parent_layout)).findViewById(R.id.tv_courses);
        assertEquals("Mining Engineering", firstGroup.getText().toString());
    }

    @Test
    public void maintenanceBlocksTheStart() throws Exception {
        server.setConfig("is_maintenance", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> latestDialog() != null);
        settle();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        TextView reason = latestDialog().findViewById(R.id.tv_reason);
        assertEquals(server.data.getJSONObject("config").getString("maintenance_msg"), reason.getText().toString());
    }
}
