package com.quanelio.cancer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

public class DettagliActivityTest extends HostTestBase {
    @Test
    public void launcherShowsSignAndFourTabs() {
        DettagliActivity activity = launch().get();
        assertEquals("CANCER", ((TextView) activity.findViewById(R.id.segno)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Daily", tabs.getTabAt(0).getText().toString());
        assertEquals("Yearly", tabs.getTabAt(3).getText().toString());
    }
}
