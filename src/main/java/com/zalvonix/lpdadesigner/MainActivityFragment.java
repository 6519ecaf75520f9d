/*
 * Builds the input form for the antenna design: four number fields, an impedance spinner, a boom
 * shape spinner, and two linked seek bars for taper and relative spacing sigma. The taper bar
 * drives the sigma bar. Each taper change recomputes the optimum sigma, makes it the sigma bar's
 * top, and moves the sigma bar there, and the sigma bar's callback then sets _sigma. The checkbox
 * can hold the sigma bar at that optimum. The calculate button checks and parses the fields and
 * starts ResultActivity with every value as an extra, while onViewCreated labels the two size
 * fields from the stored unit code.
 */
package com.zalvonix.lpdadesigner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MainActivityFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    TextView mTaperValue, mSigmaValue;
    SeekBar seekBar1;
    SeekBar seekBar2;
    CheckBox checkBox;
    /**
     * Taper in use, 0.8 + taper bar progress / 100, kept to two decimals; sent as "Taper".
     */
    double _taper;
    /**
     * Optimum spacing for the current taper, 0.243 × taper − 0.051 to three decimals; it is shown,
     * and the sigma bar's top position encodes it.
     */
    double _sigma_opt;
    /**
     * Spacing sent as "Sigma", 0.03 + sigma bar progress / 1000; only the sigma bar callbacks set
     * it, so it is 0 until one of them runs.
     */
    double _sigma;
    /**
     * Feed impedance in ohms from the first spinner, 50 or 75.
     */
    int    impedance;
    /**
     * True for a round boom, false for a square one.
     */
    boolean boomView;
    /**
     * Factor to millimetres, 1 for mm and 25.4 for inches, set in onViewCreated; being static, it
     * is shared by all instances.
     */
    public static double fSizeMultiplier  = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        Spinner spinner   = (Spinner) rootView.findViewById(R.id.spinner01);
        mTaperValue       = (TextView) rootView.findViewById(R.id.textView11);
        mSigmaValue       = (TextView) rootView.findViewById(R.id.textView14);
        seekBar1          = (SeekBar)  rootView.findViewById(R.id.seekBar1);
        seekBar2          = (SeekBar)  rootView.findViewById(R.id.seekBar2);
        checkBox          = (CheckBox) rootView.findViewById(R.id.checkBox);

        seekBar1.setOnSeekBarChangeListener(this);
        seekBar2.setOnSeekBarChangeListener(this);

        // The bar listeners are already attached, so each setProgress below that moves a bar runs
        // onProgressChanged, and _taper and _sigma end up derived from where the bars land.
        final double defTaper = 0.98;
        _taper = defTaper;
        mTaperValue.setText(String.valueOf(defTaper));
        seekBar1.setProgress(seekBar1.getMax());
        // For 0.98, 0.243 × 0.98 − 0.051 = 0.18714, shown as 0.187; the sigma bar position is then
        // 1000 × 0.187 − 30 = 157, which maps back to 0.03 + 157 / 1000 = 0.187.
        _sigma_opt = new BigDecimal(0.243*defTaper-0.051).setScale(3, RoundingMode.HALF_EVEN).doubleValue();
        mSigmaValue.setText(String.valueOf(_sigma_opt));
        final int defSigma =new BigDecimal(1000*_sigma_opt-30).setScale(3, RoundingMode.HALF_EVEN).intValue();
        seekBar2.setProgress(defSigma);
        // The sigma bar starts disabled, held at the optimum.
        seekBar2.setEnabled(false);

        final TextView boomSizeLabel   = (TextView)rootView.findViewById(R.id.textView7);
        ArrayAdapter<CharSequence> impedanceAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.impedances, R.layout.spinner);
        impedanceAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        spinner.setAdapter(impedanceAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is 50 ohms and 1 is 75; any other position falls back to 50.
                switch (position) {
                    case 0:
                        impedance = 50;
                        break;
                    case 1:
                        impedance = 75;
                        break;
                    default:
                        impedance = 50;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        Spinner spinner2 = (Spinner) rootView.findViewById(R.id.spinner02);
        ArrayAdapter<CharSequence> boomAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.boom_views, R.layout.spinner);
        boomAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        spinner2.setAdapter(boomAdapter);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is a square boom and 1 a round one, and the label beside the boom
                // size field changes to match.
                switch (position) {
                    case 0:
                        boomSizeLabel.setText(R.string.square_side_of_the_boom);
                        boomView = false;
                        break;
                    case 1:
                        boomSizeLabel.setText(R.string.diameter_of_the_boom);
                        boomView = true;
                        break;
                    default:
                        boomView = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every click first moves the sigma bar to its top, the optimum, and then enables
                // the bar only when the box ends up unchecked, so free adjustment always starts
                // from the optimum.
                seekBar2.setProgress(seekBar2.getMax());
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    seekBar2.setEnabled(false);
                } else {
                    seekBar2.setEnabled(true);
                }
            }
        });

        final Button button = (Button)rootView.findViewById(R.id.button21);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final TextView Fmin = (TextView) rootView.findViewById(R.id.editText01);
                TextView Fmax = (TextView)rootView.findViewById(R.id.editText02);
                TextView d    = (TextView)rootView.findViewById(R.id.editText03);
                TextView D    = (TextView)rootView.findViewById(R.id.editText04);

                // Each field must be non-empty; the first empty one shows a toast naming it and
                // stops the calculation.
                String Fmint = Fmin.getText().toString();
                if (Fmint.isEmpty() || Fmint == null ) {
                    Toast.makeText(getActivity().getApplicationContext(), "Fmin = 0!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String Fmaxt = Fmax.getText().toString();
                if (Fmaxt.isEmpty() || Fmaxt == null ) {
                    Toast.makeText(getActivity().getApplicationContext(), "Fmax = 0!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String dt = d.getText().toString();
                if (dt.isEmpty() || dt == null ) {
                    Toast.makeText(getActivity().getApplicationContext(), "d = 0!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String Dt = D.getText().toString();
                if (Dt.isEmpty() || Dt == null ) {
                    Toast.makeText(getActivity().getApplicationContext(), "D = 0!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Commas become dots so input typed with a decimal comma still parses; a field
                // that is no number, such as a lone separator, stops here with a toast.
                double minFrequency, maxFrequency, elementDiameter, boomSize;
                try {
                    minFrequency = Double.parseDouble(Fmin.getText().toString().replace(',', '.'));
                    maxFrequency = Double.parseDouble(Fmax.getText().toString().replace(',', '.'));
                    elementDiameter = Double.parseDouble(d.getText().toString().replace(',', '.'));
                    boomSize = Double.parseDouble(D.getText().toString().replace(',', '.'));
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity().getApplicationContext(), "Not a number!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The ranges must be ordered, and equal values pass; Fmin and Fmax go on as typed
                // and are read as MHz by Resolve, while d and D stay in the unit shown beside
                // them.
                if (maxFrequency < minFrequency) {
                    Toast.makeText(getActivity().getApplicationContext(), "Fmax < Fmin!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (boomSize < elementDiameter) {
                    Toast.makeText(getActivity().getApplicationContext(), "D < d!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The eight values go out as extras: impedance as an int, BoomView as a boolean,
                // the rest as doubles.
                Intent iResultActivity = new Intent(getActivity(), ResultActivity.class);
                iResultActivity.putExtra("Fmin", minFrequency);
                iResultActivity.putExtra("Fmax", maxFrequency);
                iResultActivity.putExtra("d", elementDiameter);
                iResultActivity.putExtra("D", boomSize);
                iResultActivity.putExtra("Impedance", impedance);
                iResultActivity.putExtra("BoomView", boomView);
                iResultActivity.putExtra("Taper", _taper);
                iResultActivity.putExtra("Sigma", _sigma);

                startActivity(iResultActivity);
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        int unitPreference = PrefManager.getInt(getActivity().getApplicationContext(), "measurement multiplayer");
        TextView dTextView = (TextView) view.findViewById(R.id.textView6);
        TextView DTextView = (TextView) view.findViewById(R.id.textView8);

        // Codes other than 10 and 254 leave the layout's labels and the current multiplier as they
        // are.
        switch(unitPreference){
            case 10:
                dTextView.setText(getResources().getString(R.string.mm));
                DTextView.setText(getResources().getString(R.string.mm));
                fSizeMultiplier  = 1;
                break;
            case 254:
                dTextView.setText(getResources().getString(R.string.inch));
                DTextView.setText(getResources().getString(R.string.inch));
                fSizeMultiplier  = 25.4;
                break;
        }
    }

    @Override
    public void onProgressChanged (SeekBar seekBar, int progress, boolean fromUser) {
        // On the taper bar, setSigma returns the sigma bar position for the new optimum, and that
        // becomes both the top and the position. For progress 15, taper is 0.95, the optimum is
        // 0.180, and the top is 1000 × 0.18 − 30 = 150.
        if(seekBar == seekBar1) {
            int sigma2 = setSigma(seekBar);
            seekBar2.setMax(sigma2);
            seekBar2.setProgress(sigma2);
        } else if(seekBar == seekBar2){
            progress = seekBar.getProgress();
            _sigma = new BigDecimal(0.03 + progress / 1000.0).setScale(3, RoundingMode.HALF_EVEN).doubleValue();
            mSigmaValue.setText(String.valueOf(_sigma));
        }
    }
    @Override
    public void onStartTrackingTouch (SeekBar seekBar) {
    }
    /**
     * Repeats the onProgressChanged work for the bar's final position when the user lets go.
     */
    public void onStopTrackingTouch (SeekBar seekBar) {
        if(seekBar == seekBar1) {
            int sigma2 = setSigma(seekBar);
            seekBar2.setMax(sigma2);
            seekBar2.setProgress(sigma2);
        } else if(seekBar == seekBar2){
            int progress = seekBar.getProgress();
            _sigma = new BigDecimal(0.03 + progress / 1000.0).setScale(3, RoundingMode.HALF_EVEN).doubleValue();
            mSigmaValue.setText(String.valueOf(_sigma));

        }
    }

    /**
     * Sets _taper and _sigma_opt from the bar's progress, updates both labels, and returns the
     * sigma bar position for the optimum, leaving _sigma alone. The 30 it subtracts matches the
     * 0.03 that the sigma bar mapping adds back.
     */
    public int setSigma(SeekBar sbar) {
        int progress = sbar.getProgress();
        _taper = new BigDecimal(0.8 + progress / 100.0).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
        mTaperValue.setText(String.valueOf(_taper));
        _sigma_opt = new BigDecimal(0.243 * _taper - 0.051).setScale(3, RoundingMode.HALF_EVEN).doubleValue();
        mSigmaValue.setText(String.valueOf(_sigma_opt));
        return new BigDecimal(1000 * _sigma_opt - 30).setScale(3, RoundingMode.HALF_EVEN).intValue();
    }
}
