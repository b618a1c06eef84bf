/*
 * Shows the wallet identification levels as three swipeable pages, each a WalletPageFragment that
 * IdentificationPagerAdapter builds for positions 0, 1 and 2. The outer fragment copies the
 * prepaid data from its arguments into a static field that every page reads, and it writes the
 * selected page number into its argument bundle on stop so it can restore that page later. Each
 * page first fills its texts with fixed limits for its level, then overwrites them from the fee
 * lists in ApiConstants. It also toggles the continue button and the identification blocks from
 * the session's wallet level, and it links part of the note text to spans that open other screens.
 */
package app.identification;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.DataPrePaid;
import com.briveren.brivinia.soft.vnptpaysdkfull.widget.ViewPagerIndicator;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.ApiConstants;
import app.session.SessionManager;
import app.util.PaymentHelper;

import java.text.DecimalFormat;

public class IdentificationFragment extends Fragment {
    /**
     * Shared formatter for the limit amounts. It groups digits in threes using the default
     * locale's grouping separator, so 5000000 prints as 5,000,000 under a locale that groups with
     * commas.
     */
    public static DecimalFormat amountFormat = new DecimalFormat("###,###");

    public ViewPager viewPager;
    /**
     * Static so every page can read it. It is set in onCreateView, which runs before onViewCreated
     * installs the pager adapter, so it is filled before any page is built. When this fragment has
     * no arguments, it keeps the value left by an earlier instance.
     */
    public static DataPrePaid prepaidData = null;
    public ViewPagerIndicator indicator;
    /**
     * Holds the argument bundle itself, so the page number written in onStop lands in the
     * arguments. Because the instance is retained, onViewCreated reads that number back when the
     * view is rebuilt.
     */
    public Bundle savedState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.identification_fragment, container, false);

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow hands off to the activity's own back handling.
                getActivity().onBackPressed();
            }
        });
        savedState = getArguments();

        if (getArguments() != null) {
            prepaidData = (DataPrePaid) getArguments().getSerializable("dataPrePaid");
        }

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Without arguments a fresh bundle is made here; it still outlives the view because the
        // instance is retained.
        if (savedState == null) {
            savedState = new Bundle();
        }
        // This relies on indicator, which is assigned in onViewCreated, so it only works once the
        // view has been created.
        savedState.putInt("SELECTED_PAGE_NUMBER", indicator.getSelectedPageNumber());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Retaining the instance keeps savedState and the other fields across configuration
        // changes, which is how the selected page survives a rotation.
        setRetainInstance(true);
        try {
            if (getArguments() != null && getArguments().getBoolean("FROM_PROMOTIONS", false)) {
                String stepCode = getArguments().getString("STEP_CODE");
            }
        } catch (Exception eX) {
        }

        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.view_pager);
        // The child fragment manager scopes the pages to this fragment, so each page has a parent
        // fragment and skips the retention branch in its onCreate.
        viewPager.setAdapter(new IdentificationPagerAdapter(getChildFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter != null) {
                    adapter.getCount();
                }
                if (adapter != null) {
                    adapter.getCount();
                }
            }

            @Override
            public void onPageSelected(int position) {
 
            }
 
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Restores the stored page on both the indicator and the pager; getInt yields 0 when the
        // key is absent. The indicator is bound to the pager before a page is selected on it.
        if (savedState != null) {
            int selectedPage = savedState.getInt("SELECTED_PAGE_NUMBER");
            indicator.setViewPager(viewPager);
            indicator.selectPage(selectedPage);
            viewPager.setCurrentItem(savedState.getInt("SELECTED_PAGE_NUMBER"));
        } else {
            // With no bundle at all, the pager and indicator both start at page 0.
            viewPager.setCurrentItem(0);
            indicator.setViewPager(viewPager);
            indicator.selectPage(0);
        }

        // Resets any Y-axis rotation on the indicator view to none.
        indicator.setRotationY(0);
    }

    /**
     * One pager page; the position from its arguments decides which level's content onViewCreated
     * fills in.
     */
    public static class WalletPageFragment extends Fragment {
        /**
         * Defaults to 0, so a page built without arguments shows the first level.
         */
        public int position = 0;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retention is turned off only for a page with no parent fragment; pages hosted by the
            // pager never take this branch.
            if (getParentFragment() == null) {
                setRetainInstance(false);
            }
            Bundle bundle = getArguments();
            if (bundle != null) {
                position = bundle.getInt("FRAGMENT_POSITION");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.identification_wallet_page_fragment, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            if (view == null) return;

            TextView tvLevel = view.findViewById(R.id.tvLevel);
            TextView tvLevel1 = view.findViewById(R.id.tvLevel1);
            TextView tvLevel2 = view.findViewById(R.id.tvLevel2);
            TextView tvLevel3 = view.findViewById(R.id.tvLevel3);
            TextView tvLevel4 = view.findViewById(R.id.tvLevel4);
            TextView tvLevel5 = view.findViewById(R.id.tvLevel5);
            TextView tvDescription = view.findViewById(R.id.tvDescription);
            TextView tvDes1 = view.findViewById(R.id.tvDes1);
            TextView tvDes2 = view.findViewById(R.id.tvDes2);
            TextView tvDes3 = view.findViewById(R.id.tvDes3);
            TextView tvDes4 = view.findViewById(R.id.tvDes4);
            TextView tvDes5 = view.findViewById(R.id.tvDes5);
            ImageView ivLast = view.findViewById(R.id.ivLast);
            TextView note1 = view.findViewById(R.id.note1);
            TextView note23 = view.findViewById(R.id.note23);
            TextView tvNoteSeabank = view.findViewById(R.id.tvNoteSeabank);
            // Html.fromHtml with a flags argument exists only from API 24, so older versions use
            // the one-argument form. The format argument injects a red-coloured question into the
            // agreement string, and LinkMovementMethod makes any links in it tappable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvNoteSeabank.setMovementMethod(LinkMovementMethod.getInstance());
                tvNoteSeabank.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_seabank_prepaid),
                        "<font color=#FF4949>Bạn đã có tài khoản ngân hàng SeaBank?</font>"), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvNoteSeabank.setMovementMethod(LinkMovementMethod.getInstance());
                tvNoteSeabank.setText(Html.fromHtml(String.format(getResources().getString(R.string.agreement_seabank_prepaid),
                        "<font color=#FF4949>Bạn đã có tài khoản ngân hàng SeaBank?</font>")));
            }
            LinearLayout lnLevel1 = view.findViewById(R.id.lnLevel1);

            LinearLayout lnMyIdentification = view.findViewById(R.id.lnMyIdentification);
            LinearLayout lnPendingIdentification = view.findViewById(R.id.lnPendingIdentification);

            LinearLayout lnContentThap = view.findViewById(R.id.lnContentThap);
            LinearLayout lnContentTb = view.findViewById(R.id.lnContentTb);
            LinearLayout lnContentCao = view.findViewById(R.id.lnContentCao);
            Button continueButton = view.findViewById(R.id.continue_button);
            // The button opens IdentificationActivity through ContinueClickListener.
            continueButton.setOnClickListener(new ContinueClickListener(this));
            SessionManager sessionManager = SessionManager.getInstance(getActivity());

            // For wallet levels 1 and 2, the button hides when the prepaid status is 0 or 1. It
            // shows for any other status or when there is no prepaid data. For every other level,
            // the button keeps the visibility set in the layout.
            if (sessionManager != null && sessionManager.getWalletLevel() != null && (sessionManager.getWalletLevel().equalsIgnoreCase("1") || sessionManager.getWalletLevel().equalsIgnoreCase("2"))) {
                if (prepaidData != null && (prepaidData.getStatus() == 1 || prepaidData.getStatus() == 0)) {
                    continueButton.setVisibility(View.GONE);
                } else {
                    continueButton.setVisibility(View.VISIBLE);
                }
            }

            // Positions 0, 1 and 2 fill the three level pages. Each case sets fixed texts first;
            // fee entries, if any match, overwrite them.
            switch (position) {
                case 0:
                    tvLevel.setText("Thấp");
                    lnLevel1.setVisibility(View.GONE);
                    // On the first page, the lnMyIdentification block appears only for wallet
                    // levels 1 and 2.
                    if (sessionManager != null && sessionManager.getWalletLevel() != null && (sessionManager.getWalletLevel().equalsIgnoreCase("1") || sessionManager.getWalletLevel().equalsIgnoreCase("2"))) {
                        lnMyIdentification.setVisibility(View.VISIBLE);
                    }
                    tvLevel1.setText("5.000.000đ");
                    tvLevel2.setText("2.000.000đ/ngày");
                    tvLevel5.setText("2.000.000đ/ngày");

                    ivLast.setBackground(getResources().getDrawable(R.drawable.pay_per_click));
                    tvDes5.setText("thanh toán qua ví (3)");
                    tvDes2.setText("tiền nạp tại app Acme Wallet (2)");
                    // 82 is the length of the first part of the text
                    SpannableString sSpan1 = new SpannableString(PaymentHelper.concatTwo("(1) Đăng nhập vào internet banking của ngân hàng bạn đang dùng và chuyển tiền vào ", "số thẻ"));
                    // Grey covers the lead-in text up to the offset of 82.
                    sSpan1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextGray)), 0, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // PaymentHelper.applyUnderlineSpan produces the span that styles the tail from
                    // 83 to the end.
                    sSpan1.setSpan(PaymentHelper.applyUnderlineSpan(sSpan1, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 83, sSpan1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The click target covers the tail from 82 to the end, so only that part
                    // reacts to taps, through CashinSpan.
                    sSpan1.setSpan(new CashinSpan(this), 82, sSpan1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString sSpan2 = new SpannableString(". Số tiền tối đa có thể nạp là 5.000.000đ. Sau khi nạp tiền vào thẻ 5.000.000đ, bạn cần tiêu dùng qua ví để nạp thêm.");
                    sSpan2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextGray)), 0, sSpan2.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // TextUtils.concat keeps each part's spans, so the colours and the link
                    // survive the join.
                    note1.setText(TextUtils.concat(sSpan1, sSpan2));
                    // Without LinkMovementMethod, the clickable span never receives taps.
                    note1.setMovementMethod(LinkMovementMethod.getInstance());

                    // Any exception, for example an entry with a null wallet level, ends both
                    // loops and leaves the texts as they were set up to that point.
                    try {
                        if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                            for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                                // Only entries with bank id 165 at wallet level 2 apply. When
                                // several match, the last one in the list wins, because each match
                                // overwrites the texts.
                                if (transactionFee.getBankId() == 165 && transactionFee.getWalletLevel().equalsIgnoreCase("2")) {
                                    tvLevel2.setText(amountFormat.format(transactionFee.getMaxCashInPerDay()) + "đ/ngày");
                                    tvLevel5.setText(amountFormat.format(transactionFee.getMaxCashOutPerDay()) + "đ/ngày");
                                }
                            }
                        }

                        if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
                            for (TransactionFee transactionFee : ApiConstants.transactionFeesAlt) {
                                // This list has no bank filter. Its level-2 entry overwrites
                                // tvLevel5 again, so when both lists match, tvLevel5 ends with the
                                // max payment per day, not the cash-out value from the first list.
                                if (transactionFee.getWalletLevel().equalsIgnoreCase("2")) {
                                    tvLevel3.setText(amountFormat.format(transactionFee.getMaxPaymentPerDay()) + "đ/ngày");
                                    tvLevel4.setText(amountFormat.format(transactionFee.getMaxTransferPerDay()) + "đ/ngày");
                                    tvLevel5.setText(amountFormat.format(transactionFee.getMaxPaymentPerDay()) + "đ/ngày");
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    break;
                case 1:
                    tvLevel.setText("Trung bình");
                    // On this page, lnMyIdentification shows for levels 3 and 4. The pending block
                    // shows for levels 1 and 2, but only when the prepaid status is 0.
                    if (sessionManager != null && sessionManager.getWalletLevel() != null && (sessionManager.getWalletLevel().equalsIgnoreCase("3") || sessionManager.getWalletLevel().equalsIgnoreCase("4"))) {
                        lnMyIdentification.setVisibility(View.VISIBLE);
                    }

                    if (sessionManager != null && sessionManager.getWalletLevel() != null && (sessionManager.getWalletLevel().equalsIgnoreCase("1") || sessionManager.getWalletLevel().equalsIgnoreCase("2"))) {
                        if (prepaidData != null && prepaidData.getStatus() == 0) {
                            lnPendingIdentification.setVisibility(View.VISIBLE);
                        }
                    }

                    tvLevel1.setText("5.000.000đ");
                    tvLevel2.setText("10.000.000đ/ngày");
                    tvLevel5.setText("5.000.000đ/ngày");
                    note23.setText("(2)(3) Số tiền chuyển, nhận, rút chỉ giới hạn trong số tiền đã nạp tại app Acme Wallet. (không tính số tiền nạp qua chuyển khoản ngân hàng)");
                    // The medium page hides the first page's extra content block.
                    lnContentThap.setVisibility(View.GONE);
                    SpannableString sSpan3 = new SpannableString(PaymentHelper.concatTwo("(1) Đăng nhập vào internet banking của ngân hàng bạn đang dùng và chuyển tiền vào ", "số thẻ"));
                    sSpan3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextGray)), 0, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sSpan3.setSpan(PaymentHelper.applyUnderlineSpan(sSpan3, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 83, sSpan3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Same text layout as on the first page, but here the tail opens
                    // CashInIntroFragment through CashinNowSpan.
                    sSpan3.setSpan(new CashinNowSpan(this), 82, sSpan3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString sSpan4 = new SpannableString(". Số tiền tối đa có thể nạp là 5.000.000đ. Sau khi nạp tiền vào thẻ 5.000.000đ, bạn cần tiêu dùng qua ví để nạp thêm.");
                    sSpan4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorTextGray)), 0, sSpan4.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    note1.setText(TextUtils.concat(sSpan3, sSpan4));
                    note1.setMovementMethod(LinkMovementMethod.getInstance());

                    try {
                        if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                            for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                                // Levels 3 and 4 both match, so whichever matching entry comes
                                // last in the list sets the texts.
                                if (transactionFee.getBankId() == 165 && (transactionFee.getWalletLevel().equalsIgnoreCase("3") || transactionFee.getWalletLevel().equalsIgnoreCase("4"))) {
                                    tvLevel2.setText(amountFormat.format(transactionFee.getMaxCashInPerDay()) + "đ/ngày");
                                    tvLevel5.setText(amountFormat.format(transactionFee.getMaxCashOutPerDay()) + "đ/ngày");
                                }
                            }
                        }

                        if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
                            for (TransactionFee transactionFee : ApiConstants.transactionFeesAlt) {
                                // Unlike the first page, this loop leaves tvLevel5 alone, so it
                                // keeps the cash-out value from the first list.
                                if (transactionFee.getWalletLevel().equalsIgnoreCase("3") || transactionFee.getWalletLevel().equalsIgnoreCase("4")) {
                                    tvLevel3.setText(amountFormat.format(transactionFee.getMaxPaymentPerDay()) + "đ/ngày");
                                    tvLevel4.setText(amountFormat.format(transactionFee.getMaxTransferPerDay()) + "đ/ngày");
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
                case 2:
                    // lnMyIdentification shows on the high page only for wallet level 5.
                    if (sessionManager != null && sessionManager.getWalletLevel() != null && sessionManager.getWalletLevel().equalsIgnoreCase("5")) {
                        lnMyIdentification.setVisibility(View.VISIBLE);
                    }
                    tvLevel.setText("Cao");
                    tvLevel1.setText("Không giới hạn");
                    tvLevel2.setText("15.000.000đ/ngày");
                    tvLevel3.setText("15.000.000đ/ngày");
                    tvLevel4.setText("5.000.000đ/ngày");
                    tvLevel5.setText("5.000.000đ/ngày");
                    try {
                        if (ApiConstants.transactionFees != null && ApiConstants.transactionFees.size() > 0) {
                            for (TransactionFee transactionFee : ApiConstants.transactionFees) {
                                // Same last-match-wins rule, restricted to bank id 165 and level
                                // 5.
                                if (transactionFee.getBankId() == 165 && transactionFee.getWalletLevel().equalsIgnoreCase("5")) {
                                    tvLevel2.setText(amountFormat.format(transactionFee.getMaxCashInPerDay()) + "đ/ngày");
                                    tvLevel5.setText(amountFormat.format(transactionFee.getMaxCashOutPerDay()) + "đ/ngày");
                                }
                            }
                        }

                        if (ApiConstants.transactionFeesAlt != null && ApiConstants.transactionFeesAlt.size() > 0) {
                            for (TransactionFee transactionFee : ApiConstants.transactionFeesAlt) {
                                if (transactionFee.getWalletLevel().equalsIgnoreCase("5")) {
                                    tvLevel3.setText(amountFormat.format(transactionFee.getMaxPaymentPerDay()) + "đ/ngày");
                                    tvLevel4.setText(amountFormat.format(transactionFee.getMaxTransferPerDay()) + "đ/ngày");
                                }
                            }
                        }
                    } catch (Exception e) {

                    }

                    // The high page swaps in its own descriptions and shows only the lnContentCao
                    // block.
                    tvDes1.setText("tiền nạp ví qua chuyển khoản ngân hàng");
                    tvDes4.setText("chuyển/nhận tiền từ ví đến ví");
                    tvDes5.setText("rút tiền về tài khoản ngân hàng liên kết");
                    lnContentTb.setVisibility(View.GONE);
                    lnContentThap.setVisibility(View.GONE);
                    lnContentCao.setVisibility(View.VISIBLE);
                    break;
                // Not reached with the adapter's count of 3; any other position leaves the
                // layout's defaults untouched.
                default:
                    break;
            }
        }

        @Override
        public void onResume() {
            super.onResume();
        }
    }

    public static class IdentificationPagerAdapter extends FragmentPagerAdapter {
        public IdentificationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Three pages, one for each switch case from 0 to 2.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its fragment manager holds no page for the
            // position. The position travels in the arguments, so a recreated page still knows
            // which level to show.
            Fragment fragment = new WalletPageFragment();
            Bundle args = new Bundle();
            args.putInt("FRAGMENT_POSITION", position);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
