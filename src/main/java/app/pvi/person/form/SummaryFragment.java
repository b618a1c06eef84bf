/*
 * Renders the final review step of a PVI personal purchase and hands the list of people on to
 * payment method selection. onCreateView binds the summary views, converts the 12dp card spacing
 * to pixels and builds a terms line whose tail is clickable. Each time the page becomes visible,
 * setUserVisibleHint rebuilds the display from the host activity's items: entries flagged changed
 * fill the fixed primary section, and the rest become collapsible cards. The activity field is set
 * in onResume and read by both the visibility refresh and the button handler, so the host must be
 * a PVIPersonalActivity.
 */
package app.pvi.person.form;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.util.PaymentHelper;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.person.PVIPersonalActivity;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SummaryFragment extends Fragment {

    /**
     * These are bound once in onCreateView; setUserVisibleHint writes zero totals into the first
     * four and the primary person's details into the rest.
     */
    public TextView totalText, valueText, feeText, timeStartText, nameText, birthdayText, genderText,
            idText, addressText, emailText, phoneText;
    public View idLayout;

    public LinearLayout contentLayout;
    public View subtitleView;

    /**
     * The refresh runs on every switch to visible and starts by clearing contentLayout, so
     * repeated visits do not stack duplicate cards. It dereferences the views and activity, so
     * onCreateView and onResume must have run first.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            contentLayout.removeAllViews();
            DecimalFormat myFormatter = new DecimalFormat("#,###");
            // Totals are written as zero values: the count as "0", the amounts through the #,###
            // pattern with a đ suffix, and the start date as epoch millisecond 0 formatted
            // dd/MM/yyyy.
            totalText.setText(String.valueOf(0));
            valueText.setText(myFormatter.format(0) + " đ");
            feeText.setText(PaymentHelper.formatNumberToString(myFormatter, 0, new StringBuilder(), " đ"));
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            timeStartText.setText(dateFormat.format(new Date(0L)));

            if (activity.items != null && activity.items.size() > 0) {
                // The subtitle and card container are shown only for two or more people; a single
                // item leaves just the primary section.
                if (activity.items.size() > 1) {
                    subtitleView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);
                } else {
                    subtitleView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                }
                // Only added item views after the first one get a top margin
                boolean first = false;
                for (PersonData item : activity.items) {
                    // Every changed item overwrites the same primary views, so when several items
                    // are changed the last one in list order is what remains on screen.
                    if (item.changed) {
                        nameText.setText(item.name);
                        birthdayText.setText(item.birthDay);
                        // Gender code 1 selects the first label; any other code, including 0,
                        // selects the second.
                        genderText.setText(item.gender == 1 ? "Nam" : "Nữ");
                        // An empty idNumber hides the whole ID row of the primary section instead
                        // of showing blank text.
                        if (TextUtils.isEmpty(item.idNumber))
                            idLayout.setVisibility(View.GONE);
                        else idText.setText(item.idNumber);
                        addressText.setText(item.address);
                        emailText.setText(item.email);
                        phoneText.setText(item.phone);
                    } else {
                        // Each other item gets a new card, and every optional row whose text is
                        // empty (ID, address, email, phone) is hidden on that card.
                        CollapsibleItemView itemView = new CollapsibleItemView(getContext());

                        itemView.headerText.setText(item.name);

                        itemView.birthdayText.setText(item.birthDay);

                        itemView.genderText.setText(item.gender == 1 ? "Nam" : "Nữ");

                        if (TextUtils.isEmpty(item.idNumber))
                            itemView.idRow.setVisibility(View.GONE);
                        else itemView.idText.setText(item.idNumber);

                        if (TextUtils.isEmpty(item.address))
                            itemView.addressRow.setVisibility(View.GONE);
                        else itemView.addressText.setText(item.address);

                        if (TextUtils.isEmpty(item.email))
                            itemView.emailRow.setVisibility(View.GONE);
                        else itemView.emailText.setText(item.email);

                        if (TextUtils.isEmpty(item.phone))
                            itemView.phoneRow.setVisibility(View.GONE);
                        else itemView.phoneText.setText(item.phone);

                        // For example, three unchanged items give top margins of 0, margin and
                        // margin in that order.
                        if (!first) {
                            first = true;
                        } else {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, margin, 0, 0);
                            itemView.setLayoutParams(params);
                        }

                        contentLayout.addView(itemView);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_step_three, container, false);

        rootView.findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // activity is only assigned in onResume, so this check skips the launch if a click
                // arrives before that.
                if (activity != null) {
                    // The payment screen receives the list of people under personInfor together
                    // with fixed supplier, service and fee extras; sumAmount and timeStart are
                    // sent as zero and moneyValue as null.
                    Intent intent = new Intent(activity, PaymentMethodSelectionActivity.class);
                    intent.putExtra("paymentType", "PVI");
                    intent.putExtra("supplierName", "Bảo hiểm PVI");
                    intent.putExtra("sumAmount", 0);
                    intent.putExtra("serviceType", "51");
                    intent.putExtra("supplierValue", "PVI");
                    intent.putExtra("supplierName", "PVI");
                    intent.putExtra("feeType", 1);
                    intent.putExtra("personInfor", activity.items);
                    intent.putExtra("moneyValue", (String) null);
                    intent.putExtra("timeStart", 0L);
                    activity.startActivity(intent);
                }

            }
        });

        totalText = rootView.findViewById(R.id.tvTotal);
        valueText = rootView.findViewById(R.id.tvValue);
        feeText = rootView.findViewById(R.id.tvFee);
        timeStartText = rootView.findViewById(R.id.tvTimeStart);
        idLayout = rootView.findViewById(R.id.llID);
        nameText = rootView.findViewById(R.id.tvName);
        birthdayText = rootView.findViewById(R.id.tvBirthday);
        genderText = rootView.findViewById(R.id.tvGen);
        idText = rootView.findViewById(R.id.tvId);
        addressText = rootView.findViewById(R.id.tvAddress);
        emailText = rootView.findViewById(R.id.tvEmail);
        phoneText = rootView.findViewById(R.id.tvPhone);
        contentLayout = rootView.findViewById(R.id.llContent);
        subtitleView = rootView.findViewById(R.id.tvTitleSub);

        // Converts 12dp to pixels for the current screen, giving for example 24px at density 2.0;
        // setUserVisibleHint uses this as the top margin between cards.
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        TextView serviceTermView = rootView.findViewById(R.id.tvService);

        // The offsets below are fixed character counts tied to the 34-character prefix, so editing
        // either string means updating 34, 35 and the clickable range to match.
        SpannableString stringBuilder = new SpannableString(PaymentHelper.concatTwo("Khi nhấn Tiếp tục, bạn đồng ý với ", "Điều khoản và Điều lệ sử dụng dịch vụ PVI"));
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.black)), 0, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(PaymentHelper.applyUnderlineSpan(stringBuilder, new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 35, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A tap anywhere from offset 34 to the end opens the terms document with code 1, using the
        // host activity.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppUtils.openTermsPdf(1, SummaryFragment.this.activity);
            }
        }, 34, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceTermView.setText(stringBuilder);

        // LinkMovementMethod is required for the ClickableSpan to receive taps on a TextView.
        serviceTermView.setMovementMethod(LinkMovementMethod.getInstance());

        return rootView;
    }

    public PVIPersonalActivity activity;
    public int margin;

    @Override
    public void onResume() {
        super.onResume();

        // The cast throws ClassCastException if the host is any other activity; the field is
        // refreshed on each resume.
        activity = (PVIPersonalActivity) getActivity();


    }
}
