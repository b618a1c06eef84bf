/*
 * Click handler that opens the product screen through navigateWithArgs, passing a new Bundle whose
 * isOrder flag is true each time; it keeps only the fragment reference.
 */
package app.report;

import android.os.Bundle;
import android.view.View;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.report.ReportFragment;

public final class OrderNavClickListener implements View.OnClickListener {
    public final ReportFragment fragment;

    public OrderNavClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOrder", true);
        fragment.navigateWithArgs(R.id.action_to_product, bundle);
    }
}
