/*
 * Result screen shown after a payment. It reads isSuccess and errorCode from the fragment
 * arguments to choose the state and title texts. It offers two exits, each of which starts a new
 * task that clears the back stack and then finishes the current activity.
 */
package app.pvi.fragment.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.PVIActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;

public class PaymentSuccessFragment extends Fragment {
    public Button continueButton;
    public CustomTextView stateText;
    public CustomTextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.pvi_fragment_payment_success, container, false);
        continueButton = (Button) v.findViewById(R.id.continue_button);
        continueButton.setClickable(true);
        // Back starts the imported entry activity as a new task with the stack cleared. Both
        // CALL_FROM extras are set to true so the target can tell that it was reached from this
        // result screen.
        v.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), PVIActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("CALL_FROM_PAYMENT", true);
                i.putExtra("CALL_FROM_SUCCESS", true);
                startActivity(i);
                getActivity().finish();
            }
        });

        ImageView mainImage = (ImageView) v.findViewById(R.id.ivMain);
        stateText = (CustomTextView) v.findViewById(R.id.tvState);
        titleText = (CustomTextView) v.findViewById(R.id.tvTitle);

        // getArguments() must be non-null here. A missing isSuccess reads as false, so the screen
        // then shows the error state.
        boolean isSuccess = getArguments().getBoolean("isSuccess");
        String errorCode = getArguments().getString("errorCode");

        if (isSuccess) {
            stateText.setText(R.string.text_success);
            titleText.setText(R.string.pvi_text_success);
        } else {
            stateText.setText(R.string.pvi_text_error);
            stateText.setVisibility(View.VISIBLE);
            // A null or empty code, or a code with no entry in ApiConstants.mainMessages, falls
            // back to the same fixed generic error text.
            if (TextUtils.isEmpty(errorCode)) {
                titleText.setText("Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
            } else {
                if (ApiConstants.mainMessages.get(errorCode) != null) {
                    titleText.setText(ApiConstants.mainMessages.get(errorCode));
                } else {
                    titleText.setText("Có lỗi xảy ra. Vui lòng kiểm tra lại hoặc chọn nguồn tiền khác.");
                }
            }

        }

        // Continue opens the home activity as a new task with the back stack cleared, then
        // finishes this activity.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), ActivityHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                getActivity().finish();
            }
        });


        return v;
    }
}
