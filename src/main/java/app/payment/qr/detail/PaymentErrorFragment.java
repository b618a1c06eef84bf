/*
 * Shows a payment failure screen whose text depends on the errorCode argument, and offers back,
 * another-source and continue actions. onCreateView looks the code up in
 * ApiConstants.mainMessages. Codes 53, 54 and 189 make the another-source button visible, and
 * other non-empty codes hide it. That button, like the back icon, only presses back. Continue
 * clears the task to ActivityHome and then finishes the current activity.
 */
package app.payment.qr.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.ApiConstants;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

public class PaymentErrorFragment extends Fragment {
    public Button continueButton;
    public TextView stateText;
    public TextView titleText;

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            PaymentErrorFragment.this.getActivity().onBackPressed();
        }
    }

    class AnotherSourceClickListener implements View.OnClickListener {
        AnotherSourceClickListener() {
        }

        @Override
        public void onClick(View v) {
            PaymentErrorFragment.this.getActivity().onBackPressed();
        }
    }

    class ContinueClickListener implements View.OnClickListener {
        ContinueClickListener() {
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(PaymentErrorFragment.this.getContext(), ActivityHome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PaymentErrorFragment.this.startActivity(intent);
            // finish() ends the current activity in addition to the clear-task flags on the
            // ActivityHome intent.
            PaymentErrorFragment.this.getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.electric_fragment_payment_error, container, false);
        this.continueButton = (Button) view.findViewById(R.id.continue_button);
        this.continueButton.setClickable(true);
        View anotherButton = view.findViewById(R.id.btnAnother);
        view.findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
        ImageView mainImage = (ImageView) view.findViewById(R.id.ivMain);
        this.stateText = (TextView) view.findViewById(R.id.tvState);
        this.titleText = (TextView) view.findViewById(R.id.tvTitle);
        // getArguments() must be non-null. A missing or empty code falls back to the generic text
        // and leaves the another-source button at its layout visibility.
        String errorCode = getArguments().getString("errorCode");
        this.stateText.setText(R.string.pvi_text_error);
        this.stateText.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(errorCode)) {
            this.titleText.setText("Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
        } else {
            StringBuilder loadingText = new StringBuilder();
            // Example: code 54 shows the mainMessages entry for 54 followed directly by the fixed
            // suggestion sentence, with no separator added between them.
            if (errorCode.equalsIgnoreCase("53") || errorCode.equalsIgnoreCase("54") || errorCode.equalsIgnoreCase("189")) {
                loadingText.append(ApiConstants.mainMessages.get(errorCode));
                loadingText.append("Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
                anotherButton.setVisibility(View.VISIBLE);
            } else {
                // Other codes show the mapped message alone, or the generic text when the code is
                // unmapped, and hide the another-source button.
                loadingText.append(ApiConstants.mainMessages.get(errorCode) != null ? ApiConstants.mainMessages.get(errorCode) : "Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
                anotherButton.setVisibility(View.GONE);
            }
            this.titleText.setText(loadingText.toString());
        }
        // Both listeners are attached whatever the code, including when the another-source button
        // is hidden.
        anotherButton.setOnClickListener(new AnotherSourceClickListener());
        this.continueButton.setOnClickListener(new ContinueClickListener());
        return view;
    }
}
