package com.zalvonix.lpdadesigner;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void showsTheReportForTheFormsValues() {
        MainActivity activity = MainActivityFragmentTest.start();
        String report = MainActivityFragmentTest.report(MainActivityFragmentTest.calculate(activity, "100", "200", "4", "20"));

        // Worked by hand: taper 0.98, sigma 0.187, so x = 0.02 and tau = 4 * 0.187 / 0.02 = 37.4.
        // alpha = 2 * atan(1 / 37.4) = 3.06 degrees.
        assertTrue(report, report.contains("Vertex angle \u03b1: 3\u00b0"));
        // p = 2 * (0.0004 * 7.7 * 37.4 + 1.1) = 2.4304; n = ln(2.4304) / ln(1 / 0.98) + 1 = 44.96, so 45.
        assertTrue(report, report.contains("Number of elements: 45"));
        // L = c / 100 MHz = 2.9979 m; L1 = L / 2 = 1.4990 m, printed * 500 = 749.48 mm, cut to 749.4.
        assertTrue(report, report.contains("L1 = 749.4 mm"));
        // A = 0.5 * tau * (L1 - L1 * 0.98^44) + L / 8 = 16.8820 m, cut to 16881.9 mm.
        assertTrue(report, report.contains("A: 16881.9 mm"));
        // Square boom: Z0 = 55.19 Ohm, G = (0.5398 + 0.4041 * e^(0.0095 * 55.19)) * 20 - 20 = 4.45 mm.
        assertTrue(report, report.contains("G: 4.4 mm"));
    }
}
