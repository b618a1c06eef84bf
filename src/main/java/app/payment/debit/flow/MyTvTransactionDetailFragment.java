/*
 * Confirms a package purchase before payment by showing the package price, duration, new expiry
 * and account taken from the arguments. onCreateView builds a MyTvNetIntent from those values and
 * the chosen package, and the continue handler reuses that same object. On continue, the handler
 * records the member as a saved customer and then opens PaymentFragment with the amount and
 * purchase details. inquiryTask is non-null while a task is outstanding, so a click starts a new
 * one only when none is pending.
 */
package app.payment.debit.flow;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.brivinia.soft.vn.smartdealer.R;

import java.text.DecimalFormat;

import app.config.DeviceUtils;
import app.database.BankRecord;
import app.database.CustomerDbHelper;
import app.payment.checkout2.PaymentFragment;
import app.util.PaymentHelper;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class MyTvTransactionDetailFragment extends Fragment {

    public String customerId;
    public ProductPackage productPackage;
    public ProductData packageData;
    public TextView amountText, typeText, expireText, priceText,
            durationText, accountText;
    public String productId, memberId, memberKey, expiredDate;
    public String productType;
    /**
     * Reset to null by onPostExecute and onCancelled so that a later click can start another task.
     */
    public PartnerInquiryTask inquiryTask = null;
    /**
     * Stays "" unless the arguments carry a non-null billNumber.
     */
    public String billNumber = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mytv_transaction_detail_fragment, container, false);
        final ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        amountText = (TextView) view.findViewById(R.id.tvSumAmount);
        typeText = (TextView) view.findViewById(R.id.myTvType);
        expireText = (TextView) view.findViewById(R.id.myTvExpireDate);
        priceText = (TextView) view.findViewById(R.id.myTvPrice);
        durationText = (TextView) view.findViewById(R.id.myTvDuration);
        accountText = (TextView) view.findViewById(R.id.tvAccountId);

        DecimalFormat df = new DecimalFormat("###,###");

        if (getArguments() != null) {
            packageData = (ProductData) getArguments().getSerializable("packageDataItem");
            productPackage = (ProductPackage) getArguments().getSerializable("productPackage");
            // When arguments exist, each string falls back to "" if its key is absent. Without
            // arguments, these fields stay null.
            customerId = getArguments().getString("customerId") == null ? "" : getArguments().getString("customerId");
            accountText.setText(getArguments().getString("customerId") == null ? "" : getArguments().getString("customerId"));

            productId = getArguments().getString("productId") == null ? "" : getArguments().getString("productId");
            productType = getArguments().getString("productType") == null ? "" : getArguments().getString("productType");
            memberId = getArguments().getString("memberId") == null ? "" : getArguments().getString("memberId");
            memberKey = getArguments().getString("memberKey") == null ? "" : getArguments().getString("memberKey");
            expiredDate = getArguments().getString("expiredDate") == null ? "" : getArguments().getString("expiredDate");

            if(productPackage != null){
                // The package price must be a whole-number string; "50000" shows as 50,000đ in
                // both the total and price views in an English locale.
                amountText.setText(df.format(Long.parseLong(productPackage.getPackagePrice())) + "đ");
                priceText.setText(df.format(Long.parseLong(productPackage.getPackagePrice())) + "đ");
                // The package day count fills the placeholder in the duration string resource.
                durationText.setText(String.format(getResources().getString(R.string.mytv_package_day), productPackage.getPackageDays()));
            }

            if (packageData != null)
                typeText.setText(packageData.getProduct_name());

            try {
                if (getArguments().getString("billNumber") != null) {
                    billNumber = getArguments().getString("billNumber");
                }
            } catch (Exception ex) {

            }
        }
        // productPackage and packageData must both be non-null at this point. The intent carries
        // the product, member, package and product name that are handed to PaymentFragment.
        MyTvNetIntent intent = new MyTvNetIntent(productId, productType, memberId, productPackage.getPackageDays(), productPackage.getPackagePrice(), memberKey, productPackage.getPackageName(), packageData.getProduct_name());
        intent.setAccountName(memberKey);
        // The new expiry is what DeviceUtils.addDaysToDate returns for the current expiry plus the
        // package's day count. The same value is shown in expireText.
        intent.setExpiredDate(DeviceUtils.addDaysToDate(expiredDate, productPackage.getPackageDays()));
        intent.setBillNumber(billNumber);
        expireText.setText(intent.getExpiredDate());

        Button btnContinue = (Button) view.findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InquirePartnerResponse inquirePartnerResponse = new InquirePartnerResponse();
                // The customer id serves as the payment code and the package price as the bill
                // amount.
                inquirePartnerResponse.setPaymentCode(customerId);
                inquirePartnerResponse.setBillAmount(productPackage.getPackagePrice());

                if (inquiryTask == null) {
                    // The service type "40" stored for the customer matches the serviceType passed
                    // to PaymentFragment below.
                    inquiryTask = new PartnerInquiryTask("VNPT", memberId, "40");
                    try {
                        // get() makes the click handler wait for doInBackground, so the customer
                        // lookup or insert finishes before the payment screen opens. A failure or
                        // interruption is logged and the flow continues.
                        inquiryTask.execute().get();
                    } catch (Exception ex) {
                        PaymentHelper.logExceptionMessageOnly(ex, PaymentHelper.newStringBuilder("insertSqlLite=="), "==exception");
                    }
                }

                Bundle bundleArgs = new Bundle();
                PaymentFragment mPaymentMethodFragment = new PaymentFragment();
                // Here the price must fit in an int, at most 2147483647; a larger value throws
                // even though the long parse above accepted it.
                bundleArgs.putInt("sumAmount", Integer.parseInt(productPackage.getPackagePrice()));
                bundleArgs.putSerializable("mytvnetIntent", intent);
                bundleArgs.putString("paymentType", "MYTV");
                bundleArgs.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
                bundleArgs.putString("provinceId", "MYTV");
                bundleArgs.putString("serviceType", "40");
                mPaymentMethodFragment.setArguments(bundleArgs);
                // open the payment method screen in R.id.fragment
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.addToBackStack(null);
                // Replaces whatever is in R.id.fragment and adds the change to the back stack, so
                // back returns here. commitAllowingStateLoss lets the commit proceed even after
                // the activity has saved its state.
                fragmentTransaction.replace(R.id.fragment, mPaymentMethodFragment, null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
        return view;
    }

    /**
     * Stores the customer in the local database unless it is already saved.
     */
    public class PartnerInquiryTask extends AsyncTask<String, String, Long> {

        /**
         * The partner code and member id form the lookup key, and serviceType is stored only when
         * a new row is inserted.
         */
        public final String partnerCode;
        public final String memberId;
        public final String serviceType;

        public PartnerInquiryTask(String partnerCode, String memberId, String serviceType) {
            this.partnerCode = partnerCode;
            this.memberId = memberId;
            this.serviceType = serviceType;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public Long doInBackground(String... strings) {
            // The result is 0 when the customer already exists, the insert's return value when a
            // new row is written, or -1 when the database work throws.
            long result = 0;

            try {
                result = 0;
                BankRecord customer = new CustomerDbHelper(
                        getActivity()).findCustomerByServiceAndId(partnerCode, memberId);

                Log.e("devuser", "===========: " + customer);

                if (customer == null) {
                    result = new CustomerDbHelper(getActivity()).insertCustomer(partnerCode, memberId, serviceType, "");

                    Log.e("devuser", "===========: " + result);
                }
            } catch (Exception ex) {
                result = -1;
            }
            // Returns whatever PaymentHelper.logLongReturn gives back for the result.
            return PaymentHelper.logLongReturn(result, "", "------OUTresult", result);
        }

        @Override
        public void onPostExecute(final Long result) {
            // Runs on the main thread after doInBackground. After a blocking get(), it therefore
            // runs only once the click handler has returned, and clearing the field lets the next
            // click start a fresh task.
            inquiryTask = null;
            if (PaymentHelper.logLongValue(result, "", "------OUTresult-----") <= 0L) {
                result.longValue();
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation also clears the field, so a new task can be started.
            inquiryTask = null;
        }
    }

}
