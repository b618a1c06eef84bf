/*
 * Shows a screen that offers SMS or email as the way to receive a one-time code, with the phone
 * number and email from the fragment arguments shown masked. onCreateView reads both arguments,
 * builds the masked strings, wires the back arrow to the host's back action and prepares a message
 * dialog whose OK action depends on selectedOption. onResume requires the host activity to be a
 * ForgetPasswordActivity.
 */
package app.ui.auth.otp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dialog.MessageDialog;
import app.dialog.callback.ActionCallback;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.forgetpassword.ForgetPasswordActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class ChooseOtpFragment extends Fragment implements View.OnClickListener {
    /**
     * Starts at -1; the dialog's OK action pops back only when this is 1.
     */
    public int selectedOption = -1;
    public String phoneNumber;
    public String email;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forget_password_fragment_choose_otp, container, false);
        LinearLayout smsLayout = view.findViewById(R.id.smsLayout);
        smsLayout.setOnClickListener(this);
        LinearLayout emailLayout = view.findViewById(R.id.emailLayout);
        emailLayout.setOnClickListener(this);

        // Both keys must be present and non-null, or the substring calls below throw.
        phoneNumber = getArguments().getString("phoneNumber");
        email = getArguments().getString("email");

        String p = "*****";

        // Only the last three digits of the phone number are shown
        p += phoneNumber.substring(phoneNumber.length() - 3);

        TextView sms_otp_textview = view.findViewById(R.id.smsTextview);
        sms_otp_textview.setText(String.format(getResources().getString(R.string.sms_otp), p));

        String e = "***";
        // A 20-character email shows "***" plus its last 13 characters; a 10-character one shows
        // "***" plus its last 3; under 3 characters throws.
        if (email.length() - 13 >= 0) {
            e += email.substring(email.length() - 13);
        } else {
            e += email.substring(email.length() - 3);
        }

        TextView email_otp_textview = view.findViewById(R.id.emailTextview);
        email_otp_textview.setText(String.format(getResources().getString(R.string.email_otp), e));

        ImageView ivBack = view.findViewById(R.id.backImg);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        MessageDialog dialog = new MessageDialog(getActivity());

        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
        ActionCallback callback = new ActionCallback() {
            @Override
            public void onAction() {
                if (selectedOption == 0) {

                } else if (selectedOption == 1) {
                    getActivity().onBackPressed();
                }
            }
        };
        dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, callback));
        dialog.setButtonText(getString(R.string.dialog_ok_button));

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast throws ClassCastException if the host is any other activity type.
        ForgetPasswordActivity targetActivity = (ForgetPasswordActivity) getActivity();
    }
}
