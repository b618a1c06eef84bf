/*
 * Builds the wallet's second page from session data: the formatted phone number, the prepaid
 * balance and the identification level with its daily limits. The session wallet level picks one
 * of two layouts. Each shows fixed default limits first, then overrides them with matching entries
 * from the fee lists in ApiConstants. A highlighted sentence names the current level, and tapping
 * the identification card opens ActivityIdentifiInfo. While the pager is dragged,
 * WalletPageChangeListener calls setLevelMargin to slide the level banner sideways.
 */
package app.wallet.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.PaymentHelper;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class WalletLevelFragment extends Fragment {
    /**
     * Held as a field so setLevelMargin can move it after onCreateView; it is null before then,
     * and setLevelMargin does nothing in that case.
     */
    private FrameLayout levelBanner;
    private View normalLevelView;
    private View lowLevelView;

    /**
     * Groups thousands with the default locale's separator and drops any fraction: 2000000 becomes
     * "2,000,000" in an English locale or "2.000.000" in a Vietnamese one.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Sets the left margin only; top, right and bottom are reset to 0. The cast requires the
     * banner to sit in a RelativeLayout. WalletPageChangeListener passes negative values to shift
     * it left.
     */
    public void setLevelMargin(int margin) {
        if (levelBanner != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) levelBanner.getLayoutParams();
            layoutParams.setMargins(margin, 0, 0, 0);
            levelBanner.setLayoutParams(layoutParams);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallet_second_page, container, false);
        SessionManager userPrefs = SessionManager.getInstance(getContext());


        TextView levelText = rootView.findViewById(R.id.tvLevel);
        TextView phoneNumber = rootView.findViewById(R.id.tvPhone);
        phoneNumber.setText(Utility.formatPhoneNumber(userPrefs.getPhone()));

        levelBanner = rootView.findViewById(R.id.llMove);
        TextView walletAmount = rootView.findViewById(R.id.tvWalletAmount);
        // The stored balance must be a whole-number string for Long.valueOf: "1500000" shows as
        // "1,500,000 đ" in an English locale.
        walletAmount.setText(amountFormat.format(Long.valueOf(userPrefs.getAvailableBalancePrepaid())) + " đ");

        normalLevelView = rootView.findViewById(R.id.llNormalLevel);
        lowLevelView = rootView.findViewById(R.id.llLowLevel);
        TextView contentText = rootView.findViewById(R.id.tvContent);
        TextView limitCashin = rootView.findViewById(R.id.tvMoneyCashin);
        TextView limitTransferOut = rootView.findViewById(R.id.tvMoneyTransfer);
        TextView limitTransferIn = rootView.findViewById(R.id.tvMoneyReceivedCashin);
        TextView limitCashout = rootView.findViewById(R.id.tvMoneyCashout);


        String kycLevelText = "";
        // An empty level, "1" or "2" shows the first-level layout; "3" or "4" shows the second.
        // Any other value matches neither branch, so kycLevelText stays empty and both views keep
        // their layout visibility.
        if (TextUtils.isEmpty(userPrefs.getWalletLevel2()) || userPrefs.getWalletLevel2().equalsIgnoreCase("1") || userPrefs.getWalletLevel2().equalsIgnoreCase("2")) {
            kycLevelText = "cấp độ 1";
            levelText.setText("(Định danh cấp 1)");
            lowLevelView.setVisibility(View.VISIBLE);
            normalLevelView.setVisibility(View.GONE);
            // The default cash-in limit of 2,000,000 is shown first, so it remains if no fee entry
            // matches.
            limitCashin.setText(PaymentHelper.formatNumberToString(amountFormat, 2000000L, new StringBuilder(), " đ"));
            try {
                // Only entries with bank id 165 and wallet level "2" override the cash-in text.
                // When several match, the last one wins. An exception inside the loop is caught,
                // leaving whatever text was set before it.
                if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                    for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                        if (transactionFee.getBankId() == 165 &&
                                transactionFee.getWalletLevel().equalsIgnoreCase("2")) {
                            limitCashin.setText(amountFormat.format(transactionFee.getMaxCashInPerDay()) + " đ");
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else if (userPrefs.getWalletLevel2().equalsIgnoreCase("3") || userPrefs.getWalletLevel2().equalsIgnoreCase("4")) {
            kycLevelText = "cấp độ 2";
            levelText.setText("(Định danh cấp 2)");
            lowLevelView.setVisibility(View.GONE);
            normalLevelView.setVisibility(View.VISIBLE);
            // The second level starts with 10,000,000 for all four limits before the fee lists are
            // checked.
            limitCashin.setText(PaymentHelper.formatNumberToString(amountFormat, 10000000L, new StringBuilder(), " đ"));
            limitTransferOut.setText(PaymentHelper.formatNumberToString(amountFormat, 10000000L, new StringBuilder(), " đ"));
            limitTransferIn.setText(PaymentHelper.formatNumberToString(amountFormat, 10000000L, new StringBuilder(), " đ"));
            limitCashout.setText(PaymentHelper.formatNumberToString(amountFormat, 10000000L, new StringBuilder(), " đ"));
            try {
                if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                    for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                        if (transactionFee.getBankId() == 165 &&
                                (transactionFee.getWalletLevel().equalsIgnoreCase("3") ||
                                        transactionFee.getWalletLevel().equalsIgnoreCase("4"))) {
                            // Cash-in and cash-out come from transactionFees entries with bank id
                            // 165 and level "3" or "4", and the last match wins.
                            limitCashin.setText(amountFormat.format(transactionFee.getMaxCashInPerDay()) + " đ");
                            limitCashout.setText(amountFormat.format(transactionFee.getMaxCashOutPerDay()) + " đ");
                        }
                    }
                }

                // This list is filtered by wallet level only, not bank id; transfer out and
                // transfer in both show the same per-day transfer maximum.
                if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
                    for (TransactionFee transactionFee : ApiConstants.transactionFeesAlt) {
                        if (transactionFee.getWalletLevel().equalsIgnoreCase("3") || transactionFee.getWalletLevel().equalsIgnoreCase("4")) {
                            limitTransferOut.setText(amountFormat.format(transactionFee.getMaxTransferPerDay()) + " đ");
                            limitTransferIn.setText(amountFormat.format(transactionFee.getMaxTransferPerDay()) + " đ");
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        rootView.findViewById(R.id.cvIden).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityIdentifiInfo.class);
                startActivity(intent);
            }
        });
        String content = "Bạn đang ở " + kycLevelText + ". Vui lòng lên cấp định danh để trải nghiệm đầy đủ tính năng";
        SpannableString str = new SpannableString(content);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
        // The colour span covers just the level words: with "cấp độ 1" (8 characters) after "Bạn
        // đang ở ", it spans exactly those 8 characters.
        str.setSpan(foregroundSpan, content.indexOf(kycLevelText), content.indexOf(kycLevelText) + kycLevelText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(str);

        // Glide loads the local banner drawable, centre-cropped, into the image view.
        ImageView banner = rootView.findViewById(R.id.ivWalletBanner);
        ((RequestBuilder) Glide.with(getContext())
                .load(R.drawable.bkg_wallet_banner)
                .centerCrop())
                .into(banner);

        return rootView;
    }
}
