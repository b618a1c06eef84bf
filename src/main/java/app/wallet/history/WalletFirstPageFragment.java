/*
 * Builds the wallet's first page from SessionManager values: balances, identity tier, phone
 * number, a daily payment limit and a prompt to raise the tier. The inflated view is cached in
 * rootView, so the setup in onCreateView runs once per fragment instance and later calls return
 * the same view. onResume fills the transaction list once, from the list held by the host
 * UIV3WalletActivity, and shows either the list or an empty-history panel. setContainerLeftMargin
 * lets a caller shift one inner container sideways.
 */
package app.wallet.history;

import android.app.Activity;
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.Utility;
import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.PaymentHelper;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.brivinia.soft.vn.smartdealer.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.DecimalFormat;
import java.util.List;

public class WalletFirstPageFragment extends Fragment {

    public FrameLayout moveOneContainer;
    public DecimalFormat amountFormat = new DecimalFormat("###,###");
    public View noHistoryView;
    public View detailButton;
    public RecyclerView historyList;
    /**
     * Set on the first onResume, so the list is filled only once even though onResume runs each
     * time the page returns to the foreground.
     */
    public boolean historyLoaded = false;

    /**
     * Cached view that every onCreateView call after the first returns without rebuilding.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_wallet_first_page, container, false);
            UIV3TextView tvAmount = (UIV3TextView) rootView.findViewById(R.id.tvAmount);
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            tvAmount.setText(amountFormat.format(Long.valueOf(sessionManager.getAvailableBalance2())) + " đ");
            UIV3TextView tvPrepaid = (UIV3TextView) rootView.findViewById(R.id.tvWalletAmount);
            // The prepaid amount is written here, although its container is hidden just below
            // along with the note section.
            tvPrepaid.setText(amountFormat.format(Long.valueOf(sessionManager.getAvailableBalancePrepaid())) + " đ");
            View prepaidContainer = rootView.findViewById(R.id.llPrepaid);
            View noteContainer = rootView.findViewById(R.id.llNote);
            noteContainer.setVisibility(View.GONE);
            prepaidContainer.setVisibility(View.GONE);


            TextView tvLevel = (UIV3TextView) rootView.findViewById(R.id.tvLevel);
            // Empty, 1 or 2 map to tier 1 and 3 or 4 map to tier 2; other values leave the label
            // unchanged.
            if (TextUtils.isEmpty(sessionManager.getWalletLevel2()) || sessionManager.getWalletLevel2().equalsIgnoreCase("1") || sessionManager.getWalletLevel2().equalsIgnoreCase("2")) {
                tvLevel.setText("(Định danh cấp 1)");
            } else if (sessionManager.getWalletLevel2().equalsIgnoreCase("3") || sessionManager.getWalletLevel2().equalsIgnoreCase("4")) {
                tvLevel.setText("(Định danh cấp 2)");
            }

            UIV3TextView tvPhone = (UIV3TextView) rootView.findViewById(R.id.tvPhone);
            tvPhone.setText(Utility.formatPhoneNumber(sessionManager.getPhone()));

            moveOneContainer = (FrameLayout) rootView.findViewById(R.id.fragmeMoveOne);
            UIV3TextView tvMoneyPay = (UIV3TextView) rootView.findViewById(R.id.tvMoneyPay);
            noHistoryView = rootView.findViewById(R.id.llNoHistory);
            detailButton = rootView.findViewById(R.id.tvDetail);
            // Hidden until onResume finds history and the host's hasMoreHistory flag is set.
            detailButton.setVisibility(View.GONE);
            // Finishes the host activity with RESULT_OK and an action extra of 10, for whatever
            // started that activity to read.
            rootView.findViewById(R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("action", 10);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            });

            rootView.findViewById(R.id.cvIden).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ActivityIdentifiInfo.class);
                    startActivity(intent);
                }
            });

            historyList = (RecyclerView) rootView.findViewById(R.id.rvHistory);
            RecyclerView.LayoutManager manager = new HistoryLayoutManager(getContext());
            // Auto-measure lets the list wrap its content height; nested scrolling is turned off
            // on the list itself.
            manager.setAutoMeasureEnabled(true);
            historyList.setNestedScrollingEnabled(false);
            historyList.setLayoutManager(manager);

            String titleLevel = "";
            UIV3TextView tvContent = (UIV3TextView) rootView.findViewById(R.id.tvContent);
            if (TextUtils.isEmpty(sessionManager.getWalletLevel2()) || sessionManager.getWalletLevel2().equalsIgnoreCase("1") || sessionManager.getWalletLevel2().equalsIgnoreCase("2")) {
                titleLevel = "cấp độ 1";
                // Tier 1 starts from a 2,000,000 đ daily limit and then takes the value from any
                // fee entry whose wallet level is 2; the loop never breaks, so the last match
                // wins.
                tvMoneyPay.setText(PaymentHelper.appendFormatted(amountFormat, 2000000L, new StringBuilder(), " đ"));
                // An exception in the loop, such as a fee with no wallet level, is swallowed and
                // leaves the text last set.
                try {
                    if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
                        for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                            if (fee.getWalletLevel().equalsIgnoreCase("2")) {
                                tvMoneyPay.setText(amountFormat.format(fee.getMaxPaymentPerDay()) + " đ");
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } else if (sessionManager.getWalletLevel2().equalsIgnoreCase("3") || sessionManager.getWalletLevel2().equalsIgnoreCase("4")) {
                titleLevel = "cấp độ 2";
                // Tier 2 starts from 10,000,000 đ and then takes the last fee entry with wallet
                // level 3 or 4.
                tvMoneyPay.setText(PaymentHelper.appendFormatted(amountFormat, 10000000L, new StringBuilder(), " đ"));
                try {
                    if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
                        for (TransactionFee fee : ApiConstants.transactionFeesAlt) {
                            if (fee.getWalletLevel().equalsIgnoreCase("3") || fee.getWalletLevel().equalsIgnoreCase("4")) {
                                tvMoneyPay.setText(amountFormat.format(fee.getMaxPaymentPerDay()) + " đ");
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
            // For levels outside both tiers, titleLevel stays empty and tvMoneyPay keeps its
            // layout text.
            String texts = PaymentHelper.concat("Bạn đang ở ", titleLevel,". Vui lòng lên cấp định danh để trải nghiệm đầy đủ tính năng");
            SpannableString redSpannable= new SpannableString(texts);
            redSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), texts.indexOf(titleLevel), texts.indexOf(titleLevel) + titleLevel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(redSpannable);

            ImageView ivWalletBanner = (ImageView) rootView.findViewById(R.id.ivWalletBanner);
            RequestBuilder builder = (RequestBuilder) Glide.with(getContext())
                    .load(R.drawable.bkg_wallet_banner)
                    .centerCrop();
            builder.into(ivWalletBanner);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!historyLoaded) {
            historyLoaded = true;
            // The host must be UIV3WalletActivity; the cast throws ClassCastException for any
            // other activity.
            UIV3WalletActivity activity = (UIV3WalletActivity) getActivity();
            List<TransactionHistory> history = activity.transactions;
            // A null or empty history shows the empty panel and hides both the list and the detail
            // button.
            if ((history == null) || (history.size() == 0)) {
                noHistoryView.setVisibility(View.VISIBLE);
                historyList.setVisibility(View.GONE);
                detailButton.setVisibility(View.GONE);
            } else {
                if (activity.hasMoreHistory) {
                    detailButton.setVisibility(View.VISIBLE);
                }
                noHistoryView.setVisibility(View.GONE);
                historyList.setVisibility(View.VISIBLE);
                // HistoryItemCallback gives each row a tap handler that does nothing.
                TransactionHistoryAdapter adapter = new TransactionHistoryAdapter(getContext(), history, new HistoryItemCallback());
                historyList.setAdapter(adapter);
            }
        }

    }

    /**
     * Sets only the left margin and zeroes the other three. Before onCreateView binds the
     * container, the call does nothing, and the cast needs the container's params to be
     * FrameLayout.LayoutParams.
     */
    public void setContainerLeftMargin(int marginLeft) {
        if (moveOneContainer != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) moveOneContainer.getLayoutParams();
            params.setMargins(marginLeft, 0, 0, 0);
            moveOneContainer.setLayoutParams(params);
        }
    }
}
