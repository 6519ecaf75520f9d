package com.zalvonix.lpdadesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityFragmentTest {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills Fmin, Fmax, d and D, clicks Calculate and returns the activity it started, or null. */
    static Intent calculate(MainActivity activity, String fmin, String fmax, String d, String boom) {
        ((EditText) activity.findViewById(R.id.editText01)).setText(fmin);
        ((EditText) activity.findViewById(R.id.editText02)).setText(fmax);
        ((EditText) activity.findViewById(R.id.editText03)).setText(d);
        ((EditText) activity.findViewById(R.id.editText04)).setText(boom);
        activity.findViewById(R.id.button21).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts ResultActivity with the intent that the form made and returns the report it shows. */
    static String report(Intent intent) {
        return text(Robolectric.buildActivity(ResultActivity.class, intent).setup().get(), R.id.textViewResult);
    }

    @Test
    public void startShowsOptimumTaperAndLockedSpacing() {
        MainActivity activity = start();
        assertEquals("0.98", text(activity, R.id.textView11));
        assertEquals("0.187", text(activity, R.id.textView14));
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBox)).isChecked());
        assertFalse(activity.findViewById(R.id.seekBar2).isEnabled());
    }

    @Test
    public void taperSliderSetsTaperOptimumAndCapsSpacing() {
        MainActivity activity = start();
        ((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(10);
        SeekBar spacing = activity.findViewById(R.id.seekBar2);
        assertEquals("0.9", text(activity, R.id.textView11));
        assertEquals("0.168", text(activity, R.id.textView14));
        assertEquals(138, spacing.getMax());
        assertEquals(138, spacing.getProgress());
    }

    @Test
    public void uncheckingUnlocksSpacingAndCheckingResetsIt() {
        MainActivity activity = start();
        SeekBar spacing = activity.findViewById(R.id.seekBar2);
        activity.findViewById(R.id.checkBox).performClick();
        assertTrue(spacing.isEnabled());
        spacing.setProgress(100);
        assertEquals("0.13", text(activity, R.id.textView14));
        assertEquals(0.13, calculate(activity, "100", "200", "4", "20").getDoubleExtra("Sigma", 0), 1e-9);

        activity.findViewById(R.id.checkBox).performClick();
        assertFalse(spacing.isEnabled());
        assertEquals(157, spacing.getProgress());
        assertEquals("0.187", text(activity, R.id.textView14));
    }

    @Test
    public void impedanceAndRoundBoomReachTheReport() {
        MainActivity activity = start();
        ((Spinner) activity.findViewById(R.id.spinner01)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner02)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Diameter of the boom D", text(activity, R.id.textView7));

        String report = report(calculate(activity, "100", "200", "4", "20"));
        assertTrue(report, report.contains("Z0: 75.0 Ohm"));
        // Round boom, 75 Ohm: Z0 = 86.95 Ohm, so G = 20 * cosh(86.95 / 119.904) - 20 = 5.49, in 0.1 mm steps 5.5.
        assertTrue(report, report.contains("G: 5.5 mm"));
    }

    @Test
    public void calculateSendsAllValuesOrRefusesAnEmptyOrBareField() {
        MainActivity activity = start();
        assertNull(calculate(activity, "", "200", "4", "20"));
        assertEquals("Fmin = 0!", ShadowToast.getTextOfLatestToast());
        assertNull(calculate(activity, "100", "200", ",", "20"));
        assertEquals("Not a number!", ShadowToast.getTextOfLatestToast());

        Intent intent = calculate(activity, "100", "200", "4", "20");
        assertNotNull(intent);
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(100, intent.getDoubleExtra("Fmin", 0), 0);
        assertEquals(200, intent.getDoubleExtra("Fmax", 0), 0);
        assertEquals(4, intent.getDoubleExtra("d", 0), 0);
        assertEquals(20, intent.getDoubleExtra("D", 0), 0);
        assertEquals(50, intent.getIntExtra("Impedance", 0));
        assertFalse(intent.getBooleanExtra("BoomView", true));
        assertEquals(0.98, intent.getDoubleExtra("Taper", 0), 1e-9);
        assertEquals(0.187, intent.getDoubleExtra("Sigma", 0), 1e-9);
    }

    @Test
    public void calculateRefusesSmallerMaximaAndTakesEqualValuesAndCommas() {
        MainActivity activity = start();
        assertNull(calculate(activity, "200", "100", "4", "20"));
        assertEquals("Fmax < Fmin!", ShadowToast.getTextOfLatestToast());
        assertNull(calculate(activity, "100", "200", "4", "3"));
        assertEquals("D < d!", ShadowToast.getTextOfLatestToast());

        Intent intent = calculate(activity, "100,5", "100,5", "4", "4");
        assertNotNull(intent);
        assertEquals(100.5, intent.getDoubleExtra("Fmax", 0), 0);
    }
}
