/*
 * Builds a bill-confirmation screen from the fragment arguments. A partner response drives service
 * type "32", an inquiry response drives the others, and their amounts set the total in billAmount.
 * A positive total shows the bill view, with one row per numeric detail and a confirm button that
 * forwards the same identifiers to the wallet payment-detail screen or to payment-method
 * selection, as Utility.isServiceChannelEnabled decides. A total of zero or less shows the no-bill
 * view, where logged-in users get a settings row that offers to open another app and, once per
 * stored flag, a spotlight pointing at it. The view is built only on the first onCreateView call
 * and kept in rootView; province labels for QR-opened telecom bills come from the shared
 * ApiConstants.provinces list, which ProvinceLoadTask fills when it is empty.
 */
package app.bill.history;

import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.dialog.LoadingDialog;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.takusemba.spotlight.SimpleTarget;
import com.takusemba.spotlight.Spotlight;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.ProvinceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import app.ui.billing.BillDetailRowView;
import app.ui.dialog.TwoButtonDialog;
import app.common.ui.Utility;
import app.config.ApiConstants;
import app.config.FenbeNoApiClient;
import app.session.SessionManager;
import app.util.PaymentHelper;


import app.text.LocalizedText;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields are public and mutable. onCreateView fills them once, and the click handlers,
 * showProvinceName and ProvinceLoadTask read them later, so serviceType and customerId may already
 * have been rewritten when a later handler runs.
 */
public class MobifoneBillFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    public TextView provideText;
    public View billLayout;
    public View noBillLayout;
    public SessionManager session;
    public LinearLayout detailLayout;
    /**
     * Either response may stay null. Service type "32" reads only partnerResponse, every other
     * type reads inquireResponse, and a null inquireResponse on those types gives a total of 0.
     */
    public InquireResponse inquireResponse = null;
    public InquirePartnerResponse partnerResponse = null;
    /**
     * Decides which layout is shown (greater than 0 means the bill view) and is sent to the
     * payment screens as the int extra sumAmount.
     */
    public long billAmount = 0;
    public String provinceName = "VNPT";
    public String serviceType = "";
    public String serviceName = "";
    public String provinceId = "";
    public String customerId = "";
    public String billingInquire = "";
    /**
     * When true, and only for service type "1" on the bill view, the province label is rewritten
     * from the province list after the view is built.
     */
    public boolean fromQr = false;
    public RemindItem remindItem;
    public View rootView;
    /**
     * Groups digits in threes with the default locale's separator; for example, 1500000 is
     * formatted with grouping as 1,500,000.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Set in onAttach and cleared in onDetach. showSettingSpotlight falls back to getActivity()
     * when this is null.
     */
    public FragmentActivity hostActivity = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept, and the cast assumes it is a FragmentActivity.
        if (context instanceof Activity) {
            this.hostActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means a detached fragment keeps no hold on its former activity;
        // the next onAttach sets it again.
        this.hostActivity = null;
    }

    /**
     * Shows the settings guide at most once per stored "open_guild_1" flag. The flag is written
     * before the spotlight starts, so the guide will not appear again even if this one is closed
     * early or fails. It needs rootView to be inflated, because the target is ivSettingBill inside
     * it.
     */
    public void showSettingSpotlight() {
        if (!SessionManager.getInstance(getActivity()).storage.getBoolean("open_guild_1")) {
            PaymentHelper.putBoolean(SessionManager.getInstance(getActivity()).storage.sharedPreferences, "open_guild_1", true);
            if (hostActivity == null) {
                hostActivity = getActivity();
            }
            // Circle of radius 240 around the settings icon; the title and description are the
            // guide text shown over the dim overlay.
            SimpleTarget section1 = new SimpleTarget.Builder(hostActivity)
                    .setPoint(rootView.findViewById(R.id.ivSettingBill))
                    .setRadius(240)
                    .setTitle("Cài đặt hoá đơn")
                    .setDescription("Nhấn vào đây để cài đặt thông báo khi đến kỳ thanh toán hoặc xóa hóa đơn đã lưu")
                    .setOnSpotlightStartedListener(new TargetStateListener())
                    .build();
            // One target, a 1000 ms decelerating animation, and a touch outside that closes the
            // tour. The start and end listeners have empty bodies.
            Spotlight.with(hostActivity)
                    .setOverlayColor(ContextCompat.getColor(getActivity(), R.color.bg_splotlight))
                    .setDuration(1000L)
                    .setAnimation(new DecelerateInterpolator(2f))
                    .setClosedOnTouchedOutside(true)
                    .setOnSpotlightStartedListener(new SpotlightStartListener())
                    .setOnSpotlightEndedListener(new SpotlightEndListener())
                    .setTargets(section1)
                    .start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view, for example on return from the back stack, reuses this cached rootView
        // without reading the arguments or rebuilding rows again.
        if (rootView == null) {
            // Inflate the layout for this fragment
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bill_payment_detail_uiv3, container, false);

            // Any exception, such as null arguments, ends the reads at that point. Fields read
            // before it keep their new values, and the rest keep their defaults.
            try {
                inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                billingInquire = getArguments().getString("billingInquireResponse");
                remindItem = (RemindItem) getArguments().getSerializable("remindItem");
                // Without a passed item, a default reminder is built with app and email reminders
                // on, tied to the billing inquiry string.
                if (remindItem == null) {
                    remindItem = new RemindItem();
                    remindItem.setIsRemindApp(1);
                    remindItem.setIsRemindEmail(1);
                    remindItem.setInquireId(billingInquire);
                }
                // getString gives null for a missing key, so the "VNPT" default lasts only if an
                // exception stops the reads earlier.
                provinceName = getArguments().getString("provinceName");
                serviceType = getArguments().getString("serviceType");
                provinceId = getArguments().getString("provinceId");
                serviceName = getArguments().getString("serviceName");
                customerId = getArguments().getString("customerId");
                fromQr = getArguments().getBoolean("isFromQR");
            } catch (Exception e) {
                Log.e("====ex", e.getMessage());
            }

            billLayout = rootView.findViewById(R.id.llBill);
            noBillLayout = rootView.findViewById(R.id.llNoBill);

            List<BillDetail> billDetailList = new ArrayList<>();
            // Partner path: the amount string must be numeric and fit in an int. One detail row is
            // made up, with an empty month and the payment code as the customer id.
            if (serviceType.equalsIgnoreCase("32")) {
                billAmount = Integer.parseInt(partnerResponse.getBillAmount());
                BillDetail detail = new BillDetail();
                detail.setBillAmount(partnerResponse.getBillAmount());
                detail.setBillMonth("");
                detail.setServiceId(serviceType);
                detail.setCustomerId(partnerResponse.getPaymentCode());
                billDetailList.add(detail);
            } else if (inquireResponse != null) {
                // With a detail list, rows with a numeric amount are kept as received. The total
                // still comes from the response's own bill amount, not from summing the rows.
                if (inquireResponse.getBillDetailList() != null && inquireResponse.getBillDetailList().size() > 0) {
                    for (int i = 0; i < inquireResponse.getBillDetailList().size(); i++) {
                        BillDetail billDetail = inquireResponse.getBillDetailList().get(i);
                        // Parsing acts as a check: a row with an empty or non-numeric amount
                        // is left out.
                        try {
                            Long.parseLong(billDetail.getBillAmount());
                            billDetailList.add(billDetail);
                        } catch (NumberFormatException e) {
                        }
                    }
                } else {
                    // Without a detail list, this parse is a check: a non-numeric total throws
                    // here, outside the try, before the single made-up row is added.
                    Long.parseLong(inquireResponse.getBillAmount());
                    BillDetail detail = new BillDetail();
                    detail.setBillAmount(inquireResponse.getBillAmount());
                    detail.setBillMonth("");
                    detail.setServiceId(serviceType);
                    detail.setCustomerId(inquireResponse.getCustomerId());
                    billDetailList.add(detail);
                }

                // For example, details of 100000 and 50000 with a response amount of 150000 give
                // billAmount 150000, whatever the rows hold.
                billAmount = Long.parseLong(inquireResponse.getBillAmount());
            } else {
                // With no inquiry response on a non-"32" type the total is 0, which leads to the
                // no-bill view below.
                billAmount = 0;
            }

            UIV3TextView tooltip = rootView.findViewById(R.id.tvIDTitle);
            UIV3NavigationBar navBar = (UIV3NavigationBar) rootView.findViewById(R.id.nbTitle);
            // Only type "1" is labelled as a customer code; every other type, "32" included, is
            // labelled as a subscriber number.
            if (serviceType.equalsIgnoreCase("1")) {
                navBar.setTittle("Hóa Đơn Viễn Thông");
                tooltip.setText("Mã khách hàng");
            } else {
                navBar.setTittle("Di Động Trả Sau");
                tooltip.setText("Số thuê bao");
            }

            View.OnClickListener onClickListener =
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View p1) {
                            getActivity().onBackPressed();
                        }
                    };

            navBar.backButton.setOnClickListener(onClickListener);
            session = SessionManager.getInstance(getContext());
            UIV3PaymentConfirmButton nextButton = (UIV3PaymentConfirmButton) rootView.findViewById(R.id.btnNext);
            View vDivide = rootView.findViewById(R.id.vDivideNew);
            View rlSetting = rootView.findViewById(R.id.rlSetting);

            StringBuilder sb = new StringBuilder();
            // The button shows the formatted total with the " đ" suffix. The click handler reads
            // the fields as they are at click time, not as they were here.
            nextButton.showEnabledButton("Xác Nhận Và Tiếp Tục", PaymentHelper.formatNumberToString(amountFormat, billAmount, sb, " đ"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The description is written before the remap below, so for type "7" the
                    // response keeps "7" while the extras carry "1".
                    if (inquireResponse != null) {
                        inquireResponse.setDescription(serviceType);
                    }

                    // The remap changes the field itself, so later clicks and any later reader
                    // also see "1".
                    if ("7".equalsIgnoreCase(serviceType) || "8".equalsIgnoreCase(serviceType)) {
                        serviceType = "1";
                    }

                    // Wallet route: goes straight to the payment-detail screen with the wallet
                    // preselected (fixed bank name, WALLET selection, channel 1) and the same
                    // identifying extras as the other route.
                    if (Utility.isServiceChannelEnabled(getContext())) {
                        Bundle extras = new Bundle();
                        extras.putString("serviceType", serviceType);
                        extras.putString("serviceName", serviceName);
                        extras.putString("provinceId", provinceId);
                        extras.putString("receivePhone", customerId);
                        extras.putSerializable("inquireResponse", inquireResponse);
                        extras.putSerializable("inquirePartnerResponse", partnerResponse);
                        extras.putString("billingInquireResponse", billingInquire);

                        extras.putString("paymentType", "BILLVNPT");
                        // The long total is narrowed to int for this extra; the selection route
                        // below sends the same narrowed value.
                        extras.putInt("sumAmount", (int) billAmount);
                        extras.putString("bankName", "Tài khoản ví điện tử");
                        extras.putBoolean("isWallet", true);
                        extras.putString("paymentSelected", "WALLET");
                        extras.putInt("channelId", 1);

                        Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                        intent.putExtras(extras);

                        startActivity(intent);
                    } else {
                        // Selection route: sends the identifying extras and total but no wallet or
                        // channel fields, so the next screen chooses the method.
                        Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                        intent.putExtra("serviceType", serviceType);
                        intent.putExtra("serviceName", serviceName);
                        intent.putExtra("provinceId", provinceId);
                        intent.putExtra("receivePhone", customerId);
                        intent.putExtra("inquireResponse", inquireResponse);
                        intent.putExtra("inquirePartnerResponse", partnerResponse);
                        intent.putExtra("billingInquireResponse", billingInquire);
                        intent.putExtra("paymentType", "BILLVNPT");
                        intent.putExtra("sumAmount", (int) billAmount);
                        startActivity(intent);
                    }
                }
            });

            ImageView billIcon = (ImageView) rootView.findViewById(R.id.ivBill);
            // With a bill to pay, the settings row and its divider are hidden, and the spotlight
            // condition further down is false.
            if (billAmount > 0) {
                vDivide.setVisibility(View.GONE);
                rlSetting.setVisibility(View.GONE);

                billLayout.setVisibility(View.VISIBLE);
                noBillLayout.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);

                View provinceLayout = rootView.findViewById(R.id.llProvince);

                TextView serviceText = (UIV3TextView) rootView.findViewById(R.id.tvService);
                detailLayout = (LinearLayout) rootView.findViewById(R.id.llDetail);
                TextView idText = (TextView) rootView.findViewById(R.id.tvID);
                provideText = rootView.findViewById(R.id.tvProvide);
                provideText.setText(provinceName);
                TextView nameText = (TextView) rootView.findViewById(R.id.tvName);
                View nameLayout = rootView.findViewById(R.id.llName);

                // When no customer id was passed, type "2" takes it from the inquiry response; any
                // other type takes the partner payment code if a partner response exists.
                if (TextUtils.isEmpty(customerId)) {
                    if (inquireResponse != null && serviceType.equalsIgnoreCase("2")) {
                        customerId = inquireResponse.getCustomerId();
                    } else if (partnerResponse != null) {
                        customerId = partnerResponse.getPaymentCode();
                    }
                }

                // Any exception here, such as a null inquireResponse on a non-"32" type, is
                // swallowed, and the labels not yet set keep their inflated text.
                try {
                    if (serviceType.equalsIgnoreCase("32")) {
                        serviceText.setText("Mobifone trả sau");
                        idText.setText(customerId);
                        nameText.setText("");
                        provideText.setText("Mobifone");
                        billIcon.setImageResource(R.drawable.img_mobi_postpaid);
                        nameLayout.setVisibility(View.GONE);
                        provinceLayout.setVisibility(View.GONE);
                    } else {
                        if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3")) {
                            serviceText.setText("Vinaphone trả sau");
                            idText.setText(customerId);
                            provinceLayout.setVisibility(View.GONE);
                        } else {
                            serviceText.setText("Viễn thông VNPT");
                            idText.setText(inquireResponse.getCustomerId());
                        }
                        nameText.setText(inquireResponse.getCustomerName());
                        // The name row shows only when the name has a non-whitespace character, so
                        // "  " hides it just as an empty or null name does.
                        nameLayout.setVisibility(!TextUtils.isEmpty(inquireResponse.getCustomerName()) &&
                                !TextUtils.isEmpty(inquireResponse.getCustomerName().trim())
                                ? View.VISIBLE
                                : View.GONE);
                    }
                } catch (Exception e) {

                }

                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 3f, getResources().getDisplayMetrics());
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 36f, getResources().getDisplayMetrics());
                // Each detail with a non-empty amount that parses as a long becomes a row view
                // followed by a transparent spacer. A row whose parse or binding throws is skipped
                // without a trace.
                for (BillDetail billDetail : billDetailList) {
                    if (!TextUtils.isEmpty(billDetail.getBillAmount())) {
                        // Rows with a non-numeric amount are skipped
                        try {
                            Long.valueOf(billDetail.getBillAmount());
                            BillDetailRowView billDetailView = new BillDetailRowView(getContext());
                            billDetailView.bindOtherBill(serviceType, billDetail, null, false, false, true);

                            // Duong line
                            View dividerView = new View(getContext());
                            // The spacer is a fixed 12 dp tall and fills the width, giving a gap
                            // between rows rather than a visible line.
                            int height = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);
                            LinearLayout.LayoutParams dividerLayoutParam =
                                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

                            dividerView.setLayoutParams(dividerLayoutParam);
                            dividerView.setBackgroundColor(getResources().getColor(R.color.transparent));

                            detailLayout.addView(billDetailView);
                            detailLayout.addView(dividerView);
                        } catch (Exception e) {
                        }
                    }
                }

                // Province lookup needs the shared list: an existing non-empty cache is used at
                // once, otherwise the task loads it and then calls showProvinceName itself.
                if (fromQr) {
                    if (serviceType != null && serviceType.equalsIgnoreCase("1")) {
                        if (ApiConstants.provinces != null && ApiConstants.provinces.size() > 0) {
                            showProvinceName();
                        } else {
                            new ProvinceLoadTask().execute();
                        }
                    }
                }
            } else {
                // Logged-in users get the settings row and its divider, and the confirm button's
                // own divider is hidden; others see neither.
                if (session.isLoggedIn()) {
                    nextButton.divider.setVisibility(View.GONE);
                    vDivide.setVisibility(View.VISIBLE);
                    rlSetting.setVisibility(View.VISIBLE);
                } else {
                    vDivide.setVisibility(View.GONE);
                    rlSetting.setVisibility(View.GONE);
                }

                View back = rootView.findViewById(R.id.btnBack);
                back.setVisibility(View.VISIBLE);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
                billLayout.setVisibility(View.GONE);
                noBillLayout.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);

                UIV3TextView serviceText = (UIV3TextView) rootView.findViewById(R.id.tvServiceNo);
                UIV3TextView idTitle = (UIV3TextView) rootView.findViewById(R.id.tvIDTitleNo);
                // Same title rule as the bill view: type "1" gets the customer-code label, all
                // others the subscriber-number label.
                idTitle.setText(serviceType.equalsIgnoreCase("1") ? "Mã khách hàng" : "Số thuê bao");
                UIV3TextView idText = (UIV3TextView) rootView.findViewById(R.id.tvIDNo);
                View provinceLayoutNo = rootView.findViewById(R.id.llProvinceNo);
                View nameLayoutNo = rootView.findViewById(R.id.llNameNo);
                // This local hides the provideText field, which stays unset on this branch.
                // showProvinceName is reached only from the bill branch, where the field is
                // assigned.
                UIV3TextView provideText = (UIV3TextView) rootView.findViewById(R.id.tvProvideNo);
                provideText.setText(provinceName);
                UIV3TextView nameText = (UIV3TextView) rootView.findViewById(R.id.tvNameNo);

                // Same fallback and labelling as the bill branch, applied to the no-bill views;
                // the bill icon is shared between both branches.
                if (TextUtils.isEmpty(customerId)) {
                    if (inquireResponse != null && serviceType.equalsIgnoreCase("2")) {
                        customerId = inquireResponse.getCustomerId();
                    } else if (partnerResponse != null) {
                        customerId = partnerResponse.getPaymentCode();
                    }
                }

                try {
                    if (serviceType.equalsIgnoreCase("32")) {
                        serviceText.setText("Mobifone trả sau");
                        idText.setText(customerId);
                        nameText.setText("");
                        provideText.setText("Mobifone");
                        billIcon.setImageResource(R.drawable.img_mobi_postpaid);
                        nameLayoutNo.setVisibility(View.GONE);
                        provinceLayoutNo.setVisibility(View.GONE);
                    } else {
                        if (serviceType.equalsIgnoreCase("2") || serviceType.equalsIgnoreCase("3")) {
                            serviceText.setText("Vinaphone trả sau");
                            idText.setText(customerId);
                            provinceLayoutNo.setVisibility(View.GONE);
                        } else {
                            serviceText.setText("Viễn thông VNPT");
                            idText.setText(inquireResponse.getCustomerId());
                        }
                        nameText.setText(inquireResponse.getCustomerName());
                        nameLayoutNo.setVisibility(!TextUtils.isEmpty(inquireResponse.getCustomerName()) &&
                                !TextUtils.isEmpty(inquireResponse.getCustomerName().trim())
                                ? View.VISIBLE
                                : View.GONE);
                    }
                } catch (Exception e) {

                }

            }

            // The settings row always opens a notice dialog saying the feature is in another app.
            // Cancel gets a no-op listener, and confirm gets the launcher below, each wrapped
            // together with the dialog.
            View.OnClickListener settingClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    String message = "Vui lòng truy cập ứng dụng VNPT Pay để thực hiện tính năng này!";
                    TwoButtonDialog dlg = new TwoButtonDialog(getContext());
                    dlg.setTitleText("Thông Báo");
                    if (dlg.messageText != null)
                        dlg.messageText.setText(message);
                    dlg.negativeButton.setText(LocalizedText.of("Hủy Bỏ"));
                    dlg.showNegativeButton();
                    dlg.positiveButton.setText(LocalizedText.of("Đồng Ý"));
                    View.OnClickListener emptyListener = new EmptyClickListener();
                    dlg.negativeButton.setOnClickListener(new PositiveClickListener(dlg, emptyListener));
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Three outcomes: the installed app opens in a new task; if it is
                            // missing, the store app's details page is opened and the method
                            // returns early; and if no app handles that URI, the web store page is
                            // opened below.
                            Intent LaunchIntent = getContext().getPackageManager().getLaunchIntentForPackage("fenbeno.brivinia.vnpt.com.fenbeno");
                            if (LaunchIntent != null) {
                                LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else {
                                // Application is not installed or cannot be opened.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setData(Uri.parse("market://details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
                                    startActivity(intent);
                                    return;
                                } catch (ActivityNotFoundException e) {
                                    // Google Play is not installed, display browser.
                                    LaunchIntent = new Intent(Intent.ACTION_VIEW);
                                    LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    LaunchIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=fenbeno.brivinia.vnpt.com.fenbeno"));
                                }
                            }
                            // Reached with either the app's launch intent or the web fallback; the
                            // store-app case has already returned.
                            startActivity(LaunchIntent);
                        }
                    };
                    dlg.positiveButton.setOnClickListener(new PositiveClickListener(dlg, listener));
                    dlg.showDialog();
                }
            };
            // The listener is attached whether or not the row is visible, so it takes effect only
            // when the logged-in no-bill case shows the row.
            rootView.findViewById(R.id.rlSetting).setOnClickListener(settingClickListener);

            // Matches the only case where rlSetting is visible. The 500 ms post gives the layout
            // time to place ivSettingBill before the spotlight points at it; a screen left before
            // then is no longer added and gets no spotlight.
            if (billAmount <= 0 && session.isLoggedIn()) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) showSettingSpotlight();
                    }
                }, 500);
            }
        }

        return rootView;
    }

    /**
     * Scans the shared list for the first province whose id matches provinceId regardless of case,
     * for example "hn" against "HN", and sets the label to "VNPT " plus its name. With no match or
     * an empty id the label is left unchanged. It needs provideText and ApiConstants.provinces to
     * be non-null.
     */
    public final void showProvinceName() {
        if (!TextUtils.isEmpty(provinceId)) {
            for (int i = 0; i < ApiConstants.provinces.size(); i++) {
                if (ApiConstants.provinces.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                    provideText.setText(PaymentHelper.newBuilderFrom("VNPT ").append(ApiConstants.provinces.get(i).getProvinceName()).toString());
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inner task, so it reaches the fragment's fields and showProvinceName. The loading dialog is
     * shown before the request and hidden when the result arrives, whatever the outcome.
     */
    public class ProvinceLoadTask extends AsyncTask<String, String, String> {
        private final LoadingDialog progressDialog;

        private ProvinceLoadTask() {
            progressDialog = new LoadingDialog(getContext());
        }

        @Override
        protected void onPreExecute() {
            progressDialog.showLoading();
        }

        /**
         * A failed request leaves the empty string, which onPostExecute treats as no data. The
         * result is logged as-is, so a null from the client is logged as "null".
         */
        protected String doInBackground(String... args) {
            String xml = "";
            try {
                xml = FenbeNoApiClient.inquireProvince();
            } catch (Exception e) {

            }
            Log.e("------OUT", String.valueOf(xml));
            return xml;
        }

        protected void onPostExecute(String xml) {
            progressDialog.hideLoading();
            boolean isCheck = false;
            // Both checks must pass. For a null result, "".equalsIgnoreCase(null) is false, so its
            // negation is true, but isCheck is false and parsing is skipped.
            isCheck = xml != null;
            if (!"".equalsIgnoreCase(xml) & isCheck) {
                ObjectMapper parse = new ObjectMapper();
                ProvinceResponse response = null;
                try {
                    // A parse error is logged and leaves response null, so the cached list and the
                    // label keep their current state.
                    response = parse.readValue(xml, ProvinceResponse.class);
                } catch (IOException e) {
                    Log.e("-----LOI: ", e.getMessage());
                }
                // Only response code "00" with a non-empty list updates the cache; an empty list
                // leaves the previous cache in place.
                if (response != null && "00".equalsIgnoreCase(response.getResponseCode())) {
                    if (response.getProvincesList() != null && response.getProvincesList().size() > 0) {

                        List<Province> provinceTmpItems = response.getProvincesList();
                        // A new list replaces the shared one instead of adding to it, so province
                        // lists from earlier loads are not mixed in. showProvinceName then runs
                        // against the new data.
                        ApiConstants.provinces = new ArrayList<>();
                        for (int i = 0; i < provinceTmpItems.size(); i++) {
                            Province tmp = provinceTmpItems.get(i);
                            ApiConstants.provinces.add(tmp);
                        }
                        showProvinceName();
                    }
                }
            }
        }
    }
}
