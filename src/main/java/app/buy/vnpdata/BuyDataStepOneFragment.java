/*
 * Runs the first step of buying a VinaPhone data package. The user types a subscriber number, and
 * the next button, enabled only at ten digits, sends a GET_PACKAGE request through
 * AppUtils.requestCommon with the number as JSON. If the decoded pack field is non-empty, the
 * content frame is replaced with BuyDataPackageListFragment, which gets the decoded response and
 * the number. Other outcomes show a one-button notice dialog. The view is inflated and wired once
 * and kept in rootView, and the back button finishes the whole activity.
 */
package app.buy.vnpdata;
import app.text.LocalizedText;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.dialog.OneButtonDialog;
import app.common.ui.NetworkUtils;
import app.util2.AppUtils;
import app.wallet.network.GetCommonCallback;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetAndCheckPackageResponseData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyDataStepOneFragment extends Fragment {

    public View rootView;
    public UIV3EditTextWithTittleNew phoneInput;
    public UIV3Button nextButton;
    /**
     * Last decoded lookup result, overwritten by each successful response.
     */
    public GetAndCheckPackageResponseData packageData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and listener wiring happen only on the first call; later calls return the
        // cached view.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_buy_vnp_data_step_one, container, false);
            UIV3NavigationBar uiv3NavigationBar = rootView.findViewById(R.id.nbTitle);
            uiv3NavigationBar.setTittle("Gói Cước VinaPhone");


            uiv3NavigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back from the first step leaves the flow by finishing the host activity.
                    getActivity().finish();
                }
            });

            phoneInput = rootView.findViewById(R.id.edtId);
            nextButton = rootView.findViewById(R.id.btnNext);

            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Network availability is checked before any request; without it only the
                    // network notice dialog is shown.
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        JSONObject jsonObjectData = new JSONObject();
                        try {
                            // The request payload is a JSON object with the single key phone, e.g.
                            // {"phone":"0123456789"}.
                            jsonObjectData.put("phone", phoneInput.getText());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The positional arguments are sent as they are; "220" is the same service
                        // type the confirm step passes to the payment screen.
                        AppUtils.requestCommon(new GetCommonRequest("GET_PACKAGE", "2643", "220", "", "", "1.0.6", jsonObjectData.toString(), ""), getContext(), new GetCommonCallback() {
                            @Override
                            public void onSuccess(GetCommonResponse response) {
                                try {
                                    // An empty dataOutput leaves the screen unchanged, with no
                                    // dialog.
                                    if (!TextUtils.isEmpty(response.getDataOutput())) {

                                        Gson jsonParser = new Gson();
                                        // Gson decodes dataOutput into the response model; if
                                        // decoding throws, the surrounding catch absorbs it and
                                        // nothing is shown.
                                        packageData = jsonParser.fromJson(response.getDataOutput(), GetAndCheckPackageResponseData.class);
                                        // A non-empty pack holds the eligible package names, which
                                        // the next step resolves against the catalogue.
                                        if (!TextUtils.isEmpty(packageData.getPack())) {

                                            Bundle data = new Bundle();
                                            data.putSerializable("data", packageData);
                                            // The number is read from the input again when the
                                            // reply arrives, so it is whatever the field holds at
                                            // that moment.
                                            data.putString("phone", phoneInput.getText());
                                            Fragment packageFragment = new BuyDataPackageListFragment();
                                            packageFragment.setArguments(data);

                                            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                                            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                            // Added to the back stack so the list screen's back
                                            // button returns here.
                                            transaction.addToBackStack(null);

                                            transaction.replace(R.id.frame, packageFragment, null);
                                            // commitAllowingStateLoss lets the replace run even
                                            // after the activity has saved its state, which a late
                                            // network reply can hit; the transaction is then not
                                            // kept across a restore.
                                            transaction.commitAllowingStateLoss();
                                        } else {

                                            // With an empty pack there is no eligible package, so
                                            // the ineligibility notice is shown.
                                            final OneButtonDialog alert_success = new OneButtonDialog(getContext());
                                            alert_success.setTitle("Thông Báo");
                                            TextView messageView = alert_success.messageView;
                                            // The message is set only when the dialog exposes a
                                            // message view.
                                            if (messageView != null) {
                                                messageView.setText("Thuê bao hiện tại không đủ điều kiện đăng ký gói cước Vinaphone");
                                            }
                                            alert_success.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                            alert_success.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                            // The dialog's positive button gets the dialog and an
                                            // OK listener whose onClick is empty.
                                            alert_success.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert_success, new AlertOkClickListener()));
                                            alert_success.show();
                                        }
                                    }
                                } catch (Exception ex) {

                                }
                            }

                            @Override
                            public void onFailure(GetCommonResponse response) {
                                // A null response is treated as a system error; a non-null failure
                                // response shows the same ineligibility text as an empty pack.
                                if (response == null) {
                                    final OneButtonDialog alert_success = new OneButtonDialog(getContext());
                                    alert_success.setTitle("Thông Báo");
                                    alert_success.setMessage(getString(R.string.text_alert_system_error));
                                    alert_success.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    alert_success.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                    alert_success.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert_success, new AlertErrorOkClickListener()));
                                    alert_success.show();
                                } else {
                                    final OneButtonDialog alert_success = new OneButtonDialog(getContext());
                                    alert_success.setTitle("Thông Báo");
                                    TextView messageView = alert_success.messageView;
                                    if (messageView != null) {
                                        messageView.setText("Thuê bao hiện tại không đủ điều kiện đăng ký gói cước Vinaphone");
                                    }
                                    alert_success.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    alert_success.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                    alert_success.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert_success, new AlertEmptyPackageOkClickListener()));
                                    alert_success.show();
                                }
                            }

                            @Override
                            public void onError(String messageError) {

                            }
                        });

                    } else {
                        // No network: only the network notice is shown, and no request is sent.
                        final OneButtonDialog alert_success = new OneButtonDialog(getContext());
                        alert_success.setTitle("Thông Báo");
                        alert_success.setMessage(getResources().getString(R.string.str_network));
                        alert_success.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                        alert_success.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                        alert_success.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(alert_success, new NetworkAlertOkClickListener()));
                        alert_success.show();
                    }
                }
            });

            phoneInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            phoneInput.setTitleHintAndWatcher("Số thuê bao", "Nhập số thuê bao", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    // The next button is enabled only once a full 10-digit number is entered
                    String phoneNumber = text.toString().trim().replaceAll(" ", "");
                    // Spaces are stripped before counting, e.g. "0123 456 78" counts as 9 digits
                    // and keeps the button disabled.
                    if (phoneNumber.length() < 10) {
                        nextButton.setEnabledState(false, false);
                    } else {
                        nextButton.setEnabledState(true, true);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // A numeric keyboard plus a 10-character length filter means a length of at least 10
            // in the watcher is exactly 10 characters.
            phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(10);
            phoneInput.getEditText().setFilters(FilterArray);
        }
        return rootView;
    }
}
