// Stands for the payment SDK's auto-pay dashboard screen (not served): a screen that shows the bill it is handed, if any.
package com.telviren.fenbeno.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AutoPayDashboardFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        Bundle args = getArguments();
        view.setText(args != null ? String.valueOf(args.getSerializable(Constants.BILL_INFO)) : "");
        return view;
    }
}
