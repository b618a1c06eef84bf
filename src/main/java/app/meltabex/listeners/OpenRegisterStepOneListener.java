/*
 * Starts a new registration flow from an existing loan. It copies identity, bank, image and amount
 * fields from the detail screen's createLoanInfo into a fresh LoanDataInfo. It then opens the
 * first registration step with that object under the "loanDataInfo" extra. createLoanInfo is read
 * directly at click time, so it must be set on the detail screen first.
 */
package app.meltabex.listeners;

import android.content.Intent;
import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.LoanDataInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexDetail;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.meltabex.ActivityMeltaBexRegisterStepOne;

public class OpenRegisterStepOneListener implements View.OnClickListener {
    public final ActivityMeltaBexDetail detail;

    @Override
    public void onClick(View view) {
        LoanDataInfo dataInfo = new LoanDataInfo();
        dataInfo.setStartFlow(1);
        dataInfo.setFrontImage(detail.createLoanInfo.getFrontIdCardImgUrl());
        dataInfo.setBackImage(detail.createLoanInfo.getBackIdCardImgUrl());
        dataInfo.setFaceImage(detail.createLoanInfo.getAvatarImgUrl());
        dataInfo.setLoanTransactionId(detail.createLoanInfo.getLoanTransactionId());
        dataInfo.setBankAccount(detail.createLoanInfo.getBankAccount());
        dataInfo.setBankCode(detail.createLoanInfo.getBankCode());
        dataInfo.setSumAmount(detail.createLoanInfo.getTotalCapital());
        dataInfo.setLoanAmount(detail.createLoanInfo.getTotalLoanAmount());
        // The active amount is the capital minus the loan. For example, a total capital of
        // 30,000,000 and a loan of 20,000,000 give 10,000,000.
        dataInfo.setActiveAmount(detail.createLoanInfo.getTotalCapital() - detail.createLoanInfo.getTotalLoanAmount());
        // The loan term is carried in the mountAmount field.
        dataInfo.setMountAmount(detail.createLoanInfo.getLoanTerm());
        dataInfo.setBirthDay(detail.createLoanInfo.getBirthDay());
        dataInfo.setIdNumberType(detail.createLoanInfo.getIdNumberType());
        dataInfo.setIdNumber(detail.createLoanInfo.getIdNumber());
        dataInfo.setIdNumberIssueDate(detail.createLoanInfo.getIdNumberIssuedDate());
        dataInfo.setIdNumberExpireDate(detail.createLoanInfo.getIdNumberExpiredDate());
        dataInfo.setFaceImage(detail.createLoanInfo.getAvatarImgUrl());
        dataInfo.setFrontImage(detail.createLoanInfo.getFrontIdCardImgUrl());
        dataInfo.setBackImage(detail.createLoanInfo.getBackIdCardImgUrl());
        dataInfo.setSex(detail.createLoanInfo.getSex());
        // The ID-number address field takes the issue place, while both the current address and
        // the address take the ID-number address.
        dataInfo.setIdNumberAddress(detail.createLoanInfo.getIdNumberIssuedPlace());
        dataInfo.setCurrentAddress(detail.createLoanInfo.getIdNumberAddress());
        dataInfo.setAddress(detail.createLoanInfo.getIdNumberAddress());

        Intent intent = new Intent(detail, ActivityMeltaBexRegisterStepOne.class);
        intent.putExtra("loanDataInfo", dataInfo);
        detail.startActivity(intent);
    }

    public OpenRegisterStepOneListener(ActivityMeltaBexDetail detail) {
        this.detail = detail;
    }
}
