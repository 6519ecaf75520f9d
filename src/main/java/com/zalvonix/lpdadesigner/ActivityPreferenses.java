/*
 * Shows a choice between two radio buttons and stores it under the "measurement multiplayer"
 * preference as the code 10 or 254, which MainActivityFragment and Resolve read to work in
 * millimetres or inches. On open it reads the stored code, writes 10 when it finds 0, and checks
 * the matching button. Picking a button saves the new code, sends it back in the UNIT_INTVAL extra
 * with RESULT_OK, and closes the screen.
 */
package com.zalvonix.lpdadesigner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

public class ActivityPreferenses extends Activity {
    /**
     * Extra key under which the chosen code, 10 or 254, goes back to the caller.
     */
    public static final String UNIT_INTVAL = "UNIT_INTVAL";
    int iSizeMultiplier;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        RadioGroup unitSelectionGroup = (RadioGroup)findViewById(R.id.radioGroup);

        iSizeMultiplier = PrefManager.getInt(getApplicationContext(), "measurement multiplayer");
        // A stored 0 counts as no choice yet, so the first visit saves and shows 10.
        if(iSizeMultiplier == 0){
            iSizeMultiplier = 10;
            PrefManager.setInt(getApplicationContext(), "measurement multiplayer", iSizeMultiplier);
        }
        // Any code other than 10 or 254 leaves both buttons unchecked.
        switch(iSizeMultiplier){
            case 10:
                unitSelectionGroup.check(R.id.radioButton);
                break;
            case 254:
                unitSelectionGroup.check(R.id.radioButton2);
                break;
            default:
                break;
        }

        // The listener is attached only after the initial check, so checking the stored button
        // above does not close the screen at once.
        unitSelectionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId){
                Intent iResultIntent = new Intent();
                switch(checkedId){
                    case R.id.radioButton:
                        iSizeMultiplier  = 10;
                        PrefManager.setInt(getApplicationContext(), "measurement multiplayer", iSizeMultiplier);
                        iResultIntent.putExtra(UNIT_INTVAL, iSizeMultiplier);
                        setResult(RESULT_OK, iResultIntent);
                        finish();
                        break;
                    case R.id.radioButton2:
                        iSizeMultiplier  = 254;
                        PrefManager.setInt(getApplicationContext(), "measurement multiplayer", iSizeMultiplier);
                        iResultIntent.putExtra(UNIT_INTVAL, iSizeMultiplier);
                        setResult(RESULT_OK, iResultIntent);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
