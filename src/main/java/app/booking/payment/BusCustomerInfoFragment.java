/*
 * Collects a passenger's name, e-mail, phone and an optional coupon for a bus booking. onCreate
 * reads session and device values into locals; the session values are used only when the user is
 * logged in. onCreateView inflates the form and attaches a text watcher to each of name, e-mail
 * and phone. Each watcher reruns validateInputs and switches the continue button's background and
 * clickability to match. When logged in, the three fields are prefilled from the session after the
 * watchers are attached, so the prefill itself triggers validation. Each input's surrounding
 * layout is highlighted while the input has focus.
 */
package app.booking.payment;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ui.Utility;
import app.config.DeviceUtils;
import app.session.SessionManager;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BusTransactionDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.Data;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.brivinia.soft.vn.smartdealer.R;

public class BusCustomerInfoFragment extends Fragment implements View.OnClickListener {

    /**
     * validateInputs reads these inputs through the fragment instance it is given, so they must be
     * assigned before any watcher fires.
     */
    public TextView nameInput;
    public TextView emailInput;
    public TextView phoneInput;
    public TextView couponInput;

    /**
     * Starts unclickable, and only the text watchers switch it back and forth; validateInputs
     * itself changes just its background.
     */
    public Button continueButton;
    public SessionManager session = null;

    public BusCustomerInfoFragment() {
        this.session = SessionManager.getInstance(getActivity());
        new BusTransactionDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String userId = "";
        String walletId = "";
        String phone = "";
        String amount = "0";
        String idNumber = "";
        String acchessToken = "";
        String macAddress = "";
        String uuid = "";
        String osVersion = "";
        String deviceType = "";

        // A logged-out session keeps the defaults: empty strings, with "0" for amount.
        if (session.isLoggedIn()) {
            userId = session.getUserId();
            walletId = String.valueOf(session.getWalletId());
            phone = session.getPhone();
            amount = session.getAvailableBalance2();
            idNumber = session.getIdNumber();
            acchessToken = session.getToken();
        }

        // The device values are read whether or not the user is logged in; the application context
        // is used to obtain the WifiManager service.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        macAddress = wifiInfo.getMacAddress();
        uuid = Utility.getUuid(getActivity());

        uuid = Utility.getUuid(getActivity());
        deviceType = Build.SERIAL;
        osVersion = Build.VERSION.RELEASE;
        uuid = Utility.getUuid(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_bus_customer_info, container ,false);
        continueButton = (Button) view.findViewById(R.id.continue_button);
        continueButton.setOnClickListener(this);
        // The button stays unclickable until a watcher sees all three inputs pass validateInputs.
        continueButton.setClickable(false);

        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The arguments are optional; any failure while reading or casting them is swallowed
        // silently.
        if (getArguments() != null) {
            try {
                String dateRoute = getArguments().getString("dateRoute");
                String fromPlace = getArguments().getString("fromPlace");
                String toPlace = getArguments().getString("toPlace");
                SearchRouteData searchRouteData = (SearchRouteData)getArguments().getSerializable("datum");
                Data data = (Data)getArguments().getSerializable("data");
                GetCommonRequest getCommonRequest = (GetCommonRequest)getArguments().getSerializable("getCommonRequest");
                String seatCode = getArguments().getString("seatCode");
                String seatId = getArguments().getString("seatId");
                long amount = getArguments().getLong("amount");

            } catch (Exception ex) {

            }
        }

        TextView invalid_name_error = (TextView) view.findViewById(R.id.invalid_name_error);
        TextView invalid_phone_error = (TextView) view.findViewById(R.id.invalid_phone_error);
        TextView invalid_email_error = (TextView) view.findViewById(R.id.invalid_email_error);

        nameInput = (TextView)view.findViewById(R.id.nameInput);
        // The name watcher acts in afterTextChanged, the e-mail watcher in onTextChanged and the
        // phone watcher in afterTextChanged; all of them run after the new text is in place, so
        // validation always sees the current value.
        nameInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // validateInputs already sets the background; this branch repeats that and also
                // toggles clickability, which the validator leaves alone.
                if (!validateInputs(BusCustomerInfoFragment.this)) {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });

        LinearLayout nameInputLayout = (LinearLayout)view.findViewById(R.id.nameInputLayout);
        // Highlights the name row while it has focus and restores the normal background when focus
        // leaves; the e-mail, phone and coupon rows follow the same pattern.
        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    nameInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    nameInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });

        emailInput = (TextView)view.findViewById(R.id.emailInput);
        emailInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Same enable and disable logic as the name watcher, run from onTextChanged
                // instead.
                if (!validateInputs(BusCustomerInfoFragment.this)) {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }

        });

        LinearLayout emailInputLayout = (LinearLayout)view.findViewById(R.id.emailInputLayout);
        emailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emailInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    emailInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });

        phoneInput = (TextView)view.findViewById(R.id.phoneInput);
        phoneInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The phone field uses the same toggle, so editing any one of the three fields
                // re-checks all three.
                if (!validateInputs(BusCustomerInfoFragment.this)) {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    continueButton.setClickable(false);
                } else {
                    continueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    continueButton.setClickable(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });

        LinearLayout phoneInputLayout = (LinearLayout)view.findViewById(R.id.phoneInputLayout);
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });

        // Empty session values are skipped so they cannot overwrite the layout's text. The
        // username is uppercased, so "an" becomes "AN". Each setText fires the watcher attached
        // above, so complete and valid session data makes the button clickable at once.
        if (SessionManager.getInstance(getActivity()).isLoggedIn()) {
            if (!SessionManager.getInstance(getActivity()).getUsername().equals("")) {
                nameInput.setText(SessionManager.getInstance(getActivity()).getUsername().toUpperCase());
            }
            if (!SessionManager.getInstance(getActivity()).getPhone().equals("")) {
                phoneInput.setText(SessionManager.getInstance(getActivity()).getPhone());
            }
            if (!SessionManager.getInstance(getActivity()).getEmail().equals("")) {
                emailInput.setText(SessionManager.getInstance(getActivity()).getEmail());
            }
        }

        // The coupon field has no text watcher, so its content never affects whether the continue
        // button is enabled.
        couponInput = (TextView)view.findViewById(R.id.couponInput);
        LinearLayout couponInputLayout = (LinearLayout)view.findViewById(R.id.couponInputLayout);
        couponInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    couponInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {
                    couponInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                }
            }
        });

        return view;
    }

    // Checks the name, e-mail and phone inputs and tints the continue button to match
    public static boolean validateInputs(BusCustomerInfoFragment fragment) {
        // Stays false unless every check below passes.
        boolean result = false;

        // Each value is trimmed before it is checked. Name and e-mail must be non-empty, and the
        // e-mail must satisfy Utility.isValidEmail. The phone must be 10 to 13 characters long,
        // and DeviceUtils.getPhoneCarrier must return a non-empty carrier for it. For example,
        // "0912345678" has 10 characters and passes the length test if a carrier is found, while a
        // 9- or 14-character number fails.
        if (TextUtils.isEmpty(fragment.nameInput.getText().toString().trim()) ||
                TextUtils.isEmpty(fragment.emailInput.getText().toString().trim()) ||
                !Utility.isValidEmail(fragment.emailInput.getText().toString().trim()) ||
                TextUtils.isEmpty(fragment.phoneInput.getText().toString().trim()) ||
                fragment.phoneInput.getText().toString().trim().length() < 10 ||
                fragment.phoneInput.getText().toString().trim().length() > 13 ||
                DeviceUtils.getPhoneCarrier(fragment.phoneInput.getText().toString().trim()).equalsIgnoreCase("")) {
            result = false;
        } else {
            result = true;
        }

        // Only the background is switched here; the callers set clickability themselves.
        if (!result) {
            fragment.continueButton.setBackground(fragment.getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        } else {
            fragment.continueButton.setBackground(fragment.getResources().getDrawable(R.drawable.ripple_effect_button_share));
        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
