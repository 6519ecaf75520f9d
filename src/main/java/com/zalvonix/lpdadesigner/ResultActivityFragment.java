/*
 * Fragment that only inflates the fragment_result layout; it holds no state and fills in no values
 * itself.
 */
package com.zalvonix.lpdadesigner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ResultActivityFragment extends Fragment {

    public ResultActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_result, container, false);
    }
}
