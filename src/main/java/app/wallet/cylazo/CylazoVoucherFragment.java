/*
 * Collects a CylaZo card number, sends it to the inquiry service on a background task, and on
 * response code "00" swaps to CylaZoTuitionFragment with the result. A tap on next checks the
 * network and a non-empty field, then starts InquireTask. Its onPreExecute shows the shared
 * loading dialog, doInBackground makes the blocking call, and onPostExecute dismisses the dialog
 * and either navigates or shows a one-button notice. The view is inflated once and cached in
 * rootView, so widgets and listeners are wired only on the first onCreateView. The avatar image
 * comes from a service config cached as JSON in shared preferences.
 */
package app.wallet.cylazo;
import app.dialog.LoadingDialog;
import app.text.LocalizedText;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.bumptech.glide.Glide;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.config.FenbeNoApiClient;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util.PaymentHelper;

import java.util.List;
import com.google.gson.Gson;

/**
 * First step of the card top-up. It takes a card number, runs an inquiry and, on response code
 * "00", opens CylaZoTuitionFragment with the result.
 */
public class CylazoVoucherFragment extends Fragment implements View.OnClickListener {

    /**
     * Used as the log tag for the raw inquiry response in doInBackground.
     */
    public static String TAG = CylazoVoucherFragment.class.getName();

    /**
     * Fields are assigned in the first onCreateView and reused on later calls because rootView is
     * cached.
     */
    public UIV3EditTextWithTittleNew idInput;
    public TextView errorText;
    public UIV3Button nextButton;
    public LoadingDialog loadingDialog;
    public RecyclerView recentList;
    public View rootView;
    public UIV3NavigationBar navigationBar;
    /**
     * Set from a successful inquiry just before navigating; stays null until then.
     */
    public String inquireId;

    @Override
    public void onClick(View v) {

        // Only the next button reaches this handler; the back arrow has its own listener.
        if (v.getId() == R.id.btnNext) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (!PaymentHelper.isEmpty(idInput)) {
                    // "222" becomes serviceCode and "CYLAZO" becomes provider, matching the
                    // constructor's parameter order.
                    InquireTask inquireTask = new InquireTask(
                            idInput.getText().toString(),
                            "222", "CYLAZO");
                    inquireTask.execute();
                } else {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                    oneButtonDialog.setTitle("Thông Báo");
                    // The message view may be absent, so the text is set only when it exists.
                    TextView messageView = oneButtonDialog.messageView;
                    if (messageView != null) {
                        messageView.setText("Vui lòng nhập mã học sinh.");
                    }
                    oneButtonDialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                    // PositiveClickListener wraps the dialog and a handler whose own onClick is
                    // empty.
                    oneButtonDialog.okButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new EmptyIdDialogListener()));
                    oneButtonDialog.show();
                }
            } else {
                // With no network no request is made, and the user only gets the notice.
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                oneButtonDialog.setTitle("Thông Báo");
                oneButtonDialog.setMessage(getString(R.string.str_network));
                oneButtonDialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                oneButtonDialog.okButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new NetworkErrorDialogListener()));
                oneButtonDialog.show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE).edit();

        // A fragment coming back from the back stack gets onCreateView again; reusing rootView
        // keeps the typed card number and skips re-wiring.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cylazo_voucher_step_one_uiv3, container, false);

            navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Nạp thẻ CylaZo");
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            ImageView icon = rootView.findViewById(R.id.ivAvatar);
            String avatarLink = "";
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // A missing or empty config skips the avatar lookup and leaves the image unset.
            if (sharedPreferences.getString("configService", null) != null
                    && !sharedPreferences.getString("configService", null).equalsIgnoreCase("")) {
                try {
                    ConfigServiceResponse service = new ConfigServiceResponse();
                    Gson sdkVnPTMobificParser = new Gson();
                    service = sdkVnPTMobificParser.fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);
                    List<ServiceGroup> listServiceGroup = service.getListServiceGroup();
                    if (listServiceGroup != null && !listServiceGroup.isEmpty()) {
                        // The break exits only the inner loop, so the outer loop still scans later
                        // groups and a match there loads its image again.
                        for (ServiceGroup a : listServiceGroup) {
                            for (ServiceConfig b : a.getListService()) {
                                if (b.getServiceCode().equalsIgnoreCase(
                                        "CYLAZO_VOUCHER")) {
                                    avatarLink = b.getImgUrl();
                                    Glide.with(getContext()).load(avatarLink).into(icon);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            idInput = rootView.findViewById(R.id.edtId);
            errorText = rootView.findViewById(R.id.tvIDError);
            errorText.setVisibility(View.GONE);
            nextButton = rootView.findViewById(R.id.btnNext);
            nextButton.setOnClickListener(this);

            idInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            idInput.getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Filters run in order: idFilter first drops non-alphanumerics, then the length filter
            // caps the field at 20 characters.
            idInput.getEditText().setFilters(new InputFilter[]{this.idFilter, new InputFilter.LengthFilter(20)});
            idInput.setTitleHintAndWatcher("Số thẻ", "Nhập Số thẻ CylaZo", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The button is enabled from two characters up: "A" leaves it disabled with
                    // the error shown, "AB" enables it and hides the error.
                    if (s.toString().length() >= 2) {
                        errorText.setVisibility(View.GONE);
                        nextButton.setEnabledState(true, true);
                    } else {
                        nextButton.setEnabledState(false, false);
                        errorText.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Starts disabled because the watcher fires only once text changes.
            nextButton.setEnabledState(false, false);

            loadingDialog = new LoadingDialog(getActivity());

            recentList = rootView.findViewById(R.id.rvRecent);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recentList.setLayoutManager(layoutManager);

            DividerItemDecoration decorator = new DividerItemDecoration(getContext(), 1);
            Drawable divider = getResources().getDrawable(R.drawable.bkg_divide, null);
            decorator.setDrawable(divider);
            recentList.addItemDecoration(decorator);
            recentList.setItemAnimator(new DefaultItemAnimator());
            recentList.setNestedScrollingEnabled(false);

            // The recent-items section is hidden even though its list is configured above.
            rootView.findViewById(R.id.llRecent).setVisibility(View.GONE);
        }
        return rootView;
    }

    // Keeps only letters and digits
    public final InputFilter idFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean keepOriginal = true;
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isCharAllowed(c)) {
                    sb.append(c);
                }
                else {
                    keepOriginal = false;
                }
            }
            if (keepOriginal) {
                return null;
            }
            else {
                // Spanned input gets a SpannableString with the source's spans copied over, so the
                // filtered text keeps styling the editor attached.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                }
                else {
                    return sb;
                }
            }
        }

        private boolean isCharAllowed(char c) {
            return Character.isLetter(c) || Character.isDigit(c);
        }
    };


    /**
     * Runs one inquiry. The pre and post steps run on the main thread and touch the fragment's
     * dialog and views, while doInBackground does the network call off it.
     */
    public class InquireTask extends AsyncTask<String, Void, String> {
        public String customerId;
        public String serviceCode;
        public String provider;

        public InquireTask(String customerId, String serviceCode, String provider) {
            this.customerId = customerId;
            this.serviceCode = serviceCode;
            this.provider = provider;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            // inquireBillForMnp takes provider before serviceCode, the reverse of this task's
            // constructor order.
            String inBillKQ = FenbeNoApiClient.inquireBillForMnp(customerId, provider, serviceCode, "");
            PaymentHelper.logWithPrefix("------OUT = ", inBillKQ, TAG, Log.DEBUG);
            return inBillKQ;
        }

        @Override
        public void onPostExecute(String result) {
            loadingDialog.dismiss();
            // A null or empty body is treated as a system error, not as an unknown card.
            if (result != null
                    && !"".equalsIgnoreCase(result)) {
                try {
                    Gson sdkVnPTMobificParser = new Gson();
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = sdkVnPTMobificParser.fromJson(result, InquirePartnerElectricResponse.class);

                    if (inquirePartnerElectricResponse == null) {
                        OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                        oneButtonDialog.setTitle("Thông Báo");
                        TextView messageView = oneButtonDialog.messageView;
                        if (messageView != null) {
                            messageView.setText("Số thẻ không tồn tại. Vui lòng kiểm tra lại");
                        }
                        oneButtonDialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                        oneButtonDialog.okButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new NotFoundDialogListener()));
                        oneButtonDialog.show();
                    } else {
                        // A null response code throws here and lands in the catch below, which
                        // shows the system-error notice.
                        if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                            loadingDialog.dismiss();
                            inquireId = inquirePartnerElectricResponse.getInquireId();
                            CylaZoTuitionFragment cylazoTuitionFragment = new CylaZoTuitionFragment();
                            Bundle bundle = new Bundle();
                            // The next fragment reads the card number, the whole parsed response
                            // and the inquiry id under these three keys; the id goes under
                            // "billingInquireResponse".
                            bundle.putString("customerId", this.customerId);
                            bundle.putSerializable("response", inquirePartnerElectricResponse);
                            bundle.putString("billingInquireResponse", inquireId);
                            cylazoTuitionFragment.setArguments(bundle);
                            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transactionFragment = supportFragmentManager.beginTransaction();
                            // Adding to the back stack lets back return to this screen with its
                            // cached view.
                            transactionFragment.addToBackStack(null);
                            transactionFragment.replace(R.id.fragment, cylazoTuitionFragment, null);
                            // This commits even if the activity has already saved its state, so
                            // the navigation can be lost if that state is restored later.
                            transactionFragment.commitAllowingStateLoss();
                            return;
                        } else {
                            OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                            oneButtonDialog.setTitle("Thông Báo");
                            TextView messageView = oneButtonDialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Số thẻ không tồn tại. Vui lòng kiểm tra lại");
                            }
                            oneButtonDialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                            oneButtonDialog.okButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new InvalidResponseDialogListener()));
                            oneButtonDialog.show();
                        }
                    }
                } catch (Exception e) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                    oneButtonDialog.setTitle("Thông Báo");
                    oneButtonDialog.setMessage(getString(R.string.text_alert_system_error));
                    oneButtonDialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                    oneButtonDialog.okButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new SystemErrorDialogListener()));
                    oneButtonDialog.show();
                }
            } else {
                OneButtonDialog oneButtonDialog = new OneButtonDialog(getActivity());
                oneButtonDialog.setTitle("Thông Báo");
                oneButtonDialog.setMessage(getString(R.string.text_alert_system_error));
                oneButtonDialog.okButton.setText(LocalizedText.localize("Đồng Ý"));
                oneButtonDialog.okButton.setOnClickListener(new PositiveClickListener(oneButtonDialog, new EmptyResponseDialogListener()));
                oneButtonDialog.show();
            }
        }
    }
}
