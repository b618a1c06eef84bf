/*
 * Runs the K+ card screen. The user types a card number, limited to ASCII letters and digits by
 * AlphanumericInputFilter, and Continue starts an InquirePartnerTask whose result text appears in
 * a one-button dialog. On the first onResume with a logged-in session, RecentRemindTask fetches
 * the user's reminders in the background, keeps only items whose provider code contains KPLUS and
 * lists them in the recycler; certain error codes log the session out instead. A floating guide
 * button opens a GuideDialog for this service.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.KPlus;

import app.ui.dialog.BaseDialog;
import app.dialog.LoadingDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PaymentHelper;
import app.common.ui.Utility;
import app.session.SessionManager;
import app.tv.InquirePartnerTask;
import app.ui.dialog.GuideDialog;
import app.ui.dialog.OneButtonDialog;
import ui.guide.listeners.FloatingGuideButton;
import app.home.reminder.RemindAdapter;
import textutil.core.format.TextHelper;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.GetRemindResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindGroupItems;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindServiceCommon;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.info.UIV3EditTextBox;
import com.brivinia.soft.vn.smartdealer.R;

import java.util.ArrayList;
import java.util.List;

public class UIV3KPlusHomeActivity extends BaseActivity {

    public UIV3NavigationBar navigationBar;
    public UIV3EditTextBox cardNumberBox;
    public UIV3Button continueButton;
    public RecyclerView remindRecycler;
    /**
     * Filled by RecentRemindTask.onPostExecute with the matching reminder items and handed to
     * RemindAdapter as the list it displays; nothing clears it.
     */
    public List<RemindItem> remindItems = new ArrayList<>();
    /**
     * One loading dialog shared by the RecentRemindTask callbacks: it is shown in onPreExecute and
     * dismissed on completion or cancellation.
     */
    public LoadingDialog progressHelper;
    public RelativeLayout recentContainer;
    /**
     * Set on the first onResume so the recent-reminder fetch runs at most once per activity
     * instance, even though onResume repeats each time the screen returns to the foreground.
     */
    public boolean loaded = false;
    /**
     * Holds the most recent card inquiry; each Continue tap replaces it with a new task.
     */
    public InquirePartnerTask remindTask;
    public String keyword = "";
    public ViewGroup rootView;
    public GuideDialog guideFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws status bar icons in a dark colour; this call
        // replaces any other visibility flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_kplus_home);
        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Truy\u1ec1n H\u00ecnh K+");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        continueButton = findViewById(R.id.button_continue);
        // Continue starts with setEnabledState(false, false); only the text watcher below switches
        // it to (true, true).
        continueButton.setEnabledState(false, false);
        cardNumberBox = (UIV3EditTextBox) findViewById(R.id.edit_text_box);
        cardNumberBox.setTextTittle("S\u1ed1 th\u1ebb gi\u1ea3i m\u00e3");

        cardNumberBox.setHint("Nh\u1eadp s\u1ed1 th\u1ebb gi\u1ea3i m\u00e3");
        progressHelper = new LoadingDialog(this);

        remindRecycler = (RecyclerView) findViewById(R.id.recycle);
        recentContainer = (RelativeLayout) findViewById(R.id.recentContainer);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        remindRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.bkg_divide, null));
        remindRecycler.addItemDecoration(decoration);
        remindRecycler.setItemAnimator(new DefaultItemAnimator());
        // The recent section stays hidden until RecentRemindTask finds at least one KPLUS
        // reminder.
        recentContainer.setVisibility(View.GONE);
        remindRecycler.setNestedScrollingEnabled(false);

        // Runs after the earlier setHint call, so this string resource is the latest hint applied.
        cardNumberBox.setHint(getString(R.string.evn_text_hint_tv_service_detail));
        cardNumberBox.setTittleColor(R.color.neural_900);
        cardNumberBox.resetFocusStyle();
        // The visible-password variation shows characters plainly and typically turns off keyboard
        // suggestions for the card code.
        cardNumberBox.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // set AlphanumericInputFilter rang buộc nhập chữ cái hoặc số
        cardNumberBox.setFilter(new InputFilter[]
                {new AlphanumericInputFilter()});

        cardNumberBox.inputView.setOnTextChangeListenner(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.toString().length();
                // Every text change switches Continue to its (true, true) state; nothing in this
                // screen switches it back.
                continueButton.setEnabledState(true, true);
            }
        });




        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time into a local variable, separate from the keyword field.
                String keyword = cardNumberBox.getText().toString();
                // A new task is built for each click because an AsyncTask instance can run only
                // once; "32" and "KPLUS" are passed through unchanged along with the typed text.
                remindTask = new InquirePartnerTask("32",
                        "KPLUS", keyword, UIV3KPlusHomeActivity.this,
                        new InquirePartnerTask.InquireCallback() {
                            @Override
                            public void onResult(String resultBody) {
                                // The inquiry's raw result body becomes the dialog message; the
                                // button's own callback is empty.
                                OneButtonDialog fragment = new OneButtonDialog(UIV3KPlusHomeActivity.this);
                                fragment.setTitle("Th\u00f4ng B\u00e1o");
                                fragment.positiveButton.setText(TextHelper.toDisplayText("\u0110\u00e3 Hi\u1ec3u"));
                                TextView messageView = fragment.messageView;
                                if (messageView != null) {
                                    messageView.setText(resultBody);
                                }
                                fragment.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(fragment,
                                        new OneButtonDialog.OnButtonClickListener() {
                                            @Override
                                            public void onButtonClick() {
                                            }
                                        }));
                                fragment.show();
                            }
                        });
                remindTask.execute();

            }
        });





        rootView = findViewById(R.id.root);
        // Adds a floating guide button to the root layout; its click first hides the soft keyboard
        // for the focused view, then shows GuideDialog.
        FloatingGuideButton floatingGuideButton = new FloatingGuideButton(this);
        floatingGuideButton.show(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.hideKeyboard(UIV3KPlusHomeActivity.this, UIV3KPlusHomeActivity.this.getCurrentFocus());
                guideFragment = new GuideDialog();
                // GuideDialog receives the service name under the "service" key and is tagged
                // "guideFragment" in the support fragment manager.
                Bundle args = PaymentHelper.bundleOf("service", "Truy\u1ec1n h\u00ecnh K+");
                guideFragment.setArguments(args);
                guideFragment.show(getSupportFragmentManager(), "guideFragment");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        SessionManager sessionManager = SessionManager.getInstance(this);
        // loaded becomes true before the login check, so if the first resume has no session, no
        // fetch happens later, even if the user logs in while this activity stays alive.
        if (!loaded) {
            loaded = true;
            if (sessionManager.isLoggedIn()) {

                String txt_mobile = sessionManager.getPhone();
                String txt_email = sessionManager.getEmail();
                // The address comes from PaymentHelper.buildAddress using session data, starting
                // from an empty builder and an empty string.
                String address = PaymentHelper.buildAddress(sessionManager, new StringBuilder(), "");
                // Only phone, email and address are filled in; the other three request fields are
                // empty strings.
                GetRemindRequest request = new GetRemindRequest("",
                        "", txt_mobile, txt_email, address, "");
                // The fetch runs on a RecentRemindTask so the network call stays off the main
                // thread.
                new RecentRemindTask(request).execute();

            }
        }
    }

    /**
     * Fetches the recent reminder list in the background, then filters and shows it on the main
     * thread. It reads and writes the outer activity's progressHelper, remindItems,
     * recentContainer and remindRecycler.
     */
    public class RecentRemindTask extends AsyncTask<String, String, String> {
        public final UIV3KPlusHomeActivity activity = UIV3KPlusHomeActivity.this;
        public GetRemindRequest request;

        public RecentRemindTask(GetRemindRequest request) {
            this.request = request;
        }

        @Override
        public void onPreExecute() {
            // Dismissing first means that, if the dialog is already showing, it is closed and
            // shown again, leaving one visible instance.
            if (progressHelper.isShowing())
                progressHelper.dismiss();
            progressHelper.show();
        }

        @Override
        public void onCancelled() {
            // On cancellation AsyncTask calls this instead of onPostExecute, so the dialog must be
            // dismissed here as well.
            progressHelper.dismiss();
        }

        @Override
        public String doInBackground(String... strs) {
            // Returns the raw response string from RemindServiceCommon; onPostExecute treats a
            // null or empty result as a failure.
            String response = RemindServiceCommon.getRecentList(request);
            return response;
        }

        @Override
        public void onPostExecute(String s) {
            progressHelper.dismiss();
            // A null or empty response shows a one-button error dialog and leaves the recent
            // section hidden.
            if (TextUtils.isEmpty(s)) {
                OneButtonDialog fragment = new OneButtonDialog(UIV3KPlusHomeActivity.this);
                fragment.setTitle("Th\u00f4ng B\u00e1o");
                TextView messageView = fragment.messageView;
                if (messageView != null) {
                    messageView.setText("H\u1ec7 th\u1ed1ng \u0111ang b\u1eadn, vui l\u00f2ng th\u1eed l\u1ea1i!");
                }
                fragment.positiveButton.setText(TextHelper.toDisplayText("\u0110\u1ed3ng \u00dd"));
                fragment.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(fragment,
                        new OneButtonDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick() {

                            }
                        }));
                fragment.show();
            } else {
                try {
                    // A Gson parsing failure or any other exception below falls into the outer
                    // empty catch, leaving the screen as it was.
                    GetRemindResponse response = new Gson().fromJson(s, GetRemindResponse.class);
                    if (response != null && response.getErrorCode() != null) {
                        // "00", compared without regard to case, is the only code that leads to
                        // displaying items.
                        if (response.getErrorCode().equalsIgnoreCase("00")) {
                            List<RemindGroupItems> items = response.getRemindGroupItems();
                            if (items != null && items.size() > 0) {
                                for (RemindGroupItems item : items) {
                                    String sCount = item.getCount();
                                    // Groups with a blank count are skipped.
                                    if (TextUtils.isEmpty(sCount))
                                        continue;
                                    try {
                                        // A non-numeric count throws inside this inner try, so
                                        // only that group is skipped; a count of 0 also skips the
                                        // group, even if it carries items.
                                        int count = Integer.valueOf(sCount);
                                        if (count > 0) {
                                            List<RemindItem> remindItemlist = item.getListItems();
                                            if (remindItemlist != null && remindItemlist.size() > 0) {
                                                for (RemindItem remindItem : remindItemlist) {
                                                    // Each item takes its group's service code, provider
                                                    // code and group name before the check, because the
                                                    // filter reads the provider code just copied.
                                                    remindItem.setServiceCode(item.getServiceCode());
                                                    remindItem.setServiceProviderCode(item.getServiceProviderCode());
                                                    remindItem.setGroupName(item.getGroupName());
                                                    // A case-insensitive substring match: a provider
                                                    // code of "kplus_tv" becomes "KPLUS_TV" and is kept,
                                                    // while "WATER01" or a null code is dropped.
                                                    boolean isConditionCheck = remindItem.getServiceProviderCode() != null && remindItem.getServiceProviderCode().toUpperCase().contains("KPLUS");
                                                    if (isConditionCheck)
                                                        remindItems.add(remindItem);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                                // With at least one match, the section is shown with a new
                                // RemindAdapter and the method returns early, skipping the hide
                                // below.
                                if (remindItems != null && remindItems.size() > 0) {
                                    recentContainer.setVisibility(View.VISIBLE);
                                    RemindAdapter adapter = new RemindAdapter(UIV3KPlusHomeActivity.this, remindItems);
                                    remindRecycler.setAdapter(adapter);
                                    return;
                                }
                            }
                            // Reached when the group list is empty or no item matched.
                            recentContainer.setVisibility(View.GONE);
                        } else if (response.getErrorCode().equalsIgnoreCase("112")
                                || response.getErrorCode().equalsIgnoreCase("102")
                                || response.getErrorCode().equalsIgnoreCase("111")
                                || response.getErrorCode().equalsIgnoreCase("900")) {
                            // For codes 112, 102, 111 and 900, the session is marked logged out
                            // and a one-button dialog is shown; any other code leaves the screen
                            // unchanged.
                            SessionManager sessionManager = SessionManager.getInstance(UIV3KPlusHomeActivity.this);
                            sessionManager.setLoggedIn(false);
                            OneButtonDialog fragment = new OneButtonDialog(UIV3KPlusHomeActivity.this);
                            fragment.setTitle("Th\u00f4ng B\u00e1o");
                            TextView messageView = fragment.messageView;
                            if (messageView != null) {
                                messageView.setText("H\u1ebft phi\u00ean l\u00e0m vi\u1ec7c, vui l\u00f2ng \u0111\u0103ng nh\u1eadp l\u1ea1i \u0111\u1ec3 s\u1eed d\u1ee5ng d\u1ecbch v\u1ee5.");
                            }
                            fragment.positiveButton.setText(TextHelper.toDisplayText("\u0110\u1ed3ng \u00dd"));
                            fragment.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(fragment,
                                    new OneButtonDialog.OnButtonClickListener() {
                                        @Override
                                        public void onButtonClick() {
                                        }
                                    }));
                            fragment.show();
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
