/*
 * Turns the design inputs into an HTML-formatted report for a log-periodic antenna. The report
 * echoes the inputs, then gives the vertex angle, element count, estimated gain, each element
 * length and spacing, the boom length, the boom gap and the matching point distance. GetResult
 * reads the stored unit code to pick the label, the factor to millimetres and the decimals shown.
 * It computes in metres and millimetres and converts each printed size back to the chosen unit,
 * cutting off extra digits. String lookups use a Context that the constructor keeps in a static
 * field, so an instance must be built before GetResult runs.
 */
package com.zalvonix.lpdadesigner;

import android.content.Context;
import android.content.res.Resources;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class Resolve {


    /**
     * Decimal places for printed sizes: 1 for mm, 3 for inches.
     */
    int scale1 = 1;
    /**
     * Factor from the chosen unit to millimetres, 1 or 25.4.
     */
    double fSizeMultiplier;

    /**
     * Static, so it is shared by every instance and holds the context passed to the most recent
     * constructor.
     */
    private static Context context;
    public Resolve(Context context){
        Resolve.context = context;
    }

    private String findString(int resId){
        Resources res = context.getResources();
        return res.getString(resId);
    }

    /**
     * Fmin and Fmax are in MHz, z is in ohms, and d and D are in the chosen unit; rad selects the
     * round boom formula. When Fmax is below Fmin the result is an empty string.
     */
    public String GetResult (double Fmin, double Fmax, double z, double d, double taper, double sigma, double D, boolean rad){

        String unitLabel;
        int unitMult = PrefManager.getInt(context,"measurement multiplayer");
        switch(unitMult){
            // A 0 means no code is stored yet, so 10 is written and millimetres are used.
            case 0:
                unitLabel = findString(R.string.mm);
                PrefManager.setInt(context, "measurement multiplayer", 10);
                fSizeMultiplier  = 1;
                scale1 = 1;
                break;
            case 10:
                unitLabel =findString(R.string.mm);
                fSizeMultiplier  = 1;
                scale1 = 1;
                break;
            case 254:
                unitLabel = findString(R.string.inch);
                fSizeMultiplier  = 25.4;
                scale1 = 3;
                break;
            default:
                unitLabel = findString(R.string.mm);
        }
        // t ends as the element diameter in metres (unit to mm, then divided by 1000), while D
        // stays in millimetres.
        double t = d*fSizeMultiplier;

        double FminHz = Fmin * 1000000;
        double FmaxHz = Fmax * 1000000;
        // For Fmin = 100 MHz, L = 2.998 m.
        double L = 299792458 / FminHz; // longest wavelength, m

        D= D * fSizeMultiplier;
        t= t/1000;

        if (FmaxHz >= FminHz) {

            double Sigma_opt = new BigDecimal(0.243*taper-0.051).setScale(3, RoundingMode.HALF_EVEN).doubleValue();

            // With taper 0.95 and sigma 0.18, x = 0.05 and tau = 14.4, so alpha = 2·atan(1/14.4)
            // in degrees, about 8°.
            double x = 1 - taper;
            double tau = 4 * sigma / x;

            // For Fmax/Fmin = 3 with those values, p = 3 × (0.0025 × 7.7 × 14.4 + 1.1) ≈ 4.13.
            double p = (FmaxHz / FminHz) * (Math.pow(x, 2) * 7.7 * tau + 1.1);
            double alpha = Math.atan(1 / tau) * 360 / Math.PI; // Angle

            String text = "<p>";
            text += findString(R.string.lpda_designer)+"<br/>";
            text += "-------------------------<br/>";
            text += findString(R.string.lowest_frequency)+" Fmin  = " + Fmin + " " +findString(R.string.mhz) + "<br/>";
            text += findString(R.string.highest_frequency)+" Fmax =  " + Fmax + " " +findString(R.string.mhz) + "<br/>";
            text += findString(R.string.input_impedance)+" Z<sub>0</sub>:  " + z + " " +findString(R.string.ohm) + "<br/>";
            text += findString(R.string.diameter_of_the_element)+" \u2300: " + d + " " + unitLabel + "<br/>";
            text += findString(R.string.taper)+": " + taper + "<br/>";
            text += findString(R.string.relative_spacing)+": " + sigma + "<br/>";
            text += findString(R.string.optimal_spacing)+": " + Sigma_opt + "<br/>";
            text += "-------------------------<br/>";
            text += findString(R.string.vertex_angle)+" \u03b1: " + Math.round(alpha) + "\u00b0<br/>";

            // ln 4.13 / ln(1/0.95) + 1 ≈ 28.66, whose fraction of 0.66 rounds up to n = 29, while
            // a value such as 12.2 gives 12.
            double nReal = Math.log(p) / Math.log(1 / taper) + 1;
            int n;
            // round up unless the fractional part is below 0.3
            if (nReal - Math.floor(nReal) < 0.3) {
                n = new BigDecimal(nReal).setScale(0, RoundingMode.DOWN).intValue();
            } else
                n = new BigDecimal(nReal).setScale(0, RoundingMode.CEILING).intValue();

            text+=findString(R.string.number_of_elements)+":  " + n + "<br/>";

            // At taper 0.95 the cubic gives about 9.93, printed as 9.9.
            double Gain = (931.6 * taper * taper * taper - 2321.7 * taper * taper + 1938.8 * taper - 535.33);
            Gain = Math.round(Gain * 10) / 10.0 ;
            text+=findString(R.string.estimating_gain)+": " + Gain + "  dBi<br/>";
            text += "-------------------------<br/>";
            text+=findString(R.string.dimensions_of_elements)+":<br/>";

            // as holds each element value in metres, unrounded: first half the longest wavelength,
            // then each one the previous value times taper, n in all. Printing multiplies by 500,
            // which is half the value in millimetres, then divides by the unit factor, so for 100
            // MHz 1.49896 × 500 = 749.48 is cut to 749.4 mm.
            ArrayList<Double> as = new ArrayList();
            double L1 = L * 0.5;
            double L1mm = L1 * 500 / fSizeMultiplier;
            L1mm = new BigDecimal(L1mm).setScale(scale1, RoundingMode.DOWN).doubleValue();
            System.out.println(String.valueOf(L1));
            text+="L1 = " + L1mm + " "+unitLabel+"<br/>";
            as.add(L1);
            for (int i = 1; i < n; i++) {
                double x1 = as.get(i - 1);
                double x2 = x1 * taper;
                as.add(x2);
                x2 = x2 * 500 / fSizeMultiplier;
                x2 = new BigDecimal(x2).setScale(scale1, RoundingMode.DOWN).doubleValue();
                text+="L"+(i + 1)+" = " +x2 + " "+unitLabel+"<br/>";
            }


            text += "-------------------------<br/>";
            text+=findString(R.string.element_spacing)+":<br/>";
            double B = 0;
            // Each spacing is 0.5 × tau × the difference of neighbouring values, summed into B in
            // metres. With the values above, S1 ≈ 0.0749 × 7.2 = 0.5396 m, printed as 539.6 mm.
            for (int i = 0; i < n - 1; i++) {
                double x1, x2, x3, x4;
                x1 = as.get(i);
                x2 = as.get(i + 1);
                x3 = x1 - x2;
                x4 = 0.5 * x3 * tau;
                B = B + x4;
                x4 = x4 * 1000 / fSizeMultiplier;
                x4 = new BigDecimal(x4).setScale(scale1, RoundingMode.DOWN).doubleValue();
                text+="S" + (i + 1) + " = " + x4 + " "+unitLabel+"<br/>";

            }

            double C = (0.125 * L);
            // K compares the shortest element value with the diameter, both in metres, and sigma_f
            // is sigma divided by the square root of taper.
            double K = Math.log(as.get(n - 1) / t);
            double k = 2.25;
            K = 120 * (K - k);
            double sigma_f = sigma / Math.sqrt(taper);

            // 0.015625 is 1/64, so F = z²/(8·sigma_f·K) + z·sqrt(z²/(64·sigma_f²·K²) + 1).
            double F = Math.pow(z, 2) * 0.015625 * Math.pow(sigma_f, -2) * Math.pow(K, -2) + 1;
            F = z * z / (8 * sigma_f * K) + Math.sqrt(F) * z;


            // Boom length is the summed spacings plus one eighth of the longest wavelength.
            B = B + C;
            B = (1000 * B) / fSizeMultiplier;
            B = new BigDecimal(B).setScale(scale1,RoundingMode.DOWN).doubleValue();
            text+="-------------------------<br/>";
            text+=findString(R.string.length_of_boom)+" A: " + B + " "+unitLabel+"<br/>";
            if (!rad) {
                double G = 0.539774145266 + 0.404050444546 * Math.exp(0.009504588299 * F); // square boom
                // D is in millimetres here, so the gap G·D − D is converted back to the chosen
                // unit.
                G = (G * D) - D;
                G = G / fSizeMultiplier;
                G = new BigDecimal(G).setScale(scale1,RoundingMode.DOWN).doubleValue();
                text+=findString(R.string.boom_spacing)+" G: " + G + " "+unitLabel+"<br/>";
            } else {
                // round boom: widen the gap until acosh(G2 / D) reaches F / 119.904
                double G2 = D;
                // The gap grows in steps of 0.1 mm from D; if F / 119.904 is not positive, the
                // loop never runs and the gap is 0.
                double G = 0;
                while (G < (F / 119.904)) {
                    G2 = G2 + 0.1;
                    double Y = G2 / D;
                    Y = Y + Math.sqrt(Math.pow(Y, 2) - 1);
                    Y = Math.log(Y);
                    G = Y;
                }
                G2 = G2 - D;
                G2 = G2 / fSizeMultiplier;
                G2 = new BigDecimal(G2).setScale(scale1,RoundingMode.DOWN).doubleValue();
                text+=findString(R.string.boom_spacing)+" G: " + G2 + " "+unitLabel+"<br/>";
            }

            // Same one eighth of the longest wavelength as C, shown in the chosen unit.
            double w = 0.25 * 0.5 * L;
            w = 1000 * w / fSizeMultiplier;
            w = new BigDecimal(w).setScale(scale1,RoundingMode.DOWN).doubleValue();
            text+=findString(R.string.distance_to_matching_point)+" w: " + w + " "+unitLabel+"</p>";

            return text;
        }
        return "";
    }


}
