/*
 * Builds the security settings screen and keeps its OTP limit switch, limit spinner and
 * fingerprint switch in step with stored preferences and a remote OTP setting. Each resume while
 * logged in runs LoadOtpSettingTask, which fetches the setting for accountId and stores its id in
 * the session and its limit in limitStore. On error code 49 it instead creates a setting through
 * SetLimitTask. User changes to the switch or spinner start SetOtpAmountTask, and three skip flags
 * decide which of those callbacks actually send a request. The load and create tasks finish by
 * redrawing through applyLimitState, and the PIN and change-password rows replace the fragment
 * container with their own screens.
 */
package app.settings.security;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.suke.widget.SwitchButton;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.setting.OtpSettingResult;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.Utility;
import app.dialog.LoadingDialog;
import app.prefs.WalletPrefs;
import app.session.SessionManager;
import app.util.PaymentHelper;
import changepassword.ui.WalletChangePasswordFragment;
import wallet.api.OtpSettingClient;

public class SecuritySettingFragment extends Fragment {
    public SwitchButton  otpSwitch, fingerSwitch;
    public LinearLayout layoutAmount, layoutType;
    public Spinner spinnerLimit, spinnerType;
    public TextView otpDisableText;
    /**
     * Shared session used for the logged-in checks, the OTP setting id that gates update requests,
     * and the preference store for the fingerprint flag.
     */
    public SessionManager session = SessionManager.getInstance(getActivity());
    public String phoneNumber = "";
    public String accountId = "";
    /**
     * Created in onCreate; holds the "isLimit" flag that applyLimitState reads and the limit
     * amount used to pick the spinner row.
     */
    public WalletPrefs limitStore;
    /**
     * setOtpTask and setLimitTask each hold the task last started and are reset to null by that
     * task's onPostExecute or onCancelled.
     */
    public SetOtpAmountTask setOtpTask = null;
    public SetLimitTask setLimitTask = null;
    /**
     * Each flag lets one callback pass without a request: skipAmountSelect swallows one
     * limit-spinner selection, ignoreFirstCheck one switch-on, and skipTypeSelect the following
     * switch-on, which only resets the spinner. Besides their own callbacks, all three are cleared
     * by applyLimitState when the limit is off and by a successful update with amount "0".
     */
    public boolean skipAmountSelect = true;
    public boolean ignoreFirstCheck = true;
    public boolean skipTypeSelect = true;
    /**
     * Parallel arrays: the label at index i is shown for the value sent at the same index, so
     * position 1 shows "500.000đ" and sends "500000". Both must keep the same length and order.
     */
    public String[] amountOptions = {"300.000đ", "500.000đ"};
    public String[] amountValues = {"300000", "500000"};
    /**
     * Single entry shown by the disabled type spinner.
     */
    public String[] typeOptions = { "Nhận OTP"};

    public SecuritySettingFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = LayoutInflater.from(getActivity()).inflate(R.layout.setting_fragment_main, container, false);
        ImageView ivBack = viewRoot.findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        LinearLayout layoutPin = viewRoot.findViewById(R.id.lnPin);
        // The PIN row opens only for a logged-in session; otherwise the session dialog is shown
        // instead.
        layoutPin.setOnClickListener(view -> {
            if (session.isLoggedIn()) {
                // Make new fragment to show this selection.
                Fragment fragment = new PinSettingFragment();

                // Pass the phone number as an argument.
                Bundle args = new Bundle();
                args.putString("phoneNumber", phoneNumber);
                fragment.setArguments(args);

                // Begin the transaction
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // Adding to the back stack lets back, including the PIN screen's back arrow,
                // return to this screen.
                ft.addToBackStack(null);
                ft.replace(R.id.fragment, fragment);
                // Complete the changes added above
                ft.commit();

            } else {
                Utility.showOtherSessionDialog(getActivity(), "111");
            }

        });


        LinearLayout layoutChangePassword = viewRoot.findViewById(R.id.lnChangePassword);
        // Unlike the PIN row, the change-password row opens without a login check and passes an
        // empty argument bundle.
        layoutChangePassword.setOnClickListener(view -> {
            Fragment fragment = new WalletChangePasswordFragment();

            Bundle args = new Bundle();
            fragment.setArguments(args);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.addToBackStack(null);
            ft.replace(R.id.fragment, fragment);
            ft.commit();

        });

        layoutAmount = viewRoot.findViewById(R.id.lnSetAmount);
        layoutType = viewRoot.findViewById(R.id.lnSetType);
        spinnerLimit = viewRoot.findViewById(R.id.spinnerLimit);
        otpSwitch = viewRoot.findViewById(R.id.switch_button_otp);
        otpDisableText = viewRoot.findViewById(R.id.tvOtpDisable);

        // The adapter takes its item count from amountOptions, and its views read the same array
        // by position.
        AmountSpinnerAdapter adapter_amount = new AmountSpinnerAdapter(getContext(), R.layout.view_spinner_item, amountOptions);
        spinnerLimit.setAdapter(adapter_amount);
        spinnerLimit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections only send a request once the session holds an OTP setting id, which
                // LoadOtpSettingTask or SetLimitTask stores. Before that they are ignored and
                // skipAmountSelect stays set.
                if(!session.getOtpSettingId().equalsIgnoreCase("")) {
                    if (skipAmountSelect) {
                        skipAmountSelect = false;
                    } else {
                        // The selected position indexes amountValues, so position 0 sends
                        // "300000". Type "1" and the setting id go with it.
                        setOtpTask = new SetOtpAmountTask(accountId, "1", session.getOtpSettingId(), amountValues[position]);
                        setOtpTask.execute();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerType = viewRoot.findViewById(R.id.spinnerType);
        // The type spinner only displays its one option; it cannot be opened and its listener does
        // nothing.
        spinnerType.setEnabled(false);
        spinnerType.setClickable(false);
        TypeSpinnerAdapter adapter_type = new TypeSpinnerAdapter(getContext(), R.layout.view_spinner_item, typeOptions);
        spinnerType.setAdapter(adapter_type);
        spinnerType.setOnItemSelectedListener(new EmptyItemListener());

        // Logged-out sessions get no switch listener, so toggling then stores and sends nothing.
        if(session.isLoggedIn()) {
            otpSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // Turning on shows the spinner and stores "isLimit" true before any request is
                    // considered. The stored flag therefore changes even when the request below is
                    // skipped or fails.
                    if (isChecked) {
                        otpDisableText.setVisibility(View.GONE);
                        spinnerLimit.setVisibility(View.VISIBLE);
                        limitStore.saveIsLimit(true);
                        spinnerLimit.setEnabled(true);
                        spinnerLimit.setClickable(true);
                        // Trace after an unchecked switch: the first switch-on only clears
                        // ignoreFirstCheck. If skipTypeSelect is still set, the next one resets
                        // the spinner to row 0 and clears it. Later switch-ons send the default
                        // limit.
                        if (ignoreFirstCheck) {
                            ignoreFirstCheck = false;
                        } else {
                            if (skipTypeSelect) {
                                spinnerLimit.setSelection(0);
                                skipTypeSelect = false;
                            } else {
                                if (!session.getOtpSettingId().equalsIgnoreCase("")) {
                                    // The default limit sent is "300000", the value at index 0;
                                    // the account value is rebuilt here the same way onCreate
                                    // builds accountId.
                                    setOtpTask = new SetOtpAmountTask(
                                            PaymentHelper.describeWithSuffix(session, new StringBuilder(), ""),
                                            "1",
                                            session.getOtpSettingId(),
                                            "300000");
                                    setOtpTask.execute();
                                }
                            }
                        }
                    } else {
                        // Turning off hides and disables the spinner and stores "isLimit" false.
                        otpDisableText.setVisibility(View.VISIBLE);
                        spinnerLimit.setVisibility(View.GONE);
                        limitStore.saveIsLimit(false);
                        spinnerLimit.setEnabled(false);
                        spinnerLimit.setClickable(false);
                        // Re-armed so the next switch-on sends nothing, unless the amount-"0"
                        // update below succeeds and clears it first.
                        ignoreFirstCheck = true;
                        // With a setting id, amount "0" is sent; on success SetOtpAmountTask
                        // clears all three skip flags, so the next switch-on sends "300000" at
                        // once.
                        if (!session.getOtpSettingId().equalsIgnoreCase("")) {
                            setOtpTask = new SetOtpAmountTask(
                                    PaymentHelper.describeWithSuffix(session, new StringBuilder(), ""),
                                    "1",
                                    session.getOtpSettingId(),
                                    "0");
                            setOtpTask.execute();
                        }
                    }
                }
            });
        }

        LinearLayout lnFinger = viewRoot.findViewById(R.id.lnFinger);
        fingerSwitch = viewRoot.findViewById(R.id.switch_button_finger);
        if (fingerSwitch != null) {
            // FingerprintManager is used only from API 23 (M); older devices hide the row.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                lnFinger.setVisibility(View.GONE);
            }else{
                FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
                // The row is shown only when the service exists, hardware is present and at least
                // one fingerprint is enrolled; each other case hides it.
                if(fingerprintManager != null){
                    if(!fingerprintManager.isHardwareDetected()){
                        lnFinger.setVisibility(View.GONE);
                    }else if(!fingerprintManager.hasEnrolledFingerprints()){
                        lnFinger.setVisibility(View.GONE);
                    }else {
                        lnFinger.setVisibility(View.VISIBLE);
                        // Restored before the listener is attached, so restoring does not write
                        // the preference back.
                        fingerSwitch.setChecked(session.prefs.getBoolean("IsFinger"));
                        fingerSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                            // Every toggle saves the switch's current state under "IsFinger", the
                            // key restored above.
                            PaymentHelper.savePreferenceBoolean(session.prefs.preferences, "IsFinger", fingerSwitch.isChecked());
                            }
                        });
                    }
                }else{
                    lnFinger.setVisibility(View.GONE);
                }
            }
        }

        return viewRoot;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreate runs before onCreateView, and limitStore is used by the
        // switch listener and by the tasks' applyLimitState calls.
        limitStore = new WalletPrefs(getActivity());
        session.getUsername();
        session.getUserId();
        session.getServiceCode();
        // phoneNumber is passed to the PIN screen; accountId identifies the account in the load
        // request and in spinner-driven updates.
        phoneNumber = session.getPhone();
        accountId = PaymentHelper.describeWithSuffix(session, new StringBuilder(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The OTP setting is fetched again on every resume while logged in, so returning from the
        // PIN or password screen refreshes the switch and spinner.
        if(session.isLoggedIn()) {
            new LoadOtpSettingTask().execute();
        }
    }

    /**
     * The item count comes from the array given to the constructor, but row text is read from
     * typeOptions, so the two must match in length; the fragment passes typeOptions itself.
     */
    public class TypeSpinnerAdapter extends ArrayAdapter<String> {
        // Constructor
        public TypeSpinnerAdapter(Context context, int resid, String[] objects) {
            super(context, resid, objects);
        }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built for each drop-down row and convertView is not reused. Each
            // row gets 20px padding, 15sp text and gray color.
            TextView textView = new TextView(getContext());
            textView.setPadding(20, 20, 20, 20);
            textView.setTextSize(15.0F);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(typeOptions[position]);
            textView.setTextColor(getResources().getColor(R.color.colorTextGray));
            return textView;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The closed spinner shows the inflated spinner item, with its tvSpinner text set from
            // the same position.
            View rowView = getActivity().getLayoutInflater().inflate(R.layout.view_spinner_item, parent, false);
            TextView txtTitle = (TextView) rowView.findViewById(R.id.tvSpinner);
            txtTitle.setText(typeOptions[position]);
            txtTitle.setTextColor(getResources().getColor(R.color.colorTextGray));
            return rowView;
        }
    }

    /**
     * Same layout scheme as TypeSpinnerAdapter, with amount labels in blue. The count again comes
     * from the constructor array, so that array must match amountOptions in length.
     */
    public class AmountSpinnerAdapter extends ArrayAdapter<String> {
        // Constructor
        public AmountSpinnerAdapter(Context context, int resid, String[] objects) {
            super(context, resid, objects);
        }
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            TextView textView = new TextView(getContext());
            textView.setPadding(20, 20, 20, 20);
            textView.setTextSize(15.0F);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(amountOptions[position]);
            textView.setTextColor(getResources().getColor(R.color.colorBlue));
            return textView;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = getActivity().getLayoutInflater().inflate(R.layout.view_spinner_item, parent, false);
            TextView txtTitle = (TextView) rowView.findViewById(R.id.tvSpinner);
            txtTitle.setText(amountOptions[position]);
            txtTitle.setTextColor(getResources().getColor(R.color.colorBlue));
            return rowView;
        }
    }

    /**
     * Fetches the OTP setting for accountId in the background, then stores the result on the main
     * thread and redraws the limit controls.
     */
    public class LoadOtpSettingTask extends AsyncTask {
        /**
         * A cancelable loading dialog is shown while the request runs; each result path and
         * onCancelled dismiss it.
         */
        public final LoadingDialog loading = new LoadingDialog(getActivity());
        @Override
        public void onPreExecute()
        {
            loading.dialog.setCancelable(true);
            loading.show();

        }
        @Override
        public Object doInBackground(Object[] params) {
            OtpSettingClient client = new OtpSettingClient();
            return client.getOTPSetting(accountId);
        }

        @Override
        public void onPostExecute(Object result) {
            // A null result is handled like an error: the dialog closes and the controls are
            // redrawn from what is stored.
            OtpSettingResult otpReturn = (OtpSettingResult) result;
            if (otpReturn != null) {

                // On "00" the setting id is stored first, so later spinner and switch callbacks
                // can send updates.
                if (otpReturn.getErrorCode().equalsIgnoreCase("00")) {

                    loading.dismiss();
                    session.setOtpSettingId(otpReturn.getId());
                    // A limit other than "0" is stored and turns the limit on. A limit of "0" only
                    // stores the flag as false and falls through to the final redraw, which turns
                    // the switch off.
                    if (!otpReturn.getLimitAmount().equalsIgnoreCase("0")) {
                        limitStore.saveLimitAmount(otpReturn.getLimitAmount());
                        limitStore.saveIsLimit(true);
                        // Enable Limit
                        applyLimitState(SecuritySettingFragment.this);
                        // The redraw above happens before these layouts are shown and the stored
                        // amount is selected.
                        layoutAmount.setVisibility(View.VISIBLE);
                        layoutType.setVisibility(View.VISIBLE);

                        // Selects the row whose value matches the stored amount, ignoring case.
                        // For example, "500000" gives row 1, and an amount not in amountValues
                        // leaves row 0.
                        if(!limitStore.getLimitAmount().equalsIgnoreCase(null)){
                            int selected = 0;
                            for (int i = 0; i < amountValues.length; i++){
                                if(amountValues[i].equalsIgnoreCase(limitStore.getLimitAmount())){
                                    selected = i;
                                    break;
                                }
                            }
                            if (!session.getOtpSettingId().equalsIgnoreCase("")) {
                                spinnerLimit.setSelection(selected);
                            }
                        }
                        // Returns early because applyLimitState has already run above.
                        return;
                    } else {
                        limitStore.saveIsLimit(false);
                    }
                } else if (otpReturn.getErrorCode().equalsIgnoreCase("49")) {
                    // On "49" a setting of type "6" with limit "300000" is created. SetLimitTask
                    // does its own redraw, so this path returns without one.
                    loading.dismiss();
                    setLimitTask = new SetLimitTask(
                            PaymentHelper.describeWithSuffix(session, new StringBuilder(), ""),
                            "6",
                            "300000");
                    setLimitTask.execute();
                    return;
                } else {
                    loading.dismiss();
                }

            } else {
                loading.dismiss();
            }
            // Reached by every path except the non-zero limit and code 49, including errors and
            // null results. Each of these redraws from the stored "isLimit" flag.
            applyLimitState(SecuritySettingFragment.this);
        }

        @Override
        public void onCancelled() {
            // Cancellation only closes the dialog; nothing is stored or redrawn.
            loading.dismiss();
        }
    }

    /**
     * Sends one OTP setting update: the limit chosen on the spinner, the default on switch-on, or
     * "0" on switch-off.
     */
    public class SetOtpAmountTask extends AsyncTask {
        public final LoadingDialog loading = new LoadingDialog(getContext());

        public final String phone;
        public final String type;
        public final String token;
        public final String amount;

        /**
         * Call sites pass the account value as phone, "1" as type and the session's OTP setting id
         * as token.
         */
        public SetOtpAmountTask(String phone, String type, String token, String amount)
        {
            this.phone = phone;
            this.type = type;
            this.token = token;
            this.amount = amount;
        }

        @Override
        public void onPreExecute()
        {
            loading.dialog.setCancelable(true);
            loading.show();

        }
        @Override
        public Object doInBackground(Object[] params) {
            OtpSettingClient client = new OtpSettingClient();
            return client.updateOTPSetting(phone, type, token, amount);
        }

        @Override
        public void onPostExecute(Object result) {
            OtpSettingResult otpReturn = (OtpSettingResult) result;
            // The reference is cleared before the result is checked, so it is null after any
            // completion.
            setOtpTask = null;
            if (otpReturn != null) {
                if (otpReturn.getErrorCode().equalsIgnoreCase("00")) {
                    loading.dismiss();
                    // Only a successful non-zero amount is stored as the limit. Failures leave
                    // limitStore as the switch listener left it.
                    if(!amount.equalsIgnoreCase("0")){
                        limitStore.saveLimitAmount(amount);
                    }else{
                        // A successful "0" clears all skip flags, so the next switch-on or
                        // selection sends a request at once.
                        skipAmountSelect = false;
                        ignoreFirstCheck = false;
                        skipTypeSelect = false;
                    }
                }else {
                    loading.dismiss();
                }
            } else {
                loading.dismiss();
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation clears the reference and closes the dialog without storing anything.
            setOtpTask = null;
            loading.dismiss();
        }
    }

    /**
     * Creates the OTP setting on the "49" path of LoadOtpSettingTask; on success it stores and
     * shows the new limit.
     */
    public class SetLimitTask extends AsyncTask {
        public final LoadingDialog loading = new LoadingDialog(getActivity());
        public final String phone;
        public final String type;
        public final String amount;

        public SetLimitTask(String phone, String type, String amount)
        {
            this.phone = phone;
            this.type = type;
            this.amount = amount;
        }

        @Override
        public void onPreExecute()
        {
            loading.show();
            loading.dialog.setCancelable(true);

        }
        @Override
        public Object doInBackground(Object[] params) {
            OtpSettingClient client = new OtpSettingClient();
            return client.createOTPSetting(phone, type,amount);
        }

        @Override
        public void onPostExecute(Object result) {
            OtpSettingResult otpReturn = (OtpSettingResult) result;
            setLimitTask = null;
            if(otpReturn != null) {
                if (otpReturn.getErrorCode().equalsIgnoreCase("00")) {

                    loading.dismiss();
                    // The amount stored is the one the response returns, not necessarily the
                    // "300000" that was requested.
                    limitStore.saveLimitAmount(otpReturn.getLimitAmount());
                    limitStore.saveIsLimit(true);
                    session.setOtpSettingId(otpReturn.getId());

                    // Only the amount layout is made visible here; the type layout stays as it
                    // was.
                    layoutAmount.setVisibility(View.VISIBLE);
                    if(!limitStore.getLimitAmount().equalsIgnoreCase(null)){
                        int selected = 0;
                        for (int i = 0; i < amountValues.length; i++){
                            if(amountValues[i].equalsIgnoreCase(limitStore.getLimitAmount())){
                                selected = i;
                                break;
                            }
                        }
                        // Both flags are cleared before setSelection, so a selection callback that
                        // follows is not swallowed. Now that an id is stored, that callback sends
                        // an update.
                        skipAmountSelect = false;
                        ignoreFirstCheck = false;
                        spinnerLimit.setSelection(selected);
                    }
                }else{
                    loading.dismiss();
                }
            }else{
                loading.dismiss();
            }
            // Every path, success or not, ends with a redraw from the stored "isLimit" flag.
            applyLimitState(SecuritySettingFragment.this);
        }
        @Override
        public void onCancelled() {

            setLimitTask = null;

            loading.dismiss();
        }
    }

    /**
     * Redraws the fragment's switch and spinner from the "isLimit" preference, read straight from
     * limitStore.prefs with false as the default.
     */
    public static void applyLimitState(SecuritySettingFragment fragment) {
        boolean isLimitOtp = fragment.limitStore.prefs.getBoolean("isLimit", false);
        if(isLimitOtp){
            // When on, only visibility and the switch change; the spinner's enabled state is left
            // as it was.
            fragment.otpSwitch.setChecked(true);
            fragment.otpDisableText.setVisibility(View.GONE);
            fragment.spinnerLimit.setVisibility(View.VISIBLE);
        }else {
            fragment.otpDisableText.setVisibility(View.VISIBLE);
            fragment.spinnerLimit.setVisibility(View.GONE);
            fragment.otpSwitch.setChecked(false);
            // When off, the flag is written back as false and all three skip flags are cleared, so
            // later user changes send requests without being swallowed.
            fragment.limitStore.saveIsLimit(false);
            fragment.spinnerLimit.setEnabled(false);
            fragment.spinnerLimit.setClickable(false);
            fragment.ignoreFirstCheck = false;
            fragment.skipAmountSelect = false;
            fragment.skipTypeSelect = false;

        }
    }

    /**
     * A blank final static, given its value 0 once in the static initializer below.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
