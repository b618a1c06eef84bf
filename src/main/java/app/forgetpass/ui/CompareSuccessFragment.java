/*
 * Builds the forget-password confirmation screen, which tells the user an OTP will be sent to
 * their phone and highlights the formatted number in the note. The number comes from the
 * fragment's "phone" argument. Pressing continue shows the host BaseActivity's progress dialog and
 * attaches a new WalletUserController, listened to by a BankConnectCallback, to the activity's
 * requestClient. It then asks for a secure code on the forgetPassword endpoint when the network is
 * up. Otherwise it hides the progress dialog and shows a network dialog if the activity is still
 * valid.
 */
package app.forgetpass.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import app.common.ui.PaymentLogger;
import app.common.ui.Utility;
import app.config.DeviceUtils;
import app.controller.WalletUserController;
import app.wallet.api.endpoint.Endpoint;
import app.payment.bank.BankConnectCallback;
import app.payment.bank.UnusedClickListener;
import app.ui.dialog.OneButtonDialog;

public class CompareSuccessFragment extends Fragment {

    /**
     * Raw number from the arguments, used both for display formatting and, unchanged, for the code
     * request.
     */
    public String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pass_compare_success, container, false);
        UIV3NavigationBar navigationBarHeader = view.findViewById(R.id.nbTitle);
        navigationBarHeader.setTittle("Lấy Lại Mật Khẩu");

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed goes through the activity's normal back handling, so a back-stack
                // entry is popped before the activity itself is closed.
                getActivity().onBackPressed();
            }
        };

        navigationBarHeader.backButton.setOnClickListener(onClickListener);

        UIV3TextView note = view.findViewById(R.id.tvNote);

        // The fragment requires an arguments bundle containing "phone", because getArguments() is
        // read without a null check.
        phone = getArguments().getString("phone");
        String formattedPhone = Utility.formatPhoneNumber(phone);

        String completeText = "Hệ thống sẽ gửi cho bạn một mã OTP về số điện thoại " + formattedPhone + ". Vui lòng kiểm tra để hoàn thành việc lấy lại mật khẩu.";
        SpannableString spannableString = new SpannableString(completeText);
        int color = ContextCompat.getColor(getContext(), R.color.primary_500);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        // Highlight the phone number inside the note
        int start = completeText.indexOf(formattedPhone);
        // indexOf finds the first match, and the fixed prefix has no digits, so the inserted
        // number is found. Example: a 12-character number at index 52 is coloured over [52, 64).
        int end = completeText.indexOf(formattedPhone) + formattedPhone.length();

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the highlight
        // colour.
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        note.setText(spannableString);

        View lCall = view.findViewById(R.id.llCall);
        lCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:18005550100"));
                startActivity(intent);
            }
        });

        UIV3ButtonOutline buttonPageNext = view.findViewById(R.id.button_continue);
        buttonPageNext.updateState(true, true);
        buttonPageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)getActivity()).showProgressDialog(true);
                // The host must be a BaseActivity, because the progress dialog and requestClient
                // live on it.
                BaseActivity activity = (BaseActivity) getActivity();
                String phoneNumber = phone;
                DeviceUtils.normalizePhoneNumber(phoneNumber);
                // The request sends the raw phone; normalization here only decides whether a
                // request is made at all. An empty normalized number sends nothing and closes the
                // spinner.
                if (!DeviceUtils.normalizePhoneNumber(phoneNumber).equals("")) {
                    // A new controller replaces any earlier requestClient, so each press starts a
                    // fresh request pipeline on the activity.
                    activity.requestClient = new WalletUserController(activity);
                    // The callback receives the same unnormalized number that is sent in the
                    // request.
                    activity.requestClient.listener = new BankConnectCallback(activity, phoneNumber);
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        activity.requestClient.requestSecureCode(phoneNumber, Endpoint.forgetPassword);
                    } else {
                        // The spinner opened on click must be closed on every path that sends no
                        // request, such as this one and the empty-number branch.
                        activity.showProgressDialog(false);
                        String tag = BaseActivity.TAG;
                        PaymentLogger.log(tag, Log.DEBUG, "Network is not available");
                        // The dialog is shown only for a valid activity. Otherwise the failure is
                        // only logged.
                        if (Utility.isActivityValid(activity)) {
                            OneButtonDialog dialog = new OneButtonDialog(activity);
                            dialog.setTitle(activity.getString(R.string.phone_ban_dialog_title));
                            dialog.setMessage(activity.getString(R.string.str_network));
                            dialog.setPositiveText(activity.getString(R.string.dialog_ok_button));
                            UnusedClickListener okListener = new UnusedClickListener();
                            dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, okListener));
                            dialog.show();
                        } else {
                            PaymentLogger.log(tag, Log.DEBUG, "Activity is not valid.");
                        }
                    }
                } else {
                    activity.showProgressDialog(false);
                }
            }
        });


        return view;
    }
}
