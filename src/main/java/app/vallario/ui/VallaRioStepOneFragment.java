/*
 * Builds a cached input screen once, then runs one inquiry per button press. Building reads the
 * saved service configuration from shared preferences and loads the VNP_HST high-resolution icon.
 * It also wires a number field whose watcher enables the button only at ten digits, and bolds a
 * phrase in the note. A press checks connectivity and sends the subscriber number as JSON through
 * AppUtils.sendInquireCommon. The callback then either pushes the step-two fragment onto the back
 * stack or shows a one-button dialog. The view fields are set while building and read later by
 * these listeners.
 */
package app.vallario.ui;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.InquireCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.common.ui.NetworkUtils;
import com.bumptech.glide.Glide;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.network.InquireCommonCallback;
import app.text.LocalizedText;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Step one of the purchase flow. It takes a subscriber number and runs an inquiry. A non-empty
 * result goes to VallaRioStepTwoFragment along with the number.
 */
public class VallaRioStepOneFragment extends Fragment {
    /**
     * Kept after the first inflate; onCreateView returns this same tree on later calls, so the
     * typed number and all listeners survive when the view is recreated, for example after popping
     * back from step two.
     */
    public View rootView;
    /**
     * Read when the button is pressed and again on success, so the phone passed to step two is the
     * field's text at the moment the response arrives.
     */
    public UIV3EditTextWithTittleNew phoneInput;
    /**
     * Its enabled state is set only by the text watcher below; the click handler does not check
     * the number again.
     */
    public UIV3Button nextButton;
    /**
     * Holds the last non-empty inquiry output; step two receives it under the data key.
     */
    public String inquiryData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires views; every later call goes straight to
        // returning the cached tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_buy_vnp_hst_step_one, container, false);
            UIV3NavigationBar tvTitle = rootView.findViewById(R.id.nbTitle);
            tvTitle.setTittle("Gói cước DigiLife");
            // Back in the title bar finishes the whole host activity instead of popping this
            // fragment.
            tvTitle.backButton.setOnClickListener(view -> getActivity().finish());
            tvTitle.refreshView();
            ImageView icon = rootView.findViewById(R.id.ivService);
            // The service configuration is a JSON string stored under configService in the
            // SDK_VnptWallet preferences and is parsed into ConfigServiceResponse to reach its
            // service groups.
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            sharedPreferences.edit();
            String jsonConfigService = sharedPreferences.getString("configService", null);
            List<ServiceGroup> listServiceGroup =  PaymentHelper.createJsonParser().fromJson(jsonConfigService, ConfigServiceResponse.class).getListServiceGroup();
            // Searches each group that has services for the code VNP_HST, compared without regard
            // to case, and uses the first match inside that group for the icon.
            for (ServiceGroup serviceGroup: listServiceGroup) {
                if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    for (ServiceConfig serviceConfig: serviceGroup.getListService()) {
                        if (serviceConfig.getServiceCode().equalsIgnoreCase("VNP_HST")) {
                            String iconURL = serviceConfig.getImgUrl();
                            if (iconURL.contains(".")) {
                                int position = iconURL.lastIndexOf(".");
                                String[] array = {iconURL.substring(0, position), iconURL.substring(position + 1)};
                                // request the @3x variant of the icon
                                iconURL = array[0] + "@3x." + array[1];
                            }
                            // Glide shows the default package image until the remote icon loads.
                            // The break ends only the inner loop, so the remaining groups are
                            // still scanned and a match in another group would start another load
                            // into the same view.
                            Glide.with(getContext()).load(iconURL).placeholder(R.drawable.iv_buy_hst_default).into(icon);
                            break;
                        }
                    }
                }
            }
            phoneInput = rootView.findViewById(R.id.edtId);
            nextButton = rootView.findViewById(R.id.btnNext);
            nextButton.setOnClickListener(view -> {
                // Without a connection no request is sent; the no-network dialog is shown instead.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    JSONObject jsonObjectInquireInput = new JSONObject();
                    try {
                        // The inquiry input is a JSON object with a single msisdn field; if put
                        // throws, the error is only printed and an empty object is sent.
                        jsonObjectInquireInput.put("msisdn", phoneInput.getText());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Logged-out users send empty customer codes. Logged-in users send the
                    // session's codes, with the client code turned into a string by concatenation.
                    String customerCode = "";
                    String customerClientCode = "";
                    if (SessionManager.getInstance(getContext()).isLoggedIn()) {
                        customerCode = SessionManager.getInstance(getContext()).getCustomerCode();
                        customerClientCode = "" + SessionManager.getInstance(getContext()).getCustomerClientCode();
                    }
                    // The request carries the GET_PACKAGE_HST command with fixed positional
                    // values, the JSON input and the customer codes; the anonymous callback below
                    // handles the success, failure and error outcomes.
                    AppUtils.sendInquireCommon(
                            new InquireCommonRequest(
                                    "GET_PACKAGE_HST",
                                    "2643",
                                    "225",
                                    "",
                                    "",
                                    "1.0.6",
                                    jsonObjectInquireInput.toString(),
                                    "",
                                    customerCode,
                                    customerClientCode,
                                    "VNP"
                            ),
                            getContext(),
                            new InquireCommonCallback() {
                                @Override
                                public void onSuccess(InquireCommonResponse response) {
                                    // The whole success path sits in a try whose catch ignores
                                    // every exception, so a failure here leaves the screen with
                                    // neither a dialog nor navigation; a detached fragment with no
                                    // activity is one such case.
                                    try {
                                        // A null or empty output means the subscriber is not
                                        // eligible, and the else branch below shows the
                                        // eligibility dialog.
                                        if (!TextUtils.isEmpty(response.getDataOutput())) {
                                            // Stored on the fragment so the value outlives this
                                            // callback and can be bundled for step two.
                                            inquiryData = response.getDataOutput();
                                            if (TextUtils.isEmpty(inquiryData)) {
                                               app.ui.dialog.OneButtonDialog messageDialog = new OneButtonDialog(getContext());
                                               messageDialog.setTitleText("Thông Báo");
                                               TextView messageView = messageDialog.messageView;
                                               if (messageView != null) {
                                                   messageView.setText("Thuê bao hiện tại không đủ điều kiện đăng ký gói cước Vinaphone");
                                               }
                                               // Every dialog in this callback follows the same
                                               // pattern: a localized confirm label, a green
                                               // background, and a PositiveClickListener wrapping a
                                               // no-op listener specific to the case.
                                               messageDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                               messageDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                               messageDialog.positiveButton.setOnClickListener(new PositiveClickListener(messageDialog, new EmptyInquiryDataClickListener()));
                                               messageDialog.showDialog();
                                            } else {
                                                // Step two gets the raw output under data and the
                                                // current field text under phone.
                                                Bundle bundle = new Bundle();
                                                bundle.putString("data", inquiryData);
                                                bundle.putString("phone", phoneInput.getText());
                                                VallaRioStepTwoFragment vallaRioStepTwoFragment = new VallaRioStepTwoFragment();
                                                vallaRioStepTwoFragment.setArguments(bundle);
                                                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                                // Adding to the back stack lets back navigation
                                                // return here, where the cached view is shown again.
                                                fragmentTransaction.addToBackStack(null);
                                                // Replaces whatever occupies the host activity's
                                                // frame container with step two.
                                                fragmentTransaction.replace(R.id.frame, vallaRioStepTwoFragment, null);
                                                fragmentTransaction.commit();
                                            }
                                        } else {
                                            app.ui.dialog.OneButtonDialog messageDialog = new OneButtonDialog(getContext());
                                            messageDialog.setTitleText("Thông Báo");
                                            TextView messageView = messageDialog.messageView;
                                            if (messageView != null) {
                                                messageView.setText("Thuê bao hiện tại không đủ điều kiện đăng ký gói cước Vinaphone");
                                            }
                                            messageDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                            messageDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                            messageDialog.positiveButton.setOnClickListener(new PositiveClickListener(messageDialog, new EmptyDataOutputClickListener()));
                                            messageDialog.showDialog();
                                        }
                                    } catch (Exception ignored) {

                                    }
                                }

                                @Override
                                public void onFailure(InquireCommonResponse response) {
                                    // A null failure response gets the generic system-error text
                                    // from resources; a non-null one is reported as ineligibility
                                    // with the fixed message.
                                    if (response == null) {
                                       app.ui.dialog.OneButtonDialog messageDialog = new OneButtonDialog(getContext());
                                       messageDialog.setTitleText("Thông Báo");
                                       messageDialog.setMessageText(getString(R.string.text_alert_system_error));
                                       messageDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                       messageDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                       messageDialog.positiveButton.setOnClickListener(new PositiveClickListener(messageDialog, new SystemErrorClickListener()));
                                       messageDialog.showDialog();
                                    } else {
                                       app.ui.dialog.OneButtonDialog messageDialog = new OneButtonDialog(getContext());
                                       messageDialog.setTitleText("Thông Báo");
                                       TextView messageView = messageDialog.messageView;
                                       // Guarded because messageView may be null, in which case no
                                       // message text is set.
                                       if (messageView != null) {
                                           messageView.setText("Thuê bao hiện tại không đủ điều kiện đăng ký gói cước Vinaphone");
                                       }
                                       messageDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                       messageDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                       messageDialog.positiveButton.setOnClickListener(new PositiveClickListener(messageDialog, new InquireFailedClickListener()));
                                       messageDialog.showDialog();
                                    }
                                }

                                @Override
                                public void onError(String message){
                                    // Errors that arrive after the fragment is detached are
                                    // dropped, because getString and getContext below need an
                                    // attached fragment.
                                    if (!isAdded()) {
                                        return;
                                    }
                                    app.ui.dialog.OneButtonDialog messageDialog = new OneButtonDialog(getContext());
                                    messageDialog.setTitleText("Thông Báo");
                                    // A null or empty error message falls back to the generic
                                    // network string.
                                    messageDialog.setMessageText(TextUtils.isEmpty(message) ? getString(R.string.str_network) : message);
                                    messageDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                                    messageDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                                    messageDialog.positiveButton.setOnClickListener(new PositiveClickListener(messageDialog, new SystemErrorClickListener()));
                                    messageDialog.showDialog();
                                }
                            }, true);
                } else {
                    // Offline case: the network string comes from resources, and the button is
                    // wired to the no-network no-op listener.
                    app.ui.dialog.OneButtonDialog alertInstallDialog = new OneButtonDialog(getContext());
                    alertInstallDialog.setTitleText("Thông Báo");
                    alertInstallDialog.setMessageText(getResources().getString(R.string.str_network));
                    alertInstallDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    alertInstallDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    alertInstallDialog.positiveButton.setOnClickListener(new PositiveClickListener(alertInstallDialog, new NoNetworkClickListener()));
                    alertInstallDialog.showDialog();
                }
            });
            // Sets the border drawables for the field's unfocused and focused states.
            phoneInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            phoneInput.setTitleHintAndWatcher("Số thuê bao", "Nhập số thuê bao", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Counts characters after trimming and removing spaces. For example, 091 234
                    // 567 becomes nine characters and keeps the button disabled. Any value of ten
                    // or more characters enables the button with its custom backgrounds.
                    String owner = s.toString().trim().replaceAll(" ", "");
                    if (owner.length() < 10) {
                        nextButton.setEnabledState(false, false);
                    } else {
                        nextButton.setEnabledStateWithBackgrounds(true, true, R.drawable.uiv3_bkg_vallario, R.drawable.uiv3_button_continue_background_disable);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // A numeric keyboard plus a ten-character cap means that, together with the watcher,
            // the button is enabled only when exactly ten characters are entered.
            phoneInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            phoneInput.getEditText().setFilters(new InputFilter[]{ new InputFilter.LengthFilter(10) });
            //mô tả
            UIV3TextView tvDescription = rootView.findViewById(R.id.tvNote);
            // The bold span finds the middle phrase by indexOf in the joined note, so its bounds
            // assume the phrase appears in that text exactly as written.
            String note = PaymentHelper.joinThree("Bạn hãy thường xuyên theo dõi các ", "Chương trình khuyến mãi", " trên VNPT Pay để thanh toán gói cước DigiLife với giá ưu đãi nhất nhé!");
            SpannableString spannableString = new SpannableString(note);
            // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either edge of
            // the phrase.
            spannableString.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    note.indexOf("Chương trình khuyến mãi"),
                    note.indexOf("Chương trình khuyến mãi") + "Chương trình khuyến mãi".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            tvDescription.setText(spannableString);
        }
        // Returns the cached tree on every call, including those after the first.
        return rootView;
    }
}
