/*
 * On click, shows a usage-policy dialog whose positive button is the only way forward. Pressing it
 * builds a CreateLoanRequest with a nested CreateLoanInfo from the session and the confirm
 * screen's loanData. It then sends the request through AppUtils.createLoan, and a
 * ConfirmLoanCreateCallback receives the result. The request is built when the button is pressed,
 * so it reflects loanData at that moment and not when the dialog opened. Any exception while
 * building or sending is swallowed, and nothing is shown.
 */
package app.meltabex.listeners;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexConfirm;
import com.brivinia.soft.vn.smartdealer.R;

import app.session.SessionManager;
import app.text.LocalizedText;
import app.ui.dialog.OneButtonDialog;
import app.util2.AppUtils;

public class PolicyDialogListener implements View.OnClickListener {
    public final ActivityMeltaBexConfirm activity;

    public PolicyDialogListener(ActivityMeltaBexConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        OneButtonDialog oneButtonDialog = new OneButtonDialog(activity);
        oneButtonDialog.setTitleText("Chính Sách Sử Dụng");
        // The policy text is set only when the dialog has a message view. Without one the dialog
        // shows just the title and the button.
        if (oneButtonDialog.messageView != null) {
            oneButtonDialog.messageView.setText("Dịch vụ cho vay tiêu dùng trên Ví AcmeWallet dành cho CBNV Acme\n"
                    + "\n"
                    + "Để đăng ký và được xét duyệt sử dụng Sản phẩm cho vay tiêu dùng Online thông qua việc đăng ký vay vốn trên ví điện tử AcmeWallet, khách hàng đồng ý:\n"
                    + "- Cung cấp thông tin đăng ký vay trên ví điện tử AcmeWallet cho Ngân hàng SeABank để phục vụ cho việc xác thực, thẩm định khách hàng vay của SeABank.\n"
                    + "- Cung cấp thông tin định danh (eKyc) trên ví điện tử AcmeWallet và các thông tin khác của khách hàng (nếu có) cho Ngân hàng SeABank.\n"
                    + "- Đăng ký dịch vụ tự động thanh toán định kỳ cho các khoản vay được xét duyệt thành công.\n"
                    + "- Việc chuyển tiền từ tài khoản thanh toán của khách hàng vào tài khoản Ví thực hiện theo thỏa thuận giữa ngân hàng SeABank và khách hàng");
        }
        if (oneButtonDialog.messageView != null) {
            // Aligns the multi-line, bulleted policy text to the left edge.
            oneButtonDialog.messageView.setGravity(Gravity.LEFT);
        }

        oneButtonDialog.positiveButton.setText(LocalizedText.get("Đã Hiểu"));
        oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
        // Pressing this button counts as accepting the policy; this is the only place the loan
        // request is created.
        View.OnClickListener positiveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CreateLoanRequest createLoanRequest = new CreateLoanRequest();
                    // Wallet id and user id come from SessionManager. The same values go into both
                    // the request and the loan info, where the user id is also turned into a
                    // string.
                    createLoanRequest.setWalletId("" + SessionManager.getInstance(activity).getWalletId());
                    createLoanRequest.setWalletUserId(SessionManager.getInstance(activity).getUserId());
                    createLoanRequest.setPhoneNumber(activity.loanData.getPhoneNumber());
                    // OTP id and OTP value are sent empty, so the request carries no OTP at this
                    // step.
                    createLoanRequest.setOtpId("");
                    createLoanRequest.setOtpValue("");
                    createLoanRequest.setSignAddress(activity.loanData.getSignScoringAddress());
                    createLoanRequest.setSignRef(activity.loanData.getSignScoringPhone());
                    createLoanRequest.setErrorCodeForAddress(activity.loanData.getErrorCodeScoringAddress());
                    createLoanRequest.setErrorCodeForRef(activity.loanData.getErrorCodeScoringPhone());

                    CreateLoanInfo createLoanInfo = new CreateLoanInfo();
                    createLoanInfo.setLoanTransactionId(activity.loanData.getLoanTransactionId());
                    createLoanInfo.setSeabankTraceId("");
                    createLoanInfo.setWalletId("" + SessionManager.getInstance(activity).getWalletId());
                    createLoanInfo.setWalletUserId("" + SessionManager.getInstance(activity).getUserId());
                    createLoanInfo.setPhoneNumber(activity.loanData.getPhoneNumber());
                    // Loan type, customer type and id number type are fixed codes and are not
                    // taken from loanData.
                    createLoanInfo.setLoanType("68");
                    createLoanInfo.setCustomerType("1");
                    createLoanInfo.setFullNameVi(activity.loanData.getFullName());
                    createLoanInfo.setIdNumberType("1");
                    createLoanInfo.setIdNumber(activity.loanData.getIdNumber());
                    createLoanInfo.setIdNumberIssuedPlace(activity.loanData.getIdNumberAddress());
                    // This value, the raw expiry date or the raw issue date when the expiry is
                    // null, is replaced further down by the formatted expiry date. Only that later
                    // value is sent.
                    String issueDate = activity.loanData.getIdNumberExpireDate() == null ? activity.loanData.getIdNumberIssueDate() : activity.loanData.getIdNumberExpireDate();
                    createLoanInfo.setIdNumberExpiredDate(issueDate);

                    String formatedIssueDate = "";
                    // The issue date gets a midnight time appended, goes through
                    // AppUtils.toTimestamp and formatIsoDate, and has its hyphens removed, so a
                    // result like 2020-03-15 becomes 20200315. If parsing throws, the empty string
                    // is kept. An empty issue date leaves the issued date unset.
                    if (!TextUtils.isEmpty(activity.loanData.getIdNumberIssueDate())) {
                        try {
                            formatedIssueDate = AppUtils.formatIsoDate(AppUtils.toTimestamp(activity.loanData.getIdNumberIssueDate() + " 00:00:00"));
                            formatedIssueDate = formatedIssueDate.replaceAll("\\-", "");
                        } catch (Exception exception) {
                        }
                        createLoanInfo.setIdNumberIssuedDate(formatedIssueDate);
                    }

                    // Without a usable expiry date the formatted issue date is sent instead.
                    String formatedExpireDate = formatedIssueDate;
                    // An expiry that is empty or "-" counts as missing, so the formatted issue
                    // date is sent in its place. If a real expiry fails to parse, the field
                    // becomes empty and does not fall back to the issue date.
                    if (!TextUtils.isEmpty(activity.loanData.getIdNumberExpireDate()) && !"-".equalsIgnoreCase(activity.loanData.getIdNumberExpireDate())) {
                        formatedExpireDate = "";
                        try {
                            formatedExpireDate = AppUtils.formatIsoDate(AppUtils.toTimestamp(activity.loanData.getIdNumberExpireDate() + " 00:00:00"));
                            formatedExpireDate = formatedExpireDate.replaceAll("-", "");
                        } catch (Exception exception) {
                        }
                    }
                    createLoanInfo.setIdNumberExpiredDate(formatedExpireDate);

                    createLoanInfo.setIdNumberAddress(activity.loanData.getAddress());
                    createLoanInfo.setBirthDay(activity.loanData.getBirthDay());
                    createLoanInfo.setSex(activity.loanData.getSex());
                    // The amounts and the term come from loanData: loanAmount is sent as the total
                    // loan amount, sumAmount as the total capital, and getMountAmount as the loan
                    // term.
                    createLoanInfo.setTotalLoanAmount(activity.loanData.getLoanAmount());
                    createLoanInfo.setTotalCapital(activity.loanData.getSumAmount());
                    createLoanInfo.setBankAccount(activity.loanData.getBankAccount());
                    createLoanInfo.setContactAddress(activity.loanData.getCurrentAddress());
                    createLoanInfo.setBankCode(activity.loanData.getBankCode());
                    createLoanInfo.setProvinceCode(activity.loanData.getProvinceCode());
                    // Branch, purpose, nationality and capital use plan are fixed texts and not
                    // user input. Purpose and capital use plan share the same sentence.
                    createLoanInfo.setBankBranch("abc");
                    createLoanInfo.setLoanTerm(activity.loanData.getMountAmount());
                    createLoanInfo.setPurpose("Vay tiêu dùng phục vụ đời sống");
                    createLoanInfo.setNationality("Việt Nam");
                    // The linked wallet account reuses the bank account from loanData.
                    createLoanInfo.setWalletLinkedAccount(activity.loanData.getBankAccount());
                    createLoanInfo.setCapitalUsePlan("Vay tiêu dùng phục vụ đời sống");
                    createLoanInfo.setDistrictId(activity.loanData.getDistrictId());
                    createLoanInfo.setEmail(activity.loanData.getEmail());
                    createLoanInfo.setPhone1(activity.loanData.getContactPhone1());
                    createLoanInfo.setPhone2(activity.loanData.getContactPhone2());
                    createLoanInfo.setPhone3(activity.loanData.getContactPhone3());
                    createLoanRequest.setLoanInfo(createLoanInfo);

                    // The confirm activity serves both as the context for the call and as the
                    // target of the callback that handles the create-loan response.
                    AppUtils.createLoan(createLoanRequest, activity, new ConfirmLoanCreateCallback(activity));
                } catch (Exception exception) {
                }
            }
        };
        // The custom listener is wrapped, together with the dialog, in
        // OneButtonDialog.PositiveClickListener before being attached.
        oneButtonDialog.positiveButton.setOnClickListener(new OneButtonDialog.PositiveClickListener(oneButtonDialog, positiveClickListener));

        oneButtonDialog.showDialog();
    }
}
