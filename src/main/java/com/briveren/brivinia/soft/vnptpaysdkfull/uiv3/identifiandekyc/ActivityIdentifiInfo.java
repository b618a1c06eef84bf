/*
 * Shows the user's wallet verification tier and its daily limits for payment, cash-in, cash-out,
 * transfer and receiving, and offers a path into account verification. onCreate builds the layout
 * from the session's wallet level, then either uses the fee lists already held in the static
 * ApiConstants fields or loads them. Loading runs WalletLimitTask, which stores per-level
 * transaction limits and then starts BankFeeTask; BankFeeTask stores the fee list, dismisses the
 * loading dialog and calls applyTransactionLimits. That method folds both static lists into the
 * per-tier limit fields, picks the tier matching the wallet level, highlights the level images and
 * feeds the values, in millions, to the progress bars.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import app.ui.dialog.BaseDialog;
import app.dialog.LoadingDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3IndentifiProgressBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideInfoWithTextButton;
import com.brivinia.soft.vn.smartdealer.R;

import wallet.api.WalletApiClient;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import com.bumptech.glide.Glide;
import text.TextFormatter;
import util.MapHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen state lives in public fields so the two inner AsyncTask classes and
 * applyTransactionLimits can share it; the tier fields below start at built-in defaults and are
 * overwritten by server data.
 */
public class ActivityIdentifiInfo extends BaseActivity implements View.OnClickListener {
    /**
     * Defaults for the three tiers shown on screen: suffix 2 serves wallet levels 1, 2 or no
     * level, suffix 3 serves levels 3 and 4, suffix 5 serves level 5. A default of 0 gives a bar
     * value of 0 after the division by 1000000.
     */
    public int paymentLimitLevel2 = 2000000, paymentLimitLevel3 = 10000000, paymentLimitLevel5 = 15000000;
    /**
     * When a transactionFeesAlt entry exists for a tier, the transfer limit and transfer cap both
     * take its getMaxTransferPerDay value, so the two rows then match.
     */
    public int transferLimitLevel2 = 0, transferLimitLevel3 = 10000000, transferLimitLevel5 = 15000000;
    public int transferCapLevel2 = 0, transferCapLevel3 = 10000000, transferCapLevel5 = 15000000;
    /**
     * Cash-in and cash-out defaults are replaced only by transactionFees entries whose bank id is
     * 165.
     */
    public int cashInLimitLevel2 = 0, cashInLimitLevel3 = 10000000, cashInLimitLevel5 = 15000000;
    public int cashOutLimitLevel2 = 0, cashOutLimitLevel3 = 10000000, cashOutLimitLevel5 = 15000000;
    /**
     * Read once in onCreate; a level change in the session while this screen is open is not
     * reflected until it is recreated.
     */
    public String walletLevel;
    /**
     * Copied from the tier matching walletLevel in applyTransactionLimits; they keep their earlier
     * values (0 on first run) when walletLevel matches no tier.
     */
    public int currentPaymentLimit, currentTransferLimit, currentTransferCap, currentCashInLimit, currentCashOutLimit;
    public View levelOneView, levelTwoView, paymentMaxView, levelOneTwoLayout, level3NoteLayout, upLayout;
    public ImageView levelOneImage, levelTwoImage, levelThreeImage;
    public LoadingDialog loadingDialog20;
    public UIV3IndentifiProgressBar cashInProgress, cashOutProgress, transferProgress, receivedProgress, maxPaymentProgress, lowPaymentProgress;
    public UIV3TextView titleProgressText;
    public SessionManager accountManager;
    public View paymentMaxLayout;
    /**
     * Full display width in pixels; it must be set before applyTransactionLimits runs, because
     * that method derives the bar width from it.
     */
    public int screenWidth;

    /**
     * Outer keys 1, 2 and 3 hold the maps built for the level 2, level 3/4 and level 5 tiers;
     * rebuilt and replaced on every applyTransactionLimits call.
     */
    public Map<Integer, Map<Integer, Integer>> feeLimitsByLevel = new HashMap<>();

    @Override
    public boolean isIdentificationScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identifi_info);
        accountManager = SessionManager.getInstance(this);
        // Level is kept as a string; comparisons below use equalsIgnoreCase and TextUtils.isEmpty,
        // so null and "" both count as the lowest tier.
        walletLevel = accountManager.getWalletLevel2();
        loadingDialog20 = new LoadingDialog(this);
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics from the default display so screenWidth is ready before
        // applyTransactionLimits, which may run synchronously at the end of onCreate.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        levelOneView = findViewById(R.id.v1);
        levelTwoView = findViewById(R.id.v2);
        levelOneImage = (ImageView) findViewById(R.id.ivOne);
        levelOneImage.setOnClickListener(this);
        levelTwoImage = (ImageView) findViewById(R.id.ivTwo);
        levelTwoImage.setOnClickListener(this);
        levelThreeImage = (ImageView) findViewById(R.id.ivThree);
        levelThreeImage.setOnClickListener(this);

        levelOneTwoLayout = findViewById(R.id.llLevelOneTwo);
        level3NoteLayout = findViewById(R.id.llLevel3Note);

        UIV3GuideInfoWithTextButton guideIdentifiLayout = (UIV3GuideInfoWithTextButton) findViewById(R.id.guideIden);
        guideIdentifiLayout.setTextContent("Theo Thông tư 23/2019/TT-NHNN, bạn cần xác thực thông tin tài khoản trước 07/07/2020 để tiếp tục sử dụng Ví Acme.");
        guideIdentifiLayout.setTextButton("Xác thực tài khoản");
        guideIdentifiLayout.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A KYC status of 0 shows a one-button "processing" dialog instead of opening the
                // verification flow; any other status opens UIV3IdentifiAccount.
                if (accountManager.getKycStatus() == 0) {
                    OneButtonDialog dialog = new OneButtonDialog(ActivityIdentifiInfo.this);
                    dialog.setTitleText("Thông Tin Đang Xử Lý");
                    TextView messageView = dialog.messageText;
                    // messageText may be null on the dialog, so the message is set only when the
                    // view exists.
                    if (messageView != null) {
                        messageView.setText("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.");
                    }
                    dialog.actionButton.setText(TextFormatter.format("Đồng Ý"));
                    dialog.actionButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
                    BaseDialog.OnPositiveClickListener<OneButtonDialog> listener = new BaseDialog.OnPositiveClickListener<OneButtonDialog>() {
                        @Override
                        public void onPositiveClick(OneButtonDialog alert) {
                            alert.dismiss();
                        }
                    };
                    // The wrapper receives both the dialog and the listener; the listener's only
                    // action is to dismiss that dialog.
                    dialog.actionButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(dialog, listener));
                    dialog.show();
                } else {
                    Intent intent = new Intent(ActivityIdentifiInfo.this, UIV3IdentifiAccount.class);
                    startActivity(intent);
                }
            }
        });
        // The guide is shown only when all three hold: no customer info id above 0, eKYC not
        // successful, and KYC status not 1; otherwise it is hidden.
        if (accountManager.getCustomerInforId() <= 0L && !accountManager.isEkycSuccess() && accountManager.getKycStatus() != 1) {
            guideIdentifiLayout.setVisibility(View.VISIBLE);
        } else {
            guideIdentifiLayout.setVisibility(View.GONE);
        }
        UIV3TextView txtPaymentDesc = (UIV3TextView) findViewById(R.id.tvPaymentTitle);
        String allContentPayment = "Hạn mức thanh toán / ngày (đ)";
        SpannableString sPayment = new SpannableString(allContentPayment);
        // indexOf finds the label at index 0, so colour and bold cover the label only and the
        // trailing " (đ)" keeps the view's default style; the same pattern is used for each title
        // below.
        sPayment.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)), allContentPayment.indexOf("Hạn mức thanh toán / ngày"), allContentPayment.indexOf("Hạn mức thanh toán / ngày") + "Hạn mức thanh toán / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sPayment.setSpan(new StyleSpan(Typeface.BOLD), allContentPayment.indexOf("Hạn mức thanh toán / ngày"), allContentPayment.indexOf("Hạn mức thanh toán / ngày") + "Hạn mức thanh toán / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtPaymentDesc.setText(sPayment);
        UIV3TextView txtToneDesc = (UIV3TextView) findViewById(R.id.tvTitleLimit);
        String allContentTone = "Giới hạn Thẻ trả trước (đ)";
        SpannableString sTone = new SpannableString(allContentTone);
        sTone.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)), allContentTone.indexOf("Giới hạn Thẻ trả trước"), allContentTone.indexOf("Giới hạn Thẻ trả trước") + "Giới hạn Thẻ trả trước".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sTone.setSpan(new StyleSpan(Typeface.BOLD), allContentTone.indexOf("Giới hạn Thẻ trả trước"), allContentTone.indexOf("Giới hạn Thẻ trả trước") + "Giới hạn Thẻ trả trước".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtToneDesc.setText(sTone);

        titleProgressText = (UIV3TextView) findViewById(R.id.tvTitleProgress);
        paymentMaxLayout = findViewById(R.id.llPaymentMax);
        paymentMaxView = findViewById(R.id.vPaymentMax);

        ImageView ivCashIn = (ImageView) findViewById(R.id.ivCashin);
        cashInProgress = (UIV3IndentifiProgressBar) findViewById(R.id.progressCashinPayment);
        ImageView ivCashOut = (ImageView) findViewById(R.id.ivCashout);
        cashOutProgress = (UIV3IndentifiProgressBar) findViewById(R.id.progressCashoutPayment);
        ImageView ivTransfer = (ImageView) findViewById(R.id.ivTransfer);
        transferProgress = (UIV3IndentifiProgressBar) findViewById(R.id.progressTransferPayment);
        ImageView ivReceived = (ImageView) findViewById(R.id.ivReceived);
        receivedProgress = (UIV3IndentifiProgressBar) findViewById(R.id.progressReceivedPayment);
        maxPaymentProgress = (UIV3IndentifiProgressBar) findViewById(R.id.progressMaxPayment);

        UIV3TextView txtLevel3Note = (UIV3TextView) findViewById(R.id.tvLevel3Note);
        txtLevel3Note.setText("Hỗ trợ đầy đủ tất cả tính năng");

        lowPaymentProgress = (UIV3IndentifiProgressBar) findViewById(R.id.progressLowPayment);

        // The null check comes first so a missing level falls to the else branch rather than
        // throwing.
        if (walletLevel != null && walletLevel.equalsIgnoreCase("5")) {
            level3NoteLayout.setVisibility(View.VISIBLE);
            levelOneTwoLayout.setVisibility(View.GONE);

            String titleTextPayment = "Hạn mức / ngày (đ)";
            SpannableString s = new SpannableString(titleTextPayment);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)), titleTextPayment.indexOf("Hạn mức / ngày"), titleTextPayment.indexOf("Hạn mức / ngày") + "Hạn mức / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new StyleSpan(Typeface.BOLD), titleTextPayment.indexOf("Hạn mức / ngày"), titleTextPayment.indexOf("Hạn mức / ngày") + "Hạn mức / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleProgressText.setText(s);

            // Only level 5 shows the separate max-payment row and its divider; every other level
            // hides both.
            paymentMaxLayout.setVisibility(View.VISIBLE);
            paymentMaxView.setVisibility(View.VISIBLE);
        } else {
            level3NoteLayout.setVisibility(View.GONE);
            levelOneTwoLayout.setVisibility(View.VISIBLE);

            String titleTextPayment = "Hạn mức của Ngăn Ví / ngày (đ)";
            SpannableString s = new SpannableString(titleTextPayment);
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.neural_900)), titleTextPayment.indexOf("Hạn mức của Ngăn Ví / ngày"), titleTextPayment.indexOf("Hạn mức của Ngăn Ví / ngày") + "Hạn mức của Ngăn Ví / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new StyleSpan(Typeface.BOLD), titleTextPayment.indexOf("Hạn mức của Ngăn Ví / ngày"), titleTextPayment.indexOf("Hạn mức của Ngăn Ví / ngày") + "Hạn mức của Ngăn Ví / ngày".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleProgressText.setText(s);

            paymentMaxLayout.setVisibility(View.GONE);
            paymentMaxView.setVisibility(View.GONE);
        }

        TextView tvCashoutTitle = (TextView) findViewById(R.id.tvCashoutTitle);
        TextView tvTransferTitle = (TextView) findViewById(R.id.tvTransferTitle);
        TextView tvReceiveTitle = (TextView) findViewById(R.id.tvReceiveTitle);

        // cash-in icon is the same on every level
        ivCashIn.setImageBitmap(null);
        ivCashIn.setBackgroundResource(R.drawable.ic_wallet_cashin);

        int levelTextColor;

        // Null, empty, "1" and "2" get inactive icons and a lighter title colour; any other value,
        // including one outside 1 to 5, gets the active set.
        if (TextUtils.isEmpty(walletLevel) || walletLevel.equalsIgnoreCase("1") || walletLevel.equalsIgnoreCase("2")) {
            // levels 1 and 2: inactive icons
            ivCashOut.setImageBitmap(null);
            ivCashOut.setBackgroundResource(R.drawable.ic_wallet_cashout_inactive);
            ivTransfer.setImageBitmap(null);
            ivTransfer.setBackgroundResource(R.drawable.ic_wallet_transfer_inactive);
            ivReceived.setImageBitmap(null);
            ivReceived.setBackgroundResource(R.drawable.ic_wallet_received_inactive);

            levelTextColor = ContextCompat.getColor(this, R.color.neural_500);
        } else {
            // higher levels: active icons
            ivCashOut.setImageBitmap(null);
            ivCashOut.setBackgroundResource(R.drawable.ic_wallet_cashout);
            ivTransfer.setImageBitmap(null);
            ivTransfer.setBackgroundResource(R.drawable.ic_wallet_transfer);
            ivReceived.setImageBitmap(null);
            ivReceived.setBackgroundResource(R.drawable.ic_wallet_received);

            levelTextColor = ContextCompat.getColor(this, R.color.neural_900);
        }

        tvCashoutTitle.setTextColor(levelTextColor);
        tvTransferTitle.setTextColor(levelTextColor);
        tvReceiveTitle.setTextColor(levelTextColor);

        upLayout = findViewById(R.id.llUp);
        // Hidden here and not made visible anywhere in this class, though it still gets the shared
        // click listener.
        upLayout.setVisibility(View.GONE);
        upLayout.setOnClickListener(this);
        UIV3TextView tvUp = (UIV3TextView) findViewById(R.id.tvUp);

        // If either static list is null or empty, both requests run again in sequence under the
        // loading dialog; only when both are non-empty is the cached data applied immediately.
        if (ApiConstants.transactionFeesAlt == null || ApiConstants.transactionFeesAlt.isEmpty() ||
                ApiConstants.transactionFees == null || ApiConstants.transactionFees.isEmpty()) {
            loadingDialog20.show();
            new WalletLimitTask().execute();
        } else {
            applyTransactionLimits();
        }
    }

    /**
     * First step of the fetch chain; its result replaces ApiConstants.transactionFeesAlt, and it
     * always hands off to BankFeeTask so the loading dialog is eventually dismissed.
     */
    public class WalletLimitTask extends AsyncTask<String, String, TransactionFeeLimitResponse> {
        @Override
        protected void onPreExecute() {
            // Không show loading
        }

        @Override
        protected TransactionFeeLimitResponse doInBackground(String... strings) {
            // Runs on a background thread; the response is handled on the UI thread in
            // onPostExecute.
            return new WalletApiClient().getTransactionFeeLimit();
        }

        @Override
        protected void onPostExecute(TransactionFeeLimitResponse result) {
            if (result != null) {
                // The static list is replaced only when the response carries a non-empty list; a
                // null or empty response leaves any earlier list in place.
                if (result.getData() != null && result.getData().getListTransactionLimit() != null && result.getData().getListTransactionLimit().size() > 0) {
                    ApiConstants.transactionFeesAlt = new ArrayList<>();
                    // If an exception occurs partway through, the new list keeps the entries added
                    // before it and the loop stops.
                    try {
                        for (int i = 0; i < result.getData().getListTransactionLimit().size(); i++) {
                            TransactionFee fee = result.getData().getListTransactionLimit().get(i);
                            ApiConstants.transactionFeesAlt.add(fee);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Started whether or not this request returned data, so the two requests always run in
            // order.
            new BankFeeTask().execute();
        }

        @Override
        protected void onCancelled() {
            // A cancelled first request still starts BankFeeTask, which is the one that dismisses
            // the dialog and applies the limits.
            new BankFeeTask().execute();
        }
    }

    /**
     * Second step of the fetch chain; its result replaces ApiConstants.transactionFees, and both
     * completion paths dismiss the loading dialog and then apply the limits.
     */
    public class BankFeeTask extends AsyncTask<String, String, ListTransactionFee> {
        @Override
        protected void onPreExecute() {
            // Không show loading
        }

        @Override
        protected ListTransactionFee doInBackground(String... strings) {
            return new WalletApiClient().getTransactionFee();
        }

        @Override
        protected void onPostExecute(ListTransactionFee result) {
            if (result != null) {
                if (result.getData() != null && result.getData().size() > 0) {
                    // Same rule as the first task: replaced only on a non-empty list, and a
                    // partial list is kept if copying throws.
                    ApiConstants.transactionFees = new ArrayList<>();
                    try {
                        for (int i = 0; i < result.getData().size(); i++) {
                            TransactionFee fee = result.getData().get(i);
                            ApiConstants.transactionFees.add(fee);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Dismissed before applying so the screen is visible while the bars and images update;
            // both calls run on the UI thread.
            loadingDialog20.dismiss();
            applyTransactionLimits();
        }

        @Override
        protected void onCancelled() {
            loadingDialog20.dismiss();
            applyTransactionLimits();
        }
    }

    /**
     * Derives every displayed limit from the static lists plus the defaults, so it can run either
     * straight from onCreate or after the fetch chain. Steps 1 and 2 overwrite tier fields, step 3
     * rebuilds feeLimitsByLevel, step 4 selects the current tier and updates images and progress
     * bars.
     */
    public final void applyTransactionLimits() {
        // 1. Apply transactionFeesAlt
        if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
            for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                // Levels "3" and "4" share one tier; if several entries map to the same tier, the
                // last one in the list wins.
                if (fee.getWalletLevel().equalsIgnoreCase("2")) {
                    paymentLimitLevel2 = fee.getMaxPaymentPerDay();
                    transferLimitLevel2 = fee.getMaxTransferPerDay();
                    transferCapLevel2 = fee.getMaxTransferPerDay();
                } else if (fee.getWalletLevel().equalsIgnoreCase("3") || fee.getWalletLevel().equalsIgnoreCase("4")) {
                    paymentLimitLevel3 = fee.getMaxPaymentPerDay();
                    transferLimitLevel3 = fee.getMaxTransferPerDay();
                    transferCapLevel3 = fee.getMaxTransferPerDay();
                } else if (fee.getWalletLevel().equalsIgnoreCase("5")) {
                    paymentLimitLevel5 = fee.getMaxPaymentPerDay();
                    transferLimitLevel5 = fee.getMaxTransferPerDay();
                    transferCapLevel5 = fee.getMaxTransferPerDay();
                }
            }
        }

        // 2. Apply transactionFees
        if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
            for (TransactionFee fee : ApiConstants.transactionFees) {
                // Only entries with bank id 165 set cash-in and cash-out limits; entries for any
                // other bank are ignored.
                if (fee.getBankId() == 165) {
                    if (fee.getWalletLevel().equalsIgnoreCase("2")) {
                        cashInLimitLevel2 = fee.getMaxCashInPerDay();
                        cashOutLimitLevel2 = fee.getMaxCashOutPerDay();
                    } else if (fee.getWalletLevel().equalsIgnoreCase("3") || fee.getWalletLevel().equalsIgnoreCase("4")) {
                        cashInLimitLevel3 = fee.getMaxCashInPerDay();
                        cashOutLimitLevel3 = fee.getMaxCashOutPerDay();
                    } else if (fee.getWalletLevel().equalsIgnoreCase("5")) {
                        cashInLimitLevel5 = fee.getMaxCashInPerDay();
                        cashOutLimitLevel5 = fee.getMaxCashOutPerDay();
                    }
                }
            }
        }

        // 3. Build fee limits by level
        HashMap<Integer, Integer> level2Limits = new HashMap<>();
        // k is threaded through each MapHelper.putQuotient call: the value it returns becomes the
        // k passed to the next call, starting from 0.
        Integer k = 0;
        k = MapHelper.putQuotient(paymentLimitLevel2, 1000000, level2Limits, k, 1);
        // The key returned by the second call is stored with value 0 rather than being carried on
        // as k.
        level2Limits.put(MapHelper.putQuotient(cashInLimitLevel2, 1000000, level2Limits, k, 2), 0);
        // Keys 3 and 4 are forced to 0 after the earlier calls, replacing anything already stored
        // under them.
        level2Limits.put(3, 0);
        level2Limits.put(4, 0);

        HashMap<Integer, Integer> level3Limits = new HashMap<>();
        k = 0;
        k = MapHelper.putQuotient(paymentLimitLevel3, 1000000, level3Limits, k, 1);
        k = MapHelper.putQuotient(cashInLimitLevel3, 1000000, level3Limits, k, 2);
        k = MapHelper.putQuotient(cashOutLimitLevel3, 1000000, level3Limits, k, 3);
        // The last returned key gets the transfer cap in millions, so the 10000000 default stores
        // 10.
        level3Limits.put(MapHelper.putQuotient(transferLimitLevel3, 1000000, level3Limits, k, 4), transferCapLevel3 / 1000000);

        HashMap<Integer, Integer> level5Limits = new HashMap<>();
        k = 0;
        k = MapHelper.putQuotient(paymentLimitLevel5, 1000000, level5Limits, k, 1);
        k = MapHelper.putQuotient(cashInLimitLevel5, 1000000, level5Limits, k, 2);
        k = MapHelper.putQuotient(cashOutLimitLevel5, 1000000, level5Limits, k, 3);
        level5Limits.put(MapHelper.putQuotient(transferLimitLevel5, 1000000, level5Limits, k, 4), transferCapLevel5 / 1000000);

        // Stored under 1, 2 and 3, so outer keys number the displayed tiers rather than the wallet
        // level strings.
        feeLimitsByLevel.put(1, level2Limits);
        feeLimitsByLevel.put(2, level3Limits);
        feeLimitsByLevel.put(3, level5Limits);

        // 4. Apply to UI
        if (!TextUtils.isEmpty(walletLevel) && (walletLevel.equalsIgnoreCase("3") || walletLevel.equalsIgnoreCase("4"))) {
            currentPaymentLimit = paymentLimitLevel3;
            currentTransferLimit = transferLimitLevel3;
            currentTransferCap = transferCapLevel3;
            currentCashInLimit = cashInLimitLevel3;
            currentCashOutLimit = cashOutLimitLevel3;

            Glide.with(this).load(R.drawable.img_level_1_default).into(levelOneImage);
            Glide.with(this).load(R.drawable.img_level_2_selected).into(levelTwoImage);
            Glide.with(this).load(R.drawable.img_level_3_lock).into(levelThreeImage);
            // For levels 3 and 4 the first connector takes the highlight colour and the second
            // stays grey, marking progress up to the middle step.
            levelOneView.setBackgroundResource(R.color.primary_500);
            levelTwoView.setBackgroundResource(R.color.neural_300);
        } else if (!TextUtils.isEmpty(walletLevel) && walletLevel.equalsIgnoreCase("5")) {
            currentPaymentLimit = paymentLimitLevel5;
            currentTransferLimit = transferLimitLevel5;
            currentTransferCap = transferCapLevel5;
            currentCashInLimit = cashInLimitLevel5;
            currentCashOutLimit = cashOutLimitLevel5;

            Glide.with(this).load(R.drawable.img_level_1_default).into(levelOneImage);
            Glide.with(this).load(R.drawable.img_level_2_default).into(levelTwoImage);
            Glide.with(this).load(R.drawable.img_level_3_selected).into(levelThreeImage);
            levelOneView.setBackgroundResource(R.color.primary_500);
            levelTwoView.setBackgroundResource(R.color.primary_500);
        } else if (TextUtils.isEmpty(walletLevel) || walletLevel.equalsIgnoreCase("1") || walletLevel.equalsIgnoreCase("2")) {
            currentPaymentLimit = paymentLimitLevel2;
            currentTransferLimit = transferLimitLevel2;
            currentTransferCap = transferCapLevel2;
            currentCashInLimit = cashInLimitLevel2;
            currentCashOutLimit = cashOutLimitLevel2;

            Glide.with(this).load(R.drawable.img_level_1_selected).into(levelOneImage);
            Glide.with(this).load(R.drawable.img_level_2_lock).into(levelTwoImage);
            Glide.with(this).load(R.drawable.img_level_3_lock).into(levelThreeImage);
            // Both connectors stay grey at the lowest tier, and the two higher level images show
            // their locked state.
            levelOneView.setBackgroundResource(R.color.neural_300);
            levelTwoView.setBackgroundResource(R.color.neural_300);
        }

        // Bar width is the screen width less two 16dp margins and an 80dp column; with a 1080 px
        // screen, 48 px for 16dp and 240 px for 80dp, it is 1080 - 96 - 240 = 744 px.
        int maxWidth = screenWidth - getResources().getDimensionPixelOffset(R.dimen.dimen_16dp) * 2 - getResources().getDimensionPixelOffset(R.dimen.dimen_80dp);
        // Values are passed in millions using integer division, so 2000000 becomes 2 and 2500000
        // also becomes 2.
        lowPaymentProgress.setLimits(maxWidth, paymentLimitLevel2 / 1000000, paymentLimitLevel3 / 1000000, paymentLimitLevel5 / 1000000, currentPaymentLimit / 1000000);
        maxPaymentProgress.setLimits(maxWidth, paymentLimitLevel2 / 1000000, paymentLimitLevel3 / 1000000, paymentLimitLevel5 / 1000000, currentPaymentLimit / 1000000);
        cashInProgress.setLimits(maxWidth, cashInLimitLevel2 / 1000000, cashInLimitLevel3 / 1000000, cashInLimitLevel5 / 1000000, currentCashInLimit / 1000000);
        // At levels 1, 2 or none the cash-out, transfer and receive bars get 0 for both the lowest
        // tier and the current value, so they show no allowance; higher levels pass their current
        // limits.
        if (TextUtils.isEmpty(walletLevel) || walletLevel.equalsIgnoreCase("1") || walletLevel.equalsIgnoreCase("2")) {
            cashOutProgress.setLimits(maxWidth, 0, cashOutLimitLevel3 / 1000000, cashOutLimitLevel5 / 1000000, 0);
            transferProgress.setLimits(maxWidth, 0, transferLimitLevel3 / 1000000, transferLimitLevel5 / 1000000, 0);
            receivedProgress.setLimits(maxWidth, 0, transferCapLevel3 / 1000000, transferCapLevel5 / 1000000, 0);
        } else {
            cashOutProgress.setLimits(maxWidth, 0, cashOutLimitLevel3 / 1000000, cashOutLimitLevel5 / 1000000, currentCashOutLimit / 1000000);
            transferProgress.setLimits(maxWidth, 0, transferLimitLevel3 / 1000000, transferLimitLevel5 / 1000000, currentTransferLimit / 1000000);
            receivedProgress.setLimits(maxWidth, 0, transferCapLevel3 / 1000000, transferCapLevel5 / 1000000, currentTransferCap / 1000000);
        }

        // Select the top level when the caller asks for it
        if (getIntent() != null && getIntent().getBooleanExtra("GOTO_MAX", false)) {
            // Routed through the same onClick handler the level images use, after the bars are
            // set.
            onClick(levelThreeImage);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
