/*
 * Order summary screen for PVI insurance. It reads a JSON person list, the person count, the fee,
 * the insured value and the start time from the launching intent, and fills fixed summary views
 * from them. Persons flagged changed fill the single fixed detail block. Every other person gets a
 * generated row in contentLayout, which is shown only when the list holds two or more people.
 * Pressing Next forwards the same fee, list, value and start time to payment method selection.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.pviinsurence;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.pvi.person.form.PersonData;
import app.pvi.person.PersonTransactionItemView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UIV3PVITransactionInfo extends BaseActivity {
    public UIV3NavigationBar navigationBar;

    /**
     * Decoded from the "data" extra; Gson returns null for a null string, so this is null when
     * that extra is absent.
     */
    public ArrayList<PersonData> personList;
    public int userCount;
    public int realFee;
    /**
     * Kept as the raw string extra, parsed only for display and forwarded unchanged to payment.
     */
    public String moneyValue;
    /**
     * Epoch milliseconds from the "timeStart" extra, 0 when absent.
     */
    public long timeStart;

    public UIV3TextView totalView, valueView, feeView, timeStartView;
    public View titleSubView;
    public LinearLayout contentLayout;
    /**
     * Top margin in pixels placed above each generated person row after the first.
     */
    public int itemSpacing;

    public View idLayout;
    public UIV3TextView nameView, birthdayView, genderView, idView, addressView, emailView, phoneView;

    public UIV3Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_pvi_transaction_info);

        navigationBar = findViewById(R.id.navigation);
        navigationBar.setTittle("Tóm Tắt Đơn Hàng");
        navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIV3PVITransactionInfo.this.finish();
            }
        });

        totalView = findViewById(R.id.tvTotal);
        valueView = findViewById(R.id.tvValue);
        feeView = findViewById(R.id.tvFee);
        timeStartView = findViewById(R.id.tvTimeStart);
        idLayout = findViewById(R.id.llID);
        nameView = findViewById(R.id.tvName);
        birthdayView = findViewById(R.id.tvBirthday);
        genderView = findViewById(R.id.tvGen);
        idView = findViewById(R.id.tvId);
        addressView = findViewById(R.id.tvAddress);
        emailView = findViewById(R.id.tvEmail);
        phoneView = findViewById(R.id.tvPhone);
        contentLayout = findViewById(R.id.llContent);
        titleSubView = findViewById(R.id.tvTitleSub);
        // When the extras are absent, the count defaults to 1 person and the fee to 0.
        userCount = getIntent().getIntExtra("numberUser", 1);
        realFee = getIntent().getIntExtra("realFee", 0);
        getIntent().getIntExtra("totalFee", 0);
        moneyValue = getIntent().getStringExtra("moneyValue");

        String s = getIntent().getStringExtra("data");
        // The subclass carries the full generic type at runtime. With a plain ArrayList class,
        // Gson would build map elements instead of PersonData, and the loop below would fail on
        // the cast.
        personList = new Gson().fromJson(s, new PersonListTypeToken().getType());

        timeStart = getIntent().getLongExtra("timeStart", 0L);
        // Converts 12dp to pixels for this display's density; at density 2.0 that is 24 px, and
        // the int cast drops any fraction.
        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        TextView serviceText = findViewById(R.id.tvService);
        String s2 = "Khi nhấn Tiếp tục, bạn đồng ý với ";
        String s3 = "Điều khoản và Điều lệ sử dụng dịch vụ PVI";
        // The consent sentence is one string, and offsets at s2.length() split the black prefix
        // from the linked text.
        SpannableString spannableString = new SpannableString(s2 + s3);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)), 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), s2.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), s2.length() + 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click span covers only the linked text, so tapping the prefix does nothing.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                AppUtils.openTermsPdf(1, UIV3PVITransactionInfo.this);
            }
        }, s2.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceText.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the text only
        // looks styled.
        serviceText.setMovementMethod(LinkMovementMethod.getInstance());

        /* Person Info UI */
        contentLayout.removeAllViews();

        // Grouping pattern with no decimals, so 1500000 prints as 1,500,000, with the separator
        // taken from the default locale.
        DecimalFormat df = new DecimalFormat("#,###");
        totalView.setText(String.valueOf(userCount));
        // Integer.valueOf throws NumberFormatException when moneyValue is null or not a plain
        // integer, and that exception propagates out of onCreate, so the sender must pass digits
        // only.
        valueView.setText(df.format(Integer.valueOf(moneyValue)) + " đ");
        feeView.setText(df.format(realFee) + " đ");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // Formats the start time in the device's default time zone.
        timeStartView.setText(dateFormat.format(new Date(timeStart)));

        // With exactly one person, the extra list title and container stay hidden; with two or
        // more, both are shown.
        if (personList != null && personList.size() > 0) {
            if (personList.size() > 1) {
                titleSubView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                titleSubView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
            }

            // Stays false until the first generated row is added. That row keeps its default
            // params, and each later row gets an itemSpacing top margin. For example, three
            // unchanged persons get margins of 0, 12dp and 12dp.
            boolean first = false;

            for (PersonData data : personList) {
                // Changed persons write into the one fixed detail block, so if several are
                // flagged, the last one's values remain. Gender 1 shows "Nam" and any other value
                // shows "Nữ".
                if (data.changed) {
                    nameView.setText(data.name);
                    birthdayView.setText(data.birthDay);
                    genderView.setText(data.gender == 1 ? "Nam" : "Nữ");
                    // An empty id hides the fixed id row, and nothing in this method shows it
                    // again.
                    if (TextUtils.isEmpty(data.idNumber)) {
                        idLayout.setVisibility(View.GONE);
                    } else {
                        idView.setText(data.idNumber);
                    }
                    addressView.setText(data.address);
                    emailView.setText(data.email);
                    phoneView.setText(data.phone);
                } else {
                    // Each unchanged person gets a new row view. An empty id, address, email or
                    // phone hides that line of the row rather than leaving it blank.
                    PersonTransactionItemView view = new PersonTransactionItemView(this);
                    view.tvName.setText(data.name);
                    view.tvBirthday.setText(data.birthDay);
                    view.tvGen.setText(data.gender == 1 ? "Nam" : "Nữ");
                    if (TextUtils.isEmpty(data.idNumber)) {
                        view.llId.setVisibility(View.GONE);
                    } else {
                        view.tvId.setText(data.idNumber);
                    }
                    if (TextUtils.isEmpty(data.address)) {
                        view.llAddress.setVisibility(View.GONE);
                    } else {
                        view.tvAddress.setText(data.address);
                    }
                    if (TextUtils.isEmpty(data.email)) {
                        view.llEmail.setVisibility(View.GONE);
                    } else {
                        view.tvEmail.setText(data.email);
                    }
                    if (TextUtils.isEmpty(data.phone)) {
                        view.llPhone.setVisibility(View.GONE);
                    } else {
                        view.tvPhone.setText(data.phone);
                    }

                    // itemSpacing
                    if (!first) {
                        first = true;
                    } else {
                        // New params replace the row's defaults only from the second row on,
                        // adding the spacing above it.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, itemSpacing, 0, 0);
                        view.setLayoutParams(params);
                    }
                    contentLayout.addView(view);
                }
            }
        }
        /* === End === Person Info UI */


        /* Next */
        nextButton = findViewById(R.id.btnNext);
        nextButton.setEnabledState(true, true);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends realFee as sumAmount together with fixed supplier and service values. An
                // extra put twice under one key keeps its last value, so supplierName arrives as
                // "PVI".
                Intent intent = new Intent(UIV3PVITransactionInfo.this, ActivityPaymentMethodSelection.class);
                intent.putExtra("paymentType", "PVI");
                intent.putExtra("supplierName", "Bảo hiểm PVI");
                intent.putExtra("sumAmount", realFee);
                intent.putExtra("serviceType", "51");
                intent.putExtra("supplierValue", "PVI");
                intent.putExtra("supplierName", "PVI");
                intent.putExtra("feeType", 1);
                // The ArrayList goes through the Serializable overload of putExtra, so the whole
                // person list is serialized into the intent.
                intent.putExtra("personInfor", personList);
                intent.putExtra("moneyValue", moneyValue);
                intent.putExtra("timeStart", timeStart);
                startActivity(intent);
            }
        });
    }
}
