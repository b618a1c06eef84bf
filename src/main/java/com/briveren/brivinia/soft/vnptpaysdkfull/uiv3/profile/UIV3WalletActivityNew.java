/*
 * Shows a wallet's account details with daily limits for payment, cash-in, cash-out and transfer
 * at each wallet level. It picks an activated or a not-yet-activated layout from the session
 * status. onCreate binds the views and builds the activation checklist for inactive accounts. It
 * then applies limits from the static lists in ApiConstants at once, or shows the loading dialog
 * and runs TransactionLimitTask, which always starts TransactionFeeListTask, which dismisses the
 * dialog and calls applyFeeLimits. applyFeeLimits turns those shared lists into level fields in
 * millions and draws the bars, and refreshTabState restyles the two tabs and the not-activated
 * bars.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import app.dialog.LoadingDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.UIV3IdentifiAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3IndentifiProgressBarNew;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.session.SessionManager;
import app.ui.billing.NewProgressIndicatorView;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.util.PaymentHelper;
import app.util2.AppUtils;
import app.wallet.history.WalletDetailPagerAdapter;
import app.text.LocalizedText;
import wallet.api.WalletApiClient;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIV3WalletActivityNew extends BaseActivity{

    /**
     * The pattern groups digits by thousands, so 30000000 formats as 30,000,000 under a locale
     * that uses commas.
     */
    private DecimalFormat formatter = new DecimalFormat("###,###");
    /**
     * Shown in onCreate before the fetch chain starts and dismissed only by
     * TransactionFeeListTask, on success or on cancel.
     */
    public LoadingDialog loadingDialog = null;
    public SessionManager accountManager;

    /**
     * The selected values hold the limits of the user's own wallet level and are filled in
     * applyFeeLimits only for activated accounts. screenWidth is the display width in pixels and
     * must be set before applyFeeLimits sizes the bars.
     */
    public int selectedCashInDaily, selectedCashOutDaily, selectedPaymentDaily, selectedTransferTotal, selectedTransferDaily,screenWidth;
    /**
     * These defaults are used when the fetched lists carry no entry for a level: level 2 is 0,
     * levels 3 and 4 are 30,000,000, and level 5 is 15,000,000. The bars divide each by 1,000,000,
     * so they read as 0, 30 and 15.
     */
    public int level2CashInDaily = 0, level34CashInDaily = 30000000, level5CashInDaily = 15000000, level2CashOutDaily = 0, level34CashOutDaily = 30000000, level5CashOutDaily = 15000000, level2PaymentDaily = 0, level34PaymentDaily = 30000000, level5PaymentDaily = 15000000
            , level2TransferDaily = 0, level34TransferDaily = 30000000, level5TransferDaily = 15000000, level2TransferTotal = 0, level34TransferTotal = 30000000, level5TransferTotal = 15000000;

    /**
     * Filled by applyFeeLimits under outer keys 1, 2 and 3, one for each level group: level 2,
     * levels 3 and 4, and level 5.
     */
    public Map<Integer, Map<Integer, Integer>> limitsByLevel = new HashMap<>();

    /**
     * The bars without "Dis" are bound only when the account status is 1. The "Dis" bars are bound
     * for every status, so refreshTabState can touch them in either layout.
     */
    public UIV3IndentifiProgressBarNew maxPaymentBar, receivedPaymentBar, transferPaymentBar, cashInPaymentBar, cashOutPaymentBar, totalPaymentBar
        , maxPaymentDisBar, receivedPaymentDisBar, transferPaymentDisBar, cashOutPaymentDisBar, cashInPaymentDisBar;
    public ViewPager viewPager;

    public View disDivider, activeDivider;
    /**
     * Starts true, so the first refreshTabState highlights the "Dis" tab.
     */
    public boolean isDisSelected = true;
    public UIV3TextView disTitleText, activeTitleText;

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_user_uiv3_new);
        loadingDialog = new LoadingDialog(this);
        accountManager = SessionManager.getInstance(this);

        // Reads the default display's width in pixels. applyFeeLimits may run later in this same
        // method, so this must come first.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        UIV3NavigationBar nbWalletInfo = findViewById(R.id.nbTitle);
        nbWalletInfo.setTittle("Chi Tiết Tài Khoản");
        nbWalletInfo.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager = findViewById(R.id.viewPager);
        // Both collections go to WalletDetailPagerAdapter. Page 1 is marked visible only for an
        // activated account, page 5 is always marked hidden, and viewIndex keeps the order [1, 5].
        Map<Integer, Boolean> visibility = new HashMap<>();
        List<Integer> viewIndex = new ArrayList<>();
        View llIndentify = findViewById(R.id.llInactive), llAfterIndentify = findViewById(R.id.llActive);
        UIV3TextView tvCashinPayment = findViewById(R.id.tvCashinTitle);
        UIV3TextView tvCashoutPayment = findViewById(R.id.tvCashoutTitle);
        UIV3TextView tvTransferPayment = findViewById(R.id.tvTransferTitle);
        UIV3TextView tvReceiverPayment = findViewById(R.id.tvReceiveTitle);
        UIV3TextView tvMaxPayment = findViewById(R.id.tvPaymentDis);
        receivedPaymentDisBar = findViewById(R.id.progressReceivedPaymentDis);
        transferPaymentDisBar = findViewById(R.id.progressTransferPaymentDis);
        cashOutPaymentDisBar = findViewById(R.id.progressCashoutPaymentDis);
        cashInPaymentDisBar = findViewById(R.id.progressCashinPaymentDis);
        maxPaymentDisBar = findViewById(R.id.progressMaxPaymentDis);

        disTitleText = findViewById(R.id.tvDisTextTitle);
        disDivider = findViewById(R.id.vDivideDis);
        activeTitleText = findViewById(R.id.tvActTextTitle);
        activeDivider = findViewById(R.id.vDivideAct);

        // Each tab only flips isDisSelected and restyles. The data and bars stay as they are.
        findViewById(R.id.rlDis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDisSelected = true;
                refreshTabState();
            }
        });

        findViewById(R.id.rlActive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDisSelected = false;
                refreshTabState();
            }
        });


        // A status of 1 selects the activated layout and its bars. Any other value selects the
        // activation checklist.
        if(accountManager.getStatus() == 1){
            visibility.put(1, true);
            viewIndex.add(1);
            llAfterIndentify.setVisibility(View.VISIBLE);
            llIndentify.setVisibility(View.GONE);

            cashInPaymentBar = findViewById(R.id.progressCashinPayment);
            cashOutPaymentBar = findViewById(R.id.progressCashoutPayment);
            transferPaymentBar = findViewById(R.id.progressTransferPayment);
            receivedPaymentBar = findViewById(R.id.progressReceivedPayment);
            maxPaymentBar = findViewById(R.id.progressMaxPayment);
            totalPaymentBar = findViewById(R.id.progressTotalPayment);
        }else{
            visibility.put(1, false);
            viewIndex.add(1);
            llAfterIndentify.setVisibility(View.GONE);
            llIndentify.setVisibility(View.VISIBLE);

            UIV3TextViewCheckPassWord activationCheck = findViewById(R.id.text_check1);
            activationCheck.setState(UIV3TextViewCheckPassWord.CheckState.DEACTIVE);
            activationCheck.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Tài khoản được kích hoạt khi có đủ thông tin chủ tài khoản, đảm bảo an toàn cho thanh toán điện tử.");

            UIV3Button btnDo = findViewById(R.id.btnDo);
            ProgressBar progressBar = findViewById(R.id.progressBar);
            UIV3TextView tvPercent = findViewById(R.id.tvPercent);
            ImageView imgIden = findViewById(R.id.ivIden);
            TextView tvIden = findViewById(R.id.tvIden);
            ImageView imgBank = findViewById(R.id.ivBank);
            TextView tvBank = findViewById(R.id.tvBank);

            // isIden is true while identity is still missing, meaning the customer info id is not
            // above zero and eKYC has not succeeded. isBank is true while no bank is linked,
            // meaning the count is zero or below.
            boolean isIden = accountManager.getCustomerInforId() <= 0 && !accountManager.isEkycSuccess(), isBank = accountManager.getNumberLinkBank() <= 0;
            // A KYC status of 1 counts identity as done even when the id and eKYC checks above say
            // otherwise.
            if(isIden && accountManager.getKycStatus() == 1){
                isIden = false;
            }
            if (isIden) {
                imgIden.setImageResource(R.drawable.ic_radio_off);
                tvIden.setTextColor(ContextCompat.getColor(this, R.color.neural_900));
            } else {
                imgIden.setImageResource(R.drawable.icon_success);
                tvIden.setTextColor(ContextCompat.getColor(this, R.color.sematic_success_500));
            }

            if (isBank) {
                imgBank.setImageResource(R.drawable.ic_radio_off);
                tvBank.setTextColor(ContextCompat.getColor(this, R.color.neural_900));
            } else {
                imgBank.setImageResource(R.drawable.icon_success);
                tvBank.setTextColor(ContextCompat.getColor(this, R.color.sematic_success_500));
            }

            // With two steps missing the bar shows 0% and with one missing it shows 50%. When both
            // are done, neither branch changes the bar, the text or the button here.
            if (isIden && isBank) {
                progressBar.setProgress(0);
                tvPercent.setText("0%");
            } else if (isIden || isBank) {
                progressBar.setProgress(50);
                tvPercent.setText("50%");
            }

            // The button points at the first missing step, so identity comes before bank linking.
            if (isIden) {
                btnDo.setText("Xác thực ngay");
                btnDo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SessionManager accountManager = SessionManager.getInstance(UIV3WalletActivityNew.this);
                        // The KYC status is read when the button is tapped. A value of 0 shows the
                        // profile-in-processing notice instead of opening UIV3IdentifiAccount.
                        if(accountManager.getKycStatus() == 0){
                            OneButtonDialog dialog = new OneButtonDialog(UIV3WalletActivityNew.this);
                            dialog.setTitle("Thông Tin Đang Xử Lý");
                            TextView messageView = dialog.messageView;
                            if (messageView != null) {
                                messageView.setText("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.");
                            }
                            dialog.positiveButton.setText(LocalizedText.get("Đồng Ý"));
                            dialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                            // The inner listener adds no action of its own, so any effect of the
                            // tap comes from PositiveClickListener itself.
                            dialog.positiveButton.setOnClickListener(new PositiveClickListener(dialog, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }));
                            dialog.show();
                        }else{
                            Intent intent = new Intent(UIV3WalletActivityNew.this, UIV3IdentifiAccount.class);
                            startActivity(intent);
                        }
                    }
                });
            } else if (isBank) {
                btnDo.setText("Liên kết ngay");
                btnDo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UIV3WalletActivityNew.this, ActivityChoseBankToConnect.class);
                        startActivity(intent);
                    }
                });
            }
        }

        visibility.put(5, false);
        viewIndex.add(5);
        viewPager.setPageMargin(AppUtils.dpToPx(15.0F, this));
        WalletDetailPagerAdapter adapter = new WalletDetailPagerAdapter(this, visibility, viewIndex);
        viewPager.setAdapter(adapter);

        String txtTitle = "Hạn mức của Tài khoản Ví / ngày (đ)";
        SpannableString spannableStringTitle = new SpannableString(txtTitle);
        // The span stops at 31, the length of "Hạn mức của Tài khoản Ví / ngày" counted in
        // precomposed characters, so only " (đ)" stays unstyled. Changing the wording means
        // recounting.
        spannableStringTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)), 0, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((UIV3TextView) findViewById(R.id.tvDisLimitTitle)).setText(spannableStringTitle);
        ((UIV3TextView) findViewById(R.id.tvTitlePaymentActive)).setText(spannableStringTitle);

        String txtTitle2 = "Tổng hạn mức / tháng (đ)";
        SpannableString spannableStringTitle2 = new SpannableString(txtTitle2);
        // 20 is the length of "Tổng hạn mức / tháng" counted in precomposed characters, so only "
        // (đ)" stays unstyled. Changing the wording means recounting.
        spannableStringTitle2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)), 0, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringTitle2.setSpan(new StyleSpan(Typeface.BOLD), 0, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((UIV3TextView) findViewById(R.id.tvTitleTotalActive)).setText(spannableStringTitle2);

        // The lists are static, so a later opening of this screen reuses them. Both lists must be
        // non-empty to skip the network chain.
        if (ApiConstants.transactionFees == null
                || ApiConstants.transactionFees.isEmpty()
                || ApiConstants.transactionFeesAlt == null
                || ApiConstants.transactionFeesAlt.isEmpty()) {
            loadingDialog.show();
            // The empty parameter array is never read by doInBackground.
            new TransactionLimitTask().execute(new String[0]);
        } else {
            applyFeeLimits();
        }
    }

    /**
     * Each list entry that matches a level overwrites that level's fields, so for repeated levels
     * the last entry wins. Levels 3 and 4 share one set of fields. Levels with no entry keep their
     * defaults or earlier values.
     */
    public final void applyFeeLimits() {
        // Payment and transfer limits per wallet level
        if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
            for (TransactionFee fee : ApiConstants.transactionFees) {
                // Wallet levels are matched as strings, ignoring case. Entries whose level is not
                // 2 through 5 are skipped.
                if (fee.getWalletLevel().equalsIgnoreCase("2")) {
                    level2PaymentDaily = fee.getMaxPaymentPerDay();
                    level2TransferDaily = fee.getMaxTransferPerDay();
                    // The total is taken from the per-day transfer value, so after this loop each
                    // level's transfer daily and transfer total are equal.
                    level2TransferTotal = fee.getMaxTransferPerDay();
                } else if (fee.getWalletLevel().equalsIgnoreCase("3")
                        || fee.getWalletLevel().equalsIgnoreCase("4")) {
                    level34PaymentDaily = fee.getMaxPaymentPerDay();
                    level34TransferDaily = fee.getMaxTransferPerDay();
                    level34TransferTotal = fee.getMaxTransferPerDay();
                } else if (fee.getWalletLevel().equalsIgnoreCase("5")) {
                    level5PaymentDaily = fee.getMaxPaymentPerDay();
                    level5TransferDaily = fee.getMaxTransferPerDay();
                    level5TransferTotal = fee.getMaxTransferPerDay();
                }
            }
        }

        // Cash-in and cash-out limits of bank 165 per wallet level
        if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
            // Only entries with bank id 165 are read. With no such entry, the cash-in and cash-out
            // fields keep their defaults.
            for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                if (fee.getBankId() == 165) {
                    if (fee.getWalletLevel().equalsIgnoreCase("2")) {
                        level2CashInDaily = fee.getMaxCashInPerDay();
                        level2CashOutDaily = fee.getMaxCashOutPerDay();
                    } else if (fee.getWalletLevel().equalsIgnoreCase("3")
                            || fee.getWalletLevel().equalsIgnoreCase("4")) {
                        level34CashInDaily = fee.getMaxCashInPerDay();
                        level34CashOutDaily = fee.getMaxCashOutPerDay();
                    } else if (fee.getWalletLevel().equalsIgnoreCase("5")) {
                        level5CashInDaily = fee.getMaxCashInPerDay();
                        level5CashOutDaily = fee.getMaxCashOutPerDay();
                    }
                }
            }
        }

        // Each putDivisionResult call takes an amount, the divisor 1,000,000, the map, a key and
        // an index, and returns a key. That returned key is passed to the next call and finally
        // used in a put.
        Map<Integer, Integer> valueLevel2 = new HashMap<>();
        Integer key2 = PaymentHelper.putDivisionResult(level2PaymentDaily, 1000000, valueLevel2, 0, 1);
        // Level 2 passes only payment and cash-in through the helper. The key returned for cash-in
        // is mapped to 0, and keys 3 and 4 are set to 0 directly.
        valueLevel2.put(PaymentHelper.putDivisionResult(level2CashInDaily, 1000000, valueLevel2, key2, 2), 0);
        valueLevel2.put(3, 0);
        valueLevel2.put(4, 0);

        Map<Integer, Integer> valueLevel345 = new HashMap<>();
        Integer key345 = PaymentHelper.putDivisionResult(level34PaymentDaily, 1000000, valueLevel345, 0, 1);
        key345 = PaymentHelper.putDivisionResult(level34CashInDaily, 1000000, valueLevel345, key345, 2);
        key345 = PaymentHelper.putDivisionResult(level34CashOutDaily, 1000000, valueLevel345, key345, 3);
        // The last returned key gets the transfer total in millions, for example 30,000,000 /
        // 1,000,000 = 30.
        valueLevel345.put(PaymentHelper.putDivisionResult(level34TransferDaily, 1000000, valueLevel345, key345, 4), level34TransferTotal / 1000000);

        Map<Integer, Integer> valueLevelVip = new HashMap<>();
        Integer keyVip = PaymentHelper.putDivisionResult(level5PaymentDaily, 1000000, valueLevelVip, 0, 1);
        keyVip = PaymentHelper.putDivisionResult(level5CashInDaily, 1000000, valueLevelVip, keyVip, 2);
        keyVip = PaymentHelper.putDivisionResult(level5CashOutDaily, 1000000, valueLevelVip, keyVip, 3);
        valueLevelVip.put(PaymentHelper.putDivisionResult(level5TransferDaily, 1000000, valueLevelVip, keyVip, 4), level5TransferTotal / 1000000);

        limitsByLevel.put(1, valueLevel2);
        limitsByLevel.put(2, valueLevel345);
        limitsByLevel.put(3, valueLevelVip);

        // The drawable width is the screen width minus two dimen_16dp offsets and one dimen_80dp
        // offset. For example, with 1080 px and offsets of 48 and 240 px, the result is 1080 − 96
        // − 240 = 744.
        int realWidth = screenWidth - getResources().getDimensionPixelOffset(R.dimen.dimen_16dp) * 2 - getResources().getDimensionPixelOffset(R.dimen.dimen_80dp);

        // Rechecks the same status as onCreate, so only the bars bound in the matching branch are
        // used.
        if(accountManager.getStatus() == 1) {
            String walletLevel = accountManager.getWalletLevel2();
            // An empty level, "1" and "2" all show level-2 limits, and "5" shows level-5 limits.
            // Any other level outside these and "3"/"4" assigns nothing here, so the selected
            // values keep what they held before. On the first call that is 0.
            if (TextUtils.isEmpty(walletLevel) || walletLevel.equalsIgnoreCase("1") || walletLevel.equalsIgnoreCase("2")) {
                //1 or 2
                selectedPaymentDaily = level2PaymentDaily;
                selectedTransferDaily = level2TransferDaily;
                selectedTransferTotal = level2TransferTotal;
                selectedCashInDaily = level2CashInDaily;
                selectedCashOutDaily = level2CashOutDaily;
            } else if (walletLevel.equalsIgnoreCase("3")
                    || walletLevel.equalsIgnoreCase("4")) {
                selectedPaymentDaily = level34PaymentDaily;
                selectedTransferDaily = level34TransferDaily;
                selectedTransferTotal = level34TransferTotal;
                selectedCashInDaily = level34CashInDaily;
                selectedCashOutDaily = level34CashOutDaily;
            } else if (walletLevel.equalsIgnoreCase("5")) {
                selectedPaymentDaily = level5PaymentDaily;
                selectedTransferDaily = level5TransferDaily;
                selectedTransferTotal = level5TransferTotal;
                selectedCashInDaily = level5CashInDaily;
                selectedCashOutDaily = level5CashOutDaily;
            }
            // Each bar gets the width, a start of 0, the levels 3/4 and level 5 marks, and the
            // user's own limit, all in millions. Integer division truncates, so 2,500,000 becomes
            // 2. Level 2 limits are not passed.
            maxPaymentBar.addIndicator(realWidth, 0,
                    level34PaymentDaily / 1000000,
                    level5PaymentDaily / 1000000,
                    selectedPaymentDaily / 1000000);
            cashInPaymentBar.addIndicator(realWidth, 0,
                    level34CashInDaily / 1000000,
                    level5CashInDaily / 1000000,
                    selectedCashInDaily / 1000000);
            cashOutPaymentBar.addIndicator(realWidth, 0,
                    level34CashOutDaily / 1000000,
                    level5CashOutDaily / 1000000,
                    selectedCashOutDaily / 1000000);
            transferPaymentBar.addIndicator(realWidth, 0,
                    level34TransferDaily / 1000000,
                    level5TransferDaily / 1000000,
                    selectedTransferDaily / 1000000);
            receivedPaymentBar.addIndicator(realWidth, 0,
                    level34TransferTotal / 1000000,
                    level5TransferTotal / 1000000,
                    selectedTransferTotal / 1000000);
            // The total bar is narrower. Continuing the example, 744 − 48 − 240 = 456 px.
            realWidth = realWidth - getResources().getDimensionPixelOffset(R.dimen.dimen_16dp) - getResources().getDimensionPixelOffset(R.dimen.dimen_80dp);

            // The total bar is shown full, with a single indicator of 100 at its end
            UIV3IndentifiProgressBarNew totalBar = totalPaymentBar;
            totalBar.secondIndicator.setVisibility(View.GONE);
            totalBar.maxValue = 100;
            totalBar.progressValue = 100;
            NewProgressIndicatorView indicator = new NewProgressIndicatorView(totalBar.getContext());
            indicator.setNormal(100);
            // The label is placed so it ends near the right edge, offset back by half of 16dp. For
            // example, with a 60 px label and 16dp at 48 px, the start is 456 − 60 − 24 = 372.
            int indicatorStart = realWidth - indicator.getLengthText() - AppUtils.dpToPx(16.0F, totalBar.getContext()) / 2;
            RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            indicatorParams.setMarginStart(indicatorStart);
            indicator.setLayoutParams(indicatorParams);
            totalBar.progress1.setMax(100);
            totalBar.progress1.setProgress(100);
            RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(6.0F, totalBar.getContext()));
            // The bar's end margin equals the label width, so the bar stops where the label
            // begins. Its start margin is the same half of 16dp used above.
            barParams.setMarginEnd(indicator.getLengthText());
            barParams.setMarginStart(AppUtils.dpToPx(16.0F, totalBar.getContext()) / 2);
            barParams.addRule(RelativeLayout.CENTER_VERTICAL);
            totalBar.frame.setLayoutParams(barParams);
            // A new indicator view is added to the container on every call of this branch.
            totalBar.container.addView(indicator);
        }else {
            // Inactive accounts get only the level 3/4 and level 5 marks in millions. No user
            // value is passed, because no selected limits are computed on this path.
            maxPaymentDisBar.setHighLevel(realWidth, 0,
                    level34PaymentDaily / 1000000,
                    level5PaymentDaily / 1000000);
            cashInPaymentDisBar.setHighLevel(realWidth, 0,
                    level34CashInDaily / 1000000,
                    level5CashInDaily / 1000000);
            cashOutPaymentDisBar.setHighLevel(realWidth, 0,
                    level34CashOutDaily / 1000000,
                    level5CashOutDaily / 1000000);
            transferPaymentDisBar.setHighLevel(realWidth, 0,
                    level34TransferDaily / 1000000,
                    level5TransferDaily / 1000000);
            receivedPaymentDisBar.setHighLevel(realWidth, 0,
                    level34TransferTotal / 1000000,
                    level5TransferTotal / 1000000);

            // Applies the current tab's styling after the bars have been configured.
            refreshTabState();
        }
    }

    /**
     * Second stage of the fetch chain: it loads the fee list into transactionFeesAlt and then
     * draws the limits.
     */
    public class TransactionFeeListTask extends AsyncTask {
        @Override
        public void onPreExecute() {
        }

        /**
         * Even when cancelled, the dialog is dismissed and limits are applied from whatever is
         * cached or from the defaults.
         */
        @Override
        public void onCancelled() {
            loadingDialog.dismiss();
            applyFeeLimits();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            WalletApiClient client = new WalletApiClient();
            return client.getTransactionFee();
        }


        @Override
        public void onPostExecute(Object o) {
            // The cast relies on doInBackground returning the result of getTransactionFee.
            ListTransactionFee response = (ListTransactionFee) o;
            if (response != null
                    && response.getData() != null
                    && response.getData().size() > 0) {
                // The list is replaced only when the response has entries. Otherwise the previous
                // value stays, whether null, empty or an older list.
                ApiConstants.transactionFeesAlt = new ArrayList<>();
                try {
                    // An exception here is swallowed, and any entries added before it stay in the
                    // list.
                    for (int i = 0; i < response.getData().size(); i++) {
                        TransactionFee transactionFee = response.getData().get(i);
                        ApiConstants.transactionFeesAlt.add(transactionFee);
                    }
                } catch (Exception e) {
                }
            }
            // Runs whether or not the response had data, so the screen always leaves the loading
            // state and draws the bars.
            loadingDialog.dismiss();
            applyFeeLimits();
        }
    }

    /**
     * First stage of the fetch chain: it loads the level limits into transactionFees and always
     * hands off to TransactionFeeListTask.
     */
    public class TransactionLimitTask extends AsyncTask {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onCancelled() {
            // Cancelling still starts the second stage, which is what dismisses the loading
            // dialog.
            new TransactionFeeListTask().execute(new String[0]);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            WalletApiClient client = new WalletApiClient();
            return client.getTransactionFeeLimit();
        }

        @Override
        public void onPostExecute(Object o) {
            // The cast relies on doInBackground returning the result of getTransactionFeeLimit.
            TransactionFeeLimitResponse response = (TransactionFeeLimitResponse) o;
            if (response != null
                    && response.getData() != null
                    && response.getData().getListTransactionLimit() != null
                    && response.getData().getListTransactionLimit().size() > 0) {
                // As in the fee task, the list is replaced only for a non-empty response, and a
                // failure inside the loop keeps the entries copied so far.
                ApiConstants.transactionFees = new ArrayList<>();
                try {
                    for (int i = 0; i < response.getData().getListTransactionLimit().size(); i++) {
                        TransactionFee transactionFee = response.getData().getListTransactionLimit().get(i);
                        ApiConstants.transactionFees.add(transactionFee);
                    }
                } catch (Exception e) {
                }
            }
            // Starts regardless of the result, so transactionFeesAlt is always requested after
            // this stage.
            new TransactionFeeListTask().execute(new String[0]);
        }
    }

    /**
     * Colours the selected tab title primary_500 and the other neural_900, and shows only the
     * selected tab's divider. The "Dis" bars switch between showNormal for the "Dis" tab and
     * showLowNormal for the active tab.
     */
    public final void refreshTabState(){
        if(isDisSelected){
            disTitleText.setTextColor(ContextCompat.getColor(this, R.color.primary_500));
            activeTitleText.setTextColor(ContextCompat.getColor(this, R.color.neural_900));
            disDivider.setVisibility(View.VISIBLE);
            activeDivider.setVisibility(View.GONE);

            maxPaymentDisBar.showNormal();
            cashInPaymentDisBar.showNormal();
            cashOutPaymentDisBar.showNormal();
            transferPaymentDisBar.showNormal();
            receivedPaymentDisBar.showNormal();
        }else{
            disTitleText.setTextColor(ContextCompat.getColor(this, R.color.neural_900));
            activeTitleText.setTextColor(ContextCompat.getColor(this, R.color.primary_500));
            disDivider.setVisibility(View.GONE);
            activeDivider.setVisibility(View.VISIBLE);

            maxPaymentDisBar.showLowNormal();
            cashInPaymentDisBar.showLowNormal();
            cashOutPaymentDisBar.showLowNormal();
            transferPaymentDisBar.showLowNormal();
            receivedPaymentDisBar.showLowNormal();
        }
    }
}
