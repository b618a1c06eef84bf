/*
 * Turns a tap on a row into a selection: it takes the entry at the tagged position from
 * filteredProvinces, passes it to the dialog's listener and closes the dialog.
 */
package app.ekyc.mm.ui;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc.EkycMapProvinceData;

public class ProvinceItemClickListener implements View.OnClickListener {
    public final ProvinceAdapter adapter;

    public ProvinceItemClickListener(ProvinceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        if (adapter.listener != null) {
            EkycMapProvinceData province = adapter.filteredProvinces.get(position);

            ProvincePickerDialog.PickerListener listener = (ProvincePickerDialog.PickerListener) adapter.listener;
            // If no listener is set on the dialog, the tap does nothing and the dialog stays open.
            if (listener.dialog.listener != null) {
                listener.dialog.listener.onProvinceSelected(province);
                listener.dialog.dismiss();
            }
        }
    }
}
