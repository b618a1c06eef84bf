/*
 * Inflates a registration screen with three tappable row containers and makes the fragment itself
 * their shared click listener; optional arguments are read while the view is built.
 */
package app.autopay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.brivinia.soft.vn.smartdealer.R;

public class AutopayRegisterFragment extends Fragment implements View.OnClickListener {

    public RelativeLayout item1Container, item2Container, item3Container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_uiv3_autopay_register, container, false);

        // The containers come from the freshly inflated view, so these fields stay null until
        // onCreateView has run.
        item1Container = v.findViewById(R.id.item1_container);
        item2Container = v.findViewById(R.id.item2_container);
        item3Container = v.findViewById(R.id.item3_container);

        // All three rows share this one listener, so onClick receives whichever container was
        // tapped.
        item1Container.setOnClickListener(this);
        item2Container.setOnClickListener(this);
        item3Container.setOnClickListener(this);

        Bundle bundle = getArguments();
        // Arguments are optional; without a bundle the view is still returned unchanged.
        if (bundle != null) {
            bundle.getString("amount");
            bundle.getString("phoneNumber");
        }

        return v;
    }

    @Override
    public void onClick(View v) {
    }
}
