/*
 * Shows one loan case that arrives in the intent as "createLoanInfo" and lets the user act on it.
 * All the work happens in onCreate: it fills the text rows, maps the raw status code to a
 * Vietnamese label, and uses the same status to decide which action buttons appear and which
 * listener each one gets. Each listener is built with this activity. Through the activity, the
 * listeners can reach the public fields, such as createLoanInfo and phoneNumber. The back button
 * gets LoanDetailBackListener whatever the status.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.brivinia.soft.vn.smartdealer.R;

import app.util2.AppUtils;
import app.session.SessionManager;
import app.meltabex.listeners.CancelLoanClickListener;
import app.meltabex.listeners.IdleClickListener;
import app.meltabex.listeners.LoanDetailBackListener;
import app.meltabex.listeners.LoanDetailSeaBankListener;
import app.meltabex.listeners.OpenRegisterStepOneListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ActivityMeltaBexDetail extends BaseActivity {

    public UIV3NavigationBar navigationBar;
    public CreateLoanInfo createLoanInfo;

    public UIV3TextView loanIdView;
    public UIV3TextView loanAmountView;
    public UIV3TextView monthAmountView;
    public UIV3TextView registerDateView;
    public UIV3TextView statusView;
    public UIV3TextView descriptionView;

    public UIV3Button detailButton;
    public UIV3Button historyButton;
    public UIV3Button backButton;

    /**
     * The pattern groups thousands and drops the fraction, using the default locale's grouping
     * sign, so 15000000 becomes "15,000,000" where the separator is a comma.
     */
    public DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Starts empty and is replaced with the session phone in onCreate, so listeners reading it
     * after onCreate see the session value.
     */
    public String phoneNumber ="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_online_detail);
        // Asks the system to draw dark status bar icons, which suits the light screen background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        navigationBar = (UIV3NavigationBar) this.findViewById(R.id.navigation);
        navigationBar.setTittle("Thông Tin Chi Tiết Khoản Vay");
        // Sends the toolbar arrow through onBackPressed, so the arrow and the system back key
        // behave the same way.
        navigationBar.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // No null check follows, so callers must always supply a "createLoanInfo" extra and a
        // non-null status; otherwise the first getter call or the status comparisons throw.
        createLoanInfo = (CreateLoanInfo) getIntent().getSerializableExtra("createLoanInfo");
        SessionManager.getInstance(this).getUserId();
        // Only the phone value is kept; it is stored in a public field so the listeners built
        // below can read it.
        phoneNumber = SessionManager.getInstance(this).getPhone();
        SessionManager.getInstance(this).getUsername();
        SessionManager.getInstance(this).getIdNumber();

        ScrollView scrollView = (ScrollView)this.findViewById(R.id.scroll);
        loanIdView = (UIV3TextView) this.findViewById(R.id.tvLoanId);
        loanAmountView = (UIV3TextView) this.findViewById(R.id.tvLoanAmount);
        monthAmountView = (UIV3TextView) this.findViewById(R.id.tvMonthAmount);
        registerDateView = (UIV3TextView) this.findViewById(R.id.tvRegisterDate);
        statusView = (UIV3TextView) this.findViewById(R.id.tvStatus);
        descriptionView = (UIV3TextView) this.findViewById(R.id.tvDescription);

        loanIdView.setText(createLoanInfo.getLoanTransactionId());
        // The total amount goes through amountFormat and gets a " đ" suffix, e.g. 5000000 shows as
        // "5,000,000 đ".
        loanAmountView.setText(amountFormat.format(createLoanInfo.getTotalLoanAmount()) + " đ");
        // The term is shown as a count of months, e.g. 12 becomes "12 tháng".
        monthAmountView.setText(createLoanInfo.getLoanTerm() + " tháng");
        // Stays empty when the created date is null or fails to parse, so the register date row is
        // then blank rather than showing the raw string.
        String datetime = "";
        if(createLoanInfo.getCreatedDate() != null){
            try {
                // Expects an English month abbreviation, a two-digit day and a four-digit year.
                // Locale.US keeps parsing working whatever the device language is.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
                // DateFormat.parse reads from the start of the string and ignores trailing text; a
                // non-matching start throws ParseException, which the catch below absorbs.
                Date date = dateFormatter.parse(createLoanInfo.getCreatedDate());
                // The text is converted to a timestamp and reformatted by AppUtils.formatDate, so
                // the display format is decided there and not by the input pattern.
                datetime = AppUtils.formatDate(AppUtils.toTimestamp(date));
            }catch (Exception e){
                // Unparseable date: leave the register date empty
            }
        }
        registerDateView.setText(datetime);

        // The raw code is set first, so a status that none of the branches below matches is still
        // shown as its code.
        statusView.setText(createLoanInfo.getLoanCaseStatus());

        // Codes are compared ignoring case, so "vay_thanh_cong" gets the same label as
        // "VAY_THANH_CONG".
        if(createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("VAY_THANH_CONG")){
            statusView.setText("Hồ sơ giải ngân thành công");
        }else if(createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("DA_TAT_TOAN")){
            statusView.setText("Hồ sơ đã tất toán");
        }else if(createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("HUY_BO")){
            statusView.setText("Hồ sơ bị bỏ");
        }else if(createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("DA_DINH_DANH")){
            statusView.setText("Đã định danh");
        }else if(createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("DA_XAC_NHAN_OTP_VNPT")){
            statusView.setText("Đã xác nhận OTP ExampleTel");
        }else if(createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("CHO_XAC_THUC")){
            statusView.setText("Đợi xác thực");
        }else if(createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("DA_XAC_THUC")){
            statusView.setText("Đã xác thực");
        }else if(createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("K_DU_DK_VAY")){
            statusView.setText("Không đủ điều kiện vay");
        }else if(createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("TU_CHOI")){
            statusView.setText("Hồ sơ bị từ chối");
        }

        descriptionView.setText(createLoanInfo.getMoreInfo());

        detailButton = (UIV3Button) this.findViewById(R.id.button_detail);
        historyButton = (UIV3Button) this.findViewById(R.id.button_history);
        backButton = (UIV3Button) this.findViewById(R.id.button_back);

        backButton.setBackground(getDrawable(R.drawable.bkg_uiv3_one_button_red));
        backButton.setOnClickListener(new LoanDetailBackListener(this));


        // This button setup is driven by the same status value as the label chain above. In the
        // disbursed state only the detail button shows, and it opens LoanDetailSeaBankListener;
        // the hidden second button still gets an IdleClickListener.
        if(createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("VAY_THANH_CONG")){
            detailButton.setVisibility(View.VISIBLE);
            historyButton.setVisibility(View.GONE);

            detailButton.setOnClickListener(new LoanDetailSeaBankListener(this));

            historyButton.setOnClickListener(new IdleClickListener());
        }
        else if(
            createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("DA_DINH_DANH") ||
                    createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("DA_XAC_NHAN_OTP_VNPT") ||
                    createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("CHO_XAC_THUC")
        ){
            // The three in-progress statuses show both buttons. The detail button is relabelled
            // "continue submitting", turned green and given OpenRegisterStepOneListener. The other
            // button becomes "cancel" with CancelLoanClickListener.
            detailButton.setVisibility(View.VISIBLE);
            historyButton.setVisibility(View.VISIBLE);

            detailButton.setText("Tiếp Tục Nộp Hồ Sơ");
            detailButton.setBackground(getResources().getDrawable(R.drawable.bkg_uiv3_one_button_green));

            historyButton.setText("Hủy Bỏ Hồ Sơ");
            historyButton.setOnClickListener(new CancelLoanClickListener(this));
            detailButton.setOnClickListener(new OpenRegisterStepOneListener(this));
        }
        else if(createLoanInfo.getLoanCaseStatus().equalsIgnoreCase("TU_CHOI")){
            // A rejected case hides both action buttons, which leaves only the back button.
            detailButton.setVisibility(View.GONE);
            historyButton.setVisibility(View.GONE);
        }
        else {
            // Every other status lands here and also hides both buttons. That includes settled,
            // cancelled, verified and ineligible cases, as well as unknown codes.
            detailButton.setVisibility(View.GONE);
            historyButton.setVisibility(View.GONE);

        }


    }

    /**
     * Only delegates to BaseActivity; the toolbar arrow handler reaches the same code.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onResume() {
        super.onResume();
    }




}
