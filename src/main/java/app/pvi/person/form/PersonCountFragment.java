/*
 * Collects the number of people for a PVI personal policy and lets the user continue only when
 * that number is valid. onCreateView inflates the step-one layout, attaches the shared textWatcher
 * to the count field and sends clicks from the terms text, the package row, the time row and the
 * button to onClick. Each edit re-runs validation in afterTextChanged, which writes the public
 * valid flag and restyles the button to match it. onResume reads the session token from
 * SessionManager and logs any exception instead of letting it propagate.
 */
package app.pvi.person.form;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.dialog.LoadingDialog;
import app.session.SessionManager;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.person.PVIPersonalActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class PersonCountFragment extends Fragment implements View.OnClickListener {

    public EditText numberInput;
    public TextView numberError, serviceTermView, timeText;
    public Button continueButton;
    /**
     * Set only by afterTextChanged, so it stays false until the user first edits the count.
     */
    public boolean valid;

    /**
     * EditText Change Listener
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        // Validates the raw text on each edit. Empty text and counts at or below zero share the
        // empty message, counts above MAX_PVI_COUNT get the max message, and anything else hides
        // the error; for example "25" fails because 25 > 20, "0" shows the empty message and "5"
        // is valid.
        @Override
        public void afterTextChanged(Editable editable) {
            if (TextUtils.isEmpty(editable.toString())) {
                numberError.setVisibility(View.VISIBLE);
                numberError.setText(R.string.number_persion_empty);
                valid = false;
            } else {
                int number = AppUtils.parseCount(editable.toString());
                if (number > MAX_PVI_COUNT) {
                    valid = false;
                    numberError.setVisibility(View.VISIBLE);
                    numberError.setText(R.string.number_person_error_max);
                } else if (number <= 0) {
                    valid = false;
                    numberError.setVisibility(View.VISIBLE);
                    numberError.setText(R.string.number_persion_empty);

                } else {
                    valid = true;
                    numberError.setVisibility(View.GONE);
                }
            }

            // The enabled state, text color and background are all driven from valid, so the three
            // stay in step.
            continueButton.setEnabled(valid);
            continueButton.setTextColor(valid ? Color.WHITE : Color.BLACK);
            continueButton.setBackgroundResource(valid ? R.drawable.button_continue_activate : R.drawable.button_continue_inactive);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_step_one, container, false);
        numberInput = rootView.findViewById(R.id.edtNumber);
        // The listener is attached before numberError and continueButton are looked up, and
        // afterTextChanged dereferences both, so this relies on no edit firing until onCreateView
        // finishes.
        numberInput.addTextChangedListener(textWatcher);
        numberError = rootView.findViewById(R.id.tvNumberError);
        numberError.setVisibility(View.GONE);
        TextView text = rootView.findViewById(R.id.tvMoney);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
        TextView packageError = (TextView) rootView.findViewById(R.id.tvPackageError);
        timeText = rootView.findViewById(R.id.tvTime);
        TextView timeError = rootView.findViewById(R.id.tvTimeError);
        timeText.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));

        serviceTermView = rootView.findViewById(R.id.tvService);
        serviceTermView.setOnClickListener(this);
        SpannableString spannableString = new SpannableString(getString(R.string.term_of_service_pvi));
        // The color span is passed through PaymentHelper.applyUnderlineSpan, and whatever that
        // returns is spread over the entire terms string.
        spannableString.setSpan(PaymentHelper.applyUnderlineSpan(spannableString, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceTermView.setText(spannableString);

        rootView.findViewById(R.id.llPackage).setOnClickListener(this);
        rootView.findViewById(R.id.llTime).setOnClickListener(this);

        continueButton = rootView.findViewById(R.id.btnNext);
        // The initial enabled state only checks for non-blank trimmed text; the range checks and
        // the button colors wait for the first afterTextChanged.
        if (numberInput.getText().toString().trim().length() > 0) {
            continueButton.setEnabled(true);
        } else
            continueButton.setEnabled(false);
        continueButton.setOnClickListener(this);

        return rootView;
    }


    /**
     * Upper bound used by afterTextChanged; a count of exactly 20 is still accepted.
     */
    private static final int MAX_PVI_COUNT = 20;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvService:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        final PVIPersonalActivity activity = (PVIPersonalActivity) getActivity();
        LoadingDialog dialog = new LoadingDialog(getActivity());

        try {
            // The token is read inside try so that any exception from the session lookup is logged
            // with the OnResume tag instead of interrupting the resume.
            SessionManager pm = SessionManager.getInstance(getActivity());
            pm.getToken();
        } catch (Exception pe) {
            PaymentHelper.logExceptionMessageOnly(pe, PaymentHelper.newBuilderFrom("OnResume"), "===LOI");
        }
    }
}
