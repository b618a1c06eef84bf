/*
 * A screen where the user enters a VETC account or plate number, sends an inquiry for it and, on
 * success, opens the cash-in step. onCreateView builds the view only once, resolving the HomeItem
 * from the "DATA" argument or, failing that, from a cached service config. The Next button reaches
 * onClick, which builds an InquirePartnerElectricRequest and runs InquireTask. That task shows the
 * loader, calls ApiClient.inquireBillForMnp off the main thread, then parses the JSON reply and
 * either shows a OneButtonDialog message or replaces this fragment with ElectricCashInFragment. A
 * global layout listener tracks the soft keyboard, and updateContentPadding adds bottom padding
 * and scrolls so the input stays in view.
 */
package app.ui.electric.cashin;

import app.dialog.LoadingDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vetc.VetcOptions;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextWithTittleNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import java.lang.reflect.Type;
import java.util.List;

import app.util.PaymentHelper;
import app.network.ApiClient;
import app.session.SessionManager;
import app.prefs.WalletPrefs;
import app.ui.dialog.GuideVetcDialog;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.common.ui.NetworkUtils;
import app.core.util.ViewUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.text.LocalizedText;

public class VetcStepOneFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Used as the log tag when InquireTask logs a parse or dialog exception.
     */
    public static String TAG = VetcStepOneFragment.class.getName();
    /**
     * The VETC service entry: its name becomes the title, its image URL feeds both images, and it
     * is passed on to ElectricCashInFragment under "homeItem". It stays null if neither the
     * argument nor the config lookup finds one.
     */
    public HomeItem homeItem;
    public WalletPrefs configStore;
    public UIV3NavigationBar navigationBar;
    /**
     * Cached across onCreateView calls; inflation and all listener wiring run only while this is
     * null, so coming back from the back stack reuses the same view.
     */
    public View rootView;
    public UIV3EditTextWithTittleNew idInput;
    public UIV3Button nextButton;
    /**
     * Assigned twice in onCreateView; the second, activity-based instance is the one InquireTask
     * shows and hides.
     */
    public LoadingDialog loader;
    public ImageView avatar;

    @Override
    public void onClick(View view) {
        // Dispatches by view id, because this fragment is the listener for both the guide text and
        // the Next button.
        int id = view.getId();
        if (id == R.id.tvGuide) {
            new GuideVetcDialog().show(getActivity().getSupportFragmentManager(), "guideFragment");
        }

        if (id == R.id.btnNext) {
            // Without a network the inquiry is not attempted, and a dialog shows the str_network
            // message instead.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                String customerId;
                // An empty field does nothing here; the text watcher also keeps the button
                // disabled while the field is empty.
                if (!PaymentHelper.isInputEmpty(idInput)) {

                    // Account number, email and phone stay empty strings unless a SessionManager
                    // exists and reports a logged-in user.
                    String cutomer_account_number = "";
                    String cutomer_email = "";
                    String cutomer_phone = "";
                    SessionManager s = SessionManager.getInstance(this.getContext());
                    if (s != null && s.isLoggedIn()) {
                        cutomer_account_number = s.getAccountNumber();
                        cutomer_email = s.getEmail();
                        cutomer_phone = PaymentHelper.buildPhoneNumber(s, new StringBuilder(), "");
                    }
                    // The id is upper-cased for the request, matching the caps-characters input
                    // type set on the field.
                    customerId = idInput.getText().toString();
                    // InquireTask reads only the customer id, service provider id and service id
                    // back out of this request; the other fields are not passed to the API call.
                    InquirePartnerElectricRequest request = new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", customerId.toUpperCase(), "", "1", "118", "VETC", PaymentHelper.appendToString(new StringBuilder(), ""), PaymentHelper.appendToString(new StringBuilder(), ""), cutomer_account_number, cutomer_email, cutomer_phone, "");
                    // The empty argument array is ignored, since doInBackground takes everything
                    // from the request field.
                    new InquireTask(request).execute(new String[0]);
                }
            } else {
                OneButtonDialog dialog = new OneButtonDialog(this.getActivity());
                dialog.setTitleText("Thông Báo");
                dialog.setMessageText(this.getString(R.string.str_network));
                dialog.btnPositive.setText(LocalizedText.format("Đồng Ý"));
                // The OK button gets a PositiveClickListener built from this dialog and a listener
                // whose onClick is empty.
                dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, new NoopClickListenerD()));
                dialog.showDialog();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated on every onCreateView call, even when the cached rootView is reused.
        this.configStore = new WalletPrefs(this.getContext());
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_vetc_step_one_new_uiv3, container, false);
            try {
                // A value under "DATA" that is not a HomeItem throws a ClassCastException, which
                // is swallowed and leaves homeItem null.
                if (getArguments() != null) {
                    homeItem = (HomeItem) getArguments().getSerializable("DATA");
                }
            } catch (Exception e) {
            }
            // Fallback: parse the "configService" JSON from the "SDK_VnptWallet" preferences. If
            // the key is missing, Gson returns null for the null string and the
            // getListServiceGroup call throws, which the empty catch absorbs.
            if (this.homeItem == null) {
                try {
                    SharedPreferences sharedPref = this.getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                    sharedPref.edit();
                    ConfigServiceResponse configServiceResponse = new Gson().fromJson(sharedPref.getString("configService", null), ConfigServiceResponse.class);

                    List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
                    // Scans every service in every group with no break, so if several codes match
                    // "VETC" case-insensitively, the last match wins. A null service code throws
                    // and ends the scan, keeping any match found so far.
                    for (ServiceGroup serviceGroup : listServiceGroup) {
                        if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                            for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("VETC")) {
                                    homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                    homeItem.setConfig(serviceConfig.getConfig());
                                    homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                    homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                    homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            loader = new LoadingDialog(this.getContext());
            navigationBar = rootView.findViewById(R.id.nbTitle);
            // With no home item, the navigation bar keeps its layout-defined title.
            if (homeItem != null) {
                navigationBar.setTittle(homeItem.getName());
            }
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            contentLayout = rootView.findViewById(R.id.llContent);
            scrollView = rootView.findViewById(com.telviren.idg.sdk.R.id.scrollView);
            avatar = rootView.findViewById(R.id.ivAvatar);
            idInput = rootView.findViewById(R.id.edtId);
            nextButton = rootView.findViewById(R.id.btnNext);
            nextButton.setOnClickListener(this);

            // The guide text shares this fragment's listener; onClick opens GuideVetcDialog for
            // its id.
            rootView.findViewById(R.id.tvGuide).setOnClickListener(this);

            idInput.setBackgroundResources(R.drawable.uiv3_boder_default_width_small, R.drawable.uiv3_boder_focus_width_small);
            idInput.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            idInput.setTitleHintAndWatcher("Số tài khoản/ Biển số xe", "Nhập số tài khoản hoặc biển số xe", new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Re-evaluated after every edit, so Next is enabled exactly while the field
                    // holds input.
                    boolean enabled = !PaymentHelper.isInputEmpty(idInput);
                    nextButton.setEnabledState(enabled, enabled);
                }
            });

            UIV3TextView tvNote = rootView.findViewById(R.id.tvNote);
            String serNoteWithSourceName = PaymentHelper.concat("Là dịch vụ giúp khách hàng nạp tiền vào tài khoản Thu phí đường bộ không dừng - ", "VETC", ".");
            SpannableString spanString = new SpannableString(serNoteWithSourceName);
            // Bolds the first "VETC" in the note; the span end is indexOf plus 4, the length of
            // "VETC". For example, if "VETC" starts at index p, the span covers characters p to
            // p+3.
            spanString.setSpan(new StyleSpan(Typeface.BOLD), serNoteWithSourceName.indexOf("VETC"), serNoteWithSourceName.indexOf("VETC") + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(spanString);

            // Replaces the context-based loader created above with one built from the activity.
            loader = new LoadingDialog(getActivity());

            // Repeats the lookup: re-reads "DATA" and, if homeItem is still null, parses
            // configStore.getConfigService(). A failure anywhere in this try also skips the image
            // loading below.
            try {
                if (getArguments() != null) {
                    homeItem = (HomeItem) getArguments().getSerializable("DATA");
                }
                if (this.homeItem == null) {
                    // The empty instance is discarded at once by the Gson result on the next line.
                    ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
                    configServiceResponse = new Gson().fromJson(this.configStore.getConfigService(), ConfigServiceResponse.class);

                    List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
                    for (ServiceGroup serviceGroup : listServiceGroup) {
                        if (serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                            for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                if (serviceConfig.getServiceCode().equalsIgnoreCase("VETC")) {
                                    homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                    homeItem.setConfig(serviceConfig.getConfig());
                                    homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                    homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                    homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                }
                            }
                        }
                    }

                }

                // If no home item was found, getImgUrl throws and the catch leaves both images
                // unloaded. The avatar and the guide image load the same URL with dimen_8dp
                // rounded corners.
                RequestBuilder avatarRequest = (RequestBuilder) Glide.with(this.getContext()).asDrawable().load(homeItem.getImgUrl()).transform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dimen_8dp)));
                avatarRequest.into(avatar);

                ((RequestBuilder) Glide.with(this.getContext()).load(homeItem.getImgUrl()).transform(new RoundedCorners(getResources().getDimensionPixelSize(R.dimen.dimen_8dp)))).into((ImageView) rootView.findViewById(R.id.image_guide));
            } catch (Exception e) {

            }

            // Next starts disabled; the text watcher enables it once the user types.
            nextButton.setEnabledState(false, false);
            root = rootView.findViewById(R.id.root);
            // Runs on every layout pass of the root, comparing the visible window frame with the
            // root view height to detect the soft keyboard.
            root.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            Rect r = new Rect();
                            root.getWindowVisibleDisplayFrame(r);
                            int screenHeight = root.getRootView().getHeight();

                            // r.bottom is the position above soft keypad or device button.
                            // if keypad is shown, the r.bottom is smaller than that before.
                            keyboardHeight = screenHeight - r.bottom;
                            // The keyboard counts as shown when the hidden strip exceeds 15% of
                            // the height. For example, with a height of 2000 and r.bottom of 1200,
                            // 800 > 300 means visible; with r.bottom of 1900, 100 means hidden.
                            // Padding is updated only on a change of state, not on every layout.
                            if (keyboardHeight > screenHeight * (.15)) {
                                if (!keyboardVisible) {
                                    keyboardVisible = true;
                                    updateContentPadding(keyboardVisible);
                                }
                            } else {
                                if (keyboardVisible) {
                                    keyboardVisible = false;
                                    updateContentPadding(keyboardVisible);
                                }
                            }
                        }
                    });

        }

        return rootView;
    }

    /**
     * Runs one inquiry: onPreExecute and onPostExecute on the main thread, doInBackground on a
     * worker. The raw type makes the result an Object that onPostExecute casts back to String.
     */
    public class InquireTask extends AsyncTask {
        public InquirePartnerElectricRequest request;

        public InquireTask(InquirePartnerElectricRequest request) {
            this.request = request;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loader.showLoading();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The returned value is expected to be a JSON string or null; onPostExecute casts it
            // to String.
            return ApiClient.inquireBillForMnp(request.getCustomerId(), request.getServiceProviderId(), request.getServiceId(), "");
        }

        @Override
        public void onPostExecute(Object o) {
            // Hidden before any branch, so the loader is dismissed whatever the outcome.
            loader.hideLoading();
            String result = (String) o;
            // The non-short-circuit & still evaluates the right side for a null result, but
            // "".equalsIgnoreCase(null) returns false, so null and empty results both reach the
            // busy dialog in the else branch.
            if (result != null & !"".equalsIgnoreCase(result)) {
                try {
                    // Malformed JSON throws here and goes to the catch, which only logs it, so no
                    // dialog appears.
                    InquirePartnerElectricResponse inquirePartnerElectricResponse = (InquirePartnerElectricResponse) new Gson().fromJson(result, (Type) InquirePartnerElectricResponse.class);
                    // A null parse result shows the same system-busy message as an empty reply.
                    if (inquirePartnerElectricResponse == null) {
                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                        dialog.setTitleText("Thông Báo");
                        TextView tvMessage = dialog.tvMessage;
                        if (tvMessage != null) {
                            tvMessage.setText("Hệ thống đang bận, vui lòng thử lại.");
                        }
                        dialog.btnPositive.setText(LocalizedText.format("Đồng Ý"));
                        dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, new NoopClickListenerB()));
                        dialog.showDialog();
                        return;
                    }
                    // A reply without a response code ends here with no dialog and no navigation.
                    if (inquirePartnerElectricResponse.getResponseCode() == null) {
                        return;
                    }
                    // Only "00" continues to the options check; any other code falls through to
                    // the invalid-account dialog after this block.
                    if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                        if (!TextUtils.isEmpty(inquirePartnerElectricResponse.getOptions())) {
                            // The options field is itself a JSON string, so it is parsed a second
                            // time into VetcOptions.
                            VetcOptions options = new Gson().fromJson(inquirePartnerElectricResponse.getOptions(), VetcOptions.class);
                            if (options != null) {
                                // Status "0" means inactive, "1" proceeds to cash-in, and any
                                // other value gets the other-state message. A null status throws,
                                // and the catch only logs it.
                                if (options.getStatus().equalsIgnoreCase("0")) {
                                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                                    dialog.setTitleText("Thông Báo");
                                    TextView tvMessage = dialog.tvMessage;
                                    if (tvMessage != null) {
                                        tvMessage.setText("Tài khoản đang ở trạng thái không hoạt động");
                                    }
                                    dialog.btnPositive.setText(LocalizedText.format("Đồng Ý"));
                                    dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, new NoopClickListenerDd()));
                                    dialog.showDialog();
                                    return;
                                } else {
                                    if (options.getStatus().equalsIgnoreCase("1")) {
                                        Bundle bundle = new Bundle();
                                        // The next screen receives the full response, the home
                                        // item and, under "customerId", the payment code from the
                                        // response rather than the typed text.
                                        bundle.putSerializable("response", inquirePartnerElectricResponse);
                                        bundle.putSerializable("homeItem", homeItem);
                                        bundle.putString("customerId", inquirePartnerElectricResponse.getPaymentCode());
                                        Fragment f = new ElectricCashInFragment();
                                        f.setArguments(bundle);
                                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                        // Added to the back stack so Back returns here, where the
                                        // cached rootView is reused.
                                        fragmentTransaction.addToBackStack(null);
                                        fragmentTransaction.replace(R.id.fragment, f, null);

                                        // Allows the commit even if the activity has already saved
                                        // its state, such as when the task finishes in the
                                        // background; that transaction may then be lost on
                                        // restore.
                                        fragmentTransaction.commitAllowingStateLoss();
                                        return;
                                    } else {
                                        OneButtonDialog dialog = new OneButtonDialog(getContext());
                                        dialog.setTitleText("Thông Báo");
                                        TextView tvMessage = dialog.tvMessage;
                                        if (tvMessage != null) {
                                            tvMessage.setText("Tài khoản đang ở trạng thái khác. Quý khách vui lòng kiểm tra lại");
                                        }
                                        dialog.btnPositive.setText(LocalizedText.format("Đồng Ý"));
                                        dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, new NoopClickListenerE()));
                                        dialog.showDialog();
                                        return;
                                    }
                                }
                            } else {
                                // Options text was present but parsed to null.
                                OneButtonDialog dialog = new OneButtonDialog(getContext());
                                dialog.setTitleText("Thông Báo");
                                TextView tvMessage = dialog.tvMessage;
                                if (tvMessage != null) {
                                    tvMessage.setText("Số tài khoản không hợp lệ. Quý khách vui lòng kiểm tra lại");
                                }
                                dialog.btnPositive.setText(LocalizedText.format("Đồng Ý"));
                                dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, new NoopClickListenerC()));
                                dialog.showDialog();
                                return;
                            }

                        } else {
                            // A "00" reply with empty options is treated as an invalid account
                            // number.
                            OneButtonDialog dialog = new OneButtonDialog(getContext());
                            dialog.setTitleText("Thông Báo");
                            TextView tvMessage = dialog.tvMessage;
                            if (tvMessage != null) {
                                tvMessage.setText("Số tài khoản không hợp lệ. Quý khách vui lòng kiểm tra lại");
                            }
                            dialog.btnPositive.setText(LocalizedText.format("Đồng Ý"));
                            dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, new NoopClickListenerF()));
                            dialog.showDialog();
                            return;
                        }
                    }
                    // Reached only when the response code is not "00".
                    OneButtonDialog dialog = new OneButtonDialog(getContext());
                    dialog.setTitleText("Thông Báo");
                    TextView tvMessage = dialog.tvMessage;
                    if (tvMessage != null) {
                        tvMessage.setText("Số tài khoản không hợp lệ. Quý khách vui lòng kiểm tra lại");
                    }
                    dialog.btnPositive.setText(LocalizedText.format("Đồng Ý"));
                    dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, new NoopClickListenerG()));
                    dialog.showDialog();

                } catch (Exception e) {
                    // Any exception from parsing or building the dialogs is logged at DEBUG level
                    // under TAG and shows nothing to the user.
                    PaymentHelper.logException(e, PaymentHelper.newBuilder(" exception = "), VetcStepOneFragment.TAG, Log.DEBUG);
                }

            } else {
                // Shown for a null or empty reply from the API call.
                OneButtonDialog dialog = new OneButtonDialog(getContext());
                dialog.setTitleText("Thông Báo");
                TextView tvMessage = dialog.tvMessage;
                if (tvMessage != null) {
                    tvMessage.setText("Hệ thống đang bận, vui lòng thử lại.");
                }
                dialog.btnPositive.setText(LocalizedText.format("Đồng Ý"));
                dialog.btnPositive.setOnClickListener(new PositiveClickListener(dialog, new NoopClickListenerH()));
                dialog.showDialog();
            }
        }
    }

    /**
     * The layout whose bottom padding updateContentPadding changes while the keyboard is open.
     */
    public View contentLayout;
    public ScrollView scrollView;
    /**
     * The view watched by the global layout listener to detect the keyboard.
     */
    public View root;
    public int buttonHeight = 0;
    /**
     * Written by the layout listener before each call to updateContentPadding, which adds it to
     * the padding.
     */
    public int keyboardHeight = 0;
    /**
     * The last detected keyboard state; the layout listener acts only when a new reading differs
     * from it.
     */
    public boolean keyboardVisible = false;

    /**
     * The parameter shadows the field, and callers pass the field's new value. When the keyboard
     * is shown and the input has focus, the bottom padding becomes button height + keyboard height
     * + 84dp, then the view scrolls to the input. For example, with a 144px button, an 800px
     * keyboard and 84dp equal to 252px, the padding is 1196px. If the keyboard is shown but the
     * input is unfocused, nothing changes; when it hides, the padding resets to zero.
     */
    public void updateContentPadding(boolean keyboardVisible) {
        RectF buttonRect = ViewUtils.getScreenBounds(nextButton);
        // Recomputed on each call from the button's on-screen bounds; abs makes the result
        // independent of which edge is larger.
        buttonHeight = (int) Math.abs(buttonRect.top - buttonRect.bottom);
        if (keyboardVisible) {
            if (idInput.getEditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, buttonHeight + keyboardHeight + ViewUtils.dpToPx(84.0F, this.getContext()));
                scrollView.smoothScrollTo(0, idInput.getTop());
            }
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }

}
