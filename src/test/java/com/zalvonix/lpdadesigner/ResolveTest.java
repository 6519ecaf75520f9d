package com.zalvonix.lpdadesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResolveTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void reportIsEmptyWhenFmaxIsBelowFmin() {
        assertEquals("", new Resolve(context).GetResult(200, 100, 50, 4, 0.98, 0.187, 20, false));
    }

    @Test
    public void elementCountRoundsDownOnlyBelowThreeTenths() {
        Resolve resolve = new Resolve(context);
        // taper 0.9, sigma 0.13: x = 0.1, tau = 5.2, p = ratio * 1.5004.
        // Ratio 3: n = ln(4.5012) / ln(1 / 0.9) + 1 = 15.278, rounded down to 15.
        assertTrue(resolve.GetResult(100, 300, 50, 4, 0.9, 0.13, 20, false).contains("Number of elements:  15<"));
        // Ratio 2: n = ln(3.0008) / ln(1 / 0.9) + 1 = 11.430, rounded up to 12.
        assertTrue(resolve.GetResult(100, 200, 50, 4, 0.9, 0.13, 20, false).contains("Number of elements:  12<"));
    }

    @Test
    public void unsetUnitIsTakenAsMillimetresAndStored() {
        String report = new Resolve(context).GetResult(100, 200, 50, 4, 0.98, 0.187, 20, false);
        assertTrue(report, report.contains("L1 = 749.4 mm"));
        assertEquals(10, PrefManager.getInt(context, "measurement multiplayer"));
    }
}
