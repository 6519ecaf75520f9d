package com.zalvonix.lpdadesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityPreferensesTest {
    private static final String KEY = "measurement multiplayer";

    @Test
    public void choosingInchesStoresItReturnsAndTheFormUsesIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(main.get()).clickMenuItem(R.id.action_settings);
        Intent settingsIntent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(ActivityPreferenses.class.getName(), settingsIntent.getComponent().getClassName());

        ActivityPreferenses settings = Robolectric.buildActivity(ActivityPreferenses.class, settingsIntent).setup().get();
        settings.findViewById(R.id.radioButton2).performClick();
        assertEquals(254, PrefManager.getInt(settings, KEY));
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        Intent result = shadowOf(settings).getResultIntent();
        assertEquals(254, result.getIntExtra(ActivityPreferenses.UNIT_INTVAL, 0));

        shadowOf(main.get()).receiveResult(settingsIntent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity form = main.get();
        assertEquals("in", MainActivityFragmentTest.text(form, R.id.textView6));
        assertEquals("in", MainActivityFragmentTest.text(form, R.id.textView8));
        String report = MainActivityFragmentTest.report(MainActivityFragmentTest.calculate(form, "100", "200", "0.2", "1"));
        // 749.48 mm / 25.4 = 29.507 in; boom 16881.96 mm / 25.4 = 664.644 in.
        assertTrue(report, report.contains("L1 = 29.507 in"));
        assertTrue(report, report.contains("A: 664.644 in"));
    }

    @Test
    public void opensOnTheStoredChoiceWithoutClosing() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityPreferenses settings = Robolectric.buildActivity(ActivityPreferenses.class).setup().get();
        assertEquals(R.id.radioButton, ((RadioGroup) settings.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        assertEquals(10, PrefManager.getInt(context, KEY));
        assertFalse(settings.isFinishing());

        PrefManager.setInt(context, KEY, 254);
        settings = Robolectric.buildActivity(ActivityPreferenses.class).setup().get();
        assertEquals(R.id.radioButton2, ((RadioGroup) settings.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        assertFalse(settings.isFinishing());
    }
}
