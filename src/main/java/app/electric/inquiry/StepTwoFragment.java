/*
 * Lets the user enter an amount to pay against an inquiry result and forwards it to
 * StepThreeFragment. onCreateView inflates the layout once, reads the arguments and, if needed,
 * rebuilds homeItem from the cached service config. It then lists each bill detail whose amount
 * parses as a number as a BillHistoryItemView carrying a BillItemCallback to this fragment. Amount
 * changes update the minimum-amount hint and call refreshNextButton, which gates the next button
 * on a valid amount and a non-null billDetail. A global layout listener tracks the soft keyboard
 * and calls adjustForKeypad on each open or close, and the next button pushes step three onto the
 * back stack.
 */
package app.electric.inquiry;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TransactionInfoText;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.cashinouttransfer.UIV3CashInput;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.BillHistoryItemView;
import app.util2.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;

public class StepTwoFragment extends Fragment {
    public View rootView;
    public InquirePartnerElectricResponse inquireResponse;
    public String customerId = "";
    public DecimalFormat formatter = new DecimalFormat("###,###");
    public HomeItem homeItem;
    public View rootLayout;
    public UIV3CashInput amountInput;
    public UIV3TextViewCheckPassWord passwordCheck;
    public UIV3Button nextButton;
    /**
     * While null, refreshNextButton keeps next disabled, and the next button passes null as
     * billDetail to step three.
     */
    public BillDetail billDetail;
    public LinearLayout contentLayout;
    public UIV3TextView titleText;
    /**
     * Rows in the order they were added. Skipped details leave no entry, so a row's position here
     * can differ from the index given to bind, e.g. if detail 0 has no amount, detail 1 sits at
     * position 0.
     */
    public List<BillHistoryItemView> detailViews;
    public LinearLayout detailContainer;
    public ScrollView scrollView;
    /**
     * Pixel height of the next button, measured again on each adjustForKeypad call.
     */
    public int buttonHeight = 0;
    /**
     * Screen height minus the bottom of the visible window frame, updated on every layout pass.
     */
    public int keypadHeight = 0;
    /**
     * Last keyboard state seen, so adjustForKeypad runs only when the state flips rather than on
     * every layout pass.
     */
    public boolean keypadVisible = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All setup, including the listeners below, runs only on the first call; later calls
        // return the same view with its rows and typed amount.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_finance_mafc_step_two_uiv3, container, false);
            if (getArguments() != null) {
                customerId = getArguments().getString("customerId");
                homeItem = (HomeItem) getArguments().getSerializable("homeItem");
                inquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
                // Fallback when no homeItem was passed: match a cached service by code against the
                // response's provider code, ignoring case; the last match wins and services with
                // no code are skipped.
                if (homeItem == null) {
                    try {
                        SharedPreferences mPrefs = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
                        mPrefs.edit();
                        Gson gson = new Gson();
                        String response = mPrefs.getString("configService", null);
                        ConfigServiceResponse configServiceResponse = gson.fromJson(response, ConfigServiceResponse.class);
                        List<ServiceGroup> listServiceGroup = configServiceResponse.getListServiceGroup();
                        for (ServiceGroup serviceGroup : listServiceGroup) {
                            List<ServiceConfig> listServiceConfig = serviceGroup.getListService();
                            if (listServiceConfig != null && listServiceConfig.size() > 0) {
                                for (ServiceConfig serviceConfig : listServiceConfig) {
                                    if (serviceConfig.getServiceCode() != null && serviceConfig.getServiceCode().equalsIgnoreCase(inquireResponse.getServiceProviderCode())) {
                                        HomeItem homeItem = new HomeItem(serviceConfig.getImgUrl(), serviceConfig.getServiceName(), serviceConfig.getServiceCode());
                                        homeItem.setConfig(serviceConfig.getConfig());
                                        homeItem.setSubGroupId(serviceConfig.getSubGroupId());
                                        homeItem.setSubGroupName(serviceConfig.getSubGroupName());
                                        homeItem.setSubGroupPriority(serviceConfig.getSubGroupPriority());
                                        this.homeItem = homeItem;
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        // On failure homeItem stays null, and the header below keeps what the
                        // layout sets.
                        Log.e("StepTwoFragment", "homeItem fallback failed", e);
                    }
                }
            }

            rootLayout = rootView.findViewById(R.id.root);
            scrollView = rootView.findViewById(com.telviren.idg.sdk.R.id.scrollView);
            contentLayout = rootView.findViewById(R.id.llContent);
            titleText = rootView.findViewById(R.id.tittle);

            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            // Title, avatar and header are only touched when a homeItem was found.
            if (homeItem != null) navigationBar.setTittle(homeItem.getName());
            View.OnClickListener onClickButtonBackListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            };
            navigationBar.backButton.setOnClickListener(onClickButtonBackListener);

            ImageView avt = (ImageView) rootView.findViewById(R.id.ivAvatar);
            if (homeItem != null) Glide.with(getContext()).load(homeItem.getImgUrl()).into(avt);

            UIV3TextView title = (UIV3TextView) rootView.findViewById(R.id.tvAvatarTitle);
            if (homeItem != null) title.setText(homeItem.getName());


            UIV3TransactionInfoText tvName = (UIV3TransactionInfoText) rootView.findViewById(R.id.tvName);
            amountInput = (UIV3CashInput) rootView.findViewById(R.id.cash_input);
            passwordCheck = (UIV3TextViewCheckPassWord) rootView.findViewById(R.id.text_check0);
            // The hint starts inactive with the minimum-amount text; the 30000 limits in
            // onAmountChanged and refreshNextButton must stay in step with this text.
            passwordCheck.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Số tiền tối thiểu là 30.000đ");
            nextButton = (UIV3Button) rootView.findViewById(R.id.btnNext);
            // Next stays disabled until refreshNextButton finds a valid amount.
            nextButton.setEnabledState(false, false);

            detailViews=new ArrayList<>();
            detailContainer = rootView.findViewById(R.id.llDetail);
            if (inquireResponse != null) {
                String name = inquireResponse.getNameCustomer();
                tvName.setDataTextLeft("Tên khách hàng");
                tvName.setDataTextRight(name);

                List<BillDetail> billDetails=inquireResponse.getBillDetails();

                if(billDetails!=null && billDetails.size()>0){
                    for(int i=0;i<billDetails.size();i++){
                        BillDetail detail=billDetails.get(i);

                        // Blank amounts are skipped outright.
                        if (!TextUtils.isEmpty(detail.getPeriodAmount())) {
                            // The parse result is discarded and only gates the row, so a detail
                            // that fails it adds neither a row nor its spacer.
                            try {
                                // details whose amount is not a number are skipped
                                Long.valueOf(detail.getPeriodAmount());

                                BillHistoryItemView view=new BillHistoryItemView(getContext());
                                // i is the index in billDetails, so it counts skipped details too.
                                view.bind(detail,new BillItemCallback(this),i);

                                // Each row is followed by an 8dp transparent spacer, so the
                                // container gains two children per shown detail.
                                View space=new View(getContext());
                                int height=getResources().getDimensionPixelOffset(R.dimen.dimen_8dp);
                                space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                                space.setBackgroundColor(getResources().getColor(R.color.transparent));

                                detailContainer.addView(view);
                                detailContainer.addView(space);

                                detailViews.add(view);
                            }catch (Exception ignored){

                            }
                        }
                    }
                }
            }


            // Registered once along with the rest of the setup; onGlobalLayout fires on every
            // layout pass, which is why keypadVisible filters out repeats.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    final Rect r = new Rect();
                    rootLayout.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rootLayout.getRootView().getHeight();
                    keypadHeight = screenHeight - r.bottom;
                    Log.d("Cashin", "keypadHeight = " + keypadHeight);
                    // The keyboard counts as open when the hidden strip exceeds 15% of the screen,
                    // e.g. a 2000 px screen with r.bottom 1200 gives 800 > 300, which is open,
                    // while r.bottom 1900 gives 100, which is closed.
                    if (keypadHeight > screenHeight * 0.15) {
                        // keyboard is opened
                        if (!keypadVisible) {
                            keypadVisible = true;
                            adjustForKeypad(true);
                        }
                    } else {
                        if (keypadVisible) {
                            // keyboard is closed
                            keypadVisible = false;
                            adjustForKeypad(false);
                        }
                    }
                }
            });

            amountInput.setTextChangeListennerV2(new UIV3CashInput.MoneyInputListener() {
                @Override
                public void afterTextChanged(Editable editable) {

                }

                @Override
                public void onAmountChanged(CharSequence s, int start, int before, int count, long amount) {
                    // Empty text shows the neutral hint; otherwise 25000 shows the error state and
                    // 30000 or more shows the accepted state.
                    if (s.length() > 0) {
                        if (amount < 30000) {
                            passwordCheck.setState(UIV3TextViewCheckPassWord.CheckState.ERROR);
                        } else {
                            passwordCheck.setState(UIV3TextViewCheckPassWord.CheckState.ACTIVE);
                        }
                    } else {
                        passwordCheck.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
                    }
                    // Button state is recomputed on every change from the input text rather than
                    // from the amount argument.
                    refreshNextButton(StepTwoFragment.this);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });


            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (inquireResponse != null) {
                        StepThreeFragment fragment = new StepThreeFragment();
                        Bundle data = new Bundle();

                        data.putSerializable("response", inquireResponse);
                        data.putSerializable("homeItem", homeItem);
                        data.putString("customerId", customerId);
                        // Dots and commas are stripped before parsing, e.g. "1.500.000" becomes
                        // 1500000. Text above 2147483647 fails Integer.parseInt and sends -1, and
                        // empty text puts no sumAmount, which step three reads as 0.
                        String amountText = amountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
                        if (amountText.length() > 0) {
                            int amount=-1;
                            try {
                                amount=Integer.parseInt(amountText);
                            }catch (Exception ignore){

                            }
                            data.putInt("sumAmount",amount);
                        }
                        data.putSerializable("billDetail",billDetail);
                        fragment.setArguments(data);
                        FragmentManager manager = getActivity()
                                .getSupportFragmentManager();
                        FragmentTransaction trans = manager.beginTransaction();
                        // Back from step three pops this entry and returns here;
                        // commitAllowingStateLoss lets the commit go ahead even after the activity
                        // has saved its state.
                        trans.addToBackStack(null);
                        trans.replace(R.id.fragment, fragment, null);
                        trans.commitAllowingStateLoss();

                    }
                }
            });
        }
        return rootView;
    }

    /**
     * Enables next only when the stripped text parses as a long of at least 30000 and billDetail
     * is set: "29.999" gives 29999 and stays disabled, "30,000" enables, and unparsable text keeps
     * -1 and disables.
     */
    public static void refreshNextButton(StepTwoFragment fragment) {
        boolean enabled = false;
        if (fragment.amountInput.getText().length() > 0) {
            String amountText = fragment.amountInput.getText().replaceAll("\\.", "").replaceAll(",", "").trim();
            if (amountText.length() > 0) {
                long amount = -1;
                try {
                    amount = Long.parseLong(amountText);
                } catch (Exception e) {

                }
                if (amount >= 30000) {
                    enabled = true;
                }
            }
        }
        // This check comes last, so a missing billDetail overrides any valid amount.
        if (fragment.billDetail == null) {
            enabled = false;
        }
        fragment.nextButton.setEnabledState(enabled, enabled);
    }

    /**
     * Pads the content so it can scroll above the keyboard and the next button, e.g. an 800 px
     * keyboard and a 150 px button give 950 px plus 84dp converted to pixels. Padding is added
     * only when the amount field has focus, after which the view scrolls to the title; closing the
     * keyboard always clears it.
     */
    public void adjustForKeypad(boolean visibility) {
        RectF nextButtonFrame = AppUtils.getScreenBounds(nextButton);
        // Height is taken from the on-screen bounds; abs keeps it positive whatever the order of
        // the edges.
        buttonHeight = (int) Math.abs(nextButtonFrame.top - nextButtonFrame.bottom);
        if (visibility) {
            if (amountInput.getUiv3EditText().isFocused()) {
                contentLayout.setPadding(0, 0, 0, keypadHeight + buttonHeight +
                        AppUtils.dpToPx(84.0F, getContext()));
                scrollView.smoothScrollTo(0, titleText.getTop());
            }
        } else {
            contentLayout.setPadding(0, 0, 0, 0);
        }
    }
}
