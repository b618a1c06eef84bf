/*
 * Builds the general wallet detail view, switching on the session's status. Status 1 shows the
 * active panel with transfer and cash-out limits taken from ApiConstants.transactionFees, while
 * any other value shows the inactive panel. The inactive panel holds an onboarding pager, a
 * deactivated check widget and a two-step checklist, identity and bank link, whose state comes
 * from SessionManager. The same two checks drive a progress bar and the target of the Activate
 * button, whose handler re-reads the session when tapped to choose between an AppUtils activation
 * dialog, the identification screen or the bank chooser.
 */
package app.wallet.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile.UIV3LevelWebviewActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheck;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.ViewPagerIndicator;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.session.SessionManager;
import app.util2.AppUtils;

public class WalletDetailFragment extends Fragment {
    public SessionManager walletSession;
    /**
     * Limit text views, looked up only in the active branch; they stay null when status is not 1.
     */
    public UIV3TextView moneyTransferContent, cashInContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_detail_new, container, false);

        // Get session info
        walletSession = SessionManager.getInstance(getContext());

        View llInactive = view.findViewById(R.id.llInactive);
        View llActive = view.findViewById(R.id.llActive);

        // Colours "tại đây" at the end of the note text; the phrase must remain in value, since
        // indexOf returning -1 would make setSpan throw.
        UIV3TextView tvNote = (UIV3TextView) view.findViewById(R.id.tvNote);
        String value = "Xem chi tiết hạn mức tại đây";
        Spannable sbText = new SpannableString(value);
        sbText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_500)), value.indexOf("tại đây"), value.indexOf("tại đây") + "tại đây".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNote.setText(sbText);

        // Tapping anywhere on the note row opens the limits web view, in both the active and
        // inactive states.
        view.findViewById(R.id.llNote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), UIV3LevelWebviewActivity.class);
                startActivity(intent);
            }
        });

        // Only status 1 counts as active; zero, negative or any other value falls through to the
        // activation panel.
        int status = walletSession.getStatus();
        if (status == 1) {
            llActive.setVisibility(View.VISIBLE);
            llInactive.setVisibility(View.GONE);

            moneyTransferContent = (UIV3TextView) view.findViewById(R.id.tvMoneyTransferContent);
            cashInContent = (UIV3TextView) view.findViewById(R.id.tvMoneyCashInContent);

            // The transfer limit comes from the first entry for bank 164, account type 1 and the
            // session's wallet level, and the break stops at that entry. With no match, the text
            // view keeps its layout text. transactionFees is iterated directly, so it must be
            // non-null whenever status is 1.
            for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                if (transactionFee.getBankId() == 164 && transactionFee.getWalletAccountType() == 1 && transactionFee.getWalletLevel() != null && SessionManager.getInstance(getContext()).getWalletLevel2() != null && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getContext()).getWalletLevel2())) {
                    // Amounts convert to millions. 5000000 gives 5.0, which equals its ceiling, so
                    // "5" prints; 1500000 gives 1.5, printed as "1.5" through String.format in the
                    // default locale.
                    Float maxTransfer = transactionFee.getMaxTransferIbftPerDay() / 1000000f;
                    moneyTransferContent.setText(new StringBuilder("Hạn mức lên tới ")
                            .append(maxTransfer == Math.ceil(maxTransfer) ? (int) Math.floor(maxTransfer) : String.format("%.1f", maxTransfer))
                            .append(" triệu/ngày").toString());
                    break;
                }
            }

            // The cash-out limit uses bank 165 and has no break, so the last matching entry wins.
            // A null session level makes equalsIgnoreCase return false, so nothing matches.
            if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                    if (transactionFee.getBankId() == 165 && transactionFee.getWalletAccountType() == 1 && transactionFee.getWalletLevel() != null && transactionFee.getWalletLevel().equalsIgnoreCase(SessionManager.getInstance(getContext()).getWalletLevel2())) {
                        Float maxAmount = transactionFee.getMaxCashOutPerTrans() / 1000000f;
                        cashInContent.setText(new StringBuilder("Hạn mức lên tới ")
                                .append(maxAmount == Math.ceil(maxAmount) ? (int) Math.floor(maxAmount) : String.format("%.1f", maxAmount))
                                .append(" triệu/lần rút").toString());
                    }
                }
            }
        } else {
            // The inactive panel attaches a HomePagerAdapter to the pager and points the indicator
            // at its first page.
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
            ViewPagerIndicator indicator = (ViewPagerIndicator) view.findViewById(R.id.viewPagerIndicator);
            viewPager.setAdapter(new HomePagerAdapter(getContext()));
            indicator.setViewPager(viewPager);
            indicator.selectPage(0);

            llActive.setVisibility(View.GONE);
            llInactive.setVisibility(View.VISIBLE);

            // The check widget is put in DEACTIVE state here, and the switch on the constant 1
            // then calls showDeactive.
            UIV3TextViewCheck activationCheck = (UIV3TextViewCheck) view.findViewById(R.id.text_check1);
            activationCheck.setState(UIV3TextViewCheck.State.DEACTIVE);
            activationCheck.tvMessage.setText("Tài khoản được kích hoạt khi có đủ thông tin chủ tài khoản, đảm bảo an toàn cho thanh toán điện tử.");

            switch (1) {
                case 1: {
                    activationCheck.showDeactive();
                    break;
                }
                case 2: {
                    activationCheck.showActive();
                    break;
                }
                case 3: {
                    activationCheck.showError();
                    break;
                }
            }

            UIV3Button btnDo = (UIV3Button) view.findViewById(R.id.btnDo);

            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            UIV3TextView tvPercent = (UIV3TextView) view.findViewById(R.id.tvPercent);

            ImageView ivIden = (ImageView) view.findViewById(R.id.ivIden);
            TextView tvIden = (TextView) view.findViewById(R.id.tvIden);

            ImageView ivBank = (ImageView) view.findViewById(R.id.ivBank);
            TextView tvBank = (TextView) view.findViewById(R.id.tvBank);

            // Identity counts as done when the customer info id is positive, eKYC succeeded, or
            // KYC status is 1. The bank step counts as done when at least one bank is linked.
            boolean identActived = false;
            boolean bankActived = false;

            if (walletSession.getCustomerInforId() > 0 || walletSession.isEkycSuccess()) {
                identActived = true;
            }

            if (!identActived) {
                if (walletSession.getKycStatus() == 1) {
                    identActived = true;
                }
            }

            if (walletSession.getNumberLinkBank() > 0) {
                bankActived = true;
            }

            // Each step gets a success icon and colour when done, and a radio-off icon with a
            // neutral colour otherwise.
            if (!identActived) {
                ivIden.setImageResource(R.drawable.ic_radio_off);
                tvIden.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
            } else {
                ivIden.setImageResource(R.drawable.icon_success);
                tvIden.setTextColor(ContextCompat.getColor(getContext(), R.color.sematic_success_500));
            }

            if (!bankActived) {
                ivBank.setImageResource(R.drawable.ic_radio_off);
                tvBank.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
            } else {
                ivBank.setImageResource(R.drawable.icon_success);
                tvBank.setTextColor(ContextCompat.getColor(getContext(), R.color.sematic_success_500));
            }

            // The bar shows 0% with neither step done and 50% with exactly one. With both done
            // neither branch runs, leaving the bar and label at their layout values.
            if (!identActived && !bankActived) {
                progressBar.setProgress(0);
                tvPercent.setText("0%");
            } else if (!identActived || !bankActived) {
                progressBar.setProgress(50);
                tvPercent.setText("50%");
            }

            btnDo.setText("Kích hoạt");

            // Missing identity takes precedence: the button handles identity first, and opens the
            // bank chooser only when identity is done and no bank is linked. With both steps done,
            // no listener is set here.
            if (!identActived) {
                btnDo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // KYC status is read again at tap time, so a change made after the view
                        // was built decides the branch. Any status other than 0 opens
                        // IdentificationActivity.
                        if (SessionManager.getInstance(WalletDetailFragment.this.getContext()).getKycStatus() == 0) {
                            ActivationClickListener clickListener = new ActivationClickListener();
                            SessionManager session = SessionManager.getInstance(WalletDetailFragment.this.getContext());

                            // Work out again which activation steps are still missing
                            boolean identMissing = session.getCustomerInforId() <= 0 && !session.isEkycSuccess();
                            if (identMissing && session.getKycStatus() == 1) {
                                identMissing = false;
                            }
                            boolean bankMissing = session.getNumberLinkBank() <= 0;

                            // Dialog codes: the first argument is 1 when identity is missing and
                            // KYC status is 0, and 0 when it is missing with another status. The
                            // second argument is 0 if no bank is linked, else 1.
                            // ActivationClickListener does nothing on click.
                            if (identMissing) {
                                int kycStatus = SessionManager.getInstance(WalletDetailFragment.this.getContext()).getKycStatus();
                                FragmentActivity activity = WalletDetailFragment.this.getActivity();
                                if (kycStatus == 0) {
                                    if (bankMissing) {
                                        AppUtils.activeDialog(activity, 1, 0, clickListener);
                                    } else {
                                        AppUtils.activeDialog(activity, 1, 1, clickListener);
                                    }
                                } else if (bankMissing) {
                                    AppUtils.activeDialog(activity, 0, 0, clickListener);
                                } else {
                                    AppUtils.activeDialog(activity, 0, 1, clickListener);
                                }
                            } else if (bankMissing) {
                                // Identity present but no bank gives codes (2, 0); with both
                                // present, nothing happens on this tap.
                                AppUtils.activeDialog(WalletDetailFragment.this.getActivity(), 2, 0, clickListener);
                            }
                        } else {
                            Intent intent = new Intent(getContext(), IdentificationActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            } else if (bankActived == false) {
                btnDo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), ActivityChoseBankToConnect.class);
                        startActivity(intent);
                    }
                });
            }
        }
        return view;
    }
}
