/*
 * Handles a tap on a recently used customer. When the network is available and the item has a
 * non-empty customer code, it builds an INQUIRE request from the upper-cased code, the item's
 * provider code and, for a logged-in session, the user's phone, email and a helper-built address.
 * It then stores a new InquireElectricTask on the fragment and runs it. Without a network it shows
 * a one-button dialog with the str_network text, whose button is wired to the empty
 * NoOpClickListenerB. An item with an empty code leaves the screen unchanged.
 */
package app.electric.ui.step;
import app.text.LocalizedText;

import android.text.TextUtils;

import app.common.ui.NetworkUtils;
import app.session.SessionManager;
import app.ui.dialog.OneButtonDialog;
import app.ui.dialog.BaseDialog.PositiveClickListener;
import app.home.reminder.RemindAdapter;
import app.util.PaymentHelper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.remind.RemindItem;
import com.brivinia.soft.vn.smartdealer.R;

public class RemindItemClickHandler implements RemindAdapter.RemindItemListener {
    public final VnttStepOneFragment.RecentRemindTask owner;

    public RemindItemClickHandler(VnttStepOneFragment.RecentRemindTask owner) {
      this.owner = owner;
    }


    // Handles the event after selecting a customer from the list of recently used customers
    @Override
    public void onItemClick(RemindItem remindItem) {
        // The network check comes first, so an offline tap shows the dialog even when the customer
        // code is empty.
        if (NetworkUtils.isNetworkAvailable(owner.fragment.getActivity())) {
            if (!TextUtils.isEmpty(remindItem.getCustomerCode())){
                SessionManager sessionManager = SessionManager.getInstance(owner.fragment.getContext());
                String phoneNumber = "";
                String email = "";
                String address = "";
                // A null or logged-out session sends empty phone, email and address instead of
                // failing.
                if(sessionManager != null && sessionManager.isLoggedIn()){
                    phoneNumber = sessionManager.getPhone();
                    email = sessionManager.getEmail();
                    address = PaymentHelper.describeWithSuffix(sessionManager, new StringBuilder(), "");
                }

                // The code is upper-cased, as in InquiryResultCallbackB, so "ab123" is sent as
                // "AB123". The two helper-built values are produced by separate calls.
                InquirePartnerElectricRequest request = new InquirePartnerElectricRequest(
                        "INQUIRE",
                        "1.0.6",
                        "",
                        remindItem.getCustomerCode().toUpperCase(),
                        "",
                        "1",
                        "112",
                        remindItem.getServiceProviderCode(),
                        PaymentHelper.buildWithSuffix(new StringBuilder(), ""),
                        PaymentHelper.buildWithSuffix(new StringBuilder(), ""),
                        phoneNumber,
                        email,
                        address,
                        "");

                // Keeping the task in inquireTask gives the fragment the latest inquiry; a second
                // tap replaces the reference with a new task.
                owner.fragment.inquireTask = owner.fragment.new InquireElectricTask(request);
                owner.fragment.inquireTask.execute();
            }

        } else {
            // The dialog is built on the owner fragment's activity and reuses the shared
            // network-error string resource.
            OneButtonDialog confirmationDialog = new OneButtonDialog(owner.fragment.getActivity());
            confirmationDialog.setTitle("Thông Báo");
            confirmationDialog.setMessage(owner.fragment.getString(R.string.str_network));
            confirmationDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            NoOpClickListenerB listener = new NoOpClickListenerB();
            confirmationDialog.positiveButton.setOnClickListener(new PositiveClickListener(confirmationDialog, listener));
            confirmationDialog.show();
        }
    }
}
