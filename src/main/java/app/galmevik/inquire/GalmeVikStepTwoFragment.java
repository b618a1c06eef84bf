/*
 * On the first view creation it reads the inquiry response from the arguments and decodes its
 * options JSON into a student. It then shows either a no-bill panel (amount "0" or response code
 * "08") or one row per bill in llDetail, summing the amounts into sumAmount. The service icon
 * comes from a config JSON cached in shared preferences. bindConfirmButton then labels the confirm
 * button with that total. On click it reads each row's checked flag by position, pairs it with the
 * bill at the same position in studentModel.thanh_toan, and builds a '#'-delimited history string.
 * It then opens either the payment detail screen with the wallet preset or the method selection
 * screen. Each row reaches this fragment through a BillItemSelectionCallback.
 */
package app.galmevik.inquire;
import app.text.LocalizedText;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.common.ui.Utility;
import app.ui.billing.StudentBillView;
import app.ui.dialog.OneButtonDialog;
import app.util.PaymentHelper;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.Student;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.galmevik.StudentBill;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentMethodSelection;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.paymentmethod.UIV3PaymentConfirmButton;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Second step of the GALMEVIK fee flow. It shows the student's bills from the inquiry arguments, all
 * preselected, and hands the checked ones to payment.
 */
public class GalmeVikStepTwoFragment extends Fragment {
    /**
     * Cached so the layout, arguments and rows are processed only on the first onCreateView. Later
     * calls return the same view without adding rows again.
     */
    public View rootView;
    public UIV3PaymentConfirmButton confirmBtn;
    /**
     * The pattern groups digits in threes; for example, 1500000 formats as 1,500,000 with the
     * default locale's grouping separator.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("###,###");
    /**
     * Position i here corresponds to position i in studentModel.thanh_toan, which the confirm
     * handler relies on. It stays null until bill rows are built.
     */
    public List<StudentBillView> listBill;
    /**
     * The total of every bill at build time, since all rows start checked. It is only used for the
     * button label and is not updated when rows change. Being an int, totals beyond 2,147,483,647
     * wrap.
     */
    public int sumAmount = 0;
    public int count = 0;
    public View llBill, llNobill, llfound, llNotfound;
    public InquirePartnerResponse inquirePartnerResponse;
    public Student studentModel;
    public String billingInquireResponse;
    public String customerId;
    public LinearLayout llDetail;

    public GalmeVikStepTwoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = null;

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_galmevik_step_two_uiv3, container, false);
            UIV3NavigationBar navigationBar = rootView.findViewById(R.id.nbTitle);
            navigationBar.setTittle("Thu Học Phí");
            navigationBar.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            ImageView ivAvatar = (ImageView) rootView.findViewById(R.id.ivAvatar);
            sharedPreferences = getContext().getSharedPreferences("SDK_VnptWallet", Context.MODE_PRIVATE);
            sharedPreferences.edit();

            // With no cached config, or an empty string, icon loading is skipped and ivAvatar
            // keeps its layout default. Any parse or lookup error is swallowed by the catch below.
            if (sharedPreferences.getString("configService", null) != null) {
                if (!sharedPreferences.getString("configService", null).equalsIgnoreCase("")) {
                    try {
                        ConfigServiceResponse response = new ConfigServiceResponse();
                        Gson gson = new Gson();
                        response = gson.fromJson(sharedPreferences.getString("configService", null), ConfigServiceResponse.class);
                        List<ServiceGroup> serviceGroupList = response.getListServiceGroup();
                        if (serviceGroupList != null && !serviceGroupList.isEmpty()) {
                            for (ServiceGroup serviceGroup : serviceGroupList) {
                                // A null service list or service code throws here, and the catch
                                // ends the whole scan.
                                for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                                    // break leaves only the inner loop, so the first GALMEVIK entry
                                    // of every group that has one is loaded.
                                    if (serviceConfig.getServiceCode().equalsIgnoreCase("GALMEVIK")) {
                                        String url = serviceConfig.getImgUrl();
                                        Glide
                                                .with(getContext())
                                                .load(url)
                                                .into(ivAvatar);
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }


            TextView tvID = rootView.findViewById(R.id.tvID);
            TextView tvName = rootView.findViewById(R.id.tvName);
            TextView tvSName = rootView.findViewById(R.id.tvSName);
            TextView tvClass = rootView.findViewById(R.id.tvClass);
            confirmBtn = (UIV3PaymentConfirmButton) rootView.findViewById(R.id.btnNext);
            View btnBack = rootView.findViewById(R.id.btnBack);
            // Hidden by default. Only the no-bill branch shows it in place of the confirm button.
            btnBack.setVisibility(View.GONE);
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            UIV3TextViewCheckPassWord tvAlert = rootView.findViewById(R.id.tvAlert);
            tvAlert.setStateAndText(UIV3TextViewCheckPassWord.CheckState.DEACTIVE, "Khách hàng có thể chọn thanh toán 1 hoặc nhiều hạng mục cần thanh toán");

            llDetail = (LinearLayout) rootView.findViewById(R.id.llDetail);

            llBill = rootView.findViewById(R.id.llBill);
            llNobill = rootView.findViewById(R.id.llNobill);
            llfound = rootView.findViewById(R.id.llFound);
            llNotfound = rootView.findViewById(R.id.llNotFound);
            TextView tvSNameFound = rootView.findViewById(R.id.tvSNameFound);
            TextView tvIdFound = rootView.findViewById(R.id.tvIDFound);
            TextView tvNameFound = rootView.findViewById(R.id.tvNameFound);
            TextView tvIdNotFound = rootView.findViewById(R.id.tvIDNotFound);

            llBill.setVisibility(View.VISIBLE);
            llNobill.setVisibility(View.GONE);

            // Without arguments only the layout defaults appear: the bill panel is visible with no
            // rows, and the confirm button has no handler bound.
            if (getArguments() != null) {
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                billingInquireResponse = getArguments().getString("billingInquireResponse");
                if (inquirePartnerResponse != null && inquirePartnerResponse.getOptions() != null) {
                    Gson gson = new Gson();
                    studentModel = gson.fromJson(inquirePartnerResponse.getOptions(), Student.class);
                }
                customerId = getArguments().getString("customerId");
                // When arguments exist, inquirePartnerResponse and its bill amount and response
                // code must be non-null, since they are dereferenced here without checks. Example:
                // amount "0" or code "08" selects the no-bill panel; anything else shows the bill
                // list.
                if (inquirePartnerResponse.getBillAmount().equalsIgnoreCase("0") || inquirePartnerResponse.getResponseCode().equalsIgnoreCase("08")) {
                    confirmBtn.setVisibility(View.GONE);
                    btnBack.setVisibility(View.VISIBLE);
                    llBill.setVisibility(View.GONE);
                    llNobill.setVisibility(View.VISIBLE);
                    // Inside the no-bill panel, the "found" view appears when student info decoded
                    // and the "not found" view otherwise. The payment code is written to both.
                    if (studentModel != null && studentModel.hoc_sinh_info != null) {
                        llfound.setVisibility(View.VISIBLE);
                        llNotfound.setVisibility(View.GONE);
                        tvSNameFound.setText(studentModel.hoc_sinh_info.ten_truong);
                        tvNameFound.setText(studentModel.hoc_sinh_info.ten_hoc_sinh);
                    } else {
                        llfound.setVisibility(View.GONE);
                        llNotfound.setVisibility(View.VISIBLE);
                    }
                    tvIdFound.setText(inquirePartnerResponse.getPaymentCode());
                    tvIdNotFound.setText(inquirePartnerResponse.getPaymentCode());
                } else {
                    llBill.setVisibility(View.VISIBLE);
                    llNobill.setVisibility(View.GONE);
                    confirmBtn.setVisibility(View.VISIBLE);
                    btnBack.setVisibility(View.GONE);
                    // The header fields are filled only when student info decoded. Otherwise they
                    // keep their layout text while the rows below are still built.
                    if (studentModel != null && studentModel.hoc_sinh_info != null) {
                        tvSName.setText(studentModel.hoc_sinh_info.ten_truong);
                        tvName.setText(studentModel.hoc_sinh_info.ten_hoc_sinh);
                        tvID.setText(inquirePartnerResponse.getPaymentCode());
                        tvClass.setText(studentModel.hoc_sinh_info.ten_lop);
                    }

                    // Without a decoded student no rows are built and bindConfirmButton is never
                    // called, so the visible confirm button has no handler.
                    if (studentModel != null) {
                        // thanh_toan is iterated directly, so it must be non-null. Each tong_tien
                        // must parse as an int, as parsing here is not wrapped in a try.
                        List<StudentBill> studentBills = studentModel.thanh_toan;
                        int dpSize = 3;
                        float dpWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize, getResources().getDisplayMetrics());
                        float paddingRightLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());

                        // Starts at -1 and is incremented first, so the first row gets index 0,
                        // matching its position in listBill.
                        int index = -1;
                        listBill = new ArrayList<>();
                        for (StudentBill studentBill : studentBills) {
                            index++;
                            //Tính tổng số tiền đã chọn thanh toán
                            sumAmount += Integer.valueOf(studentBill.tong_tien);
                            // Example: bills of 500000 and 1200000 give sumAmount 1700000 and
                            // count 2.
                            count += 1;

                            StudentBillView studentBillView = new StudentBillView(getContext());

                            // Each row gets its own callback, but all of them wrap this same
                            // fragment.
                            BillItemSelectionCallback billItemSelectionCallback = new BillItemSelectionCallback(this);

                            studentBillView.quantity = index;
                            studentBillView.bill = studentBill;
                            studentBillView.callback = billItemSelectionCallback;
                            // Rows start checked with the checked icon, the same state
                            // BillItemClickListener sets.
                            studentBillView.checked = true;
                            studentBillView.selectable = true;
                            studentBillView.moreView.setVisibility(View.VISIBLE);
                            studentBillView.pickImage.setImageBitmap(null);
                            studentBillView.pickImage.setBackgroundResource(R.drawable.ic_history_checked);
                            int itemAmount = Integer.valueOf(studentBill.tong_tien);
                            studentBillView.nameText.setText(studentBill.ten_thanh_toan);
                            studentBillView.moneyText.setText(PaymentHelper.formatNumberToString(studentBillView.amountFormat, itemAmount, new StringBuilder(), " đ"));
                            studentBillView.nameText.setTextColor(ContextCompat.getColor(studentBillView.getContext(), R.color.neural_900));

                            // A transparent spacer one dimen_12_dp high. Each bill therefore adds
                            // two children to llDetail, a row then a spacer.
                            View view = new View(getContext());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp));
                            view.setLayoutParams(layoutParams);
                            view.setBackgroundColor(getResources().getColor(R.color.transparent));
                            llDetail.addView(studentBillView);
                            llDetail.addView(view);
                            // Rows are appended in thanh_toan order, keeping the position pairing
                            // the confirm handler depends on.
                            listBill.add(studentBillView);
                        }

                        // Bound once after all rows exist, so the label shows the full initial
                        // total.
                        bindConfirmButton();
                    }
                }
            }
        }
        return rootView;
    }

    /**
     * Labels the confirm button with sumAmount and attaches the handler that computes the actual
     * payment from the checked rows at click time.
     */
    public void bindConfirmButton() {
        String textButton = PaymentHelper.formatNumberToString(decimalFormat, sumAmount, new StringBuilder(), " đ");
        confirmBtn.showEnabledButton("Xác Nhận Và Tiếp Tục", textButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer cusDesc = new StringBuffer();
                StringBuffer sNamePosition = new StringBuffer();
                // position of the first checked bill
                int index = 0;
                // If no row is checked, index ends at listBill.size() and no separator decision
                // below uses it.
                while (index < listBill.size()) {
                    final StudentBillView studentBillView = listBill.get(index);
                    if (studentBillView.checked) break;
                    index++;
                }

                int paymentAmount = 0;
                // For each checked row i, the bill is read from studentModel.thanh_toan.get(i). A
                // bill whose tong_tien fails to parse throws before anything is appended, so it is
                // left out of ids, names and amount alike.
                for (int i = 0; i < listBill.size(); i++) {
                    StudentBillView studentBillView = listBill.get(i);
                    if (studentBillView.checked) {
                        try {
                            int itemAmount = Integer.valueOf(studentModel.thanh_toan.get(i).tong_tien);
                            cusDesc.append(studentModel.thanh_toan.get(i).id).append(",");
                            // Only items after the first checked one get a leading space. Trace:
                            // rows 0 and 2 checked, ids 11 and 13, names "Tuition" and "Meals"
                            // give cusDesc "11,13," and sNamePosition "Tuition, Meals,".
                            if (i > index) {
                                sNamePosition.append(" ");
                            }
                            sNamePosition.append(studentModel.thanh_toan.get(i).ten_thanh_toan).append(",");
                            paymentAmount += itemAmount;

                        } catch (Exception exception) {
                        }
                    }
                }
                // This covers nothing checked, every checked bill failing to parse, or checked
                // amounts summing to zero or less. In each case a notice dialog appears instead of
                // navigation.
                if (paymentAmount <= 0) {
                    OneButtonDialog oneButtonDialog = new OneButtonDialog(getContext());
                    oneButtonDialog.setTitle("Thông Báo");
                    TextView messageText = oneButtonDialog.messageText;
                    if (messageText != null) {
                        messageText.setText("Bạn cần chọn ít nhất 01 mục để thanh toán");
                    }
                    oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
                    NoOpClickListener vOnClickListener = new NoOpClickListener();
                    // The button's action is the do-nothing listener, wrapped together with the
                    // dialog.
                    oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, vOnClickListener));
                    oneButtonDialog.show();
                } else {
                    String cusDescText = PaymentHelper.substringTrimEnd(cusDesc, 1, 0);
                    String sNamePositionText = PaymentHelper.substringTrimEnd(sNamePosition, 1, 0);

                    // Builds the '#'-delimited history record that starts with "22#" and carries
                    // the payment code and GALMEVIK. School and student names fall back to empty
                    // strings when hoc_sinh_info is null, followed by the ids, the amount and the
                    // bill names.
                    StringBuilder historyDetailBuilder = PaymentHelper.newBuilderFrom("22#");
                    PaymentHelper.appendPaymentCode(inquirePartnerResponse, historyDetailBuilder, "#GALMEVIK#");
                    historyDetailBuilder.append(studentModel.hoc_sinh_info != null ? studentModel.hoc_sinh_info.ten_truong : "").append("#");
                    PaymentHelper.appendFourStrings(historyDetailBuilder, studentModel.hoc_sinh_info != null ? studentModel.hoc_sinh_info.ten_hoc_sinh : "", "#", cusDescText, "#");
                    String historyDetail = historyDetailBuilder.append(paymentAmount).append("#").append(sNamePositionText).toString();

                    // Both branches pass serviceType "32", paymentType "GALMEVIK", the checked
                    // amount, channelId 1 and the inquiry data. When the service channel is
                    // enabled, the bundle also presets the wallet and opens the payment detail
                    // screen directly.
                    if (Utility.isServiceChannelEnabled(getContext())) {
                        Bundle bundle = PaymentHelper.bundleOfPairs("serviceType", "32", "paymentType", "GALMEVIK");
                        bundle.putInt("sumAmount", paymentAmount);
                        bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                        bundle.putString("billingInquireResponse", billingInquireResponse);
                        bundle.putString("historyDetail", historyDetail);
                        bundle.putSerializable("student", studentModel);
                        bundle.putString("customerId", customerId);
                        bundle.putString("bankName", "Tài khoản ví điện tử");
                        bundle.putBoolean("isWallet", true);
                        bundle.putString("paymentSelected", "WALLET");
                        bundle.putInt("channelId", 1);
                        Intent intent = new Intent(getContext(), ActivityPaymentDetail.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ActivityPaymentMethodSelection.class);
                        intent.putExtra("serviceType", "32");
                        intent.putExtra("paymentType", "GALMEVIK");
                        intent.putExtra("sumAmount", paymentAmount);
                        intent.putExtra("channelId", 1);
                        intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                        intent.putExtra("billingInquireResponse", billingInquireResponse);
                        intent.putExtra("historyDetail", historyDetail);
                        intent.putExtra("student", studentModel);
                        intent.putExtra("customerId", customerId);

                        startActivity(intent);
                    }
                }
            }
        });
    }

}
