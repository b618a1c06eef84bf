/*
 * Turns a click on a promotion service row into a service code. It reads the row position from the
 * view tag, looks up the matching service, dismisses the selection dialog, and then passes the
 * code to the callback.
 */
package app.remind.ui;

import android.view.View;

public class ServiceItemClickListener implements View.OnClickListener {

    public final PromotionServiceAdapter adapter;

    public ServiceItemClickListener(PromotionServiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The view must carry the Integer tag that onBindViewHolder sets; it is unboxed to an int
        // here.
        int position = (int) view.getTag();
        if(adapter.listener != null) {
            String serviceCode = adapter.services.get(position).getServiceCode();
            // Close the dialog, then report the chosen service code
            ServiceSelectedCallbackImpl selection = (ServiceSelectedCallbackImpl) adapter.listener;
            selection.dialog.dismiss();
            selection.callback.onServiceCodeSelected(serviceCode);
        }
    }
}
