/*
 * Handles the register button on a package row by asking the server whether the tab fragment's
 * phone number may take that package. It first records the chosen entry in the tab fragment's
 * detail field. If a connection exists, it sends a CHECK_PACKAGE request holding phone, package
 * code and product type, and hands the reply to PackageRegisterCallback. Otherwise it shows the
 * network-error notice and sends nothing.
 */
package app.buy.vnpdata;
import app.text.LocalizedText;

import android.view.View;

import app.common.ui.NetworkUtils;
import app.ui.dialog.OneButtonDialog;
import app.util2.AppUtils;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonRequest;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata.GetVnpDataConfigDataDetail;
import com.brivinia.soft.vn.smartdealer.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageRegisterClickListener implements View.OnClickListener {
    public final PackageAdapter adapter;

    public PackageRegisterClickListener(PackageAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag was set in PackageAdapter.onBindViewHolder; a view without an Integer tag fails
        // this cast.
        int position = (int) v.getTag();
        GetVnpDataConfigDataDetail detail = adapter.details.get(position);

        PackagePeriodTabFragment.PackageDetailAdapterListener
                listener = ((PackagePeriodTabFragment.PackageDetailAdapterListener) adapter.listener);

        // Written before the connection check, so the chosen package is stored on the tab fragment
        // even when no request goes out.
        listener.fragment.detail = detail;

        if (NetworkUtils.isConnected(listener.fragment.getContext())) {
            JSONObject jsonDataInput = new JSONObject();
            try {
                // In org.json, a null value drops the key, so a missing phone or code is absent
                // from the input rather than sent as null.
                jsonDataInput.put("phone", listener.fragment.phone);
                jsonDataInput.put("package_code", detail.getPeriod_code());
                jsonDataInput.put("product_type", detail.getProduct_type());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            GetCommonRequest request
                    = new GetCommonRequest("CHECK_PACKAGE", "2643", "220", "",
                    "", "1.0.6", jsonDataInput.toString(), "");
            // The callback receives the same listener whose fragment now holds the chosen detail.
            AppUtils.sendCommonRequest(request, listener.fragment.getContext(),
                    new PackageRegisterCallback(listener));
        } else {
            final OneButtonDialog oneButtonDialog = new OneButtonDialog(listener.fragment.getContext());
            oneButtonDialog.setTitle("Thông Báo");
            oneButtonDialog.setMessage(listener.fragment.getResources().getString(R.string.str_network));
            oneButtonDialog.positiveButton.setText(LocalizedText.localize("Đồng Ý"));
            oneButtonDialog.positiveButton.setBackgroundResource(R.drawable.bkg_uiv3_one_button_green);
            NetworkErrorClickListener networkErrorClickListener = new NetworkErrorClickListener();
            oneButtonDialog.positiveButton.setOnClickListener(
                    new OneButtonDialog.PositiveClickListener(oneButtonDialog, networkErrorClickListener));
            oneButtonDialog.show();
        }
    }
}
