/*
 * Reads an inquiry response from the arguments, decodes its options JSON into a Student with Gson,
 * and adds one row per entry of student.thanh_toan, each with a checkbox, a tappable bill name and
 * its amount. Checkboxes go into billCheckBoxes in the same order as thanh_toan, and that shared
 * index is the only link between a box and its bill in onClick. BillCheckListener scans
 * billCheckBoxes to keep at least one bill checked, and BillClickListener uses this fragment's
 * child fragment manager to open a bill sheet. Continue totals the checked bills and replaces this
 * fragment with PaymentFragment on the back stack.
 */
package galmevik.payment.ui;

import app.dialog.MessageDialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.StudentBill;
import com.brivinia.soft.vn.smartdealer.R;


import app.payment.checkout2.PaymentFragment;
import app.util.PaymentHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.Gson;

/**
 * Lists a student's bills as checkable rows, all checked at first. Continue passes the checked
 * bills' total and a '#'-separated history record to PaymentFragment.
 */
public class BillDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Read from the "inquirePartnerResponse" argument; its options string carries the Student
     * JSON, and its payment code fills the student id field and the history record.
     */
    public InquirePartnerResponse partnerResponse;
    /**
     * Kept as a raw string from the arguments and handed to PaymentFragment unchanged.
     */
    public String billingInquireResponse;
    /**
     * Stays null when the arguments, the response or its options are missing; then no rows are
     * built, billCheckBoxes stays empty and Continue always ends at the selection message.
     */
    public Student student;

    public TextView schoolName;
    public TextView studentIdText;
    public TextView studentNameText;
    public TextView classText;
    public LinearLayout billDetailLayout;
    public DecimalFormat amountFormat;
    /**
     * Position i here matches student.thanh_toan.get(i); BillCheckListener reads this list
     * directly.
     */
    public List<CheckBox> billCheckBoxes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_galmevik_detail, container, false);

        // Grouping pattern with no decimals, e.g. 1500000 formats as 1,500,000, with the separator
        // taken from the default locale.
        amountFormat = new DecimalFormat("###,###");
        if (getArguments() != null) {
            partnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            billingInquireResponse = getArguments().getString("billingInquireResponse");
            if (partnerResponse != null) {
                if (partnerResponse.getOptions() != null) {
                    student = new Gson().fromJson(partnerResponse.getOptions(), Student.class);
                }
            }
        }

        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        schoolName = (TextView) view.findViewById(R.id.tvSchool);
        studentIdText = (TextView) view.findViewById(R.id.tvStudentId);
        studentNameText = (TextView) view.findViewById(R.id.tvStudentName);
        classText = (TextView) view.findViewById(R.id.tvClass);
        billDetailLayout = (LinearLayout) view.findViewById(R.id.llBillDetail);

        billCheckBoxes = new ArrayList<>();
        if (student != null) {
            // Without hoc_sinh_info the header keeps its inflated text, but the bill rows below
            // are still built.
            if (student.hoc_sinh_info != null) {
                schoolName.setText(student.hoc_sinh_info.ten_truong);
                studentNameText.setText(student.hoc_sinh_info.ten_hoc_sinh);
                // The id field shows the partner response's payment code, not a value from
                // hoc_sinh_info.
                studentIdText.setText(partnerResponse.getPaymentCode());
                classText.setText(student.hoc_sinh_info.ten_lop);
            }

            for (StudentBill billDetail : student.thanh_toan) {
                // Converts dp to pixels for the screen density, e.g. 6dp at density 2.0 is 12px
                // and 42dp at density 3.0 is 126px; the cast truncates.
                int leftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                        getResources().getDisplayMetrics());

                int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42,
                        getResources().getDisplayMetrics());

                LinearLayout billRow = new LinearLayout(getContext());
                LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
                billRow.setLayoutParams(rowLayoutParams);
                billRow.setOrientation(LinearLayout.HORIZONTAL);

                CheckBox sliderCheckBox = new CheckBox(getContext());
                sliderCheckBox.setButtonDrawable(R.drawable.custom_checkbox);
                sliderCheckBox.setBackgroundResource(R.color.transparent);
                sliderCheckBox.setPadding(leftPadding, 0, 0, 0);
                // Set before the listener is attached, so the initial state never reaches
                // BillCheckListener; every bill starts selected.
                sliderCheckBox.setChecked(true);
                sliderCheckBox.setOnCheckedChangeListener(new BillCheckListener(this));
                billCheckBoxes.add(sliderCheckBox);

                CustomTextView slider = new CustomTextView(getContext(), null);

                String text = billDetail.ten_thanh_toan;
                SpannableString spanString = new SpannableString(text);
                ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main));
                // The span returned by PaymentHelper.applyUnderlineSpan, built from the
                // main-colour span, is applied over the whole name from 0 to its length.
                spanString.setSpan(PaymentHelper.applyUnderlineSpan(spanString, color, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE), 0,
                        spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Width 0 with a weight lets LinearLayout share width by weight; as the only
                // weighted child of innerLayout, the name fills whatever the checkbox leaves.
                slider.setLayoutParams(new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, .3f));
                slider.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                slider.setText(spanString);
                slider.setPadding(leftPadding, 0, 0, 0);
                slider.setOnClickListener(new BillClickListener(this, billDetail));

                LinearLayout innerLayout = new LinearLayout(getContext());
                // innerLayout at 0.7 and the amount at 0.3 split each row's width 70/30.
                LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, .7f);
                innerLayout.setLayoutParams(innerLayoutParams);
                innerLayout.setOrientation(LinearLayout.HORIZONTAL);
                innerLayout.setGravity(Gravity.CENTER_VERTICAL);
                innerLayout.addView(sliderCheckBox);
                innerLayout.addView(slider);
                innerLayout.setGravity(Gravity.CENTER_VERTICAL);
                billRow.addView(innerLayout);

                TextView amount = new CustomTextView(getContext(), null);
                StringBuilder sumAmountString = new StringBuilder();
                // tong_tien must be a plain integer string; a value such as "1.5" or one beyond
                // int range throws NumberFormatException, which onCreateView does not catch.
                amount.setText(PaymentHelper.formatNumberToString(amountFormat,
                        Integer.parseInt(billDetail.tong_tien), sumAmountString, "đ"));
                amount.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
                LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, .3f);
                amount.setPadding(leftPadding, 0, 0, 0);
                amount.setLayoutParams(amountParams);
                amount.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                billRow.addView(amount);
                billRow.setGravity(Gravity.CENTER_VERTICAL);
                billDetailLayout.addView(billRow);
            }
        }

        view.findViewById(R.id.continue_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.continue_button) {
            StringBuffer billCode = new StringBuffer();
            StringBuffer billDetail = new StringBuffer();

            // Index of the first checked box, used only to decide which names get a leading space;
            // stays 0 when none is checked.
            int checkIndex = 0;
            for (int i = 0; i < billCheckBoxes.size(); i++) {
                if (billCheckBoxes.get(i).isChecked()) {
                    checkIndex = i;
                    break;
                }
            }

            int sumAmount = 0;
            for (int i = 0; i < billCheckBoxes.size(); i++) {
                if (billCheckBoxes.get(i).isChecked()) {
                    // The amount is parsed before anything is appended, so a bill whose tong_tien
                    // fails to parse adds no id, name or amount and the loop moves on.
                    try {
                        int itemAmount = Integer.valueOf(student.thanh_toan.get(i).tong_tien).intValue();
                        billCode.append(student.thanh_toan.get(i).id);
                        billCode.append(",");
                        // Every checked name after the first gets a leading space, e.g. boxes 0
                        // and 2 checked with names A, B, C give "A, C,".
                        if (i > checkIndex) {
                            billDetail.append(" ");
                        }
                        billDetail.append(student.thanh_toan.get(i).ten_thanh_toan);
                        billDetail.append(",");
                        // Running int total, e.g. 150000 + 200000 gives 350000.
                        sumAmount += itemAmount;
                    } catch (Exception ex) {
                    }
                }
            }

            // A total of zero or less covers no checked box, every checked amount failing to
            // parse, or amounts that net to zero; the same at-least-one message as
            // BillCheckListener appears, with an OK that does nothing.
            if (sumAmount <= 0) {
                MessageDialog dialog = new MessageDialog(getContext());
                dialog.setButtonText(getContext().getString(R.string.dialog_ok_button));
                dialog.setTitle(getContext().getString(com.telviren.idg.sdk.R.string.app_name));
                dialog.setMessage("Bạn cần chọn ít nhất 01 mục để thanh toán");
                dialog.button.setOnClickListener(new MessageDialog.DialogButtonListener(dialog, new NoOpCallback()));
                dialog.show();
            } else {
                // Both buffers end with ',' after their last entry and are passed through
                // PaymentHelper.dropLastChars with 1 and 0 before use.
                String billCodes = PaymentHelper.dropLastChars(billCode, 1, 0);
                String billDetails = PaymentHelper.dropLastChars(billDetail, 1, 0);

                // '#'-separated history record, read back by PaymentSuccessFragment
                StringBuilder sb = PaymentHelper.newBuilderFrom("22#");
                // PaymentSuccessFragment splits this record on '#' and reads fields 1, 3, 4 and 7
                // as student id, school, student name and bill names, so the order of appends
                // fixes those positions; a '#' inside any appended value shifts every later field.
                PaymentHelper.appendPaymentCode(partnerResponse, sb, "#GALMEVIK#");
                // An empty school or name when hoc_sinh_info is null still emits its '#'
                // separator, so later field positions do not move.
                sb.append(student.hoc_sinh_info != null ? student.hoc_sinh_info.ten_truong : "").append("#");
                PaymentHelper.appendFourStrings(sb,
                        student.hoc_sinh_info != null ? student.hoc_sinh_info.ten_hoc_sinh : "", "#",
                        billCodes, "#");
                String historyDetail = sb.append(sumAmount).append("#")
                        .append(billDetails).toString();

                Bundle bundle = PaymentHelper.bundleOfPairs("serviceType", "32", "paymentType", "GALMEVIK");
                bundle.putInt("sumAmount", sumAmount);
                bundle.putInt("channelId", 1);
                bundle.putSerializable("inquirePartnerResponse", partnerResponse);
                bundle.putString("billingInquireResponse", billingInquireResponse);
                bundle.putString("historyDetail", historyDetail);
                bundle.putSerializable("student", student);
                Fragment fragment = new PaymentFragment();
                fragment.setArguments(bundle);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // With the back stack entry, Back returns here and onCreateView runs again,
                // rebuilding the rows with every bill checked.
                ft.addToBackStack(null);
                ft.replace(R.id.fragment, fragment, null);
                // Commits even after the activity has saved its state, accepting that the
                // transaction may be lost if the activity is later restored.
                ft.commitAllowingStateLoss();
            }
        }
    }
}
