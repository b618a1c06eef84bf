/*
 * Second screen of the electric bill flow. onCreateView reads the inquiry and customer ID from the
 * arguments, drops periods without a breakdown from the inquiry's own list, and draws one row per
 * remaining period that has an amount. onClick then checks that the total bill amount fits an int,
 * copies the inquiry with each period's breakdown stripped, and replaces this screen with
 * PaymentFragment. The two methods share inquireResponse and customerId, so onClick relies on
 * onCreateView having run first. With no inquiry loaded, a tap only shows the limit dialog.
 */
package app.electric.ui;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.MessageDialog;
import app.payment.checkout2.PaymentFragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Second step of the electric bill flow. It shows the inquiry from the "response" argument with
 * one fixed, checked row per billing period, then hands a trimmed copy to the payment method
 * screen.
 */
public class EvnStepTwoFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onCreateView and read by onClick. It stays null when the fragment has no arguments or
     * no "response" entry.
     */
    public InquirePartnerElectricResponse inquireResponse;
    /**
     * Container from the inflated layout that receives one row per drawn period; rows are only
     * ever added.
     */
    public LinearLayout detailLayout;
    /**
     * Shared by the total and every row amount, and created anew with each view.
     */
    public DecimalFormat format;
    /**
     * Gets one box per period that reached row building, in list order, and starts empty on each
     * onCreateView.
     */
    public List<CheckBox> detailCheckBoxes;
    /**
     * Starts as "", but onCreateView overwrites it with the argument value, which may be null;
     * onClick forwards it as it is.
     */
    public String customerId = "";

    /**
     * Checks the bill amount and opens the payment method screen with a copy of the inquiry.
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Only btnNext is wired to this listener in onCreateView, so any other id falls through
        // with no effect.
        int id = view.getId();
        if (id == R.id.btnNext) {
            try {
                // Integer.parseInt throws on null, non-numeric or out-of-int-range text, so
                // "2147483648" lands in the catch below and shows the limit message. Only amounts
                // that fit an int reach the payment screen.
                Integer.parseInt(this.inquireResponse.getBillAmount());
                if (Long.valueOf(this.inquireResponse.getBillAmount()).longValue() > 2147483647L) {
                    MessageDialog dialog = new MessageDialog(getActivity());
                    dialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                    TextView titleView = dialog.titleView;
                    if (titleView != null) {
                        titleView.setText("Thông Báo");
                    }
                    dialog.setMessage("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                    // Both limit dialogs use an empty action, so closing them only leaves this
                    // screen as it is.
                    dialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new EmptyDialogCallbackOne()));
                    dialog.show();
                    return;
                }
            } catch (Exception e) {
                // Also reached when no inquiry was loaded, because reading the amount of a null
                // inquireResponse throws; the same limit message is shown.
                MessageDialog errorDialog = new MessageDialog(getActivity());
                errorDialog.setPositiveButtonText(getString(R.string.dialog_ok_button));
                TextView titleView = errorDialog.titleView;
                if (titleView != null) {
                    titleView.setText("Thông Báo");
                }
                errorDialog.setMessage("Số tiền vượt quá hạn mức cho phép thanh toán trên ứng dụng. Bạn vui lòng thanh toán qua kênh khác.");
                errorDialog.positiveButton.setOnClickListener(new MessageDialog.DialogButtonListener(errorDialog, new EmptyDialogCallbackTwo()));
                errorDialog.show();
                return;
            }
            // Built fresh on each successful tap, so repeated taps push separate PaymentFragment
            // instances onto the back stack.
            Bundle bundle = new Bundle();
            PaymentFragment paymentMethodFragment = new PaymentFragment();
            // After the parse above succeeded, inquireResponse is known to be non-null here.
            if (this.inquireResponse != null) {
                String str = "inquirePartnerElectricResponse";
                ArrayList arrayList = new ArrayList();
                // This iterates the list filtered in onCreateView, so only periods that had a
                // breakdown are copied.
                List<BillDetail> details = this.inquireResponse.getBillDetails();
                // A null list is treated as empty, so the copy always carries a non-null list,
                // possibly empty.
                for (BillDetail next : details != null ? details : new ArrayList<BillDetail>()) {
                    // Only month, ID and amount are copied; any other BillDetail field keeps
                    // whatever a new BillDetail starts with.
                    BillDetail billDetail = new BillDetail();
                    billDetail.setPeriodMonth(next.getPeriodMonth());
                    billDetail.setPeriodId(next.getPeriodId());
                    billDetail.setPeriodAmount(next.getPeriodAmount());
                    // Each copied period carries an empty moreDetail list, so the payment screen
                    // gets amounts without their breakdown. This fragment's own response is left
                    // unchanged.
                    billDetail.setMoreDetail(new ArrayList());
                    arrayList.add(billDetail);
                }
                // Every other field is read from the current inquiry and passed to the new
                // response unchanged; only the detail list differs.
                String responseCode = this.inquireResponse.getResponseCode();
                String description = this.inquireResponse.getDescription();
                String partnerCode = this.inquireResponse.getPartnerCode();
                String partnerDescription = this.inquireResponse.getPartnerDescription();
                String transRequestId = this.inquireResponse.getTransRequestId();
                String transResponseId = this.inquireResponse.getTransResponseId();
                String options = this.inquireResponse.getOptions();
                String nameCustomer = this.inquireResponse.getNameCustomer();
                String addressCustomer = this.inquireResponse.getAddressCustomer();
                String serviceId = this.inquireResponse.getServiceId();
                String paymentCode = this.inquireResponse.getPaymentCode();
                String billAmount = this.inquireResponse.getBillAmount();
                String inquireId = this.inquireResponse.getInquireId();
                String secureCodeCode = this.inquireResponse.getSecureCodeCode();
                String serviceCode = this.inquireResponse.getServiceCode();
                String serviceProviderCode = this.inquireResponse.getServiceProviderCode();
                String ruleType = this.inquireResponse.getRuleType();
                String partnerConnection = this.inquireResponse.getPartnerConnection();
                // The outgoing key is "inquirePartnerElectricResponse", unlike the "response" key
                // this fragment reads.
                bundle.putSerializable(str, new InquirePartnerElectricResponse(responseCode, description, partnerCode, partnerDescription, transRequestId, transResponseId, options, nameCustomer, addressCustomer, serviceId, paymentCode, billAmount, inquireId, secureCodeCode, arrayList, serviceCode, serviceProviderCode, ruleType, partnerConnection));
                // The payment screen gets the service code under serviceType, and the customer ID,
                // null included, under customerId.
                bundle.putString("serviceType", this.inquireResponse.getServiceCode());
                bundle.putString("customerId", this.customerId);
                // This cannot throw here: the same parse already passed at the top of the method.
                bundle.putInt("sumAmount", Integer.parseInt(this.inquireResponse.getBillAmount()));
            }
            // Set on every path, including when no inquiry data was added.
            bundle.putString("paymentType", "ELECTRIC_V2");
            paymentMethodFragment.setArguments(bundle);
            // Uses the hosting activity's fragment manager, so this must run while the fragment is
            // attached, when getActivity() is not null.
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // Back from the payment method screen returns to this step.
            transaction.addToBackStack(null);
            // Swaps whatever sits in R.id.fragment for the payment screen. Popping the back stack
            // entry restores this step and calls onCreateView again.
            transaction.replace(R.id.fragment, paymentMethodFragment, null);
            transaction.commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_evn_step_two_new, viewGroup, false);
        // "###,###" groups digits by three with the default locale's separator, e.g. 1234567
        // becomes "1,234,567".
        this.format = new DecimalFormat("###,###");
        // The back arrow acts like the system back key on the hosting activity.
        inflate.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvnStepTwoFragment.this.getActivity().onBackPressed();
            }
        });
        // Arguments are read twice, once for the customer ID and once for the inquiry. With no
        // arguments, customerId stays "" and inquireResponse stays as it was.
        if (getArguments() != null) {
            // Becomes null if the key is absent; the ID view below shows "" in that case.
            this.customerId = getArguments().getString("customerId");
        }
        // These views are filled only when an inquiry is present; otherwise they keep their
        // inflated content.
        TextView amountText = (TextView) inflate.findViewById(R.id.tvMoney);
        TextView customerIdText = (TextView) inflate.findViewById(R.id.tvID);
        TextView providerNameText = (TextView) inflate.findViewById(R.id.tvProviderName);
        TextView customerNameText = (TextView) inflate.findViewById(R.id.tvName);
        TextView dateText = (TextView) inflate.findViewById(R.id.tvDate);
        inflate.findViewById(R.id.btnNext).setOnClickListener(this);
        this.detailLayout = (LinearLayout) inflate.findViewById(R.id.llDetail);
        // A fresh list on each view creation, so boxes from an earlier view are dropped when the
        // screen is rebuilt after returning from the payment step.
        this.detailCheckBoxes = new ArrayList();
        if (getArguments() != null) {
            // Read again on each view creation. Filtering an already filtered list keeps the same
            // periods, so running it twice gives the same result.
            this.inquireResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
            if (this.inquireResponse != null) {
                // The customer ID is shown only when an inquiry exists.
                customerIdText.setText(this.customerId == null ? "" : this.customerId);
                // A null or non-numeric bill amount leaves the amount view unset.
                try {
                    // For example, a bill amount of "250000" shows as "250,000đ".
                    amountText.setText(this.format.format(Long.parseLong(this.inquireResponse.getBillAmount())) + "đ");
                } catch (NumberFormatException ignored) {
                }
                // A null name is passed straight to setText, which a TextView shows as empty.
                customerNameText.setText(this.inquireResponse.getNameCustomer());
                List<BillDetail> billDetails = this.inquireResponse.getBillDetails();
                // A null or empty list leaves the inquiry's list untouched and draws no rows;
                // onClick then sends an empty detail list.
                if (billDetails != null && billDetails.size() > 0) {
                    // Only periods with a non-empty moreDetail list are kept.
                    ArrayList arrayList = new ArrayList();
                    for (BillDetail next : billDetails) {
                        if (next.getMoreDetail() != null && next.getMoreDetail().size() > 0) {
                            arrayList.add(next);
                        }
                    }
                    // The filtered list replaces the response's own list, so later taps and
                    // onClick see only these periods.
                    this.inquireResponse.setBillDetails(arrayList);
                    // At density 2.0, 3dp becomes 6px and 36dp becomes 72px.
                    int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, getResources().getDisplayMetrics());
                    int applyDimension2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0f, getResources().getDisplayMetrics());
                    // The while(true) loop with break walks the filtered list exactly as a
                    // for-each would.
                    Iterator it = arrayList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        // Rows are added in the order of the filtered list.
                        BillDetail billDetail = (BillDetail) it.next();
                        // Periods with an empty amount get no row.
                        if (!TextUtils.isEmpty(billDetail.getPeriodAmount())) {
                            // A non-numeric amount or a null month throws, and that period is
                            // skipped without a row.
                            try {
                                // For example, "150000" parses to 150000, and the amount label
                                // further down shows it as "150,000đ".
                                long longValue = Long.valueOf(billDetail.getPeriodAmount()).longValue();
                                LinearLayout rowLayout = new LinearLayout(getContext());
                                // Each row spans the full width at the fixed 36dp height computed
                                // above.
                                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, applyDimension2));
                                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                                // The box gets the same 3dp start padding as the month label
                                // beside it.
                                CheckBox checkBox = new CheckBox(getContext());
                                checkBox.setButtonDrawable(R.drawable.custom_checkbox);
                                checkBox.setBackgroundResource(R.color.transparent);
                                checkBox.setPadding(applyDimension, 0, 0, 0);
                                // Every shown period is always included: the box starts checked
                                // and is disabled.
                                checkBox.setChecked(true);
                                // Scaling only shrinks how the box is drawn, to 70%; its layout
                                // size is unchanged.
                                checkBox.setScaleX(0.7f);
                                checkBox.setScaleY(0.7f);
                                // Disabled, so taps cannot toggle it; its checked state can change
                                // only from code.
                                checkBox.setEnabled(false);
                                checkBox.setOnCheckedChangeListener(new NoOpCheckedChangeListener());
                                // The box is added to the list before the label is built, so a
                                // later exception in this try leaves a box with no row on screen.
                                this.detailCheckBoxes.add(checkBox);
                                CustomTextView monthLabel = new CustomTextView(getContext(), null);
                                String str = "Tháng ";
                                // "Others" matches case-insensitively and gets the service-fee
                                // label instead of a month.
                                if (billDetail.getPeriodMonth().equalsIgnoreCase("Others")) {
                                    str = "Phí dịch vụ điện";
                                } else {
                                    // Any other month text is appended after the "Tháng " prefix
                                    // as it stands, so "7" gives "Tháng 7".
                                    StringBuilder builder = new StringBuilder(str);
                                    builder.append(billDetail.getPeriodMonth());
                                    str = builder.toString();
                                }
                                SpannableString spannableString = new SpannableString(str);
                                // Both spans cover the whole label.
                                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // The label is the only weighted child of monthLayout, so its 0.3
                                // weight takes all the width the checkbox leaves.
                                monthLabel.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f));
                                monthLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                monthLabel.setText(spannableString);
                                monthLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                                monthLabel.setPadding(applyDimension, 0, 0, 0);
                                // Tapping the month label opens that period's detail dialog.
                                monthLabel.setOnClickListener(new BillDetailClickListener(this, billDetail));
                                LinearLayout monthLayout = new LinearLayout(getContext());
                                // monthLayout and amountLabel each weigh 0.5 with zero width, so
                                // the row splits into two equal halves whatever the text lengths.
                                monthLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f));
                                monthLayout.setOrientation(LinearLayout.HORIZONTAL);
                                monthLayout.setGravity(Gravity.CENTER_VERTICAL);
                                monthLayout.addView(checkBox);
                                monthLayout.addView(monthLabel);
                                monthLayout.setGravity(Gravity.CENTER_VERTICAL);
                                rowLayout.addView(monthLayout);
                                CustomTextView amountLabel = new CustomTextView(getContext(), null);
                                amountLabel.setText(this.format.format(longValue) + "đ");
                                amountLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
                                // Twice the 3dp padding, i.e. 6dp.
                                amountLabel.setPadding(applyDimension * 2, 0, 0, 0);
                                amountLabel.setLayoutParams(layoutParams);
                                // Applied after setTextColor, so a text color in this style would
                                // replace the one set above.
                                amountLabel.setTextAppearance(getContext(), R.style.TextAppearance_EvnAmount);
                                amountLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                                rowLayout.addView(amountLabel);
                                rowLayout.setGravity(Gravity.CENTER_VERTICAL);
                                // The row is attached only after all its views are built, so a
                                // failure above leaves no partial row on screen.
                                this.detailLayout.addView(rowLayout);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        }
        // Returned even without arguments or an inquiry, leaving the layout's fields as inflated.
        return inflate;
    }
}
