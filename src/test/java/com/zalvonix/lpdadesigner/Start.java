package com.zalvonix.lpdadesigner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, not a test: `mvn -q test -Dtest=Start` builds MainActivity as
 * Android would (create, start, resume, visible) and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < spinner.getCount(); i++) {
                items.append(i == spinner.getSelectedItemPosition() ? " [" + spinner.getItemAtPosition(i) + "]"
                        : " " + spinner.getItemAtPosition(i));
            }
            System.out.println("spinner:" + items);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        } else if (view instanceof SeekBar) {
            SeekBar bar = (SeekBar) view;
            System.out.println("slider: " + bar.getProgress() + " of " + bar.getMax() + (bar.isEnabled() ? "" : " (locked)"));
        } else if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println("field: [" + field.getText() + "] hint " + field.getHint());
        } else if (view instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) view;
            System.out.println((box.isChecked() ? "[x] " : "[ ] ") + box.getText());
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
    }
}
