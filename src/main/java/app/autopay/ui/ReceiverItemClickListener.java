/*
 * Opens the autopay edit screen for a tapped receiver row. The receiver's optional field is split
 * on '|' into an amount and a mode label. When there are at least two parts,
 * UIV3ActivityAutoPayNapTienDinhKy starts in change mode with the customer code, the amount, the
 * id and a package_list code.
 */
package app.autopay.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.autopay.ReceiverData;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.recharge.UIV3ActivityAutoPayNapTienDinhKy;

public class ReceiverItemClickListener implements AdapterView.OnItemClickListener {
    public final AutopayListFragment autoPayListFragment;
    public ReceiverItemClickListener(AutopayListFragment autoPayListFragment) {
        this.autoPayListFragment = autoPayListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes list rows match receivers by position.
        ReceiverData receiverData = autoPayListFragment.receivers.get(position);

        if(receiverData != null && receiverData.getServiceName() != null) {
            if(receiverData.getServiceName().equalsIgnoreCase("33") || receiverData.getServiceName().equalsIgnoreCase("115")) {
            }


            // A missing or empty optional field, or one equal to "0", opens nothing.
            if (receiverData.getOptional() != null
                    && !receiverData.getOptional().equalsIgnoreCase("")
                    && !receiverData.getOptional().equalsIgnoreCase("0")
                    ) {

                try {
                    // The pipe is regex-escaped because split takes a pattern. For example,
                    // "50000|Dưới ngưỡng" gives amount "50000" and package_list "2". Any other
                    // label gives "3", and a value without '|' opens nothing.
                    String[] split = receiverData.getOptional().split("\\|");
                    if(split.length > 1) {

                        String package_list = "3";

                        String optional = split[1];
                        if(optional.equalsIgnoreCase("Dưới ngưỡng")) {
                            package_list = "2";
                        }

                        Intent intent = new Intent(autoPayListFragment.getActivity(), UIV3ActivityAutoPayNapTienDinhKy.class);
                        intent.putExtra("package_list", package_list);
                        intent.putExtra("is_change", true);
                        intent.putExtra("phone_number", receiverData.getCustomerCode());
                        // The amount is passed as the raw string from the split, not parsed.
                        intent.putExtra("amount", split[0]);
                        intent.putExtra("id", receiverData.getId());

                        autoPayListFragment.startActivity(intent);
                    }
                } catch (Exception e) {
                    // Any failure while building or starting the intent is only printed, and the
                    // tap does nothing.
                    e.printStackTrace();
                }
            }
        }
    }
}
