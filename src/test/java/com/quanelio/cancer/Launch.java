/*
 * Runs the nested Host class through JUnitCore from a plain main method, so the launch is driven
 * like a program rather than by a test runner. Host.start waits for the daily page to finish, then
 * prints the sign, every tab title and the three daily labels. main prints each failure's trace
 * and exits with 0 on success and 1 otherwise.
 */
package com.quanelio.cancer;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start (not a test): under Robolectric, the host, it serves the horoscope replacement on
 * 127.0.0.1, launches the app as Android's launcher does and prints what the home screen shows.
 */
public class Launch {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    public static class Host extends HostTestBase {
        @Test
        public void start() throws Exception {
            DettagliActivity activity = launch().get();
            // get(0) presumes the daily page is the first fragment held: another type there throws
            // ClassCastException and an empty list throws IndexOutOfBoundsException, and either
            // one becomes a printed failure and exit status 1.
            DailyFragment daily = (DailyFragment) activity.getSupportFragmentManager().getFragments().get(0);
            waitUntil(() -> daily.shareText != null);
            System.out.println("Sign: " + ((TextView) activity.findViewById(R.id.segno)).getText());
            TabLayout tabs = activity.findViewById(R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("Tab " + (i + 1) + ": " + tabs.getTabAt(i).getText());
            }
            System.out.println(daily.dataLabel.getText());
            System.out.println(daily.titleLabel.getText());
            System.out.println(daily.signLabel.getText());
        }
    }
}
