/*
 * Builds its whole layout in code: a total line, a container of CollapsibleItemView cards and a
 * continue button. Each time the page becomes visible, the cards and total are refilled from the
 * activity's shared items and pageCount. The continue button packs that same shared state into
 * extras for PaymentMethodSelectionActivity, so what is paid matches what was shown.
 */
package app.insurance.hospital.form;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.pvi.person.form.CollapsibleItemView;
import app.pvi.person.form.PersonData;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.hospital.PVIHospitalActivity;

import java.text.DecimalFormat;

/**
 * Third step of the hospital PVI form: the price and every insured person, then payment method
 * selection with the people, package and start time.
 */
public class HospitalSummaryFragment extends Fragment {
    public TextView totalText;
    /**
     * Null until onCreateView runs; setUserVisibleHint uses that to tell whether the view exists
     * yet.
     */
    public LinearLayout contentLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        totalText = new TextView(getContext());
        content.addView(totalText);
        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(contentLayout);
        Button continueButton = new Button(getContext());
        continueButton.setText("Tiếp tục");
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time rather than when the view was built, so the extras carry the
                // latest persons and price from step two.
                PVIHospitalActivity activity = (PVIHospitalActivity) getActivity();
                Intent intent = new Intent(activity, PaymentMethodSelectionActivity.class);
                intent.putExtra("paymentType", "PVI");
                intent.putExtra("supplierName", "PVI");
                // The activity's pageCount is sent as the payment sum, the same value shown as the
                // total. Its items, title and lastUpdateTime fill the person, money and start time
                // extras.
                intent.putExtra("sumAmount", activity.pageCount);
                intent.putExtra("serviceType", "51");
                intent.putExtra("supplierValue", "PVI");
                // Any fee type other than 1 is the hospital programme.
                intent.putExtra("feeType", 2);
                intent.putExtra("personInfor", activity.items);
                intent.putExtra("moneyValue", activity.title);
                intent.putExtra("timeStart", activity.lastUpdateTime);
                activity.startActivity(intent);
            }
        });
        content.addView(continueButton);
        scrollView.addView(content);
        return scrollView;
    }

    /** Rebuilt on every visit, so it always shows the people and price step two left. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint can come before onCreateView, while contentLayout is still null; the cards are
        // then built on the next visible hint.
        if (!isVisibleToUser || contentLayout == null) {
            return;
        }
        PVIHospitalActivity activity = (PVIHospitalActivity) getActivity();
        // DecimalFormat "#,###" groups thousands with the default locale's separator; for example,
        // 1500000 prints as 1,500,000 in an English locale, with no decimals.
        totalText.setText("Tổng tiền: " + new DecimalFormat("#,###").format(activity.pageCount) + " đ");
        // Clearing first keeps repeated visits from stacking duplicate cards.
        contentLayout.removeAllViews();
        for (PersonData item : activity.items) {
            CollapsibleItemView itemView = new CollapsibleItemView(getContext());
            itemView.headerText.setText(item.name);
            itemView.birthdayText.setText(item.birthDay);
            // Only gender 1 maps to "Nam"; every other value, including 0, shows "Nữ".
            itemView.genderText.setText(item.gender == 1 ? "Nam" : "Nữ");
            showRow(itemView.idRow, itemView.idText, item.idNumber);
            showRow(itemView.addressRow, itemView.addressText, item.address);
            showRow(itemView.emailRow, itemView.emailText, item.email);
            showRow(itemView.phoneRow, itemView.phoneText, item.phone);
            contentLayout.addView(itemView);
        }
    }

    /** An empty optional value hides its whole row. */
    private void showRow(View row, TextView valueView, String value) {
        // This only ever hides a row and never shows it again, which works because every call gets
        // a card created in the same pass.
        if (TextUtils.isEmpty(value)) {
            row.setVisibility(View.GONE);
        } else {
            valueView.setText(value);
        }
    }
}
