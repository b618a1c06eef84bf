/*
 * Shows a package QR passed under the "qrContent" argument and, on continue, checks it in two
 * steps: a background QR check, then a package inquiry through AppUtils.inquireCommon.
 * onCreateView fills the amount and GOI_DE tag fields once and caches the view. The continue
 * button prompts a logged-out user to log in, or else builds a CheckQrCodeRequest and starts a new
 * CheckQrCodeTask. On error code "00" the task stores promotionAmount on the shared qrContent and
 * sends a JSON body built from the tag to the inquiry with a BillInquiryCallback; other outcomes
 * hide the loader and show a one-button dialog.
 */
package app.payment.qr.billing;

import app.dialog.LoadingDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.QrCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.qr.QrItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import g.u.a.a.a.h.qrpayment.QrContent;
import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.TwoButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.gson.Gson;

/**
 * Holds the argument QrContent, the cached root view and the running CheckQrCodeTask as fields, so
 * the click listener and the task's callbacks, which all run on the main thread, read and update
 * the same state.
 */
public class MyTvPackageQrDetailFragment extends Fragment {
    /**
     * The tag is the fully qualified class name, so log lines can be traced to this class.
     */
    public static final String logTag = MyTvPackageQrDetailFragment.class.getName();

    /**
     * Kept as a field so its enabled state can be set both while the arguments are read and at the
     * end of onCreateView.
     */
    public UIV3Button continueButton;

    /**
     * Read once from the arguments, then changed in place: partnerCode is cleared on each
     * permitted click and promotionAmount is set after a successful check.
     */
    public QrContent qrContent;
    /**
     * Non-null after the first onCreateView, which from then on returns it without inflating
     * again.
     */
    public View rootView;

    /**
     * Created once per view build; CheckQrCodeTask shows it before the network call and hides it
     * in onCancelled and before each error dialog.
     */
    public LoadingDialog loadingDialog;
    /**
     * Singleton from SessionManager.getInstance, consulted on each click to choose between the
     * login prompt and the check.
     */
    public SessionManager session;
    /**
     * Copy of serviceCode sent as the last argument of CheckQrCodeRequest; stays "" when the QR
     * has no serviceCode.
     */
    public String customerRef = "";
    /**
     * Groups digits in threes with no decimals. The separator follows the default locale, e.g.
     * 1500000 gives "1,500,000" under an English locale.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * onDestroy cancels through this field; it is reassigned on every click that starts a check.
     */
    public MyTvPackageQrDetailFragment.CheckQrCodeTask checkTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once and cached in rootView. When the fragment's view is
        // recreated, the same view and listeners are returned without rebuilding.
        if (rootView == null) {
            // Inflates with the activity's inflater rather than the inflater parameter; with
            // attachToRoot false, container only supplies layout params.
            LayoutInflater mInflater = LayoutInflater.from(getActivity());
            rootView = mInflater.inflate(
                    R.layout.fragment_qr_detail_hst_uiv3, container, false);

            // Created here, so loadingDialog and session exist before the continue listener or a
            // task can use them.
            loadingDialog = new LoadingDialog(getActivity());
            session = SessionManager.getInstance(getActivity());
            //Navigation bar
            UIV3NavigationBar nbTitle = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Gói cước Hệ sinh thái");
            // The back arrow runs the activity's own back handling rather than removing this
            // fragment directly.
            nbTitle.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // go to previous screen
                    getActivity().onBackPressed();
                }
            });

            View mRlQrClientName = rootView.findViewById(R.id.llAmount);
            final TextView mTvCustomerCode = (TextView) rootView.findViewById(R.id.tvCustomerCode);
            final TextView mTvPack = (TextView) rootView.findViewById(R.id.tvPack);
            final TextView mTvMonth = (TextView) rootView.findViewById(R.id.tvMonth);
            final TextView mTvAmount = (TextView) rootView.findViewById(R.id.tvAmount);
            final TextView mTvPackName = (TextView) rootView.findViewById(R.id.tvPackName);
            continueButton = (UIV3Button) rootView.findViewById(R.id.continue_button);
            // The button starts disabled and is enabled only once a QrContent has been read from
            // the arguments.
            continueButton.setEnabledState(false, false);

            //Xu ly qrContent truyen sang fragment
            if (getArguments() != null) {
                // The caller must put a QrContent under the key "qrContent". An object of another
                // type throws ClassCastException.
                qrContent = (QrContent) getArguments().getSerializable("qrContent");
                // A missing argument leaves qrContent null, the detail views with their layout
                // text and the button disabled.
                if (qrContent != null) {
                    if (!TextUtils.isEmpty(qrContent.serviceCode)) {
                        StringBuilder builder = new StringBuilder();
                        // serviceCode is shown as a whole number; anything parseInt rejects hides
                        // the amount.
                        try {
                            // Integer.parseInt accepts only a plain whole number that fits in an
                            // int, so "1500000" is formatted while "1500000.5" or anything above
                            // 2147483647 throws and hides the amount. The builder and the " đ"
                            // suffix go to PaymentHelper.formatNumberToString together with
                            // amountFormat.
                            String displayAmount = PaymentHelper.formatNumberToString(amountFormat, Integer.parseInt(qrContent.serviceCode), builder, " đ");
                            mTvAmount.setText(displayAmount);
                        } catch (NumberFormatException e) {
                            mTvAmount.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty serviceCode hides the amount view instead of showing zero.
                        mTvAmount.setVisibility(View.GONE);
                    }

                    // The indexOf(...) == 0 test below is a prefix check: a tag that only contains
                    // GOI_DE further in is not parsed, and the views keep their layout text.
                    if (!TextUtils.isEmpty(qrContent.qrTag)) {
                        // Tag layout: GOI_DE#package#days#package name#customer code
                        if (qrContent.qrTag.indexOf("GOI_DE") == 0) {
                            // For example, "GOI_DE#PKG#30#Basic#C01" splits into five parts: [1]
                            // is "PKG", [2] is "30", [3] is "Basic" and [4] is "C01". split drops
                            // trailing empty parts, so an empty last field leaves only four.
                            String[] tmp = qrContent.qrTag.split("#");
                            // With fewer than five parts, none of the four views is filled in.
                            if (tmp.length > 4) {
                                mTvCustomerCode.setText(tmp[4]);
                                mTvPack.setText(tmp[1]);
                                // Field [2] is shown with " ngày" appended as is, with no check
                                // that it is a number, so "30" reads "30 ngày".
                                mTvMonth.setText(tmp[2] + " ngày");
                                mTvPackName.setText(tmp[3]);
                            }
                        }
                    }
                    // Enabled for any non-null qrContent, even when the amount is hidden or the
                    // tag was not parsed.
                    continueButton.setEnabledState(true, true);
                }
            }

            //set onclick cho Button kiem tra QR
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The else branch below reads qrContent directly, so it relies on the button
                    // being enabled only when qrContent is non-null.
                    if (!session.isLoggedIn()) {
                        TwoButtonDialog dialog = new TwoButtonDialog(getActivity());
                        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        TextView tv = dialog.messageText;
                        if (tv != null) {
                            tv.setText("Bạn vui lòng đăng nhập để sử dụng tính năng");
                        }
                        // The negative text goes through LocalizedText.from, while the title and
                        // positive text come from string resources.
                        dialog.negativeButton.setText(LocalizedText.from("Bỏ qua"));
                        dialog.setPositiveText(getString(R.string.bus_exceed_choose_accept));

                        // Both buttons are wired through TwoButtonDialog.PositiveClickListener,
                        // which pairs the dialog with the action to run; the negative action is a
                        // DismissClickListener.
                        dialog.negativeButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new DismissClickListener()));
                        dialog.positiveButton.setOnClickListener(new TwoButtonDialog.PositiveClickListener(dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The fragment may have been detached by the time the dialog is
                                // clicked, so a null activity is skipped.
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).requireLogin(100, false);
                                }
                            }
                        }));
                        // Nothing is sent on this path; a request is built only on a later click
                        // once the session reports a login.
                        dialog.show();
                    } else {
                        // Cleared on the shared qrContent itself, so the change persists for later
                        // clicks and for any code that reads this object afterwards.
                        qrContent.partnerCode = "";
                        // The request always carries exactly one item, built from
                        // qrContent.remark.
                        QrItem itemHst = new QrItem(qrContent.remark, "1", "");
                        ArrayList<QrItem> qrItemList = new ArrayList<>();
                        qrItemList.add(itemHst);

                        // Reset on every click so a previous QR's service code never carries into
                        // this request.
                        customerRef = "";
                        if (!TextUtils.isEmpty(qrContent.serviceCode)) {
                            customerRef = qrContent.serviceCode;
                        }
                        String phone = "";
                        // Checked again here; phone stays "" if the session no longer reports a
                        // login.
                        if (session.isLoggedIn()) {
                            phone = session.getPhone();
                        }
                        // Only qrItemList, phone and customerRef vary between clicks; the other
                        // arguments are fixed literals.
                        CheckQrCodeRequest request = new CheckQrCodeRequest("1", qrItemList, "01", "", phone, customerRef);
                        // call API Check Qr Code
                        checkTask = new CheckQrCodeTask(request);
                        // An AsyncTask can be executed only once, so each click builds a new task.
                        checkTask.execute();
                    }

                }
            });

            //Xet trang thai button
            boolean isEnabled = qrContent != null ? true : false;
            // The final enabled state depends only on whether qrContent is non-null. A malformed
            // tag still leaves the button enabled.
            continueButton.setEnabledState(isEnabled, isEnabled);

        }

        return rootView;
    }

    /**
     * cancel(true) may interrupt the worker thread; a task that had not finished then gets
     * onCancelled on the main thread instead of onPostExecute.
     */
    @Override
    public void onDestroy() {
        if (checkTask != null) {
            checkTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Checks the QR on a background thread. On error code "00" it goes on to the package inquiry;
     * otherwise it hides the loading dialog and shows an error dialog.
     */
    public class CheckQrCodeTask extends AsyncTask<String, Void, String> {
        public final MyTvPackageQrDetailFragment parent = MyTvPackageQrDetailFragment.this;
        /**
         * Built in the click handler and only read by doInBackground.
         */
        public CheckQrCodeRequest request;

        public CheckQrCodeTask(CheckQrCodeRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            loadingDialog.showLoading();

            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Blocking call made on the worker thread; the raw string it returns goes unchanged to
            // onPostExecute.
            String response = QrCommon.checkQrCodeHcc(request);
            PaymentHelper.logCodedConcat("------OUT = ", response, logTag, Log.DEBUG);
            return response;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();

            // Runs in place of onPostExecute for a cancelled task, so this is the only place the
            // loader closes on the cancel path.
            loadingDialog.hideLoading();

            // Cleared on both cancel and completion, so a non-null checkTask means a check is
            // still in flight.
            checkTask = null;
        }

        @Override
        public void onPostExecute(final String strJson) {
            // Cleared before any parsing, so an exception below still leaves no stale task
            // reference.
            checkTask = null;

            try {
                // A null or empty response goes straight to the system-error dialog.
                if (strJson != null & !"".equalsIgnoreCase(strJson)) {
                    // Gson parses the body into a CheckQrCodeHccResponse; malformed JSON throws
                    // into the outer catch, and the body "null" parses to null.
                    CheckQrCodeHccResponse request = new Gson().fromJson(strJson, CheckQrCodeHccResponse.class);

                    // A null parse result ends the handler here with no dialog.
                    if (request == null) return;

                    // Only "00" continues. Any other code shows the registration-failed dialog,
                    // and a null code throws into the catch below.
                    if (request.getErrorCode().equals("00")) {
                        // An empty promotion value is stored as "0" rather than left empty.
                        String promotionValue = TextUtils.isEmpty(request.getPromotionValue()) ? "0" : request.getPromotionValue();
                        // Stored on the shared qrContent, so the value outlives this task.
                        qrContent.promotionAmount = promotionValue;

                        // Uses the same tag layout as onCreateView. A tag with fewer than five
                        // parts throws at tmp[4]; only JSONException is caught inside, so the
                        // outer catch shows the system error.
                        String[] tmp = qrContent.qrTag.split("#");

                        JSONObject jsonObject = new JSONObject();

                        try {
                            // With tag "GOI_DE#PKG#30#Basic#C01" the body becomes
                            // {"msisdn":"C01","package_code":"PKG","application":"Android"}; the
                            // tag is not checked again for the GOI_DE prefix here, and a null
                            // qrTag throws into the outer catch.
                            jsonObject.put("msisdn", tmp[4]);
                            jsonObject.put("package_code", tmp[1]);
                            jsonObject.put("application", "Android");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        String phone = "";
                        String walletId = "";
                        // When logged out, phone and walletId stay as empty strings.
                        if (SessionManager.getInstance(getContext()).isLoggedIn()) {
                            phone = SessionManager.getInstance(getContext()).getPhone();
                            walletId = "" + SessionManager.getInstance(getContext()).getWalletId();

                        }

                        // These two codes go into different positions of the inquiry request: the
                        // company code third and the shop code last.
                        String vspCompanyCode = request.getCollectionServiceCode();
                        String vspShopCode = request.getCollectionProviderCode();

                        // Defaults are used when the check response leaves either code empty.
                        if (TextUtils.isEmpty(vspCompanyCode)) {
                            vspCompanyCode = "225";
                        }
                        if (TextUtils.isEmpty(vspShopCode)) {
                            vspShopCode = "VNP";
                        }


                        // Only vspCompanyCode, the JSON body, phone, walletId and vspShopCode
                        // vary; the action name, the other codes and the version string are fixed
                        // literals.
                        InquireCommonRequest inquireTopupRequest = new InquireCommonRequest(
                                "CHECK_PACKAGE_HST",
                                "2643",
                                vspCompanyCode,
                                "",
                                "",
                                "1.0.6",
                                jsonObject.toString(),
                                "",
                                phone,
                                walletId,
                                vspShopCode);

                        // The loading dialog is not hidden on this path; the inquiry continues
                        // while it is still showing.
                        AppUtils.inquireCommon(inquireTopupRequest, getContext(), new BillInquiryCallback(this), false);

                    } else {
                        // A non-"00" code always shows the same fixed failure text; the response's
                        // own description is not displayed.
                        loadingDialog.hideLoading();
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                        TextView tv = dialog.messageText;
                        if (tv != null) {
                            tv.setText("Đăng ký thất bại. Quý khách vui lòng thử lại sau.");
                        }
                        dialog.setPositiveText(getString(R.string.dialog_ok_button));
                        dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new RegisterFailOkListener()));
                        dialog.show();
                    }
                } else {
                    // Reached only for a null or empty body; the message comes from the
                    // text_alert_system_error resource.
                    loadingDialog.hideLoading();
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                    dialog.setMessage(getString(R.string.text_alert_system_error));
                    dialog.setPositiveText(getString(R.string.dialog_ok_button));
                    dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new SystemErrorOkListener()));
                    dialog.show();
                }
            } catch (Exception ex) {
                // Logs the exception with an "exception = " prefix, then shows the same
                // system-error dialog as an empty response, but with ExceptionOkListener on OK.
                PaymentHelper.logExceptionCoded(ex, PaymentHelper.newBuilderFrom("exception = "), logTag, Log.DEBUG);
                loadingDialog.hideLoading();
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitle(getString(R.string.phone_ban_dialog_title));
                dialog.setMessage(getString(R.string.text_alert_system_error));
                dialog.setPositiveText(getString(R.string.dialog_ok_button));
                dialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, new ExceptionOkListener()));
                dialog.show();
            }
        }
    }
}
