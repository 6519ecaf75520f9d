package com.zalvonix.lpdadesigner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows the report that Resolve computes from the values MainActivityFragment sends.
 */
public class ResultActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Intent intent = getIntent();
        String report = new Resolve(this).GetResult(
                intent.getDoubleExtra("Fmin", 0),
                intent.getDoubleExtra("Fmax", 0),
                intent.getIntExtra("Impedance", 0),
                intent.getDoubleExtra("d", 0),
                intent.getDoubleExtra("Taper", 0),
                intent.getDoubleExtra("Sigma", 0),
                intent.getDoubleExtra("D", 0),
                intent.getBooleanExtra("BoomView", false));
        TextView result = (TextView) findViewById(R.id.textViewResult);
        result.setText(Html.fromHtml(report));
    }
}
