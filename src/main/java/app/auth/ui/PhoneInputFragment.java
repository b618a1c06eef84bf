/*
 * Phone-number entry screen of the sign-in/sign-up flow. It prefills and checks a number, asks the
 * server through WalletUserController whether that number may register, and routes the user by the
 * returned error code. The fragment is the controller's ResponseListener, so requestOtp starts a
 * request and its result arrives in onSuccess or onError, which each first hide the host
 * BaseActivity's progress dialog. Codes 02, 12, 725 and 726 lead to PasswordInputFragment, and a
 * clean "00" from the registration check leads to OTP entry. Other outcomes show one- or
 * two-button dialogs. Screens are swapped by replacing R.id.fragment and adding a back-stack
 * entry, so Back returns here.
 */
package app.auth.ui;

import app.signup.OtpFragment;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivityFillOtp;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.DeviceUtils;
import app.config.WalletSdkConfig;
import app.controller.BaseController.ErrorType;
import app.controller.BaseController.ResponseListener;
import app.controller.WalletUserController;
import app.payment.checkout.ApiResponse;
import app.session.SessionManager;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.wallet.api.ApiPath;
import app.wallet.api.endpoint.Endpoint;

import app.text.LocalizedText;

import java.util.List;

public class PhoneInputFragment extends Fragment implements ResponseListener   {
    public static final int INITIAL_STATE = 0;

    public UIV3NavigationBar navigationBar;
    public  WalletUserController presenter;
    public UIV3InputNormalView phoneInput;
    public UIV3TextView policyText;
    public UIV3Button continueButton;
    /**
     * Kept across onCreateView calls. Once set, the same view is returned unchanged, so coming
     * back from the back stack keeps the typed number and wired listeners instead of rebuilding
     * them.
     */
    public  View rootView;
    /**
     * Filled from the "action" argument (empty when absent) and handed on to
     * PasswordInputFragment.
     */
    public String action = "";
    /**
     * Filled from the "action_from_link_sdk" argument and forwarded unchanged to the OTP screen.
     */
    public Boolean actionFromLanriTia = false;
    public String initialPhone;
    /**
     * From the "NEED_KEEP" argument. False opens OTP entry as a new ActivityFillOtp; true shows an
     * OtpFragment in this activity's R.id.fragment container.
     */
    public boolean needKeep;
    public SdkStatusViewModel viewModel;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same instance is returned while the fragment lives,
        // including across configuration changes.
        viewModel = new ViewModelProvider(this).get(SdkStatusViewModel.class);
        // Observers are tied to the view lifecycle owner, so they detach when the view is
        // destroyed rather than outliving it.
        viewModel.otpResult.observe(getViewLifecycleOwner(), new ResponseCodeObserver(this));

        viewModel.errorLiveData.observe(getViewLifecycleOwner(), new ServerDownObserver(this));

        // Lắng nghe trạng thái loading
        viewModel.loadingState.observe(getViewLifecycleOwner(), new PhoneProgressObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and all wiring happen only on the first call; later calls return the cached
        // view as it is.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sig_in_sig_up_input_phone, container, false);


            policyText = rootView.findViewById(R.id.text_policy);
            // An arguments bundle must be set before the view is created. Each key read below has
            // its own default when missing.
            Bundle arguments = getArguments();
            action = arguments.getString("action", "");
            needKeep = arguments.getBoolean("NEED_KEEP", false);
            actionFromLanriTia = arguments.getBoolean("action_from_link_sdk", false);
            initialPhone = arguments.getString("phone", "");
            SpannableString spannableString = new SpannableString(
                    "Khi chọn đồng ý và tiếp tục, bạn đã đồng ý với Điều khoản & Điều kiện của Acme Wallet");
            // The offsets 46 to 69 are fixed positions in this exact sentence, so changing its
            // wording means recalculating them for both the click span and the color span.
            spannableString.setSpan(new PolicySpan(this), 46, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_500)), 46, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            policyText.setText(spannableString);
            // Without a link movement method, spans in a TextView do not receive taps.
            policyText.setMovementMethod(LinkMovementMethod.getInstance());
            // Hides the colored box a tapped span would otherwise show.
            policyText.setHighlightColor(Color.TRANSPARENT);
            continueButton = rootView.findViewById(R.id.button_continue);
            phoneInput = rootView.findViewById(R.id.input_phone);
            navigationBar = rootView.findViewById(R.id.navigation);
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            navigationBar.setTittle("Nhập Số Điện Thoại");
            phoneInput.setHintText("Số điện thoại của bạn");
            phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            phoneInput.setFilters(12);
            continueButton.setEnabledState(false, false);

            phoneInput.setOnTextChangeListennerForPhoneNumber(new PhoneTextWatcher(this));
            continueButton.setEnabledState(false, false);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Display spaces are removed before counting. For example, "091 234 5678"
                    // becomes "0912345678", which has length 10, so the request runs. Any other
                    // length does nothing and gives no message.
                    String input = phoneInput.getText().trim().replaceAll(" ","");
                    if (input.length() == 10) {
                        ((BaseActivity) getActivity()).showProgressDialog(true);
                        requestOtp();
                        Utility.hideKeyboard(getContext(), view);
                    }
                }
            });
            // Prefill order: a pending number in ApiConstants first, formatted for display; then
            // the "phone" argument; then the SDK config's clientKey. If all are empty, the field
            // stays blank.
            if (!TextUtils.isEmpty(ApiConstants.pendingValueE))
                phoneInput.setText(Utility.formatPhoneNumber(ApiConstants.pendingValueE));
            else {
                SessionManager sessionManager = SessionManager.getInstance(requireContext());
                if (TextUtils.isEmpty(initialPhone)) {
                    if (WalletSdkConfig.instance != null && !TextUtils.isEmpty(WalletSdkConfig.instance.clientKey)) {
                        phoneInput.setText(WalletSdkConfig.instance.clientKey);
                        // Whether a prefilled number can be edited comes from the session
                        // preferences and defaults to false, so the field is locked unless that
                        // flag is set. The pending-number branch above does not change
                        // editability.
                        phoneInput.setInputEnabled(sessionManager.prefs.getBoolean("key_allow_edit_master_phone", false));
                    }
                } else {
                    phoneInput.setText(initialPhone);
                    phoneInput.setInputEnabled(sessionManager.prefs.getBoolean("key_allow_edit_master_phone", false));
                }
            }
        }

        return rootView;
    }

    /**
     * Checks that the current number maps to a carrier. If so, it sends the registration check,
     * which reports back to onSuccess or onError; otherwise it shows an error dialog. It strips
     * spaces the same way the continue button does.
     */
    public void requestOtp() {
        String phoneNumber = phoneInput.getText().toString().replace(" ", "");

        DeviceUtils.getPhoneCarrier(phoneNumber);
        // An empty carrier string marks the number as not valid. The invalid-number dialog is
        // shown and no request is sent.
        if (DeviceUtils.getPhoneCarrier(phoneNumber).equals("")) {
            BaseDialog oneButtonBaseDialog = new OneButtonDialog(getContext());
            ((BaseActivity) getActivity()).showProgressDialog(false);
            oneButtonBaseDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
            TextView messageView = ((OneButtonDialog) oneButtonBaseDialog).messageView;
            if (messageView != null) {
                messageView.setText("Vui lòng nhập đúng số điện thoại");
            }
            ((OneButtonDialog) oneButtonBaseDialog).setPositiveText(getString(R.string.dialog_ok_button));
            ((OneButtonDialog) oneButtonBaseDialog).positiveButton.setOnClickListener(new PositiveClickListener(oneButtonBaseDialog,
                    new PhoneBanDismissListener()));

            oneButtonBaseDialog.show();
        } else {

            // A fresh controller is built on every call. Setting listener to this fragment is what
            // routes the reply into onSuccess and onError.
            presenter = new WalletUserController(getContext());
            presenter.listener = this;

            if (NetworkUtils.isNetworkAvailable(getContext())) {

                // This endpoint is the one onSuccess compares apiPath against to choose OTP entry
                // over the password screen.
                presenter.requestSecureCode(phoneInput.getText().replace(" ", ""), Endpoint.checkPhoneNumberForRegister);
            } else {
                PaymentLogger.log("ACMEWALLET-DEV", Log.DEBUG, "Network is not available");
                // Stops a dialog from being built on an activity that is finishing or gone.
                if (!Utility.isActivityAlive(getActivity())) {
                    PaymentLogger.log("ACMEWALLET-DEV", Log.DEBUG, "Activity is not valid.");
                    return;
                }
                BaseDialog oneButtonBaseDialog = new OneButtonDialog(getContext());

                oneButtonBaseDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                ((OneButtonDialog) oneButtonBaseDialog).setMessage(getString(R.string.str_network));
                ((OneButtonDialog) oneButtonBaseDialog).setPositiveText(getString(R.string.dialog_ok_button));
                ((OneButtonDialog) oneButtonBaseDialog).positiveButton.setOnClickListener(new PositiveClickListener(oneButtonBaseDialog,
                        new NetworkErrorDismissListener()));

                oneButtonBaseDialog.show();
            }
        }
    }

    /**
     * Every path hides the progress dialog first. With a response, the branch is picked by
     * errorCode. Without one, a generic cannot-reach-server dialog is shown; onSuccess also lands
     * there through its catch block.
     */
    @Override
    public void onError(int requestCode, ErrorType error, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null) {
            Log.d("ACMEWALLET-DEV", PaymentHelper.newBuilderFrom("errorCode = ").append(response.errorCode).toString());
            Fragment fragment;
            // Code 03 sends the same request again for the current number.
            if (response.errorCode.equals("03")) {
                requestOtp();
            } else if (response.errorCode.equalsIgnoreCase("725") || response.errorCode.equalsIgnoreCase("726")) {
                fragment = new PasswordInputFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", phoneInput.getText().replace(" ", ""));
                bundle.putString("action", action);
                fragment.setArguments(bundle);

                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, fragment, null);
                transaction.commit();
            } else if (response.errorCode.equalsIgnoreCase("12")) {
                fragment = new PasswordInputFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", phoneInput.getText().replace(" ", ""));
                bundle.putString("action", action);
                fragment.setArguments(bundle);

                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, fragment, null);
                transaction.commit();
            } else if (response.errorCode.equals("02")) {
                fragment = new PasswordInputFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", phoneInput.getText().replace(" ", ""));
                bundle.putString("action", action);
                fragment.setArguments(bundle);

                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment, fragment, null);
                transaction.commit();
            } else if (response.errorCode.equals("134")) {
                // Code 134 is shown as a temporary lock, with the hotline text joined into a
                // longer message.
                String msg = PaymentHelper.joinThree(
                        "Rất tiếc, tài khoản của bạn đã bị khóa tạm thời. Xin vui lòng liên hệ CSKH ",
                        "18000000 (nhánh 3)",
                        " để được giải quyết vấn đề bạn nhé!"
                );


                SpannableString spannable = new SpannableString(msg);
                // The span bounds come from indexOf, so they follow the hotline wherever it lands
                // in the message. The highlighted phrase is 18 characters long, so the end is the
                // start plus 18.
                spannable.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.primary_500)),
                        msg.indexOf("18000000 (nhánh 3)"),
                        msg.indexOf("18000000 (nhánh 3)") + "18000000 (nhánh 3)".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
               // Two buttons are used here: one goes back, and one contacts support.
               BaseDialog oneButtonBaseDialog = new TwoButtonDialog(getContext());

                oneButtonBaseDialog.setTitle("Thông Báo");
                TextView messageView = ((TwoButtonDialog) oneButtonBaseDialog).messageView;
                if (messageView != null) {
                    messageView.setText(spannable);
                }
                PaymentHelper.setButtonLocalText("Quay Lại", ((TwoButtonDialog) oneButtonBaseDialog).negativeButton, oneButtonBaseDialog);
                ((TwoButtonDialog) oneButtonBaseDialog).positiveButton.setText(LocalizedText.localize("Liên hệ CSKH"));
                ((TwoButtonDialog) oneButtonBaseDialog).positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);


                ((TwoButtonDialog) oneButtonBaseDialog).negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(oneButtonBaseDialog,
                        new TemporaryLockDismissListener()));
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is needed.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(android.net.Uri.parse("tel:18000000"));
                        startActivity(callIntent);
                    }
                };
                ((TwoButtonDialog) oneButtonBaseDialog).positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(oneButtonBaseDialog,
                        onClickListener));


                oneButtonBaseDialog.show();

            } else {

                // Any other code shows the server's own errorDescription as the message.
                BaseDialog oneButtonBaseDialog = new OneButtonDialog(getContext());

                oneButtonBaseDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                ((OneButtonDialog) oneButtonBaseDialog).setMessage(response.errorDescription);
                ((OneButtonDialog) oneButtonBaseDialog).setPositiveText(getString(R.string.dialog_ok_button));
                ((OneButtonDialog) oneButtonBaseDialog).positiveButton.setOnClickListener(new PositiveClickListener(oneButtonBaseDialog,
                        new ErrorDialogDismissListener()));

                oneButtonBaseDialog.show();
            }
        } else {

            // A null response reaches here both from the controller and from onSuccess's catch
            // block.
            BaseDialog oneButtonBaseDialog = new OneButtonDialog(getContext());

            oneButtonBaseDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
            TextView messageView = ((OneButtonDialog) oneButtonBaseDialog).messageView;
            if (messageView != null) {
                messageView.setText("Không kết nối được máy chủ!");
            }
            ((OneButtonDialog) oneButtonBaseDialog).setPositiveText(getString(R.string.dialog_ok_button));
            ((OneButtonDialog) oneButtonBaseDialog).positiveButton.setOnClickListener(new PositiveClickListener(oneButtonBaseDialog,
                    new ConnectionErrorDismissListener()));

            oneButtonBaseDialog.show();
        }
    }

    /**
     * Routes a reply by errorCode: "02" goes to the password screen, codes other than "00" show
     * the locked-number dialog, and "00" goes on by endpoint. Any exception in this method,
     * including one from toOtpItem or a missing errorCode, is turned into onError with a null
     * response.
     */
    @Override
    public void onSuccess(int requestCode, ApiPath apiPath, ApiResponse response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        Fragment fragment;
        try {
            // A null response is only logged. No dialog is shown and no navigation happens, so the
            // user stays on this screen.
            if (response == null) {
                PaymentLogger.debug("ACMEWALLET-DEV", Log.DEBUG, "response = null");
            } else {
                // The OTP id read here is passed to the OTP screen later.
                OtpItem otpItem = presenter.toOtpItem(response);
                Log.d("ACMEWALLET-DEV", "otpId = " + otpItem.getOtpId());
                // "02" is handled the same way as in onError, by opening the password screen.
                if (response.errorCode.equals("02")) {
                    openNextScreen();
                } else if (!response.errorCode.equals("00")) {

                    BaseDialog oneButtonBaseDialog = new OneButtonDialog(getContext());
                    oneButtonBaseDialog.setTitle(getActivity().getString(R.string.phone_ban_dialog_title));
                    TextView messageView = ((OneButtonDialog) oneButtonBaseDialog).messageView;
                    if (messageView != null) {
                        messageView.setText("Số điện thoại của bạn đã bị khóa.\nVui lòng liên hệ tổng đài 18000000 (nhánh 3) để được hỗ trợ.");
                    }
                    ((OneButtonDialog) oneButtonBaseDialog).setPositiveText(getString(R.string.dialog_ok_button));
                    ((OneButtonDialog) oneButtonBaseDialog).positiveButton.setOnClickListener(new PositiveClickListener(oneButtonBaseDialog,
                            new AccountLockedDismissListener()));

                    oneButtonBaseDialog.show();

                } else {
                    // A success from any other endpoint goes to the password screen instead of OTP
                    // entry.
                    if (!apiPath.equals(Endpoint.checkPhoneNumberForRegister)) {
                        fragment = new PasswordInputFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("phoneNumber", phoneInput.getText().replace(" ", ""));
                        bundle.putString("action", action);
                        fragment.setArguments(bundle);

                        FragmentManager manager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.addToBackStack(null);
                        transaction.replace(R.id.fragment, fragment, null);
                        transaction.commit();
                    } else {
                        try {
                            // Reads the service config cached as JSON under "configService" to
                            // check whether registration is currently open.
                            SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context
                                    .MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            ConfigServiceResponse irg = new ConfigServiceResponse();
                            String jsonCachedListGroup = sharedPreferences.getString("configService", null);
                            Gson gson = new Gson();
                            // Gson returns null for a null string, so when nothing is cached irg
                            // is null and the next line throws. The empty catch below swallows
                            // that, and the flow goes on to OTP entry.
                            irg = gson.fromJson(jsonCachedListGroup, ConfigServiceResponse.class);
                            List<ServiceGroup> groupList = irg.getListServiceGroup();
                            if (groupList != null && groupList.size() > 0) {
                                for (ServiceGroup serviceGroup : groupList) {
                                    List<ServiceConfig> configList = serviceGroup.getListService();
                                    for (ServiceConfig config : configList) {
                                        // A REGISTER service with any status other than 1 blocks
                                        // sign-up here: the register prompt is shown and the
                                        // return skips OTP entry.
                                        if (config.getServiceCode().equalsIgnoreCase("REGISTER") && config.getStatus() != 1) {
                                            BaseDialog oneButtonBaseDialog = new TwoButtonDialog(getContext());
                                            oneButtonBaseDialog.setTitle("Thông Báo");
                                            TextView messageView = ((TwoButtonDialog) oneButtonBaseDialog).messageView;
                                            if (messageView != null) {
                                                messageView.setText("Bạn vui lòng đăng ký tài khoản tại ứng dụng Acme Wallet trước khi đăng nhập!");
                                            }
                                            ((TwoButtonDialog) oneButtonBaseDialog).negativeButton.setText(LocalizedText.localize("Hủy Bỏ"));
                                            ((TwoButtonDialog) oneButtonBaseDialog).refreshButtons();
                                            ((TwoButtonDialog) oneButtonBaseDialog).positiveButton.setText(LocalizedText.localize("Đăng Ký"));


                                            ((TwoButtonDialog) oneButtonBaseDialog).negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(oneButtonBaseDialog,
                                                    new RegisterDialogDismissListener()));
                                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // If the wallet app is installed, its launch intent
                                                    // is used and started at the end of this method.
                                                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("fenbeno.brivinia.vnpt.com.fenbeno");
                                                    if (intent != null) {
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    } else {
                                                        // If the app is not installed, the store app is
                                                        // tried first. If no activity handles the market
                                                        // URI, the web store page is set instead and started
                                                        // below.
                                                        try {
                                                            intent = new Intent(Intent.ACTION_VIEW);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.setData(Uri.parse("market://details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
                                                            startActivity(intent);
                                                            return;
                                                        } catch (android.content.ActivityNotFoundException anfe) {
                                                            intent = new Intent(Intent.ACTION_VIEW);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
                                                        }
                                                    }
                                                    // Reached either with the app's launch intent or
                                                    // with the web store fallback.
                                                    startActivity(intent);
                                                }
                                            };
                                            ((TwoButtonDialog) oneButtonBaseDialog).positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(oneButtonBaseDialog,
                                                    onClickListener));


                                            oneButtonBaseDialog.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {

                        }
                        // This is also reached when the config check throws or finds registration
                        // open.
                        if (!needKeep) {
                            Intent intent = new Intent(getActivity(), ActivityFillOtp.class);
                            intent.putExtra("phoneNumber", phoneInput.getText().replace(" ", ""));
                            intent.putExtra("otpId", otpItem.getOtpId());
                            intent.putExtra("action", "REGISTER");
                            intent.putExtra("action_from_link_sdk", actionFromLanriTia);
                            startActivity(intent);
                        } else {
                            fragment = new OtpFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("phoneNumber", phoneInput.getText().replace(" ", ""));
                            bundle.putString("action", action);
                            bundle.putString("otpId", otpItem.getOtpId());
                            // This second put replaces the "action" stored two lines above, so the
                            // fragment receives "REGISTER", the same as the activity path.
                            bundle.putString("action", "REGISTER");
                            bundle.putBoolean("action_from_link_sdk", actionFromLanriTia);
                            fragment.setArguments(bundle);
                            FragmentManager manager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.fragment, fragment, null);
                            transaction.commit();
                        }


                    }
                }
            }
        } catch (Exception ex) {
            // Any failure during handling is reported as a null response, which shows the
            // cannot-reach-server dialog.
            onError(requestCode, ErrorType.INVALID_RESPONSE, null);
        }
    }



    /**
     * Replaces the container with PasswordInputFragment, passing the space-free number and the
     * current action, and adds a back-stack entry so Back returns here.
     */
    public final void openNextScreen() {
        Fragment fragment = new PasswordInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneInput.getText().replace(" ", ""));
        bundle.putString("action", action);
        fragment.setArguments(bundle);
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment, fragment, null);
        transaction.commit();
    }

    /**
     * Builds the same register prompt that onSuccess builds inline. Cancel only triggers its no-op
     * action; Register opens the wallet app or its store listing.
     */
    public final void showRegisterDialog() {
       BaseDialog oneButtonBaseDialog = new TwoButtonDialog(getContext());
        oneButtonBaseDialog.setTitle("Thông Báo");
        TextView messageView = ((TwoButtonDialog) oneButtonBaseDialog).messageView;
        if (messageView != null) {
            messageView.setText("Bạn vui lòng đăng ký tài khoản tại ứng dụng Acme Wallet trước khi đăng nhập!");
        }
        ((TwoButtonDialog) oneButtonBaseDialog).negativeButton.setText(LocalizedText.localize("Hủy Bỏ"));
        ((TwoButtonDialog) oneButtonBaseDialog).refreshButtons();
        ((TwoButtonDialog) oneButtonBaseDialog).positiveButton.setText(LocalizedText.localize("Đăng Ký"));


        ((TwoButtonDialog) oneButtonBaseDialog).negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(oneButtonBaseDialog,
                new RegisterPromptDismissListener()));
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("fenbeno.brivinia.vnpt.com.fenbeno");
                // Launch the installed app directly when a launch intent exists.
                if (intent != null) {
                    // We found the activity now start the activity
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    // Bring user to the market
                    try {
                        // The market URI is tried first. If no activity handles it, the web store
                        // link is used instead and started below.
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
                        startActivity(intent);
                        return;
                    } catch (android.content.ActivityNotFoundException anfe) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=fenbeno.brivinia.vnpt.com.fenbeno"));

                    }
                }
                startActivity(intent);

            }
        };
        ((TwoButtonDialog) oneButtonBaseDialog).positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(oneButtonBaseDialog,
                onClickListener));


        oneButtonBaseDialog.show();
    }

}
